/*
 * Extracts a zip archive entry by entry, streaming each file's bytes through one shared 8 KB
 * buffer into the output folder.
 */
package com.fenrofen.baseutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip extraction.
 */
public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Extracts the zip file zipFileString into the folder outPathString (created if needed),
     * keeping the entries' sub-folders. Entries that would land outside the folder are refused.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outPathString);
        }
        // The trailing separator stops a sibling folder from passing the prefix check: with output
        // "/data/out", a target "/data/outer/x" starts with "/data/out" but not with "/data/out/".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        InputStream in = new FileInputStream(zipFileString);
        ZipInputStream zip = new ZipInputStream(in);
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Canonical paths resolve "..", so an entry named "../a.txt" resolves outside the
                // folder and aborts the whole extraction, leaving files already written in place.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Archives may list a file without a directory entry for its folder, so parents
                // are created here.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // read returns -1 at the end of the current entry, not the archive.
                    while ((len = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            // Closing the ZipInputStream also closes the underlying file stream.
            zip.close();
        }
    }
}

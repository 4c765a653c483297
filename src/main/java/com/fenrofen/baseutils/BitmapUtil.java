package com.fenrofen.baseutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap scaling, reading and Base64 encoding for uploads.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The bitmap as Base64 (no line breaks) of its JPEG at quality 100; null gives "".
     */
    public static String urlToBitmapBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The picture file at path as Base64 (no line breaks) of its JPEG at quality 100; an
     * unreadable file gives "".
     */
    public static String getBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return urlToBitmapBase64(BitmapFactory.decodeFile(path));
    }

    /**
     * The raw bytes of any file as Base64 (no line breaks); an unreadable file gives "".
     */
    public static String fileToBase64(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(file.length(), Integer.MAX_VALUE));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            L.e("fileToBase64", e.toString());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * bitmap stretched to newWidth x newHeight pixels.
     */
    public static Bitmap zoomImg(Bitmap bitmap, double newWidth, double newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) (newWidth / width), (float) (newHeight / height));
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Decodes a local picture (RGB_565, reduced so neither side exceeds 1280 px); null when
     * unreadable.
     */
    public static Bitmap readBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

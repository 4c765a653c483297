/*
 * Stand-in for the app's backend (test support): makes the files the test JVM needs to reach the
 * stand-in server under the app's host names: a self-signed certificate (keystore), a trust store
 * holding it, and a hosts file mapping every host name to the loopback address; and the app build
 * the stand-in offers as an update (the resource APK the build's aapt step makes beside this folder,
 * signed with the same key).
 */
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.android.apksig.ApkSigner;
import com.android.apksig.apk.ApkFormatException;

public final class Certs {

    /** Every host name the app reads from its settings (normal and demo mode). */
    public static final String[] HOSTS = {
            "api.assetapp.example", "oauth.assetapp.example", "openapi.assetapp.example",
            "shadowauth.assetapp.example", "demoopenapi.assetapp.example", "demoapi.assetapp.example",
            // the fixed download address of UpdateManager
            "update.example",
            // the fixed picture hosts the app puts before a stored object's path (savePath, thumbPath, ...)
            "images.example", "pictures.example", "asset-pictures.example", "assetpictures.example",
            "media-host.example", "photos.example", "img-store.example", "picture-storage.example", "files.example",
            "media-store.example", "media-storage.example", "signature-images.example", "attachments.example"};

    public static final String PASSWORD = "changeit";
    static final String ALIAS = "stub-server";

    private Certs() {
    }

    /** Directory of the generated files: system property stub.server.dir, default target/stub-server. */
    public static File dir() {
        return new File(System.getProperty("stub.server.dir", "target/stub-server"));
    }

    public static File keyStore() {
        return new File(dir(), "server.p12");
    }

    public static File trustStore() {
        return new File(dir(), "truststore.jks");
    }

    public static File hostsFile() {
        return new File(dir(), "hosts");
    }

    /** The app build served at UpdateManager's download address. */
    public static File updateApk() {
        return new File(dir(), "YDAsset.apk");
    }

    /** The stand-in's key and certificate: it serves HTTPS with them and signs the app build it serves. */
    public static KeyStore.PrivateKeyEntry keyEntry() throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(keyStore());
            try {
                ks.load(in, PASSWORD.toCharArray());
            } finally {
                in.close();
            }
            return (KeyStore.PrivateKeyEntry) ks.getEntry(ALIAS, new KeyStore.PasswordProtection(PASSWORD.toCharArray()));
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load " + keyStore(), e);
        }
    }

    /**
     * Creates the keystore and trust store unless both exist for these host names, (re)writes the
     * hosts file, and signs the app build anew when it is newer than the one served.
     */
    public static synchronized void makeFiles() throws IOException {
        File d = dir();
        if (!d.isDirectory() && !d.mkdirs()) {
            throw new IOException("cannot create " + d);
        }
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (String h : HOSTS) {
            hosts.append("127.0.0.1 ").append(h).append("\n");
        }
        // a certificate made for another list of host names is made anew
        boolean sameHosts = hostsFile().isFile()
                && hosts.toString().equals(new String(Files.readAllBytes(hostsFile().toPath()), StandardCharsets.UTF_8));
        boolean newKey = !keyStore().isFile() || !trustStore().isFile() || !sameHosts;
        if (newKey) {
            keyStore().delete();
            trustStore().delete();
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String h : HOSTS) {
                san.append(",dns:").append(h);
            }
            keytool("-genkeypair", "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=assetapp.example, O=stand-in",
                    "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", keyStore().getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
            File cer = new File(d, "server.cer");
            keytool("-exportcert", "-alias", ALIAS, "-keystore", keyStore().getPath(),
                    "-storetype", "PKCS12", "-storepass", PASSWORD, "-file", cer.getPath());
            keytool("-importcert", "-noprompt", "-alias", ALIAS, "-file", cer.getPath(),
                    "-storetype", "JKS", "-keystore", trustStore().getPath(), "-storepass", PASSWORD);
        }
        Writer w = new OutputStreamWriter(new FileOutputStream(hostsFile()), StandardCharsets.UTF_8);
        try {
            w.write(hosts.toString());
        } finally {
            w.close();
        }
        File build = new File(d.getAbsoluteFile().getParentFile(), "resources.ap_");
        if (build.isFile() && (newKey || updateApk().lastModified() < build.lastModified())) {
            KeyStore.PrivateKeyEntry key = keyEntry();
            try {
                ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder(ALIAS, key.getPrivateKey(),
                        Collections.singletonList((X509Certificate) key.getCertificate())).build();
                new ApkSigner.Builder(Collections.singletonList(signer)).setInputApk(build).setOutputApk(updateApk())
                        .setMinSdkVersion(24).setV1SigningEnabled(false).setV3SigningEnabled(false).build().sign();
            } catch (GeneralSecurityException | ApkFormatException e) {
                throw new IOException("cannot sign " + build, e);
            }
        }
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<String>();
        cmd.add(keytoolPath());
        cmd.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        byte[] out = Http.readAll(p.getInputStream());
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    private static String keytoolPath() {
        File home = new File(System.getProperty("java.home"));
        File[] candidates = {new File(home, "bin/keytool"), new File(home.getParentFile(), "bin/keytool")};
        for (File f : candidates) {
            if (f.isFile()) {
                return f.getPath();
            }
        }
        return "keytool";
    }
}

package com.fenrofen.baseutils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrofen.baseutils.L;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the saved user name and password: AES-128/CBC/PKCS5 with a fresh random IV per
 * value; the text is Base64 (no line breaks) of IV + cipher text. decrypt(encrypt(s)) gives s.
 */
public class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    // Set the app's own key here; the 128-bit AES key is derived from it (first half of its SHA-256).
    private static final String SECRET_KEY = "YOUR_AES_KEY";

    private AesUtils() {
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(SECRET_KEY.getBytes(UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /**
     * The encrypted text of content; null and "" are returned as they are.
     */
    public static String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encryption unavailable", e);
        }
    }

    /**
     * The plain text of a value made by encrypt. null and "" are returned as they are; text
     * that is not such a value (e.g. saved before encryption was used) gives "".
     */
    public static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            byte[] data = Base64.decode(content, Base64.NO_WRAP);
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            L.e("AesUtils", "cannot decrypt: " + e);
            return "";
        }
    }
}

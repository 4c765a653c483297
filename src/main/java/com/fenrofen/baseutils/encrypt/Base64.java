package com.fenrofen.baseutils.encrypt;

/**
 * Standard Base64 (RFC 4648 alphabet with padding) for DES3's cipher text.
 */
public class Base64 {

    private Base64() {
    }

    /**
     * source as Base64 text without line breaks.
     */
    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * The bytes of Base64 text (line breaks and spaces are ignored); malformed text gives an
     * IllegalArgumentException.
     */
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}

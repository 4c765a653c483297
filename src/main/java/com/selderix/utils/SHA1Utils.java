/*
 * Hashes a whole byte array in one pass with SHA-512, SHA-256 or SHA-1 through the platform
 * MessageDigest. It returns a new digest of 64, 32 or 20 bytes, or null when getting the algorithm
 * or hashing throws.
 */
package com.selderix.utils;

import java.security.MessageDigest;

public class SHA1Utils {

    public static byte[] makeSHA512(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] makeSHA256(byte[] data){
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] makeSHA1(byte[] data) {
        try {
            // "SHA" is the standard Java provider alias for SHA-1.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

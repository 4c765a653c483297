package com.obrovik.usdk.rfid.util;

import com.obrovik.usdk.util.ConvertUtils;

/**
 * Hex string to bytes for masks and access passwords.
 */
public class DataTransform {

    public static byte[] hexStringToBytes(String hex) {
        return ConvertUtils.hexStringToBytes(hex);
    }

    /**
     * A 32-bit access password: the hex is left-padded with zeros to eight digits, so null or "" gives
     * four zero bytes and "1234" gives {0, 0, 0x12, 0x34}.
     */
    public static byte[] hexStringToBytes2(String hex) {
        String s = hex == null ? "" : hex.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < 8; i++) {
            sb.append('0');
        }
        return ConvertUtils.hexStringToBytes(sb.append(s).toString());
    }
}

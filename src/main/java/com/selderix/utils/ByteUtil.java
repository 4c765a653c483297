package com.selderix.utils;

import com.selderix.serial.utils.BytesUtil;

/**
 * The byte helpers as the reply parser uses them; the work is done by BytesUtil, plus a byte-wise
 * comparison.
 */
public class ByteUtil {

    public static String bytes2HexString(byte[] data) {
        return BytesUtil.bytes2HexString(data);
    }

    public static byte[] hexString2Bytes(String hex) {
        return BytesUtil.hexString2Bytes(hex);
    }

    public static int bigEndianConvertToInt(byte[] data, int length) {
        return BytesUtil.bigEndianConvertToInt(data, length);
    }

    public static String CrcCall(byte[] data) {
        return BytesUtil.CrcCall(data);
    }

    /**
     * Compares the first {@code length} bytes: 0 when equal, otherwise the (unsigned) difference at
     * the first mismatch; a shorter array counts as a mismatch (-1).
     */
    public static int comparabytes(byte[] a, byte[] b, int length) {
        if (a == null || b == null || a.length < length || b.length < length) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            int d = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}

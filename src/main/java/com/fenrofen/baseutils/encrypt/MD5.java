/*
 * Computes MD5 digests in two forms: a lowercase hex string cut to a requested length, and raw key
 * bytes stretched to the 24 bytes that DES3 needs.
 */
package com.fenrofen.baseutils.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * 获取MD5加密的字符串
     * @param str 原始字符串（明文）
     * @param length 0到32之间的长度
     * @return 加密后的字符串（密文）
     */
    public static String getMD5(String str,int length){
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] digest = md5.digest();
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < digest.length; i++) {
                // Java bytes are signed, so adding 256 maps -1 to 255; values under 16 get a
                // leading 0, so 10 prints as 0a and every byte takes two hex digits, 32 in all.
                int value = digest[i];
                if(value < 0) {
                    value += 256;
                }
                if(value < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(value));
            }

            // length must lie between 0 and 32; outside that range substring throws, and that
            // exception is not caught here.
            return sb.toString().substring(0,length);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 生成hash
     * 如果加密算法采用3DES的话，生成的hash为24位的byte数组
     */
    public static byte[] generateHash(String aESKey) {
        byte [] aesKeyBytes = null;
        if(aESKey == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 直接用MD5计算，长度为16，如果用3DES加密，密钥为24位
            md.update(aESKey.getBytes(UnicodeConvertUtil.UTF_16LE));
            aesKeyBytes = md.digest();
            // 直接从MD5计算得到的字节，没法做3DES的密钥，直接扩成24字节
            if (aesKeyBytes.length == 16) {
                byte[] tmp = new byte[24];
                // Copies bytes 0 to 15, then bytes 0 to 7 again into positions 16 to 23, so the
                // third 8-byte DES key equals the first.
                System.arraycopy(aesKeyBytes, 0, tmp, 0, 16);
                System.arraycopy(aesKeyBytes, 0, tmp, 16, 8);
                aesKeyBytes = tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aesKeyBytes;
    }
}

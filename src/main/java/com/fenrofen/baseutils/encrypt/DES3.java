/*
 * Encrypts text with Triple DES in ECB mode with PKCS5 padding and Base64-encodes the result, and
 * decode reverses those steps; both methods take the raw key bytes from the caller. Text becomes
 * bytes as UTF-16LE on the way in and is rebuilt with the same charset on the way out, so encode
 * and decode must be paired with the same key. The main method shows the key path: escape a
 * passphrase with UnicodeConvertUtil.convert, hash it with MD5.generateHash into 24 bytes, then
 * round-trip a sample string.
 */
package com.fenrofen.baseutils.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3des加密解密
 */
public class DES3 {
    // 加密算法的名称  
    private static final String KEY_ALGORITHM = "DESede";
    // 加密算法的 设置
    private static final String DEFAULT_CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";//算法/模式/填充
    /**
     * UTF-16LE takes two bytes per char, so "123456789" becomes 18 bytes, which PKCS5 padding
     * rounds up to 24, giving a 24-byte ciphertext before Base64.
     */
    private static final String encoding = "UTF-16LE";

    private final static String iv = "01234567";//密钥向量
    //以下自己设置secretKey
    private final static String secretKey = "YOUR_SECRET_KEY";

    /**
     * 加密
     * @param message 要加密的报文
     * @return 密文
     */
    public static String encode(String message, byte[] keybyte) {
        // Any failure, such as a null message, a null key or a key shorter than the 24 bytes
        // DESedeKeySpec needs, is printed and turned into an empty string instead of being thrown.
        try {
            //生成秘密密钥
            DESedeKeySpec dks = new DESedeKeySpec(keybyte);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
            SecretKey k = keyFactory.generateSecret(dks);
            //加密
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            //byte[]数组加密得到密文
            byte[] data = cipher.doFinal(message.getBytes(encoding));
            //byte[]数组转成Base64字符串
            message = Base64.encodeBytes(data);
        } catch (Exception e) {
            e.printStackTrace();
            message = "";
        }
        return message;
    }

    /**
     * 解密
     * @param message 加密后的报文
     * @return 解密后的原文
     * @throws Exception
     */
    public static String decode(String message, byte[] keybyte) throws Exception {
        //生成秘密密钥
        DESedeKeySpec dks = new DESedeKeySpec(keybyte);
        // Unlike encode, every failure here is thrown to the caller; a wrong key or altered text
        // usually ends in a BadPaddingException from doFinal.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_ALGORITHM);
        SecretKey k = keyFactory.generateSecret(dks);
        //解密

        Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, k);
        //把Base64字符串转成byte[]类型，解密
        byte[] data = cipher.doFinal(Base64.decode(message));
        //解密得到原文
        message = new String(data,encoding);
        return message;
    }
    public static final void main(String[] args) {
        try {
            String comment="YOUR_SECRET_KEY";
            String convert = UnicodeConvertUtil.convert(comment);
            // This 24-byte key is shared by the encode and decode calls below, which is what lets
            // the round trip give back the original text.
            byte[] keybyte=MD5.generateHash(convert);
            System.out.println(UnicodeConvertUtil.convert(secretKey));
            String s=encode("123456789",keybyte);
            System.out.println(s);
            String ss = decode(s,keybyte);
            System.out.print(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

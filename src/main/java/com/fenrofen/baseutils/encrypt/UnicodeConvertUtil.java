/*
 * Converts between text and backslash-u hex escapes, and re-encodes strings through UTF-16LE.
 * convert writes each char as a fixed four-digit lowercase escape and revert reads that
 * fixed-width form back, while string2Unicode writes escapes without padding and unicode2String
 * and unicodeStr2String parse escapes of one to four digits. DES3's main hashes the output of
 * convert to build its key.
 */
package com.fenrofen.baseutils.encrypt;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unicode类
 */
public class UnicodeConvertUtil {
    public static final String UTF_16LE="UTF-16LE";

    public static String convert(String str){
        StringBuffer sb = new StringBuffer(1000);
        if (str == null) {
            str = "";
        }
        sb.setLength(0);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            sb.append("\\u");
            // Each char is split into its high and low byte, each padded to two hex digits, so 'A'
            // (0x41) becomes backslash-u 0041.
            int byteValue = c >>> 8;//c shift by 8 digits, getting the high 8 bits
            String hex=Integer.toHexString(byteValue);//get the hex of high 8 bits
            if(hex.length()==1){//if length of hex<2 pad hex with left zeros
                sb.append("0");
            }
            sb.append(hex);//append the hex of high 8 bits
            byteValue = c & 0xff;//c and 0xff, get the low 8 bits
            hex=Integer.toHexString(byteValue);//get the hex of low 8 bits
            if(hex.length()==1){//if length of hex<2 pad hex with left zeros
                sb.append("0");
            }
            sb.append(hex);//append the hex of low 8 bits
        }
        return new String(sb);
    }

    public static String revert(String zhString) {
        if (zhString == null) {
            zhString = "";
        }
        // Text with no escape is returned as is; otherwise the input is read as back-to-back
        // 6-char escapes from the start, and a trailing piece shorter than 6 chars is dropped.
        if (zhString.indexOf("\\u") == -1) {
            return zhString;
        }

        StringBuffer sb = new StringBuffer(1000);
        int x = zhString.length() - 6;
        for (int i = 0; i <= x;) {
            String s = zhString.substring(i, i + 6);
            int v = 0;
            // Skips the two escape chars and sums the four digits by place value: 0041 gives
            // 0*4096 + 0*256 + 4*16 + 1 = 65, which is 'A'.
            String j = s.substring(2);
            for (int k = 0; k < j.length(); k++) {
                int c = j.charAt(k);
                switch (c) {
                    case 'a':
                        c = 10;
                        break;
                    case 'b':
                        c = 11;
                        break;
                    case 'c':
                        c = 12;
                        break;
                    case 'd':
                        c = 13;
                        break;
                    case 'e':
                        c = 14;
                        break;
                    case 'f':
                        c = 15;
                        break;
                    default:
                        c -= 48;
                        break;
                }
                v += (c * (int) Math.pow(16, j
                        .length() - k - 1));
            }
            sb.append((char) v);
            i = i + 6;
        }
        return sb.toString();
    }

    /**
     * unicode字符串转换成字符串
     */
    public static String unicodeStr2String(String st) {
        //  \\u开始识别的特殊字符
        String reg = "\\\\u[a-f0-9A-F]{1,4}";

        // Matches a backslash-u followed by one to four hex digits of either case, taking as many
        // digits as it can.
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(st);
        // 操作的字符串
        StringBuffer sb = new StringBuffer();
        // 添加上一次匹配的下一个字符开始到本次匹配内容的字符
        int j = 0;
        // Copies the text between matches unchanged and swaps each match for its char, so a,
        // backslash-u 0041, b gives aAb; j marks where the last match ended.
        while (m.find()) {
            String tempStr = m.group();
            //  执行匹配的部分
            String tempChar=unicode2String(tempStr);
            int start=m.start();
            //  添加未匹配的内容
            sb.append(st.substring(j, start));
            // 添加本次匹配
            sb.append(tempChar);
            j = start + tempStr.length();
        }
        // Adds whatever follows the last match, or the whole input when nothing matched.
        sb.append(st.substring(j, st.length()));
        return sb.toString();
    }

    /**
     * 字符串转换unicode
     */
    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();

        // No padding is added, so 'A' becomes backslash-u 41; unicode2String and unicodeStr2String
        // read this form back, but revert expects four digits.
        for (int i = 0; i < string.length(); i++) {
            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }

        return unicode.toString();
    }

    /**
     * unicode 转字符串
     */
    public static String unicode2String(String unicode) {

        StringBuffer string = new StringBuffer();

        // Splitting on the escape leaves any text before the first escape in element 0, which the
        // loop skips; each later piece is parsed whole as hex, so a piece with non-hex chars
        // throws NumberFormatException.
        String[] hex = unicode.split("\\\\u");

        for (int i = 1; i < hex.length; i++) {

            // 转换出每一个代码点
            int data = Integer.parseInt(hex[i], 16);

            // 追加成string
            string.append((char) data);
        }

        return string.toString();
    }


    /**
     * 按UTF-16LE格式转换
     * @param src 内容
     * @return UTF-16LE格式的字符串
     */
    public static String toUTF_16LE(String src){
        try {
            // Encodes to UTF-16LE bytes and decodes them with the same charset; UTF-16LE is a
            // charset every Java platform must support.
            return changeCharset(src, UTF_16LE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 字符串编码转换的实现方法
     * @param str 待转换编码的字符串
     * @param newCharset  目标编码
     * @throws UnsupportedEncodingException
     */
    public static String changeCharset(String str, String newCharset)
            throws UnsupportedEncodingException {
        // A null string gives null rather than an exception.
        if (str != null) {
            //用新的字符编码取得字节
            byte[] bs = str.getBytes(newCharset);

            //用新的字符编码生成字符串

            return new String(bs, newCharset);
        }
        return null;
    }
}

package com.fenrofen.baseutils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, e-mail addresses and Chinese text.
 */
public class VerifyUtil {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?(?:\\.[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?)*\\.[A-Za-z]{2,}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private VerifyUtil() {
    }

    /**
     * True for an 11-digit mobile number such as "13812345678" (surrounding blanks ignored).
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && PHONE.matcher(phoneNumber.trim()).matches();
    }

    /**
     * True for an address such as "name@example.com" (surrounding blanks ignored).
     */
    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isChinese(String str) {
        return !TextUtils.isEmpty(str) && CHINESE.matcher(str).find();
    }
}

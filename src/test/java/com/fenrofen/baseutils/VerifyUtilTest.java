/*
 * Checks VerifyUtil's phone number, e-mail and Chinese-text checks on valid and invalid samples.
 */
package com.fenrofen.baseutils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks behind binding a phone number or an e-mail address and the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class VerifyUtilTest {

    @Test
    public void phoneNumbersAndEmailAddresses() {
        // Eleven digits starting with 1 pass, with surrounding spaces trimmed; a second digit of
        // 2, ten or twelve digits, a letter or null fail.
        assertTrue(VerifyUtil.isPhoneNumberValid("13812345678"));
        assertTrue(VerifyUtil.isPhoneNumberValid(" 19912345678 "));
        assertFalse(VerifyUtil.isPhoneNumberValid("12812345678"));
        assertFalse(VerifyUtil.isPhoneNumberValid("1381234567"));
        assertFalse(VerifyUtil.isPhoneNumberValid("138123456789"));
        assertFalse(VerifyUtil.isPhoneNumberValid("1381234567a"));
        assertFalse(VerifyUtil.isPhoneNumberValid(null));

        // Plus signs, dots and multi-level domains pass; a missing top-level part, a doubled @, a
        // domain starting with a hyphen, a space or an empty string fail.
        assertTrue(VerifyUtil.isEmail("li.wei+asset@example.com.cn"));
        assertTrue(VerifyUtil.isEmail(" name@sub-domain.example.org "));
        assertFalse(VerifyUtil.isEmail("name@example"));
        assertFalse(VerifyUtil.isEmail("name@@example.com"));
        assertFalse(VerifyUtil.isEmail("name@-example.com"));
        assertFalse(VerifyUtil.isEmail("name example@example.com"));
        assertFalse(VerifyUtil.isEmail(""));

        // One Han character anywhere in the text is enough.
        assertTrue(VerifyUtil.isChinese("Room 资产 1"));
        assertFalse(VerifyUtil.isChinese("Room 101"));
    }
}

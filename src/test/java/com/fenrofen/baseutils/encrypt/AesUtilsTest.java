package com.fenrofen.baseutils.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved user name and password come back as they were stored, and nothing else decrypts. */
@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {

    @Test
    public void savedValuesRoundTripAndForeignTextDoesNot() {
        for (String plain : new String[]{"Admin@123", "张三", "a", "exactly sixteen!", "a much longer pass phrase with spaces"}) {
            String stored = AesUtils.encrypt(plain);
            assertNotEquals(plain, stored);
            assertEquals(plain, AesUtils.decrypt(stored));
        }
        // a fresh IV each time: the same password is never stored the same way twice
        assertNotEquals(AesUtils.encrypt("Admin@123"), AesUtils.encrypt("Admin@123"));

        assertEquals("", AesUtils.encrypt(""));
        assertNull(AesUtils.decrypt(null));
        // a value saved in plain text before, or a damaged one, gives ""
        assertEquals("", AesUtils.decrypt("Admin@123"));
        String stored = AesUtils.encrypt("Admin@123");
        assertEquals("", AesUtils.decrypt(stored.substring(0, stored.length() - 4)));
    }
}

package com.obrovik.usdk.rfid.util;

/**
 * Texts of the status codes the reader reports with a command (0x10 is success), for logs.
 */
public class ErrorCode {

    public static String format(byte status) {
        switch (status & 0xFF) {
            case 0x10:
                return "succeeded";
            case 0x11:
                return "failed";
            case 0x35:
                return "kill failed";
            case 0x36:
                return "no data read";
            case 0x41:
                return "invalid parameter";
            case 0x49:
                return "frequency region invalid";
            default:
                return String.format("status 0x%02X", status & 0xFF);
        }
    }
}

/*
 * Turns a reader command byte into a short readable label. Every label, known or not, ends in a
 * space, so text appended after it stays separated.
 */
package com.obrovik.usdk.rfid.util;

/**
 * Names of the reader command codes reported through IRfidCallback.onExeCMDStatus, for logs.
 */
public class CMDCode {

    public static String format(byte cmd) {
        // Masking with 0xFF makes the byte unsigned, so codes at 0x80 and above match their cases;
        // without it 0x81 would be -127 and fall to the default.
        switch (cmd & 0xFF) {
            case 0x72:
                return "Get firmware version ";
            case 0x76:
                return "Set output power ";
            case 0x77:
                return "Get output power ";
            case 0x78:
                return "Set frequency region ";
            case 0x79:
                return "Get frequency region ";
            case 0x81:
                return "Read tag ";
            case 0x82:
                return "Write tag ";
            case 0x83:
                return "Lock tag ";
            case 0x84:
                return "Kill tag ";
            case 0x85:
                return "Match EPC ";
            case 0x8B:
                return "Session/target inventory ";
            case 0x8C:
                return "Set FastTID ";
            case 0x8D:
                return "Get FastTID ";
            case 0xB1:
                return "6B operation ";
            case 0xB2:
                return "6B write ";
            default:
                // An unlisted code prints as two upper-case hex digits, so 0x0A gives "Command
                // 0x0A ".
                return String.format("Command 0x%02X ", cmd & 0xFF);
        }
    }
}

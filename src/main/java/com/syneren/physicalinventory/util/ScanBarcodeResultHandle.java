package com.syneren.physicalinventory.util;

/**
 * Cleans what a scanner (hardware, camera or RFID) hands over before it is looked up.
 */
public class ScanBarcodeResultHandle {

    private ScanBarcodeResultHandle() {
    }

    /**
     * Drops the line breaks, tabs and other control characters scanners add (suffix CR/LF, prefix
     * STX, GS separators) and the spaces around the code.
     *
     * @return the code, or null when nothing usable is left, so the caller ignores the scan.
     */
    public static String scanBarcodeHandleResult(String result) {
        if (result == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(result.length());
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (!Character.isISOControl(c) && c != '\uFEFF') {
                sb.append(c);
            }
        }
        String code = sb.toString().trim();
        return code.isEmpty() ? null : code;
    }
}

// Stand-in for the HMS Scan Kit's decode result, com.huawei.hms.ml.scan.HmsScan.
package com.huawei.hms.ml.scan;

public class HmsScan {

    /** Any code type. */
    public static final int ALL_SCAN_TYPE = 0;

    private final String originalValue;
    private final int scanType;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }

    /** The decoded text, unchanged. */
    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }
}

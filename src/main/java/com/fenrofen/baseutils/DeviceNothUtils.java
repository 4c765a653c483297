package com.fenrofen.baseutils;

import android.os.Build;

/**
 * Device facts used to recognise the handheld terminals.
 */
public class DeviceNothUtils {

    private DeviceNothUtils() {
    }

    /**
     * The device brand as the system reports it (Build.BRAND), never null.
     */
    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }
}

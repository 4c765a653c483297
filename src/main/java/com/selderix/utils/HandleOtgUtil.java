/*
 * Picks an OTG switching method by the pwv.project property read through DeviceManager. SQ53S goes
 * through DeviceManager setting properties, while SQ53Q and SQ53X write a digit directly to a
 * sysfs node. Each path returns 0 on success or when nothing needed to change, and -1 on failure.
 * enableOtg also returns -1 for any other project value or when an exception escapes.
 */
package com.selderix.utils;

import android.device.DeviceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileOutputStream;

public class HandleOtgUtil {

    /**
     * Compared with String.equals against the project property, so spelling and case must match
     * exactly.
     */
    private static final String PROJECT_SQ53 = "SQ53";
    private static final String PROJECT_SQ53B = "SQ53B";
    private static final String PROJECT_SQ53C = "SQ53C";
    private static final String PROJECT_SQ53Q = "SQ53Q";
    private static final String PROJECT_SQ53Z = "SQ53Z";
    private static final String PROJECT_SQ53X = "SQ53X";
    private static final String PROJECT_SQ53S = "SQ53S";
    private static final String PROJECT_SQ81 = "SQ81";
    private static final String PROJECT_SQ55 = "SQ55";
    private static final String PROJECT_SQ55_5G = "SQ55_5G";
    private static final String PROJECT_SQ55_5G_1 = "SQ55-5G";

    private static final String TAG = "HandleOtgUtil";

    //53s & o53s
    public static final String NODE_53S = "File-/sys/devices/virtual/pogo/pogo_pin/pogo_otg_mode";
    /**
     * Written as "1" or "0" after the 53s node, following otgEnable; DeviceHelper.enableOtg writes
     * the same key.
     */
    public static final String EXTRA_KEY_1 = "System-sys.hostkey.switch";

    //53x
    public static final String NODE_53X = "/sys/kernel/kobject_pogo_otg_status/pogo_otg_status";

    //53q
    public static final String NODE_53Q = "/sys/class/Usb_switch/usbswitch/function_otg_en";

    /**
     * If the project property comes back null, equals throws; that is caught and returns -1, the
     * same as an unknown project.
     */
    public static int enableOtg(boolean otgEnable) {
        try {
            DeviceManager deviceManager = new DeviceManager();
            String project = deviceManager.getSettingProperty("pwv.project");

            if (project.equals(PROJECT_SQ53S)) {
                // The 53s node gets "2" to enable and "0" to disable.
                return controlOtg53s(otgEnable, otgEnable ? "2" : "0", deviceManager);
            } else if (project.equals(PROJECT_SQ53Q)) {
                return controlOtg53q(otgEnable);
            } else if (project.equals(PROJECT_SQ53X)) {
                return controlOtg53x(otgEnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 53s -> /sys/devices/virtual/pogo/pogo_pin/pogo_otg_mode + System-sys.hostkey.switch
     */
    private static int controlOtg53s(boolean otgEnable, String status, DeviceManager deviceManager){
        //查询当前otg状态
        String path = deviceManager.getSettingProperty(NODE_53S);
        // Despite its name, path holds the node's current text; returning 0 when it already
        // reports the requested state avoids rewriting it.
        LogHelper.e(TAG, "53s-get-node-state-1:" + path);
        if (otgEnable) {
            if (!TextUtils.isEmpty(path) && path.contains("pogo otg enable")) {
                //otg已经是打开状态
                return 0;
            }
        } else {
            if (!TextUtils.isEmpty(path) && path.contains("pogo otg disable")) {
                //otg已经是关闭状态
                return 0;
            }
        }
        // Returns 0 when the node write succeeds and -1 otherwise, unlike DeviceHelper.enableOtg,
        // which returns 1 or 2; the switch-property write is not checked.
        boolean iRet = deviceManager.setSettingProperty(NODE_53S, status);
        deviceManager.setSettingProperty(EXTRA_KEY_1, otgEnable ? "1" : "0");
        LogHelper.e(TAG, NODE_53S + "\notgEnable：" + otgEnable + "\niRet:" + iRet);
        //查询设置后的otg状态
        String endStatus = deviceManager.getSettingProperty(NODE_53S);
        LogHelper.e(TAG, "53s-get-node-state-2:" + endStatus);
        return iRet ? 0 : -1;
    }

    /**
     * 53q -> /sys/class/Usb_switch/usbswitch/function_otg_en
     */
    private static int controlOtg53q(boolean otgEnable){
        // Writes the ASCII digit "2" to enable or "0" to disable straight to the sysfs node;
        // opening it needs write access, and any Throwable, including a denied open, returns -1.
        FileOutputStream stream = null;
        try {
            String otg_On = "2";
            String otg_Off = "0";
            byte[] bytes1 = otg_On.getBytes();
            byte[] bytes0 = otg_Off.getBytes();
            stream = new FileOutputStream(NODE_53Q);
            if (otgEnable){
                stream.write(bytes1);
            }else {
                stream.write(bytes0);
            }
            Log.v("OtgUtils", "write  success :" + NODE_53Q);
        } catch (Throwable t) {
            t.printStackTrace();
            return -1;
        }finally {
            // close runs on both paths; a close failure is only printed and does not change the
            // returned value.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * 53x -> /sys/kernel/kobject_pogo_otg_status/pogo_otg_status
     */
    private static int controlOtg53x(boolean otgEnable){
        // Same as the 53q path except that the enable value written is "1".
        FileOutputStream stream = null;
        try {
            String otg_On = "1";
            String otg_Off = "0";
            byte[] bytes1 = otg_On.getBytes();
            byte[] bytes0 = otg_Off.getBytes();
            stream = new FileOutputStream(NODE_53X);
            if (otgEnable){
                stream.write(bytes1);
            }else {
                stream.write(bytes0);
            }
            Log.v("OtgUtils", "write  success :" + NODE_53X);
        } catch (Throwable t) {
            t.printStackTrace();
            return -1;
        }finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
}

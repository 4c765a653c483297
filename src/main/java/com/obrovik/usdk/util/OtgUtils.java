package com.obrovik.usdk.util;

import java.io.FileOutputStream;

/**
 * Powers the RFID module of the hand-held: it hangs on the pogo/OTG 5 V line, switched by writing
 * "1"/"0" to a GPIO node. Where the node does not exist (not the hand-held) the switch fails.
 */
public class OtgUtils {

    private static final String GPIO_53_NODE = "/sys/devices/virtual/Usb_switch/usbswitch/function_otg_en";

    public static boolean set53GPIOEnabled(boolean enable) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(GPIO_53_NODE);
            stream.write((enable ? "1" : "0").getBytes());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

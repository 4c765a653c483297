/*
 * Collects int command codes as static constants, with no behavior. The codes 0x00 to 0x17 are
 * each used exactly once. The nine LED codes take 0x00 to 0x08 and the other fifteen commands take
 * 0x09 to 0x17, so a code alone identifies its constant.
 */
package com.selderix.rfid;

/**
 * No instance is needed. Every member is static final with a literal value, so callers get
 * compile-time constants inlined.
 */
public class Command {

    /**
     * 步骤1
     */
    public static final int UPDATE_STEP_1 = 0x14;

    /**
     * 步骤2
     */
    public static final int UPDATE_STEP_2 = 0x15;

    /**
     * 步骤3
     */
    public static final int UPDATE_STEP_3 = 0x16;

    /**
     * 步骤4
     */
    public static final int UPDATE_STEP_4 = 0x17;

    /**
     * 电池信息
     */
    public static final int BATTERY_INFO = 0x12;

    /**
     * 模块信息
     */
    public static final int MODULE_INFO = 0x13;

    /**
     * 检测PSAM
     */
    public static final int DETECT_PSAM = 0x0A;

    /**
     * 第一ESAM盒上电
     */
    public static final int OPEN_PSAM = 0x09;

    /**
     * 第一ESAM复位
     */
    public static final int ACTIVE_PSAM = 0x0B;

    /**
     * 第一ESAM断电
     */
    public static final int DEACTIVE_PSAM = 0x0D;

    /**
     * 第一ESAM盒下电
     */
    public static final int CLOSE_PSAM = 0x0E;

    /**
     * 第一ESAM发送数据
     */
    public static final int SEND_APDU = 0x0C;

    /**
     * ESAM与模块打开通信
     */
    public static final int ENABLE_RFID = 0x0F;

    /**
     * ESAM与模块关闭通信
     */
    public static final int DISABLE_RFID = 0x10;

    /**
     * 重启安全模块
     */
    public static final int REBOOT_MODULE = 0x11;

    /**
     * LED 1, GREEN
     */
    public static final int LED_1_GREEN = 0x03;

    /**
     * LED 1, RED
     */
    public static final int LED_1_RED = 0x07;

    /**
     * LED 2, GREEN
     */
    public static final int LED_2_GREEN = 0x04;

    /**
     * LED 2, RED
     */
    public static final int LED_2_RED = 0x08;

    /**
     * LED 3, GREEN
     */
    public static final int LED_3_GREEN = 0x05;

    /**
     * LED 4, GREEN
     */
    public static final int LED_4_GREEN = 0x06;

    /**
     * LED 5, GREEN
     */
    public static final int LED_5_GREEN = 0x00;

    /**
     * LED 6, GREEN
     */
    public static final int LED_6_GREEN = 0x01;

    /**
     * LED 7, GREEN
     */
    public static final int LED_7_GREEN = 0x02;
}

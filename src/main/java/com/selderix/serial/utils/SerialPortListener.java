package com.selderix.serial.utils;

/**
 * What SerialPortTool reports from the port: received bytes, or a failure code with its text
 * ("15", "Time out" when nothing arrived in time).
 */
public interface SerialPortListener {

    void onReceive(byte[] data);

    void onFail(String code, String message);
}

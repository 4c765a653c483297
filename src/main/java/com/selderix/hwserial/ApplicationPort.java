/*
 * Opens a serial device through the native SerialPort class and keeps that single instance for
 * later queries.
 */
package com.selderix.hwserial;

import com.android.hw.SerialPort;
import com.selderix.serial.utils.SerialPortFinder;

import java.io.IOException;
import java.security.InvalidParameterException;

public class ApplicationPort {
    public SerialPortFinder mSerialPortFinder = new SerialPortFinder();
    /**
     * Created on the first getSerialPort call and reused by every later open.
     */
    private SerialPort mSerialPort = null;

    private String path;

    /**
     * Opens path at bureRate with no parity, 8 data bits and 1 stop bit, and records the path. It
     * returns the port when open reports 0 and null otherwise.
     */
    public SerialPort getSerialPort(String path, int bureRate) throws SecurityException, IOException, InvalidParameterException {
        this.path = path;
        if (mSerialPort == null) {
            mSerialPort = new SerialPort();
        }
        return (mSerialPort.open(this.path, bureRate, 'N', 8, 1) == 0) ? mSerialPort : null;
    }

    private void closeSerialPort() throws Exception {
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    /**
     * Both getters delegate to the port, so getSerialPort must have created it first.
     */
    public String getSerialValue() {
        return mSerialPort.getSerialValue();
    }

    public int getBaudRatesValue() {
        return mSerialPort.getBaudRatesValue();
    }

}

/*
 * Opens a serial device through a native library and exposes it as input and output streams that
 * share one file descriptor. open checks the path and the line settings, gets the descriptor
 * natively, then replaces any earlier streams. close releases the streams before calling
 * native_close. The path and speed are stored before validation, so the getters can report
 * settings that never took effect.
 */
package com.android.hw;

import android.text.TextUtils;
import android.util.Log;

import com.selderix.utils.LogHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    static {
        System.loadLibrary("hwSerial");
    }

    private static final String TAG = SerialPort.class.getSimpleName();
    private FileDescriptor mFd;
    private FileInputStream mFileInputStream;
    private FileOutputStream mFileOutputStream;
    private String serialValue = null;
    private int baudratesValue = 0;

    private static native FileDescriptor native_open(String path, int baudrate, int flags);

    public native int native_close();

    private native FileDescriptor nativeSerialPortOpen(
            String devName, int speed, char event, int bits, int stop);

    public int open(String path, int serialSpeed, char event, int bits, int stop)throws SecurityException, IOException {
        serialValue = path;
        baudratesValue = serialSpeed;
        LogHelper.e(TAG,"open()---path:"+path+"  speed == "+serialSpeed);
        // An empty or null path raises the same exception type as an unreadable or unwritable
        // device.
        if (TextUtils.isEmpty(path)) throw new SecurityException();

        File device = new File(path);
        // 检测是否可以操作串口
        if (!device.canRead() || !device.canWrite()) {
            Log.e(TAG, "open: " + path + " can not operate");
            throw new SecurityException();
        }
        // Speeds from 300 to 460800 inclusive pass; for example, 200 returns -2 and nothing is
        // opened.
        if (300 > serialSpeed || serialSpeed > 460800) {
            Log.e(TAG, "open: speed wrong");
            return -2;
        }
        if (event != 'O' && event != 'o' && event != 'E'
                && event != 'e' && event != 'N' && event != 'n') {
            Log.e(TAG, "open: event wrong");
            return -2;
        }
        // Invalid data bits or stop bits return -2, just as a bad speed or parity does.
        if (bits < 5 || bits > 8) {
            Log.e(TAG, "open: bits position wrong");
            return -2;
        }
        if(stop !=1 && stop !=2){
            Log.e(TAG, "open: stop position wrong");
            return -2;
        }
        LogHelper.e(TAG,"nativeSerialPortOpen start");
        // JNI开启设备
        if (mFd != null) {
            mFd = null;
        }
        mFd = nativeSerialPortOpen(device.getAbsolutePath(),
                serialSpeed, event, bits, stop);
        LogHelper.e(TAG,"nativeSerialPortOpen end");
        // On a null descriptor no new streams are built, and streams from an earlier open stay in
        // place.
        if (mFd == null) {
            LogHelper.e(TAG, "native open returns null");
            throw new IOException();
        }
        closeStream();

        mFileInputStream = new FileInputStream(mFd);
        mFileOutputStream = new FileOutputStream(mFd);

        return 0;
    }

    public String getSerialValue(){
        return serialValue;
    }

    public int getBaudRatesValue(){
        return baudratesValue;
    }


    /**
     * Each stream is nulled even if its close throws, so one failure does not skip the other.
     */
    private void closeStream() {
        if (mFileInputStream != null) {
            try {
                mFileInputStream.close();
            } catch (Exception e) { e.printStackTrace(); }
            mFileInputStream = null;
        }

        if (mFileOutputStream != null) {
            try {
                mFileOutputStream.close();
            } catch (Exception e) { e.printStackTrace(); }
            mFileOutputStream = null;
        }
    }

    public int close() {
        closeStream();
        // The streams are already null here, so both stream getters return null until the next
        // successful open.
        return native_close();
    }

    /**
     * @return input stream
     */
    public InputStream getInputStream() {
        return mFileInputStream;
    }

    /**
     * @return Output stream
     */
    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }
}

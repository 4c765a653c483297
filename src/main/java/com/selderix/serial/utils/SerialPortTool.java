/*
 * Opens a serial device through ApplicationPort, writes outgoing bytes, and hands incoming bytes
 * to a SerialPortListener on the main thread. A background ReadThread reads the shared input
 * stream and posts each chunk to a main-looper Handler. The same handler also delivers a delayed
 * timeout message that sendBuffData arms after a write, and any received chunk cancels that
 * timeout. An open method must run first, because the send methods treat a live ReadThread as
 * proof that the port is open. closeSerial releases the port but keeps the handler and listener,
 * while close discards those too.
 */
package com.selderix.serial.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.android.hw.SerialPort;
import com.selderix.hwserial.ApplicationPort;
import com.selderix.utils.LogHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.List;

public class SerialPortTool {
    private final String TAG = SerialPortTool.class.getSimpleName();
    protected SerialPort mSerialPort;
    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    /**
     * Receives data chunks and timeout failures, both on the main thread; each delivery is skipped
     * while this is null.
     */
    protected SerialPortListener mPortListener;
    protected String mPathName = null;
    /**
     * Baud rate passed to the native open; whenever a port is opened, any value below 1 is
     * replaced by 9600.
     */
    protected int mSpeed = 9600;
    protected ApplicationPort mApplication;
    private static final int RECEIVE_PORT_DATA = 0;
    /**
     * What-code of the delayed timeout message. It differs from RECEIVE_PORT_DATA (0), so the
     * timer can be removed without dropping queued data.
     */
    private final int TimerMessageWhat = 1000;//超时消息

    /**
     * Leaves mPathName null and mSpeed at 9600, so open and the no-argument openSerialPort pick a
     * device path themselves.
     */
    public SerialPortTool() {
        mApplication = new ApplicationPort();
        if (mHandler == null) {
            mHandler = new SerialPortHandler(this, Looper.getMainLooper());
        }
    }

    /**
     * Holds the tool only weakly, so queued or delayed messages do not keep a discarded
     * SerialPortTool reachable; messages arriving after it is collected are ignored.
     */
    private static class SerialPortHandler extends Handler {
        private WeakReference<SerialPortTool> mSerialPortToolWR;

        public SerialPortHandler(SerialPortTool serialPortTool, Looper mainLooper) {
            super(mainLooper);
            mSerialPortToolWR = new WeakReference<SerialPortTool>(serialPortTool);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mSerialPortToolWR.get() != null) {
                mSerialPortToolWR.get().onHandleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    private SerialPortHandler mHandler;

    /**
     * Runs on the main thread. A data message carries the byte array built by ReadThread. A
     * timeout message reports failure code "15" through onFail.
     */
    private void onHandleMessage(Message msg) {
        switch (msg.what) {
            case RECEIVE_PORT_DATA: {
                LogHelper.i(TAG, "RfidReaderMange onReceive start");
                if (mPortListener != null) {
                    byte[] bytes = (byte[]) msg.obj;
                    mPortListener.onReceive(bytes);
                }
                break;
            }
            case TimerMessageWhat:
                LogHelper.v(TAG, "RfidReaderMange Time Out");
                if (mPortListener != null) {
                    mPortListener.onFail("15", "Time out");
                } else {
                    LogHelper.e(TAG, "mPortListener is Null");
                }
                break;

        }
    }

    /**
     * Stores the path and speed used by open and the no-argument openSerialPort. A null or empty
     * path still triggers auto-detection, and a speed below 1 still becomes 9600.
     */
    public SerialPortTool(String path, int speed) {
        mApplication = new ApplicationPort();
        this.mPathName = path;
        this.mSpeed = speed;
        if (mHandler == null) {
            mHandler = new SerialPortHandler(this, Looper.getMainLooper());
        }
    }

    public void setOnListener(SerialPortListener listener) {
        this.mPortListener = listener;
    }

    /**
     * Returns null on success or a short error text. InvalidParameterException is a subclass of
     * IllegalArgumentException, so its catch must stay before the broader one for the code to
     * compile.
     */
    public String open() {
        String errMsg = null;
        try {
            if (mSpeed < 1) {
                mSpeed = 9600;
            }
            // With no path set, scans /dev/ttyUSB0 to /dev/ttyUSB9 and takes the first device this
            // process can both read and write. Only if none qualifies does it try /dev/ttyHSL0 and
            // /dev/ttyHSL1.
            if (TextUtils.isEmpty(mPathName)) {
                for (int i = 0; i < 10; i++) {
                    File file = new File("/dev/ttyUSB" + i);
                    if (file.canRead() && file.canWrite()) {
                        mPathName = "/dev/ttyUSB" + i;
                        LogHelper.e("SerialPort", "3 canRead() and  canWrite()   mPathName == " + mPathName);
                        break;
                    }
                }

                if (TextUtils.isEmpty(mPathName)) {
                    for (int i = 0; i < 2; i++) {
                        File file = new File("/dev/ttyHSL" + i);
                        if (file.canRead() && file.canWrite()) {
                            mPathName = "/dev/ttyHSL" + i;
                            LogHelper.e("SerialPort", "4 canRead() and  canWrite()   mPathName == " + mPathName);
                            break;
                        }
                    }
                }
            }

            // ApplicationPort returns null when the native open fails. The getOutputStream call
            // then throws a NullPointerException, which only the final catch handles, so the
            // result is its generic text.
            mSerialPort = mApplication.getSerialPort(mPathName, mSpeed);
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            /* Create a receiving thread */
            mReadThread = new ReadThread();
            // Started only after both streams are assigned, because the loop exits at once if
            // mInputStream is still null.
            mReadThread.start();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            errMsg = "无效的串口参数";
        } catch (SecurityException e) {
            e.printStackTrace();
            errMsg = "无串口读写权限";
        } catch (IOException e) {
            e.printStackTrace();
            errMsg = "IO异常";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            errMsg = "串口参数不正确";
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "异常";
        }
        return errMsg;
    }

    /**
     * 开启串口：0 成功，
     * 1 InvalidParameterException，
     * 2 SecurityException，
     * 3 IOException，
     * 4 IllegalArgumentException，
     * -1 Exception
     *
     * @return int
     */
    public int openSerialPort() {
        // Starts at 2 because the SecurityException catch assigns nothing, so that case reports 2;
        // every other outcome overwrites it.
        int result = 2;
        try {
            if (mSpeed < 1) {
                mSpeed = 9600;
            }
            if (TextUtils.isEmpty(mPathName)) {
                // Same scan as open, except only /dev/ttyUSB0 to /dev/ttyUSB8 are tried before the
                // ttyHSL devices.
                for (int i = 0; i < 9; i++) {
                    File file = new File("/dev/ttyUSB" + i);
                    if (file.canRead() && file.canWrite()) {
                        mPathName = "/dev/ttyUSB" + i;
                        LogHelper.e("SerialPort", "3 canRead() and  canWrite()   mPathName == " + mPathName);
                        break;
                    }
                }

                if (TextUtils.isEmpty(mPathName)) {
                    for (int i = 0; i < 2; i++) {
                        File file = new File("/dev/ttyHSL" + i);
                        if (file.canRead() && file.canWrite()) {
                            mPathName = "/dev/ttyHSL" + i;
                            LogHelper.e("SerialPort", "4 canRead() and  canWrite()   mPathName == " + mPathName);
                            break;
                        }
                    }
                }
            }

            // A failed native open again surfaces through the final catch, here as -1.
            mSerialPort = mApplication.getSerialPort(mPathName, mSpeed);
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            /* Create a receiving thread */
            mReadThread = new ReadThread();
            mReadThread.start();
            result = 0;
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            result = 1;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            result = 3;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = 4;
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Opens the first listed path that is readable and writable, at speed. Beyond the documented
     * codes, it returns 7 for a null or empty list and 2 when no listed path qualifies. An
     * exception from one path's check is logged and the scan moves on.
     */
    public int openSerialPort(List<String> paths, int speed) {
        int result = 0;
        try {
            // Clears any earlier path, so a previous device is not reused when none of the new
            // paths qualifies.
            mPathName = "";
            this.mSpeed = speed;
            if (mSpeed < 1) {
                mSpeed = 9600;
            }
            if (null == paths || paths.size() == 0) {
                return 7;
            } else {
                for (int i = 0; i < paths.size(); i++) {
                    LogHelper.e(TAG, "item " + i + ":" + paths.get(i));
                    try {
                        File file = new File(paths.get(i));
                        if (file.canRead() && file.canWrite()) {
                            mPathName = paths.get(i);
                            LogHelper.e("SerialPort", "3 canRead() and  canWrite()   mPathName == " + mPathName);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (TextUtils.isEmpty(mPathName)) {
                return 2;
            }

            // An old ReadThread re-reads the shared mInputStream field on each pass. It is
            // therefore interrupted and given 50 ms to notice before the streams are replaced.
            if (mReadThread != null && mReadThread.isAlive()) {
                mReadThread.interrupt();
                mReadThread = null;
                SystemClock.sleep(50);
            }
            mSerialPort = mApplication.getSerialPort(mPathName, mSpeed);
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            /* Create a receiving thread */
            mReadThread = new ReadThread();
            mReadThread.start();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
            result = 1;
        } catch (SecurityException e) {
            e.printStackTrace();
            result = 2;
        } catch (IOException e) {
            e.printStackTrace();
            result = 3;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            result = 4;
        } catch (Exception e) {
            e.printStackTrace();
            result = -1;
        }
        return result;
    }

    /**
     * Releases the port but keeps mPortListener, mApplication and the handler, so an open method
     * can be called again. Returns 0, or -1 if closing threw.
     */
    public int closeSerial() {
        LogHelper.e("close", "closeSerial start");
        try {
            if (mReadThread != null && mReadThread.isAlive()) {
                mReadThread.interrupt();
            }
            mReadThread = null;

            LogHelper.e("close", "closeSerialPort start");
            if (mSerialPort != null) {
                mSerialPort.close();
                mOutputStream = null;
                mInputStream = null;
            }
            LogHelper.e("close", "closeSerialPort end");

            mSerialPort = null;
            if (mHandler != null) {
                // A null token removes every pending message, including undelivered data chunks
                // and any waiting timeout.
                mHandler.removeCallbacksAndMessages(null);
            }
            LogHelper.e("close", "close end");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * Full teardown: besides closing the port, it drops the listener, the ApplicationPort and the
     * handler. Afterwards no listener is notified, and the open methods fail once they reach the
     * now-null mApplication.
     */
    public int close() {
        LogHelper.e("close", "close start");
        try {
            if (mReadThread != null) {
                mReadThread.interrupt();
            }

            LogHelper.e("close", "closeSerialPort start");
            if (mSerialPort != null) {
                mSerialPort.close();
            }
            LogHelper.e("close", "closeSerialPort end");

            mPortListener = null;
            mSerialPort = null;
            mReadThread = null;
            mApplication = null;
            if (mHandler != null) {
                mHandler.removeCallbacks(null);
                mHandler = null;
            }
            LogHelper.e("close", "close end");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * 发送串口数据 或错误描述
     */
    public String sendData(byte[] data, int datalength) {
        // Returns null on success or an error text. datalength must not exceed data.length,
        // because the copy of the first datalength bytes happens outside the try.
        String errMsg;

        // A live ReadThread is the only test for an open port. After the thread ends on a read
        // error, sends are refused even though the port is still held.
        if (mReadThread != null && mReadThread.isAlive()) {
            byte[] bOutArray = new byte[datalength];
            System.arraycopy(data, 0, bOutArray, 0, datalength);
            try {
                mOutputStream.write(bOutArray);
                mOutputStream.flush();
                errMsg = null;
            } catch (IOException e) {
                e.printStackTrace();
                errMsg = "发送串口数据失败：" + e.getMessage();
            }
        } else {
            errMsg = "请先打开串口";
        }

        return errMsg;
    }

    /**
     * 发送串口数据 或对应错误码
     * 0  成功
     * 5  串口未开启
     * 6  异常
     */
    public int sendBuffData(byte[] data, int datalength) {
        // Same copy-and-write as sendData, but returns 0, 5 or 6. A successful write arms a
        // one-second timeout, so onFail follows unless some bytes arrive within that second.
        int result;

        if (mReadThread != null && mReadThread.isAlive()) {
            byte[] bOutArray = new byte[datalength];
            System.arraycopy(data, 0, bOutArray, 0, datalength);
            try {
                mOutputStream.write(bOutArray);
                mOutputStream.flush();
                result = 0;
                startTimer(1);
            } catch (IOException e) {
                e.printStackTrace();
                result = 6;
                LogHelper.e(TAG, "sendBuffData ee:" + e.toString());
            }
        } else {
            result = 5;
        }

        return result;
    }

    /**
     * Like the two-argument form, but the timeout is given in seconds; 3 arms a 3000 ms timeout.
     */
    public int sendBuffData(byte[] data, int datalength, int timeout) {
        int result;

        if (mReadThread != null && mReadThread.isAlive()) {
            byte[] bOutArray = new byte[datalength];
            System.arraycopy(data, 0, bOutArray, 0, datalength);
            try {
                mOutputStream.write(bOutArray);
                mOutputStream.flush();
                result = 0;
                startTimer(timeout);
            } catch (IOException e) {
                e.printStackTrace();
                result = 6;
                LogHelper.e(TAG, "sendBuffData ee:" + e.toString());
            }
        } else {
            result = 5;
        }

        return result;
    }

    /**
     * Posts one delayed timeout message per call, so repeated calls queue several and the first to
     * come due reports a timeout. Does nothing once close or removeTimerCallbacks has dropped the
     * handler.
     */
    public void startTimer(int timeSecond) {
        LogHelper.e(TAG, "startTimer" + timeSecond);
        if (mHandler != null) {
            // Seconds become milliseconds: 5 gives a 5000 ms delay.
            mHandler.sendEmptyMessageDelayed(TimerMessageWhat, timeSecond * 1000);
        }
    }

    /**
     * Removes all queued timeouts at once. ReadThread calls this from its own thread as soon as
     * any bytes arrive, so even a partial reply stops the timeout.
     */
    public void cancelTimer() {
        LogHelper.e(TAG, "cancelTimer");
        if (mHandler != null) {
            mHandler.removeMessages(TimerMessageWhat);
        }
    }

    /**
     * Removes pending timeouts, discards the handler and interrupts the reader. Only the
     * constructors create a handler, so afterwards no data or timeout is delivered and startTimer
     * and cancelTimer do nothing.
     */
    public void removeTimerCallbacks() {
        LogHelper.w(TAG, "removeTimerCallbacks");
        try {
            if (mHandler != null) {
                mHandler.removeMessages(TimerMessageWhat);
                mHandler.removeCallbacks(null);
                mHandler = null;
            }
            if (mReadThread != null) {
                mReadThread.interrupt();
                mReadThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loops until interrupted, posting each chunk read from mInputStream to the handler as a fresh
     * byte array; any exception ends the thread.
     */
    protected class ReadThread extends Thread {

        @Override
        public void run() {
            while (!isInterrupted()) {
                int size;
                try {
                    // Reads up to 1026 bytes at a time, so a longer reply arrives as several
                    // chunks, each its own onReceive call.
                    byte[] buffer = new byte[1026];
                    // The field is read anew on each pass, so once closeSerial has nulled it the
                    // loop ends here.
                    if (mInputStream == null) {
                        return;
                    }
                    size = mInputStream.read(buffer);
                    if (size > 0 && mHandler != null && !isInterrupted()) {
                        cancelTimer();
                        // Trims to the bytes actually read: a 12-byte read yields a 12-byte array.
                        byte[] validBuffer = new byte[size];
                        System.arraycopy(buffer, 0, validBuffer, 0, size);
                        Message msg = new Message();
                        msg.what = RECEIVE_PORT_DATA;
                        msg.obj = validBuffer;
                        Log.e(TAG, "readThreadID:" + Thread.currentThread());
                        mHandler.sendMessage(msg);
                    } else {
                        try {
                            // When nothing was read or delivery isn't possible, waits 100 ms
                            // before reading again instead of spinning.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // Sleep clears the interrupt flag when it throws, so the flag is set
                            // again. The RuntimeException is then caught below and ends the
                            // thread.
                            this.interrupt();
                            throw new RuntimeException(e);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogHelper.e(TAG, "ReadThread Exception:" + e.toString());
                    // Any failure stops reading for good; a new reader only comes from another
                    // open call.
                    return;
                }
            }
        }
    }

    /**
     * 返回打开串口设置的波特率
     *
     * @return int
     */
    public int getCurrentSpeed() {
        // Shows the 9600 replacement only after an open method has run.
        return mSpeed;
    }

    /**
     * After an open with no preset path, this is the auto-detected device, or still null or empty
     * if none qualified.
     */
    public String getPathName() {
        return mPathName;
    }
}

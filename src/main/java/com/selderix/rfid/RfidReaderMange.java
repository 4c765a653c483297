/*
 * Drives an RFID reader module over a USB serial port. Requests are framed as a fixed 4-byte
 * header, a CRC, a 2-byte big-endian length, a command type and subtype, then TLV fields. They go
 * out through SerialPortTool, and the serial listener reassembles, checks and dispatches the
 * replies. Each command method first records a code in currentCommand, and every result or failure
 * is posted under that code through MyHandler on the main looper to the CommandCallBack. Module
 * presence comes from a pogo sysfs property watched by a UEventObserver, and firmware update is a
 * reply-driven chain: handshake, device info, update request, 1024-byte packets, finish.
 * initialize or initializeT must run first, because results are dropped while mHandler is null.
 */
package com.selderix.rfid;

import android.content.Context;
import android.device.DeviceManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.UEventObserver;
import android.text.TextUtils;

import com.selderix.serial.utils.BytesUtil;
import com.selderix.serial.utils.SerialPortListener;
import com.selderix.serial.utils.SerialPortTool;
import com.selderix.utils.ByteUtil;
import com.selderix.utils.ConfigPrefsTool;
import com.selderix.utils.HandleOtgUtil;
import com.selderix.utils.LogHelper;
import com.selderix.utils.LogPath;
import com.selderix.utils.LogUtil;
import com.selderix.utils.SHA1Utils;
import com.selderix.utils.tlv.TLV;
import com.selderix.utils.tlv.TLVTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared object reached through getInstance; release() clears the static reference, so the
 * next getInstance() builds a fresh object with all fields back at their defaults.
 */
public class RfidReaderMange {

    private static final String TAG = RfidReaderMange.class.getSimpleName();
    private static RfidReaderMange instance;
    private Context mContext;
    /**
     * Handler what codes. onHandleMessage acts on MODULE_STATE, COMMAND_RESULT, OPEN_UPDATE_STATE,
     * SHAKE_HAND_STATE and SEND_DATA; the two module-version codes are only removed from the queue
     * when a version reply arrives.
     */
    private static final int RequestBatteryInfoWhat = 0x01;
    private static final int RequestBatteryInfoFail = 0x02;
    private static final int RequestBatteryInfoSuccess = 0x03;
    private static final int RequestBatteryInfoTimeOut = 0x04;
    private static final int OpenSerialPortWhat = 5;
    private static final int CloseSerialPortWhat = 8;
    private static final int ModuleStatusWhat = 7;
    private static final int RequestModuleVersionSuccess = 9;
    private static final int RequestModuleVersionFail = 10;
    private static final int RequestModuleVersionTimeOut = 11;
    private static final int OPERATE_PSAM_SUCCESS = 12;
    private static final int OPERATE_PSAM_FAIL = 13;
    private static final int OPEN_SERIAL_SUCCESS = 14;
    private static final int OPEN_SERIAL_FAIL = 15;
    private static final int CLOSE_SERIAL_SUCCESS = 16;
    private static final int CLOSE_SERIAL_FAIL = 17;
    private static final int COMMAND_RESULT = 18;//命令回复
    private static final int MODULE_STATE = 19;//模块状态回复
    private static final int SHAKE_HAND_STATE = 20;//握手状态
    private static final int OPEN_UPDATE_STATE = 21;//开始升级状态
    private static final int SEND_DATA = 22;//发送数据


    /**
     * Count of full 1024-byte chunks, set by initData as fileLength / 1024; for a 2500-byte file
     * this is 2, and the 452-byte remainder is sent as one extra, shorter packet by getData.
     */
    private int packageNumber;//分包数量
    /**
     * Running chunk index. getData increments it before the packet frame is built, so packet
     * numbers on the wire start at 1; it returns to 0 after the finish command is sent.
     */
    private int currentPackageNumber;
    private int fileLength;
    private boolean isSendingData;
    /**
     * Set by getData once the last chunk has been taken; onReceive reads it on each packet
     * acknowledgement to choose between sending the next packet and sending the finish command.
     */
    private boolean dataSendFinish;

    private boolean isInitialize;
    /**
     * Baud rate passed to openSerialPort for every candidate port.
     */
    private int defaultSpeed = 115200;
    private DeviceManager deviceManager;
    /**
     * Every reply must begin with these 4 bytes; onReceive throws away the whole buffered data
     * when they do not match.
     */
    private byte[] respMessageHeader = ByteUtil.hexString2Bytes("02699601");
    /**
     * Loop condition of ShakeHandThread; that loop also ends when the thread is interrupted, which
     * both the handshake reply and the SHAKE_HAND_STATE handler do.
     */
    private boolean isShakeHandOK;//握手是否成功


    private String enableOtgHost = "2";//开启主机模式
    private String disableOtgHost = "0";//关闭主机模式

    /**
     * Reassembly buffer for chunks arriving from the serial port. A chunk that would push the fill
     * past 1024 bytes makes arraycopy throw, and onReceive catches that and reports it as a
     * parsing failure.
     */
    private byte[] totalResponseDataBuff = new byte[1024];
    private byte[] responseDataBuff = new byte[0];
    /**
     * Payload length read from bytes 6 and 7 of the frame once at least 8 bytes are buffered.
     */
    private int responseDataLen = 0;
    /**
     * Number of bytes buffered so far for the current frame; reset to 0 after each full frame and
     * by resetData.
     */
    private int currentResponseLen = 0;
    private TLVTools mTLVTools = new TLVTools();
    /**
     * Created in initialize on the main looper and set to null by release; while it is null,
     * sendCommandMessage and sendModuleStateMessage drop their results silently.
     */
    private MyHandler mHandler;
    /**
     * 是否在打开模块
     */
    private boolean isOpenSerialIng;
    /**
     * 是否打开模块
     */
    private boolean isOpenSerial;
    /**
     * 打开串口的标志 1、0  连接下获取电量 ；-1，0 初始化
     */
    private int openSerialPortFlag = -1;
    /**
     * True after a failed open or a failed send, false after a successful open; exposed to callers
     * through isNeedOpenPort.
     */
    private boolean needOpenPort;
    /**
     * 是否主动获取电量
     */
    private boolean isStartActiveRequestBatteryInfo = false;
    private long intervalTime = 1000;//请求电池信息的时间间隔
    private int addErrorCount = 0;
    private boolean isNeedCloseSerialPort = false;
    private int batteryLevel = 0;
    //----------命令--------------

    private static final String getModuleVersionInfoRequestData = "02699601C62802000901";//获取模块版本
    /**
     * Prebuilt complete frames, header and CRC included, hex-decoded by sendCommand and written as
     * they are.
     */
    private static final String enableRFIDModuleRequestData = "026996010EB802001400";
    private static final String disableRFIDRequestData = "02699601CF7802001401";
    private static final String defaultRequestData = "02699601CEE802001501";//请求电池得电量
    private static final String openPsamCmd = "026996017A1906001300D0000101";//打开
    private static final String closePsamCmd = "0269960147D906001301D0000101";//关闭
    private static final String detectPsamCmd = "0269960103D906001302D0000101";//检测
    private static final String activePsamCmd = "026996014F0C16001308D0000101D1000101D2000101D3000101D4000101";//激活
    private static final String deactivePasmCmd = "026996018BD906001304D0000101";//失活
    private static final String rebootModuleRequestData = "02699601862902000902";//重启模块数据

    private boolean iFistGet = true;
    /**
     * When true, the battery percent is remapped by toTrans before it is reported.
     */
    private boolean isTrans = false;
    private ModuleStateListener moduleStateListener;
    /**
     * Last module state passed on to the listener; starts at 0 and is compared against in
     * changeModuleState to filter repeats.
     */
    private int lastModuleStatusVal;
    private UEventObserver uEventObserver;

    /**
     * Single receiver of all command results; addCommandCallBack replaces any earlier one.
     */
    private CommandCallBack commandCallBack;

    /**
     * Each command method sets currentCommand before sending, so every result, including a busy or
     * port failure raised inside sendCommand, carries its code; enableRFID uses 15.
     */
    public void enableRFID() {
        currentCommand = 15;
        sendCommand(enableRFIDModuleRequestData, "enableRFID", null);
    }

    public void disableRFID() {
        currentCommand = 16;
        sendCommand(disableRFIDRequestData, "disableRFID", null);
    }

    /**
     * The module answers with type 0x15, subtype 0x01, which onReceive turns into a
     * "percent,chargingFlag" value under code 18.
     */
    public void getBatteryInfo() {
        currentCommand = 18;
        sendCommand(defaultRequestData, "getBatteryInfo", null);
    }

    /**
     * Returns the model string once either initialize method has run, and an empty string before
     * that or after release.
     */
    public String getRfidModel() {
        if (isInitialize) {
            return "RFDT50";
        }
        return "";
    }

    public boolean isNeedOpenPort() {
        return needOpenPort;
    }

    /**
     * Update handshake. It reboots the module, reopens the port, schedules a 2-second fallback
     * message, then sends the handshake byte repeatedly until the thread is interrupted.
     */
    private class ShakeHandThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The reboot command goes out on the still-open port before openPortT runs again; the
            // 100 ms sleeps give the module time between the steps.
            rebootModuleT();
            SystemClock.sleep(100);
            // If the port fails to open, the thread ends without sending a handshake byte or
            // scheduling the fallback message, and no result is posted.
            int iret = openPortT();
            if (iret == 0) {
                SystemClock.sleep(100);
                currentCommand = 20;
                Message message = mHandler.obtainMessage();
                message.what = SHAKE_HAND_STATE;
                message.arg1 = -1;//此时模块还没接收到 shake 指令
                // When the handshake reply arrives first, its SHAKE_HAND_STATE message removes
                // this pending one; otherwise this message, with arg1 -1, only interrupts the
                // thread after 2 seconds.
                mHandler.sendMessageDelayed(message, 2000);
                // There is no delay between sends. Each sendCommand call sets and clears isSending
                // before it returns, so consecutive calls from this thread do not hit the busy
                // check.
                while (!isShakeHandOK && !isInterrupted()) {
                    sendCommand(null, "updateSE1", shakeHandCmd);
                }
            }
        }
    }

    private RfidReaderMange() {

    }

    /**
     * 百分比换算：20及以下为0，20到100之间按比例拉伸
     */
    private int toTrans(int percent) {
        // Remaps 21..100 onto 1..100: 60 gives round(40 * 1.25) = 50, 100 gives 100, and 21 gives
        // round(1.25) = 1. Values 0..20 become 0, and anything outside 0..100 is returned
        // unchanged.
        if (percent >= 0 && percent <= 20) {
            return 0;
        }
        if (percent > 20 && percent <= 100) {
            long round;
            try {
                round = Math.round((percent - 20) * 1.25);
            } catch (Exception e) {
                e.printStackTrace();
                return percent;
            }
            return (int) round;
        }
        return percent;
    }

    /**
     * Lazily creates the shared object on first call; the check and assignment are not
     * synchronized.
     */
    public static RfidReaderMange getInstance() {
        if (instance == null) {
            instance = new RfidReaderMange();
        }
        return instance;
    }

    /**
     * Stores the receiver that onHandleMessage calls with each CommandResult on the main thread.
     */
    public void addCommandCallBack(CommandCallBack commandCallBack) {
        this.commandCallBack = commandCallBack;
    }

    /**
     * A second call while initialized returns 0 without doing anything. If a port open is in
     * progress it returns 9, which getErrorMessage maps to "Device busy"; by then isInitialize is
     * already true, so a repeat call returns 0.
     */
    public int initialize(Context context) {
        try {
            LogPath.createDefaultFile(context);
            LogHelper.e(TAG, " initialize start:" + isInitialize);
            if (isInitialize) {
                return 0;
            }
            // Binding the handler to the main looper makes every listener and callback invocation
            // run on the main thread, whichever thread produced the result.
            mHandler = new MyHandler(this, context.getMainLooper());
            mContext = context;
            isInitialize = true;
            isSending = false;
            iFistGet = true;
            batteryLevel = 0;
            if (isOpenSerialIng) {
                return 9;
            }
            openSerialPortFlag = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Alternative setup that also creates the DeviceManager, but does not create the log folder or
     * touch openSerialPortFlag and iFistGet. isInitialize is set last, so an exception thrown
     * before that point leaves the object uninitialized.
     */
    public int initializeT(Context context) {
        try {
            LogHelper.e(TAG, " initialize start:" + isInitialize);
            if (isInitialize) {
                return 0;
            }
            mHandler = new MyHandler(this, context.getMainLooper());
            mContext = context;
            isSending = false;
            initDeviceManger();
            batteryLevel = 0;
            isInitialize = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Creates the shared DeviceManager on first use; the uevent callback calls this before each
     * property read.
     */
    private void initDeviceManger() {
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
    }

    /**
     * 检测rfid是否已经移除
     *
     * @return 0 模块已经插入 1，模块未插入
     */
    public int checkModuleState() {
        // Returns 0 when the pogo id property reads "0", 1 for any other value or an empty value,
        // -1 when the event node does not exist, and -2 on any Throwable. setModuleListener treats
        // the 0 result as isRemoved.
        try {
            File file = new File("/sys/devices/virtual/pogoid_event/pogoid_event/pogoid");
            if (file.exists()) {
                // Reads through a new DeviceManager rather than the shared field, so this works
                // before either initialize method has run.
                String pogoId = new DeviceManager().getSettingProperty("File-/sys/class/pogo/pogo_pin/pogo_id");
                String state = TextUtils.isEmpty(pogoId) ? "" : pogoId.trim();
                if (TextUtils.equals(state, "0")) {
                    return 0;
                }
                return 1;
            }
            return -1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * 获取Rfid模块状态，0：插入； 1；未插入
     */
    public void addModuleListener(ModuleStateListener moduleStateListener) {
        // The listener is stored in any case, but observation starts only if the event node
        // exists; without it no module state is ever reported.
        this.moduleStateListener = moduleStateListener;
        File file = new File("/sys/devices/virtual/pogoid_event/pogoid_event/pogoid");
        if (file.exists()) {
            setModuleListener();
        }
    }

    private void setModuleListener() {
        // The null check keeps a second call from registering another observer; the listener swap
        // above still takes effect.
        if (uEventObserver == null) {
            uEventObserver = new UEventObserver() {
                @Override
                public void onUEvent(UEvent event) {
                    // Runs on the observer's thread for each matching uevent; the event contents
                    // are ignored and the property is read again instead.
                    initDeviceManger();
                    String pogoId = deviceManager.getSettingProperty("File-/sys/class/pogo/pogo_pin/pogo_id");
                    String state = TextUtils.isEmpty(pogoId) ? "" : pogoId.trim();
                    boolean isRemoved = TextUtils.equals(state, "0");
                    callbackState(isRemoved);
                }
            };
            // Matches kernel uevents whose DEVPATH is the pogo event device.
            uEventObserver.startObserving("DEVPATH=/devices/virtual/pogoid_event/pogoid_event");
            //初始化并进行状态回调
            boolean isRemoved = checkModuleState() == 0;
            callbackState(isRemoved);
        }
    }

    /**
     * 回调状态，有Handler时经Handler转发，否则直接回调
     */
    private void callbackState(boolean isRemoved) {
        // With a handler, the state goes through changeModuleState's filter and reaches the
        // listener on the main thread. Without one, the listener is called directly on this thread
        // with no filtering. isRemoved true maps to 0, false to 1.
        if (mHandler != null) {
            changeModuleState(isRemoved ? 0 : 1);
        } else {
            if (moduleStateListener != null) {
                moduleStateListener.onModuleChange(isRemoved ? 0 : 1);
            }
        }
    }

    /**
     * States are 0 and 1 from the pogo property, 2 after a port opens, and 3 after a failed open
     * or invalid port. Repeats and the 1 to 3 change are dropped: with last 1, a 3 is ignored and
     * last stays 1, while with last 2, a 3 is sent and stored.
     */
    private void changeModuleState(int state) {
        if (lastModuleStatusVal != state && (lastModuleStatusVal != 1 || state != 3)) {//过滤不重要的切换
            lastModuleStatusVal = state;
            sendModuleStateMessage(state);
        }
    }

    /**
     * Created once in openPortT with the receive listener attached; closePortT leaves it in place,
     * so a later open reuses it.
     */
    private SerialPortTool mSerialPortTool;

    /**
     * Synchronized, and it also refuses with -1 while another open is flagged as in progress. It
     * returns the tool's result code, with 0 meaning opened.
     */
    public synchronized int openPortT() {
        if (mSerialPortTool == null) {
            mSerialPortTool = new SerialPortTool();
            mSerialPortTool.setOnListener(mSerialPortListener);
        }
        if (isOpenSerialIng) {
            LogHelper.e(TAG, "openPortT: 正在打开串口");
            return -1;
        }
        isOpenSerialIng = true;
        List<String> listPath = new ArrayList<>();
        // Candidate device paths /dev/ttyUSB0 through /dev/ttyUSB10, eleven in all, are handed to
        // the tool together.
        for (int i = 0; i < 11; i++) {
            listPath.add("/dev/ttyUSB" + i);
        }
        int iret = mSerialPortTool.openSerialPort(listPath, defaultSpeed);
        LogHelper.e(TAG, "openPort iret: " + iret);
        // Success reports module state 2 and failure state 3, both through changeModuleState and
        // its filter.
        if (iret == 0) {//打开成功
            isOpenSerial = true;
            needOpenPort = false;
            changeModuleState(2);
        } else {
            isOpenSerial = false;
            needOpenPort = true;
            changeModuleState(3);
        }
        // Cleared only after the open attempt returns, so initialize returns 9 for the whole time
        // the attempt runs.
        isOpenSerialIng = false;
        return iret;
    }

    /**
     * Returns 0 when no port tool was ever created; otherwise it returns the tool's close result.
     */
    public synchronized int closePortT() {
        if (mSerialPortTool == null) {
            return 0;
        }
        isOpenSerial = false;
        int iret = mSerialPortTool.closeSerial();
        LogHelper.e(TAG, "closePortT: " + iret);
        return iret;
    }

    /**
     * Single-byte handshake frame, sent raw rather than in the header/CRC frame format.
     */
    private static final byte[] shakeHandCmd = "C".getBytes();//升级握手指令

    /**
     * Busy flag set only around sendBuffData and cleared right after it returns, or by resetData;
     * it does not cover the wait for a reply.
     */
    private boolean isSending;

    /**
     * Code of the latest command, used as cmdCode for every result, including replies parsed later
     * in onReceive. Codes 1-8 are LED numbers, 9-14 PSAM, 15/16 enable/disable, 17 reboot, 18
     * battery, 19 version, 20 handshake, 21-23 update steps; getDeviceInfo leaves it unchanged.
     */
    private int currentCommand = -1;

    /**
     * Posts a module state change for delivery on the main thread; dropped when no handler exists.
     */
    private void sendModuleStateMessage(int state) {
        if (mHandler != null) {
            LogHelper.e(TAG, "callback module state");
            Message message = Message.obtain();
            message.what = MODULE_STATE;
            message.arg1 = state;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Wraps the result in a CommandResult for onHandleMessage; dropped when no handler exists, as
     * before initialize or after release.
     */
    private void sendCommandMessage(int cmd, int iResult, String value, String msg) {
        if (mHandler != null) {
            LogHelper.e(TAG, "callback command result");
            Message message = Message.obtain();
            CommandResult commandResult = new CommandResult();
            commandResult.cmdCode = cmd;
            commandResult.resultCode = iResult;
            commandResult.value = value;
            commandResult.errorMsg = msg;
            message.what = COMMAND_RESULT;
            message.obj = commandResult;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Sends one frame, given either as a hex string or as bytes. Send result 5 reports "not open"
     * and leaves the module state alone; any other non-zero result also pushes module state 3.
     * Both cases set needOpenPort.
     */
    private void sendCommand(String data, String callBackMsg, byte[] bData) {
        // A busy sender gets an immediate -1 result under the current code and nothing is written.
        if (isSending) {
            LogHelper.e(TAG, "sendCommand: 有其他指令正在发送...");
            sendCommandMessage(currentCommand, -1, null, "Other instructions are being sent");
            return;
        }
        int iret;
        // A non-empty hex string overrides bData; the handshake and update frames arrive as bytes
        // with data null.
        if (!TextUtils.isEmpty(data)) {
            bData = ByteUtil.hexString2Bytes(data);
        }
        LogHelper.e(TAG, "sendCommand: " + bData[0] + " " + bData.length);
        isSending = true;
        if (mSerialPortTool == null) {
            isSending = false;
            sendCommandMessage(currentCommand, -1, null, "The serial port is not open");
            return;
        }
        // The result callbacks below report only write failures; a successful write produces no
        // result here, and the outcome comes later from onReceive.
        iret = mSerialPortTool.sendBuffData(bData, bData.length);
        LogHelper.e(TAG, callBackMsg + ":" + iret);
        isSending = false;
        if (iret != 0) {
            needOpenPort = true;
            if (iret == 5) {
                sendCommandMessage(currentCommand, -1, null, "The serial port is not open");
            } else {
                changeModuleState(3);
                sendCommandMessage(currentCommand, -1, null, "The serial port is invalid");
            }
        }
    }

    /**
     * No isOpenPsam check here, since a successful reply to this code is what sets that flag.
     */
    public void openPSAMT() {
        currentCommand = 9;
        sendCommand(openPsamCmd, "openPSAMT", null);
    }

    private boolean isOpenPsam;

    /**
     * While the PSAM flag is clear this returns after logging, with no callback, so the caller
     * gets no result at all.
     */
    public void detectPSAMT() {
        currentCommand = 10;
        if (!isOpenPsam) {
            LogHelper.e(TAG, "detectPSAMT: psam 未打开");
            return;
        }
        sendCommand(detectPsamCmd, "detectPSAMT", null);
    }

    public void activePSAMT() {
        currentCommand = 11;
        if (!isOpenPsam) {
            LogHelper.e(TAG, "detectPSAMT: psam 未打开");
            return;
        }
        sendCommand(activePsamCmd, "activePSAMT", null);
    }

    public void deActivePSAMT() {
        currentCommand = 13;
        if (!isOpenPsam) {
            LogHelper.e(TAG, "detectPSAMT: psam 未打开");
            return;
        }
        sendCommand(deactivePasmCmd, "deActivePSAMT", null);
    }

    /**
     * num and APDU are framed by SE_APDU, hex-encoded, then decoded again inside sendCommand; the
     * reply of type 0x13/0x05 is returned as hex.
     */
    public void sendAPDUCmd(byte num, byte[] APDU) {
        currentCommand = 12;
        if (!isOpenPsam) {
            LogHelper.e(TAG, "detectPSAMT: psam 未打开");
            return;
        }
        String data = BytesUtil.bytes2HexString(SE_APDU(num, APDU));
        sendCommand(data, "sendAPDUCmd", null);
    }

    public void closePSAMT() {
        currentCommand = 14;
        if (!isOpenPsam) {
            LogHelper.e(TAG, "detectPSAMT: psam 未打开");
            return;
        }
        sendCommand(closePsamCmd, "closePSAMT", null);
    }


    /**
     * 控制灯
     *
     * @param ledNum   灯号
     * @param onOrOFF  0x00：关闭 0x01：开启 0x02：翻转
     */
    public void controlLed(byte ledNum, byte onOrOFF) {
        // Valid LED numbers are 1 to 8; anything else returns without a callback. The LED number
        // itself becomes currentCommand, so the result code tells which LED answered.
        if (ledNum <= 0 || ledNum >= 9) {//灯号1-8
            return;
        }
        currentCommand = ledNum;
        byte[] messageHeaderBytes = BytesUtil.hexString2Bytes("02699601");
        byte[] messageDataBytes = BytesUtil.hexString2Bytes("0A000600");
        // Each TLV is a tag byte, a 2-byte length of 1, and a 1-byte value.
        byte[] tlv_D0 = {(byte) 0xD0, 0, 1, ledNum};//灯号
        byte[] tlv_D2 = {(byte) 0xD2, 0, 1, onOrOFF};//动作：0x00：关闭 0x01：开启 0x02：翻转

        byte[] tlvByte_2 = new byte[tlv_D0.length + tlv_D2.length];
        System.arraycopy(tlv_D0, 0, tlvByte_2, 0, 4);
        System.arraycopy(tlv_D2, 0, tlvByte_2, 4, 4);

        int dataLength = messageDataBytes.length + tlvByte_2.length;
        byte[] dataBytes = new byte[dataLength];
        System.arraycopy(messageDataBytes, 0, dataBytes, 0, messageDataBytes.length);
        System.arraycopy(tlvByte_2, 0, dataBytes, messageDataBytes.length, tlvByte_2.length);
        //获取数据区CRC
        String CRC_Response = BytesUtil.CrcCall(dataBytes);
        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);
        // The CRC covers only dataBytes and is placed right after the header. With the 2-byte CRC
        // that onReceive expects, the frame is 4 + 2 + 12 = 18 bytes.
        int length = messageHeaderBytes.length + CRC_Response_Bytes.length + dataBytes.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeaderBytes, 0, requestDataBuff, 0, messageHeaderBytes.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeaderBytes.length, CRC_Response_Bytes.length);
        System.arraycopy(dataBytes, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length, dataBytes.length);

        LogHelper.e(TAG, "Led requestDataBuff:" + BytesUtil.bytes2HexString(requestDataBuff));
        // Encoded to hex only because sendCommand takes hex text; it is decoded back to the same
        // bytes before writing.
        sendCommand(BytesUtil.bytes2HexString(requestDataBuff), "controlLed", null);
    }


    /**
     * Also the first step of ShakeHandThread, which sends it before reopening the port.
     */
    public void rebootModuleT() {
        currentCommand = 17;
        sendCommand(rebootModuleRequestData, "rebootModuleT", null);
    }

    /**
     * The reply of type 0x09/0x01 carries the version in TLV D0, and onReceive returns it decoded
     * from hex into a String.
     */
    public void getModuleInfo() {
        currentCommand = 19;
        sendCommand(getModuleVersionInfoRequestData, "getModuleInfo", null);
    }

    /**
     * Reads the whole file into memory in 1024-byte reads. Returns null when the file is missing
     * or a read throws.
     */
    public byte[] readSEFileData(String fileName) {
        File readFile = new File(fileName);
        if (!readFile.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            fileInputStream = new FileInputStream(readFile);
            bos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int byteRead = 0;
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, byteRead);
            }
            byte[] data = bos.toByteArray();
            LogHelper.e(TAG, "readSEFileData: 文件读取成功");
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private ShakeHandThread shakeHandThread;

    private byte[] mSEFileDataBuff;

    /**
     * 更新
     *
     * @param fileName 升级文件路径
     */
    public synchronized void updateSE(String fileName) {
        // The file contents stay in mSEFileDataBuff for the entire update, because openUpdateSe,
        // getData and initData all read from it.
        mSEFileDataBuff = readSEFileData(fileName);
        if (mSEFileDataBuff == null) {
            LogHelper.e(TAG, "updateSE: 文件读取失败");
            return;
        }
        // Package counts must be set before the handshake, since the packet chain reads them as
        // soon as replies arrive.
        initData();
        handShake();

    }

    /**
     * Starts a new handshake thread on each call; the thread reference is replaced, and only the
     * newest one is interrupted by the reply and handler code.
     */
    public void handShake() {
        shakeHandThread = new ShakeHandThread();
        shakeHandThread.start();
    }

    public void openUpdateSe() {
        // Called when the module answers the device-info request (type 0xB0, subtype 0x00). The
        // module's 0xB0/0x01 reply to this request schedules the first data packet.
        LogHelper.e(TAG, "openUpdateSe: 发送更新指令" + mSEFileDataBuff.length);
        currentCommand = 21;
        sendCommand(null, "updateSE2", deviceUpdate_request(mSEFileDataBuff));
    }

    /**
     * 读取文件，发送命令
     */
    private void translateFileData() {
        // getData advances currentPackageNumber before the frame is built. On the first call,
        // bytes 0..1023 are sent with packet number 1.
        LogHelper.e(TAG, "translateFileData: 发送数据" + currentPackageNumber);
        currentCommand = 22;
        byte[] seDownloadData = getData();
        LogHelper.e(TAG, "translateFileData: " + seDownloadData.length + " " + currentPackageNumber);
        sendCommand(null, "downloadFileData", seDownloadStart_request(currentPackageNumber, seDownloadData));
    }

    /**
     * 更新完，发送结束
     */
    private void dataTranslateFinish() {
        // Code 23. The module's 0xB0/0x03 reply to this frame is only logged, and no result is
        // posted for it.
        LogHelper.e(TAG, "dataTranslateFinish:发送结束更新指令 ");
        currentCommand = 23;
        sendCommand(null, "dataTranslateFinish", seDownloadFinish_request());
    }

    private void initData() {
        // Reads mSEFileDataBuff, so it needs a prior successful updateSE; the OPEN_UPDATE_STATE
        // handler also calls it.
        fileLength = mSEFileDataBuff.length;
        packageNumber = fileLength / 1024;
    }

    /**
     * Trace for 2500 bytes: calls 1 and 2 return 1024 bytes with dataSendFinish false, and call 3
     * returns the last 452 bytes with it true. For 2048 bytes, call 2 already sets it true because
     * 2048 == 1024 * 2.
     */
    private byte[] getData() {
        byte[] seDownloadData = null;
        if (currentPackageNumber < packageNumber) {
            seDownloadData = new byte[1024];
            dataSendFinish = false;
            System.arraycopy(mSEFileDataBuff, 1024 * currentPackageNumber, seDownloadData, 0, 1024);
            currentPackageNumber++;
            dataSendFinish = fileLength == 1024 * currentPackageNumber;
        } else {
            dataSendFinish = true;
            if (fileLength - 1024 * currentPackageNumber != 0) {//批量取完之后，剩余部分
                int length = fileLength - 1024 * currentPackageNumber;
                seDownloadData = new byte[length];
                System.arraycopy(mSEFileDataBuff, 1024 * currentPackageNumber, seDownloadData, 0, length);
                currentPackageNumber++;
            }
        }
        return seDownloadData;
    }

    /**
     * Sends the 0xB0/0x00 frame; its reply makes onReceive call openUpdateSe, which starts the
     * transfer. currentCommand is not changed here.
     */
    public void getDeviceInfo() {
        LogHelper.e(TAG, "getDeviceInfo: 发送获取信息指令");
        sendCommand(null, "getDeviceInfo", deviceInfo_request());
    }

    /**
     * Called by SerialPortTool with each received chunk. It rebuilds one frame at a time in
     * totalResponseDataBuff, then validates the header, length and CRC and dispatches on command
     * type and subtype.
     */
    private SerialPortListener mSerialPortListener = new SerialPortListener() {
        @Override
        public void onReceive(byte[] responseData) {
            try {
                printCycleLog(LogHelper.Level_W, TAG, ">>receive start: " + ByteUtil.bytes2HexString(responseData));
                // Appends the chunk after the bytes already buffered, so one frame split over
                // several reads is joined before parsing.
                System.arraycopy(responseData, 0, totalResponseDataBuff, currentResponseLen, responseData.length);
                currentResponseLen = currentResponseLen + responseData.length;
                printCycleLog(LogHelper.Level_E, TAG, "currentResponseLen:" + currentResponseLen);
                // Frame layout: 4-byte header, 2-byte CRC, 2-byte big-endian length, then that
                // many data bytes. Below 8 bytes the length is not yet known, so the partial data
                // is kept until the next chunk arrives.
                if (currentResponseLen < 8) {
                    printCycleLog(LogHelper.Level_E, TAG, "The returned data length is invalid 8");
                    return;
                }

                byte[] dataLenBytes = new byte[2];
                byte[] headerBuff = new byte[4];
                System.arraycopy(totalResponseDataBuff, 0, headerBuff, 0, headerBuff.length);
                printCycleLog(LogHelper.Level_E, TAG, "respMessageHeader:" + ByteUtil.bytes2HexString(headerBuff));
                // Only the first 4 buffered bytes are compared; a mismatch discards everything
                // buffered and reports -1.
                if (ByteUtil.comparabytes(respMessageHeader, headerBuff, headerBuff.length) != 0) {
                    resetData();
                    sendCommandMessage(currentCommand, -1, null, "The header returned is not valid");
                    return;
                }
                if (currentResponseLen >= 8) {

                    // The length field sits right after the CRC at offsets 6 and 7 and counts only
                    // the payload that follows it.
                    System.arraycopy(totalResponseDataBuff, 6, dataLenBytes, 0, dataLenBytes.length);
                    printCycleLog(LogHelper.Level_E, TAG, "dataLenBuff>=8: " + ByteUtil.bytes2HexString(dataLenBytes));
                    responseDataLen = ByteUtil.bigEndianConvertToInt(dataLenBytes, dataLenBytes.length);
                    printCycleLog(LogHelper.Level_E, TAG, "responseDataLen: " + responseDataLen);
                }
                printCycleLog(LogHelper.Level_E, TAG, "currentResponseLen  Start: " + currentResponseLen);
                // Example: a length field of 0x0006 needs 14 buffered bytes before parsing. With
                // fewer, the bytes stay buffered for the next chunk.
                if (currentResponseLen < responseDataLen + 8) {
                    printCycleLog(LogHelper.Level_E, TAG, "The length of the returned data is incorrect");
                    return;
                }

                // The payload starts at offset 8, right after header, CRC and length.
                responseDataBuff = new byte[responseDataLen];
                System.arraycopy(totalResponseDataBuff, 8, responseDataBuff, 0, responseDataBuff.length);
                printCycleLog(LogHelper.Level_E, TAG, "responseDataBuff: " + ByteUtil.bytes2HexString(responseDataBuff));
                //接收CRC 进行校验
                byte[] STXBuff = new byte[4];
                //作为CRC值对比使用
                byte[] CRCBuff = new byte[2];
                System.arraycopy(totalResponseDataBuff, 0, STXBuff, 0, STXBuff.length);
                printCycleLog(LogHelper.Level_E, TAG, "STXBuff: " + ByteUtil.bytes2HexString(STXBuff));
                //提取CRC
                System.arraycopy(totalResponseDataBuff, 4, CRCBuff, 0, CRCBuff.length);
                printCycleLog(LogHelper.Level_E, TAG, "CRCBuff: " + ByteUtil.bytes2HexString(CRCBuff));
                //获取data区域
                byte[] CRCResouceBuff = new byte[responseDataBuff.length + 2];
                System.arraycopy(dataLenBytes, 0, CRCResouceBuff, 0, dataLenBytes.length);
                System.arraycopy(responseDataBuff, 0, CRCResouceBuff, 2, responseDataBuff.length);
                printCycleLog(LogHelper.Level_E, TAG, "CRCResouceBuff:" + ByteUtil.bytes2HexString(CRCResouceBuff));
                //获取data区CRC
                String CRC_Response = ByteUtil.CrcCall(CRCResouceBuff);
                byte[] ComparaBuff = ByteUtil.hexString2Bytes(CRC_Response);
                if (ByteUtil.comparabytes(CRCBuff, ComparaBuff, CRCBuff.length) != 0) {
                    resetData();
                    printCycleLog(LogHelper.Level_E, TAG, "CRC校验失败");
                    sendCommandMessage(currentCommand, -1, null, "CRC validation failed");
                    return;
                }

                byte[] CommandTypeBuff = new byte[1];
                byte[] CommandSubTypeBuff = new byte[1];
                byte[] ResultCodeBuff = new byte[2];
                int tempLength = 4;
                // Payload layout is command type, subtype, then a 2-byte result code; the rest is
                // content. A length of 6 leaves 2 content bytes.
                int contenSize = responseDataLen - tempLength;
                byte[] contentDataBuff = new byte[contenSize];

                System.arraycopy(responseDataBuff, 0, CommandTypeBuff, 0, CommandTypeBuff.length);//command
                System.arraycopy(responseDataBuff, 1, CommandSubTypeBuff, 0, CommandSubTypeBuff.length);//子command
                System.arraycopy(responseDataBuff, 2, ResultCodeBuff, 0, ResultCodeBuff.length);//响应码
                System.arraycopy(responseDataBuff, 4, contentDataBuff, 0, contentDataBuff.length);
                // The buffer is cleared as soon as one frame is taken, so any bytes after that
                // frame in the same chunk are dropped with it.
                Arrays.fill(totalResponseDataBuff, (byte) 0);
                currentResponseLen = 0;
                responseDataBuff = new byte[0];
                // Any non-zero result code fails the command, and only its second byte is passed
                // on as resultCode.
                if (ResultCodeBuff[0] != 0x00 || ResultCodeBuff[1] != 0x00) {
                    resetData();
                    printCycleLog(LogHelper.Level_E, TAG, "数据响应失败");
                    sendCommandMessage(currentCommand, ResultCodeBuff[1], null, "Data response failed");
                    return;
                }
                LogHelper.e(TAG, "onReceive: " + currentCommand);
                // Handshake reply. The sending thread is interrupted, and SHAKE_HAND_STATE with
                // arg1 0 is posted after 100 ms, where the handler goes on to request device info.
                if (CommandTypeBuff[0] == 0x00 && CommandSubTypeBuff[0] == 0x00) {//握手
                    if (shakeHandThread != null && shakeHandThread.isAlive()) {
                        shakeHandThread.interrupt();
                    }
                    LogHelper.e(TAG, "onReceive: " + currentCommand + "  shake hand ok");
                    Message msg = mHandler.obtainMessage();
                    msg.what = SHAKE_HAND_STATE;
                    msg.arg1 = 0;
                    mHandler.sendMessageDelayed(msg, 100);
                } else if (CommandTypeBuff[0] == (byte) 0xB0) {//升级操作
                    if (CommandSubTypeBuff[0] == 0x01) {
                        mHandler.sendEmptyMessageDelayed(SEND_DATA, 100);
                    } else if (CommandSubTypeBuff[0] == 0x02) {
                        // The counter is reset right after the finish frame goes out, so a later
                        // update starts numbering from the beginning.
                        if (dataSendFinish) {
                            dataTranslateFinish();
                            dataSendFinish = false;
                            currentPackageNumber = 0;
                        } else {
                            mHandler.sendEmptyMessageDelayed(SEND_DATA, 100);

                        }
                    } else if (CommandSubTypeBuff[0] == 0x03) {
                        LogHelper.e(TAG, "onReceive: 升级完成。。。。。。。。。。。。");
                    } else if (CommandSubTypeBuff[0] == 0x00) {
                        openUpdateSe();
                    }
                } else if (CommandTypeBuff[0] == 0x15 && CommandSubTypeBuff[0] == 0x01) {//电池信息应答数据
                    String reponseData = ByteUtil.bytes2HexString(contentDataBuff);
                    printCycleLog(LogHelper.Level_E, TAG, "电池信息应答数据:" + reponseData);
                    List<TLV> tlvList = mTLVTools.unpack(reponseData);//解析为tlv数据
                    if (tlvList != null && tlvList.size() > 0) {//获取D2-充电状态  D0-电量
                        String tlvD0 = mTLVTools.TLV_Find("D0", reponseData);
                        String tlvD2 = mTLVTools.TLV_Find("D2", reponseData);
                        LogHelper.e(TAG, "DO:" + tlvD0 + "\nD2:" + tlvD2);
                        boolean isCharging;
                        // D2 equal to 1 means charging; a missing D2 counts as not charging.
                        if (!TextUtils.isEmpty(tlvD2)) {
                            byte[] tlvD2Byte = ByteUtil.hexString2Bytes(tlvD2);
                            int tlvD2Int = ByteUtil.bigEndianConvertToInt(tlvD2Byte, tlvD2Byte.length);
                            isCharging = tlvD2Int == 1;
                            printCycleLog(LogHelper.Level_E, TAG, "==tlvD2Int:" + tlvD2Int + "\n" + "isCharging:" + (isCharging ? "dcin" : "dcout"));
                        } else {
                            isCharging = false;
                        }

                        // batteryLevel keeps its previous value when the reply has no D0 tag.
                        if (!TextUtils.isEmpty(tlvD0)) {
                            byte[] tlvD0byte = ByteUtil.hexString2Bytes(tlvD0);
                            int tlvD0Int = ByteUtil.bigEndianConvertToInt(tlvD0byte, tlvD0byte.length);
                            batteryLevel = convertPower(tlvD0Int, isCharging);
                            printCycleLog(LogHelper.Level_E, TAG, "tlvD0Int:" + tlvD0Int + "==电量:" + batteryLevel);
                        }
                        resetData();
                        if (mHandler != null) {
                            Map<String, Object> map = new HashMap<>();
                            int percent = batteryLevel;
                            if (isTrans) {
                                percent = toTrans(percent);
                            }
                            map.put("BatteryLevel", percent);
                            map.put("BatteryStatus", isCharging ? 0 : 1);//0代表充电，1代表未充电
                            int chargingFlag = isCharging ? 0 : 1;//充电标志，0:dcin  1:dcout
                            // Example: level 50 while charging gives the value "50,0", and 50
                            // while not charging gives "50,1".
                            sendCommandMessage(currentCommand, 0, percent + "," + chargingFlag, null);
                        }
                    } else {//应答无效
                        // A battery reply with no parsable TLVs is dropped after clearing state,
                        // and no result is posted.
                        resetData();
                        printCycleLog(LogHelper.Level_E, TAG, "数据格式错误 end：" + reponseData);
                    }
                } else if (CommandTypeBuff[0] == 0x09 && CommandSubTypeBuff[0] == 0x01) {//模块版本应答数据
                    String reponseData = ByteUtil.bytes2HexString(contentDataBuff);
                    LogUtil.printLog(LogHelper.Level_E, TAG, "模块版本应答数据:" + reponseData);
                    List<TLV> tlvList = mTLVTools.unpack(reponseData);//解析为tlv数据
                    // A version reply with no parsable TLVs posts no result.
                    if (tlvList != null && tlvList.size() > 0) {
                        String tlvD0 = mTLVTools.TLV_Find("D0", reponseData);
                        LogUtil.printLog(LogHelper.Level_W, TAG, "Module Ver:" + tlvD0);
                        if (mHandler != null) {
                            mHandler.removeMessages(RequestModuleVersionFail);
                            mHandler.removeMessages(RequestModuleVersionTimeOut);
                        }
                        // The D0 hex is turned back into bytes and then into a String with the
                        // platform charset; an absent D0 gives an empty value.
                        sendCommandMessage(currentCommand, 0, TextUtils.isEmpty(tlvD0) ? "" : new String(ByteUtil.hexString2Bytes(tlvD0)), null);
                    }
                } else if (CommandTypeBuff[0] == 0x13 && CommandSubTypeBuff[0] == 0x08) {
                    String reponseData = ByteUtil.bytes2HexString(contentDataBuff);
                    printCycleLog(LogHelper.Level_E, TAG, "激活:" + reponseData);
                    //跳过TLV的标签和长度
                    String response = reponseData.substring(6);
                    sendCommandMessage(currentCommand, 0, response, null);
                } else if (CommandTypeBuff[0] == 0x13 && CommandSubTypeBuff[0] == 0x05) {
                    LogHelper.e(TAG, "onReceive: 5");
                    String reponseData = ByteUtil.bytes2HexString(contentDataBuff);
                    printCycleLog(LogHelper.Level_E, TAG, "传输:" + reponseData);
                    String response = reponseData.substring(6);
                    sendCommandMessage(currentCommand, 0, response, null);
                } else {
                    // Any other successful reply is reported with no value. isOpenPsam is set only
                    // when the pending command is 9 (openPSAMT) and cleared when it is 14
                    // (closePSAMT); the other PSAM calls refuse to send while it is clear.
                    if (currentCommand == 9) {
                        isOpenPsam = true;
                    } else if (currentCommand == 14) {
                        isOpenPsam = false;
                    }
                    sendCommandMessage(currentCommand, 0, null, null);
                }
            } catch (Exception e) {
                // Any exception during parsing, such as an out-of-range copy from a bad length,
                // clears the buffer and reports -1.
                e.printStackTrace();
                printCycleLog(LogHelper.Level_E, TAG, "Serial Receive  数据格式错误：" + e.toString());
                resetData();
                sendCommandMessage(currentCommand, -1, null, "An exception occurred in the parsing instruction");
            }
        }

        /**
         * 串口请求失败
         * @param state 失败原因
         * @param path 串口名
         */
        @Override
        public void onFail(String state, String path) {
            // Every failure from the serial tool is reported as "time out" under the current code,
            // whatever state string it carries.
            LogHelper.e(TAG, "SerialPort receive:" + state + "==" + path);
            resetData();
            sendCommandMessage(currentCommand, -1, null, "time out");
        }
    };

    /**
     * Runs on the main looper for every message MyHandler receives; unknown what codes are
     * ignored.
     */
    private void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MODULE_STATE:
                if (moduleStateListener != null) {
                    moduleStateListener.onModuleChange(msg.arg1);
                }
                break;
            case COMMAND_RESULT:
                if (commandCallBack != null) {
                    CommandResult commandResult = (CommandResult) msg.obj;
                    commandCallBack.onCommandResult(commandResult.cmdCode, commandResult.resultCode, commandResult.value, commandResult.errorMsg);
                }
                break;
            case OPEN_UPDATE_STATE:
                // arg1 0 recomputes the package count from the loaded file and requests device
                // info; any other value only logs.
                int iResultUpdate = msg.arg1;
                if (iResultUpdate == 0) {
                    initData();
                    getDeviceInfo();
                } else {
                    LogHelper.e(TAG, "onHandleMessage: 开启更新状态失败");
                }
                break;
            case SHAKE_HAND_STATE:
                // arg1 -1 comes from the 2-second fallback and 0 from the handshake reply. Both
                // interrupt the thread, but only 0 removes the pending fallback and continues with
                // getDeviceInfo. If the reply comes at 500 ms, the 0 message at 600 ms cancels the
                // one due at 2000 ms.
                int iResultShakeHand = msg.arg1;
                if (shakeHandThread != null && shakeHandThread.isAlive()) {
                    shakeHandThread.interrupt();
                }
                if (iResultShakeHand == -1) {
                } else {
                    mHandler.removeMessages(SHAKE_HAND_STATE);
                    getDeviceInfo();
                    //握手成功
                }
                break;
            case SEND_DATA:
                // Each SEND_DATA sends exactly one packet; the next one is scheduled only when the
                // module acknowledges this one.
                translateFileData();
                break;
        }
    }

    /**
     * Holds the manager through a WeakReference, so queued messages do not by themselves keep it
     * reachable; once it is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RfidReaderMange> mRfidReaderMangeWR;

        public MyHandler(RfidReaderMange rfidReaderMange, Looper looper) {
            super(looper);
            mRfidReaderMangeWR = new WeakReference<>(rfidReaderMange);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mRfidReaderMangeWR.get() != null) {
                mRfidReaderMangeWR.get().onHandleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Drops any partly received frame and clears the busy flag; called on every parse failure, on
     * serial failures, after battery replies, and by release.
     */
    private void resetData() {
        Arrays.fill(totalResponseDataBuff, (byte) 0);
        currentResponseLen = 0;
        responseDataBuff = new byte[0];
        isSending = false;
    }

    /**
     * Returns -1 until openPortT has created the port tool.
     */
    public int getCurrentSpeed() {
        if (mSerialPortTool != null) {
            return mSerialPortTool.getCurrentSpeed();
        }
        return -1;
    }

    /**
     * Returns an empty string until openPortT has created the port tool.
     */
    public String getCurrentPathName() {
        if (mSerialPortTool != null) {
            return mSerialPortTool.getPathName();
        }
        return "";
    }

    /**
     * Frame: header, CRC over the length and body, length 2, body 0xB0 0x00. With a 2-byte CRC
     * that is 4 + 2 + 2 + 2 = 10 bytes.
     */
    public byte[] deviceInfo_request() {
        byte[] messageHeaderBytes = BytesUtil.hexString2Bytes("02699601");
        byte[] commandType = new byte[]{(byte) 0xB0};
        byte[] commandSubType = new byte[]{0x00};
        byte[] tlvByte_1 = new byte[2];
        System.arraycopy(commandType, 0, tlvByte_1, 0, commandType.length);
        System.arraycopy(commandSubType, 0, tlvByte_1, commandType.length, commandSubType.length);

        int commandLength = tlvByte_1.length;
        byte[] commandLengthBuff = BytesUtil.bigEndianConvert(commandLength, 2);

        byte[] dataBytesResponse = new byte[commandLengthBuff.length + tlvByte_1.length];
        System.arraycopy(commandLengthBuff, 0, dataBytesResponse, 0, commandLengthBuff.length);
        System.arraycopy(tlvByte_1, 0, dataBytesResponse, commandLengthBuff.length, tlvByte_1.length);
        //获取数据区CRC
        String CRC_Response = BytesUtil.CrcCall(dataBytesResponse);
        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);

        int length = messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length + tlvByte_1.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeaderBytes, 0, requestDataBuff, 0, messageHeaderBytes.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeaderBytes.length, CRC_Response_Bytes.length);
        System.arraycopy(commandLengthBuff, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length, commandLengthBuff.length);
        System.arraycopy(tlvByte_1, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length, tlvByte_1.length);

        return requestDataBuff;
    }

    /**
     * Body is 0xB0 0x01 followed by TLVs D0 (upgrade id), D1 (4-byte big-endian file size) and D2
     * (digest from SHA1Utils.makeSHA256). Each TLV is tag, 2-byte length, value.
     */
    private byte[] deviceUpdate_request(byte[] bData) {
        LogHelper.e(TAG, "deviceUpdate_request: fileData length=" + bData.length);
        byte[] messageHeader = BytesUtil.hexString2Bytes("02699601");
        byte[] commandType = new byte[]{(byte) 0xB0};
        byte[] commandSubType = new byte[]{0x01};

        byte[] tlvTag = new byte[]{(byte) 0xD0};

        // The upgrade id is a single space, so the D0 TLV is 1 + 2 + 1 = 4 bytes.
        byte[] upgradeId = " ".getBytes();
        byte[] upgradeIdLengthBuff = BytesUtil.bigEndianConvert(upgradeId.length, 2);
        byte[] upgradeIdTLV = new byte[1 + upgradeIdLengthBuff.length + upgradeId.length];
        System.arraycopy(tlvTag, 0, upgradeIdTLV, 0, tlvTag.length);
        System.arraycopy(upgradeIdLengthBuff, 0, upgradeIdTLV, tlvTag.length, upgradeIdLengthBuff.length);
        System.arraycopy(upgradeId, 0, upgradeIdTLV, tlvTag.length + upgradeIdLengthBuff.length, upgradeId.length);

        tlvTag = new byte[]{(byte) 0xD1};
        // For a 2500-byte file the D1 value is 00 00 09 C4, making a 7-byte TLV.
        byte[] fileLength = BytesUtil.bigEndianConvert(bData.length, 4);
        byte[] fileLengthBuff = BytesUtil.bigEndianConvert(fileLength.length, 2);
        byte[] fileLengthTLV = new byte[1 + fileLengthBuff.length + fileLength.length];
        System.arraycopy(tlvTag, 0, fileLengthTLV, 0, tlvTag.length);
        System.arraycopy(fileLengthBuff, 0, fileLengthTLV, tlvTag.length, fileLengthBuff.length);
        System.arraycopy(fileLength, 0, fileLengthTLV, tlvTag.length + fileLengthBuff.length, fileLength.length);

        tlvTag = new byte[]{(byte) 0xD2};
        byte[] fileCheck = SHA1Utils.makeSHA256(bData);
        byte[] fileCheckLengthBuff = BytesUtil.bigEndianConvert(fileCheck.length, 2);
        byte[] fileCheckTLV = new byte[1 + fileCheckLengthBuff.length + fileCheck.length];
        System.arraycopy(tlvTag, 0, fileCheckTLV, 0, tlvTag.length);
        System.arraycopy(fileCheckLengthBuff, 0, fileCheckTLV, tlvTag.length, fileCheckLengthBuff.length);
        System.arraycopy(fileCheck, 0, fileCheckTLV, tlvTag.length + fileCheckLengthBuff.length, fileCheck.length);

        // Length counts type and subtype plus the three TLVs; it becomes the 2-byte length field
        // and is checksummed together with the body.
        int commandLength = 2 + upgradeIdTLV.length + fileLengthTLV.length + fileCheckTLV.length;
        byte[] commandData = new byte[commandLength];
        System.arraycopy(commandType, 0, commandData, 0, commandType.length);
        System.arraycopy(commandSubType, 0, commandData, commandType.length, commandSubType.length);
        System.arraycopy(upgradeIdTLV, 0, commandData, 2, upgradeIdTLV.length);
        System.arraycopy(fileLengthTLV, 0, commandData, 2 + upgradeIdTLV.length, fileLengthTLV.length);
        System.arraycopy(fileCheckTLV, 0, commandData, 2 + upgradeIdTLV.length + fileLengthTLV.length, fileCheckTLV.length);

        byte[] commandLengthBuff = BytesUtil.bigEndianConvert(commandData.length, 2);

        byte[] dataBytesResponse = new byte[commandLengthBuff.length + commandData.length];
        System.arraycopy(commandLengthBuff, 0, dataBytesResponse, 0, commandLengthBuff.length);
        System.arraycopy(commandData, 0, dataBytesResponse, commandLengthBuff.length, commandData.length);
        //获取数据区CRC
        String CRC_Response = BytesUtil.CrcCall(dataBytesResponse);
        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);

        int length = messageHeader.length + CRC_Response_Bytes.length + commandLengthBuff.length + commandData.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeader, 0, requestDataBuff, 0, messageHeader.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeader.length, CRC_Response_Bytes.length);
        System.arraycopy(commandLengthBuff, 0, requestDataBuff, messageHeader.length + CRC_Response_Bytes.length, commandLengthBuff.length);
        System.arraycopy(commandData, 0, requestDataBuff, messageHeader.length + CRC_Response_Bytes.length + commandLengthBuff.length, commandData.length);

        LogHelper.e(TAG, "deviceUpdate_request: " + BytesUtil.bytes2HexString(requestDataBuff));
        return requestDataBuff;
    }

    /**
     * 分包发送
     */
    private byte[] seDownloadStart_request(int packageNumber, byte[] seUpdateTlv) {
        // Body is 0xB0 0x02, TLV D0 with a 4-byte packet number, then TLV D1 with the chunk. For a
        // 1024-byte chunk: 2 + 7 + 1027 = 1036 (0x040C) body bytes, so a 1044-byte frame with a
        // 2-byte CRC.
        byte[] messageHeaderBytes = BytesUtil.hexString2Bytes("02699601");
        byte[] commandType = new byte[]{(byte) 0xB0};
        byte[] commandSubType = new byte[]{0x02};
        byte[] tlvTag = {(byte) 0xD0};

        byte[] packageNumberBuffer = BytesUtil.bigEndianConvert(packageNumber, 4);
        byte[] packageNumberBufferLen = BytesUtil.bigEndianConvert(packageNumberBuffer.length, 2);
        int packageNumberTlvLength = packageNumberBufferLen.length + 1 + packageNumberBuffer.length;
        byte[] packageNumberTlvBuff = new byte[packageNumberTlvLength];
        System.arraycopy(tlvTag, 0, packageNumberTlvBuff, 0, 1);
        System.arraycopy(packageNumberBufferLen, 0, packageNumberTlvBuff, 1, packageNumberBufferLen.length);
        // Offset 3 is right after the tag byte and the 2-byte length.
        System.arraycopy(packageNumberBuffer, 0, packageNumberTlvBuff, 3, packageNumberBuffer.length);

        tlvTag = new byte[]{(byte) 0xD1};
        byte[] updateDataLengthBuff = BytesUtil.bigEndianConvert(seUpdateTlv.length, 2);
        int updateDataTLength = 1 + updateDataLengthBuff.length + seUpdateTlv.length;
        byte[] updateDatabuff = new byte[updateDataTLength];
        System.arraycopy(tlvTag, 0, updateDatabuff, 0, tlvTag.length);
        System.arraycopy(updateDataLengthBuff, 0, updateDatabuff, tlvTag.length, updateDataLengthBuff.length);
        System.arraycopy(seUpdateTlv, 0, updateDatabuff, tlvTag.length + updateDataLengthBuff.length, seUpdateTlv.length);

        int totalTlvLength = commandType.length + commandSubType.length + packageNumberTlvBuff.length + updateDatabuff.length;
        byte[] totalDataBuffer = new byte[totalTlvLength];
        System.arraycopy(commandType, 0, totalDataBuffer, 0, commandType.length);
        System.arraycopy(commandSubType, 0, totalDataBuffer, commandType.length, commandSubType.length);
        System.arraycopy(packageNumberTlvBuff, 0, totalDataBuffer, commandType.length + commandSubType.length, packageNumberTlvBuff.length);
        System.arraycopy(updateDatabuff, 0, totalDataBuffer, commandType.length + commandSubType.length + packageNumberTlvBuff.length, updateDatabuff.length);

        byte[] commandLengthBuff = BytesUtil.bigEndianConvert(totalTlvLength, 2);

        byte[] dataBytesResponse = new byte[commandLengthBuff.length + totalDataBuffer.length];
        System.arraycopy(commandLengthBuff, 0, dataBytesResponse, 0, commandLengthBuff.length);
        System.arraycopy(totalDataBuffer, 0, dataBytesResponse, commandLengthBuff.length, totalDataBuffer.length);
        //获取数据区CRC
        String CRC_Response = BytesUtil.CrcCall(dataBytesResponse);
        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);

        int length = messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length + totalDataBuffer.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeaderBytes, 0, requestDataBuff, 0, messageHeaderBytes.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeaderBytes.length, CRC_Response_Bytes.length);
        System.arraycopy(commandLengthBuff, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length, commandLengthBuff.length);
        System.arraycopy(totalDataBuffer, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length, totalDataBuffer.length);
        LogHelper.e(TAG, "seDownloadStart_request: " + ByteUtil.bytes2HexString(requestDataBuff));
        return requestDataBuff;
    }


    /**
     * Same shape as the device-info frame, but with subtype 0x03 to end the transfer.
     */
    public byte[] seDownloadFinish_request() {
        byte[] messageHeaderBytes = BytesUtil.hexString2Bytes("02699601");
        byte[] commandType = new byte[]{(byte) 0xB0};
        byte[] commandSubType = new byte[]{0x03};
        byte[] tlvByte_1 = new byte[2];
        System.arraycopy(commandType, 0, tlvByte_1, 0, commandType.length);
        System.arraycopy(commandSubType, 0, tlvByte_1, commandType.length, commandSubType.length);

        int commandLength = tlvByte_1.length;
        byte[] commandLengthBuff = BytesUtil.bigEndianConvert(commandLength, 2);

        byte[] dataBytesResponse = new byte[commandLengthBuff.length + tlvByte_1.length];
        System.arraycopy(commandLengthBuff, 0, dataBytesResponse, 0, commandLengthBuff.length);
        System.arraycopy(tlvByte_1, 0, dataBytesResponse, commandLengthBuff.length, tlvByte_1.length);
        //获取数据区CRC
        String CRC_Response = BytesUtil.CrcCall(dataBytesResponse);
        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);

        int length = messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length + tlvByte_1.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeaderBytes, 0, requestDataBuff, 0, messageHeaderBytes.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeaderBytes.length, CRC_Response_Bytes.length);
        System.arraycopy(commandLengthBuff, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length, commandLengthBuff.length);
        System.arraycopy(tlvByte_1, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length + commandLengthBuff.length, tlvByte_1.length);
        LogHelper.e(TAG, "seDownloadFinish_request: " + BytesUtil.bytes2HexString(requestDataBuff));
        return requestDataBuff;
    }

    /**
     * Sets the LogHelper.DEBUG flag directly, while enableLog goes through LogHelper.enable.
     */
    public void setEnableLog(boolean enableLog) {
        LogHelper.DEBUG = enableLog;
    }

    private static final long PrintLogCycleCounter = 1200;//50 * 24

    /**
     * Forwards every message to LogHelper.print at the given level, with no counting or sampling.
     */
    private void printCycleLog(int tag, String tagStr, String message) {
        LogHelper.print(tag, tagStr, message);
    }

    public void release() {
        LogHelper.e(TAG, "release:" + isInitialize + "======================================");
        // The disable command is sent before the isInitialize check, so it goes out even on an
        // uninitialized object if a port tool exists.
        disableRFID();
        if (!isInitialize) {
            return;
        }
        // Clearing the static reference makes the next getInstance build a new object, while the
        // thread below still closes this object's port.
        instance = null;
        isInitialize = false;
        isStartActiveRequestBatteryInfo = false;
        batteryLevel = 0;
        iFistGet = true;
        mPowerPercentList.clear();
        long releaseTimeMillis = System.currentTimeMillis();
        // The last percent and release time are saved to preferences before lastPercent is reset
        // to 0.
        ConfigPrefsTool.putLong(mContext, "lastRfidBatteryTimeMillis", releaseTimeMillis);
        ConfigPrefsTool.putInt(mContext, "lastRfidBattery", lastPercent);
        LogHelper.e(TAG, "convertPower release currentTimeMillis:" + releaseTimeMillis + ">>lastPercent:" + lastPercent);
        lastPercent = 0;
        mErrorPowerCount = 0;
        addErrorCount = 0;
        resetData();
        if (mHandler != null) {
            // Passing null removes every pending message and callback, including queued SEND_DATA
            // and SHAKE_HAND_STATE messages, so an update in progress stops advancing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // OTG is disabled and the port closed on a new thread, so release returns before they
        // finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    isOpenSerial = false;
                    isSending = false;
                    int iret = HandleOtgUtil.enableOtg(false);
                    LogHelper.e(TAG, "disableOtg:" + iret);
                    closePortT();
                    LogHelper.e(TAG, "release end:======================================");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Body is type 0x13, subtype 0x05, TLV D0 with num, then TLV D1 with the APDU; the CRC covers
     * the length and body. A 5-byte APDU gives D1 of 8 bytes, length 2 + 4 + 8 = 14, and a 22-byte
     * frame.
     */
    private static byte[] SE_APDU(byte num, byte[] APDU) {
        byte[] messageHeaderBytes = BytesUtil.hexString2Bytes("02699601");
        byte[] tlv_D0 = {(byte) 0xD0, 00, 01, num};//SPI-n：1 byte
        byte[] tlvD1 = new byte[3 + APDU.length];//data backup-s：APDU data
        // The APDU length is written as 4 hex digits, left-padded with zeros, so 5 becomes "0005",
        // which is the 2 bytes 00 05.
        byte[] APDULength = BytesUtil.hexString2Bytes(BytesUtil.addZeroToLeft(Integer.toHexString(APDU.length), 4));
        tlvD1[0] = (byte) 0xD1;
        System.arraycopy(APDULength, 0, tlvD1, 1, 2);
        System.arraycopy(APDU, 0, tlvD1, 3, APDU.length);

        byte[] commandType = new byte[]{(byte) 0x13};
        byte[] commandSubType = new byte[]{(byte) 0x05};
        int commandLength = 2 + tlv_D0.length + tlvD1.length;
        byte[] commandLengthBuff = BytesUtil.bigEndianConvert(commandLength, 2);
        byte[] commandBuff = new byte[commandLengthBuff.length + commandLength];
        System.arraycopy(commandLengthBuff, 0, commandBuff, 0, commandLengthBuff.length);
        System.arraycopy(commandType, 0, commandBuff, commandLengthBuff.length, commandType.length);
        System.arraycopy(commandSubType, 0, commandBuff, commandLengthBuff.length + commandType.length, commandSubType.length);
        System.arraycopy(tlv_D0, 0, commandBuff, commandLengthBuff.length + commandType.length + commandSubType.length, tlv_D0.length);
        System.arraycopy(tlvD1, 0, commandBuff, commandLengthBuff.length + commandType.length + commandSubType.length + tlv_D0.length, tlvD1.length);

        String CRC_Response = BytesUtil.CrcCall(commandBuff);

        byte[] CRC_Response_Bytes = BytesUtil.hexString2Bytes(CRC_Response);

        int length = messageHeaderBytes.length + CRC_Response_Bytes.length + commandBuff.length;
        byte[] requestDataBuff = new byte[length];
        System.arraycopy(messageHeaderBytes, 0, requestDataBuff, 0, messageHeaderBytes.length);
        System.arraycopy(CRC_Response_Bytes, 0, requestDataBuff, messageHeaderBytes.length, CRC_Response_Bytes.length);
        System.arraycopy(commandBuff, 0, requestDataBuff, messageHeaderBytes.length + CRC_Response_Bytes.length, commandBuff.length);

        LogHelper.e(TAG, "requestDataBuff:" + BytesUtil.bytes2HexString(requestDataBuff));
        return requestDataBuff;
    }

    /**
     * Reads one TLV from ret: tag at 0, 2-byte length at 1..2, value from offset 3. It returns the
     * value as hex, and bHex selects which of the two conversions reads the length.
     */
    public static String psam_response(byte[] ret, boolean bHex) {
        byte[] Sundry = new byte[1];
        byte[] LengthByte = new byte[2];

        System.arraycopy(ret, 0, Sundry, 0, 1);
        System.arraycopy(ret, 1, LengthByte, 0, 2);
        //获取字节长度
        int length = 0;
        if (bHex) {
            length = BytesUtil.bigEndianConvertToInt(LengthByte, LengthByte.length);
        } else {
            length = Integer.parseInt(BytesUtil.bytes2HexString(LengthByte), 16);
        }

        // ret must hold at least 3 + length bytes; a shorter array makes the copy throw.
        byte[] valueBytes = new byte[length];

        System.arraycopy(ret, 3, valueBytes, 0, valueBytes.length);

        String resultStr = BytesUtil.bytes2HexString(valueBytes);

        LogHelper.e(TAG, "value:" + resultStr);
        return resultStr;
    }

    public void enableLog(boolean enableLog) {
        LogHelper.enable(enableLog);
    }

    private static final int mPowerPercentScope = 5;
    private static final int maxErrorPowerCount = 10;
    private static final int maxPowerCount = 200;
    private int lastPercent = 0;
    private List<Integer> mPowerPercentList = new ArrayList<>();
    private int mErrorPowerCount = 0;

    /**
     * Returns the raw level unchanged whatever isCharge is; the fields above it are reset by
     * release.
     */
    private int convertPower(int power, boolean isCharge) {
        return power;
    }


    /**
     * Maps numeric codes 0 to 15 to English messages and anything else to "Unknown error";
     * initialize's busy return of 9 maps to "Device busy".
     */
    public String getErrorMessage(int state) {
        switch (state) {
            case 0:
                return "Success";
            case 1:
                return "Invalid parameter";
            case 2:
                return "Permission denied";
            case 3:
                return "Io Exception";
            case 4:
                return "Parameter error";
            case 5:
                return "Not connected";
            case 6:
                return "Failed to send";
            case 7:
                return "Parameter empty";
            case 8:
                return "Host model open failed";
            case 9:
                return "Device busy";
            case 10:
                return "Uninitialized";
            case 11:
                return "Data Format Error";
            case 12:
                return "CRC verification failed";
            case 13:
                return "Response error";
            case 14:
                return "Response data error";
            case 15:
                return "Time out";
            default:
                return "Unknown error";
        }
    }
}

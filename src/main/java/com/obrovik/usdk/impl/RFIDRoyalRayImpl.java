/*
 * Drives an RFID reader module through a ReaderHelp instance, turning each RFIDFactory request
 * into ReaderHelp calls and reporting outcomes to listeners as status codes and data callbacks.
 * connectCom must run first: it raises the OTG GPIO, opens the serial port, seeds the inventory
 * parameters and registers the inner TagCallbackImpl, and nearly every other method returns -1
 * until that succeeds. Results come back two ways: as return values, and through the static
 * IRfidCallback and ITag6BCallback references, which every instance shares. Fields carry state
 * between calls: mMatchEPC, set by setAccessEpcMatch, picks the tag that readTag, writeTag,
 * lockTag and killTag address, while mixQuery and isReadTID change how inventory is configured and
 * how each found tag is delivered. Reads and writes longer than 32 words are split into 32-word
 * chunks, and each chunk gets up to two attempts.
 */
package com.obrovik.usdk.impl;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.rfid.trans.MaskClass;
import com.rfid.trans.ReadTag;
import com.rfid.trans.ReaderHelp;
import com.rfid.trans.ReaderParameter;
import com.rfid.trans.TagCallback;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.bean.Tag6C;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.rfid.util.DataTransform;
import com.obrovik.usdk.util.ConvertUtils;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;
import com.obrovik.usdk.util.SharedPreferencesUtils;
import com.util.StringTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RFID 模块---皇雷
 */

public class RFIDRoyalRayImpl implements RFIDFactory {
    private static final String TAG = "RFIDRoyalRayImpl";
    private static volatile int inventoryCount;
    private final Context mContext;
    /**
     * Replaced by a fresh instance on every connectCom call and null before the first one;
     * isReaderInit treats null as not ready.
     */
    private ReaderHelp mReaderHelp;
    private final Object mObject = new Object();
    /**
     * Static, so all instances share one listener, and the latest non-null registration replaces
     * the earlier one. Most methods send their status codes here and skip reporting when it is
     * null.
     */
    private static IRfidCallback mIRfidCallback = null;
    /**
     * Static listener for ISO 18000-6B results. tagCallback also sends it the EPC of every
     * inventoried tag, whichever inventory type is running.
     */
    private static ITag6BCallback mITag6BCallback=null;
    /**
     * Gates the private log helper. addMask writes with Log.e directly and ignores this flag.
     */
    private boolean isDebug = true;
    /**
     * Written only by connectCom and disConnect. Volatile so a value written on one thread is
     * visible to methods that run on other threads.
     */
    private volatile boolean isConnected = false;
    /**
     * Registered with the reader in connectCom. Until then no tag results reach the listeners.
     */
    private TagCallbackImpl mTagCallback = new TagCallbackImpl();
    /**
     * EPC as hex with no spaces, set by setAccessEpcMatch and cleared by cancelAccessEpcMatch.
     * Empty means no target: killTag, lockTag and writeTag then report 0x41 without touching a
     * tag, and readTag passes an empty EPC.
     */
    private String mMatchEPC = "";
    /**
     * When true, customizedSessionTargetInventory asks for six TID words with each EPC. Restored
     * from the FAST_TID preference in connectCom and changed by setImpinjFastTid.
     */
    private boolean mixQuery = false;
    /**
     * Set by setReadTid and read in tagCallback, which can run on another thread, hence volatile.
     * When true, found tags go to onOperationTag instead of the inventory callbacks.
     */
    private volatile boolean isReadTID = false;
    private boolean inventoryFlag = false;
    /**
     * Passed to ReaderHelp.Connect as its log switch; enableLog changes the reader's switch later
     * without updating this field.
     */
    private int logswitch = 1;
    /**
     * Last mode given to setQueryMode, kept even when the mode matches none of its branches.
     */
    private int queryMode = 0;

    /**
     * Stores the context for the SharedPreferences reads and writes; no hardware is touched until
     * connectCom.
     */
    public RFIDRoyalRayImpl(Context context) {
        mContext = context;
    }

    /**
     * 设置rfid OTG模式
     */
    @Override
    public boolean setOtgEnable(boolean isENABLE) {
      // Returns whatever OtgUtils reports for switching the GPIO; connectCom and disConnect call
      // this around each connection.
      return OtgUtils.set53GPIOEnabled(isENABLE);
    }


    @Override
    public boolean isReaderInit() {
        // Both conditions are needed: mReaderHelp exists after the first connectCom attempt even
        // when the connection failed, and isConnected stays set from connectCom until disConnect,
        // so this is a cached state, not a live probe (isLive does probe).
        return mReaderHelp != null && isConnected;
    }

    /**
     * Powers the module, connects, and on success applies default inventory settings and the tag
     * callback. Returns true only when a Connect call returned 0.
     */
    @Override
    public boolean connectCom(String path, int baudrate) {
        // The module is powered through the GPIO first, and the 1.5 s pause gives it time before
        // the port is opened.
        setOtgEnable(true);
        SystemClock.sleep(1500);
        mReaderHelp = new ReaderHelp();
        int iRet = mReaderHelp.Connect(path, baudrate, logswitch);
        log("connectCom:  port:"+path+"   baud == "+baudrate+"    iRet == "+iRet);
        // One retry after 500 ms; a second failure leaves iRet non-zero and the method reports
        // false.
        if (iRet != 0){
            SystemClock.sleep(500);
            iRet = mReaderHelp.Connect(path, baudrate, logswitch);
        }
        if (iRet == 0) {
            // Read-modify-write: fields other than IvtType, Session and QValue keep whatever the
            // reader already holds. IvtType 0 is the EPC-only mode that
            // customizedSessionTargetInventory also picks when mixQuery is false.
            ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
            Mpara.IvtType = 0;
            Mpara.Session = 0;
            Mpara.QValue = 4;
            mReaderHelp.SetInventoryPatameter(Mpara);
            mReaderHelp.SetCallBack(mTagCallback);
            // Restores the fast-TID choice saved by setImpinjFastTid, defaulting to false when
            // nothing was saved.
            mixQuery = SharedPreferencesUtils.getBoolean(mContext, "FAST_TID", false);
            isConnected = true;
        } else {
            log("      connectCom() --> false");
            isConnected = false;
        }
        return iRet == 0;
    }

    /**
     * Tears down in a fixed order: disconnect, wait 1.5 s, then cut GPIO power and clear the flag.
     * The catch lets power-off and the flag reset happen even when DisConnect throws, and both
     * happen even if no reader was ever created.
     */
    @Override
    public void disConnect() {
        log("disConnect()  ");
        try {
            if (mReaderHelp != null){
                mReaderHelp.DisConnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SystemClock.sleep(1500);
        setOtgEnable(false);
        isConnected = false;
    }

    @Override
    public boolean isConnected() {
        // Logs each query and returns the cached flag without contacting the module.
        log("isConnected:"+isConnected);
        return isConnected;
    }

    /**
     * Converts the bytes to a hex string for the log and for the prefix test. Status 0x8D is
     * reported as 0x10 when the string starts with "A0 04 FF 8D" and 0x11 otherwise; the returned
     * value stays -1 on every path.
     */
    @Override
    public int sendCommand(byte[] command) {
        int result = -1;
        if (isReaderInit()) {
            String commandhByte = StringTool.byteArrayToString(command,0,command.length);
            log("sendCommand:"+commandhByte);
            if (isReaderInit()) {
                try {
                    if (mIRfidCallback != null) {
                        mIRfidCallback.onExeCMDStatus((byte) 0x8D, commandhByte.startsWith("A0 04 FF 8D") ? (byte) 0x10 : (byte) 0x11);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public int setAccessEpcMatch(byte btReadId, byte btLen, byte[] btAryEpc) {
        if (!isReaderInit()) {
            return -1;
        }
        String strEPC = StringTool.byteArrayToString(btAryEpc,0,btLen);
        // Removes any spaces from the string form so the stored target is plain hex, the form that
        // hexStringToBytes later parses in killTag and lockTag.
        mMatchEPC = strEPC.replaceAll(" ","");
        log("setAccessEpcMatch："+mMatchEPC);
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x85, (byte) 0x10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int cancelAccessEpcMatch(byte args) {
        log("cancelAccessEpcMatch");
        if (!isReaderInit()) {
            return -1;
        }
        mMatchEPC = "";
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x85, (byte) 0x10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public int clearTagMask(byte btTarget, byte btRfu) {
        if (!isReaderInit()){
            return -1;
        }
        ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
        Mpara.MaskAdr = new byte[2];
        Mpara.MaskData = new byte[96];
        Mpara.MaskLen = 0;
        Mpara.MaskMem = 1;
        mReaderHelp.SetInventoryPatameter(Mpara);
        return 0;
    }

    @Override
    public int customizedSessionTargetInventory(byte btMaskMem, byte btSession, byte btTarget, byte btScanTime) {
        log("customizedSessionTargetInventory, btSession:"+btSession+", btTarget:"+btTarget);
        if (!isReaderInit()){
            return -1;
        }
        ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
        // With mixQuery set, inventory type 1 reads six words from memory 2 at word 0 along with
        // each EPC; otherwise type 0 returns EPCs alone. This overwrites any type that
        // setQueryMode or iso180006BInventory left behind.
        if (mixQuery){
            log("customizedSessionTargetInventory()  混合查询TID");
            Mpara.IvtType = 1;
            Mpara.Memory = 2;
            Mpara.WordPtr = 0;
            Mpara.Length = 6;
        }else {
            log("customizedSessionTargetInventory()  查询EPC");
            Mpara.IvtType = 0;
        }
        // Session 4 is passed as -1 and every other value unchanged; for example btSession 1 gives
        // Session 1, btSession 4 gives -1.
        Mpara.Session = btSession == 4 ? -1 : btSession;
        mReaderHelp.SetInventoryPatameter(Mpara);
        return mReaderHelp.StartRead();
    }

    @Override
    public int stopInventory() {
        if (!isReaderInit() ){
            return -1;
        }
        LogUtils.v(TAG,"===============>stop");
        mReaderHelp.StopRead();
        return 0;
    }

    @Override
    public int getAccessEpcMatch(byte args) {
        if (TextUtils.isEmpty(mMatchEPC)){
            return -1;
        }
        return 0;
    }

    @Override
    public int getFirmwareVersion(byte btAddr) {
        if (!isReaderInit()) {
            return -1;
        }
        log("getFirmwareVersion");
        byte[] btAryVersion = new byte[2];
        byte[] btPower = new byte[1];
        byte[] btRegion = new byte[1];
        byte[] btFrequencyEnd = new byte[1];
        byte[] btFrequencyStart = new byte[1];
        int iRet = mReaderHelp.GetReaderInformation(btAryVersion, btPower, btRegion, btFrequencyEnd, btFrequencyStart);
        try {
            if (mIRfidCallback != null) {
                if (iRet == 0) {
                    RfidDate mRfidDate = new RfidDate();
                    mRfidDate.btMajor = btAryVersion[0];
                    mRfidDate.btMinor = btAryVersion[1];
                    mIRfidCallback.refreshSetting(mRfidDate);
                }
                mIRfidCallback.onExeCMDStatus((byte) 0x72, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }else {
                log("GetReaderInformation()   mIRfidCallback == null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }

    @Override
    public int getFrequencyRegion(byte args) {
        if (!isReaderInit()) {
            return -1;
        }
        log("getFirmwareVersion");
        byte[] btAryVersion = new byte[2];
        byte[] btPower = new byte[1];
        byte[] btRegion = new byte[1];
        byte[] btFrequencyEnd = new byte[1];
        byte[] btFrequencyStart = new byte[1];
        int iRet = mReaderHelp.GetReaderInformation(btAryVersion, btPower, btRegion, btFrequencyEnd, btFrequencyStart);
        try {
            if (mIRfidCallback != null) {
                if (iRet == 0) {
                    RfidDate mRfidDate = new RfidDate();
                    byte btRegion_my = btRegion[0];
                    // Remaps the reader's region code: 8 becomes 4, anything else is reduced by
                    // one. Example: a reported 2 becomes 1, a reported 8 becomes 4.
                    if (btRegion_my == 8) {
                        btRegion_my = (byte) (btRegion_my - 4);
                    } else {
                        btRegion_my = (byte) (btRegion_my - 1);
                    }
                    mRfidDate.setbtRegion((btRegion_my));
                    // The work antenna is reported as the fixed value 0xAA, as setFrequencyRegion
                    // also does.
                    mRfidDate.setbtWorkAntenna(((byte) 0xAA));
                    mRfidDate.setbtFrequencyStart((btFrequencyStart[0]));
                    mRfidDate.setbtFrequencyEnd((btFrequencyEnd[0]));
                    mIRfidCallback.refreshSetting(mRfidDate);
                }
                mIRfidCallback.onExeCMDStatus((byte) 0x72, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getReaderTemperature(byte btAddr ) {
        String temperature = null;
        if (isReaderInit()) {
            temperature = mReaderHelp.GetRFIDTempreture();
            log("getReaderTemperature:"+temperature);
            try {
                if (mIRfidCallback != null) {
                    // A null or empty reading is reported as 0x72/0x11 with no data.
                    if (TextUtils.isEmpty(temperature)) {
                        mIRfidCallback.onExeCMDStatus((byte) 0x72, (byte) 0x11);
                    } else {
                        RfidDate mRfidDate = new RfidDate();
                        // A leading minus gives sign byte 0x00, otherwise 0x01. Example: "-5"
                        // gives sign 0x00 and, since Byte.parseByte keeps the sign, a value of -5.
                        if (temperature.startsWith("-")) {
                            mRfidDate.setbtPlusMinus((byte) 0x00);
                            mRfidDate.setbtPlusMinus((byte) 0x00);
                        } else {
                            mRfidDate.setbtPlusMinus((byte) 0x01);
                        }
                        // Byte.parseByte accepts only whole numbers from -128 to 127; other text
                        // throws, the catch below swallows it, and no status is sent for that
                        // call.
                        mRfidDate.setbtTemperature((Byte.parseByte(temperature)));
                        mIRfidCallback.refreshSetting(mRfidDate);
                        mIRfidCallback.onExeCMDStatus((byte) 0x72, (byte) 0x10);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        return -1;
    }

    @Override
    public int iso180006BInventory(byte btTarget) {
        log("iso180006BInventory()");
        if (!isReaderInit()) {
            return -1;
        }
        ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
        Mpara.IvtType = 5;
        mReaderHelp.SetInventoryPatameter(Mpara);
        // 100 ms pause between writing the parameters and StartRead.
        SystemClock.sleep(100);
        log("iso180006BInventory()     StartRead)()");
        int iRet = mReaderHelp.StartRead();
       return iRet;
    }

    @Override
    public int iso180006BLockTag(byte btAdr, byte[] btLockData, byte btTarget) {
        log("iso180006BLockTag()");
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        for (int i=0;i < 5;i++) {
            iRet = mReaderHelp.Lock_6B(btTarget, btLockData);
            if (iRet == 0)break;
        }

        if (mITag6BCallback != null) {
            // Status 0xB1 carries 0x10 on success, otherwise the reader's code cast to a byte;
            // onLock6BTag then receives 0 only after success.
            mITag6BCallback.onExeCMDStatus((byte) 0xB1, iRet == 0 ? (byte) 0x10 : (byte) iRet);
            if (iRet == 0){
                try {
                    mITag6BCallback.onLock6BTag((byte)iRet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return iRet;
    }

    @Override
    public int iso180006BQueryLockTag(byte btAdr, byte[] btLockData, byte btTarget) {
        log("iso180006BQueryLockTag()");
        if (!isReaderInit()) {
            return -1;
        }
        byte[] btData = new byte[1];
        int iRet = -1;
        for (int i=0;i < 5;i++) {
            iRet = mReaderHelp.CheckLock_6B(btTarget, btLockData, btData);
            if (iRet == 0)break;
        }
        if (mITag6BCallback != null) {
            mITag6BCallback.onExeCMDStatus((byte) 0xB1, iRet == 0 ? (byte) 0x10 : (byte) iRet);
            if (iRet == 0){
                try {
                    mITag6BCallback.onLockQuery6BTag(btData[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return iRet;
    }

    @Override
    public int iso180006BReadTag(byte btAdr, byte[] btAryUID, byte btWordAdd, byte btWordCnt) {
        log("iso180006BInventory()");
        if (!isReaderInit()) {
            return -1;
        }

        // Masking with 0xff keeps the size positive when btWordCnt is above 127 as an unsigned
        // value; for example (byte)0x80 gives a 128-byte buffer instead of a negative size.
        byte[] data = new byte[btWordCnt & 0xff];
        int iRet = -1;
        // Up to five attempts. Only after a 0 result is the whole buffer turned into hex and
        // passed to onRead6BTag.
        for (int i=0;i<5;i++) {
            iRet = mReaderHelp.ReadData_6B(btWordAdd, btAryUID, btWordCnt, data);
            if (iRet == 0)break;
        }
        if (mITag6BCallback != null) {
            mITag6BCallback.onExeCMDStatus((byte) 0xB1, iRet == 0 ? (byte) 0x10 : (byte) iRet);
            if (iRet == 0) {
                String readString = ConvertUtils.bytesToHexString(data);
                try {
                    mITag6BCallback.onRead6BTag(readString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return iRet;
    }

    @Override
    public int iso180006BWriteTag(byte btAdr, byte[] btAryUID, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        for (int i=0;i < 5;i++) {
            iRet = mReaderHelp.WriteData_6B(btWordAdd, btAryUID, btWordCnt, btAryData);
            if (iRet == 0)break;
        }
        if (mITag6BCallback != null) {
            mITag6BCallback.onExeCMDStatus((byte) 0xB2, iRet == 0 ? (byte) 0x10 : (byte) iRet);
        }
        return iRet;
    }

    @Override
    public int killTag(byte btLockMem, byte[] btAryPassWord) {
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        String epc = mMatchEPC;
        // With no target, status 0x84/0x41 is sent and no command goes to the reader.
        if (TextUtils.isEmpty(epc)){//广播方式 灭
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onExeCMDStatus((byte) 0x84, (byte) 0x41);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {//指定方式 灭
             byte[] epcData = StringTool.hexStringToBytes(mMatchEPC);
            byte[] error = new byte[1];
            // The word count is half the byte length; for example a 12-byte EPC gives 6.
            iRet = mReaderHelp.Kill_G2((byte) (epcData.length / 2), epcData, btAryPassWord, error);
            log("killTag:"+iRet);
            try {
                if (mIRfidCallback != null) {
                    // Status is 0x10 on success and 0x35 otherwise, and onOperationTag plus
                    // onOperationTagEnd(1) follow in both cases.
                    mIRfidCallback.onExeCMDStatus((byte) 0x84, iRet == 0 ? (byte) 0x10 : (byte) 0x35);
                    mIRfidCallback.onOperationTag("","",epc,"",0,(byte)0,(byte) 0x84);
                    mIRfidCallback.onOperationTagEnd(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int lockTag(byte btReadId, byte[] btAryPassWord, byte btMemBank, byte btLockType) {
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = -1;
        int btLockWhatR;
        int btLockTypeR;
        // Lock type mapping: 0 to 0, 1 to 2, 2 to 1, 3 to 3.
        if (btLockType == 0) {
            btLockTypeR = 0;
        } else if (btLockType == 1) {
            btLockTypeR = 2;
        } else if (btLockType == 2) {
            btLockTypeR = 1;
        } else if (btLockType == 3) {
            btLockTypeR = 3;
        } else {
            return -1;
        }
        // Memory bank mapping: 1 to 4, 2 to 3, 3 to 2, 4 to 1, 5 to 0. Example: btMemBank 2 with
        // btLockType 1 sends bank 3 and type 2 to Lock_G2.
        if (btMemBank == 1) {
            btLockWhatR = 4;
        } else if (btMemBank == 2) {
            btLockWhatR = 3;
        } else if (btMemBank == 3) {
            btLockWhatR = 2;
        } else if (btMemBank == 4) {
            btLockWhatR = 1;
        } else if (btMemBank == 5) {
            btLockWhatR = 0;
        } else {
            return -1;
        }

        String value  = mMatchEPC;

        byte btMemBankNew = (byte) btLockWhatR;
        byte btLockTypeNew = (byte) btLockTypeR;
        // Two-byte output buffer required by Lock_G2; its contents are not read afterwards.
        byte[] mUii = new byte[2];
        log("lockTag:btMemBank:"+btMemBankNew+", btLockType:"+btLockTypeNew+", value:"+value);
        if (TextUtils.isEmpty(value)){
            log("广播方式锁定");
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onExeCMDStatus((byte) 0x83, (byte) 0x41);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            log("指定epc方式锁定");
            byte[] epcData = StringTool.hexStringToBytes(value);
            log("epc length:"+epcData.length);
            // The word count is half the EPC byte length, as in killTag.
            iRet = mReaderHelp.Lock_G2((byte) (epcData.length / 2), epcData, btMemBankNew, btLockTypeNew, btAryPassWord, mUii);
            if (iRet != 0) {
                log("error:" +StringTool.byteArrayToString(epcData,0,2));
            }
            // After the lock attempt, success or not, the inventory type is put back to 0, so a
            // TID mode chosen earlier by setQueryMode must be set again.
            ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
            Mpara.IvtType = 0;
            mReaderHelp.SetInventoryPatameter(Mpara);
            try {
                if (mIRfidCallback != null) {
                    // getOperateCode turns the reader result into the status byte; for example
                    // 0xFC becomes 0x40.
                    mIRfidCallback.onExeCMDStatus((byte) 0x83, getOperateCode(iRet));
                    mIRfidCallback.onOperationTag("","",value,"",0,(byte)0,(byte) 0x83);
                    mIRfidCallback.onOperationTagEnd(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        log("lockTag:"+iRet);
        // Returns -1 on every path after the reader check; the lock outcome is delivered only
        // through the callbacks.
        return -1;
    }

    @Override
    public  int writeTag(byte btReadId, byte[] btAryPassWord, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] byArrayData) {
        if (!isReaderInit()) {
            return -1;
        }
        String epc =  mMatchEPC;

        // No target: status 0x82/0x41 is sent and nothing is written.
        if(TextUtils.isEmpty(epc)){//广播首次不传EPC的写操作 写
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onExeCMDStatus((byte) 0x82, (byte) 0x41);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            log("epc:" + epc + ", byArrayData:" + ConvertUtils.bytesToHexString(byArrayData) + ", memBank:" + btMemBank + ", btWordAdd:" + btWordAdd);
            String str = ConvertUtils.bytesToHexString(byArrayData);
            String btAryPassWordR =  ConvertUtils.bytesToHexString(btAryPassWord);
            String valueR = epc;
            byte btWordAddNew = btWordAdd;
            byte btMemBankNew = btMemBank;
            int iRet =-1;
            try {
                // The data length is counted in hex characters and must be a multiple of 4, i.e.
                // whole 16-bit words. A 6-character string returns 255 right away, before any
                // callback.
                int lenData = str.length();
                if (lenData % 4 != 0) {
                    log("writeTag:  "+255+"    lenData == "+lenData);
                    return 255;
                }
                // Up to 128 hex characters, which is 32 words, go in a single WriteData_G2 call.
                if (lenData <= 128) {
                    iRet = mReaderHelp.WriteData_G2(str, valueR, btMemBankNew, btWordAddNew, btAryPassWordR);
                } else {//每次最多写32个字
                    // Longer data goes in 128-character chunks, each at btWordAdd plus 32 words
                    // per chunk, with up to two attempts each; the first chunk that still fails
                    // stops the rest. Example: 300 characters give two full chunks at +0 and +32
                    // and a 44-character, 11-word remainder at +64.
                    int bei = lenData/128;
                    int yu = lenData%128;
                    int beiWriteCount = 2;
                    for (int i=0; i < bei; i++) {
                       String spl = str.substring((i) * 128, (i+1) * 128);
                       int startAdd = btWordAddNew + (i * 32);
                       for (int j=0; j< beiWriteCount; j++) {
                           spl = str.substring((i) * 128, (i+1) * 128);
                           iRet = mReaderHelp.WriteData_G2(spl, valueR, btMemBankNew, startAdd, btAryPassWordR);
                           if (iRet == 0) {
                               break;
                           }else {
                               log("writeTag:  writeTag "+iRet+"   i == "+i+"     startAdd == "+startAdd+"     spl:"+spl);
                               spl = str.substring(i * 128, (i+1) * 128);
                           }
                       }
                       if (iRet != 0) {
                           break;
                       }
                    }
                   // The remainder is written only when every full chunk succeeded.
                   if (iRet == 0 && yu > 0){
                       String spl = str.substring(bei*128);
                       int startAdd = btWordAddNew + (bei * 32);
                       for (int j=0; j< beiWriteCount; j++) {
                           iRet = mReaderHelp.WriteData_G2(spl, valueR, btMemBankNew, startAdd, btAryPassWordR);
                           if (iRet == 0) {
                               break;
                           }else {
                               log("writeTag:  WriteData_G2 "+iRet+"   bei == "+bei);
                           }
                       }
                   }
                }
                log("writeTag:"+iRet+"   lenWrite == "+lenData);
            } catch (Exception e) {
                e.printStackTrace();
                log("writeTag:"+iRet+"   Exception:"+e.getMessage());
            }
            log("writeTag:"+iRet);
            try {
                // Status follows getOperateCode; onOperationTag and onOperationTagEnd are sent
                // only when the last write returned 0.
                if (mIRfidCallback != null) {
                    mIRfidCallback.onExeCMDStatus((byte) 0x82, getOperateCode(iRet));
                    if (iRet == 0){
                        mIRfidCallback.onOperationTag("","",valueR,"",0,(byte)0,(byte) 0x82);
                        mIRfidCallback.onOperationTagEnd(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public  int readTag(byte btReadId, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] passwd) {
        // passwd is turned into a hex string and passed as the password argument of each
        // ReadData_G2 call.
        String strKillPassword = ConvertUtils.bytesToHexString(passwd);
        String epcId = mMatchEPC;
        log("readTag：btMemBank:"+btMemBank+", btWordAdd:"+btWordAdd+", epc:"+epcId+", btWordCnt:"+btWordCnt);
        if (!isReaderInit()) {
            return -1;
        }
        String epc =  mMatchEPC;
        String strData = "";
        if (TextUtils.isEmpty(epc)){
            epc = "";
        }
        String epcId_new = epc;
        try {
            // btWordCnt is a signed byte, so only 33 to 127 take the chunked path; values above
            // 127 as unsigned arrive negative and go through the single call below.
            if (btWordCnt > 32) {
                // Reads in 32-word chunks, then a remainder, with up to two attempts each; a null
                // or empty reply counts as failure. Example: 70 words read 32 at +0, 32 at +32 and
                // 6 at +64.
                int bei = btWordCnt / 32;
                int yu = btWordCnt % 32;
                boolean isReadSucsess = true;
                StringBuilder allData = new StringBuilder();
                for (int i=0;i < bei;i++){
                    int startAdd = btWordAdd+(i*32);
                    String readStr = null;
                    for (int j= 0;j < 2;j++) {
                        readStr = mReaderHelp.ReadData_G2(epcId_new, btMemBank, startAdd, (byte)32, strKillPassword);
                        if (!TextUtils.isEmpty(readStr)) {
                            allData.append(readStr);
                            break;
                        }
                        else {
                            log("readTag:      i == "+i+"     startAdd == "+startAdd+"     readStr:"+readStr);
                        }
                    }
                    // One failed chunk ends the loop and marks the read failed, so none of the
                    // partial data is reported.
                    if (TextUtils.isEmpty(readStr)) {
                        isReadSucsess = false;
                        break;
                    }
                }
               if (isReadSucsess && yu > 0) {
                   int startAdd = btWordAdd+(bei*32);
                   String readStr = null;
                   for (int j= 0;j < 2;j++) {
                       readStr = mReaderHelp.ReadData_G2(epcId_new, btMemBank, startAdd, (byte)yu, strKillPassword);
                       if (!TextUtils.isEmpty(readStr)){
                           allData.append(readStr);
                           break;
                       }else {
                           log("readTag:  ReadData_G2    yu == "+yu);
                       }
                   }
                   if (TextUtils.isEmpty(readStr)) {
                       isReadSucsess = false;
                   }
               }
               if (isReadSucsess) {
                   strData = allData.toString();
               }
            }else {
                String readStr = mReaderHelp.ReadData_G2(epcId_new, btMemBank, btWordAdd, btWordCnt, strKillPassword);
                log("readTag:  strData:"+readStr);
                strData = readStr;
            }
        }catch (Exception e) {
            e.printStackTrace();
            log("readTag:   Exception:"+e.getMessage());
        }
        try {
            if (mIRfidCallback != null) {
                // Data is sent through onOperationTag only when non-empty; the status is 0x36 for
                // an empty result and 0x10 otherwise.
                if (!TextUtils.isEmpty(strData)){
                    log("read tag：" + strData);
                    mIRfidCallback.onOperationTag("","",epcId_new,strData,0,(byte)0,(byte) 0x81);
                }
                mIRfidCallback.onExeCMDStatus((byte) 0x81, TextUtils.isEmpty(strData) ? (byte) 0x36 : (byte) 0x10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public  int realTimeInventory(byte btOption, byte btScanTime) {
        return customizedSessionTargetInventory(btOption,(byte)1,(byte)0,(byte)1);
    }

    @Override
    public int setFrequencyRegion(byte btReadId, byte btRegion, byte btStartRegion, byte btEndRegion) {
        if (!isReaderInit()) {
            return -1;
        }
        log("setFrequencyRegion btRegion:"+btRegion+", btStartRegion:"+btStartRegion+", btEndRegion:"+btEndRegion);
        int btRegionR = -1;
        // Region mapping: 1 to 2, 5 to 1, 6 to 3, 2 to 4, 3 to 8; any other value is reported as
        // 0x79/0x49 and nothing is sent to the reader.
        if (btRegion == 1) {
            btRegionR = 2;
        } else if (btRegion == 5) {
            btRegionR = 1;
        } else if (btRegion == 6) {
            btRegionR = 3;
        } else if (btRegion == 2) {
            btRegionR = 4;
        } else if (btRegion == 3) {
            btRegionR = 8;
        } else {
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onExeCMDStatus((byte) 0x79, (byte) 0x49);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
        // SetRegion takes the end frequency before the start frequency.
        int iRet = mReaderHelp.SetRegion((byte) btRegionR, btEndRegion, btStartRegion);
        log("setFrequencyRegion:"+iRet);
        try {
            if (mIRfidCallback != null) {
                if (iRet == 0){
                    RfidDate mRfidDate = new RfidDate();
                    mRfidDate.setbtWorkAntenna((byte) 0xAA);
                    mRfidDate.setbtFrequencyStart(btStartRegion);
                    mRfidDate.setbtFrequencyEnd(btEndRegion);
                    mIRfidCallback.refreshSetting(mRfidDate);
                }
                mIRfidCallback.onExeCMDStatus((byte) 0x79, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int setImpinjFastTid(byte btMode, boolean isMixQuery, boolean isSave) {
        mixQuery = isMixQuery;
        log("setImpinjFastTid:"+isMixQuery+", "+isSave);
        // Only a saved request persists its value; otherwise false is stored, so the next
        // connectCom restores false even though mixQuery is currently true.
        if (isSave) {
            SharedPreferencesUtils.putBoolean(mContext, "FAST_TID", isMixQuery);
        }else {
            SharedPreferencesUtils.putBoolean(mContext, "FAST_TID", false);
        }
        try {
            if (mIRfidCallback != null) {
                try {
                    mIRfidCallback.onExeCMDStatus((byte) 0x8C, (byte) 0x10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets the flag that makes tagCallback deliver tags through onOperationTag, saves it as
     * IS_READ_TID, and reports 0xAE/0x10. btMode is ignored and no reader is needed.
     */
    public int setReadTid(byte btMode, boolean isReadTid) {
        isReadTID = isReadTid;
        log("setReadTid()  isReadTID:"+isReadTID );
        SharedPreferencesUtils.putBoolean(mContext, "IS_READ_TID", isReadTID);
        try {
            if (mIRfidCallback != null) {
                try {
                    mIRfidCallback.onExeCMDStatus((byte) 0xAE, (byte) 0x10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getImpinjFastTid(byte btMode) {
        log("getImpinjFastTid:");
        try {
            if (mIRfidCallback != null) {
                try {
                    RfidDate mRfidDate = new RfidDate();
                    mRfidDate.setbtMonzaStatus((byte) (mixQuery ? 0x8D : 0x01));
                    mRfidDate.setBlnMonzaStore(((byte) 0x8A));
                    mIRfidCallback.refreshSetting(mRfidDate);
                    mIRfidCallback.onExeCMDStatus((byte) 0x8E, (byte) 0x10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int setTagMask(byte btAddr, byte btMaskNo, byte btTarget, byte btAction, byte btMemBank, byte btStartAddr, byte btMaskLen, byte[] btAryMask) {
        if (!isReaderInit()) {
            return -1;
        }
        // btMaskLen is a bit count and must equal the byte count times 8, e.g. 4 bytes need 32.
        // Because btMaskLen is a byte, masks longer than 15 bytes always return -2.
        if (btMaskLen != btAryMask.length*8){
            return -2;
        }
        ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
        // The mask address holds btStartAddr in its low byte and 0 in its high byte.
        Mpara.MaskAdr = new byte[]{0, btStartAddr};
        Mpara.MaskLen = btMaskLen;
        Mpara.MaskData = btAryMask;
        Mpara.MaskMem = btMemBank;
        mReaderHelp.SetInventoryPatameter(Mpara);
        return 0;
    }

    @Override
    public int setOutputPower(byte btReadId, byte btAntOutPower) {
        if (!isReaderInit()) {
            return -1;
        }
        int iRet = mReaderHelp.SetRfPower(btAntOutPower);
        log("setOutputPower:"+btAntOutPower+", iRet:"+iRet);
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x76, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getOutputPower(byte args) {
        if (!isReaderInit()) {
            return -1;
        }
        log("getOutputPower");
        byte[] btAryVersion = new byte[2];
        byte[] btPower = new byte[1];
        byte[] btRegion = new byte[1];
        byte[] btFrequencyEnd = new byte[1];
        byte[] btFrequencyStart = new byte[1];
        int iRet = mReaderHelp.GetReaderInformation(btAryVersion, btPower, btRegion, btFrequencyEnd, btFrequencyStart);
        try {
            if (mIRfidCallback != null) {
                if (iRet == 0) {
                    RfidDate mRfidDate = new RfidDate();
                    mRfidDate.setbtAryOutputPower((btPower));
                    mIRfidCallback.refreshSetting(mRfidDate);
                }
                mIRfidCallback.onExeCMDStatus((byte) 0x77, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void registerCallback(IRfidCallback mCallback, int i) {
        if (mCallback != null){
            mIRfidCallback = mCallback;
        }
    }

    @Override
    public void unregisterCallback(IRfidCallback mCallback, int i) {
        try {
            if (mCallback != null && mIRfidCallback == mCallback) {
                mIRfidCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tag6BCallback(ITag6BCallback mCallback) {
        if (mCallback != null){
            mITag6BCallback = mCallback;
        }
    }

    @Override
    public void cancelTag6BCallback(ITag6BCallback mCallback) {
        try {
            if (mCallback != null && mITag6BCallback == mCallback) {
                mITag6BCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int GetReaderType() {
        if (!isReaderInit()) {
            return -1;
        }
        return mReaderHelp.GetReaderType();
    }

    @Override
    public boolean isNewModel() {
        return true;
    }

    @Override
    public byte[] getIdentifier() {
        return new byte[12];
    }

    @Override
    public byte getReadId() {
        return 0;
    }

    @Override
    public String getModule() {
        return "royalRay";
    }

    /**
     * These setters and getters return 0 without any reader call and without sending a status.
     */
    @Override
    public int setReaderIdentifier(byte btAdr, byte[] btAryId) {
        return 0;
    }

    @Override
    public int getWorkAntenna(byte btAdr) {
        return 0;
    }

    @Override
    public int setTemporaryOutputPower(byte btSetCmd, byte btJT) {
        return 0;
    }

    @Override
    public int setReaderAddress(byte btAdr, byte btNewAdr) {
        return 0;
    }

    @Override
    public int setUserDefineFrequency(byte btAdr, byte btMax, byte btMin, int iInterval) {
        return 0;
    }

    @Override
    public int inventory(byte btOption, byte btTarget) {
        return 0;
    }

    @Override
    public int reset(byte btAdr) {
        return 0;
    }

    @Override
    public int resetInventoryBuffer(byte btAdr) {
        return 0;
    }

    @Override
    public int setAntConnectionDetector(byte btAdr, byte btSetCmd) {
        return 0;
    }

    @Override
    public int getAntConnectionDetector(byte btAdr) {
        return 0;
    }

    @Override
    public int getRfPortReturnLoss(byte btAdr, byte btAnt) {
        return 0;
    }

    @Override
    public int setRfLinkProfile(byte btAdr, byte btProfile) {
        return 0;
    }

    @Override
    public int getRfLinkProfile(byte btAdr) {
        return 0;
    }

    @Override
    public int blockWriteTag(byte btLockType, byte[] btAryPassWord, byte btWordCnt, byte btMemBank, byte btAdr, byte[] byArrayData) {
        return 0;
    }

    @Override
    public int getTagMask(byte btAdr) {
        return 0;
    }

    /**
     * Rfid 调试日志
     */
    private void log(String msg) {
        // Writes through LogUtils.v only while isDebug is true.
        if (isDebug) {
            LogUtils.v(TAG, msg);
        }
    }
    /**
     * Receives reader events after connectCom registers it and forwards them to the static
     * listeners. An exception thrown by a listener is caught and printed, so it does not leave the
     * callback.
     */
    private class TagCallbackImpl implements TagCallback {

        @Override
        public void tagCallback(ReadTag tag) {
            log("tagCallback:"+tag.epcId+", "+tag.memId+", "+tag.antId+", "+tag.rssi+", "+tag.phase);
            try {
                // A null memory field is turned into an empty string so the length() call and the
                // emptiness checks below cannot throw.
                if (tag.memId == null) {
                    tag.memId = "";
                }
                if(mIRfidCallback!=null) {
                    // TID mode: the EPC, the memory data and its length, and the antenna go to
                    // onOperationTag with code 0x81, and the inventory callbacks are skipped.
                    if (isReadTID){ //扫tid
                        mIRfidCallback.onOperationTag("","",tag.epcId,tag.memId,tag.memId.length(),(byte)tag.antId,(byte) 0x81);
                    }else {//扫标签
                        // Without memory data only the EPC is reported. With it, onInventoryTag
                        // gets the EPC and memory strings joined, e.g. "3000AB" and "E200" become
                        // "3000ABE200", while onInventory gets them separately.
                        if (TextUtils.isEmpty(tag.memId)) {
                            mIRfidCallback.onInventoryTag((byte) 0x00, "", "", tag.epcId, (byte) tag.antId, String.valueOf(tag.rssi), "",tag.phase,0,"");
                            mIRfidCallback.onInventory(tag.epcId, "", "" + tag.rssi);
                        }else {
                            mIRfidCallback.onInventoryTag((byte) 0x00, "", "", tag.epcId+tag.memId, (byte) tag.antId, String.valueOf(tag.rssi), "",tag.phase,0,"");
                            mIRfidCallback.onInventory(tag.epcId, tag.memId, "" + tag.rssi);
                        }
                    }
                }
                // The 6B listener gets the EPC of every tag, in 6B and 6C inventories alike.
                if (mITag6BCallback != null){
                    mITag6BCallback.onInventory6BTag(tag.epcId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void StopReadCallBack() {
            log("===============>StopReadCallBack");
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onInventoryTagEnd(0,0,0,0,(byte)0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int writeEpcString(byte btLockType, String btAryPassWord, String epc) {
        if (!isReaderInit()) {
            return -1;
        }

        int iRet = -1;
        iRet = mReaderHelp.WriteEPC_G2(btAryPassWord,epc);
        log("WriteEPC_G2:"+iRet);
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x82, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int writeEpc(byte btReadId, byte dataLength, byte[] epc, byte[] accessPassword) {
        if (!isReaderInit()) {
            return -1;
        }

        int iRet = -1;
        byte[] error = new byte[1];
        iRet = mReaderHelp.WriteEPC_G2((byte)(epc.length/2), epc,accessPassword,error);
        log("WriteEPC_G2:"+iRet);
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x82, iRet == 0 ? (byte) 0x10 : error[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int writeTagByTid(byte blockNo, String epcString, byte memBank, byte address, byte[] value, String tidString) {
        if (!isReaderInit()) {
            return -1;
        }

        int iRet = -1;
        iRet = mReaderHelp.WriteDataByTID(epcString,memBank,address,value,tidString);
        log("writeTagByTid:"+iRet);
        try {
            if (mIRfidCallback != null) {
                mIRfidCallback.onExeCMDStatus((byte) 0x82, iRet == 0 ? (byte) 0x10 : (byte) 0x11);
                if (iRet == 0) {
                    mIRfidCallback.onOperationTag("","",tidString,"",0,(byte)0,(byte) 0x82);
                    mIRfidCallback.onOperationTagEnd(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public int inventorySingle(byte btscanTime) {
        if (!isReaderInit()) {
            return -1;
        }
        mReaderHelp.InventorySingle_G2();
        log("inventorySingle()  ");
        return 0;
    }

    @Override
    public int setScanInterval(byte btMode, int milTime) {
        if (!isReaderInit()) {
            return -1;
        }

        // Interval must lie in 0 to 200; anything else returns -102 and leaves the parameters
        // unchanged.
        if(milTime < 0 ||milTime > 200){
            return -102;
        }

        ReaderParameter reader =  mReaderHelp.GetInventoryPatameter();
        reader.Interval = milTime;
        mReaderHelp.SetInventoryPatameter(reader);
        return 0;
    }

    @Override
    public int getScanInterval(byte btMode) {
        if(isReaderInit()){
            // Returns the interval stored in the reader's inventory parameters, or -1 when no
            // reader is ready.
            ReaderParameter reader =  mReaderHelp.GetInventoryPatameter();
            return reader.Interval;
        }else {
            return -1;
        }
    }

    @Override
    public int startRead() {
        if(isReaderInit()){
            // Starts reading with whatever parameters are in place, unlike
            // customizedSessionTargetInventory, which rewrites the inventory type first.
            return mReaderHelp.StartRead();
        }else {
            return -1;
        }
    }

    @Override
    public void scanRfid() {
        if(isReaderInit()){
            mReaderHelp.ScanRfid();
        }
    }

    @Override
    public void setInventoryParameter(RfidParameter parameter) {
        if(isReaderInit()){
            ReaderParameter reader =  mReaderHelp.GetInventoryPatameter();

            if(parameter.Antenna != -100){
                reader.Antenna = parameter.Antenna;
            }
            if(parameter.IvtType != -100){
                reader.IvtType = parameter.IvtType;
            }
            if(parameter.Interval != -100){
                reader.Interval = parameter.Interval;
            }
            if(parameter.Length != -100){
                reader.Length = parameter.Length;
            }
            if(parameter.ComAddr != -100){
                reader.ComAddr = parameter.ComAddr;
            }
            if(parameter.MaskLen != -100){
                reader.MaskLen = parameter.MaskLen;
            }
            if(parameter.MaskMem != -100){
                reader.MaskMem = parameter.MaskMem;
            }
            if(parameter.Memory != -100){
                reader.Memory = parameter.Memory;
            }
            if(!parameter.Password.equals("00000000")){
                reader.Password = parameter.Password;
            }
            if(parameter.QValue != -100){
                reader.QValue = parameter.QValue;
            }
            if(parameter.ScanTime != -100){
                reader.ScanTime = parameter.ScanTime;
            }
            if(parameter.Session != -100){
                reader.Session = parameter.Session;
            }
            if(parameter.WordPtr != -100){
                reader.WordPtr = parameter.WordPtr;
            }
            if(parameter.MaskAdr != null){
                reader.MaskAdr = parameter.MaskAdr;
            }

            if(parameter.MaskData != null){
                reader.MaskData = parameter.MaskData;
            }

            mReaderHelp.SetInventoryPatameter(reader);
        }

    }

    @Override
    public RfidParameter getInventoryParameter() {

        RfidParameter parameter = null;

        if(isReaderInit()) {
            ReaderParameter reader = mReaderHelp.GetInventoryPatameter();
            if(reader != null){
                parameter = new RfidParameter();
                parameter.MaskData = reader.MaskData;
                parameter.WordPtr = reader.WordPtr ;
                parameter.Session = reader.Session;
                parameter.MaskAdr = reader.MaskAdr;
                parameter.ScanTime = reader.ScanTime;
                parameter.QValue = reader.QValue;
                parameter.Password = reader.Password;
                parameter.Memory = reader.Memory;
                parameter.MaskMem = reader.MaskMem;
                parameter.MaskLen = reader.MaskLen ;
                parameter.ComAddr = reader.ComAddr;
                parameter.Length = reader.Length ;
                parameter.Interval = reader.Interval;
                parameter.IvtType = reader.IvtType;
                parameter.Antenna = reader.Antenna;
            }
        }
        return parameter;
    }

    @Override
    public String getDeviceId() {
        // Returns an empty string when no reader is ready.
        if(isReaderInit()) {
          return  mReaderHelp.GetDeviceID();
        }
        return "";
    }

    /**
     * 设置用户频段及频率参数
     */
    @Override
    public int setCustomRegion(byte band, int startFre, int freSpace, int freNum,int clockFre) {
        // Passes the band and frequency settings straight to the reader; -1 when no reader is
        // ready.
        if(isReaderInit()){
            return mReaderHelp.SetCustomRegion(band,startFre,freSpace,freNum,clockFre);
        }
        return -1;
    }

    @Override
    public CustomRegionBean getCustomRegion() {

        // Null only when no reader is ready; a failed query is logged and the bean is still
        // returned.
        CustomRegionBean mRegionBean = null;
        if(isReaderInit()) {
            mRegionBean = new CustomRegionBean();
            int ret = mReaderHelp.GetCustomRegion(mRegionBean.band, mRegionBean.FreSpace, mRegionBean.FreNum, mRegionBean.StartFre);
            if (0 != ret) {
                log("getCustomRegion fail:" + ret);
            }
        }
        return mRegionBean;
    }

    /**
     * 读取射频模块Profile
     */
    @Override
    public byte[] getProfile() {
        // Returns the one profile byte in an array on success, null on failure or when no reader
        // is ready.
        if(isReaderInit()) {
            byte[] profile=new byte[1];
            if (0 == mReaderHelp.GetProfile(profile)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * 设置射频模块Profile
     * @param profile 待设置的Profile
     */
    @Override
    public int setProfile(byte profile) {
        if(isReaderInit()) {
            // Returns the reader's result, or -1 when no reader is ready.
            return mReaderHelp.SetProfile(profile);
        }
        return -1;
    }

    @Override
    public void addMask(MaskClass mc) {
        if(isReaderInit()) {
             mReaderHelp.AddMaskList(mc);
        }
    }

    @Override
    public int addMask(int startAddress, int register, int  length,String mask) {
        if(isReaderInit()) {
            try {
                // length counts hex digits and must be positive and even.
                if (length <= 0 || length % 2 != 0) {
                    return 255;
                }
                // The address is register times 4, split high byte first; register 8 gives 32,
                // stored as {0x00, 0x20}.
                int adr = register * 4;
                MaskClass mcTem = new MaskClass();
                mcTem.MaskAdr[0] = (byte) (adr >> 8);
                mcTem.MaskAdr[1] = (byte) (adr);
                mcTem.MaskMem =  (byte)startAddress;
                // Four bits per hex digit, so length 8 gives a 32-bit mask; as a byte, length 64
                // would wrap to 0.
                mcTem.MaskLen = (byte)( length * 4);
                mcTem.MaskData = DataTransform.hexStringToBytes(mask);

                Log.e(TAG, "addMask: "+mcTem.MaskAdr[0]+"  "+mcTem.MaskAdr[1]+" "+mcTem.MaskMem+" "+mcTem.MaskLen+"  "+ Arrays.toString(mcTem.MaskData));
                mReaderHelp.AddMaskList(mcTem);
                return 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }
        return -1;
    }

    @Override
    public void clearMask() {
        if(isReaderInit()){
            mReaderHelp.ClearMaskList();
        }
    }

    /**
     * 普通读取标签
     */
    @Override
    public String readDataByTid(String tid, byte mem, byte wordAddr, byte wordLen, byte[] password) {

        if(isReaderInit()){
            return mReaderHelp.ReadDataByTID(tid, mem, wordAddr, wordLen, password);
        }
        return null;
    }

    @Override
    public int setFocus(int isEnable) {
        if (isReaderInit()) {
            // Writes config item 8 as one byte holding isEnable.
            return mReaderHelp.SetCfgParameter((byte) 0, (byte) 8, new byte[]{(byte) isEnable}, 1);
        }
        return -1;
    }

    /**
     * 获得聚焦是否打开
     * @return 0:没有打开 1:已经打开 -1为未知 其他无关
     */
    @Override
    public int getFocus() {
        // 0是关闭 1是打开 -1为未知 其他无关
        if (isReaderInit()) {
            // The value counts only when the call succeeds and exactly one byte comes back; the
            // byte is returned signed.
            byte[] buffer = new byte[250];
            int[] length = new int[1];
            int ret = mReaderHelp.GetCfgParameter((byte) 8, buffer, length);
            if (0 == ret && 1 == length[0]) {
                return buffer[0];
            }
        }
        return -1;
    }

    /**
     * 判断Rf模块是否存活
     * @return true：存活
     */
    @Override
    public boolean isLive() {

        // Unlike isConnected, this sends a real reader-information query and needs a 0 reply.
        return isReaderInit() && 0 == mReaderHelp.GetReaderInformation(new byte[2], new byte[1],
                new byte[1], new byte[1], new byte[1]);
    }

    @Override
    public int setRange(int range) {
        if (isReaderInit()) {
            // Config item 16 is four bytes with range in the last one, e.g. 200 gives
            // {0,0,0,(byte)200}. Success returns 16, not 0.
            int ret = mReaderHelp.SetCfgParameter((byte) 0, (byte) 16, new byte[]{0, 0, 0, (byte) range}, 4);
            if(0 == ret){
                return 16;
            }
            return ret;
        }
        return -1;
    }

    @Override
    public int getRange() {
        if (isReaderInit()) {
            byte[] buffer = new byte[250];
            int[] length = new int[1];
            int ret = mReaderHelp.GetCfgParameter((byte) 16, buffer, length);
            // Needs exactly four bytes back; the last is read unsigned, so a stored 200 comes back
            // as 200, not -56.
            if (0 == ret && 4 == length[0]) {
                return buffer[3] & 0xFF;
            }
        }
        return -1;
    }

    @Override
    public int killTagByTid(int blockNo, String TID, String password) {
        if (isReaderInit()) {
            byte[] error = new byte[1];
            if (TextUtils.isEmpty(TID)) {
                log("killTagByTid:  " + 255 + "    isEmpty");
                return 255;
            }
            int lenData = TID.length();
            if (lenData % 4 != 0) {
                log("killTagByTid:  " + 255 + "    lenData == " + lenData);
                return 255;
            }
            // Starts at 255 so an exception before the reader call still returns a non-zero code.
            int iRet = 255;
            try {
                byte[] tid_bytes = ConvertUtils.hexStringToBytes(TID);
                byte[] passwordBuff = ConvertUtils.hexStringToBytes(password);
                iRet = mReaderHelp.KillbyTID((byte) blockNo, tid_bytes, passwordBuff, error);
                log("killTagByTid():" + iRet);
                if (iRet == 252) {
                    iRet = error[0];
                    if (iRet == 0x0B) {
                        return 2;
                    }
                } else if (iRet == 0) {
                    return 16;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int lockbyTID(int blockNo, String epcString, int tp, int flag, String TID) {
        if (isReaderInit()) {
            byte[] error = new byte[1];
            if (TextUtils.isEmpty(epcString)) {
                log("lockbyTID:  " + 255 + "    isEmpty");
                return 255;
            }
            int lenData = epcString.length();
            if (lenData % 4 != 0) {
                log("lockbyTID:  " + 255 + "    lenData == " + lenData);
                return 255;
            }
            int iRet = 255;
            try {
                byte[] tid_bytes = ConvertUtils.hexStringToBytes(epcString);
                byte[] passwordBuff = ConvertUtils.hexStringToBytes(TID);
                iRet = mReaderHelp.LockbyTID((byte) blockNo, tid_bytes, (byte) tp, (byte) flag, passwordBuff, error);
                log("lockbyTID():" + iRet);
                if (iRet == 252) {
                    iRet = error[0];
                    if (iRet == 0x0B) {
                        return 2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int inventorySingle() {
        if(isReaderInit()){
            int iRet = -1;
            try {
                mReaderHelp.InventorySingle_G2();
                iRet = 16;
            } catch (Exception e) {
                e.printStackTrace();
            }
            log("inventorySingle():" + iRet);
            return 0;
        }
        return -1;
    }

    @Override
    public int setDwellTime(int ti) {
        if (!isReaderInit()) {
            return -1;
        }
        if (mReaderHelp.ModuleType == 2) {
            byte[] btParameter = new byte[3];
            ReaderParameter rp = mReaderHelp.GetInventoryPatameter();
            btParameter[0] = (byte) rp.Interval;
            btParameter[1] = (byte) (ti + 2);
            btParameter[2] = (byte) 1;
            int ret = mReaderHelp.SetCfgParameter((byte) 0, (byte) 7, btParameter, btParameter.length);
            if (ret == 0) {
                return 16;
            } else {
                return ret;
            }
        }
        return -1;
    }

    @Override
    public int getDwellTime() {
        if (!isReaderInit()) {
            return -1;
        }
        if (mReaderHelp.ModuleType == 2) {
            byte[] buffer = new byte[30];
            int[] len = new int[1];
            int ret = mReaderHelp.GetCfgParameter((byte) 7, buffer, len);
            // Needs exactly three bytes back and undoes the +2 offset, so a stored 12 returns 10.
            if (0 == ret && 3 == len[0]) {
                return buffer[1]-2;
            }
        }
        return -1;
    }

    @Override
    public int startInventoryLed(int time, List<String> epcList) {
        if(isReaderInit()){
            List<MaskClass> mList = new ArrayList<>();
            for (String epc:epcList
                 ) {
                MaskClass maskClass = new MaskClass();
                maskClass.MaskAdr[0] = 0;
                maskClass.MaskAdr[1] = 32;
                maskClass.MaskMem = 1;
                maskClass.MaskLen = (byte) (epc.length() * 4);
                maskClass.MaskData = DataTransform.hexStringToBytes(epc);
                mList.add(maskClass);
            }
            int ret = mReaderHelp.StartInventoryLed(time, mList);
            if(ret == 0){
                return 16;
            }
            return ret;
        }
        return -1;
    }

    @Override
    public void stopInventoryLed() {
        if(isReaderInit()){
            mReaderHelp.StopInventoryLed();
        }
    }

    @Override
    public void enableLog(boolean enable) {
        LogUtils.enableLog(enable);
        if(isReaderInit()){
            mReaderHelp.SetLogSwitch(enable ? 1 : 0);
        }
    }

    @Override
    public int inventoryOnce(int qvalue, int session, int maskAdr, int maskLen, int tidAddr, int tidLen) {
        if(isReaderInit()) {
            int iRet = -1;
            try {
                iRet = mReaderHelp.InventoryOnce((byte) qvalue, (byte) session, (byte) maskAdr, (byte) maskLen, (byte) 0x80, (byte) tidAddr, (byte) tidLen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            log("InventoryOnce():" + iRet);

            if (iRet == 0) {
                return 16;
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int inventoryOnceMix(int qvalue, int session, int maskAdr, int maskLen, int maskMem, byte[] maskData, int tidAddr, String password) {
        if(isReaderInit()) {
            int iRet = -1;
            try {
                byte[] passbyte = ConvertUtils.hexStringToBytes(password);
                iRet = mReaderHelp.InventoryMix_G2((byte) qvalue, (byte) session, (byte) maskAdr, (byte) maskLen, (byte) maskMem, maskData, (byte) tidAddr, passbyte);
            } catch (Exception e) {
                e.printStackTrace();
            }
            log("InventoryOnce():" + iRet);

            if (iRet == 0) {
                return 16;
            }
            return iRet;

        }
        return -1;
    }

    @Override
    public String maskReadTag(int mem, int tidAddr, int tidLen, String maskData, int At,
                              int maskAdr, int maskLen, String password) {
        String maskReadStr = "";
        byte[] btaryData = null;
        if(isReaderInit()) {
            if (maskLen <= 0 || maskLen % 2 != 0) {
                return maskReadStr;
            }
            byte[] baMaskData = ConvertUtils.hexStringToBytes(maskData);
            if(null == baMaskData){
                return maskReadStr;
            }

            // Two bytes per word, e.g. tidLen 6 gives a 12-byte buffer and 24 hex characters.
            btaryData = new byte[tidLen * 2];
            byte[] error = new byte[1];
            // Same address and length rules as addMask: maskAdr times 4, split high byte first,
            // and maskLen hex digits times 4 bits.
            int adr = maskAdr * 4;
            byte[] baMaskAddress = new byte[2];
            baMaskAddress[0] = (byte) (adr >> 8);
            baMaskAddress[1] = (byte) (adr);
            byte[] baPassword = DataTransform.hexStringToBytes2(password);
            
            int iRet = mReaderHelp.ReadData_G2((byte) -1, null, (byte)mem, (byte) tidAddr, (byte) tidLen, baMaskData, (byte) At, baMaskAddress, (byte) (maskLen * 4), baPassword, btaryData, error);
            log("maskReadTag():" + iRet+"   "+error[0]);
            if (iRet == 0) {
                maskReadStr = ConvertUtils.bytesToHexString(btaryData, 0, btaryData.length);
            }
        }
        return maskReadStr;
    }

    @Override
    public int maskWriteTag(int mem, String epc, int tidAddr, int tidLen, int wordCount,
                            String maskData, int At, int maskAdr,
                            int maskLen, String password) {
        if (isReaderInit()) {
            if (maskLen <= 0 || maskLen % 2 != 0) {
                return 255;
            }
            byte[] baMaskData = ConvertUtils.hexStringToBytes(maskData);
            if(null == baMaskData){
                return 255;
            }
            byte[] writeBytes = ConvertUtils.hexStringToBytes(epc);
            if(null == writeBytes){
                return 255;
            }
            byte[] error = new byte[1];

            int adr = maskAdr * 4;
            byte[] baMaskAddress = new byte[2];
            baMaskAddress[0] = (byte) (adr >> 8);
            baMaskAddress[1] = (byte) (adr);

            byte[] baPassword = DataTransform.hexStringToBytes2(password);

            int iRet = mReaderHelp.WriteData_G2((byte) mem, (byte) -1, null, (byte) tidAddr, (byte) tidLen, writeBytes, baMaskData, (byte) At, baMaskAddress, (byte) (maskLen * 4), baPassword, error);
            log("maskWriteTag():" + iRet+"   "+error[0]);
            if (iRet == 0) {
                return 16;
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int lightUpLedTag(String epcId, String tid, int color) {
        if (isReaderInit() ) {
            int iRet = -1;
            iRet = mReaderHelp.LedOn_kx2005x(epcId, tid, (byte) color);
            if (iRet == 0) {
                return 16;
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int enableRF(boolean enable) {
        if(isReaderInit()){
            int iRet =-1;
            if (enable) {
                iRet = mReaderHelp.RFControll((byte) 1);
            } else {
                iRet = mReaderHelp.RFControll((byte) 0);
            }
            if (iRet == 0) {
                return 16;
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int writeTagEpc(String epc, String pwd, String newEpc) {
        if (isReaderInit()) {
            int iRet = -1;
            if (TextUtils.isEmpty(epc) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(newEpc)) {
                log("writeTagEpc:  " + 255 + "    isEmpty");
                return 255;
            }
            int lenData = newEpc.length();
            if (lenData % 4 != 0) {
                log("writeTagEpc:  " + 255 + "    lenWrite == " + lenData);
                return 255;
            }
            String newEpcData = ConvertUtils.getPC(newEpc) + newEpc;
            iRet = mReaderHelp.WriteData_G2(newEpcData, epc, (byte) 1, 1, pwd);
            log("writeTagEpc:" + iRet);

            if (iRet == 0) {
                return 16;
            }
            return iRet;
        }
        return -1;
    }

    @Override
    public int writeTagEpcByTid(String tid, String pwd, String newEpc) {
        if (isReaderInit()) {
            int iRet = -1;
            if (TextUtils.isEmpty(newEpc) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(tid)) {
                log("writeTagEpcByTid:  " + 255 + "    isEmpty");
                return 255;
            }
            int lenData = newEpc.length();
            if (lenData % 4 != 0) {
                log("writeTagEpcByTid:  " + 255 + "    lenData == " + lenData);
                return 255;
            }
            String strEpc = ConvertUtils.getPC(newEpc) + newEpc;
            byte[] passwordBuff = ConvertUtils.hexStringToBytes(pwd);
            iRet = mReaderHelp.WriteDataByTID(tid, (byte) 1, (byte) 1, passwordBuff, strEpc);
            log("writeTagEpcByTid:" + iRet);
            if (iRet == 0) {
                return 16;
            }
            return iRet;

        }
        return -1;
    }

    @Override
    public Tag6C FindEPC(String epc) {
            if(isReaderInit()){
                if (TextUtils.isEmpty(epc)) {
                    log("FindEPC   epc:  "+epc);
                    return null;
                }
              ReadTag tempTag= mReaderHelp.FindEPC(epc);
               if(null!=tempTag){
                   Tag6C tag6C = new Tag6C();
                   tag6C.epcId = tempTag.epcId;
                   tag6C.memId =tempTag.memId;
                   tag6C.rssi = tempTag.rssi;
                   tag6C.antId = tempTag.antId;
                   tag6C.phase=tempTag.phase;
                   return tag6C;
               }
            }
        return null;
    }

    @Override
    public void setQueryMode(int myMode) {
        if (!isReaderInit()) return;
        queryMode = myMode;
        ReaderParameter Mpara = mReaderHelp.GetInventoryPatameter();
        if (queryMode == 0x01) {
            log("setQueryMode()  混合查询TID");
            Mpara.IvtType = 1;
            Mpara.Memory = 2;
            Mpara.WordPtr = 0;
            Mpara.Length = 6;
        } else if (queryMode == 0x00) {
            log("setQueryMode()  查询EPC");
            Mpara.IvtType = 0;
        } else if (queryMode == 0x03) {
            log("setQueryMode()  查询EPC");
            Mpara.IvtType = 2;
        } else if (queryMode == 0x02) {
            Mpara.IvtType = 1;
            Mpara.Memory = 3;
            Mpara.WordPtr = 0;
            Mpara.Length = 6;
        }
        mReaderHelp.SetInventoryPatameter(Mpara);
    }

    @Override
    public int writeTagByTid(String tid, int mem, int addr, String wpwd, String wdata) {
        int iRet = -1;
        if (isReaderInit()) {
            if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(wpwd) || TextUtils.isEmpty(wdata) ) {
                return 255;
            }
            int lenData = wdata.length();
            if (lenData % 4 != 0) {
                log("writeTagByTid:  " + 255 + "    lenData == " + lenData);
                return 255;
            }
            byte[] passwordBuff = ConvertUtils.hexStringToBytes(wpwd);
            if (lenData > 128) {
                int bei = lenData/128;
                int yu = lenData%128;
                int beiWriteCount = 2;
                for (int i=0; i < bei; i++) {
                    String spl = wdata.substring((i) * 128, (i+1) * 128);
                    // Each chunk starts 32 words further on and the address is cast to a byte,
                    // e.g. 300 characters at addr 0 write at 0, 32 and 64.
                    int startAdd = addr + (i * 32);
                    for (int j=0; j<beiWriteCount; j++) {
                        spl = wdata.substring((i) * 128, (i+1) * 128);
                        iRet = mReaderHelp.WriteDataByTID(tid, (byte) mem, (byte) startAdd, passwordBuff, spl);
                        if (iRet == 0) {
                            break;
                        }else {
                            log("writeTagByTid:  WriteDataByTID "+iRet+"   i == "+i+"     startAdd == "+startAdd+"     spl:"+spl);
                        }
                    }
                    if (iRet != 0) {
                        break;
                    }
                }
                if (iRet == 0 && yu > 0){
                    String spl = wdata.substring(bei*128);
                    int startAdd = addr + (bei * 32);
                    for (int j=0; j<beiWriteCount; j++) {
                        iRet = mReaderHelp.WriteDataByTID(tid, (byte) mem, (byte) startAdd, passwordBuff, spl);
                        if (iRet == 0) {
                            break;
                        }else {
                            log("writeTagByTid:  WriteDataByTID "+iRet+"   bei == "+bei);
                        }
                    }
                }
            }else {
                iRet = mReaderHelp.WriteDataByTID(tid, (byte) mem, (byte) addr, passwordBuff, wdata);
            }
            log("writeTagByTid:" + iRet+"   lenWrite == "+lenData);
        }else {
            return -1;
        }
        return iRet;
    }

    /**
     * 获取异常
     */
    private byte getOperateCode(int ret) {
        byte operation;
        // Maps reader results to status bytes for lockTag and writeTag: 0 to 0x10, 1 or 0xFB to
        // 0x36, 5 or 0xFC to 0x40, 0x09 or 0x0A to 0x62, and any other value to 0x41.
        switch (ret) {
            case 0://成功
                operation = (byte) 0x10;
                break;
            case 1:
            case 0xFB:
                operation = (byte) 0x36;
                break;
            case 5:
            case 0xFC:
                operation = (byte) 0x40;
                break;
            case 0x09:
            case 0x0A:
                operation = (byte) 0x62;
                break;
            default:
                operation = (byte) 0x41;
                break;
        }
        return operation;
    }

}

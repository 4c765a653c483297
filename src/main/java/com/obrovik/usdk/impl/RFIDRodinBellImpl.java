/*
 * Drives a serial-port UHF RFID reader through the RFIDReaderHelper library and exposes it through
 * the RFIDFactory interface. connectCom must run first: it powers the port through OtgUtils, opens
 * the connector, obtains the helper and registers an observer. Until then isReaderInit is false
 * and most calls return -1 without touching hardware. Once ready, calls either forward to the
 * helper, return -6, or return a fixed null or false. Reader replies arrive asynchronously: the
 * inner observer relays inventory, operation, status, setting and 6B events to two static
 * callbacks, and two main-thread runnables repeat inventory commands until inventoryFlag is
 * cleared.
 */
package com.obrovik.usdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.module.interaction.ModuleConnector;
import com.rfid.RFIDReaderHelper;
import com.rfid.ReaderConnector;
import com.rfid.rxobserver.RXObserver;
import com.rfid.rxobserver.ReaderSetting;
import com.rfid.rxobserver.bean.RXInventoryTag;
import com.rfid.rxobserver.bean.RXOperationTag;
import com.rfid.trans.MaskClass;
import com.obrovik.usdk.bean.CustomRegionBean;
import com.obrovik.usdk.bean.RfidParameter;
import com.obrovik.usdk.bean.Tag6C;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.ITag6BCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.util.LogUtils;
import com.obrovik.usdk.util.OtgUtils;

import java.util.List;

public class RFIDRodinBellImpl implements RFIDFactory{

    /**
     * Gates only the private log helper; the LogUtils calls made directly elsewhere in this class
     * ignore it.
     */
    private boolean isDebug = true;
    private static final String TAG = "RFIDRodinBellImpl";
    private final Context mContext;
    /**
     * Static, so one callback is shared by every instance of this class; only the latest
     * registration is kept, and observer events for it are dropped while it is null.
     */
    private static IRfidCallback mIRfidCallback;
    private static ITag6BCallback mITag6BCallback;
    /**
     * Created eagerly, so isConnected, isReaderInit and disConnect can query it even before
     * connectCom; its connection state is half of the readiness check.
     */
    private ModuleConnector mConnector = new ReaderConnector();
    /**
     * Null until connectCom succeeds and set back to null by disConnect; every forwarding method
     * uses this to choose between calling the reader and returning -1.
     */
    private RFIDReaderHelper mReader;
    /**
     * Supplies btReadId, the reader address that both inventory loops and getReadId use, and the
     * identifier bytes returned by getIdentifier.
     */
    private ReaderSetting mReaderSetting;
    private MyObserver mMyObserver = new MyObserver();

    /**
     * Shared stop signal for both inventory loops: each reposts itself only while this is true,
     * and stopInventory and disConnect clear it.
     */
    private boolean inventoryFlag;
    /**
     * Session, target and repeat are copied from the last customizedSessionTargetInventory call so
     * that every repeated round reuses the same values.
     */
    private byte mSession;
    private byte mTarget;
    private byte mRepeat;
    private byte currentReadId = -1;
    /**
     * Each runnable is created once so that removeCallbacks in stopInventory and in the runnables
     * themselves matches the exact instance that was posted.
     */
    private InventoryRunnable mInventroyRunnable = new InventoryRunnable();
    private Inventory6BRunnable mInventroy6BRunnable = new Inventory6BRunnable();

    /**
     * Bound to the main looper, so both inventory runnables, and the reader commands they issue,
     * run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    public RFIDRodinBellImpl(Context context) {
       this.mContext = context;


    }

    /**
     * Switches reader power through OtgUtils; connectCom turns it on before opening the port and
     * disConnect turns it off last.
     */
    @Override
    public boolean setOtgEnable(boolean blnOn) {
        return OtgUtils.set53GPIOEnabled(blnOn);
    }

    @Override
    public boolean connectCom(String path, int baudrates) {
        log("connectCom, port:" + path + ", baud:" + baudrates);

        // Power is switched on before the port is opened, and the 1500 ms pause gives the module
        // time to start before the connection attempt.
        setOtgEnable(true);

        SystemClock.sleep(1500);

        // A failed connect and an exception while obtaining the helper or registering the observer
        // both end in false; only the full sequence returns true.
        if (mConnector.connectCom(path, baudrates, mContext)) {
            try {
                mReader = RFIDReaderHelper.getDefaultHelper();
                mReaderSetting = ReaderSetting.newInstance();
                // Short pause after creating the settings object, before registering the observer
                // that will receive all reader replies.
                SystemClock.sleep(100);
                mReader.registerObserver(mMyObserver);
            } catch (Exception e) {
                e.printStackTrace();
                log("      connectCom() --> Exception:" + e.getMessage());
                return false;
            }
        } else {
            log("      connectCom() --> false");
            return false;
        }
        return true;

    }

    @Override
    public void disConnect() {
        log("disConnect()" + "  RegisteredCallbackCount() == ");

        // The observer is unregistered first so no further events reach the callbacks, then
        // mReader is nulled and inventoryFlag cleared; a runnable still queued sees either
        // condition and stops without reposting. Exceptions from either step are swallowed, so
        // power is still switched off after the 150 ms pause.
        try {

            if (mReader != null) {
                mReader.unRegisterObserver(mMyObserver);
                mReader = null;
                inventoryFlag = false;
            }

            if (mConnector != null) {
                mConnector.disConnect(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SystemClock.sleep(150);
        setOtgEnable(false);
    }

    @Override
    public boolean isConnected() {
        // Same condition as isReaderInit: the port must report connected and connectCom must have
        // produced a reader.
        return mConnector.isConnected() && mReader != null;
    }

    @Override
    public int sendCommand(byte[] btaryInfo) {
        // Returns -1 without sending anything when the reader is not ready; otherwise the helper's
        // own result is passed through, the pattern the plain forwarding methods below share.
        return isReaderInit() ? mReader.sendCommand(btaryInfo) : -1;
    }

    @Override
    public void addMask(MaskClass bean) {

    }

    @Override
    public int blockWriteTag(byte btAddr, byte[] btAryPassWord, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        return isReaderInit() ? mReader.blockWriteTag(btAddr, btAryPassWord, btMemBank, btWordAdd, btWordCnt, btAryData) : -1;
    }

    @Override
    public int cancelAccessEpcMatch(byte btAddr) {
        return isReaderInit() ? mReader.cancelAccessEpcMatch(btAddr) : -1;
    }

    @Override
    public int clearTagMask(byte btAddr, byte bank) {
        return isReaderInit() ? mReader.clearTagMask(btAddr, bank) : -1;
    }

    @Override
    public void clearMask() {

    }

    /**
     * Starts a repeating inventory rather than a single command: it stores session, target and
     * repeat, sets inventoryFlag and posts InventoryRunnable, which sends the first round when the
     * main looper runs it. btAddr is not used; each round goes to mReaderSetting.btReadId. Returns
     * 0 once the loop is scheduled, not a reader result, or -1 if the reader is not ready.
     */
    @Override
    public int customizedSessionTargetInventory(byte btAddr, byte btSession, byte btTarget, byte btRepeat) {

        log("customizedSessionTargetInventory, btSession:" + btSession + ", btTarget:" + btTarget + ", repeat:" + btRepeat);

        if (isReaderInit()) {
            inventoryFlag = true;
            mSession = btSession;
            mTarget = btTarget;
            mRepeat = btRepeat;

            mHandler.post(mInventroyRunnable);
        } else {
            return -1;
        }

        return 0;
    }

    /**
     * The flag is cleared before pending posts are removed, so a run already triggered, such as by
     * an inventory-end event, finds it false and does not reschedule. Always returns 0 and sends
     * no command to the reader.
     */
    @Override
    public int stopInventory() {
        inventoryFlag = false;
        mHandler.removeCallbacks(mInventroyRunnable);
        mHandler.removeCallbacks(mInventroy6BRunnable);
        return 0;
    }

    @Override
    public void enableLog(boolean isLog) {
        return;
    }

    @Override
    public int getAccessEpcMatch(byte btAddr) {
        return isReaderInit() ? mReader.getAccessEpcMatch(btAddr) : -1;
    }

    @Override
    public int getFirmwareVersion(byte btAddr) {
        if (isReaderInit()) {
            log("getFirmwareVersion");
            return mReader.getFirmwareVersion(btAddr);
        }
        return -1;
    }

    @Override
    public int getFrequencyRegion(byte btAddr) {
        return isReaderInit() ? mReader.getFrequencyRegion(btAddr) : -1;
    }

    @Override
    public int getImpinjFastTid(byte btAddr) {
        return isReaderInit() ? mReader.getImpinjFastTid(btAddr) : -1;
    }

    @Override
    public int getReaderTemperature(byte btAddr) {
        return isReaderInit() ? mReader.getReaderTemperature(btAddr) : -1;
    }

    @Override
    public int getRfLinkProfile(byte btAddr) {
        return isReaderInit() ? mReader.getRfLinkProfile(btAddr) : -1;
    }

    @Override
    public int getRfPortReturnLoss(byte btAddr, byte btAntId) {
        return isReaderInit() ? mReader.getRfPortReturnLoss(btAddr, btAntId) : -1;
    }

    @Override
    public int getTagMask(byte btAddr) {
        return isReaderInit() ? mReader.getTagMask(btAddr) : -1;
    }

    @Override
    public int inventory(byte btAddr, byte btQValue) {
        return isReaderInit() ? mReader.inventory(btAddr, btQValue) : -1;
    }

    /**
     * Sends one 6B inventory immediately, then posts Inventory6BRunnable, which repeats it every
     * 200 ms until inventoryFlag is cleared; the returned value belongs to the first command only.
     * The flag is shared with the 6C loop, so stopInventory ends both.
     */
    @Override
    public int iso180006BInventory(byte btAddr) {
        if (isReaderInit()) {
            int result = mReader.iso180006BInventory(btAddr);
            inventoryFlag = true;
            mHandler.post(mInventroy6BRunnable);
            return result;
        } else {
            return -1;
        }
    }

    @Override
    public int iso180006BLockTag(byte btAddr, byte[] btArrUID, byte btAddress) {
        return isReaderInit() ? mReader.iso180006BLockTag(btAddr, btArrUID, btAddress) : -1;
    }

    @Override
    public int iso180006BQueryLockTag(byte btAddr, byte[] btArrUID, byte btAddress) {
        return isReaderInit() ? mReader.iso180006BQueryLockTag(btAddr, btArrUID, btAddress) : -1;
    }

    @Override
    public int iso180006BReadTag(byte btAddr, byte[] btArr6BID, byte btWordAdd, byte btWordCnt) {
        return isReaderInit() ? mReader.iso180006BReadTag(btAddr, btArr6BID, btWordAdd, btWordCnt) : -1;
    }

    @Override
    public int iso180006BWriteTag(byte btAddr, byte[] btArr6BID, byte btWordAdd, byte btWLen, byte[] btData) {
        return isReaderInit() ? mReader.iso180006BWriteTag(btAddr, btArr6BID, btWordAdd, btWLen, btData) : -1;
    }

    @Override
    public int killTag(byte btAddr, byte[] btAryKillPassword) {
        return isReaderInit() ? mReader.killTag(btAddr, btAryKillPassword) : -1;
    }

    @Override
    public int lockTag(byte btAddr, byte[] btArrPassWord, byte btLockObject, byte btLockType) {
        return isReaderInit() ? mReader.lockTag(btAddr, btArrPassWord, btLockObject, btLockType) : -1;
    }

    @Override
    public String maskReadTag(int type, int mem, int saddr, String password, int area, int saddrEpc, int elen, String epc) {
        return null;
    }

    @Override
    public int readTag(byte btAddr, byte btMemBank, byte btWordAddr, byte btWordLen, byte[] btAryPassword) {
        return isReaderInit() ? mReader.readTag(btAddr, btMemBank, btWordAddr, btWordLen, btAryPassword) : -1;
    }

    @Override
    public int realTimeInventory(byte btAdr, byte btQvalue) {
        return isReaderInit() ? mReader.realTimeInventory(btAdr, btQvalue) : -1;
    }

    @Override
    public int reset(byte btAddr) {
        return isReaderInit() ? mReader.reset(btAddr) : -1;
    }

    @Override
    public int resetInventoryBuffer(byte btAddr) {
        return isReaderInit() ? mReader.resetInventoryBuffer(btAddr) : -1;
    }

    @Override
    public int setAccessEpcMatch(byte btAddr, byte btLen, byte[] btAryEPC) {
        return isReaderInit() ? mReader.setAccessEpcMatch(btAddr, btLen, btAryEPC) : -1;
    }

    @Override
    public int setFrequencyRegion(byte btAddr, byte btRegion, byte btStart, byte btEnd) {
        if (isReaderInit()) {
            // Regions 1 and 3 shift the start/end channel indexes; region 2 is passed unchanged
            if (btRegion == 1) {
                // For example, region 1 with btStart 0 and btEnd 6 reaches the reader as 7 and 13,
                // region 3 with the same inputs as 43 and 49, and any region other than 1 or 3
                // passes unchanged. The addition is done on bytes, so a start of 100 in region 3
                // gives 143, stored as -113.
                btStart += 7;
                btEnd += 7;
            } else if (btRegion == 2) {

            } else if (btRegion == 3) {
                btStart += 43;
                btEnd += 43;
            }
            return mReader.setFrequencyRegion(btAddr, btRegion, btStart, btEnd);
        } else {
            return -1;
        }
    }

    @Override
    public int setImpinjFastTid(byte btAddr, boolean blnOpen, boolean blnSave) {
        // Unlike the other forwarding methods, this checks only that mReader exists, not that the
        // connector still reports connected, and it logs through LogUtils whatever isDebug is.
        if (mReader != null) {
            LogUtils.v(TAG, "setImpinjFastTid()   blnOpen:" + blnOpen + "    blnSave:" + blnSave);
            return mReader.setImpinjFastTid(btAddr, blnOpen, blnSave);
        } else {
            return -1;
        }
    }

    @Override
    public int setReaderAddress(byte btAddr, byte btNewAddr) {
        return isReaderInit() ? mReader.setReaderAddress(btAddr, btNewAddr) : -1;
    }

    @Override
    public int setReaderIdentifier(byte btAddr, byte[] btLen) {
        return isReaderInit() ? mReader.setReaderIdentifier(btAddr, btLen) : -1;
    }

    @Override
    public int setRfLinkProfile(byte btAddr, byte btProfileId) {
        return isReaderInit() ? mReader.setRfLinkProfile(btAddr, btProfileId) : -1;
    }

    @Override
    public int setTagMask(byte btAddr, byte btMount, byte ptr1, byte ptr2, byte ptr3, byte ptr4, byte len, byte[] pData) {
        return isReaderInit() ? mReader.setTagMask(btAddr, btMount, ptr1, ptr2, ptr3, ptr4, len, pData) : -1;
    }

    @Override
    public int setOutputPower(byte btAddr, byte btOutputPower) {
        return isReaderInit() ? mReader.setOutputPower(btAddr, btOutputPower) : -1;
    }

    @Override
    public int setTemporaryOutputPower(byte btAddr, byte btOutputPower) {
        return isReaderInit() ? mReader.setTemporaryOutputPower(btAddr, btOutputPower) : -1;
    }

    @Override
    public int getOutputPower(byte btAddr) {
        return isReaderInit() ? mReader.getOutputPower(btAddr) : -1;
    }

    @Override
    public int setUserDefineFrequency(byte btAddr, byte btChannelQuantity, byte btStartChl, int nFrequencyInterval) {
        return isReaderInit() ? mReader.setUserDefineFrequency(btAddr, btChannelQuantity, btStartChl, nFrequencyInterval) : -1;
    }

    @Override
    public int writeTag(byte btAddr, byte[] btAryPassWord, byte btMemBank, byte btWordAdd, byte btWordCnt, byte[] btAryData) {
        return isReaderInit() ? mReader.writeTag(btAddr, btAryPassWord, btMemBank, btWordAdd, btWordCnt, btAryData) : -1;
    }

    @Override
    public int writeTagEpcByTid(String TID, String epc, String password) {
        // Returns -6 whenever the reader is ready and -1 otherwise, and no command is sent; every
        // other method below that returns -6 follows the same pattern.
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int getWorkAntenna(byte btAddr) {
        return isReaderInit() ? mReader.getWorkAntenna(btAddr) : -1;
    }

    @Override
    public int getAntConnectionDetector(byte btAddr) {
        return isReaderInit() ? mReader.getAntConnectionDetector(btAddr) : -1;
    }

    @Override
    public int setAntConnectionDetector(byte btAddr, byte blnEnable) {
        return isReaderInit() ? mReader.setAntConnectionDetector(btAddr, blnEnable) : -1;
    }

    @Override
    public boolean isNewModel() {
        return false;
    }

    @Override
    public void setQueryMode(int mode) {

    }

    @Override
    public RfidParameter getInventoryParameter() {
        return null;
    }

    @Override
    public void setInventoryParameter(RfidParameter parameter) {

    }

    @Override
    public void registerCallback(IRfidCallback callback, int flag) {
        // A null callback is ignored rather than clearing the current one; a non-null callback
        // replaces any earlier one, and flag is not used.
        if (callback != null) {
            mIRfidCallback = callback;
        }
    }

    @Override
    public void unregisterCallback(IRfidCallback callback, int flag) {
        try {
            // Clears the stored callback only when the same instance is passed, so unregistering a
            // stale callback leaves a newer one in place.
            if (callback != null && mIRfidCallback == callback) {
                mIRfidCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tag6BCallback(ITag6BCallback callback) {
        // Same replacement rule as registerCallback, applied to the callback that receives the
        // observer's 6B events.
        if (callback != null) {
            mITag6BCallback = callback;
        }
    }

    @Override
    public void cancelTag6BCallback(ITag6BCallback callback) {
        try {
            if (callback != null && mITag6BCallback == callback) {
                mITag6BCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte getReadId() {
        // Returns the address held in mReaderSetting, the same value both inventory loops send to,
        // or -1 when the reader is not ready.
        return isReaderInit() ? mReaderSetting.btReadId : -1;
    }

    @Override
    public byte[] getIdentifier() {
        // When the reader is not ready, a fresh zero-filled 12-byte array is returned instead of
        // null, so callers always receive an array.
        return isReaderInit() ? mReaderSetting.btAryReaderIdentifier : new byte[12];
    }

    @Override
    public Tag6C FindEPC(String param) {
        return null;
    }

    @Override
    public boolean isReaderInit() {
        // Readiness needs both a helper from connectCom and a connector that still reports
        // connected; if the port drops, this turns false even though mReader is kept.
        return (mReader != null && mConnector.isConnected());
    }


    private void log(String msg) {
        if (isDebug) LogUtils.v(TAG, msg);
    }


    @Override
    public int writeEpcString(byte btAdr, String accessPsw, String tid) {
        return isReaderInit() ? -6:-1;
    }

    @Override
    public int writeEpc(byte btAdr, byte btWordCnt, byte[] pwd, byte[] accessEpc) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int writeTagByTid(byte btAdr, String pwd,byte btMemBank,byte btWordAddr, byte[] accessEpc,String tid) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int inventorySingle(byte btAdr) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setScanInterval(byte btAddr, int scan_time) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int getScanInterval(byte btAddr) {
        return isReaderInit() ? -6 : -1;
    }

    /**
     * Converts pairs of hex characters into bytes, high digit first. For "ab12" the array holds 2
     * bytes: i=0 reads "ab" into 0xAB, i=1 reads "12" into 0x12, and at i=2 the index 4 exceeds 3,
     * so the filled array is returned.
     */
    private byte[] hexStringToBytes(String hexString) {
        hexString = hexString.toLowerCase();
        byte[] byteArray = new byte[hexString.length() >> 1];
        int index = 0;
        for (int i = 0; i < hexString.length() ; i++) {
            // i runs up to the string length but only half as many bytes exist, so this index
            // check is what ends the loop once every pair has been consumed.
            if(index > hexString.length() - 1){
                return byteArray;
            }
            byte highDit = (byte) (Character.digit(hexString.charAt(index), 16) & 0xFF);
            byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1), 16) & 0xFF);
            byteArray[i] = (byte) (highDit << 4 | lowDit);
            index += 2;
        }
        return byteArray;
    }

    @Override
    public int GetReaderType() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int startRead() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setCustomRegion(byte btAdr, int FrequencyInterval, int StartChannel, int ChannelQuantity, int NumberSelected) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setRange(int txpower) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int getRange() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setFocus(int status) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int getFocus() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int inventorySingle() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setProfile(byte btAdr) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int setDwellTime(int DwellTime) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int getDwellTime() {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int startInventoryLed(int flags, List<String> tids) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public void stopInventoryLed() {
        return;
    }

    @Override
    public int inventoryOnce(int flag, int btRfidMode, int btRfidSpeed, int btTimes, int btLedMode, int btBuzzerMode) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int inventoryOnceMix(int flags, int ptr1, int ptr2, int ptr3, int ptr4, byte[] btAryPassword, int tid_length, String tid) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int lockbyTID(int type, String TID, int lockArea, int mLockType, String password) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int maskWriteTag(int type, String TID, int mem, int saddr, int len, String password, int area, int saddr_epc, int elen, String epc) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int killTagByTid(int type, String TID, String password) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int lightUpLedTag(String TID, String password, int lightType) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public String readDataByTid(String TID, byte ptr, byte mem, byte saddr, byte[] bytepwd) {
        return null;
    }

    @Override
    public int enableRF(boolean flags) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int writeTagEpc(String TID, String epc, String password) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public String getModule() {
        // Fixed module name, returned whatever the connection state.
        return "RodinBell";
    }

    @Override
    public byte[] getProfile() {
        return null;
    }

    @Override
    public int addMask(int index, int enable, int matching, String mask) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public int writeTagByTid(String data, int overTime, int pwdType, String pwd, String tid) {
        return isReaderInit() ? -6 : -1;
    }

    @Override
    public CustomRegionBean getCustomRegion() {
        return null;
    }

    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void scanRfid() {

    }

    /**
     * Receives every reply the reader helper parses once connectCom has registered it, and relays
     * each one to the static callbacks. Most relays are wrapped in try/catch, so an exception
     * thrown by a callback is printed instead of propagating into the helper.
     */
    private class MyObserver extends RXObserver {


        @Override
        protected void onInventoryTag(RXInventoryTag tag) {
            log("onInventoryTag：" + tag.strEPC);
            try {

                if (mIRfidCallback != null) {
                    // Each tag is reported twice: first the detailed onInventoryTag with antenna,
                    // RSSI, frequency, phase and read count, then the short onInventory with the
                    // EPC, an empty second field and the RSSI.
                    mIRfidCallback.onInventoryTag(tag.address, tag.strPC, tag.strCRC, tag.strEPC, tag.btAntId, tag.strRSSI, tag.strFreq, tag.phase, tag.mReadCount, tag.strReaderIdentifier);
                    mIRfidCallback.onInventory(tag.strEPC, "", tag.strRSSI);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onInventoryTagEnd(final RXInventoryTag.RXInventoryTagEnd tagEnd) {
            log("onInventoryTagEnd");

            // Running the loop directly at the end of each round sends the next round at once: run
            // first removes the pending 1000 ms post, then resends and reposts if inventoryFlag is
            // still set. The delayed post therefore fires only when no end event arrives within a
            // second.
            mInventroyRunnable.run();

            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onInventoryTagEnd(tagEnd.mCurrentAnt, tagEnd.mTagCount, tagEnd.mReadRate, tagEnd.mTotalRead, tagEnd.cmd);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onOperationTag(RXOperationTag tag) {

            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onOperationTag(tag.strPC, tag.strCRC, tag.strEPC, tag.strData, tag.nDataLen, tag.btAntId, tag.cmd);

                    // For commands 0x81 to 0x84, status 16 is reported here after each operation
                    // tag; onExeCMDStatus below suppresses status 16 for those same commands, so
                    // the callback sees it once per tag from this path only.
                    byte cmd = tag.cmd;

                    if (cmd == (byte) 0x82 || cmd == (byte) 0x84 || cmd == (byte) 0x81 || cmd == (byte) 0x83) {
                        mIRfidCallback.onExeCMDStatus(cmd, (byte) 16);
                    }

                } else {
                    LogUtils.v(TAG, "onOperationTag()  mIRfidCallback == null  ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onOperationTagEnd(int vTagCount) {
            try {
                if (mIRfidCallback != null) {
                    mIRfidCallback.onOperationTagEnd(vTagCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onExeCMDStatus(byte cmd, byte nStatus) {
            try {
                // Status 16 for commands 0x81 to 0x84 is dropped because onOperationTag already
                // reports it; any other status, and every status for other commands, is forwarded
                // unchanged.
                if (cmd == (byte) 0x82 || cmd == (byte) 0x84 || cmd == (byte) 0x81 || cmd == (byte) 0x83) {
                    if (nStatus != 16) {
                        mIRfidCallback.onExeCMDStatus(cmd, nStatus);
                    }
                } else {
                    mIRfidCallback.onExeCMDStatus(cmd, nStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v(TAG, "onOperationTag()  mIRfidCallback == null  ");
            }
        }

        @Override
        protected void refreshSetting(ReaderSetting readerSetting) {
            try {
                // Forwards the converted settings each time the helper reports them.
                if (mIRfidCallback != null) {
                    mIRfidCallback.refreshSetting(getSetting(readerSetting));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Copies each ReaderSetting field into the RfidDate sent to the callback; the only
         * conversion is blnMonzaStore, where true becomes 0 and false becomes 1.
         */
        private RfidDate getSetting(ReaderSetting readerSetting) {
            RfidDate rateSetting = new RfidDate();
            rateSetting.setReadId(readerSetting.btReadId);
            rateSetting.setBlnMonzaStore((byte) (readerSetting.blnMonzaStore ? 0 : 1));
            rateSetting.setbtAntDetector(readerSetting.btAntDetector);
            rateSetting.setbtAryOutputPower(readerSetting.btAryOutputPower);
            rateSetting.setbtAryReaderIdentifier(readerSetting.btAryReaderIdentifier);
            rateSetting.setbtBeeperMode(readerSetting.btBeeperMode);
            rateSetting.setbtDrmMode(readerSetting.btDrmMode);
            rateSetting.setbtFrequencyEnd(readerSetting.btFrequencyEnd);
            rateSetting.setbtFrequencyStart(readerSetting.btFrequencyStart);
            rateSetting.setbtImpedanceFrequency(readerSetting.btImpedanceFrequency);
            rateSetting.setbtRegion(readerSetting.btRegion);
            rateSetting.setbtPlusMinus(readerSetting.btPlusMinus);
            rateSetting.setbtMajor(readerSetting.btMajor);
            rateSetting.setbtMinor(readerSetting.btMinor);
            rateSetting.setbtIndexBaudrate(readerSetting.btIndexBaudrate);
            rateSetting.setbtTemperature(readerSetting.btTemperature);
            rateSetting.setbtWorkAntenna(readerSetting.btWorkAntenna);
            rateSetting.setbtMonzaStatus(readerSetting.btMonzaStatus);
            rateSetting.setbtReturnLoss(readerSetting.btReturnLoss);
            rateSetting.setnUserDefineStartFrequency(readerSetting.nUserDefineStartFrequency);
            rateSetting.setbtUserDefineChannelQuantity(readerSetting.btUserDefineChannelQuantity);
            rateSetting.setbtUserDefineFrequencyInterval(readerSetting.btUserDefineFrequencyInterval);
            rateSetting.setbtRfLinkProfile(readerSetting.btRfLinkProfile);
            rateSetting.setmMatchEpcValue(readerSetting.mMatchEpcValue);
            return rateSetting;
        }

        @Override
        protected void onInventory6BTag(byte cmd, String strUID) {
            log("onInventory6BTag()  >>>>>>>strUID:" + strUID);
            if (mITag6BCallback != null) {
                // The UID is passed on with its spaces removed, so "AB CD" arrives as "ABCD".
                mITag6BCallback.onInventory6BTag(strUID.replace(" ", ""));
            }
        }

        /**
         * The end of a 6B round triggers nothing; the 200 ms timer in Inventory6BRunnable alone
         * sets the pace of the 6B loop.
         */
        @Override
        protected void onInventory6BTagEnd(int nOperationCount) {
        }

        @Override
        protected void onRead6BTag(byte cmd, String strData) {
            log("onRead6BTag()  >>>>>>>strData:" + strData);
            if (mITag6BCallback != null) {
                try {
                    // Spaces are stripped the same way as for 6B UIDs before the data string is
                    // passed on.
                    String hexString = strData.replaceAll(" ", "");
                    mITag6BCallback.onRead6BTag(hexString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onWrite6BTag(byte cmd, byte nWriteLen) {
            // Only logged; no 6B callback receives write results.
            log("onRead6BTag()  >>>>>>> nWriteLen:" + nWriteLen);
        }

        @Override
        protected void onLock6BTag(byte cmd, byte nStatus) {
            log("onLock6BTag()   nStatus == " + nStatus);
            if (mITag6BCallback != null) {
                // Masking to 0..255 lets the byte -1 match case 0xFF and -2 match 0xFE. Status 0
                // or 0xFE is reported as 0 and 0xFF as 1; any other status produces no callback.
                switch (nStatus & 0xFF) {
                    case 0:
                    case 0xFE:
                        mITag6BCallback.onLock6BTag((byte) 0);
                        break;
                    case 0xFF:
                        mITag6BCallback.onLock6BTag((byte) 1);
                        break;
                }

            }
        }

        @Override
        protected void onLockQuery6BTag(byte cmd, byte nStatus) {
            log("onLockQuery6BTag()   nStatus == " + nStatus);
            if (mITag6BCallback != null) {
                // Here 0 is reported as 0 and 0xFE as 1, unlike onLock6BTag, where 0xFE maps to 0;
                // 0xFF and all other statuses produce no callback.
                switch (nStatus & 0xFF) {
                    case 0:
                        mITag6BCallback.onLockQuery6BTag((byte) 0);
                        break;
                    case 0xFE:
                        mITag6BCallback.onLockQuery6BTag((byte) 1);
                        break;
                }
            }
        }


    }

    /**
     * Repeats the customized session inventory every second while inventoryFlag is set. Each run
     * first removes its own pending post, so direct calls from onInventoryTagEnd and handler posts
     * never leave two schedules running.
     */
    private class InventoryRunnable implements Runnable {

        @Override
        public void run() {

            mHandler.removeCallbacks(this);

            // Stops without rescheduling once the port drops, the reader is released or
            // inventoryFlag is cleared; restarting then needs a new
            // customizedSessionTargetInventory call.
            if (mConnector.isConnected() && mReader != null && inventoryFlag) {
                mReader.customizedSessionTargetInventory(mReaderSetting.btReadId, mSession, mTarget, mRepeat);
                mHandler.postDelayed(this, 1000);
            }


        }
    }

    /**
     * Same self-rescheduling pattern for 6B inventory, with a 200 ms period and no end-event
     * trigger, since onInventory6BTagEnd is empty.
     */
    private class Inventory6BRunnable implements Runnable {

        @Override
        public void run() {
            mHandler.removeCallbacks(this);

            // Restarting this loop once it stops needs a new iso180006BInventory call, which also
            // sends one command of its own first.
            if (mConnector.isConnected() && mReader != null && inventoryFlag) {
                mReader.iso180006BInventory(mReaderSetting.btReadId);
                mHandler.postDelayed(this, 200);
            }


        }
    }

}

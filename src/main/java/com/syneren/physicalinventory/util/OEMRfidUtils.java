/*
 * Controls the shared RFID reader held by MyApplication and passes each inventoried tag's EPC to
 * an InventoryTagCallBack. registerCallback must run first. It attaches the single ScanCallback
 * and, if the reader is not connected, opens the serial port. startStop(true) then starts either a
 * single round or a customized session/target round, chosen by singleMode, and startStop(false)
 * stops it. unRegisterCallback stops inventory and detaches the callback. ScanCallback also keeps
 * the reader settings that arrive through refreshSetting and logs command results.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;
import com.obrovik.usdk.rfid.aidl.RfidDate;
import com.obrovik.usdk.rfid.util.CMDCode;
import com.obrovik.usdk.rfid.util.ErrorCode;

public class OEMRfidUtils {
    /**
     * True by default, so startStop(true) tries a single round unless setSingleMode(false) was
     * called.
     */
    private boolean singleMode = true;
    private Context mContext;

    /**
     * Session and target passed to customizedSessionTargetInventory; both paths in startStop set
     * them to 1 and 0 first.
     */
    private byte mBtSession;
    private byte mBtTarget;
    /**
     * Becomes true once ScanCallback.refreshSetting has received reader settings.
     */
    private boolean RFID_INIT_STATUS = false;

    /**
     * Filled by refreshSetting. The 0x77 success branch in onExeCMDStatus reads its output power
     * array, so settings must have arrived before then.
     */
    private RfidDate mRfidDate;


    public OEMRfidUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setInventoryTagCallBack(InventoryTagCallBack inventoryTagCallBack) {
        this.inventoryTagCallBack = inventoryTagCallBack;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    /**
     * @param state true 开始，false 结束
     */
    public void startStop(boolean state) {
        // With no reader, a device_init_error toast is shown and nothing else happens, whatever
        // the state.
        if (MyApplication.getInstance().mReader != null) {
            if (state) {
                if (singleMode) {
                    // Runs one inventory round on the reader's own id and logs the return code.
                    int result = MyApplication.getInstance().mReader.inventorySingle(MyApplication.getInstance().mReader.getReadId());
                    L.e("result========" + result);
                    // A return code of -6 falls back to the same customized session inventory that
                    // continuous mode uses.
                    if (result == -6) {
                        mBtSession = 1;
                        mBtTarget = 0;
                        MyApplication.getInstance().mReader.customizedSessionTargetInventory(
                                MyApplication.getInstance().mReader.getReadId(),
                                mBtSession, mBtTarget, (byte) 1
                        );
                    }
                } else {
                    mBtSession = 1;
                    mBtTarget = 0;
                    MyApplication.getInstance().mReader.customizedSessionTargetInventory(
                            MyApplication.getInstance().mReader.getReadId(),
                            mBtSession, mBtTarget, (byte) 1
                    );
                }
            } else {
                // Stopping applies in both modes, since both start through the same reader.
                MyApplication.getInstance().mReader.stopInventory();
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.device_init_error));
        }
    }

    public void registerCallback() {
        L.e("registerCallback=======");
        // Does nothing unless isYouBoXun() is true and a reader exists; the same guard protects
        // unRegisterCallback.
        if (MyApplication.getInstance().isYouBoXun() && MyApplication.getInstance().mReader != null) {
            // Built once and reused, so unRegisterCallback detaches the same instance that was
            // registered.
            if (scanCallback == null) {
                scanCallback = new ScanCallback();
            }
            MyApplication.getInstance().mReader.registerCallback(scanCallback);
            // Connects only when needed, on serial port "/dev/ttyHSL0" at MyApplication.baud.
            if (!MyApplication.getInstance().mReader.isConnected()) {
                MyApplication.getInstance().mReader.connectCom("/dev/ttyHSL0", MyApplication.baud);
            }
            L.e("outputPower=====" + MyApplication.getInstance().mReader.getOutputPower(MyApplication.getInstance().mReader.getReadId()));
        }
    }

    public void unRegisterCallback() {
        L.e("unRegisterCallback===========================");
        if (MyApplication.getInstance().isYouBoXun() && MyApplication.getInstance().mReader != null) {
            // Running inventory is stopped before the callback is detached.
            MyApplication.getInstance().mReader.stopInventory();
            MyApplication.getInstance().mReader.unregisterCallback(scanCallback);
        }
    }

    public interface InventoryTagCallBack {
        void onInventoryTag(String epc);
    }

    /**
     * Left null, tags are only logged by ScanCallback.
     */
    private InventoryTagCallBack inventoryTagCallBack;

    private ScanCallback scanCallback;

    /**
     * Inner, non-static class, so it writes mRfidDate and RFID_INIT_STATUS of the enclosing
     * OEMRfidUtils.
     */
    class ScanCallback implements IRfidCallback {

        @Override
        public void onInventory(String pc, String epc, String rssi) {
            L.v("onInventory, PC:" + pc + " , EPC:" + epc + ", RSSI:" + rssi);
        }

        @Override
        public void onInventoryTag(byte cmd, String pc, String data, String epc, byte Ant, String rssi, String freq, int phase, int count, String sCrc) {
            L.v("onInventoryTag, PC:" + pc + " , EPC:" + epc + ", RSSI:" + rssi);
            if (inventoryTagCallBack != null) {
                inventoryTagCallBack.onInventoryTag(epc);
            }
        }

        @Override
        public void onInventoryTagEnd(int ant, int tagCount, int readRate, int totalRead, byte cmd) {

        }

        @Override
        public void onOperationTag(String pc, String crc, String epc, String data, int dataLen, byte ant, byte cmd) {
            L.v("onOperationTag, EPC:" + epc + " , Data:" + data);
        }

        @Override
        public void onOperationTagEnd(int count) {

        }

        @Override
        public void refreshSetting(RfidDate rfidDate) {
            L.v("refreshSetting");
            mRfidDate = rfidDate;
            // Masking with 0xff turns the signed byte into 0–255, e.g. a byte of -56 logs as 200.
            L.v("power:" + String.valueOf(rfidDate.getbtAryOutputPower()[0] & 0xff));
            RFID_INIT_STATUS = true;

        }

        @Override
        public void onExeCMDStatus(byte cmd, byte status) {
            String strCMD = CMDCode.format(cmd);
            String strErrCode = ErrorCode.format(status);

            // Status 0x10 counts as success and every other status as failure.
            String result = status == 0x10 ? "Success" : "failed";

            String text = strCMD + strErrCode;
            L.v("onExeCMDStatus format:" + text);

            // Only commands 0x76, 0x77, 0x85 and 0x8C get an extra log line; the rest are logged
            // only through the formatted text above.
            if (cmd == (byte) (0x76))
            {
                L.v("Set OutputPower：" + result);
            }
            else if (cmd == (byte)(0x77))
            {
                if (status == 0x10)
                {
                    // The byte is printed without masking here, so a value above 127 shows as
                    // negative, e.g. 200 as -56.
                    L.v("Module OutPutPower get success：" + String.valueOf(mRfidDate.getbtAryOutputPower()[0]));
                }
            }
            else if (cmd == (byte) (0x85))
            {
                L.v("Match EPC：" + result);
            }
            else if (cmd == (byte) (0x8C))
            {
                L.v("Set FastTID：" + result);
            }
        }




    }
}

package com.obrovik.usdk.rfid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrovik.usdk.USDKManager;
import com.obrovik.usdk.impl.RFIDFactory;
import com.obrovik.usdk.impl.RFIDRodinBellImpl;
import com.obrovik.usdk.impl.RFIDRoyalRayImpl;
import com.obrovik.usdk.rfid.aidl.IRfidCallback;

/**
 * The UHF reader as the app sees it. It drives one of the module implementations: the RodinBell
 * (R2000 command set) module first, and the RoyalRay module when the first does not answer on
 * the port. Readiness is reported to the InitListener asynchronously, on the main thread. After
 * release every call answers -1, null or false.
 */
public class RfidManager {

    /** Callbacks are registered for the RFID port (0), not UART1/UART2. */
    private static final int RFID_PORT = 0;

    private final Context mContext;
    private RFIDFactory mReader;

    public RfidManager(Context context, final USDKManager.InitListener listener) {
        mContext = context;
        mReader = new RFIDRodinBellImpl(context);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatus(mReader != null ? USDKManager.STATUS.SUCCESS : USDKManager.STATUS.RELEASE);
                }
            });
        }
    }

    public boolean connectCom(String port, int baud) {
        if (mReader == null) {
            return false;
        }
        if (mReader.connectCom(port, baud)) {
            return true;
        }
        if (mReader instanceof RFIDRodinBellImpl) {
            RFIDFactory other = new RFIDRoyalRayImpl(mContext);
            if (other.connectCom(port, baud)) {
                mReader = other;
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return mReader != null && mReader.isConnected();
    }

    public void disConnect() {
        if (mReader != null) {
            mReader.disConnect();
        }
    }

    /** Name of the module in use, e.g. "RodinBell". */
    public String getModuleFirmware() {
        return mReader != null ? mReader.getModule() : null;
    }

    public byte getReadId() {
        return mReader != null ? mReader.getReadId() : -1;
    }

    public int getFirmwareVersion(byte readId) {
        return mReader != null ? mReader.getFirmwareVersion(readId) : -1;
    }

    public int setOutputPower(byte readId, byte power) {
        return mReader != null ? mReader.setOutputPower(readId, power) : -1;
    }

    public int getOutputPower(byte readId) {
        return mReader != null ? mReader.getOutputPower(readId) : -1;
    }

    public int inventorySingle(byte readId) {
        return mReader != null ? mReader.inventorySingle(readId) : -1;
    }

    public int customizedSessionTargetInventory(byte readId, byte session, byte target, byte repeat) {
        return mReader != null ? mReader.customizedSessionTargetInventory(readId, session, target, repeat) : -1;
    }

    public int stopInventory() {
        return mReader != null ? mReader.stopInventory() : -1;
    }

    public void registerCallback(IRfidCallback callback) {
        if (mReader != null) {
            mReader.registerCallback(callback, RFID_PORT);
        }
    }

    public void unregisterCallback(IRfidCallback callback) {
        if (mReader != null) {
            mReader.unregisterCallback(callback, RFID_PORT);
        }
    }

    /** Stops any inventory and closes the port if still open; the manager is unusable afterwards. */
    public void release() {
        if (mReader != null) {
            mReader.stopInventory();
            if (mReader.isConnected()) {
                mReader.disConnect();
            }
            mReader = null;
        }
    }
}

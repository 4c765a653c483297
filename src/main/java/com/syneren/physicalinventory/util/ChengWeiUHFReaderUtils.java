/*
 * Reads UHF tag EPCs from the application-wide reader and hands each one to the caller's Handler
 * as a message with what 1000 and the EPC string as obj, delivered 50 ms later. Single-step mode
 * reads one tag on a short-lived thread. Loop mode starts continuous inventory and a TagThread
 * that polls the reader's buffer while loopFlag stays set. stopInventory clears the flag, which
 * ends the polling loop, and stops the reader.
 */
package com.syneren.physicalinventory.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenrofen.baseutils.T;
import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;

public class ChengWeiUHFReaderUtils {
    public static final int MESSAGE_WHAT = 1000;
    public static final int MIN_POWER = 7;
    public static final int MAX_POWER = 30;
    public Handler mHandler;
    /**
     * Volatile so TagThread sees the false written by stopInventory and leaves its loop; it is set
     * only after the reader accepts startInventoryTag.
     */
    private volatile boolean loopFlag = false;

    public enum InventoryFlag {
        SINGLE_STEP, LOOP_STEP
    }

    public ChengWeiUHFReaderUtils(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void read(boolean isRead, Enum inventoryFlag) {
        if (isRead) {//开始
            // Flags are compared by identity, so any other value does nothing.
            if (inventoryFlag == InventoryFlag.SINGLE_STEP) {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Checked on the worker thread; when there is no reader or no tag is
                        // found, the thread ends without sending a message.
                        if (MyApplication.getInstance().mUHFReader == null) {
                            return;
                        }
                        UHFTAGInfo tag = MyApplication.getInstance().mUHFReader.inventorySingleTag();
                        if (tag != null) {
                            final String strEPC = tag.getEPC();
                            Message msg = mHandler.obtainMessage(MESSAGE_WHAT);
                            msg.obj = strEPC;
                            mHandler.sendMessageDelayed(msg, 50);
                        }

                    }
                }).start();
            } else if (inventoryFlag == InventoryFlag.LOOP_STEP) {
                if (MyApplication.getInstance().mUHFReader != null) {
                    if (MyApplication.getInstance().mUHFReader.startInventoryTag()) {
                        //success
                        loopFlag = true;
                        new TagThread().start();
                    } else {
                        //fail
                        MyApplication.getInstance().mUHFReader.stopInventory();
                    }
                }
            }
        } else {//结束
            stopInventory();
        }
    }

    public void stopInventory() {
        // Only loop mode sets the flag, so stopping after a single-step read does nothing; a
        // failed stop shows a short toast, but the flag is already cleared.
        if (loopFlag) {
            loopFlag = false;
            if (MyApplication.getInstance().mUHFReader != null) {
                if (!MyApplication.getInstance().mUHFReader.stopInventory()) {
                    T.showShort(MyApplication.getInstance(), R.string.uhf_msg_inventory_stop_fail);
                }
            }
        }
    }

    class TagThread extends Thread {
        public void run() {
            while (loopFlag) {
                if (MyApplication.getInstance().mUHFReader != null) {
                    UHFTAGInfo uhfTagInfo = MyApplication.getInstance().mUHFReader.readTagFromBuffer();
                    if (uhfTagInfo != null) {//读到数据
                        Log.i("data", "EPC:" + uhfTagInfo.getEPC());
                        Message msg = mHandler.obtainMessage(MESSAGE_WHAT);
                        msg.obj = uhfTagInfo.getEPC();
                        mHandler.sendMessageDelayed(msg, 50);
                    }
                }
            }
        }
    }
}

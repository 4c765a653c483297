/*
 * Receives scanner results sent as the "android.intent.ACTION_DECODE_DATA" broadcast and hands the
 * barcode string to a callback. Each scan goes to one target. A view set with setView comes first,
 * then a non-zero request code. If neither is set, the focused view of the Activity window is
 * used, and the bare string is sent only when nothing has focus. The view and the request code
 * each last for one scan and are cleared after delivery. The caller must call
 * registerReceiver(true) before scanning and registerReceiver(false) afterwards on the same
 * context.
 */
package com.syneren.physicalinventory.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.syneren.physicalinventory.application.MyApplication;

public class OEMHongWaiScanUtils {

    /**
     * Used to register and unregister the receiver, and cast to Activity to find the focused view.
     */
    private Context mContext;
    private View view;
    /**
     * Zero means "no request code"; a non-zero value is used for one scan and then reset.
     */
    private int requestCode;
    private OEMHongWaiScanBarcodeCallBack oemHongWaiScanBarcodeCallBack;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setOemHongWaiScanBarcodeCallBack(OEMHongWaiScanBarcodeCallBack oemHongWaiScanBarcodeCallBack) {
        this.oemHongWaiScanBarcodeCallBack = oemHongWaiScanBarcodeCallBack;
    }

    // 创建广播接收器
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored, though only this action is added to the filter.
            if(intent.getAction().equals("android.intent.ACTION_DECODE_DATA"))
            {
                String barcodeStr = intent.getStringExtra("barcode_string");
                // A missing or empty barcode string ends handling, so no callback fires.
                if(!TextUtils.isEmpty(barcodeStr))
                {
                    // A missing extra gives type 0.
                    byte temp = intent.getByteExtra("barcodeType", (byte) 0); // 条码类型
                    // 通过symbologyID获取条码类型
                    OEMSymbologyId.stringFromSymbologyType(
                            OEMSymbologyId.getSymbologyId(MyApplication.mScanManager.getOutputParameter(7)), temp);
                    if (oemHongWaiScanBarcodeCallBack != null) {
                        // With no view and no request code set, the focused view of the window is
                        // used, so mContext must be an Activity here.
                        if (view == null && requestCode == 0) {
                            view = ((Activity) mContext).getWindow().getDecorView().findFocus();
                        }
                        // The view is cleared after delivery, so the next scan looks again at
                        // focus or the request code.
                        if (view != null) {
                            oemHongWaiScanBarcodeCallBack.onScanSuccess(view, barcodeStr);
                            view = null;
                        } else {
                            // Reached when no view was set and none had focus; the code is reset
                            // to 0 after use.
                            if (requestCode != 0) {
                                oemHongWaiScanBarcodeCallBack.onScanSuccess(requestCode, barcodeStr);
                                requestCode = 0;
                            } else {
                                // Only reached when nothing had focus and no request code was set.
                                oemHongWaiScanBarcodeCallBack.onScanSuccess(barcodeStr);
                            }
                        }
                    }
                }
            }
        }
    };

    public OEMHongWaiScanUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 注册注销广播
     */
    public void registerReceiver(boolean register) {
        // Each call with true registers the same receiver instance against mContext.
        if (register) {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction("android.intent.ACTION_DECODE_DATA");
            mContext.registerReceiver(mReceiver, mFilter);
        } else {
            // Android throws IllegalArgumentException if this receiver is not registered on this
            // context at the time.
            mContext.unregisterReceiver(mReceiver);
        }
    }

    /**
     * One overload for each way a scan can be delivered: to a view, to a request code, or as the
     * bare string.
     */
    public interface OEMHongWaiScanBarcodeCallBack {
        void onScanSuccess(View view, String result);

        void onScanSuccess(int requestCode, String result);

        void onScanSuccess(String result);
    }
}

/*
 * Callback run when the user asks to type a code instead.
 */
package com.fenrofen.baseutils.scanbarcode;

import android.app.Activity;

/**
 * 切换手动输入的回调接口
 *
 */
public interface SwitchHandInputCallBack {
    public void onSwitchHandInput(Activity mActivity);
}

/*
 * No-argument callback that the scan screen runs when the user backs out.
 */
package com.fenrofen.baseutils.scanbarcode;

/**
 * Activity的回调接口
 *
 */
public interface ActivityCallBack {
    public void callBack();
}

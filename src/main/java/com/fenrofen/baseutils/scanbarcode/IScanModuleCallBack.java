/*
 * Receives each trimmed scan result, with the scanning activity passed as the context.
 */
package com.fenrofen.baseutils.scanbarcode;

import android.content.Context;

public interface IScanModuleCallBack {
    /**
     * 当收到解码成功规则结果后的回调，可以在这个回调中做界面刷新等操作
     * @param decodeResult 解码成功结果数据
     */
    public void OnReceiveDecodeResult(Context context,String decodeResult);
}

// Stand-in for the WeWin label printer SDK's print outcome callback, cn.com.ixvodor.extapi.imp.IPrintLabelCallback.
package cn.com.ixvodor.extapi.imp;

import cn.com.ixvodor.extapi.universal.WwCommon;

public interface IPrintLabelCallback {

    void OnPrintSuccessEvent();

    void OnPrintErrorEvent(WwCommon.PrintResult printResult);
}

// Stand-in for the HMS Scan Kit's decode callback, com.huawei.hms.hmsscankit.OnResultCallback.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] results);
}

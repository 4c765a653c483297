// Stand-in for the UHF (module-vendor) reader SDK's inventory callback, com.rfid.trans.TagCallback.
package com.rfid.trans;

public interface TagCallback {

    void tagCallback(ReadTag tag);

    void StopReadCallBack();
}

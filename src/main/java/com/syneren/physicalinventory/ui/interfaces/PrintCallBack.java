/*
 * Callback contract that passes one ApplyChooseAsset to the implementer's onPrint.
 */
package com.syneren.physicalinventory.ui.interfaces;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

public interface PrintCallBack {

    void onPrint(ApplyChooseAsset asset);
}

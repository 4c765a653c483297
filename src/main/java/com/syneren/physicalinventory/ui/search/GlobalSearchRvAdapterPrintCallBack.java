/*
 * Passes one asset's print request on to the adapter's printCallBack, which is read at each call,
 * so a callback set on the adapter after construction is still reached.
 */
package com.syneren.physicalinventory.ui.search;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;

/**
 * Relays print requests to the given adapter's callback.
 */
class GlobalSearchRvAdapterPrintCallBack implements PrintCallBack {
    final GlobalSearchRvAdapter adapter;

    GlobalSearchRvAdapterPrintCallBack(GlobalSearchRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPrint(ApplyChooseAsset assetList) {
        // With no callback set, the request is dropped.
        if (this.adapter.printCallBack != null) {
            this.adapter.printCallBack.onPrint(assetList);
        }
    }
}

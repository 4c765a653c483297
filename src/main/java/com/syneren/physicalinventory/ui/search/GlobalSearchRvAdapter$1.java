package com.syneren.physicalinventory.ui.search;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;

/**
 * Relays print requests to the enclosing adapter's callback.
 */
class GlobalSearchRvAdapter$1 implements PrintCallBack {
    final /* synthetic */ GlobalSearchRvAdapter this$0;

    GlobalSearchRvAdapter$1(GlobalSearchRvAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onPrint(ApplyChooseAsset assetList) {
        // If no callback is set, the request is dropped.
        if (this.this$0.printCallBack != null) {
            this.this$0.printCallBack.onPrint(assetList);
        }
    }
}

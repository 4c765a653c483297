package com.syneren.physicalinventory.ui.search;

import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;

/**
 * What the asset quick-handle dialog reports back to a list: a handling finished, or the label
 * print was asked for (the dialog's print entry, which reaches {@link #onPrint}).
 */
public interface QuickHandleCallBack extends PrintCallBack {

    void onAssetQuickHandleSucceed();

    void onBatchPrintLabel();

    @Override
    default void onPrint(ApplyChooseAsset asset) {
        onBatchPrintLabel();
    }
}

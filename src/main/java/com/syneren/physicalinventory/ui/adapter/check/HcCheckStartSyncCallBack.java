/*
 * Completion hook handed to SyncHcCheckOrderHelper.downHcCheckOrderDatas when a row's start button
 * in HcCheckOtherSwipeAdapter triggers a download. It holds that adapter and order until the
 * helper reports the outcome.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;

// Refreshes the list after a download and opens the check page (tab 0) on success.
class HcCheckStartSyncCallBack implements SyncHcCheckOrderHelper.SyncHcSuccessfulCallBack {
    final HcCheckOtherSwipeAdapter adapter;
    final HcCheckInventory inventory;

    HcCheckStartSyncCallBack(final HcCheckOtherSwipeAdapter adapter, final HcCheckInventory inventory) {
        this.adapter = adapter;
        this.inventory = inventory;
    }

    @Override
    public void onSyncSuccesssful() {
        // Redraws the rows first so the order's state after the download is shown before the
        // screen opens.
        adapter.notifyDataSetChanged();
        SyncHcCheckOrderHelper.toActivity(adapter.mContext, inventory, 0);
    }

    @Override
    public void onSyncError() {
        // A failed download only redraws the rows, and no screen opens.
        adapter.notifyDataSetChanged();
    }
}

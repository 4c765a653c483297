/*
 * Completion hook handed to SyncHcCheckOrderHelper.downHcCheckOrderDatas when a row's
 * unchecked-count tile in HcCheckOtherSwipeAdapter starts a download. It opens the same tab as the
 * start button's callback.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;

// Refreshes the list after a download and opens the check page (tab 0) on success.
class HcCheckUnCheckSyncCallBack implements SyncHcCheckOrderHelper.SyncHcSuccessfulCallBack {
    final HcCheckOtherSwipeAdapter adapter;
    final HcCheckInventory inventory;

    HcCheckUnCheckSyncCallBack(final HcCheckOtherSwipeAdapter adapter, final HcCheckInventory inventory) {
        this.adapter = adapter;
        this.inventory = inventory;
    }

    @Override
    public void onSyncSuccesssful() {
        // Redraws the rows first so the order's state after the download is visible.
        adapter.notifyDataSetChanged();
        SyncHcCheckOrderHelper.toActivity(adapter.mContext, inventory, 0);
    }

    @Override
    public void onSyncError() {
        // A failed download leaves the screen where it is and only redraws the rows.
        adapter.notifyDataSetChanged();
    }
}

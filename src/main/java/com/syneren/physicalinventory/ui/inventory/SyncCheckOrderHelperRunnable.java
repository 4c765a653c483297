package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.os.Handler;

import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;

/**
 * Holds the arguments for one later call to _lambda$onResponse$0$SyncCheckOrderHelper$1 on f$0.
 */
public final class SyncCheckOrderHelperRunnable implements Runnable {
    private final SyncCheckOrderHelper$1 f$0;
    private final NewOrganBaseResponse f$1;
    private final Context f$2;
    private final boolean f$3;
    private final AssetsDao f$4;
    private final Inventory f$5;
    private final CheckTagDao f$6;
    private final int f$7;
    private final int f$8;
    private final InventoryDao f$9;
    private final Handler f$10;
    private final SyncCheckOrderHelper.SyncSuccessfulCallBack f$11;

    /**
     * Parameters map one-to-one onto f$0 through f$11 in order. Reordering them without changing
     * run() silently swaps same-typed arguments, such as the two ints.
     */
    public SyncCheckOrderHelperRunnable(SyncCheckOrderHelper$1 responseCallback, NewOrganBaseResponse response, Context context, boolean flag, AssetsDao assetsDao, Inventory inventory, CheckTagDao checkTagDao, int firstValue, int secondValue, InventoryDao inventoryDao, Handler handler, SyncCheckOrderHelper.SyncSuccessfulCallBack callBack) {
        this.f$0 = responseCallback;
        this.f$1 = response;
        this.f$2 = context;
        this.f$3 = flag;
        this.f$4 = assetsDao;
        this.f$5 = inventory;
        this.f$6 = checkTagDao;
        this.f$7 = firstValue;
        this.f$8 = secondValue;
        this.f$9 = inventoryDao;
        this.f$10 = handler;
        this.f$11 = callBack;
    }

    @Override
    public final void run() {
        // Passes f$1 through f$11 in constructor order. Values are fixed at construction, so later
        // reassignment by the caller is not seen, though changes made inside the passed objects
        // are.
        this.f$0._lambda$onResponse$0$SyncCheckOrderHelper$1(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11);
    }
}

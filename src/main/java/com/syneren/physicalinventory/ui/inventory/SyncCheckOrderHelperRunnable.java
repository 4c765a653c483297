package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.os.Handler;

import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;

/**
 * Holds the arguments for one later call to _lambda$onResponse$0$SyncCheckOrderHelper$1 on
 * responseCallback.
 */
public final class SyncCheckOrderHelperRunnable implements Runnable {
    private final SyncCheckOrderHelper$1 responseCallback;
    private final NewOrganBaseResponse response;
    private final Context context;
    private final boolean isDownloadOfExist;
    private final AssetsDao assetsDao;
    private final Inventory inventory;
    private final CheckTagDao checkTagDao;
    private final int page;
    private final int totalCount;
    private final InventoryDao inventoryDao;
    private final Handler handler;
    private final SyncCheckOrderHelper.SyncSuccessfulCallBack callBack;

    /**
     * Each parameter is kept in the field of the same name. Reordering them without changing run()
     * silently swaps same-typed arguments, such as the two ints.
     */
    public SyncCheckOrderHelperRunnable(SyncCheckOrderHelper$1 responseCallback, NewOrganBaseResponse response, Context context, boolean isDownloadOfExist, AssetsDao assetsDao, Inventory inventory, CheckTagDao checkTagDao, int page, int totalCount, InventoryDao inventoryDao, Handler handler, SyncCheckOrderHelper.SyncSuccessfulCallBack callBack) {
        this.responseCallback = responseCallback;
        this.response = response;
        this.context = context;
        this.isDownloadOfExist = isDownloadOfExist;
        this.assetsDao = assetsDao;
        this.inventory = inventory;
        this.checkTagDao = checkTagDao;
        this.page = page;
        this.totalCount = totalCount;
        this.inventoryDao = inventoryDao;
        this.handler = handler;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        // Passes the fields after responseCallback in constructor order. Values are fixed at
        // construction, so later reassignment by the caller is not seen, though changes made
        // inside the passed objects are.
        this.responseCallback._lambda$onResponse$0$SyncCheckOrderHelper$1(this.response, this.context, this.isDownloadOfExist, this.assetsDao, this.inventory, this.checkTagDao, this.page, this.totalCount, this.inventoryDao, this.handler, this.callBack);
    }
}

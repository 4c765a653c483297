/*
 * Converts locally stored date strings to epoch-second strings and marks rows that have a picture
 * URL with picture upload status 1, doing each pass on a new background thread. updateDatas
 * rewrites Assets rows, and updateHcDatas rewrites HcCheckInventory rows and then HcCheckItem
 * rows. Each pass loads all rows through a DAO from the application's DAO session, changes them in
 * memory, writes them back with updateInTx and then saves a boolean preference under its own key.
 * Both methods build a Handler on the calling thread, so they must be called on a thread that has
 * a Looper.
 */
package com.syneren.physicalinventory.util;

import android.os.Handler;
import android.text.TextUtils;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.SPUtils;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;

import java.util.List;

public class TestDBUtils {

    /**
     * Returns at once; the conversion and the write happen on the new thread.
     */
    public static void updateDatas() {
        final Handler handler = new Handler();
        final AssetsDao assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        new Thread(() -> {
            List<Assets> list = assetsDao.loadAll();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Assets assets = list.get(i);
                    // Empty values and values made only of digits are skipped, so values already
                    // in seconds stay as they are on a second run.
                    if (!TextUtils.isEmpty(assets.getCheckDate()) && !TextUtils.isDigitsOnly(assets.getCheckDate())) {
                        if (assets.getCheckDate().lastIndexOf("T") >= 0) {
                            // The 'T' separator is replaced by a space to fit the pattern, and
                            // milliseconds are divided by 1000 with truncation, so a time of 5,123
                            // ms is stored as "5".
                            assets.setCheckDate(String.valueOf(DateFormatUtil.StrToDate(assets.getCheckDate().replace("T", " "), "yyyy-MM-dd HH:mm:ss").getTime() / 1000));
                        } else {
                            // A non-digit value without a 'T' is not parsed; it is replaced by the
                            // current time in seconds.
                            assets.setCheckDate(String.valueOf(System.currentTimeMillis() / 1000));
                        }
                    }

                    // Any non-empty picture URL sets the status to 1, whatever it was before.
                    if (!TextUtils.isEmpty(assets.getAssetPicUrl())) {
                        assets.setPicUploadStatus(1);
                    }
                }
            }
            assetsDao.updateInTx(list);
            // The flag is saved only after the transaction write has returned.
            SPUtils.put(MyApplication.getInstance(), "Db_Update_CheckDate", true);
            handler.post(() -> {
            });
        }).start();
    }

    public static void updateHcDatas() {
        final Handler handler = new Handler();
        final HcCheckItemDao hcCheckItemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
        final HcCheckInventoryDao hcCheckInventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        new Thread(() -> {
            List<HcCheckInventory> list2 = hcCheckInventoryDao.loadAll();
            if (list2 != null) {
                for (int i = 0; i < list2.size(); i++) {
                    HcCheckInventory hcCheckInventory = list2.get(i);

                    if (!TextUtils.isEmpty(hcCheckInventory.getStartTime()) && !TextUtils.isDigitsOnly(hcCheckInventory.getStartTime())) {
                        // Start, end and create times are parsed with the date-only pattern,
                        // unlike the check dates, which use the full pattern.
                        hcCheckInventory.setStartTime(String.valueOf(DateFormatUtil.StrToDate(hcCheckInventory.getStartTime(), "yyyy-MM-dd").getTime() / 1000));
                    }
                    if (!TextUtils.isEmpty(hcCheckInventory.getEndTime()) && !TextUtils.isDigitsOnly(hcCheckInventory.getEndTime())) {
                        hcCheckInventory.setEndTime(String.valueOf(DateFormatUtil.StrToDate(hcCheckInventory.getEndTime(), "yyyy-MM-dd").getTime() / 1000));
                    }
                    if (!TextUtils.isEmpty(hcCheckInventory.getCreateTime()) && !TextUtils.isDigitsOnly(hcCheckInventory.getCreateTime())) {
                        hcCheckInventory.setCreateTime(String.valueOf(DateFormatUtil.StrToDate(hcCheckInventory.getCreateTime(), "yyyy-MM-dd").getTime() / 1000));
                    }
                }
                // The inventory rows are written in their own transaction before the items are
                // loaded, so a failure later on the item pass leaves them already converted.
                hcCheckInventoryDao.updateInTx(list2);
            }

            List<HcCheckItem> list1 = hcCheckItemDao.loadAll();
            if (list1 != null) {
                for (int i = 0; i < list1.size(); i++) {
                    HcCheckItem hcCheckItem = list1.get(i);

                    if (!TextUtils.isEmpty(hcCheckItem.getCheckDate()) && !TextUtils.isDigitsOnly(hcCheckItem.getCheckDate())) {
                        // Here there is no 'T' replacement, so the value must already match
                        // "yyyy-MM-dd HH:mm:ss".
                        hcCheckItem.setCheckDate(String.valueOf(DateFormatUtil.StrToDate(hcCheckItem.getCheckDate(), "yyyy-MM-dd HH:mm:ss").getTime() / 1000));
                    }

                    if (!TextUtils.isEmpty(hcCheckItem.getPicUrl())) {
                        hcCheckItem.setPicUploadStatus(1);
                    }
                }
                hcCheckItemDao.updateInTx(list1);
                // This flag is set only when the item list is not null.
                SPUtils.put(MyApplication.getInstance(), "Db_Update_Hc_CheckDate", true);
                handler.post(() -> {
                });
            }
        }).start();
    }
}

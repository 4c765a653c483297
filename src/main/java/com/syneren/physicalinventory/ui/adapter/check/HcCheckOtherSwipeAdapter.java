/*
 * Binds a list of inventory-check orders to list rows and wires each row's buttons. getView fills
 * the counts either from local HcCheckItem rows, when the order's down flag is 1, or from totals
 * carried on the order itself. It also formats the dates and attaches click handlers. The count
 * tiles and the start button open the check screen on a given tab when the order is already stored
 * locally for the signed-in user; otherwise they mark the order downloading and start a download
 * whose callback opens that tab afterwards. Clearing a local copy deletes rows on a worker thread
 * and returns list changes through mHandler.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.HcCheckInventoryDao;
import com.syneren.physicalinventory.db.HcCheckItemDao;
import com.syneren.physicalinventory.model.consumable.HcCheckInventory;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.consumable.check.SyncHcCheckOrderHelper;
import com.syneren.physicalinventory.ui.consumable.check.fragment.CheckUploadDialogFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.ShowUploadDialogListener;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

public class HcCheckOtherSwipeAdapter extends BaseAdapter {


    /**
     * Package-private so the sync callbacks in this package can open the check screen with
     * adapter.mContext.
     */
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows to show, supplied by setList. getCount and getView assume it is non-null, and the
     * clear-copy action removes entries from it on the main thread.
     */
    private List<HcCheckInventory> list;
    /**
     * Static, so one one-second click guard is shared by every row and every adapter instance. A
     * tap 500 ms after any accepted guarded tap is ignored; a tap 1001 ms after it is accepted.
     */
    private static long currentTime;
    private ShowUploadDialogListener listener;
    /**
     * Both DAOs are taken once from the application's DaoSession and reused for every row's
     * counts, lookups and deletes.
     */
    private HcCheckInventoryDao inventoryDao;
    private HcCheckItemDao itemDao;
    /**
     * Used only to get the child FragmentManager that hosts the upload dialog.
     */
    private Fragment fragment;

    /**
     * Takes a Fragment as well as a Context because the upload dialog is shown in that fragment's
     * child FragmentManager. The listener is passed on to each upload dialog.
     */
    public HcCheckOtherSwipeAdapter(Context mContext, Fragment fragment, ShowUploadDialogListener listener) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.fragment = fragment;
        this.listener = listener;
        inventoryDao = MyApplication.getInstance().getDaoSession().getHcCheckInventoryDao();
        itemDao = MyApplication.getInstance().getDaoSession().getHcCheckItemDao();
    }

    /**
     * Does not refresh by itself, so the new list shows only after notifyDataSetChanged is called.
     */
    public void setList(List<HcCheckInventory> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setList has not been given a list yet.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids do not follow an order when the list shifts.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HcCheckInventory inventory = list.get(i);
        ViewHolder holder;
        // View recycling: a new row is inflated and bound once, and its holder is kept in the tag
        // for reuse.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_hc_check_order, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // When down is 1, every count is read live from HcCheckItem rows filtered by this check id
        // and the signed-in user's id. Otherwise, the totals stored on the order are shown without
        // any query.
        if (inventory.getDown() == 1) {
            long unCkcount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId())
                    , HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK))
                    , HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            holder.tvUnCheckCount.setText(String.valueOf(unCkcount));

            long ckcount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId())
                    , HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED))
                    , HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            holder.tvCheckedCount.setText(String.valueOf(ckcount));

            // where() ANDs the check id and user, and whereOr() adds one clause matching either
            // surplus state, so both kinds are counted together. For example, 2 items in one
            // surplus state and 1 in the other give 3.
            long surplusCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId()), HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .whereOr(HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)), HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)))
                    .count();
            holder.tvSurplusCheckCount.setText(String.valueOf(surplusCount));

            long lossCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId())
                    , HcCheckItemDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK))
                    , HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            holder.tvLossCheckCount.setText(String.valueOf(lossCount));
            // Counts every item of this check and user whatever its state, so it can exceed the
            // sum of the four tiles when items hold other states.
            long sumCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId())
                    , HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            holder.tvHcCheckSumNum.setText(String.valueOf(sumCount));
        } else {
            holder.tvHcCheckSumNum.setText(String.valueOf(inventory.getCheckTotal()));
            holder.tvUnCheckCount.setText(String.valueOf(inventory.getCheckedWP()));
            holder.tvSurplusCheckCount.setText(String.valueOf(inventory.getCheckedPY()));
            holder.tvLossCheckCount.setText(String.valueOf(inventory.getCheckedPK()));
            holder.tvCheckedCount.setText(String.valueOf(inventory.getCheckedCount()));
        }
        holder.tvOrderName.setText(inventory.getName());
        // Digits-only text is taken as seconds and multiplied by 1000 to give the milliseconds the
        // formatter expects, so 90 becomes 90000. Any other text is shown as it is.
        holder.tvCreateDate.setText(TextUtils.isDigitsOnly(inventory.getCreateTime()) ?
                DateFormatUtil.longToString(Long.parseLong(inventory.getCreateTime()) * 1000, "yyyy-MM-dd") :
                inventory.getCreateTime()
        );
        // The emptiness test comes first, so an empty end time shows the placeholder string and
        // never reaches the digits test or the parse.
        holder.tvCompleteDate.setText(TextUtils.isEmpty(inventory.getEndTime()) ? mContext.getString(R.string.default_content) :
                TextUtils.isDigitsOnly(inventory.getEndTime()) ?
                        DateFormatUtil.longToString(Long.parseLong(inventory.getEndTime()) * 1000, "yyyy-MM-dd") :
                        inventory.getEndTime()
        );
        holder.tvHcCheckLeader.setText(inventory.getCreateUserName());
        holder.tvCheckRepertory.setText(inventory.getRepertoryName());
        //清除副本
        holder.btnClearCopy.setOnClickListener(v -> {
            // Deleting a local copy is offered only when down is 1. When down is 2, or any other
            // value, only a toast is shown and nothing is deleted.
            if (inventory.getDown() == 1) {
                // Shares the static one-second guard, so a double tap opens only one confirmation
                // dialog.
                if (System.currentTimeMillis() - currentTime > 1000) {
                    currentTime = System.currentTimeMillis();
                    DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_check_local_data), false);
                    // The deletion is attached to the dialog's negative listener, so that button
                    // is the one that confirms.
                    dp.setNegativeListener((dialogView) -> {
                        // Database deletes run on a worker thread. Anything touching the list or
                        // the views goes back to the main thread through mHandler.
                        new Thread(() -> {
                            List<HcCheckItem> itemList = itemDao.queryBuilder().where(
                                    HcCheckItemDao.Properties.CheckId.eq(inventory.getId()),
                                    HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
                            ).build().list();
                            if (itemList != null) {
                                // Deletes all of this user's items for the check in one
                                // transaction, before the order row itself is deleted.
                                itemDao.deleteInTx(itemList);
                            }
                            inventoryDao.delete(inventory);
                            // Removal and refresh are queued on the same main-looper handler, so
                            // the order leaves the list before notifyDataSetChanged runs, and the
                            // list is changed only on the main thread.
                            mHandler.post(() -> list.remove(inventory));
                            mHandler.sendEmptyMessage(0);
                        }).start();
                        // Runs at once on the main thread without waiting for the worker. It wipes
                        // the preferences file named after the order id, then closes the dialog.
                        mContext.getSharedPreferences(String.valueOf(inventory.getId()), Context.MODE_PRIVATE).edit().clear().apply();
                        dp.dismiss();
                    });
                    dp.setCancleListener(dialogView -> dp.dismiss());
                    dp.show();
                }
            } else if (inventory.getDown() == 2) {
                T.showShort(mContext, mContext.getString(R.string.downloading_unenable_delete));
            } else {
                T.showShort(mContext, mContext.getString(R.string.no_download_order_unenable_delete));
            }

        });
        // A true state hides the start and upload buttons with their dividers; the clear-copy
        // button and the count tiles stay.
        if (inventory.getState()) {
            holder.btnStartCheck.setVisibility(View.GONE);
            holder.lineLeft.setVisibility(View.GONE);
            holder.btnSyncData.setVisibility(View.GONE);
            holder.lineRight.setVisibility(View.GONE);
        } else {
            holder.btnStartCheck.setVisibility(View.VISIBLE);
            holder.lineLeft.setVisibility(View.VISIBLE);
            holder.btnSyncData.setVisibility(View.VISIBLE);
            holder.lineRight.setVisibility(View.VISIBLE);
        }
        //开始盘点
        holder.btnStartCheck.setOnClickListener(v -> {
            // Taps inside the shared one-second window do nothing.
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                // Re-reads the order from the list at the position captured when this row was
                // bound.
                HcCheckInventory inventoryTemp = list.get(i);

                // Looks up this order in the local database for the signed-in user; unique() gives
                // null when there is no such row.
                HcCheckInventory bdInventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventoryTemp.getId())
                        , HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                // Opens tab 0 only when the order is stored locally for this user and its flag is
                // 1. If either condition fails, the download path runs; for example, down 1 with
                // no local row downloads again.
                if (bdInventory != null && inventoryTemp.getDown() == 1) {
                    SyncHcCheckOrderHelper.toActivity(mContext, inventoryTemp, 0);
                } else {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        // Sets the flag to 2 and redraws before downloading. While the download
                        // runs, clear-copy answers with the downloading toast.
                        inventoryTemp.setDown(2);
                        notifyDataSetChanged();
                        // When the download ends, the callback refreshes the list and, on success,
                        // opens tab 0.
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventoryTemp, mHandler, new HcCheckStartSyncCallBack(this, inventoryTemp));
                    } else {
                        // Without a network connection nothing changes except a toast.
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            }
        });
        //上传数据 进行上传
        holder.btnSyncData.setOnClickListener(v -> {
            // Counts this user's items for the check whose state is not 0 and whose change flag is
            // true. That count alone decides whether the upload dialog appears.
            long uploadCount = itemDao.queryBuilder().where(HcCheckItemDao.Properties.CheckId.eq(inventory.getId())
                    , HcCheckItemDao.Properties.CheckState.notEq(0)
                    , HcCheckItemDao.Properties.Change.eq(true)
                    , HcCheckItemDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
            )
                    .count();
            // With something to send, the dialog gets the listener and the order and is shown in
            // the fragment's child FragmentManager. Otherwise, message 1 shows a notice dialog.
            // This button has no click guard.
            if (uploadCount > 0) {
                CheckUploadDialogFragment uploadDialog = new CheckUploadDialogFragment();
                uploadDialog.setListener(listener);
                uploadDialog.setInventory(inventory);
                uploadDialog.show(fragment.getChildFragmentManager(), CheckUploadDialogFragment.class.getSimpleName());
            } else {
                mHandler.sendEmptyMessage(1);
            }
        });
        // Same flow as the start button. The four count tiles differ only in tab index and
        // callback: unchecked 0, checked 1, surplus 2, loss 3.
        holder.layoutUnCheck.setOnClickListener(v -> {
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                HcCheckInventory inventoryTemp = list.get(i);

                HcCheckInventory bdInventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventoryTemp.getId())
                        , HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                if (bdInventory != null && inventoryTemp.getDown() == 1) {
                    SyncHcCheckOrderHelper.toActivity(mContext, inventoryTemp, 0);
                } else {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventoryTemp.setDown(2);
                        notifyDataSetChanged();
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventoryTemp, mHandler, new HcCheckUnCheckSyncCallBack(this, inventoryTemp));
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            }
        });
        holder.layoutChecked.setOnClickListener(v -> {
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                HcCheckInventory inventoryTemp = list.get(i);

                HcCheckInventory bdInventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventoryTemp.getId())
                        , HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                if (bdInventory != null && inventoryTemp.getDown() == 1) {
                    // Already stored locally, so the check screen opens straight on tab 1.
                    SyncHcCheckOrderHelper.toActivity(mContext, inventoryTemp, 1);
                } else {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventoryTemp.setDown(2);
                        notifyDataSetChanged();
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventoryTemp, mHandler, new HcCheckCheckedSyncCallBack(this, inventoryTemp));
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            }
        });
        holder.layoutCheckSurplus.setOnClickListener(v -> {
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                HcCheckInventory inventoryTemp = list.get(i);

                HcCheckInventory bdInventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventoryTemp.getId())
                        , HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                if (bdInventory != null && inventoryTemp.getDown() == 1) {
                    // Stored orders open on tab 2.
                    SyncHcCheckOrderHelper.toActivity(mContext, inventoryTemp, 2);
                } else {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventoryTemp.setDown(2);
                        notifyDataSetChanged();
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventoryTemp, mHandler, new HcCheckSurplusSyncCallBack(this, inventoryTemp));
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            }
        });
        holder.layoutCheckLoss.setOnClickListener(v -> {
            if (System.currentTimeMillis() - currentTime > 1000) {
                currentTime = System.currentTimeMillis();
                HcCheckInventory inventoryTemp = list.get(i);


                HcCheckInventory bdInventory = inventoryDao.queryBuilder().where(HcCheckInventoryDao.Properties.Id.eq(inventoryTemp.getId())
                        , HcCheckInventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                if (bdInventory != null && inventoryTemp.getDown() == 1) {
                    // Stored orders open on tab 3.
                    SyncHcCheckOrderHelper.toActivity(mContext, inventoryTemp, 3);
                } else {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventoryTemp.setDown(2);
                        notifyDataSetChanged();
                        SyncHcCheckOrderHelper.downHcCheckOrderDatas(mContext, inventoryTemp, mHandler, new HcCheckLossSyncCallBack(this, inventoryTemp));
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            }
        });
        return view;
    }

    /**
     * Clears the selected flag on every order, and does nothing when no list has been set.
     */
    private void resetSelect() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields from the matching ids in item_hc_check_order. The
     * binding class assigns them from outside this class, so they cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.tvOrderName)
        TextView tvOrderName;
        @BindView(R.id.tvHcCheckLeader)
        TextView tvHcCheckLeader;
        @BindView(R.id.tvHcCheckSumNum)
        TextView tvHcCheckSumNum;
        @BindView(R.id.tvCheckRepertory)
        TextView tvCheckRepertory;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.layoutCheckCreateDate)
        LinearLayout layoutCheckCreateDate;
        @BindView(R.id.tvCompleteDate)
        TextView tvCompleteDate;
        @BindView(R.id.layoutCheckCompleteDate)
        LinearLayout layoutCheckCompleteDate;
        @BindView(R.id.tvUnCheckCount)
        TextView tvUnCheckCount;
        @BindView(R.id.tvCheckedCount)
        TextView tvCheckedCount;
        @BindView(R.id.tvSurplusCheckCount)
        TextView tvSurplusCheckCount;
        @BindView(R.id.tvLossCheckCount)
        TextView tvLossCheckCount;

        @BindView(R.id.btnStartCheck)
        LinearLayout btnStartCheck;
        @BindView(R.id.lineLeft)
        View lineLeft;
        @BindView(R.id.btnSyncData)
        LinearLayout btnSyncData;
        @BindView(R.id.lineRight)
        View lineRight;
        @BindView(R.id.btnClearCopy)
        LinearLayout btnClearCopy;
        @BindView(R.id.layoutUnCheck)
        LinearLayout layoutUnCheck;
        @BindView(R.id.layoutChecked)
        LinearLayout layoutChecked;
        @BindView(R.id.layoutCheckSurplus)
        LinearLayout layoutCheckSurplus;
        @BindView(R.id.layoutCheckLoss)
        LinearLayout layoutCheckLoss;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tied to the main looper, so messages sent from the clear-copy worker thread run on the UI
     * thread. What 0 refreshes the list; what 1 shows a dialog with the no_sumbit_data string.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                notifyDataSetChanged();
            } else if (msg.what == 1) {
                DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true).show();
            }
        }
    };
}

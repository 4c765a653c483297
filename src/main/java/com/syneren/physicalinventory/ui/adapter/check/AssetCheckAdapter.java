/*
 * Backs a list of stock-check orders. Each row shows an order's approval state and its item
 * counts, and its buttons download, upload, open or delete that order's local copy. getView takes
 * the counts from the local assets table when the order is downloaded (isDown 1) and from the
 * order's own fields otherwise. Downloads run page by page: downAssetDatas calls
 * SyncCheckOrderHelper.downCheckOrderDatas, whose callback either finishes the order or posts
 * message 4 to mHandler to request the next page. Syncing uploads changed assets first, and
 * message 3 then starts a re-download. Deletes run on a worker thread and report back with message
 * 2, while one progress dialog and the downLoadTime field are shared by all rows.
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.ui.dialog.DialogDeleteCheckLocalData;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.inventory.SyncCheckOrderHelper;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AssetCheckAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Starts empty so getCount returns 0 before setList is called. setList stores the caller's
     * list itself, so the delete path's remove also shrinks the caller's list.
     */
    List<Inventory> list = new ArrayList<>();
    InventoryDao inventoryDao;
    AssetsDao assetsDao;
    CheckTagDao checkTagDao;

    /**
     * One dialog shared by every row's download and upload. Its text is rewritten with the current
     * percentage as pages arrive.
     */
    private MyProgressDialog progress;
    /**
     * Shown while a delete thread runs. It is dismissed only when message 2 reaches mHandler.
     */
    MyProgressDialog deleteProgress;
    /**
     * Rows requested per download page. It is also the unit of the finish test, where (pageIndex +
     * 1) * pageSize is compared with the reported total.
     */
    private int pageSize = 1000;
    /**
     * Used only as the starting page for fresh downloads and post-upload downloads. Nothing in
     * this class assigns it, so it stays 0; message 4 uses its own local pageIndex instead.
     */
    private int pageIndex = 0;
    /**
     * Set when page 0 is requested and reused unchanged for every later page of that download run.
     */
    private String downLoadTime = "";

    public AssetCheckAdapter(Context context) {
        mContext = context;
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        progress = MyProgressDialog.createDialog(context ,context.getString(R.string.progress_sync));
        deleteProgress = MyProgressDialog.createDialog(context);
    }

    /**
     * Replaces the backing list without notifying the list view. Call notifyDataSetChanged
     * afterwards so the new rows are drawn.
     */
    public void setList(List<Inventory> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids shift whenever an order is removed from the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        final Inventory checkOrder = list.get(position);
        // The row is inflated only the first time. Later calls reuse the holder stored in the
        // view's tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_order, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // A null order state hides the approval tag entirely.
        if (checkOrder.getOrderState() == null) {
            viewHolder.tvOrderApprovalState.setVisibility(View.GONE);
        } else {
            viewHolder.tvOrderApprovalState.setVisibility(View.VISIBLE);

            // State codes map to labels as follows: 0 is un-complete, 1 and 4 are both shown as
            // completed, 2 is under review, 3 is dismissed in warning colours, and 5 or 6 is
            // approval. Any other code hides the tag.
            if (checkOrder.getOrderState() == 0) {//未完成
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.un_complete));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));

            } else if (checkOrder.getOrderState() == 1) {//已完成
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.completed));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
            } else if (checkOrder.getOrderState() == 2) {//审批中
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.under_review));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));

            } else if (checkOrder.getOrderState() == 3) {//已驳回
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.dismissed));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
            } else if (checkOrder.getOrderState() == 4) {//已完成
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.completed));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
            } else if (checkOrder.getOrderState() == 5 || checkOrder.getOrderState() == 6) {//审 批
                viewHolder.tvOrderApprovalState.setText(mContext.getString(R.string.approval));
                viewHolder.tvOrderApprovalState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                viewHolder.tvOrderApprovalState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
            } else {
                viewHolder.tvOrderApprovalState.setVisibility(View.GONE);
            }
        }

        viewHolder.tvOrderName.setText(checkOrder.getName());
        viewHolder.tvCreateUser.setText(checkOrder.getUserName());
        // This total is always replaced by one of the count branches below, which choose between
        // local and server numbers.
        viewHolder.tvCheckSum.setText(String.valueOf(checkOrder.getCheckTotal()));
        viewHolder.tvCreateDate.setText(checkOrder.getCreateTime());

        // TextUtils.isEmpty treats null and "" alike, so both show the default placeholder.
        viewHolder.tvCompleteDate.setText(TextUtils.isEmpty(checkOrder.getCompleteDate()) ? mContext.getString(R.string.default_content) : checkOrder.getCompleteDate());

        if (checkOrder.getIsAllCheck()) {
            viewHolder.tvOrderState.setText(mContext.getString(R.string.all_check_order));
            viewHolder.tvOrderState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvOrderState.setVisibility(View.GONE);
        }

        // For a downloaded order, every count is a query on the local assets table, limited to
        // this check and the logged-in user. For example, 10 matching rows with 6 un-checked, 3
        // checked and 1 loss show 10/6/3/0/1.
        if (checkOrder.getIsDown() == 1) {//本地数据
            viewHolder.btnClearCopy.setVisibility(View.VISIBLE);

            long checkSum = assetsDao.queryBuilder()
                    .where(AssetsDao.Properties.CheckId.eq(checkOrder.getId()),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            long unCheck = assetsDao.queryBuilder()
                    .where(AssetsDao.Properties.CheckId.eq(checkOrder.getId()),
                            AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            long checked = assetsDao.queryBuilder()
                    .where(AssetsDao.Properties.CheckId.eq(checkOrder.getId()),
                            AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_CHECKED)),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();

            // The two surplus states are ORed inside parentheses, so the OR cannot escape the
            // CheckId test. The user filter is added as a separate condition, which where() ANDs
            // with this one.
            String sql = "CheckId = '" + checkOrder.getId() + "' and ( "
                    + " CheckState = '"
                    + mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)
                    + "' or CheckState = '"
                    + mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK) + "')";

            long checkSurplus = assetsDao.queryBuilder()
                    .where(new WhereCondition.StringCondition(sql),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();

            long checkLoss = assetsDao.queryBuilder()
                    .where(AssetsDao.Properties.CheckId.eq(checkOrder.getId()),
                            AssetsDao.Properties.CheckState.eq(mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)),
                            AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                    .count();
            viewHolder.tvCheckSum.setText(String.valueOf(checkSum));
            viewHolder.tvUnCheckCount.setText(String.valueOf(unCheck));
            viewHolder.tvCheckedCount.setText(String.valueOf(checked));
            viewHolder.tvSurplusCheckCount.setText(String.valueOf(checkSurplus));
            viewHolder.tvLossCheckCount.setText(String.valueOf(checkLoss));
        } else {
            viewHolder.tvCheckSum.setText(String.valueOf(checkOrder.getCheckTotal()));
            viewHolder.tvCheckedCount.setText(String.valueOf(checkOrder.getCheckedCount()));
            viewHolder.tvUnCheckCount.setText(String.valueOf(checkOrder.getNoCheckCount()));
            viewHolder.tvSurplusCheckCount.setText(String.valueOf(checkOrder.getCheckProfitCount()));
            viewHolder.tvLossCheckCount.setText(String.valueOf(checkOrder.getLossCheckCount()));
        }
        // Orders whose state flag is true hide the start button together with its divider.
        if (checkOrder.getState()) {
            viewHolder.btnStartCheck.setVisibility(View.GONE);
            viewHolder.lineLeft.setVisibility(View.GONE);
        } else {
            viewHolder.btnStartCheck.setVisibility(View.VISIBLE);
            viewHolder.lineLeft.setVisibility(View.VISIBLE);
        }

        // Deleting is allowed for any isDown other than 0, so a partly downloaded order (2) can be
        // removed too.
        viewHolder.btnClearCopy.setOnClickListener((v) -> {
            if (checkOrder.getIsDown() != 0) {
                DialogDeleteCheckLocalData dialog = DialogDeleteCheckLocalData.showDialog(mContext, checkOrder, false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed name must match the order name once both are trimmed. Empty
                        // input is rejected first with its own prompt.
                        if (TextUtils.isEmpty(dialog.getOrderName())) {
                            T.showShort(mContext, mContext.getString(R.string.hint_check_order_name));
                        } else if (!checkOrder.getName().trim().equals(dialog.getOrderName().trim())) {
                            T.showShort(mContext, mContext.getString(R.string.content_not_equal_inventory_name));
                        } else {
                            deleteProgress.show();
                            // The deletes run off the main thread. The dialog is dismissed
                            // immediately, while deleteProgress stays up until message 2 arrives.
                            new Thread(() -> {
                                // The order row is removed first. Assets are deleted only for this
                                // user, while check tags are deleted for the check id whatever the
                                // user.
                                inventoryDao.delete(checkOrder);
                                assetsDao.queryBuilder()
                                        .where(AssetsDao.Properties.CheckId.eq((int) checkOrder.getId()),
                                                AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)))
                                        .buildDelete().executeDeleteWithoutDetachingEntities();
                                checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkOrder.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
                                // The list change is posted to the main looper ahead of message 2.
                                // Both are queued in order, so the order leaves the list before
                                // notifyDataSetChanged runs.
                                mHandler.post(() -> list.remove(checkOrder));
                                mHandler.sendEmptyMessage(2);
                            }).start();
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            } else T.showShort(mContext, mContext.getString(R.string.prompt_no_download_no_delete));
        });

        // The start button opens the un-checked tab (0) for an order already synced. For a partly
        // downloaded order (2) it resumes the download, and for an order with no local row it
        // starts a fresh download. A local row with any other isDown value does nothing.
        viewHolder.btnStartCheck.setOnClickListener(v -> {
            // Clearing the DaoSession's entity cache makes the query below read the current
            // database row instead of a cached entity.
            MyApplication.getInstance().getDaoSession().clear();
            // The row is looked up by order id and the current user. unique() returns null when
            // there is no match, which means this user has not downloaded the order.
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步
                    SyncCheckOrderHelper.toActivity(mContext, checkOrder, 0);

                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        // The download resumes after the stored downedPageIndex, so a stored 2
                        // requests page 3 and the progress shown is the re-download 50–100% range.
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 0);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    // The list's own order is marked as downloading so the redraw below reflects
                    // it. The download then starts from page 0 with isDownloadOfExist false, which
                    // resets downLoadTime to "".
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 0);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });

        // The sync button follows the same flow as the start button, except that an already synced
        // order is uploaded first instead of opened.
        viewHolder.btnSyncData.setOnClickListener(v -> {
            MyApplication.getInstance().getDaoSession().clear();
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步
                    uploadAssetDatas(checkOrder);
                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 0);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 0);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });

        // The four count areas repeat the start button's flow and differ only in the tab index
        // they pass on. That index is 0 here, 1 for checked, 2 for surplus and 3 for loss, and it
        // is used both to open the screen directly and after a download finishes.
        viewHolder.layoutUnCheck.setOnClickListener(v -> {
            MyApplication.getInstance().getDaoSession().clear();
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步
                    SyncCheckOrderHelper.toActivity(mContext, checkOrder, 0);
                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 0);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 0);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });

        // The tab index is 1 for the checked list.
        viewHolder.layoutChecked.setOnClickListener(v -> {
            MyApplication.getInstance().getDaoSession().clear();
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步
                    SyncCheckOrderHelper.toActivity(mContext, checkOrder, 1);
                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 1);

                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 1);

                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });
        // The tab index is 2 for the surplus list.
        viewHolder.layoutCheckSurplus.setOnClickListener(v -> {
            MyApplication.getInstance().getDaoSession().clear();
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步

                    SyncCheckOrderHelper.toActivity(mContext, checkOrder, 2);


                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 2);

                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 2);

                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });
        // The tab index is 3 for the loss list.
        viewHolder.layoutCheckLoss.setOnClickListener(v -> {
            MyApplication.getInstance().getDaoSession().clear();
            final Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(checkOrder.getId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
            if (inventory != null) {
                if (inventory.getIsDown() == 1) {//已同步
                    SyncCheckOrderHelper.toActivity(mContext, checkOrder, 3);

                } else if (inventory.getIsDown() == 2) {//去下载
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        inventory.setIsDown(2);
                        notifyDataSetChanged();
                        progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                        downAssetDatas(inventory, inventory.getDownedPageIndex() + 1, true, 3);

                    } else {
                        T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                    }
                }
            } else {//未下载
                if (NetUtils.isNetworkAvailable(mContext)) {
                    checkOrder.setIsDown(2);
                    notifyDataSetChanged();
                    progress.setTextMessage(mContext.getString(R.string.progress_sync) + "0%");
                    downAssetDatas(checkOrder, pageIndex, false, 3);

                } else {
                    T.showShort(mContext, mContext.getString(R.string.toast_no_net_work));
                }
            }
        });
        return view;
    }

    /**
     * Upload helper for the sync currently in progress. Message 0 calls back into it to submit the
     * next batch, and each sync replaces it with a new instance.
     */
    private SyncCheckOrderHelper.UploadAssetDatas uploadAssetDatas;

    /**
     * Only assets of this check and user that have a non-zero CheckState and IsChange 1 count as
     * pending changes. When at least one exists, the upload helper is started and reports through
     * mHandler with the shared progress dialog.
     */
    private void uploadAssetDatas(Inventory checkOrder) {
        QueryBuilder<Assets> query = assetsDao.queryBuilder().where(AssetsDao.Properties.CheckId.eq(checkOrder.getId()), AssetsDao.Properties.CheckState.notEq(0), AssetsDao.Properties.IsChange.eq(1), AssetsDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)));
        if (query.count() > 0) {
            uploadAssetDatas = new SyncCheckOrderHelper.UploadAssetDatas(mContext, progress, mHandler, checkOrder.getId(), checkOrder);
            uploadAssetDatas.uploadData();
        } else {
            // nothing changed locally: go straight to downloading
            Map<String, Object> map = new HashMap<>();
            map.put("assetCheckId", checkOrder.getId());
            map.put("percent", 0);
            Message msg = new Message();
            // Message 3 starts the download at 0%. It is the same step that follows a completed
            // upload.
            msg.what = 3;
            msg.obj = map;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Bound to the main looper, so every branch touches views on the UI thread whatever thread
     * sent the message. The codes are 0 for upload progress, 1 for nothing to submit, 2 for delete
     * done, 3 to download after an upload, and 4 to download the next page. This class never sends
     * 0 or 1 itself; those arrive from the helpers that receive this handler.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                // Message 0 must carry message, isComplete, assetCheckId and percent. A missing
                // key fails on unboxing, and assetCheckId must be boxed as a Long for the long
                // cast to succeed.
                String message = map.get("message").toString();
                boolean isComplete = (boolean) map.get("isComplete");
                long assetCheckId = (long) map.get("assetCheckId");
                int percent = (int) map.get("percent");
                int tabPageIndex = 0;
                if (map.get("tabPageIndex") != null) {//随便给个默认值
                    tabPageIndex = (int) map.get("tabPageIndex");
                }
                // A finished upload is turned into message 3 so the download follows. Otherwise
                // the helper is asked to submit its next batch.
                if (isComplete) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("assetCheckId", assetCheckId);
                    map1.put("percent", percent);
                    map1.put("tabPageIndex", tabPageIndex);

                    Message msg1 = new Message();
                    msg1.what = 3;
                    msg1.obj = map1;
                    mHandler.sendMessage(msg1);
                } else {
                    uploadAssetDatas.checkDataToSubmit();
                }
            } else if (msg.what == 1) {
                // Nothing could be submitted, so the progress dialog is closed and an explanatory
                // dialog is shown.
                progress.dismiss();
                DialogPublic.showDialog(mContext, mContext.getString(R.string.no_sumbit_data), true).show();
            } else if (msg.what == 2) {
                deleteProgress.dismiss();
                notifyDataSetChanged();
            } else if (msg.what == 3) {
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                // The order is reloaded by id for the current user. It is then re-downloaded from
                // page 0 in re-download mode, which takes downLoadTime from the stored order, and
                // always opens tab 0.
                long assetCheckId = (long) map.get("assetCheckId");
                int percent = (int) map.get("percent");
                Inventory mInventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                progress.setTextMessage(mContext.getString(R.string.progress_sync) + percent + "%");
                downAssetDatas(mInventory, pageIndex, true, 0);
            } else if (msg.what == 4) {
                // download the next page
                Map<String, Object> map = (Map<String, Object>) msg.obj;
                long assetCheckId = (long) map.get("assetCheckId");
                // This local shadows the field and holds the page that has just finished loading,
                // which is why the call below requests pageIndex + 1.
                int pageIndex = (int) map.get("pageIndex");

                int tabPageIndex = 0;
                if (map.get("tabPageIndex") != null) {//随便给个默认值
                    tabPageIndex = (int) map.get("tabPageIndex");
                }
                // Keys absent from the map fall back to tab 0 and a fresh download.
                boolean isDownloadOfExist = false;
                if (map.get("isDownloadOfExist") != null) {
                    isDownloadOfExist = (boolean) map.get("isDownloadOfExist");
                }
                Inventory mInventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(assetCheckId), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
                downAssetDatas(mInventory, pageIndex + 1, isDownloadOfExist, tabPageIndex);
            }
        }
    };
    /**
     * Requests one page for inventory, which must not be null because it is read in the callbacks.
     * isDownloadOfExist selects re-download behaviour: downLoadTime comes from the order, progress
     * is shown in the 50–100% range, and a confirmation dialog appears at the end.
     */
    private void downAssetDatas(final Inventory inventory, int pageIndex, boolean isDownloadOfExist, int tabPageIndex) {
        // Only the first page sets downLoadTime. Later pages of the same run keep using it.
        if (pageIndex == 0) {
            if (isDownloadOfExist) {
                downLoadTime = inventory.getDownLoadTime();
            } else {
                downLoadTime = "";
            }
        }

        // The dialog is shown once per run; later pages reuse it while it is still showing.
        if (!progress.isShowing()) {
            progress.show();
        }

        SyncCheckOrderHelper.downCheckOrderDatas(mContext, progress,inventory, pageIndex, pageSize, downLoadTime, isDownloadOfExist, mHandler, new SyncCheckOrderHelper.SyncSuccessfulCallBack() {
            @Override
            public void onSyncSuccesssful(int data) {
                int percentage = 0;
                if (data == 0) {
                    percentage = 0;
                } else {
                    if (isDownloadOfExist) {
                        // In re-download mode the helper's percentage is halved and raised by 50,
                        // so a returned 40 is shown as 70.
                        percentage = SyncCheckOrderHelper.downLoadProgressBar((pageIndex + 1) * pageSize, data)/2 + 50;
                    } else {
                        percentage = SyncCheckOrderHelper.downLoadProgressBar((pageIndex + 1) * pageSize, data);
                    }
                }
                progress.setTextMessage(mContext.getString(R.string.progress_sync) + percentage + "%");

                // With pageSize 1000 and a total of 2500, page 0 covers 1000 and page 1 covers
                // 2000, so message 4 is sent for each. Page 2 covers 3000, which is at least 2500,
                // so the run finishes.
                if ((pageIndex + 1) * pageSize >= data) {
                    // Completion waits 2000 ms on the main thread before the order is marked
                    // downloaded.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Saving isDown 1 makes later clicks open or upload the order instead
                            // of downloading it again.
                            inventory.setIsDown(1);
                            inventoryDao.update(inventory);

                            progress.setTextMessage(mContext.getString(R.string.progress_sync));
                            progress.dismiss();
                            // A re-download starts the service through SettingUtilsOther and opens
                            // the tab only after the user confirms the completion dialog. A new
                            // download redraws the list and opens the tab directly.
                            if (isDownloadOfExist) {//重新下载
                                SettingUtilsOther.openAyncService(mContext);

                                DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.sync_data_complete), true);
                                dialog.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        SyncCheckOrderHelper.toActivity(mContext, inventory, tabPageIndex);
                                    }
                                });
                                dialog.show();
                            } else {//新下载
                                notifyDataSetChanged();
                                SyncCheckOrderHelper.toActivity(mContext, inventory, tabPageIndex);
                            }
                        }
                    }, 2000);
                } else {
                    // The next page is requested through message 4, which carries the page just
                    // loaded plus the tab and mode so the handler can continue the same run.
                    Message msg = new Message();
                    msg.what = 4;
                    Map<String, Object> map = new HashMap<>();
                    map.put("assetCheckId", inventory.getId());
                    map.put("pageIndex", pageIndex);
                    map.put("tabPageIndex", tabPageIndex);
                    map.put("isDownloadOfExist", isDownloadOfExist);
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onSyncError() {
                // On error the dialog is closed and the row redrawn. The list item keeps the
                // isDown value the click had set.
                progress.dismiss();
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Caches one row's child views so getView avoids repeated lookups. The fields are
     * package-visible so the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.tvOrderName)
        TextView tvOrderName;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvCreateUser)
        TextView tvCreateUser;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.layoutCheckCreateDate)
        LinearLayout layoutCheckCreateDate;
        @BindView(R.id.tvCheckSum)
        TextView tvCheckSum;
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
        @BindView(R.id.tvOrderApprovalState)
        TextView tvOrderApprovalState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

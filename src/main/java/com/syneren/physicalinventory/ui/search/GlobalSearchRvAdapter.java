/*
 * Binds one mixed list of global search results to RecyclerView rows. Each GlobalSearchItemModel
 * carries an item type, and that type picks both the layout in onCreateViewHolder and the bind
 * branch in onBindViewHolder. Group, asset and employee rows read typed objects from the model.
 * Order rows are parsed from the model's JSON by a shared Gson instance on every bind. Taps either
 * go to listeners the host registered (asset, employee and the three load-more rows) or start a
 * detail activity keyed by the order's serial number. The host sets the item list and the asset
 * menus before asking the list to refresh.
 */
package com.syneren.physicalinventory.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.BorrowAssetOrder;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.FinanceAssetOrder;
import com.syneren.physicalinventory.model.HcLossOutOrder;
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.model.RevertAssetOrder;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.TransferAssetOrder;
import com.syneren.physicalinventory.model.UseAssetOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.search.GlobalSearchItemModel;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.approve.borrow.AssetBorrowSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.revert.AssetReturnSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.approve.use.AssetUseSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageInStorageOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageLossOutStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageRefundStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageReversalInStorageOrderDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageSurplusInStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageTransferDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcOutSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.dialog.DialogCopyAsset;
import com.syneren.physicalinventory.ui.dialog.quickhandle.DialogAssetQuickHandle;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetClearScrapDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetEntityChangeDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetFinanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetMaintenanceDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetProcessRecordActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRepairDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetRevertDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetTransferDetailActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views are rebuilt from the model on every bind, and the adapter keeps no per-row state. Any
 * view property that a bind branch leaves unset keeps whatever value a recycled holder showed
 * last. Several branches below set only some properties for some status values, so that carry-over
 * is visible there.
 */
public class GlobalSearchRvAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, read integer, string, color and drawable resources, and start
     * detail activities. The intents started from click handlers add no new-task flag, so this
     * context is expected to be an Activity.
     */
    private Context mContext;

    /**
     * When true, every asset row hides its copy-create entry and the divider in front of it,
     * whatever menus are present. Defaults to false until setNeedSignature is called.
     */
    private boolean isNeedSignature;

    /**
     * Created once in the constructor and reused by every full-size picture load started by
     * tapping an asset thumbnail.
     */
    private MyProgressDialog progress;      // 加载图片时等待框

    /**
     * Types 1 to 16 are order rows whose model carries a JSON order string. getItemViewType
     * returns the model's stored type unchanged, so these values must equal the numbers the search
     * models hold.
     */
    private final static int ITEM_ASSET_USE = 1;
    private final static int ITEM_ASSET_RETURN = 2;
    private final static int ITEM_ASSET_BORROW = 3;

    /**
     * Asset order types for transfer, entity change, maintenance, finance, repair and clear-scrap.
     * Each has its own layout and holder and opens its own manage-detail activity.
     */
    private final static int ITEM_ASSET_TRANSFER = 4;
    private final static int ITEM_ASSET_ENTITY = 5;
    private final static int ITEM_ASSET_MAINTENANCE = 6;
    private final static int ITEM_ASSET_FINANCE = 7;
    private final static int ITEM_ASSET_REPAIR = 8;
    private final static int ITEM_ASSET_CLEAR_SCRAP = 9;

    /**
     * Types 10 and 11 share one layout and holder, and so do 13 and 14. The bind code tells each
     * pair apart by the parsed order's inType or outType, not by the view type.
     */
    private final static int ITEM_ASSET_HC_IN_STORAGE = 10;
    private final static int ITEM_ASSET_HC_REVERSAL_IN_STORAGE = 11;
    private final static int ITEM_ASSET_HC_SURPLUS_IN_STORAGE = 12;
    private final static int ITEM_ASSET_HC_OUT_STORAGE = 13;
    private final static int ITEM_ASSET_HC_RETURN_STORAGE = 14;
    private final static int ITEM_ASSET_HC_LOSS_OUT_STORAGE = 15;
    private final static int ITEM_ASSET_HC_TRANSFER = 16;

    /**
     * Types 21, 22 and 23 all inflate the same load-more layout and holder. Only the listener
     * fired on tap differs between them: assets, employees or orders.
     */
    private final static int ITEM_GROUP = 17;
    private final static int ITEM_ASSET = 18;
    private final static int ITEM_EMPLOYEE = 19;
    private final static int ITEM_ASSET_MORE = 21;
    private final static int ITEM_EMPLOYEE_MORE = 22;
    private final static int ITEM_ORDER_MORE = 23;
    /**
     * Held by reference as handed to the setter. It may be null, and getItemCount then reports
     * zero rows.
     */
    private List<GlobalSearchItemModel> globalSearchItemModels;

    /**
     * Looked up with indexOf on asset binds, both in the copy-create check and in
     * fixAssetManageVisible. It must be set before any asset row binds, because neither lookup
     * checks it for null.
     */
    private ArrayList<Menus> assetManageMneus;
    private LayoutInflater layoutInflater;
    /**
     * Five independent, optional callback slots. A slot left null makes the matching tap do
     * nothing, because each handler checks its slot before calling it.
     */
    private OnItemClickListener onAssetItemClickListener;
    private OnItemClickListener onEmployeeItemClickListener;
    private OnItemClickListener onAssetLoadMoreListener;
    private OnItemClickListener onEmployeeLoadMoreListener;
    private OnItemClickListener onOrderLoadMoreListener;
    /**
     * A single instance serves every order-row parse, so one bind never builds a new parser.
     */
    private Gson gson = new Gson();

    /**
     * Builds the progress dialog and caches the inflater before any holder is created.
     * onCreateViewHolder inflates every layout through this inflater.
     */
    public GlobalSearchRvAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Only stores the reference. Rows already on screen keep their manage and copy-create
     * visibility until they are bound again.
     */
    public void setAssetManageMneus(ArrayList<Menus> assetManageMneus) {
        this.assetManageMneus = assetManageMneus;
    }

    /**
     * Read during asset binds only. Changing it affects rows as they bind next, not rows already
     * shown.
     */
    public void setNeedSignature(boolean needSignature) {
        isNeedSignature = needSignature;
    }

    /**
     * Does not notify the RecyclerView. The caller must trigger a refresh afterwards, or rows will
     * still reflect the previous list.
     */
    public void setGlobalSearchItemModels(List<GlobalSearchItemModel> globalSearchItemModels) {
        this.globalSearchItemModels = globalSearchItemModels;
    }

    /**
     * Returns the model's stored type as-is. RecyclerView asks only for positions below
     * getItemCount, so a null list is never indexed here.
     */
    @Override
    public int getItemViewType(int position) {
        return globalSearchItemModels.get(position).getItemType();
    }

    /**
     * A null list counts as zero rows. This lets the adapter be attached to the list before any
     * search result arrives.
     */
    @Override
    public int getItemCount() {
        return globalSearchItemModels == null ? 0 : globalSearchItemModels.size();
    }

    /**
     * Maps a view type to its layout and holder class. For example, type 11 inflates the hc
     * in-storage layout and returns the same HcInStorageViewHolder as type 10. Every holder cast
     * in onBindViewHolder depends on this mapping, so the two methods must stay in step when a
     * type is added.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Each layout is inflated with attachToRoot false. RecyclerView attaches the row itself,
        // and the parent is passed only so the root's layout params are resolved.
        if (i == ITEM_GROUP) {
            View view = layoutInflater.inflate(R.layout.item_global_search_group, viewGroup, false);
            return new GroupViewHolder(view);
        } else if (i == ITEM_ASSET) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset, viewGroup, false);
            return new AssetViewHolder(view);
        } else if (i == ITEM_EMPLOYEE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_employee, viewGroup, false);
            return new EmployeeViewHolder(view);
        } else if (i == ITEM_ASSET_MORE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_load_more, viewGroup, false);
            return new LoadMoreViewHolder(view);
        } else if (i == ITEM_EMPLOYEE_MORE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_load_more, viewGroup, false);
            return new LoadMoreViewHolder(view);
        } else if (i == ITEM_ASSET_USE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_used, viewGroup, false);
            return new AssetUsedViewHolder(view);
        } else if (i == ITEM_ASSET_RETURN) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_return, viewGroup, false);
            return new AssetReturnViewHolder(view);
        } else if (i == ITEM_ASSET_BORROW) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_borrow, viewGroup, false);
            return new AssetBorrowViewHolder(view);

        } else if (i == ITEM_ASSET_TRANSFER) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_transfer, viewGroup, false);
            return new AssetTransferViewHolder(view);
        } else if (i == ITEM_ASSET_ENTITY) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_entity_change, viewGroup, false);
            return new AssetEntityChangeViewHolder(view);
        } else if (i == ITEM_ASSET_MAINTENANCE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_maintenance_change, viewGroup, false);
            return new AssetMaintenanceChangeViewHolder(view);
        } else if (i == ITEM_ASSET_FINANCE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_finance_change, viewGroup, false);
            return new AssetFinanceViewHolder(view);
        } else if (i == ITEM_ASSET_REPAIR) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_repair, viewGroup, false);
            return new AssetRepairViewHolder(view);
        } else if (i == ITEM_ASSET_CLEAR_SCRAP) {
            View view = layoutInflater.inflate(R.layout.item_global_search_asset_clear_scrap, viewGroup, false);
            return new AssetClearScrapViewHolder(view);
        } else if (i == ITEM_ASSET_HC_IN_STORAGE || i == ITEM_ASSET_HC_REVERSAL_IN_STORAGE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_hc_in_storage, viewGroup, false);
            return new HcInStorageViewHolder(view);
        } else if (i == ITEM_ASSET_HC_SURPLUS_IN_STORAGE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_hc_surplus_in_storage, viewGroup, false);
            return new HcSurplusInStorageViewHolder(view);
        } else if (i == ITEM_ASSET_HC_OUT_STORAGE || i == ITEM_ASSET_HC_RETURN_STORAGE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_hc_out_storage, viewGroup, false);
            return new HcOutStorageViewHolder(view);
        } else if (i == ITEM_ASSET_HC_LOSS_OUT_STORAGE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_hc_loss_out_storage, viewGroup, false);
            return new HcLossOutStorageViewHolder(view);
        } else if (i == ITEM_ASSET_HC_TRANSFER) {
            View view = layoutInflater.inflate(R.layout.item_global_search_hc_transfer, viewGroup, false);
            return new HcTransferViewHolder(view);
        } else if (i == ITEM_ORDER_MORE) {
            View view = layoutInflater.inflate(R.layout.item_global_search_load_more, viewGroup, false);
            return new LoadMoreViewHolder(view);
        }
        return new AssetViewHolder(null);
    }

    /**
     * Reads the model at position i and branches on its view type. Each branch casts the holder to
     * the class onCreateViewHolder built for that type, then fills every field it knows about. Tap
     * handlers are set anew on each bind, so the handler on a recycled view always matches the
     * current row's data. Each getItemViewType call here re-reads the model's type from the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Final, so the click lambdas below can capture this row's model and the objects read from
        // it.
        final GlobalSearchItemModel model = globalSearchItemModels.get(i);

        if (getItemViewType(i) == ITEM_GROUP) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            groupViewHolder.tvLableName.setText(model.getLabelName());
            // The count goes through String.valueOf so setText receives text. Passing a bare int
            // would be read as a string resource id.
            groupViewHolder.tvCount.setText(String.valueOf(model.getCount()));
        } else if (getItemViewType(i) == ITEM_ASSET) {
            AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
            final ApplyChooseAsset asset = model.getAsset();
            // Tags the ImageView with this row's thumbnail path before anything is loaded. The
            // view is then tied to the asset now being bound, not to the one it showed before
            // recycling.
            assetViewHolder.imgAssetPhoto.setTag(asset.getThumbnailPath());
            // Resets the view to the placeholder first. A recycled row therefore never shows the
            // previous asset's photo while the new one loads, and an asset with no thumbnail keeps
            // the placeholder.
            assetViewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if (assetViewHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath())) {
                // Only a non-empty path that matches the tag is loaded. A path without the
                // substring http is treated as relative and a fixed base address is prepended. For
                // example, a path /a.jpg becomes the base address followed by /a.jpg, while a full
                // address passes through unchanged.
                if (asset.getThumbnailPath().equals(assetViewHolder.imgAssetPhoto.getTag())) {
                    // 异步获取图片
                    ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath(), assetViewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
                }
            }
            // Tapping the thumbnail loads the full picture path, not the thumbnail, and shows the
            // shared progress dialog while it loads. An empty picture path makes the tap do
            // nothing. The same http rule decides whether the base address is prepended.
            assetViewHolder.imgAssetPhoto.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });
            // Plain text fields are set straight from the asset. A null value leaves the TextView
            // empty.
            assetViewHolder.tvAssetBarcode.setText(asset.getBarcode());
            assetViewHolder.tvAssetName.setText(asset.getName());

            assetViewHolder.tvUseCompany.setText(asset.getUseCompanyName());
            assetViewHolder.tvUseDep.setText(asset.getUseDepartmentName());
            assetViewHolder.tvAddress.setText(asset.getAddress());
            assetViewHolder.tvAssetType.setText(asset.getAssetTypeName());
            assetViewHolder.tvUserName.setText(asset.getUser());

            // The state is compared with integer resources, not literals. USED_VALUE and
            // USE_USED_VALUE both give the in-use text and style. When no branch matches, the text
            // becomes empty, but the color and background are left as the view had them.
            String assetState = "";
            if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_useing);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_idle);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_borrow);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_scrap);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_transfering);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                assetState = mContext.getResources().getString(R.string.asset_repairing);
                assetViewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
                assetViewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            }
            // Set after the chain so that every path, including no match, writes some text.
            assetViewHolder.tvAssetState.setText(assetState);

            // Limits the tag flow to one line, so an asset with many tags does not grow the row's
            // height.
            assetViewHolder.flAssetLabels.setOnlyOneLine(true);
            // Rebuilds the tag adapter on every bind. See showTags for how colors and the empty
            // case are handled.
            showTags(assetViewHolder.flAssetLabels, asset.getTags());
            // A null status and a status of 3 both take the else branch: the badge is hidden and
            // the manage and process-record entries follow the normal rules. Integer.parseInt("3")
            // is just the int 3.
            if (asset.getSignatureStatus() != null && asset.getSignatureStatus() != Integer.parseInt("3")) {
                assetViewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                // Switches on the status's string form, so an Integer 1 matches case "1". A value
                // other than 0, 1 or 2 shows the badge but changes none of its text or colors. It
                // also leaves manage and process-record visibility as the recycled row had them.
                switch (String.valueOf(asset.getSignatureStatus())) {
                    case "1":
                        assetViewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                        assetViewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                        assetViewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                        // Status 1 shows the signatured badge, lets the menu check decide the
                        // manage entry, and shows the process-record entry. The row behaves like
                        // an unsigned asset apart from the badge.
                        fixAssetManageVisible(assetViewHolder);
                        assetViewHolder.tvProcessRecord.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        assetViewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                        assetViewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                        assetViewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                        // Status 2 hides the manage entry, its divider and the process-record
                        // entry. Only the badge and the copy-create entry can still show on this
                        // row.
                        fixAssetManageGone(assetViewHolder);
                        assetViewHolder.tvProcessRecord.setVisibility(View.GONE);
                        break;
                    case "0":
                        // Status 0 shows the pending badge and hides the same three controls as
                        // status 2.
                        assetViewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                        assetViewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                        assetViewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                        fixAssetManageGone(assetViewHolder);
                        assetViewHolder.tvProcessRecord.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Hides the badge but keeps the row's actions. The manage entry still depends on
                // the menu check inside fixAssetManageVisible.
                assetViewHolder.tvAssetSignatureState.setVisibility(View.GONE);
                fixAssetManageVisible(assetViewHolder);
                assetViewHolder.tvProcessRecord.setVisibility(View.VISIBLE);
            }
            // Reports the position captured at bind time, not the holder's current adapter
            // position. The host maps that index back into its own list.
            assetViewHolder.rootLayout.setOnClickListener(v -> {
                if (onAssetItemClickListener != null) {
                    onAssetItemClickListener.onItemClick(i);
                }
            });
            // Opens the process-record screen with the asset id and barcode as extras. The target
            // activity reads the keys assetId and assetBarcode.
            assetViewHolder.tvProcessRecord.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetProcessRecordActivity.class);
                intent.putExtra("assetId", asset.getId());
                intent.putExtra("assetBarcode", asset.getBarcode());
                mContext.startActivity(intent);
            });
            // Builds the quick-handle dialog with the current menu list on every tap. The success
            // callback does nothing here. The batch-print callback passes this row's asset to
            // printCallBack when one has been set.
            assetViewHolder.tvAssetManage.setOnClickListener(v -> DialogAssetQuickHandle.showDialog(mContext, asset, assetManageMneus, new QuickHandleCallBack() {
                @Override
                public void onAssetQuickHandleSucceed() {

                }

                @Override
                public void onBatchPrintLabel() {
                    if (printCallBack != null) {
                        printCallBack.onPrint(asset);
                    }
                }
            }).show());

            // Opens the copy dialog seeded with only the asset's barcode.
            assetViewHolder.tvAssetCopyCreate.setOnClickListener(v -> DialogCopyAsset.showDialog(mContext, asset.getBarcode()).show());
            // Signature mode always hides copy-create. Otherwise the entry and its divider show
            // only when the asset-list menu is present. For example, a menu list without that id
            // hides both, and adding the id shows both on the next bind.
            if (isNeedSignature) {
                assetViewHolder.tvAssetCopyCreate.setVisibility(View.GONE);
                assetViewHolder.lineManageAndCopy.setVisibility(View.GONE);
            } else {
                // The lookup builds a Menus from just the asset-list id and relies on indexOf.
                // Whether it matches therefore depends on how Menus defines equals.
                if (assetManageMneus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
                    assetViewHolder.tvAssetCopyCreate.setVisibility(View.VISIBLE);
                    assetViewHolder.lineManageAndCopy.setVisibility(View.VISIBLE);
                } else {
                    assetViewHolder.tvAssetCopyCreate.setVisibility(View.GONE);
                    assetViewHolder.lineManageAndCopy.setVisibility(View.GONE);
                }
            }
        } else if (getItemViewType(i) == ITEM_EMPLOYEE) {
            // Employee fields come straight from the model's NewEmployee object; unlike order
            // rows, no parsing is involved.
            EmployeeViewHolder employeeViewHolder = (EmployeeViewHolder) viewHolder;
            final NewEmployee employee = model.getEmployee();
            employeeViewHolder.tvEmployeeCode.setText(employee.getEmployeeNo());
            employeeViewHolder.tvEmployeeName.setText(employee.getEmployeeName());
            employeeViewHolder.tvEmployeeCompany.setText(employee.getCompanyName());
            employeeViewHolder.tvEmployeeDep.setText(employee.getDepartmentName());
            employeeViewHolder.tvEmployeePhone.setText(employee.getPhoneNumber());
            employeeViewHolder.tvEmployeeEmail.setText(employee.getEmail());
            // Status is a string compared with equals, so it must be non-null. "1" or the
            // JOBING_VALUE string shows on-job in green.
            if (employee.getStatus().equals("1") || employee.getStatus().equals(mContext.getResources().getString(R.string.JOBING_VALUE))) {
                employeeViewHolder.tvEmployeeStatus.setText(mContext.getString(R.string.on_job));
                employeeViewHolder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_green_tag_bg));
                employeeViewHolder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corners_tag_deep_green_color));
            } else if (employee.getStatus().equals("0") || employee.getStatus().equals("2") || employee.getStatus().equals(mContext.getResources().getString(R.string.LEAVE_VALUE))) {
                employeeViewHolder.tvEmployeeStatus.setText(mContext.getString(R.string.leave_office));
                employeeViewHolder.tvEmployeeStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_gray_tag_bg));
                employeeViewHolder.tvEmployeeStatus.setTextColor(ContextCompat.getColor(mContext, R.color.corner_tag_text_gray_color));
            }


            // The tap area is the employee root layout, and it reports the position captured at
            // this bind.
            employeeViewHolder.rootEmployeeLayout.setOnClickListener(v -> {
                if (onEmployeeItemClickListener != null) {
                    onEmployeeItemClickListener.onItemClick(i);
                }
            });
        } else if (getItemViewType(i) == ITEM_ASSET_MORE) {
            // The listener goes on the load-more text only, not the whole row. Taps elsewhere on
            // the row do nothing.
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            loadMoreViewHolder.tvLoadMore.setOnClickListener(v -> {
                if (onAssetLoadMoreListener != null) {
                    onAssetLoadMoreListener.onItemClick(i);
                }
            });
        } else if (getItemViewType(i) == ITEM_EMPLOYEE_MORE) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            loadMoreViewHolder.tvLoadMore.setOnClickListener(v -> {
                if (onEmployeeLoadMoreListener != null) {
                    onEmployeeLoadMoreListener.onItemClick(i);
                }
            });
        } else if (getItemViewType(i) == ITEM_ASSET_USE) {
            // Use-order row. The model's order string is parsed into a UseAssetOrder on every
            // bind.
            AssetUsedViewHolder holder = (AssetUsedViewHolder) viewHolder;
            // Parsing happens during bind, so a long list of order rows re-parses JSON as the user
            // scrolls. The parsed object is captured by the click lambda below.
            UseAssetOrder usedOrder = gson.fromJson(model.getOrder(), UseAssetOrder.class);
            holder.tvUseOrderNo.setText(usedOrder.getSerialNo());
            // The stored date is multiplied by 1000 before being formatted as yyyy-MM-dd. For
            // example, a value of 86,400 is passed on as 86,400,000.
            holder.tvUseAssetDate.setText(DateFormatUtil.longToString(usedOrder.getOperatedDate() * 1000, "yyyy-MM-dd"));
            holder.tvAssetUserName.setText(usedOrder.getReceiver());
            holder.tvUsedUseCompany.setText(usedOrder.getCompanyName());
            // A null asset list shows 0 rather than failing. For example, an order with three
            // assets shows 3.
            holder.tvAssetUseCount.setText(usedOrder.getAssets() != null ? String.valueOf(usedOrder.getAssets().size()) : "0");
            // An empty or null district or address shows the shared default_content string instead
            // of a blank field.
            holder.tvUsedArea.setText(TextUtils.isEmpty(usedOrder.getDistrictName()) ? mContext.getString(R.string.default_content) : usedOrder.getDistrictName());
            holder.tvUsedAddress.setText(TextUtils.isEmpty(usedOrder.getAddress()) ? mContext.getString(R.string.default_content) : usedOrder.getAddress());
            holder.tvMaker.setText(usedOrder.getOperatedBy());

            // Only a non-null signature status shows the badge. WorkStateShow receives the status
            // as a string and chooses the text and style itself.
            if (usedOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(usedOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            // Opens the use-order detail screen keyed by serial number, read from the extra
            // serialNo.
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AssetUseSendOrderDetailActivity.class);
                intent.putExtra("serialNo", usedOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_RETURN) {
            AssetReturnViewHolder holder = (AssetReturnViewHolder) viewHolder;
            // Return-order row, parsed into a RevertAssetOrder. Same layout pattern as the use
            // row, but dated by the actual revert date and attributed to getRevertedBy.
            RevertAssetOrder returnOrder = gson.fromJson(model.getOrder(), RevertAssetOrder.class);
            holder.tvReturnOrderNo.setText(returnOrder.getSerialNo());
            // Same null-to-0 count rule as the use row.
            holder.tvAssetReturnCount.setText(returnOrder.getAssets() != null ? String.valueOf(returnOrder.getAssets().size()) : "0");
            holder.tvReturnDate.setText(DateFormatUtil.longToString(returnOrder.getActualRevertDate() * 1000, "yyyy-MM-dd"));
            // Company, district and address each fall back to default_content when empty.
            holder.tvReturnedUseCompany.setText(TextUtils.isEmpty(returnOrder.getCompanyName()) ? mContext.getString(R.string.default_content) : returnOrder.getCompanyName());
            holder.tvReturnArea.setText(TextUtils.isEmpty(returnOrder.getDistrictName()) ? mContext.getString(R.string.default_content) : returnOrder.getDistrictName());
            holder.tvReturnAddress.setText(TextUtils.isEmpty(returnOrder.getAddress()) ? mContext.getString(R.string.default_content) : returnOrder.getAddress());
            holder.tvMaker.setText(returnOrder.getRevertedBy());

            if (returnOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(returnOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, AssetReturnSendOrderDetailActivity.class);
                intent.putExtra("serialNo", returnOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_BORROW) {
            AssetBorrowViewHolder holder = (AssetBorrowViewHolder) viewHolder;
            // Borrow-order row. The same layout serves both borrow and return documents, and
            // isBorrow chooses the labels, timeline colors and detail screen.
            BorrowAssetOrder borrowAssetOrder = gson.fromJson(model.getOrder(), BorrowAssetOrder.class);
            holder.tvBorrowOrderNo.setText(borrowAssetOrder.getSerialNo());
            holder.tvBorrowDate.setText(DateFormatUtil.longToString(borrowAssetOrder.getBorrowDate() * 1000, "yyyy-MM-dd"));
            holder.tvAssetBorrowerName.setText(borrowAssetOrder.getBorrowUser());
            // Both revert dates are nullable. A null date shows default_content, and any other
            // value is multiplied by 1000 and formatted like the other dates.
            holder.tvExpectRevertDate.setText(borrowAssetOrder.getExpectRevertDate() == null ? mContext.getString(R.string.default_content) : DateFormatUtil.longToString(borrowAssetOrder.getExpectRevertDate() * 1000, "yyyy-MM-dd"));
            holder.tvRealRevertDate.setText(borrowAssetOrder.getActualRevertDate() == null ? mContext.getString(R.string.default_content) : DateFormatUtil.longToString(borrowAssetOrder.getActualRevertDate() * 1000, "yyyy-MM-dd"));
            // The state label reads borrow or return depending on isBorrow.
            holder.tvOrderState.setText(borrowAssetOrder.isBorrow() ? mContext.getString(R.string.borrow_order) : mContext.getString(R.string.return_order));
            holder.tvAssetBorrowCount.setText(String.valueOf(borrowAssetOrder.getAssets().size()));

            // The first timeline point and the line after it are always blue, since every order
            // has a borrow date.
            holder.imgBorrowPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
            holder.lineBorrowAndExpectRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

            // For a borrow order, the real-revert point stays in the unfinished style. The
            // expected-revert point and the line before real revert turn blue only when an
            // expected date exists.
            if (borrowAssetOrder.isBorrow()) {
                holder.imgRealRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                // With no expected date, both the expected point and the following line use the
                // unfinished style, so only the first step looks reached.
                if (borrowAssetOrder.getExpectRevertDate() == null) {
                    holder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                    holder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.round_uncomplete_color));
                } else {
                    holder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }

                // Borrow orders use the borrow and report-repair icon and the warning text color
                // for their state label.
                holder.imgBorrowState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_borrow_and_report_repair_state));
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));

                if (borrowAssetOrder.getSignatureStatus() == null || (borrowAssetOrder.getSignatureStatus() == Integer.parseInt("1")
                        || borrowAssetOrder.getSignatureStatus() == Integer.parseInt("5") || borrowAssetOrder.getSignatureStatus() == Integer.parseInt(
                        "11"))) {
                    holder.tvGoToRevert.setVisibility(View.VISIBLE);
                    holder.lineGoToRevertTop.setVisibility(View.VISIBLE);
                } else {
                    holder.tvGoToRevert.setVisibility(View.GONE);
                    holder.lineGoToRevertTop.setVisibility(View.GONE);
                }
            } else {
                // A return order marks all three points and both lines as reached and uses the
                // revert icon.
                holder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                holder.imgRealRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                holder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

                holder.imgBorrowState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_revert_state));
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                holder.tvGoToRevert.setVisibility(View.GONE);
                holder.lineGoToRevertTop.setVisibility(View.GONE);
            }
            // Same badge rule as the use row: shown only for a non-null status, with WorkStateShow
            // choosing its text and style.
            if (borrowAssetOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(borrowAssetOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }

            holder.lineGoToRevertTop.setVisibility(View.GONE);
            holder.tvGoToRevert.setVisibility(View.GONE);
            // The tap target here is layoutContent, not a root layout. A borrow opens the borrow
            // detail screen, and a return opens the manage revert detail screen, both keyed by
            // serial number.
            holder.layoutContent.setOnClickListener(v -> {
                if (borrowAssetOrder.isBorrow()) {
                    Intent intent = new Intent(mContext, AssetBorrowSendOrderDetailActivity.class);
                    intent.putExtra("serialNo", borrowAssetOrder.getSerialNo());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ManageAssetRevertDetailActivity.class);
                    intent.putExtra("serialNo", borrowAssetOrder.getSerialNo());
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(i) == ITEM_ASSET_TRANSFER) {
            AssetTransferViewHolder holder = (AssetTransferViewHolder) viewHolder;
            // Transfer-order row. The switch below sets the status label, icon, and the cancel
            // entry and its divider.
            TransferAssetOrder transferOrder = gson.fromJson(model.getOrder(), TransferAssetOrder.class);

            // Switches on the string form of the transfer status. A null status becomes the string
            // null and matches no case, so none of these views are updated.
            switch (String.valueOf(transferOrder.getTransferStatus())) {
                case "3":
                    // Status 3 shows the label in the approving color with its own icon and hides
                    // the cancel entry and divider for every user.
                    holder.tvAssetTransferState.setVisibility(View.VISIBLE);
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.under_review));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_approveing_color));
                    holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_under_view));
                    holder.layoutCancleTransfer.setVisibility(View.GONE);
                    holder.lineCancleTransfer.setVisibility(View.GONE);
                    break;

                case "4":
                    holder.tvAssetTransferState.setVisibility(View.VISIBLE);
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                    // Case "4": the cancel entry depends on who the current user is. If the user
                    // is the out supervisor, with or without also being the in supervisor, both
                    // the cancel divider and the cancel entry show. If the user is only the in
                    // supervisor, the divider shows but the entry stays hidden. If the user is
                    // neither, both stay hidden.
                    holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_un_complete));
                    // Each supervisor id is null-checked before it is compared with the stored
                    // user id from SharedPreferencesUtil.
                    if (transferOrder.getOutSupervisorId() != null && transferOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && transferOrder.getInSupervisorId() != null && transferOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    } else if (transferOrder.getOutSupervisorId() != null && transferOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && (transferOrder.getInSupervisorId() == null || transferOrder.getInSupervisorId() != SharedPreferencesUtil.getUserId(mContext))) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                    } else if (transferOrder.getInSupervisorId() != null && transferOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && (transferOrder.getOutSupervisorId() == null || transferOrder.getOutSupervisorId() != SharedPreferencesUtil.getUserId(mContext))) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        holder.layoutCancleTransfer.setVisibility(View.GONE);
                    } else {
                        holder.lineCancleTransfer.setVisibility(View.GONE);
                        holder.layoutCancleTransfer.setVisibility(View.GONE);
                    }
                    break;
                // Status 5 shows the dismissed label and reject icon and always hides the cancel
                // entry.
                case "5":
                    holder.tvAssetTransferState.setVisibility(View.VISIBLE);
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.dismissed));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_reject_color));
                    holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_reject));
                    holder.layoutCancleTransfer.setVisibility(View.GONE);
                    holder.lineCancleTransfer.setVisibility(View.GONE);
                    break;
                // Status 0 shows the done label and complete icon, and hides cancel for everyone.
                // It does not set the label's visibility.
                case "0":
                    holder.lineCancleTransfer.setVisibility(View.GONE);
                    holder.layoutCancleTransfer.setVisibility(View.GONE);
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_done));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_completed_color));
                    holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_complete_state));
                    break;

                // Status 1 decides cancel by the current user's role. The out supervisor, with or
                // without also being the in supervisor, gets both the divider and the entry. The
                // in-supervisor-only user always gets the divider, but the entry only as admin.
                // Anyone else gets both only as admin. For example, with user 7, out supervisor 7
                // and in supervisor 9, the second branch runs and cancel shows.
                case "1":
                    if (transferOrder.getOutSupervisorId() != null && transferOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && transferOrder.getInSupervisorId() != null && transferOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                        holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                        holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                    } else if (transferOrder.getOutSupervisorId() != null && transferOrder.getOutSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && (transferOrder.getInSupervisorId() == null || transferOrder.getInSupervisorId() != SharedPreferencesUtil.getUserId(mContext))) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                        holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                        holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                    } else if (transferOrder.getInSupervisorId() != null && transferOrder.getInSupervisorId() == SharedPreferencesUtil.getUserId(mContext)
                            && (transferOrder.getOutSupervisorId() == null || transferOrder.getOutSupervisorId() != SharedPreferencesUtil.getUserId(mContext))) {
                        holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                        // The in supervisor alone sees the cancel entry only when the stored admin
                        // flag is set. This branch also uses the in-state icon, not the out-state
                        // icon.
                        if (SharedPreferencesUtil.getIsAdmin(mContext)) {
                            holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                        } else {
                            holder.layoutCancleTransfer.setVisibility(View.GONE);
                        }
                        holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                        holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_in_state));
                    } else {
                        // Neither supervisor: the admin flag alone decides whether both the
                        // divider and the entry show.
                        if (SharedPreferencesUtil.getIsAdmin(mContext)) {
                            holder.lineCancleTransfer.setVisibility(View.VISIBLE);
                            holder.layoutCancleTransfer.setVisibility(View.VISIBLE);
                        } else {
                            holder.lineCancleTransfer.setVisibility(View.GONE);
                            holder.layoutCancleTransfer.setVisibility(View.GONE);
                        }
                        holder.tvAssetTransferState.setText(mContext.getString(R.string.transfer_un_done));
                        holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_out_state));
                    }
                    // Every status 1 branch shares the un-complete text color, so it is set once
                    // after the branches.
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_un_complete_color));
                    break;
                // Status 2 shows the canceled label and icon and hides the cancel entry for
                // everyone.
                case "2":
                    holder.lineCancleTransfer.setVisibility(View.GONE);
                    holder.layoutCancleTransfer.setVisibility(View.GONE);
                    holder.tvAssetTransferState.setText(mContext.getString(R.string.canceled));
                    holder.tvAssetTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_cancel_color));
                    holder.imgAssetTransferState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_transfer_cancel_state));
                    break;
            }
            // Fields common to every transfer status are set after the switch, so they are filled
            // even when the switch matched nothing.
            holder.tvAssetTransferNo.setText(transferOrder.getSerialNo());
            holder.tvAssetTransferOutManager.setText(transferOrder.getOutHandleUserName());
            // The count comes from the size of the asset list. Unlike the use and return rows,
            // there is no null fallback to 0 here.
            holder.tvAssetTransferOutCount.setText(String.valueOf(transferOrder.getAssets().size()));
            // The out-handle date is scaled by 1000 and formatted as yyyy-MM-dd, like the other
            // order dates.
            holder.tvTransferChangeDate.setText(DateFormatUtil.longToString(transferOrder.getOutHandleDate() * 1000, "yyyy-MM-dd"));
            holder.tvTransferInManager.setText(transferOrder.getInSupervisor());
            holder.tvTransferInUseCompany.setText(transferOrder.getInUseCompanyName());
            // Opens the transfer detail screen keyed by serial number, whatever the status.
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetTransferDetailActivity.class);
                intent.putExtra("serialNo", transferOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_ENTITY) {
            AssetEntityChangeViewHolder holder = (AssetEntityChangeViewHolder) viewHolder;
            // Entity-change row, parsed into an EntityChangeAssetOrder and dated by its use date.
            // An empty comment shows default_content.
            EntityChangeAssetOrder entityChangeOrder = gson.fromJson(model.getOrder(), EntityChangeAssetOrder.class);
            holder.tvChangeOrderNo.setText(entityChangeOrder.getSerialNo());
            holder.tvAssetChangeCount.setText(String.valueOf(entityChangeOrder.getAssets().size()));
            holder.tvChangeDate.setText(DateFormatUtil.longToString(entityChangeOrder.getUseDate() * 1000, "yyyy-MM-dd"));
            holder.tvMaker.setText(entityChangeOrder.getOperator());
            holder.tvChangeExplain.setText(TextUtils.isEmpty(entityChangeOrder.getComment()) ? mContext.getString(R.string.default_content) : entityChangeOrder.getComment());
            // Badge rule is the same as on the other order rows: shown only for a non-null status,
            // with WorkStateShow choosing its text and style.
            if (entityChangeOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(entityChangeOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetEntityChangeDetailActivity.class);
                intent.putExtra("serialNo", entityChangeOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_MAINTENANCE) {
            AssetMaintenanceChangeViewHolder holder = (AssetMaintenanceChangeViewHolder) viewHolder;
            // Maintenance row. It is dated by the change date, credited to the creating user, and
            // an empty memo shows default_content.
            MaintenanceAssetOrder maintenanceAssetOrder = gson.fromJson(model.getOrder(), MaintenanceAssetOrder.class);
            holder.tvChangeOrderNo.setText(maintenanceAssetOrder.getSerialNo());
            holder.tvAssetChangeCount.setText(String.valueOf(maintenanceAssetOrder.getAssets().size()));
            holder.tvBusinessDate.setText(DateFormatUtil.longToString(maintenanceAssetOrder.getChangeDate() * 1000, "yyyy-MM-dd"));
            holder.tvMaker.setText(maintenanceAssetOrder.getCreateUserName());
            holder.tvMaintenanceMemo.setText(TextUtils.isEmpty(maintenanceAssetOrder.getMaintenanceMemo()) ? mContext.getString(R.string.default_content) :
                    maintenanceAssetOrder.getMaintenanceMemo());
            if (maintenanceAssetOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(maintenanceAssetOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetMaintenanceDetailActivity.class);
                intent.putExtra("serialNo", maintenanceAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_FINANCE) {
            AssetFinanceViewHolder holder = (AssetFinanceViewHolder) viewHolder;
            // Finance row. It mirrors the entity-change row but credits the maker through getUser.
            FinanceAssetOrder financeOrder = gson.fromJson(model.getOrder(), FinanceAssetOrder.class);
            holder.tvChangeOrderNo.setText(financeOrder.getSerialNo());
            holder.tvAssetChangeCount.setText(String.valueOf(financeOrder.getAssets().size()));
            holder.tvChangeDate.setText(DateFormatUtil.longToString(financeOrder.getUseDate() * 1000, "yyyy-MM-dd"));
            holder.tvMaker.setText(financeOrder.getUser());
            holder.tvChangeExplain.setText(TextUtils.isEmpty(financeOrder.getComment()) ? mContext.getString(R.string.default_content) : financeOrder.getComment());
            if (financeOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(financeOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetFinanceDetailActivity.class);
                intent.putExtra("serialNo", financeOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_REPAIR) {
            AssetRepairViewHolder holder = (AssetRepairViewHolder) viewHolder;
            // Repair row. It shows a three-step timeline (reported, processing, complete) plus a
            // status label and icon.
            RepairAssetOrder repairOrder = gson.fromJson(model.getOrder(), RepairAssetOrder.class);
            holder.tvRepairOrderNo.setText(repairOrder.getSerialNo());
            // Each of the three dates is null-checked on its own. For example, an order reported
            // but not yet repaired shows its report date and default_content for the other two.
            holder.tvReportRepairDate.setText(repairOrder.getReportDate() == null ? mContext.getString(R.string.default_content) : DateFormatUtil.longToString(repairOrder.getReportDate() * 1000, "yyyy-MM-dd"));
            holder.tvRepairProcessDate.setText(repairOrder.getRepairDate() == null ? mContext.getString(R.string.default_content) : DateFormatUtil.longToString(repairOrder.getRepairDate() * 1000, "yyyy-MM-dd"));
            holder.tvRepairCompleteDate.setText(repairOrder.getCompleteDate() == null ? mContext.getString(R.string.default_content) : DateFormatUtil.longToString(repairOrder.getCompleteDate() * 1000, "yyyy-MM-dd"));
            holder.tvReportRepairContent.setText(repairOrder.getContent());
            holder.tvAssetRepairName.setText(repairOrder.getUserEmployeeName());
            // The label starts as the order's repair-status value. The block below replaces it
            // when the numeric status matches one of the three repair resources or is null.
            holder.tvOrderState.setText(repairOrder.getRepairStatus());
            holder.tvAssetRepairCount.setText(String.valueOf(repairOrder.getAssets().size()));

            // Each known repair status lights up the timeline as far as its stage: reported,
            // repairing or completed. A null status shows the completed label, icon and timeline.
            // A non-null status matching none of the three values changes nothing here.
            if (repairOrder.getStatus() != null) {
                // The reported stage makes only the first point and first line blue. The
                // processing and complete points and the second line use the unfinished style.
                if (repairOrder.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIR_VALUE)) {
                    holder.tvOrderState.setText(mContext.getString(R.string.asset_report_repairing));
                    holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    holder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_borrow_and_report_repair_state));


                    holder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_borrow_and_report_repair_state));

                    holder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

                    holder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                    holder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                    holder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext, R.color.round_uncomplete_color));
                } else if (repairOrder.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIRING_VALUE)) {
                    holder.tvOrderState.setText(mContext.getString(R.string.asset_repairing));
                    holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    holder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_repair_state));
                    holder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

                    holder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                    holder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
                } else if (repairOrder.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE)) {
                    holder.tvOrderState.setText(mContext.getString(R.string.completed));
                    holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    holder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_repair_complete_state));
                    holder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

                    holder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                    holder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
                }
            } else {
                holder.tvOrderState.setText(mContext.getString(R.string.completed));
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                holder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_repair_complete_state));
                holder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                holder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
                holder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                holder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                holder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
            }
            // Same 0, 1 and 2 mapping as the asset row, but it changes only the badge's look. No
            // action controls depend on it here.
            if (repairOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                // A status outside 0, 1 and 2 keeps the badge visible with whatever text and
                // colors the recycled view held.
                switch (String.valueOf(repairOrder.getSignatureStatus())) {
                    case "1":
                        holder.tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                        holder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                        holder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                        break;
                    case "2":
                        holder.tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                        holder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                        holder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                        break;
                    case "0":
                        holder.tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                        holder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                        holder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                        break;

                }
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            // The report-content block, its show and hide buttons, and the divider above it are
            // hidden on every repair row in the search list.
            holder.lineRepairContentAndManageTop.setVisibility(View.GONE);
            holder.btnHiddenReportContent.setVisibility(View.GONE);
            holder.btnCheckReportContent.setVisibility(View.GONE);
            holder.layoutReportContent.setVisibility(View.GONE);
            // Opens the repair detail screen keyed by serial number.
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetRepairDetailActivity.class);
                intent.putExtra("serialNo", repairOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_CLEAR_SCRAP) {
            AssetClearScrapViewHolder holder = (AssetClearScrapViewHolder) viewHolder;
            // Clear-scrap row, parsed into a ClearAssetOrder. It is dated by the clear date,
            // credited to the clear user, and an empty comment shows default_content.
            ClearAssetOrder clearAssetOrder = gson.fromJson(model.getOrder(), ClearAssetOrder.class);
            holder.tvClearScrapOrderNo.setText(clearAssetOrder.getSerialNo());
            holder.tvClearScrapDate.setText(DateFormatUtil.longToString(clearAssetOrder.getClearDate() * 1000, "yyyy-MM-dd"));
            holder.tvAssetReturnCount.setText(String.valueOf(clearAssetOrder.getAssets().size()));
            holder.tvMaker.setText(clearAssetOrder.getClearUser());
            holder.tvRemark.setText(TextUtils.isEmpty(clearAssetOrder.getComment()) ? mContext.getString(R.string.default_content) : clearAssetOrder.getComment());
            if (clearAssetOrder.getSignatureStatus() != null) {
                holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(clearAssetOrder.getSignatureStatus()), holder.tvAssetSignatureState);
            } else {
                holder.tvAssetSignatureState.setVisibility(View.GONE);
            }
            if (clearAssetOrder.getSignatureStatus() != null && (clearAssetOrder.getSignatureStatus() == Integer.parseInt("2") || clearAssetOrder.getSignatureStatus() == Integer.parseInt(
                    "0") || clearAssetOrder.getSignatureStatus() == Integer.parseInt("4") || clearAssetOrder.getSignatureStatus() == Integer.parseInt("6")
                    || clearAssetOrder.getSignatureStatus() == Integer.parseInt("10") || clearAssetOrder.getSignatureStatus() == Integer.parseInt("21"))) {
                holder.lineBtnCancleClearScrap.setVisibility(View.GONE);
                holder.layoutCancleClearScrap.setVisibility(View.GONE);
            } else {
                holder.lineBtnCancleClearScrap.setVisibility(View.VISIBLE);
                holder.layoutCancleClearScrap.setVisibility(View.VISIBLE);
            }
            holder.layoutCancleClearScrap.setVisibility(View.GONE);
            holder.lineBtnCancleClearScrap.setVisibility(View.GONE);
            // Opens the clear-scrap detail screen keyed by serial number.
            holder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ManageAssetClearScrapDetailActivity.class);
                intent.putExtra("serialNo", clearAssetOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_HC_IN_STORAGE || getItemViewType(i) == ITEM_ASSET_HC_REVERSAL_IN_STORAGE) {
            // Serves both view types 10 and 11. The parsed order's inType decides the reversal
            // label and the target screen.
            HcInStorageViewHolder hcInStorageViewHolder = (HcInStorageViewHolder) viewHolder;
            // In-storage orders show the warehouse, handle time and creation time, each time
            // scaled by 1000 before formatting. The vendor shows as the provider.
            InStorage inStorage = gson.fromJson(model.getOrder(), InStorage.class);
            hcInStorageViewHolder.tvHcInStorageOrderNo.setText(inStorage.getSerialNo());
            hcInStorageViewHolder.tvHcInStorageWarehouse.setText(inStorage.getWarehouseName());
            hcInStorageViewHolder.tvHcInStorageDate.setText(DateFormatUtil.longToString(inStorage.getHandleTime() * 1000, "yyyy-MM-dd"));
            hcInStorageViewHolder.tvProviderName.setText(inStorage.getVendor());
            hcInStorageViewHolder.tvOrderMaker.setText(inStorage.getCreatedByName());
            hcInStorageViewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(inStorage.getCreatedTime() * 1000, "yyyy-MM-dd"));
            hcInStorageViewHolder.tvHcInStorageRemark.setText(TextUtils.isEmpty(inStorage.getRemark()) ? mContext.getString(R.string.default_content) : inStorage.getRemark());
            if (inStorage.getSignatureStatus() != null) {
                hcInStorageViewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(inStorage.getSignatureStatus()), hcInStorageViewHolder.tvHcSignatureState);
            } else {
                hcInStorageViewHolder.tvHcSignatureState.setVisibility(View.GONE);
            }
            // A reversal-type order shows the reversal label in the idle-asset color and opens the
            // reversal detail screen.
            if (inStorage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
                hcInStorageViewHolder.tvOrderState.setVisibility(View.VISIBLE);
                hcInStorageViewHolder.tvOrderState.setText(mContext.getString(R.string.reversal_order));
                hcInStorageViewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
                hcInStorageViewHolder.rootLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HcManageReversalInStorageOrderDetailActivity.class);
                    intent.putExtra("serialNo", inStorage.getSerialNo());
                    mContext.startActivity(intent);
                });
            } else {
                // Any other inType hides the label and opens the plain in-storage detail screen.
                // The label is hidden explicitly, because a recycled holder may have shown it for
                // a reversal row.
                hcInStorageViewHolder.tvOrderState.setVisibility(View.GONE);
                hcInStorageViewHolder.rootLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, HcManageInStorageOrderDetailActivity.class);
                    intent.putExtra("serialNo", inStorage.getSerialNo());
                    mContext.startActivity(intent);
                });
            }
        } else if (getItemViewType(i) == ITEM_ASSET_HC_SURPLUS_IN_STORAGE) {
            HcSurplusInStorageViewHolder hcSurplusInStorageViewHolder = (HcSurplusInStorageViewHolder) viewHolder;
            // The surplus row reuses the InStorage model but its own holder. It has no provider
            // field and no reversal label.
            InStorage inStorage = gson.fromJson(model.getOrder(), InStorage.class);
            hcSurplusInStorageViewHolder.tvStorageOrderNumber.setText(inStorage.getSerialNo());
            hcSurplusInStorageViewHolder.tvStorageWarehouse.setText(inStorage.getWarehouseName());
            hcSurplusInStorageViewHolder.tvStorageDate.setText(DateFormatUtil.longToString(inStorage.getHandleTime() * 1000, "yyyy-MM-dd"));
            hcSurplusInStorageViewHolder.tvOrderMaker.setText(inStorage.getCreatedByName());
            hcSurplusInStorageViewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(inStorage.getCreatedTime() * 1000, "yyyy-MM-dd"));
            hcSurplusInStorageViewHolder.tvStorageComment.setText(TextUtils.isEmpty(inStorage.getRemark()) ? mContext.getString(R.string.default_content) : inStorage.getRemark());
            if (inStorage.getSignatureStatus() != null) {
                hcSurplusInStorageViewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(inStorage.getSignatureStatus()), hcSurplusInStorageViewHolder.tvHcSignatureState);
            } else {
                hcSurplusInStorageViewHolder.tvHcSignatureState.setVisibility(View.GONE);
            }
            hcSurplusInStorageViewHolder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HcManageSurplusInStorageDetailActivity.class);
                intent.putExtra("serialNo", inStorage.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_HC_OUT_STORAGE || getItemViewType(i) == ITEM_ASSET_HC_RETURN_STORAGE) {
            HcOutStorageViewHolder hcOutStorageViewHolder = (HcOutStorageViewHolder) viewHolder;
            // Serves both view types 13 and 14. outType decides the return label here and the
            // detail screen on tap.
            OutAndReturnHcOrder outAndReturnHcOrder = gson.fromJson(model.getOrder(), OutAndReturnHcOrder.class);
            // Only the return type shows the label. Every other type hides it, so a recycled
            // return row does not keep it.
            if (outAndReturnHcOrder.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                hcOutStorageViewHolder.tvOrderState.setVisibility(View.VISIBLE);
                hcOutStorageViewHolder.tvOrderState.setText(mContext.getString(R.string.return_warehouse_order));
                hcOutStorageViewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            } else {
                hcOutStorageViewHolder.tvOrderState.setVisibility(View.GONE);
            }
            hcOutStorageViewHolder.tvOutStorageOrderNumber.setText(outAndReturnHcOrder.getSerialNo());
            hcOutStorageViewHolder.tvOutStorageWarehouse.setText(outAndReturnHcOrder.getWarehouseName());
            hcOutStorageViewHolder.tvOutStorageDate.setText(DateFormatUtil.longToString(outAndReturnHcOrder.getHandleTime() * 1000, "yyyy-MM-dd"));
            hcOutStorageViewHolder.tvUseCompany.setText(outAndReturnHcOrder.getCompanyName());
            hcOutStorageViewHolder.tvUseDep.setText(outAndReturnHcOrder.getDepartmentName());
            hcOutStorageViewHolder.tvUser.setText(outAndReturnHcOrder.getReceiveByName());
            hcOutStorageViewHolder.tvOrderMaker.setText(outAndReturnHcOrder.getCreatedByName());
            hcOutStorageViewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(outAndReturnHcOrder.getCreatedTime() * 1000, "yyyy-MM-dd"));
            hcOutStorageViewHolder.tvOutStorageComment.setText(TextUtils.isEmpty(outAndReturnHcOrder.getRemark()) ? mContext.getString(R.string.default_content) :
                    outAndReturnHcOrder.getRemark());

            if (outAndReturnHcOrder.getSignatureStatus() != null) {
                hcOutStorageViewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(outAndReturnHcOrder.getSignatureStatus()), hcOutStorageViewHolder.tvHcSignatureState);
            } else {
                hcOutStorageViewHolder.tvHcSignatureState.setVisibility(View.GONE);
            }

            // The target is chosen when tapped, not when bound. An outType that is neither out nor
            // return makes the tap do nothing.
            hcOutStorageViewHolder.rootLayout.setOnClickListener(v -> {
                if (outAndReturnHcOrder.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE) {
                    Intent intent = new Intent(mContext, HcOutSendOrderDetailActivity.class);
                    intent.putExtra("serialNo", outAndReturnHcOrder.getSerialNo());
                    mContext.startActivity(intent);
                } else if (outAndReturnHcOrder.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                    Intent intent = new Intent(mContext, HcManageRefundStorageDetailActivity.class);
                    intent.putExtra("serialNo", outAndReturnHcOrder.getSerialNo());
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(i) == ITEM_ASSET_HC_LOSS_OUT_STORAGE) {
            HcLossOutStorageViewHolder hcLossOutStorageViewHolder = (HcLossOutStorageViewHolder) viewHolder;
            // Loss-out row: warehouse, handle and creation times, maker and remark, with the same
            // badge rule as the other order rows.
            HcLossOutOrder hcLossOutOrder = gson.fromJson(model.getOrder(), HcLossOutOrder.class);
            hcLossOutStorageViewHolder.tvOutStorageOrderNumber.setText(hcLossOutOrder.getSerialNo());
            hcLossOutStorageViewHolder.tvOutStorageWarehouse.setText(hcLossOutOrder.getWarehouseName());
            hcLossOutStorageViewHolder.tvOutStorageDate.setText(DateFormatUtil.longToString(hcLossOutOrder.getHandleTime() * 1000, "yyyy-MM-dd"));
            hcLossOutStorageViewHolder.tvOrderMaker.setText(hcLossOutOrder.getCreatedByName());
            hcLossOutStorageViewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(hcLossOutOrder.getCreatedTime() * 1000, "yyyy-MM-dd"));
            hcLossOutStorageViewHolder.tvOutStorageComment.setText(TextUtils.isEmpty(hcLossOutOrder.getRemark()) ? mContext.getString(R.string.default_content) :
                    hcLossOutOrder.getRemark());

            if (hcLossOutOrder.getSignatureStatus() != null) {
                hcLossOutStorageViewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(hcLossOutOrder.getSignatureStatus()), hcLossOutStorageViewHolder.tvHcSignatureState);
            } else {
                hcLossOutStorageViewHolder.tvHcSignatureState.setVisibility(View.GONE);
            }
            hcLossOutStorageViewHolder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HcManageLossOutStorageDetailActivity.class);
                intent.putExtra("serialNo", hcLossOutOrder.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ASSET_HC_TRANSFER) {
            HcTransferViewHolder hcTransferViewHolder = (HcTransferViewHolder) viewHolder;
            // Consumable transfer row. Its status tag comes from the signature status first and
            // falls back to the transfer status.
            Transfer transfer = gson.fromJson(model.getOrder(), Transfer.class);
            hcTransferViewHolder.tvTransferOrderNumber.setText(transfer.getSerialNo());
            // With no signature status, the transfer status alone chooses between un-complete and
            // completed. Any other transfer status leaves the tag as the recycled view had it.
            if (transfer.getSignatureStatus() == null) {
                if (transfer.getTransferStatus() == HcState.HcTransferState.UN_COMPLETE_TYPE) {
                    hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.un_complete));
                    hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                } else if (transfer.getTransferStatus() == HcState.HcTransferState.COMPLETED_TYPE) {
                    hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.completed));
                    hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                }
            } else {
                // Signature status 4 shows the tag in the un-complete colors regardless of
                // transfer status.
                if (transfer.getSignatureStatus() == Integer.parseInt("4")) {
                    hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.under_review));
                    hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                } else if (transfer.getSignatureStatus() == Integer.parseInt("5")) {
                    // Signature status 5 defers to the transfer status, giving the same two
                    // outcomes as the null case. For example, status 5 with COMPLETED_TYPE shows
                    // completed in the confirmed colors.
                    switch (transfer.getTransferStatus()) {
                        case HcState.HcTransferState.UN_COMPLETE_TYPE:
                            hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.un_complete));
                            hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                            hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                            break;
                        case HcState.HcTransferState.COMPLETED_TYPE:
                            hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.completed));
                            hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                            hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                            break;
                    }
                } else if (transfer.getSignatureStatus() == Integer.parseInt("6")) {
                    // Signature status 6 shows dismissed in the warning colors. Any other non-null
                    // signature status leaves the tag unchanged.
                    hcTransferViewHolder.tvHcTransferState.setText(mContext.getString(R.string.dismissed));
                    hcTransferViewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    hcTransferViewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                }
            }

            // Out-side fields are always set. The in-side confirmer and date may be absent, so
            // they fall back to default_content.
            hcTransferViewHolder.tvTransferOuter.setText(transfer.getOutOperUserName());
            hcTransferViewHolder.tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
            hcTransferViewHolder.tvTransferInWarehouse.setText(transfer.getInWarehouseName());
            hcTransferViewHolder.tvTransferOutDate.setText(DateFormatUtil.longToString(transfer.getOutBusinessTime() * 1000, "yyyy-MM-dd"));
            hcTransferViewHolder.tvTransferInConfirmer.setText(TextUtils.isEmpty(transfer.getInOperUserName()) ? mContext.getString(R.string.default_content) : transfer.getInOperUserName());
            // A null in-business time shows default_content. Any other value is scaled by 1000 and
            // formatted like the out date.
            hcTransferViewHolder.tvTransferInConfirmDate.setText(transfer.getInBusinessTime() == null ? mContext.getString(R.string.default_content) :
                    DateFormatUtil.longToString(transfer.getInBusinessTime() * 1000, "yyyy-MM-dd"));
            // Opens the transfer detail screen keyed by serial number.
            hcTransferViewHolder.rootLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, HcManageTransferDetailActivity.class);
                intent.putExtra("serialNo", transfer.getSerialNo());
                mContext.startActivity(intent);
            });
        } else if (getItemViewType(i) == ITEM_ORDER_MORE) {
            // The order load-more row reports its bind position to onOrderLoadMoreListener.
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            loadMoreViewHolder.tvLoadMore.setOnClickListener(v -> {
                if (onOrderLoadMoreListener != null) {
                    onOrderLoadMoreListener.onItemClick(i);
                }
            });
        }
    }

    /**
     * Builds a fresh TagAdapter over the asset's tags and installs it on the flow layout. Each
     * bind replaces the previous adapter, so tags from a recycled row are not carried over.
     */
    private void showTags(TagFlowLayout flAssetLabels, ArrayList<Tag> tags) {
        // The anonymous adapter inflates one view per tag. Positions the list does not cover fall
        // through to an add-label view.
        TagAdapter<Tag> adapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                // A null tag list or an out-of-range position takes the else branch. The adapter
                // is configured with setShowAddTag(false), so whether that branch is ever reached
                // depends on TagAdapter.
                if (tags != null && position < tags.size()) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    TextView tvTag = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    LinearLayout layoutTagRoot = view.findViewById(R.id.parentLayout);
                    GradientDrawable drawable = (GradientDrawable) layoutTagRoot.getBackground();
                    // A color without # gets one prefixed, and the tag object itself is updated,
                    // so later binds find it already prefixed. For example, FF8800 is stored as
                    // #FF8800 before parsing.
                    if (!TextUtils.isEmpty(s.getBackgroundColor())) {
                        if (!s.getBackgroundColor().contains("#")) {
                            s.setBackgroundColor("#" + s.getBackgroundColor());
                        }
                        // Color.parseColor throws IllegalArgumentException on text it cannot read,
                        // so a malformed color stops this bind. An empty color keeps the layout's
                        // own background tint.
                        drawable.setTint(Color.parseColor(s.getBackgroundColor()));
                    }
                    tvTag.setText(s.getName());

                    // The text color follows the same rule: # is added if absent and the tag is
                    // updated, and an empty value keeps the layout's default color.
                    if (!TextUtils.isEmpty(s.getForeColor())) {
                        if (!s.getForeColor().contains("#")) {
                            s.setForeColor("#" + s.getForeColor());
                        }
                        tvTag.setTextColor(Color.parseColor(s.getForeColor()));
                    }
                    return view;
                } else {
                    // Inflates the add-label layout and sets its text from add_label. It is used
                    // only for positions outside the tag list.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tvTag = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvTag.setText(mContext.getString(R.string.add_label));
                    return view;
                }
            }
        };
        // Turns off the add tag and the hide-all mode, and turns on extra spacing, before the
        // adapter is attached to the layout.
        adapter.setShowAddTag(false);
        adapter.setUnShowDatasAll(false);
        adapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(adapter);
        // Returning false from the tag click does nothing with the tap on a tag.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    /**
     * Shows the manage entry and its divider only when the asset-list menu is found in
     * assetManageMneus. For example, an empty menu list hides both. The menu list must be non-null
     * when this runs.
     */
    private void fixAssetManageVisible(AssetViewHolder assetViewHolder) {
        if (assetManageMneus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
            assetViewHolder.tvAssetManage.setVisibility(View.VISIBLE);
            assetViewHolder.lineProcessAndManage.setVisibility(View.VISIBLE);
        } else {
            assetViewHolder.tvAssetManage.setVisibility(View.GONE);
            assetViewHolder.lineProcessAndManage.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the manage entry and its divider without checking menus. Used for signature statuses 0
     * and 2.
     */
    private void fixAssetManageGone(AssetViewHolder assetViewHolder) {
        assetViewHolder.tvAssetManage.setVisibility(View.GONE);
        assetViewHolder.lineProcessAndManage.setVisibility(View.GONE);
    }

    /**
     * Holder for group header rows. Only the label and count are filled by onBindViewHolder.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvLableName)
        TextView tvLableName;
        @BindView(R.id.tvUnit)
        TextView tvUnit;

        /**
         * ButterKnife binds every annotated field from the inflated view. Each id must exist in
         * the layout chosen for this holder's view type.
         */
        GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for asset rows: thumbnail, text fields, state and signature badges, tag flow, and the
     * copy, manage and process-record entries with their dividers.
     */
    static class AssetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetState)
        TextView tvAssetState;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.tvAssetCopyCreate)
        LinearLayout tvAssetCopyCreate;
        @BindView(R.id.tvAssetManage)
        LinearLayout tvAssetManage;
        @BindView(R.id.tvProcessRecord)
        LinearLayout tvProcessRecord;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.lineProcessAndManage)
        View lineProcessAndManage;
        @BindView(R.id.lineManageAndCopy)
        View lineManageAndCopy;

        /**
         * The view passed in must contain every id annotated above, or binding fails.
         */
        AssetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for employee rows. The bind step fills the text fields and the status tag and sets
     * the root tap.
     */
    static class EmployeeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgHeadPhoto)
        ImageView imgHeadPhoto;
        @BindView(R.id.tvEmployeeCode)
        TextView tvEmployeeCode;
        @BindView(R.id.tvEmployeeName)
        TextView tvEmployeeName;
        @BindView(R.id.tvEmployeeCompany)
        TextView tvEmployeeCompany;
        @BindView(R.id.tvEmployeeDep)
        TextView tvEmployeeDep;
        @BindView(R.id.tvEmployeePhone)
        TextView tvEmployeePhone;
        @BindView(R.id.tvEmployeeEmail)
        TextView tvEmployeeEmail;
        @BindView(R.id.rootEmployeeLayout)
        LinearLayout rootEmployeeLayout;
        @BindView(R.id.tvEmployeeStatus)
        TextView tvEmployeeStatus;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;

        EmployeeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the three load-more view types. Only tvLoadMore is bound, and it carries the tap
     * listener.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLoadMore)
        TextView tvLoadMore;


        LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for use-order rows, with the root tap area, order fields and signature badge.
     */
    static class AssetUsedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvUseOrderNo)
        TextView tvUseOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetUseCount)
        TextView tvAssetUseCount;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetUserName)
        TextView tvAssetUserName;
        @BindView(R.id.tvUsedUseCompany)
        TextView tvUsedUseCompany;
        @BindView(R.id.tvUsedArea)
        TextView tvUsedArea;
        @BindView(R.id.tvUsedAddress)
        TextView tvUsedAddress;
        @BindView(R.id.tvUseAssetDate)
        TextView tvUseAssetDate;

        AssetUsedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for return-order rows; its fields mirror the use row with return-specific names.
     */
    static class AssetReturnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvReturnOrderNo)
        TextView tvReturnOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetReturnCount)
        TextView tvAssetReturnCount;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvReturnedUseCompany)
        TextView tvReturnedUseCompany;
        @BindView(R.id.tvReturnArea)
        TextView tvReturnArea;
        @BindView(R.id.tvReturnAddress)
        TextView tvReturnAddress;
        @BindView(R.id.tvReturnDate)
        TextView tvReturnDate;

        AssetReturnViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for transfer rows, including the state label and icon, the cancel entry and its
     * divider.
     */
    static class AssetTransferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvAssetTransferNo)
        TextView tvAssetTransferNo;
        @BindView(R.id.tvAssetTransferState)
        TextView tvAssetTransferState;
        @BindView(R.id.tvAssetTransferOutCount)
        TextView tvAssetTransferOutCount;
        @BindView(R.id.tvAssetTransferOutManager)
        TextView tvAssetTransferOutManager;
        @BindView(R.id.tvTransferInUseCompany)
        TextView tvTransferInUseCompany;
        @BindView(R.id.tvTransferInManager)
        TextView tvTransferInManager;
        @BindView(R.id.tvTransferChangeDate)
        TextView tvTransferChangeDate;
        @BindView(R.id.layoutCancleTransfer)
        LinearLayout layoutCancleTransfer;
        @BindView(R.id.layoutTransferState)
        LinearLayout layoutTransferState;
        @BindView(R.id.lineCancleTransfer)
        View lineCancleTransfer;
        @BindView(R.id.imgAssetTransferState)
        ImageView imgAssetTransferState;

        AssetTransferViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for borrow rows, including the three-point timeline images and connecting lines used
     * by the borrow and return branches.
     */
    static class AssetBorrowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBorrow)
        TextView tvBorrow;
        @BindView(R.id.tvExpectRevert)
        TextView tvExpectRevert;
        @BindView(R.id.tvRealRevert)
        TextView tvRealRevert;
        @BindView(R.id.imgBorrowState)
        ImageView imgBorrowState;
        @BindView(R.id.tvBorrowOrderNo)
        TextView tvBorrowOrderNo;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvAssetBorrowerName)
        TextView tvAssetBorrowerName;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetBorrowCount)
        TextView tvAssetBorrowCount;
        @BindView(R.id.tvBorrowDate)
        TextView tvBorrowDate;
        @BindView(R.id.tvExpectRevertDate)
        TextView tvExpectRevertDate;
        @BindView(R.id.tvRealRevertDate)
        TextView tvRealRevertDate;
        @BindView(R.id.layoutGoToRevert)
        LinearLayout layoutGoToRevert;
        @BindView(R.id.tvGoToRevert)
        TextView tvGoToRevert;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;
        @BindView(R.id.lineBorrowAndExpectRevert)
        View lineBorrowAndExpectRevert;
        @BindView(R.id.lineExpectRevertAndRealRevert)
        View lineExpectRevertAndRealRevert;
        @BindView(R.id.lineGoToRevertTop)
        View lineGoToRevertTop;
        @BindView(R.id.imgBorrowPoint)
        ImageView imgBorrowPoint;
        @BindView(R.id.imgExpectRevertPoint)
        ImageView imgExpectRevertPoint;
        @BindView(R.id.imgRealRevertPoint)
        ImageView imgRealRevertPoint;

        AssetBorrowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for entity-change rows, identical in shape to the finance holder.
     */
    static class AssetEntityChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvChangeOrderNo)
        TextView tvChangeOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetChangeCount)
        TextView tvAssetChangeCount;
        @BindView(R.id.tvChangeDate)
        TextView tvChangeDate;
        @BindView(R.id.tvChangeExplain)
        TextView tvChangeExplain;
        @BindView(R.id.tvMaker)
        TextView tvMaker;

        AssetEntityChangeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for finance rows. It shares field names with the entity-change holder but binds to
     * the finance layout.
     */
    static class AssetFinanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvChangeOrderNo)
        TextView tvChangeOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetChangeCount)
        TextView tvAssetChangeCount;
        @BindView(R.id.tvChangeDate)
        TextView tvChangeDate;
        @BindView(R.id.tvChangeExplain)
        TextView tvChangeExplain;
        @BindView(R.id.tvMaker)
        TextView tvMaker;

        AssetFinanceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for maintenance rows, with a business-date field and a memo in place of a comment.
     */
    static class AssetMaintenanceChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvChangeOrderNo)
        TextView tvChangeOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetChangeCount)
        TextView tvAssetChangeCount;
        @BindView(R.id.tvBusinessDate)
        TextView tvBusinessDate;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvMaintenanceMemo)
        TextView tvMaintenanceMemo;

        AssetMaintenanceChangeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for repair rows, with the timeline points and lines and the report-content controls
     * that the bind step hides.
     */
    static class AssetRepairViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAssetRepairState)
        ImageView imgAssetRepairState;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvRepairOrderNo)
        TextView tvRepairOrderNo;
        @BindView(R.id.tvAssetRepairName)
        TextView tvAssetRepairName;
        @BindView(R.id.tvAssetRepairCount)
        TextView tvAssetRepairCount;
        @BindView(R.id.tvReportRepairContent)
        TextView tvReportRepairContent;
        @BindView(R.id.btnCheckReportContent)
        LinearLayout btnCheckReportContent;
        @BindView(R.id.btnHiddenReportContent)
        LinearLayout btnHiddenReportContent;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvReportRepairDate)
        TextView tvReportRepairDate;
        @BindView(R.id.tvRepairProcessDate)
        TextView tvRepairProcessDate;
        @BindView(R.id.tvRepairCompleteDate)
        TextView tvRepairCompleteDate;
        @BindView(R.id.tvReportRepair)
        TextView tvReportRepair;
        @BindView(R.id.tvRepairProcess)
        TextView tvRepairProcess;
        @BindView(R.id.tvRepairComplete)
        TextView tvRepairComplete;
        @BindView(R.id.imgReportRepairPoint)
        ImageView imgReportRepairPoint;
        @BindView(R.id.imgRepairProcessPoint)
        ImageView imgRepairProcessPoint;
        @BindView(R.id.imgRepairCompletePoint)
        ImageView imgRepairCompletePoint;
        @BindView(R.id.lineReportAndProcess)
        View lineReportAndProcess;
        @BindView(R.id.lineProcessAndComplete)
        View lineProcessAndComplete;
        @BindView(R.id.lineRepairContentAndManageTop)
        View lineRepairContentAndManageTop;
        @BindView(R.id.layoutReportContent)
        LinearLayout layoutReportContent;


        AssetRepairViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for clear-scrap rows, including the cancel entry and its divider.
     */
    static class AssetClearScrapViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvClearScrapOrderNo)
        TextView tvClearScrapOrderNo;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvClearScrapDate)
        TextView tvClearScrapDate;
        @BindView(R.id.tvAssetReturnCount)
        TextView tvAssetReturnCount;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.lineBtnCancleClearScrap)
        View lineBtnCancleClearScrap;
        @BindView(R.id.layoutCancleClearScrap)
        LinearLayout layoutCancleClearScrap;

        AssetClearScrapViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by in-storage and reversal in-storage rows. tvOrderState carries the reversal label.
     */
    static class HcInStorageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvHcInStorageOrderNo)
        TextView tvHcInStorageOrderNo;
        @BindView(R.id.tvHcInStorageRemark)
        TextView tvHcInStorageRemark;
        @BindView(R.id.tvHcInStorageWarehouse)
        TextView tvHcInStorageWarehouse;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvHcInStorageDate)
        TextView tvHcInStorageDate;
        @BindView(R.id.tvProviderName)
        TextView tvProviderName;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;

        HcInStorageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for surplus in-storage rows, with storage-named fields and no provider or state
     * label.
     */
    static class HcSurplusInStorageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvStorageOrderNumber)
        TextView tvStorageOrderNumber;
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvStorageWarehouse)
        TextView tvStorageWarehouse;
        @BindView(R.id.tvStorageComment)
        TextView tvStorageComment;
        @BindView(R.id.tvStorageDate)
        TextView tvStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;

        HcSurplusInStorageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by out-storage and return-storage rows. tvOrderState carries the return label.
     */
    static class HcOutStorageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvUser)
        TextView tvUser;

        HcOutStorageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for loss-out rows, with the warehouse, dates, maker, comment and signature badge.
     */
    static class HcLossOutStorageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;

        HcLossOutStorageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for consumable transfer rows, with the out and in warehouses, people and dates, plus
     * the status tag.
     */
    static class HcTransferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvTransferOrderNumber)
        TextView tvTransferOrderNumber;
        @BindView(R.id.tvHcTransferState)
        TextView tvHcTransferState;
        @BindView(R.id.tvTransferOuter)
        TextView tvTransferOuter;
        @BindView(R.id.tvTransferInConfirmDate)
        TextView tvTransferInConfirmDate;
        @BindView(R.id.tvTransferOutWarehouse)
        TextView tvTransferOutWarehouse;
        @BindView(R.id.tvTransferInWarehouse)
        TextView tvTransferInWarehouse;
        @BindView(R.id.tvTransferOutDate)
        TextView tvTransferOutDate;
        @BindView(R.id.tvTransferInConfirmer)
        TextView tvTransferInConfirmer;

        HcTransferViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One callback shape for every row tap. It receives the adapter position captured when the row
     * was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Called from asset load-more rows. Package-private, so only code in this package can register
     * it.
     */
    void setOnAssetLoadMoreListener(OnItemClickListener onAssetLoadMoreListener) {
        this.onAssetLoadMoreListener = onAssetLoadMoreListener;
    }

    /**
     * Called from employee load-more rows.
     */
    void setOnEmployeeLoadMoreListener(OnItemClickListener onEmployeeLoadMoreListener) {
        this.onEmployeeLoadMoreListener = onEmployeeLoadMoreListener;
    }

    /**
     * Called from the order load-more row.
     */
    void setOnOrderLoadMoreListener(OnItemClickListener onOrderLoadMoreListener) {
        this.onOrderLoadMoreListener = onOrderLoadMoreListener;
    }

    /**
     * Called when an asset row's root layout is tapped.
     */
    void setOnAssetItemClickListener(OnItemClickListener onAssetItemClickListener) {
        this.onAssetItemClickListener = onAssetItemClickListener;
    }

    /**
     * Called when an employee row's root layout is tapped.
     */
    void setOnEmployeeItemClickListener(OnItemClickListener onEmployeeItemClickListener) {
        this.onEmployeeItemClickListener = onEmployeeItemClickListener;
    }

    /**
     * Receives the asset when the quick-handle dialog asks for a label print. When it is null,
     * that request is dropped.
     */
    PrintCallBack printCallBack;

    /**
     * Can be set at any time, because the dialog callback reads this field when the print request
     * fires, not when the row binds.
     */
    public void setPrintCallBack(PrintCallBack printCallBack) {
        this.printCallBack = printCallBack;
    }


}

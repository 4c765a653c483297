/*
 * Shows a list of assets in a RecyclerView, with one summary header row above them. Position 0
 * displays the total count and money strings, and each later position n shows list element n-1.
 * Binding an asset row reads its fields and checks the local print-record table for whether the
 * current user has printed that barcode. It then sets the visibility of the checkbox, photo,
 * badges and action entries from the adapter's flags. Row actions open the process-record screen,
 * the quick-handle dialog (whose print result goes to the registered PrintCallBack), the copy
 * dialog, or the item click listener. Only setBatchPrint and setSwitchStyle refresh the list
 * themselves; the other setters take effect on the next bind.
 */
package com.syneren.physicalinventory.ui.adapter.assetlist;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.dialog.DialogCopyAsset;
import com.syneren.physicalinventory.ui.dialog.quickhandle.DialogAssetQuickHandle;
import com.syneren.physicalinventory.ui.interfaces.PrintCallBack;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetProcessRecordActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ManageAssetListRvAdapter extends RecyclerView.Adapter {
    /**
     * View type for position 0; getItemViewType returns it and onCreateViewHolder inflates the
     * header layout for it.
     */
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;
    private Context mContext;
    /**
     * Starts empty and is replaced by setList, which stores the given reference itself; null input
     * becomes an empty list.
     */
    private List<ApplyChooseAsset> list = new ArrayList<>();
    /**
     * Receives the asset chosen in the quick-handle dialog; may stay null, in which case print
     * results are dropped.
     */
    private PrintCallBack callBack;
    private ArrayList<Menus> assetManageMneus;

    private OnItemClickListener onItemClickListener;
    private PrintAssetRecordDao printAssetRecordDao;
    /**
     * In batch print mode rows hide the photo and may show a selection checkbox instead.
     */
    private boolean isBatchPrint;
    /**
     * When true, rows hide the detail block, the tag row and the divider line.
     */
    private boolean switchStyle;
    private MyProgressDialog progress;
    private boolean isNeedSignature;

    private boolean isEnableHandle;
    private boolean isEnableCopyAsNew;
    private String totalCount;
    private String totalMoney;

    public ManageAssetListRvAdapter(Context context) {
        this.mContext = context;
        // Created once here and handed to ImageUtil.loadImage whenever a photo is tapped.
        progress = MyProgressDialog.createDialog(mContext);
        // Taken from the application's DAO session and queried on every asset-row bind.
        printAssetRecordDao = MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao();
    }

    public void setBatchPrint(boolean isBatchPrint) {
        this.isBatchPrint = isBatchPrint;
        notifyDataSetChanged();
    }

    /**
     * Read only in onBindViewHolder for position 0, so a new total shows after the caller
     * refreshes the list.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setCallBack(PrintCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNeedSignature(boolean isNeedSignature) {
        this.isNeedSignature = isNeedSignature;
    }


    /**
     * Null becomes an empty list, so the quick-handle dialog always receives a non-null menu list.
     */
    public void setAssetManageMneus(ArrayList<Menus> assetManageMneus) {
        this.assetManageMneus = assetManageMneus == null ? new ArrayList<>() : assetManageMneus;
    }

    public void setSwitchStyle(boolean switchStyle) {
        this.switchStyle = switchStyle;
        notifyDataSetChanged();
    }

    public void setEnableHandle(boolean isEnableHandle) {
        this.isEnableHandle = isEnableHandle;
    }

    public void setEnableCopyAsNew(boolean isEnableCopyAsNew) {
        this.isEnableCopyAsNew = isEnableCopyAsNew;
    }

    /**
     * Does not notify; the caller must refresh the adapter after replacing the list.
     */
    public void setList(List<ApplyChooseAsset> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header only when there is at least one asset: 0 assets give 0 items and
        // no header, and 5 assets give 6 items at positions 0 to 5.
        return list == null || list.size() == 0 ? 0 : list.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.headview_asset_list, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_list_other, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 always received a HeadViewHolder from onCreateViewHolder, so this cast
        // matches.
        if (position == 0) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;

            headViewHolder.tvAssetListNumber.setText(totalCount);
            headViewHolder.tvAssetListMoney.setText(totalMoney);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtracts one for the header row: position 3 shows list.get(2).
            ApplyChooseAsset asset = list.get(position - 1);
            // The RFID icon is shown only when the asset has a non-empty RFID.
            if (TextUtils.isEmpty(asset.getRfid())) {
                viewHolder.imgBoundRFID.setVisibility(View.GONE);
            } else {
                viewHolder.imgBoundRFID.setVisibility(View.VISIBLE);
            }
            // Counts print records that match both this barcode and the user id stored in shared
            // preferences; any count above zero means this user has already printed the asset.
            long count = printAssetRecordDao.queryBuilder().
                    where(
                            PrintAssetRecordDao.Properties.Barcode.eq(asset.getBarcode()),
                            PrintAssetRecordDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))
                    ).count();

            // Outside batch mode the checkbox is always hidden and the photo shown; in batch mode
            // the photo is hidden and the checkbox depends on the print count.
            if (isBatchPrint) {
                // already printed by this user: no checkbox
                if (count > 0) {
                    viewHolder.cbChoose.setVisibility(View.GONE);
                } else {
                    viewHolder.cbChoose.setVisibility(View.VISIBLE);
                }
                viewHolder.imgAssetPhoto.setVisibility(View.GONE);
            } else {
                viewHolder.cbChoose.setVisibility(View.GONE);
                viewHolder.imgAssetPhoto.setVisibility(View.VISIBLE);
            }
            // The checked state is restored from the model on every bind because holders are
            // reused for other assets; the listener below writes clicks back to the same model.
            viewHolder.cbChoose.setChecked(asset.isChoose());
            viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox cbChoose = (CheckBox) view;
                    asset.setChoose(cbChoose.isChecked());
                    // After storing the click, recounts all selected assets and reverts this one
                    // with a toast if the total exceeds ten. For example, with ten already chosen,
                    // an eleventh tap counts 11 and is unchecked again.
                    if (onlyChooseTen() > 10) {
                        asset.setChoose(false);
                        T.showShort(mContext, mContext.getString(R.string.print_select_up_ten_data));
                    }
                    // Rebinding all rows brings the checkbox back in line with the model after a
                    // reverted choice.
                    notifyDataSetChanged();
                }
            });
            // The thumbnail path is stored as the view's tag just before the check below, which
            // loads an image only when that path is non-empty.
            viewHolder.imgAssetPhoto.setTag(asset.getThumbnailPath());

            // The placeholder is set first, so a reused holder does not keep the previous asset's
            // photo when this asset has none.
            viewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if (viewHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath()) && asset.getThumbnailPath().equals(viewHolder.imgAssetPhoto.getTag())) {
                // Paths containing "http" are used as they are; any other path is appended to a
                // fixed base address.
                ImageLoader.getInstance().displayImage((asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath()), viewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
            }
            viewHolder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap loads the full picture path rather than the thumbnail, with the same
                    // address rule; an empty picture path does nothing.
                    if (!TextUtils.isEmpty(asset.getPicturePath())) {
                        ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                    }

                }
            });

            viewHolder.tvAssetBarcode.setText(asset.getBarcode());
            viewHolder.tvAssetName.setText(asset.getName());

            String assetStatus = "";
            // The state is compared with integer resources, and the used and use-used values share
            // the in-use label and style; if no resource matches, the label text becomes empty.
            if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_useing);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_idle);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_borrow);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_scrap);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_transfering);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                assetStatus = mContext.getResources().getString(R.string.asset_repairing);
                viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
                viewHolder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            }
            viewHolder.tvAssetState.setText(assetStatus);

            viewHolder.tvAssetType.setText(asset.getAssetTypeHierarchy());

            viewHolder.tvUseCompany.setText(asset.getUseCompanyHierarchy());
            viewHolder.tvUseDep.setText(!TextUtils.isEmpty(asset.getUseDepartmentHierarchy()) ? asset.getUseDepartmentHierarchy() : "");

            viewHolder.tvUserName.setText(asset.getUser());
            viewHolder.tvAddress.setText(asset.getAddress());


            viewHolder.flAssetLabels.setOnlyOneLine(true);
            showTags(viewHolder.flAssetLabels, asset.getTags());

            // A null status or the value 3 hides the signature badge and always shows the
            // process-record entry; the manage entry and its divider follow isEnableHandle.
            if (asset.getSignatureStatus() == null || asset.getSignatureStatus() == Integer.parseInt("3")) {
                viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
                if (isEnableHandle) {
                    viewHolder.tvAssetManage.setVisibility(View.VISIBLE);
                    viewHolder.lineProcessAndManage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvAssetManage.setVisibility(View.GONE);
                    viewHolder.lineProcessAndManage.setVisibility(View.GONE);
                }
                viewHolder.tvProcessRecord.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);

                // The status is switched as a string, so the cases compare against "0", "1" and
                // "2".
                switch (String.valueOf(asset.getSignatureStatus())) {
                    // Status 0 shows the pending label and hides the manage entry, its divider and
                    // the process-record entry.
                    case "0":
                        viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                        viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                        viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                        viewHolder.tvAssetManage.setVisibility(View.GONE);
                        viewHolder.lineProcessAndManage.setVisibility(View.GONE);
                        viewHolder.tvProcessRecord.setVisibility(View.GONE);
                        break;
                    // Status 1 shows the signed label, and its actions match the no-badge case:
                    // process record visible, manage entry only when handling is enabled.
                    case "1":
                        viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                        viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                        viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                        if (isEnableHandle) {
                            viewHolder.tvAssetManage.setVisibility(View.VISIBLE);
                            viewHolder.lineProcessAndManage.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.tvAssetManage.setVisibility(View.GONE);
                            viewHolder.lineProcessAndManage.setVisibility(View.GONE);
                        }
                        viewHolder.tvProcessRecord.setVisibility(View.VISIBLE);
                        break;
                    // Status 2 shows the repulse label in warning colors and hides the same
                    // entries as status 0.
                    case "2":
                        viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                        viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                        viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                        viewHolder.tvAssetManage.setVisibility(View.GONE);
                        viewHolder.lineProcessAndManage.setVisibility(View.GONE);
                        viewHolder.tvProcessRecord.setVisibility(View.GONE);
                        break;
                }
            }

            // The tag row has already been filled above, so in compact mode the tags are set but
            // not shown.
            if (switchStyle) {
                viewHolder.layoutAssetDetail.setVisibility(View.GONE);
                viewHolder.flAssetLabels.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);

            } else {
                viewHolder.layoutAssetDetail.setVisibility(View.VISIBLE);
                viewHolder.flAssetLabels.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            // The listener captures this row's asset and passes its id and barcode to the
            // process-record screen.
            viewHolder.tvProcessRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ManageAssetProcessRecordActivity.class);
                    intent.putExtra("assetId", asset.getId());
                    intent.putExtra("assetBarcode", asset.getBarcode());
                    mContext.startActivity(intent);
                }
            });

            viewHolder.tvAssetManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets this asset and the menu list; when it reports a print, the
                    // asset it chose is forwarded to callBack, but only if one is registered.
                    DialogAssetQuickHandle.showDialog(mContext, asset, assetManageMneus, new PrintCallBack() {
                        @Override
                        public void onPrint(ApplyChooseAsset chosenAsset) {
                            if (callBack != null) {
                                callBack.onPrint(chosenAsset);
                            }
                        }
                    }).show();
                }
            });

            viewHolder.tvAssetCopyCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy dialog receives only the barcode of this row's asset.
                    DialogCopyAsset.showDialog(mContext, asset.getBarcode()).show();
                }
            });


            // When a signature is needed, the copy entry and its divider are hidden regardless of
            // other flags; otherwise their final visibility follows isEnableCopyAsNew, which is
            // applied last.
            if (isNeedSignature) {
                viewHolder.tvAssetCopyCreate.setVisibility(View.GONE);
                viewHolder.lineManageAndCopy.setVisibility(View.GONE);
            } else {
                if (isEnableHandle) {
                    viewHolder.tvAssetCopyCreate.setVisibility(View.VISIBLE);
                    viewHolder.lineManageAndCopy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvAssetCopyCreate.setVisibility(View.GONE);
                    viewHolder.lineManageAndCopy.setVisibility(View.GONE);
                }


                if (isEnableCopyAsNew) {
                    viewHolder.tvAssetCopyCreate.setVisibility(View.VISIBLE);
                    viewHolder.lineManageAndCopy.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvAssetCopyCreate.setVisibility(View.GONE);
                    viewHolder.lineManageAndCopy.setVisibility(View.GONE);
                }
            }


            // Reports the list index rather than the adapter position, so a tap on position 1 is
            // reported as 0.
            viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(position - 1);
                    }
                }
            });
        }
    }


    /**
     * Returns the number of selected assets across the whole list, including rows not on screen;
     * the caller compares it with the limit of ten.
     */
    private int onlyChooseTen() {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            ApplyChooseAsset item = list.get(i);
            if (item.isChoose()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 标签显示
     *
     * @param flAssetLabels
     * @param tags
     */
    private void showTags(TagFlowLayout flAssetLabels, ArrayList<Tag> tags) {
        // A new tag adapter is built on every bind; getView falls back to the add-label view when
        // tags is null or the position is past the end of tags.
        TagAdapter<Tag> tagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag po) {
                if (tags == null || (tags != null && position >= tags.size())) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow,
                            flAssetLabels, false);
                    TextView tv = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tv.setText(mContext.getString(R.string.add_label));
                    return view;
                }
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                TextView tvFlowAssetCheckUsedMessage = (TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                LinearLayout mParentLayout = view.findViewById(R.id.parentLayout);
                // The row background must be a GradientDrawable, or this cast throws
                // ClassCastException; an empty background color leaves it untinted.
                GradientDrawable drawable = (GradientDrawable) mParentLayout.getBackground();
                // A color with no "#" anywhere gets one prepended and written back into the Tag,
                // so "FF0000" becomes "#FF0000" and later binds skip this step. Color.parseColor
                // throws IllegalArgumentException for any string it cannot parse.
                if (!TextUtils.isEmpty(po.getBackgroundColor())) {
                    if (!po.getBackgroundColor().contains("#")) {
                        po.setBackgroundColor("#" + po.getBackgroundColor());
                    }
                    drawable.setTint(Color.parseColor(po.getBackgroundColor()));
                }
                tvFlowAssetCheckUsedMessage.setText(po.getName());

                if (!TextUtils.isEmpty(po.getForeColor())) {
                    if (!po.getForeColor().contains("#")) {
                        po.setForeColor("#" + po.getForeColor());
                    }
                    tvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(po.getForeColor()));
                }
                return view;
            }
        };

        tagAdapter.setShowAddTag(false);
        tagAdapter.setUnShowDatasAll(false);
        tagAdapter.setIncreaseSpacing(true);

        flAssetLabels.setAdapter(tagAdapter);

        // Every tag tap returns false and does nothing else.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; because getItemCount is 0 for an empty list, the header
        // never appears alone.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Holds the two header text views, filled by ButterKnife.bind from the ids in the annotations.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetListNumber)
        TextView tvAssetListNumber;
        @BindView(R.id.tvAssetListMoney)
        TextView tvAssetListMoney;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds every view of one asset row; each annotated id must exist in the row layout, since all
     * of them are required lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetState)
        TextView tvAssetState;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.tvProcessRecord)
        LinearLayout tvProcessRecord;
        @BindView(R.id.tvAssetManage)
        LinearLayout tvAssetManage;
        @BindView(R.id.tvAssetCopyCreate)
        LinearLayout tvAssetCopyCreate;
        @BindView(R.id.lineManageAndCopy)
        View lineManageAndCopy;
        @BindView(R.id.lineProcessAndManage)
        View lineProcessAndManage;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.layoutAssetState)
        LinearLayout layoutAssetState;
        @BindView(R.id.imgBoundRFID)
        ImageView imgBoundRFID;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener receives the list index computed in onBindViewHolder; with none registered, row
     * taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    /**
     * Uses the adapter position as the id, so the header has id 0 and the first asset has id 1.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

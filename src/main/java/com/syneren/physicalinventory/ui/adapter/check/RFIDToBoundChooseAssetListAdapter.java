/*
 * Supplies rows for a list in which the user picks one asset, each row showing an RFID-bound
 * marker, a state badge, descriptive text, a thumbnail, tags and a signature status. getView
 * inflates or reuses a row, binds it through ViewHolder, and fills every view from the
 * ApplyChooseAsset at that position. The selection lives in each asset's choose flag: a checkbox
 * click clears all flags through onlyChoose, sets the clicked one and redraws the list. setList
 * swaps the backing list but leaves the redraw to the caller.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.ArrayList;
import java.util.List;

/**
 * RFID绑定选资产适配器
 */

public class RFIDToBoundChooseAssetListAdapter extends BaseAdapter {

    /**
     * Never null: the constructor starts it empty and setList puts an empty list in place of null.
     * The caller's list itself is kept, so choose flags changed here are seen on the caller's
     * objects.
     */
    private List<ApplyChooseAsset> list;

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Made once and handed to ImageUtil.loadImage each time a full picture is opened.
     */
    private MyProgressDialog progress;

    public RFIDToBoundChooseAssetListAdapter(Context mContext) {
        list = new ArrayList<>();
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Does not call notifyDataSetChanged; the caller must, or the list keeps showing the old rows.
     */
    public void setList(List<ApplyChooseAsset> list) {
        this.list = list == null ? new ArrayList<ApplyChooseAsset>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is just the position, so it does not follow an asset if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ApplyChooseAsset asset = list.get(position);
        RFIDToBoundChooseAssetListAdapter.ViewHolder holder;
        // A new row gets its ViewHolder stored as the view tag; a recycled row already carries
        // one, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rfid_to_bound_choose_asset_list, parent, false);
            holder = new RFIDToBoundChooseAssetListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RFIDToBoundChooseAssetListAdapter.ViewHolder) convertView.getTag();
        }
        //资产RFID 是否被绑定
        if (TextUtils.isEmpty(asset.getRfid())) {
            // Hidden for a null or empty RFID value, shown otherwise.
            holder.imgBoundRFID.setVisibility(View.GONE);
        } else {
            holder.imgBoundRFID.setVisibility(View.VISIBLE);
        }
        // Re-set on every bind because a recycled row still shows the previous asset's check
        // state.
        holder.cbChoose.setChecked(asset.isChoose());
        // A click listener, not a change listener, so the setChecked above does not fire it. All
        // flags are cleared first, then the clicked asset takes the box's new state: checking B
        // while A is chosen leaves only B chosen, and unchecking the chosen one leaves none. The
        // redraw updates the other visible rows that just lost their choice.
        holder.cbChoose.setOnClickListener(v -> {
            CheckBox checkBox = (CheckBox) v;
            onlyChoose();
            asset.setChoose(checkBox.isChecked());
            notifyDataSetChanged();
        });
        //资产图标
        holder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        // The placeholder goes in first so a recycled row does not keep the previous asset's
        // picture while, or if, nothing loads.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // The tag was just set to this asset's thumbnail path, so the load runs whenever that path
        // is non-null.
        if (holder.imgAssetPhoto.getTag() != null) {
            String assetImageTag = holder.imgAssetPhoto.getTag().toString();
            if (asset.getThumbnailPath() != null && asset.getThumbnailPath().equals(assetImageTag)) {
                // A path containing "http" is used as is; any other path is joined to a fixed
                // image host prefix, so "/a/1.jpg" becomes that prefix followed by "/a/1.jpg".
                ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath(), holder.imgAssetPhoto, MyApplication.displayImageOptions);
            }

        }
        // Opens the full picture path with the same prefix rule; a null or empty path does
        // nothing.
        holder.imgAssetPhoto.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(asset.getPicturePath())) {
                ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });
        //资产状态
        String stateStr = "";
        // The state is compared with integer resource values; the two in-use values share the
        // first branch, and a state matching no branch leaves the text empty.
        if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            // 使用 || 预使用
            stateStr = mContext.getResources().getString(R.string.asset_useing);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            // 闲置
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            stateStr = mContext.getResources().getString(R.string.asset_idle);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            // 借用
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            stateStr = mContext.getResources().getString(R.string.asset_borrow);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            // 清理报废
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            stateStr = mContext.getResources().getString(R.string.asset_scrap);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            // 转移
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            stateStr = mContext.getResources().getString(R.string.asset_transfering);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            // 维修
            holder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            holder.layoutAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            stateStr = mContext.getResources().getString(R.string.asset_repairing);
        }
        //资产状态
        holder.tvAssetState.setText(stateStr);
        // Every text field is set on each bind, overwriting whatever a recycled row held.
        holder.tvAssetBarcode.setText(asset.getBarcode());
        holder.tvAssetName.setText(asset.getName());
        holder.tvAssetType.setText(asset.getAssetTypeName());
        holder.tvUseCompany.setText(asset.getUseCompanyHierarchy());
        holder.tvUseDep.setText(asset.getUseDepartmentHierarchy());
        holder.tvUserName.setText(asset.getUser());
        holder.tvAddress.setText(asset.getAddress());
        holder.flAssetLabels.setOnlyOneLine(true);
        showTags(holder.flAssetLabels, asset.getTags());
        // The signature label is hidden when there is no status.
        if (asset.getSignatureStatus() == null) {
            holder.tvAssetSignatureState.setVisibility(View.GONE);
        } else {
            holder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            //Signaturing = 0, 待审批
            //SignatureSuccess = 1, 已签字
            //Signaturefailure = 2, 被驳回
            switch (String.valueOf(asset.getSignatureStatus())) {
                case "0":
                    //待审批
                    holder.tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                    holder.tvAssetSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    holder.tvAssetSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                    break;
                case "1":
                    //已签字
                    holder.tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                    holder.tvAssetSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    holder.tvAssetSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    break;
                case "2":
                    //被驳回
                    holder.tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                    holder.tvAssetSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    holder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    break;
            }
        }
        return convertView;
    }

    /**
     * Builds a new TagAdapter over the row's tags on each bind and attaches it to that row's flow
     * layout.
     */
    private void showTags(TagFlowLayout flAssetLabels, ArrayList<Tag> tags) {
        TagAdapter<Tag> tagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag tagObj) {
                // A position past the end of the tag list, or any position when the list is null,
                // gets an "add label" view instead of a tag.
                if (tags == null || position >= tags.size()) {
                    View addTagFlowView = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tvActionLabel = addTagFlowView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvActionLabel.setText(mContext.getString(R.string.add_label));
                    return addTagFlowView;
                } else {
                    View tagFlowView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    TextView tvLabel = tagFlowView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    LinearLayout parentLayout = tagFlowView.findViewById(R.id.parentLayout);
                    // The cast lets the background be tinted; the layout's background must be a
                    // GradientDrawable or this throws ClassCastException.
                    GradientDrawable drawable = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(tagObj.getBackgroundColor())) {
                        // A missing '#' is prepended and written back to the Tag, so "FF0000" is
                        // stored as "#FF0000" and later binds skip this step; Color.parseColor
                        // throws IllegalArgumentException on text it cannot parse.
                        if (!tagObj.getBackgroundColor().contains("#")) {
                            tagObj.setBackgroundColor("#" + tagObj.getBackgroundColor());
                        }
                        drawable.setTint(Color.parseColor(tagObj.getBackgroundColor()));
                    }
                    tvLabel.setText(tagObj.getName());
                    if (!TextUtils.isEmpty(tagObj.getForeColor())) {
                        // Same '#' rule for the text color, also written back to the Tag.
                        if (!tagObj.getForeColor().contains("#")) {
                            tagObj.setForeColor("#" + tagObj.getForeColor());
                        }
                        tvLabel.setTextColor(Color.parseColor(tagObj.getForeColor()));
                    }
                    return tagFlowView;
                }
            }
        };
        // The adapter is configured before it is set on the layout, with false passed for showing
        // the add tag.
        tagAdapter.setShowAddTag(false);
        tagAdapter.setUnShowDatasAll(false);
        tagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(tagAdapter);
        // Every tag click only returns false.
        flAssetLabels.setOnTagClickListener((view, position, parent) -> false);
    }

    /**
     * Holds one row's views; its constructor passes itself to ButterKnife.bind, which fills the
     * annotated fields from the row.
     */
    static class ViewHolder {
        @BindView(R.id.imgBoundRFID)
        ImageView imgBoundRFID;
        @BindView(R.id.tvAssetState)
        TextView tvAssetState;
        @BindView(R.id.layoutAssetState)
        LinearLayout layoutAssetState;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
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
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 设置只有一个选择
    private void onlyChoose() {
        // Clears the flag on every asset in the list, visible or not; run before a click sets the
        // new choice, this keeps at most one asset chosen.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
        }
    }
}

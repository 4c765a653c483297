/*
 * Shows a list of Assets as rows of an RFID check list and builds each row's content when it is
 * bound. A row shows the name, barcode, specs and serial number, a location coloured by the
 * in-area flag, a check-state badge, up to three usage tags, a thumbnail that opens the full
 * picture when tapped, and labels read through CheckTagDao for the current check id, barcode and
 * user. setList must be called before the RecyclerView asks for the item count. The check id, the
 * two flags and the click listener are read again on every bind. The setters do not notify the
 * adapter, so a change only shows once rows are bound again.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class RFIDCheckBoundedRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Assets> mList;

    //是否在区域内
    private boolean isInArea = false;

    /**
     * When true, the usage-information block is hidden in every row.
     */
    private boolean isSwitch = false;

    /**
     * Created once in the constructor and passed to ImageUtil.loadImage each time a photo is
     * tapped.
     */
    private MyProgressDialog progress;

    private CheckTagDao checkTagDao;
    /**
     * Used to filter the label query in onBindViewHolder; it stays 0 until setCheckId is called.
     */
    private long checkId;

    /**
     * The dialog and the DAO are obtained once per adapter, not on each bind.
     */
    public RFIDCheckBoundedRvAdapter(Context context) {
        progress = MyProgressDialog.createDialog(context);
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        mContext = context;
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public void setInArea(boolean isInArea) {
        this.isInArea = isInArea;
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    /**
     * A null list is replaced by an empty one, so getItemCount returns 0. A non-null list is
     * stored by reference, so later changes to it appear when rows are bound again.
     */
    public void setList(List<Assets> list) {
        if (list != null) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rfid_check_asset_bounded_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder creates only this ViewHolder type, so the cast matches.
        final ViewHolder viewHolder = (ViewHolder) holder;

        final Assets assets = mList.get(position);

        viewHolder.tvAssetBarcode.setText(assets.getBarcode());
        viewHolder.tvAssetName.setText(assets.getAssetName());

        // A null or empty spec or serial number shows the default_content placeholder instead of a
        // blank.
        viewHolder.tvAssetSpace.setText(TextUtils.isEmpty(assets.getSpecs()) ? mContext.getString(R.string.default_content) : assets.getSpecs());
        viewHolder.tvAssetSN.setText(TextUtils.isEmpty(assets.getSNNo()) ? mContext.getString(R.string.default_content) : assets.getSNNo());


        if (isInArea) {
            viewHolder.tvAssetAddressType.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
            viewHolder.tvAssetAddress.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
        } else {
            viewHolder.tvAssetAddressType.setTextColor(ContextCompat.getColor(mContext, R.color.assetcheck_scan_rfid_result_in_area_warning_text_color));
            viewHolder.tvAssetAddress.setTextColor(ContextCompat.getColor(mContext, R.color.assetcheck_scan_rfid_result_in_area_warning_text_color));
        }

        // For any state other than unchecked, the location recorded during the check is shown
        // first. If the recorded address is empty, the code falls back to the asset's own address
        // and then to the placeholder. For example, checkAddress "" with address "Room 2" shows
        // "Room 2". The address type has no placeholder fallback.
        if (assets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            viewHolder.tvAssetAddressType.setText(TextUtils.isEmpty(assets.getCheckAddressType()) ? assets.getAddressType() : assets.getCheckAddressType());
            viewHolder.tvAssetAddress.setText(TextUtils.isEmpty(assets.getCheckAddress()) ? (TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress()) : assets.getCheckAddress());
        } else {
            // An unchecked asset shows its registered location as stored, with no placeholder.
            viewHolder.tvAssetAddressType.setText(assets.getAddressType());
            viewHolder.tvAssetAddress.setText(assets.getAddress());
        }

        // Each of the four states gets its own border, colour and text, and both surplus states
        // share one style. Any other state value leaves the badge as it was from the holder's
        // previous bind.
        if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            viewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_un_check_border));
            viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_un_check_text_and_border_color));
            viewHolder.tvAssetState.setText(mContext.getString(R.string.un_check));
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
            viewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_checked_border));
            viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_checked_text_and_border_color));
            viewHolder.tvAssetState.setText(mContext.getString(R.string.checked));
        } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) ||
                assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
            viewHolder.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_surplus_border));
            viewHolder.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_surplus_text_and_border_color));
            viewHolder.tvAssetState.setText(mContext.getString(R.string.surplus_check));
        }

        // The bound icon is shown only when the asset has an RFID value. Both branches set the
        // visibility because holders are recycled.
        if (TextUtils.isEmpty(assets.getRFID())) {
            viewHolder.imgBoundRFIDAsset.setVisibility(View.GONE);
        } else {
            viewHolder.imgBoundRFIDAsset.setVisibility(View.VISIBLE);
        }

        // Tags are collected in the order user, use department, manage department, and empty
        // values are skipped, so the list holds 0 to 3 entries.
        final List<String> usedMessList = new ArrayList<>();

        if (!TextUtils.isEmpty(assets.getUser())) {
            usedMessList.add(assets.getUser());
        }

        if (!TextUtils.isEmpty(assets.getUseDepartment())) {
            usedMessList.add(assets.getUseDepartment());
        }

        if (!TextUtils.isEmpty(assets.getManageDepartment())) {
            usedMessList.add(assets.getManageDepartment());
        }

        // A limit of 3 matches the largest number of entries usedMessList can hold.
        viewHolder.flAssetUsedMessage.setMaxSelectCount(3);
        viewHolder.flAssetUsedMessage.setAdapter(new TagAdapter<String>(usedMessList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                String text = usedMessList.get(position);
                // The tag view is inflated against the flow layout but not attached to it; the
                // flow layout adds the returned view itself.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_used_message_flow, viewHolder.flAssetUsedMessage, false);

                TextView tvFlowAssetCheckUsedMessage = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);

                tvFlowAssetCheckUsedMessage.setText(text);

                return view;
            }
        });

        // Both branches set the visibility so a recycled holder does not keep the state of a
        // previous row.
        if (isSwitch) {
            viewHolder.layoutAssetUseMessage.setVisibility(View.GONE);
        }else {
            viewHolder.layoutAssetUseMessage.setVisibility(View.VISIBLE);
        }

        // The thumbnail path is stored as the view's tag, and the default image is set first so a
        // recycled view does not show the previous asset's photo while loading.
        viewHolder.imgPhoto.setTag(assets.getAssetThumbPath());
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));

        // The condition holds whenever the thumbnail path is non-null, because the tag was set to
        // that same path just above.
        if (viewHolder.imgPhoto.getTag() != null && assets.getAssetThumbPath() != null && assets.getAssetThumbPath().equals(viewHolder.imgPhoto.getTag())) {
            String url = assets.getAssetThumbPath();
            // A path without "http" is treated as relative and gets the fixed image-host prefix.
            // For example, "/a/b.jpg" becomes prefix + "/a/b.jpg".
            if (!url.contains("http")) {
                url = "https://picture-storage.example" + url;
            }
            ImageLoader.getInstance().displayImage(url, viewHolder.imgPhoto, MyApplication.displayImageOptions);
        }

        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap opens the full picture path, not the thumbnail; an empty picture path
                // makes the tap do nothing.
                if (!TextUtils.isEmpty(assets.getAssetPicPath())) {

                    // The same relative-path rule as for the thumbnail is applied before the
                    // picture is handed to ImageUtil.loadImage.
                    String oriUrl = assets.getAssetPicPath();

                    if (!oriUrl.contains("http")) {
                        oriUrl = "https://picture-storage.example" + oriUrl;
                    }

                    ImageUtil.loadImage(oriUrl, progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time. The listener must be set before a
                // row is tapped, because it is called without a check.
                mOnItemClickListener.onClick(position);
            }
        });

        // Labels are limited to a single line in the row.
        viewHolder.flAssetLabels.setOnlyOneLine(true);
        // The query selects labels of the current check and this asset's barcode for the user id
        // stored in shared preferences, where the type is null or 1. The result is then cast to
        // ArrayList to match showTags.
        List<CheckTag> checkTagList = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId), CheckTagDao.Properties.Barcode.eq(assets.getBarcode()), CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)), checkTagDao.queryBuilder().or(CheckTagDao.Properties.Type.isNull(), CheckTagDao.Properties.Type.eq(1))).build().list();
        showTags(viewHolder.flAssetLabels, (ArrayList<CheckTag>) checkTagList);
    }

    /**
     * Builds a tag adapter over the given labels, colours each chip from the label's own values,
     * and installs it on the flow layout.
     */
    private void showTags(TagFlowLayout flAssetLabels, ArrayList<CheckTag> tags) {
        TagAdapter<CheckTag> mAssetLabelsTagAdapter = new TagAdapter<CheckTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CheckTag tag) {
                // A null list, or a position past its end, inflates an "add label" chip instead of
                // a label.
                if (tags == null || position >= tags.size()) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView textView = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    textView.setText(mContext.getString(R.string.add_label));
                    return view;
                }
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow_other, flAssetLabels, false);
                TextView textView = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                // The chip background is cast to GradientDrawable, so the chip layout's background
                // must be a shape drawable.
                GradientDrawable drawable = (GradientDrawable) (textView.getBackground());
                if (!TextUtils.isEmpty(tag.getBackgroundColor())) {
                    // A colour stored without '#' gets one prepended on the CheckTag object
                    // itself, so later binds see the prefixed value. For example, "FF0000" becomes
                    // "#FF0000". Color.parseColor throws IllegalArgumentException for text it
                    // cannot parse.
                    if (!tag.getBackgroundColor().contains("#")) {
                        tag.setBackgroundColor("#" + tag.getBackgroundColor());
                    }
                    // Tinting the drawable keeps the chip's shape and replaces only its fill
                    // colour.
                    drawable.setTint(Color.parseColor(tag.getBackgroundColor()));
                }
                if (!TextUtils.isEmpty(tag.getForeColor())) {
                    if (!tag.getForeColor().contains("#")) {
                        tag.setForeColor("#" + tag.getForeColor());
                    }
                    textView.setTextColor(Color.parseColor(tag.getForeColor()));
                }
                textView.setText(tag.getName());
                return view;
            }
        };
        // The three flags configure the tag library's adapter: no add chip, no hide-all mode, and
        // extra spacing.
        mAssetLabelsTagAdapter.setShowAddTag(false);
        mAssetLabelsTagAdapter.setUnShowDatasAll(false);
        mAssetLabelsTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(mAssetLabelsTagAdapter);
        // The click listener returns false for every tap.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // This throws if setList has not been called yet, because mList starts as null.
        return mList.size();
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 绑定图标
         */
        @BindView(R.id.imgBoundRFIDAsset)
        ImageView imgBoundRFIDAsset;


        /**
         * 资产名称
         */
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;

        /**
         * 编码
         */
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;

        /**
         * 资产使用信息
         */
        @BindView(R.id.flAssetUsedMessage)
        TagFlowLayout flAssetUsedMessage;

        /**
         * 序列号
         */
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;

        /**
         * 规格
         */
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;

        /**
         * 地点类型
         */
        @BindView(R.id.tvAssetAddressType)
        TextView tvAssetAddressType;

        /**
         * 地点
         */
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;

        /**
         * 照片
         */
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;

        /**
         *
         * 资产使用信息
         */
        @BindView(R.id.layoutAssetUseMessage)
        LinearLayout layoutAssetUseMessage;
        /**
         * 整个item
         */
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;

        /**
         * 是否盘点
         */
        @BindView(R.id.tvAssetState)
        TextView tvAssetState;

        /**
         * 资产标签
         */
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        /**
         * Binding happens once, when the holder is created; recycled holders keep their views.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This adapter calls only onClick, from the row content view.
     */
    public interface OnItemClickListener {

        void onClick(int position);

        void onLongClick(int position);

    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * Must be set before any row is tapped, because onBindViewHolder's click handler calls the
     * listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public long getItemId(int position) {
        // The id is the position itself, so two different assets at the same position share an id.
        return position;
    }

}

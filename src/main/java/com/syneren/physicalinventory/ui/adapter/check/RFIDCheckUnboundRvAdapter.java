/*
 * Feeds a RecyclerView with asset rows of two kinds, chosen per row by Assets.isUnBoundAssetRFID.
 * Rows of the first kind show only an RFID value and an optional bind button. Rows of the second
 * kind show the asset's details, a coloured check-state badge, holder and department chips, a
 * thumbnail and label chips. The owner configures the adapter through setList, setCheckId,
 * setState, setSwitch and the two listener setters; all of these are read during binding, so they
 * should be set before the list is displayed. Label chips come either from the asset itself or
 * from a CheckTagDao query filtered by check id, barcode and the current user id.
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

import androidx.annotation.NonNull;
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

public class RFIDCheckUnboundRvAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows, reading string, colour, drawable and integer resources, and as the
     * context for the image dialog.
     */
    private Context mContext;
    /**
     * Stays null until setList is called, and getItemCount reports 0 while it is null, so no row
     * is bound before a list arrives.
     */
    private List<Assets> mList;
    private OnUnBoundAssetRFIDItemClickListener mOnUnBoundAssetRFIDItemClickListener;
    private OnBoundRFIDAssetItemClickListener mOnBoundRFIDAssetItemClickListener;
    /**
     * When true, the bind button area on RFID-only rows is hidden.
     */
    private boolean isState;
    /**
     * When true, the holder and department chip area on asset rows is hidden.
     */
    private boolean isSwitch;
    /**
     * Check id used as a filter in the label query; it defaults to 0 until setCheckId is called.
     */
    private long checkId;
    /**
     * A single dialog, created once in the constructor, is handed to ImageUtil each time a
     * thumbnail is tapped.
     */
    private MyProgressDialog progress;
    private CheckTagDao checkTagDao;

    /**
     * Returned by getItemViewType for rows whose asset reports isUnBoundAssetRFID.
     */
    public static final int UN_FIND_ASSET_RFID = 0;
    public static final int UN_FIND_ORDER_ASSET = 1;

    public RFIDCheckUnboundRvAdapter(Context context) {
        mContext = context;
        progress = MyProgressDialog.createDialog(context);
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
    }

    /**
     * The given list is kept by reference, not copied; a null argument becomes an empty list. The
     * method does not notify the RecyclerView, so the caller must trigger a refresh afterwards.
     */
    public void setList(List<Assets> list) {
        if (list != null) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
    }

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }

    public void setState(boolean state) {
        isState = state;
    }

    public void setSwitch(boolean boo) {
        isSwitch = boo;
    }

    @Override
    public int getItemViewType(int position) {
        // mList is non-null here because getItemCount returns 0 before setList, so the framework
        // asks for no positions.
        if (mList.get(position).isUnBoundAssetRFID()) {
            return UN_FIND_ASSET_RFID;
        } else {
            return UN_FIND_ORDER_ASSET;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is inflated from the unbound-detail layout into an UnInOrderViewHolder, and type
        // 1 from the bounded-detail layout into an UnFindAssetViewHolder. The two bind branches
        // cast to these same holder types.
        if (viewType == UN_FIND_ASSET_RFID) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rfid_check_asset_unbound_detail, parent, false);
            return new UnInOrderViewHolder(view);
        } else if (viewType == UN_FIND_ORDER_ASSET) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rfid_check_asset_bounded_detail, parent, false);
            return new UnFindAssetViewHolder(view);
        } else {
            View view = null;
            return new UnInOrderViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the item, so the cast below matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == UN_FIND_ASSET_RFID) {
            UnInOrderViewHolder unInOrderViewHolder = (UnInOrderViewHolder) holder;
            Assets assets = mList.get(position);
            unInOrderViewHolder.tvUnBoundRFID.setText(assets.getRFID());
            //显示绑定资产
            if (isState) {
                unInOrderViewHolder.layoutRFIDBound.setVisibility(View.GONE);
            } else {
                unInOrderViewHolder.layoutRFIDBound.setVisibility(View.VISIBLE);
            }

            // The final position captured at bind time is what the listener receives; the listener
            // must be registered before the first tap, or the call dereferences null.
            unInOrderViewHolder.layoutRFIDBound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnUnBoundAssetRFIDItemClickListener.onClick(position);
                }
            });
        } else {
            final UnFindAssetViewHolder holder1 = (UnFindAssetViewHolder) holder;
            final Assets assets = mList.get(position);
            holder1.tvAssetBarcode.setText(assets.getBarcode());
            holder1.tvAssetName.setText(assets.getAssetName());

            // Empty or null specs and serial numbers fall back to the default_content string
            // rather than leaving the field blank.
            holder1.tvAssetSpace.setText(TextUtils.isEmpty(assets.getSpecs()) ? mContext.getString(R.string.default_content) : assets.getSpecs());
            holder1.tvAssetSN.setText(TextUtils.isEmpty(assets.getSNNo()) ? mContext.getString(R.string.default_content) : assets.getSNNo());
            // For checked or surplus assets, the recorded check location takes priority. For
            // example, an empty checkAddress with address "Room 3" shows "Room 3", and if both are
            // empty the default_content string is shown. Unchecked assets show their registered
            // type and address as they are.
            if (assets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                //已盘点或者盘盈
                holder1.tvAssetAddressType.setText(TextUtils.isEmpty(assets.getCheckAddressType()) ? assets.getAddressType() : assets.getCheckAddressType());
                holder1.tvAssetAddress.setText(TextUtils.isEmpty(assets.getCheckAddress()) ? (TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress()) : assets.getCheckAddress());
            } else {
                holder1.tvAssetAddressType.setText(assets.getAddressType());
                holder1.tvAssetAddress.setText(assets.getAddress());
            }
            // Each known state gets a matching border drawable, text colour and label. The two
            // surplus states share one look.
            if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
                holder1.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_un_check_border));
                holder1.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_un_check_text_and_border_color));
                holder1.tvAssetState.setText(mContext.getString(R.string.un_check));
            } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
                holder1.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_checked_border));
                holder1.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_checked_text_and_border_color));
                holder1.tvAssetState.setText(mContext.getString(R.string.checked));
            } else if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) || assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                holder1.tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ellipse_rfid_surplus_border));
                holder1.tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.rfid_check_surplus_text_and_border_color));
                holder1.tvAssetState.setText(mContext.getString(R.string.surplus_check));
            }
            // The RFID icon is shown only when the asset carries a non-empty RFID.
            if (TextUtils.isEmpty(assets.getRFID())) {
                holder1.imgBoundRFIDAsset.setVisibility(View.GONE);
            } else {
                holder1.imgBoundRFIDAsset.setVisibility(View.VISIBLE);
            }

            // Collects up to three chips in a fixed order (user, using department, managing
            // department), skipping empty values. An asset with none of them gets an adapter over
            // an empty list.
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
            holder1.flAssetUsedMessage.setMaxSelectCount(3);
            holder1.flAssetUsedMessage.setAdapter(new TagAdapter<String>(usedMessList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Reads from the captured list by position; the s argument holds the same
                    // element.
                    String str = usedMessList.get(position);
                    View useMessageView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_used_message_flow, holder1.flAssetUsedMessage, false);
                    TextView tvFlowAssetCheckUsedMessage = useMessageView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvFlowAssetCheckUsedMessage.setText(str);
                    return useMessageView;
                }
            });
            if (isSwitch) {
                holder1.layoutAssetUseMessage.setVisibility(View.GONE);
            } else {
                holder1.layoutAssetUseMessage.setVisibility(View.VISIBLE);
            }


            // The row's thumbnail path is stored on the view as a tag, and the placeholder is set
            // first, so a recycled row never keeps the previous asset's image while the new one
            // loads. The tag was just set, so the equality check passes whenever the path is
            // non-null.
            holder1.imgPhoto.setTag(assets.getAssetThumbPath());
            holder1.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if (holder1.imgPhoto.getTag() != null && assets.getAssetThumbPath() != null) {
                if (assets.getAssetThumbPath().equals(holder1.imgPhoto.getTag())) {
                    // Paths already containing "http" are used as they are; any other path is
                    // appended to the fixed image host prefix.
                    ImageLoader.getInstance().displayImage(assets.getAssetThumbPath().contains("http") ? assets.getAssetThumbPath() : ("https://images.example" + assets.getAssetThumbPath()), holder1.imgPhoto, MyApplication.displayImageOptions);
                }
            }

            holder1.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail opens the full-size picture, using the same host rule
                    // as the thumbnail. Nothing happens if the asset has no picture path.
                    if (!TextUtils.isEmpty(assets.getAssetPicPath())) {
                        ImageUtil.loadImage(assets.getAssetPicPath().contains("http") ? assets.getAssetPicPath() : ("https://images.example" + assets.getAssetPicPath()), progress, MyApplication.displayImageOptions, mContext);
                    }
                }
            });

            holder1.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; the listener must be set before
                    // a tap, or this call dereferences null.
                    mOnBoundRFIDAssetItemClickListener.onClick(position);
                }
            });

            holder1.flAssetLabels.setOnlyOneLine(true);
            ArrayList<CheckTag> tempTags;
            // These assets take their labels from the asset object. All others query stored tags
            // matching this adapter's checkId, the asset barcode and the logged-in user's id,
            // where the type is either null or 1.
            if(assets.isOrderUnHaveNoRealSurplus()){
                tempTags = (ArrayList<CheckTag>) assets.getTags();
            }else {
                tempTags = (ArrayList<CheckTag>) checkTagDao.queryBuilder()
                        .where(CheckTagDao.Properties.CheckId.eq(checkId), CheckTagDao.Properties.Barcode.eq(assets.getBarcode()),
                                CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)), checkTagDao.queryBuilder().or(CheckTagDao.Properties.Type.isNull(), CheckTagDao.Properties.Type.eq(1))).build().list();
            }


            showTags(holder1.flAssetLabels, tempTags);

        }
    }

    /**
     * Builds the label chips for one row. Each entry is inflated with its own background tint and
     * text colour.
     */
    private void showTags(TagFlowLayout flAssetLabels, final ArrayList<CheckTag> tags) {
        TagAdapter<CheckTag> tagTagAdapter = new TagAdapter<CheckTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CheckTag checkTag) {

                // Positions past the end of the list, or any position when tags is null, produce
                // the add-label chip instead of a tag chip.
                if (tags != null && position < tags.size()) {
                    final View viewLabel = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow_other, flAssetLabels, false);
                    TextView tv = viewLabel.findViewById(R.id.tvFlowAssetCheckUsedMessage);

                    // The chip background must be a GradientDrawable for this cast; it is tinted
                    // only when a background colour is present.
                    GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
                    if (!TextUtils.isEmpty(checkTag.getBackgroundColor())) {
                        // Colours stored without a leading '#' are prefixed and written back onto
                        // the CheckTag. For example, "FF0000" becomes "#FF0000" before
                        // Color.parseColor, which throws on strings it cannot parse.
                        if (!checkTag.getBackgroundColor().contains("#")) {
                            checkTag.setBackgroundColor("#" + checkTag.getBackgroundColor());
                        }
                        gradientDrawable.setTint(Color.parseColor(checkTag.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(checkTag.getForeColor())) {
                        if (!checkTag.getForeColor().contains("#")) {
                            checkTag.setForeColor("#" + checkTag.getForeColor());
                        }
                        tv.setTextColor(Color.parseColor(checkTag.getForeColor()));
                    }
                    tv.setText(checkTag.getName());
                    return viewLabel;
                } else {
                    final View viewAdd = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tv = viewAdd.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tv.setText(mContext.getString(R.string.add_label));
                    return viewAdd;
                }

            }
        };
        // These three flags configure the TagAdapter from the flowlayout library before it is
        // attached to the layout.
        tagTagAdapter.setShowAddTag(false);
        tagTagAdapter.setUnShowDatasAll(false);
        tagTagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(tagTagAdapter);

        // Returning false from every tag tap leaves tag clicks without any effect in this adapter.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return null == mList ? 0 : mList.size();
    }


    public void setmOnUnBoundAssetRFIDItemClickListener(OnUnBoundAssetRFIDItemClickListener mOnUnBoundAssetRFIDItemClickListener) {
        this.mOnUnBoundAssetRFIDItemClickListener = mOnUnBoundAssetRFIDItemClickListener;
    }

    public void setmOnBoundRFIDAssetItemClickListener(OnBoundRFIDAssetItemClickListener mOnBoundRFIDAssetItemClickListener) {
        this.mOnBoundRFIDAssetItemClickListener = mOnBoundRFIDAssetItemClickListener;
    }

    static class UnInOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBoundRFIDAsset)
        ImageView imgBoundRFIDAsset;
        @BindView(R.id.tvUnBoundRFID)
        TextView tvUnBoundRFID;
        @BindView(R.id.imgRFIDBtnIcon)
        ImageView imgRFIDBtnIcon;
        @BindView(R.id.tvRFIDBtnText)
        TextView tvRFIDBtnText;
        @BindView(R.id.layoutRFIDBound)
        LinearLayout layoutRFIDBound;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;

        UnInOrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class UnFindAssetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBoundRFIDAsset)
        ImageView imgBoundRFIDAsset;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetState)
        TextView tvAssetState;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.flAssetUsedMessage)
        TagFlowLayout flAssetUsedMessage;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetAddressType)
        TextView tvAssetAddressType;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.layoutAssetUseMessage)
        LinearLayout layoutAssetUseMessage;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        UnFindAssetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * onClick receives the position of the RFID-only row whose bind area was tapped.
     */
    public interface OnUnBoundAssetRFIDItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * onClick receives the position of the asset row whose content area was tapped.
     */
    public interface OnBoundRFIDAssetItemClickListener {
        void onClick(int position);
    }
}

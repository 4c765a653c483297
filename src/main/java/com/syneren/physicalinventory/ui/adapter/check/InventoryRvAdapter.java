/*
 * Feeds a RecyclerView with asset rows for one inventory check, each row showing the asset's name,
 * barcode, specs, serial number, location, use details, photo and check tags. The caller sets the
 * check id, the switch flag and the list before binding, and onBindViewHolder reads those fields,
 * queries the local tag table per row and fills two tag flow layouts. Taps on a row go to the
 * registered OnItemClickListener, while a tap on the photo loads the full picture. For rows in the
 * surplus check state, a delete button asks for confirmation, then removes the asset and its tags
 * from the database and the list and posts an event so other screens can refresh.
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
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.CheckTag;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.eventbus.UpdateAssetCheckDatas;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.inventory.CheckTagConvertTagUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InventoryRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Assets> mList;
    /**
     * When true, the use-message block is hidden on every row.
     */
    private boolean isSwitch;
    /**
     * Progress dialog handed to the full-picture loader when a photo is tapped.
     */
    private MyProgressDialog progress;
    /**
     * Check whose tags are shown and deleted; set it before the list is bound, since every row's
     * tag query filters on it.
     */
    private long checkId;

    public void setCheckId(long checkId) {
        this.checkId = checkId;
    }


    /**
     * Receives row taps; it has to be set before any row content is clicked, because the click
     * handler calls it directly.
     */
    private OnItemClickListener mOnItemClickListener;

    private CheckTagDao checkTagDao;
    private AssetsDao assetsDao;

    /**
     * Both DAOs come from the application-wide database session, so the application instance must
     * already exist when the adapter is built.
     */
    public InventoryRvAdapter(Context context) {
        mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
    }

    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    /**
     * A null list becomes an empty one so getItemCount and binding never meet null; the view is
     * not notified here, so the caller must refresh it.
     */
    public void setList(List<Assets> list) {
        if (list != null) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed for layout params but attachToRoot is false, because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_detail, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder holder = (ViewHolder) viewHolder;
        final Assets assets = mList.get(i);

        // Captured for the click and delete handlers below, so they act on the index as of this
        // bind.
        final int position = i;

        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getAssetName());
        // Empty specs or serial numbers show the default placeholder text instead of a blank
        // field.
        holder.tvAssetSpace.setText(TextUtils.isEmpty(assets.getSpecs()) ? mContext.getString(R.string.default_content) : assets.getSpecs());
        holder.tvAssetSN.setText(TextUtils.isEmpty(assets.getSNNo()) ? mContext.getString(R.string.default_content) : assets.getSNNo());
        // For any state other than unchecked, values recorded during the check win over the stored
        // ones: with an empty check address and address "Room 2" the row shows "Room 2", and with
        // both empty it shows the placeholder.
        if (assets.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            holder.tvAssetAddressType.setText(TextUtils.isEmpty(assets.getCheckAddressType()) ? assets.getAddressType() : assets.getCheckAddressType());
            holder.tvAssetAddress.setText(TextUtils.isEmpty(assets.getCheckAddress()) ? (TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress()) : assets.getCheckAddress());

        } else {
            holder.tvAssetAddressType.setText(assets.getAddressType());
            holder.tvAssetAddress.setText(TextUtils.isEmpty(assets.getAddress()) ? mContext.getString(R.string.default_content) : assets.getAddress());
        }
        if (TextUtils.isEmpty(assets.getRFID())) {
            holder.imgBoundRFIDAsset.setVisibility(View.GONE);
        } else {
            holder.imgBoundRFIDAsset.setVisibility(View.VISIBLE);
        }
        // Collects up to three chips in order: user, use department, manage department, each
        // preferring the check-time value over the stored one.
        List<String> usedMessList = new ArrayList<>();
        if (!TextUtils.isEmpty(assets.getCheckUser())) {
            usedMessList.add(assets.getCheckUser());
        } else if (!TextUtils.isEmpty(assets.getUser())) {
            usedMessList.add(assets.getUser());
        }

        //标签start
        holder.flAssetLabels.setOnlyOneLine(true);
        // Tags for this asset's barcode in this check, downloaded by the current user, whose type
        // is null or 1; the conditions are ANDed, with the type pair grouped as an OR.
        List<CheckTag> checkTags = checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId),
                CheckTagDao.Properties.Barcode.eq(assets.getBarcode()), CheckTagDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext)),
                checkTagDao.queryBuilder().or(CheckTagDao.Properties.Type.isNull(), CheckTagDao.Properties.Type.eq(1))).build().list();
        showTags(holder.flAssetLabels, CheckTagConvertTagUtils.checkTagConvertTag(checkTags));
        //标签end

        if (!TextUtils.isEmpty(assets.getCheckManageDepartment())) {

            // When the check-time manage department matches the stored one, the check-time use
            // department is preferred and the stored one is the fallback; when they differ, only
            // the check-time use department is shown.
            if (assets.getManageDepartment() != null && assets.getManageDepartment().equals(assets.getCheckManageDepartment())) {
                if (!TextUtils.isEmpty(assets.getCheckUseDepartment())) {
                    usedMessList.add(assets.getCheckUseDepartment());
                } else if (!TextUtils.isEmpty(assets.getUseDepartment())) {
                    usedMessList.add(assets.getUseDepartment());
                }

            } else {
                if (!TextUtils.isEmpty(assets.getCheckUseDepartment())) {
                    usedMessList.add(assets.getCheckUseDepartment());
                }
            }

        } else {
            // Without a check-time manage department, only the stored use department is
            // considered.
            if (!TextUtils.isEmpty(assets.getUseDepartment())) {
                usedMessList.add(assets.getUseDepartment());
            }
        }
        // The manage department chip is added once, taking the check-time value if it is
        // non-empty, otherwise the stored value.
        if (!TextUtils.isEmpty(assets.getManageDepartment()) || !TextUtils.isEmpty(assets.getCheckManageDepartment())) {
            usedMessList.add(TextUtils.isEmpty(assets.getCheckManageDepartment()) ? assets.getManageDepartment() : assets.getCheckManageDepartment());
        }

        holder.flAssetUsedMessage.setMaxSelectCount(3);
        holder.flAssetUsedMessage.setAdapter(new TagAdapter<String>(usedMessList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The text is read from usedMessList by position, which gives the same string as
                // the s argument.
                String message = usedMessList.get(position);

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_check_used_message_flow,
                        holder.flAssetUsedMessage, false);

                ((TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage)).setText(message);
                return view;
            }
        });

        if (isSwitch) {
            holder.layoutAssetUseMessage.setVisibility(View.GONE);
        } else {
            holder.layoutAssetUseMessage.setVisibility(View.VISIBLE);
        }

        // The placeholder is set before any load, so a recycled row never keeps showing the
        // previous asset's photo.
        holder.imgPhoto.setTag(assets.getAssetThumbPath());
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgPhoto.getTag() != null && !TextUtils.isEmpty(assets.getAssetThumbPath())
                && assets.getAssetThumbPath().equals(holder.imgPhoto.getTag())) {

            // Paths without "http" are treated as relative and prefixed with a fixed image base
            // address; an empty thumbnail path leaves the placeholder.
            ImageLoader.getInstance().displayImage(assets.getAssetThumbPath().contains("http") ?
                    assets.getAssetThumbPath() : "https://images.example" + assets.getAssetThumbPath(), holder.imgPhoto, MyApplication.displayImageOptions);

        }
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty full-picture path is loaded, using the same prefix rule as the
                // thumbnail and showing the progress dialog.
                if (!TextUtils.isEmpty(assets.getAssetPicPath())) {
                    ImageUtil.loadImage(assets.getAssetPicPath().contains("http") ? assets.getAssetPicPath() : "https://images.example" + assets.getAssetPicPath(),
                            progress, MyApplication.displayImageOptions, mContext);

                }

            }
        });
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                mOnItemClickListener.onClick(position);

            }
        });

        // The delete buttons appear only for assets in the real-surplus check state; every other
        // state hides them.
        if (assets.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
            holder.layoutButtons.setVisibility(View.VISIBLE);
        } else {
            holder.layoutButtons.setVisibility(View.GONE);
        }
        holder.layoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion itself runs from the dialog's negative-button listener, after the
                // dialog is dismissed.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                        mContext.getString(R.string.prompt_asset_check_delete_local_copy_data), false);
                dialogPublic.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPublic.dismiss();

                        try {
                            // Removes every tag of this barcode in this check, without the type or
                            // user filters used for display, then the asset row; a failure is only
                            // printed, and the row is still removed from the list below.
                            checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId),
                                    CheckTagDao.Properties.Barcode.eq(assets.getBarcode())).buildDelete().executeDeleteWithoutDetachingEntities();
                            assetsDao.delete(assets);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Removing by the captured index and then rebinding all rows gives every
                        // remaining row fresh positions for its handlers; the posted event tells
                        // subscribers to reload the check data.
                        mList.remove(position);

                        notifyDataSetChanged();
                        EventBus.getDefault().post(new UpdateAssetCheckDatas());

                    }
                });
                dialogPublic.show();

            }
        });
    }

    /**
     * Fills a tag flow layout: each position inside the tag list becomes a coloured label, and any
     * other position becomes an "add label" view.
     */
    private void showTags(TagFlowLayout flAssetLabels, ArrayList<Tag> tags) {
        TagAdapter tagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {

                if (null != tags && position < tags.size()) {
                    View view = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_asset_label_manage_flow_other, flAssetLabels, false);
                    TextView tvLabel = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    // The label background in that layout has to be a GradientDrawable; tinting it
                    // changes only this label's colour.
                    GradientDrawable gradientDrawable = (GradientDrawable) tvLabel.getBackground();
                    if (!TextUtils.isEmpty(s.getBackgroundColor())) {
                        // A colour without "#" is prefixed in place on the Tag, e.g. "FF0000"
                        // becomes "#FF0000" before Color.parseColor; the contains check stops the
                        // next bind from adding a second "#".
                        if (!s.getBackgroundColor().contains("#")) {
                            s.setBackgroundColor("#" + s.getBackgroundColor());
                        }
                        gradientDrawable.setTint(Color.parseColor(s.getBackgroundColor()));
                    }
                    if (!TextUtils.isEmpty(s.getForeColor())) {
                        if (!s.getForeColor().contains("#")) {
                            s.setForeColor("#" + s.getForeColor());
                        }
                        tvLabel.setTextColor(Color.parseColor(s.getForeColor()));
                    }

                    tvLabel.setText(s.getName());
                    return view;
                }
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                ((TextView) view.findViewById(R.id.tvFlowAssetCheckUsedMessage))
                        .setText(mContext.getString(R.string.add_label));
                return view;
            }
        };
        tagAdapter.setShowAddTag(false);
        tagAdapter.setUnShowDatasAll(false);
        tagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(tagAdapter);
        // Taps on tags are answered with false and have no other effect.
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts mList, so setList must be called before the RecyclerView asks for items.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Its fields are package-private so the generated binding class can assign them during
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.imgBoundRFIDAsset)
        ImageView imgBoundRFIDAsset;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.flAssetUsedMessage)
        TagFlowLayout flAssetUsedMessage;
        @BindView(R.id.tvAssetAddressType)
        TextView tvAssetAddressType;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.layoutAssetUseMessage)
        LinearLayout layoutAssetUseMessage;
        @BindView(R.id.layoutDelete)
        LinearLayout layoutDelete;
        @BindView(R.id.layoutButtons)
        LinearLayout layoutButtons;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 长按和点击事件
     */
    public interface OnItemClickListener {
        void onLongClick(int position);

        void onClick(int position);
    }

    /**
     * Each item id is its current position, so an id names a slot in the list rather than a
     * particular asset.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

/*
 * Supplies a ListView-style widget with rows describing the assets on an apply order, one row per
 * ApplyAssetDetailModel. The owning screen passes in the list and three display flags through
 * setters, then the widget calls getCount and getView. getView recycles rows through a ViewHolder
 * stored as the view's tag and reads the flags at bind time, so a flag change shows only on rows
 * bound after it. Row actions leave the adapter in three ways: a thumbnail tap opens the full
 * picture through ImageUtil, the choose button reports the row position to a registered listener,
 * and the detail icon starts ManageAssetDetailH5Activity with the row's barcode.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.List;

public class ApplyOrderUseAssetDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyAssetDetailModel> assetList;
    /**
     * Optional. While it is null, taps on the choose button are ignored.
     */
    private OnChooseAssetButtonOnClickListener onChooseAssetButtonOnClickListener;
    /**
     * Shows or hides the choose button and the line view together.
     */
    private boolean isShowButton;
    private boolean isShowOriginalUser;
    /**
     * One dialog is created with the adapter and shared by every row's full-picture load.
     */
    private MyProgressDialog progress;
    /**
     * Changes only the label of the user row, switching between the current-user and original-user
     * strings. The value shown is always getAssetOldUser.
     */
    private boolean isEditOrder;

    public ApplyOrderUseAssetDetailAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    /**
     * Stored as given, with no copy and no redraw request, so the caller must refresh the widget
     * itself.
     */
    public void setAssetList(List<ApplyAssetDetailModel> assetList) {
        this.assetList = assetList;
    }

    public void setShowButton(boolean isShowButton) {
        this.isShowButton = isShowButton;
    }

    public void setShowOriginalUser(boolean showOriginalUser) {
        isShowOriginalUser = showOriginalUser;
    }

    public void setEditOrder(boolean editOrder) {
        isEditOrder = editOrder;
    }

    @Override
    public int getCount() {
        // A null list, as before setAssetList is called, counts as zero rows.
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ApplyAssetDetailModel assets = assetList.get(position);
        // With no recycled row, inflate one with attachToRoot false because the widget adds the
        // row itself, and keep the holder in the tag so later calls can skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order_asset_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //显示缩略图
        holder.imgPhoto.setTag(assets.getThumbnailPath());
        // The placeholder goes in before any load, so a recycled row never keeps the previous
        // asset's picture while the new one loads or when the new asset has no thumbnail.
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.default_img_photo));
        // The thumbnail loads only when its path is non-empty. A path containing "http" is used as
        // it is, and any other path gets the fixed host prefix, so "/a/b.jpg" becomes the host
        // followed by "/a/b.jpg".
        if (null !=holder.imgPhoto.getTag() && !TextUtils.isEmpty(assets.getThumbnailPath()) && assets.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ? assets.getThumbnailPath() : "https://assetpictures.example" + assets.getThumbnailPath(), holder.imgPhoto, MyApplication.displayImageOptions);
        }
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //显示原图
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() : "https://assetpictures.example" + assets.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getAssetOldName());
        holder.tvAssetSpace.setText(assets.getAssetOldSpecs());
        holder.tvAssetSN.setText(assets.getAssetOldSNNo());
        holder.tvAssetType.setText(assets.getAssetOldAssetTypeName());
        holder.tvMeasureUnit.setText(assets.getMeasureUnit());
        holder.tvOwnCompany.setText(assets.getAssetOldOwnCompanyName());
        holder.tvCurrentInCompany.setText(assets.getAssetOldUseCompanyName());
        holder.tvAssetOriginalUser.setText(assets.getAssetOldUser());
        holder.layoutOriginalUser.setVisibility(isShowOriginalUser ? View.VISIBLE : View.GONE);
        holder.tvLableOriginalUser.setText(isEditOrder ? mContext.getString(R.string.current_user) : mContext.getString(R.string.original_user));
        // The listener field is read at click time, so a listener registered after the row was
        // bound still gets the tap, together with the position this row was bound for.
        holder.btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseAssetButtonOnClickListener != null) {
                    onChooseAssetButtonOnClickListener.onClick(position);
                }
            }
        });
        if (isShowButton) {
            holder.line.setVisibility(View.VISIBLE);
            holder.btnChoose.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.btnChoose.setVisibility(View.GONE);
        }

        // This visibility is decided per item from the model, not by an adapter flag.
        if (assets.isShowOverUse()) {
            holder.tvOverUse.setVisibility(View.VISIBLE);
        } else {
            holder.tvOverUse.setVisibility(View.GONE);
        }
        holder.imgCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the asset's barcode under the "assetBarcode" key.
                Intent intent = new Intent(mContext,ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode",assets.getBarcode());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setOnChooseAssetButtonOnClickListener(OnChooseAssetButtonOnClickListener onChooseAssetButtonOnClickListener) {
        this.onChooseAssetButtonOnClickListener = onChooseAssetButtonOnClickListener;
    }

    /**
     * Callback for the choose button. It receives the adapter position of the tapped row.
     */
    public interface OnChooseAssetButtonOnClickListener {
        public void onClick(int position);
    }

    /**
     * Keeps a row's child views so getView can reuse them without looking them up again. The
     * constructor fills the fields through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvOwnCompany)
        TextView tvOwnCompany;
        @BindView(R.id.tvCurrentInCompany)
        TextView tvCurrentInCompany;
        @BindView(R.id.layoutOriginalUser)
        LinearLayout layoutOriginalUser;
        @BindView(R.id.tvLableOriginalUser)
        TextView tvLableOriginalUser;
        @BindView(R.id.tvAssetOriginalUser)
        TextView tvAssetOriginalUser;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btnChoose)
        LinearLayout btnChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;
        @BindView(R.id.imgCheckDetail)
        ImageView imgCheckDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

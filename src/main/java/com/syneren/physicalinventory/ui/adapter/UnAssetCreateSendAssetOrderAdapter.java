/*
 * Fills a ListView with one row per ApplyChooseAsset, showing its photo, a selection checkbox and
 * its detail texts. Rows are recycled through a ViewHolder kept in the row view's tag. Which
 * optional rows are shown depends on the ActivityEnum set by the caller. Ticking a checkbox writes
 * the choice back into the asset object, notifies the OnChooseListener and redraws the list.
 * Tapping the photo opens the full picture, and tapping the detail icon opens the asset detail
 * screen for that barcode.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.ArrayList;

public class UnAssetCreateSendAssetOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once in the constructor and shared by every row's photo click while the full picture
     * loads.
     */
    private MyProgressDialog progress;
    private ArrayList<ApplyChooseAsset> assetList;
    private ActivityEnum activityIndex; //标识新建/编辑归还订单或者新建/编辑报废订单

    /**
     * Optional; when null, selection changes are only stored in the assets and redrawn.
     */
    private OnChooseListener onChooseListener;

    public UnAssetCreateSendAssetOrderAdapter(Context mContext){
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Keeps the caller's list itself, so checkbox changes are written into the caller's objects;
     * nothing is redrawn here.
     */
    public void setAssetList(ArrayList<ApplyChooseAsset> assetList) {
        this.assetList = assetList;
    }

    public void setActivityIndex(ActivityEnum activityIndex) {
        this.activityIndex = activityIndex;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no row is requested before setAssetList.
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled row reuses the holder kept in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below keep the asset bound at this position.
        final ApplyChooseAsset assets = assetList.get(position);

        //显示资产图片
        if (!TextUtils.isEmpty(assets.getThumbnailPath()) && !assets.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ?  assets.getThumbnailPath() : "https://images.example" + assets.getThumbnailPath(),
                    holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(assets.getThumbnailPath().contains("http") ?  assets.getThumbnailPath() : "https://images.example" + assets.getThumbnailPath());
        } else if (TextUtils.isEmpty(assets.getThumbnailPath())) {
            ImageLoader.getInstance().displayImage(null, holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(null);
        }
        //点击查看大图
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full picture is loaded only when the asset has a picture path; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() : "https://images.example" + assets.getPicturePath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        //设置选择框
        holder.cbChoose.setVisibility(View.VISIBLE);
        // The box state comes from the model on each bind, because a recycled row still shows the
        // state of its previous asset.
        holder.cbChoose.setChecked(assets.isChoose());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked() is the
                // new state.
                CheckBox cb = (CheckBox) v;
                assets.setChoose(cb.isChecked());
                if (onChooseListener != null) {
                    onChooseListener.onChoose();
                }

                // Redraws all rows so the list matches the changed choice.
                notifyDataSetChanged();
            }
        });

        //设置其他信息
        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getName());
        holder.tvAssetSpace.setText(assets.getSpecs());
        holder.tvAssetSN.setText(assets.getSn());
        // The use-company hierarchy wins when present; an empty one falls back to the company
        // name.
        holder.tvAssetUseCompany.setText(!TextUtils.isEmpty(assets.getUseCompanyHierarchy()) ? assets.getUseCompanyHierarchy() : assets.getUseCompanyName());
        holder.tvAssetAddress.setText(assets.getAddress());
        holder.tvAssetOriginalUser.setText(assets.getUser());
        // The purchase date is in seconds and becomes milliseconds; with 1000L the product is
        // computed as a long, so 1500000000 s gives 1500000000000 ms, beyond the int range.
        holder.tvAssetBuyDate.setText(DateFormatUtil.longToString(assets.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
        // The original-user row appears only for the add and edit return screens.
        if (activityIndex == ActivityEnum.AddReturnAssetActivity || activityIndex == ActivityEnum.EditReturnAssetActivity) {
            holder.layoutOriginalUser.setVisibility(View.VISIBLE);
        } else {
            holder.layoutOriginalUser.setVisibility(View.GONE);
        }
        // The purchase-date row appears only for the add and edit clear-scrap screens.
        if (activityIndex == ActivityEnum.AddClearScrapActivity || activityIndex == ActivityEnum.EditClearScrapActivity) {
            holder.layoutBuyDate.setVisibility(View.VISIBLE);
        } else {
            holder.layoutBuyDate.setVisibility(View.GONE);
        }
        // Both branches set visibility, so a recycled row never keeps the over-use flag of its
        // previous asset.
        if (assets.isShowOverUse()) {
            holder.tvOverUse.setVisibility(View.VISIBLE);
        } else {
            holder.tvOverUse.setVisibility(View.GONE);
        }

        holder.imgCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the asset detail screen, passing the barcode under the "assetBarcode" key.
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode", assets.getBarcode());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches one row's views so recycled rows skip view lookups; it is stored as the row view's
     * tag.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvLableOriginalUser)
        TextView tvLableOriginalUser;
        @BindView(R.id.tvAssetOriginalUser)
        TextView tvAssetOriginalUser;
        @BindView(R.id.layoutOriginalUser)
        LinearLayout layoutOriginalUser;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.tvAssetBuyDate)
        TextView tvAssetBuyDate;
        @BindView(R.id.layoutBuyDate)
        LinearLayout layoutBuyDate;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;
        @BindView(R.id.imgCheckDetail)
        ImageView imgCheckDetail;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view; a missing id fails here.
            ButterKnife.bind(this, view);
        }
    }
}

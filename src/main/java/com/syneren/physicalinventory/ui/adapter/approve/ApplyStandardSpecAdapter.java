/*
 * Backs a list of asset specifications on an apply order, one row per ApplyOrderAssetSpec. Each
 * row shows name, specs, type, unit, applied and issued quantities, and a thumbnail. The screen
 * passes in the list with setApplyOrderAssetSpecs, after which the list widget calls getCount and
 * getView. Rows are recycled through a ViewHolder kept in each row's tag. Tapping a thumbnail
 * loads the full picture through ImageUtil, using one progress dialog shared by all rows.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetSpec;

import java.util.ArrayList;
import java.util.List;

public class ApplyStandardSpecAdapter extends BaseAdapter {
    /**
     * Starts out null until the setter runs. After that it is never null.
     */
    private List<ApplyOrderAssetSpec> applyOrderAssetSpecs;
    private Context mContext;
    /**
     * Created once with the adapter and reused for every full-picture load.
     */
    private MyProgressDialog progress;

    public ApplyStandardSpecAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setApplyOrderAssetSpecs(List<ApplyOrderAssetSpec> applyOrderAssetSpecs) {
        // A null argument becomes an empty list, so getCount then reports zero rows instead of
        // failing.
        this.applyOrderAssetSpecs = applyOrderAssetSpecs == null ? new ArrayList<ApplyOrderAssetSpec>() : applyOrderAssetSpecs;
    }

    @Override
    public int getCount() {
        // Requires setApplyOrderAssetSpecs to have been called first.
        return applyOrderAssetSpecs.size();
    }

    @Override
    public Object getItem(int position) {
        return applyOrderAssetSpecs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ApplyOrderAssetSpec assetSpec = applyOrderAssetSpecs.get(position);
        // With no recycled row, inflate a new one without attaching it, because the widget adds
        // it, and store the holder in the tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order_standardspec, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvAssetName.setText(assetSpec.getAssetName());
        holder.tvStandardSpec.setText(assetSpec.getSpecs());
        holder.tvAssetTypeName.setText(assetSpec.getAssetTypeName());
        holder.tvMeasureUnit.setText(assetSpec.getMeasureUnit());
        // Quantities are turned into text with String.valueOf instead of being passed straight to
        // setText, because setText treats an int argument as a string resource id.
        holder.tvApplyNumber.setText(String.valueOf(assetSpec.getQuantity()));
        holder.tvSendedNumber.setText(String.valueOf(assetSpec.getIssueQuantity()));


        //显示缩略图
        holder.imgAssetPhoto.setTag(assetSpec.getThumbnailPath());
        // The placeholder is set first so a recycled row never shows the previous spec's picture.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // Loads only for a non-empty path. A path containing "http" is used as it is, and any
        // other path gets the fixed host prefix, so "/p.jpg" becomes the host followed by
        // "/p.jpg".
        if (null != holder.imgAssetPhoto.getTag() && !TextUtils.isEmpty(assetSpec.getThumbnailPath()) && assetSpec.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(assetSpec.getThumbnailPath().contains("http") ? assetSpec.getThumbnailPath() : "https://assetpictures.example" + assetSpec.getThumbnailPath(), holder.imgAssetPhoto, MyApplication.displayImageOptions);
        }

        holder.imgAssetPhoto.setOnClickListener(v -> {

                //显示原图
            if (!TextUtils.isEmpty(assetSpec.getPicturePath())) {
                ImageUtil.loadImage(assetSpec.getPicturePath().contains("http") ? assetSpec.getPicturePath() : "https://assetpictures.example" + assetSpec.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views so recycled rows skip the lookups. ButterKnife.bind fills the
     * fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvStandardSpec)
        TextView tvStandardSpec;
        @BindView(R.id.tvAssetTypeName)
        TextView tvAssetTypeName;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvApplyNumber)
        TextView tvApplyNumber;
        @BindView(R.id.tvSendedNumber)
        TextView tvSendedNumber;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.rootStandardSpecLayout)
        LinearLayout rootStandardSpecLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

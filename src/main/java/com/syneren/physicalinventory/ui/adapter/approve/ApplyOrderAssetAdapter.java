/*
 * Supplies the rows of a list of ApplyOrderAsset items, each row showing an asset's barcode, name,
 * spec, serial, unit, owning and using company, address, photo and a goods-state label. The caller
 * installs data with setApplyOrderAssets and picks send or receive wording with setSendOrReturn.
 * getView then reuses recycled rows through a ViewHolder stored in the row's tag and fills them
 * from the item at that position. Tapping the photo loads the full picture through ImageUtil with
 * the shared progress dialog.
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
import com.syneren.physicalinventory.model.approve.ApplyOrderAsset;
import com.syneren.physicalinventory.model.state.ApproveState;

import java.util.ArrayList;
import java.util.List;

public class ApplyOrderAssetAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * True selects send wording for the label and status text, and false selects receive wording;
     * getView reads it each time, so a change only shows once the list is refreshed.
     */
    private boolean isSendOrReturn;

    /**
     * Null until setApplyOrderAssets runs, so getCount, getItem and getView need that call to come
     * first.
     */
    private List<ApplyOrderAsset> applyOrderAssets;

    /**
     * A single dialog built in the constructor and shared by the photo clicks of every row.
     */
    private MyProgressDialog progress;

    public ApplyOrderAssetAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * A null list is stored as an empty one, giving a count of zero; a non-null list is kept by
     * reference, and neither branch notifies the list view.
     */
    public void setApplyOrderAssets(List<ApplyOrderAsset> applyOrderAssets) {
        if (applyOrderAssets == null) {
            this.applyOrderAssets = new ArrayList<>();
        } else {
            this.applyOrderAssets = applyOrderAssets;
        }
    }

    public void setSendOrReturn(boolean sendOrReturn) {
        isSendOrReturn = sendOrReturn;
    }

    @Override
    public int getCount() {
        return applyOrderAssets.size();
    }

    @Override
    public Object getItem(int position) {
        return applyOrderAssets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ApplyOrderAsset applyOrderAsset = applyOrderAssets.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to reuse: inflate one and keep its holder in
        // the tag so later calls can skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order_asset, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvAssetBarCode.setText(applyOrderAsset.getBarcode());
        holder.tvAssetName.setText(applyOrderAsset.getAssetName());
        holder.tvSpecs.setText(applyOrderAsset.getSpecs());
        holder.tvAssetSN.setText(applyOrderAsset.getSn());
        holder.tvMeasureUnit.setText(applyOrderAsset.getMeasureUnit());
        holder.tvOwnCompany.setText(applyOrderAsset.getOwnCompanyName());
        if (isSendOrReturn) {
            holder.tvGoodStateLable.setText(mContext.getString(R.string.is_sended_good));
        } else {
            holder.tvGoodStateLable.setText(mContext.getString(R.string.is_received_good));
        }

        // Status text depends on both the item status and the mode. For example, an unsent item
        // shows the no-send text in send mode and the un-received text otherwise, while a received
        // item shows the same text in both modes.
        switch (applyOrderAsset.getStatus()) {
            case ApproveState.APPROVE_DETAIL_UN_SEND_VALUE:
                if (isSendOrReturn) {
                    holder.tvIsSendedGood.setText(mContext.getString(R.string.no_send));
                } else {
                    holder.tvIsSendedGood.setText(mContext.getString(R.string.un_received_good));
                }
                break;
            case ApproveState.APPROVE_DETAIL_SENDED_VALUE:
                if (isSendOrReturn) {
                    holder.tvIsSendedGood.setText(mContext.getString(R.string.sended));
                } else {
                    holder.tvIsSendedGood.setText(mContext.getString(R.string.received_good));
                }
                break;
            case ApproveState.APPROVE_DETAIL_RECEIVED_VALUE:
                holder.tvIsSendedGood.setText(mContext.getString(R.string.received));
                break;
        }

        holder.imgAssetPhoto.setTag(applyOrderAsset.getThumbnailPath());
        // The placeholder is set before any load, so a recycled row never keeps the previous
        // item's photo while the new one downloads.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(applyOrderAsset.getThumbnailPath()) &&
                applyOrderAsset.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
            // A thumbnail path containing http is used as is; any other path is treated as
            // relative and appended to the fixed image host.
            ImageLoader.getInstance().displayImage(applyOrderAsset.getThumbnailPath().contains("http") ?
                            applyOrderAsset.getThumbnailPath() :
                            "https://images.example" + applyOrderAsset.getThumbnailPath(),
                    holder.imgAssetPhoto, MyApplication.displayImageOptions);
        }

        // The listener is replaced on each bind, so a recycled row opens the picture of its
        // current item; an empty picture path makes the tap do nothing.
        holder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(applyOrderAsset.getPicturePath())) {
                    ImageUtil.loadImage(applyOrderAsset.getPicturePath().contains("http") ?
                                    applyOrderAsset.getPicturePath() : "https://images.example" + applyOrderAsset.getPicturePath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        holder.tvCurrentInCompany.setText(applyOrderAsset.getUseCompanyName());
        holder.tvStorageAddress.setText(applyOrderAsset.getAddress());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.tvAssetBarCode)
        TextView tvAssetBarCode;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvSpecs)
        TextView tvSpecs;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvOwnCompany)
        TextView tvOwnCompany;
        @BindView(R.id.tvCurrentInCompany)
        TextView tvCurrentInCompany;
        @BindView(R.id.tvStorageAddress)
        TextView tvStorageAddress;
        @BindView(R.id.tvIsSendedGood)
        TextView tvIsSendedGood;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.rootStandardSpecLayout)
        LinearLayout rootStandardSpecLayout;
        @BindView(R.id.tvGoodStateLable)
        TextView tvGoodStateLable;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;

        /**
         * Fills every annotated field from view through ButterKnife; binding fails if the layout
         * lacks any of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Supplies the rows of a borrow order's asset detail list, each row showing an asset's barcode,
 * name, serial, spec, type, unit and owning and using company, plus a photo and an optional choose
 * button. The caller sets the items with setAssetList, toggles the button with setShowButton, and
 * registers an OnChooseAssetButtonOnClickListener to learn which position was chosen. getView
 * recycles rows through a ViewHolder kept in the row's tag.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;

import java.util.List;

public class ApplyOrderBorrowAssetDetailAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * When false, both the choose button and the divider line are hidden; getView reads it on each
     * bind.
     */
    private boolean isShowButton;
    private MyProgressDialog progress;

    private OnChooseAssetButtonOnClickListener onChooseAssetButtonOnClickListener;

    /**
     * May be null; getCount then reports zero, so getItem and getView are not reached for a null
     * list.
     */
    private List<ApplyBorrowOrderAssetDetail> assetList;

    public ApplyOrderBorrowAssetDetailAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Stored by reference, with no null replacement and no list refresh; the caller decides when
     * to redraw.
     */
    public void setAssetList(List<ApplyBorrowOrderAssetDetail> assetList) {
        this.assetList = assetList;
    }

    public void setShowButton(boolean showButton) {
        isShowButton = showButton;
    }

    @Override
    public int getCount() {
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // position is final because the click listeners below capture it.
        final ApplyBorrowOrderAssetDetail assets = assetList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order_asset_borrow_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgPhoto.setTag(assets.getThumbnailPath());
        // The placeholder goes first, so a reused row does not show the previous asset's photo
        // until the new one arrives.
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgPhoto.getTag() != null && !TextUtils.isEmpty(assets.getThumbnailPath()) &&
                assets.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            // Paths containing http are absolute; any other path is appended to the fixed image
            // host, and an empty path leaves the placeholder in place.
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ?
                            assets.getThumbnailPath() :
                            "https://images.example" + assets.getThumbnailPath(),
                    holder.imgPhoto, MyApplication.displayImageOptions);
        }
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping with an empty picture path does nothing; otherwise ImageUtil opens the
                // full picture using the shared progress dialog.
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ?
                                    assets.getPicturePath() : "https://images.example" + assets.getPicturePath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getName());
        holder.tvAssetSN.setText(assets.getSn());
        holder.tvAssetSpace.setText(assets.getSpecs());
        holder.tvAssetType.setText(assets.getAssetType());
        holder.tvMeasureUnit.setText(assets.getMeasureUnit());
        holder.tvOwnCompany.setText(assets.getOwnCompanyName());
        holder.tvCurrentInCompany.setText(assets.getUseCompanyName());
        // The listener is set on every bind, so a recycled row reports its current position. The
        // callback field is read at click time, so a listener registered after binding still
        // receives the click.
        holder.btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onChooseAssetButtonOnClickListener != null) {
                    onChooseAssetButtonOnClickListener.onClick(position);
                }
            }
        });

        // The line and button are shown or hidden together, so a row never keeps one without the
        // other.
        if (isShowButton) {
            holder.line.setVisibility(View.VISIBLE);
            holder.btnChoose.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.btnChoose.setVisibility(View.GONE);
        }
        return convertView;
    }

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
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btnChoose)
        Button btnChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;

        /**
         * Fills all twelve annotated fields; a layout missing any of the ids makes binding fail
         * here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose choose button was tapped.
     */
    public interface OnChooseAssetButtonOnClickListener {
        void onClick(int position);
    }

    /**
     * Passing null disables the callback, since the button handler checks for null before calling
     * it.
     */
    public void setOnChooseAssetButtonOnClickListener(OnChooseAssetButtonOnClickListener onChooseAssetButtonOnClickListener) {
        this.onChooseAssetButtonOnClickListener = onChooseAssetButtonOnClickListener;
    }
}

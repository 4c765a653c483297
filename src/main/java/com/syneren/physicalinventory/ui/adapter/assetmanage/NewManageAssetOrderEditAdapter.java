/*
 * Shows a list of borrow-order asset details through an AdapterView adapter. It reuses row views
 * and keeps a holder of looked-up views in each row's tag. getView fills a row from the item at
 * its position: first a default picture, then the thumbnail, the text fields, and a choose box
 * whose clicks write back into the item. Tapping the thumbnail opens the full picture using one
 * progress dialog made in the constructor. The list is set by setAssetList and may be null, which
 * counts as empty.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;

import java.util.List;

public class NewManageAssetOrderEditAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyBorrowOrderAssetDetail> assetList;

    private MyProgressDialog progress;

    public NewManageAssetOrderEditAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setAssetList(List<ApplyBorrowOrderAssetDetail> assetList) {
        // Stores the reference only, so visible rows change only after the caller notifies the
        // adapter.
        this.assetList = assetList;
    }


    @Override
    public int getCount() {
        return assetList == null ? 0 : assetList.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so it needs a list to be set and a position below getCount.
        return assetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ApplyBorrowOrderAssetDetail assets = assetList.get(position);
        ViewHolder holder;
        // New rows are inflated and get a holder stored in their tag. Recycled rows reuse that
        // holder, so the tag must only ever hold a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_asset_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgPhoto.setTag(assets.getThumbnailPath());
        // The default picture goes in first. This keeps a recycled row from showing the previous
        // asset's image while the new one loads, or when there is none.
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // The tag was set to this path just above, so the test passes whenever the path is
        // non-empty. A null or empty path skips loading, and the default picture stays.
        if (holder.imgPhoto.getTag() != null && !TextUtils.isEmpty(assets.getThumbnailPath())
                && assets.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ? assets.getThumbnailPath() : "https://assetpictures.example" + assets.getThumbnailPath(), holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(assets.getThumbnailPath());
        }
        holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() : "https://assetpictures.example" + assets.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // The box is hidden, but its checked state is still synced from the item on every bind.
        holder.cbChoose.setVisibility(View.GONE);
        holder.cbChoose.setChecked(assets.isChoose());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    assets.setChoose(true);
                } else {
                    assets.setChoose(false);
                }
                // Redraws all rows so that every box re-reads its item's choose flag.
                notifyDataSetChanged();
            }
        });
        holder.tvAssetBarcode.setText(assets.getBarcode());
        holder.tvAssetName.setText(assets.getName());
        holder.tvAssetSpace.setText(assets.getSpecs());
        holder.tvAssetSN.setText(assets.getSn());
        holder.tvAssetUseCompany.setText(assets.getUseCompanyName());
        holder.tvAssetAddress.setText(assets.getAddress());
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        ViewHolder(View itemView) {
            // Fills the annotated fields from itemView and throws if the row lacks any of their
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }
}

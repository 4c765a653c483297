/*
 * Feeds a ListView with one row per stock item of an out-storage order, showing code, name,
 * quantity, unit price, amount, batch, remark and a thumbnail. setEntities replaces the backing
 * list, and getCount, getItem and getView then read it by position, with a null list counted as
 * empty. getView inflates a row only when no recycled view is offered and otherwise reuses the
 * ViewHolder kept in that view's tag. Tapping the thumbnail passes the item's picture path to
 * ImageUtil together with a progress dialog that is created once per adapter.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.util.ArrayList;
import java.util.List;

public class HcManageGoodOutStorageOrderDetailAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Built once from the activity in the constructor and shared by the thumbnail tap of every
     * row.
     */
    private MyProgressDialog progress;

    private List<StorageItem> entities = new ArrayList<>();
    /**
     * One flag per entity, each false, rebuilt by setEntities to match the current list size.
     */
    private List<Boolean> isShowList = new ArrayList<>();

    public HcManageGoodOutStorageOrderDetailAdapter(Activity context) {
        mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Keeps the caller's list itself, since plain assignment makes no copy, and does not notify
     * observers, so the list refreshes only when the caller asks for it.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        isShowList.clear();
        // A null list leaves the flags empty, and getCount then reports 0, so getView is not asked
        // for any row.
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                isShowList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list is set; with a list, a position outside it throws as List.get
        // does.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StorageItem item = entities.get(position);
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_out_order_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The ImageView's tag holds the path last loaded into it, so an image loads only when the
        // path changes: a row recycled from path A to path B reloads and retags to B, while a
        // rebind with A again skips the load.
        if (!item.getThumbnailPath().equals(holder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(item.getThumbnailPath(), holder.imgPhoto, MyApplication.displayImageOptions);
            holder.imgPhoto.setTag(item.getThumbnailPath());
        }
        // The listener is replaced on every bind, so a recycled row opens the picture of the item
        // it now shows, not of the item it was first built for.
        holder.imgPhoto.setOnClickListener(view -> ImageUtil.loadImage(item.getPicturePath(), progress, MyApplication.displayImageOptions, mContext));
        holder.tvItemCode.setText(item.getCode());
        holder.tvItemName.setText(item.getName());
        // String.valueOf turns the numeric values into text; for an object value that is null, the
        // row would show the word null.
        holder.tvOutStorageNum.setText(String.valueOf(item.getQuantity()));
        holder.tvOutStoragePrice.setText(String.valueOf(item.getUnitPrice()));
        holder.tvOutStorageMoney.setText(String.valueOf(item.getAmount()));
        holder.tvBatch.setText(item.getBatchNo());
        holder.tvRemark.setText(item.getRemark());
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife through its binding class, so a reused row
     * needs no new view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvOutStorageNum)
        TextView tvOutStorageNum;
        @BindView(R.id.tvOutStoragePrice)
        TextView tvOutStoragePrice;
        @BindView(R.id.tvOutStorageMoney)
        TextView tvOutStorageMoney;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

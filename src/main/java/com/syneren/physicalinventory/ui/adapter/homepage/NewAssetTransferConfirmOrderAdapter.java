/*
 * Lists transfer orders as compact rows showing the serial number and the number of assets. Rows
 * are numbered only when more than one order is present. setTransferAssets stores the list that
 * both getCount and getView read, and a null list yields no rows. Row views are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.TransferAssetOrder;

import java.util.List;

public class NewAssetTransferConfirmOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<TransferAssetOrder> transferAssets;

    public NewAssetTransferConfirmOrderAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setTransferAssets(List<TransferAssetOrder> transferAssets) {
        this.transferAssets = transferAssets;
    }

    @Override
    public int getCount() {
        // Treating null as zero lets the list be shown before data is set.
        return transferAssets == null ? 0 : transferAssets.size();
    }

    @Override
    public Object getItem(int position) {
        return transferAssets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        TransferAssetOrder transferAsset = transferAssets.get(position);
        // A new row is inflated and its holder attached only when no recycled view is offered.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_home_page_asset_transfer_order_detail, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // A single order gets no row number. With several orders, position 0 shows "01" and
        // position 11 shows "12", and from the hundredth row on the number simply grows past two
        // digits.
        if (getCount() > 1) {
            viewHolder.tvTransferOrderRow.setVisibility(View.VISIBLE);
            // two-digit row number, zero-padded below 10
            viewHolder.tvTransferOrderRow.setText(position + 1 < 10 ? "0" + (position+1) : String.valueOf(position+1));
        } else {
            viewHolder.tvTransferOrderRow.setVisibility(View.GONE);
        }
        viewHolder.tvAssetTransferNo.setText(transferAsset.getSerialNo());
        // The count is the size of the order's asset list.
        viewHolder.tvHomePageAssetTransferCount.setText(String.valueOf(transferAsset.getAssets().size()));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvTransferOrderRow)
        TextView tvTransferOrderRow;
        @BindView(R.id.tvAssetTransferNo)
        TextView tvAssetTransferNo;
        @BindView(R.id.tvHomePageAssetTransferCount)
        TextView tvHomePageAssetTransferCount;

        /**
         * ButterKnife.bind fills the annotated fields from the given row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

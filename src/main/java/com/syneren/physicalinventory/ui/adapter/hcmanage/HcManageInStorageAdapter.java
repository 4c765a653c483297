/*
 * Supplies rows for a list of InStorage records through the BaseAdapter contract used by views
 * such as ListView. getView reuses a passed-in row where possible and finds its views through a
 * ViewHolder kept in the row's tag. It then writes the record's serial number, warehouse, dates,
 * vendor, creator and remark into the row. Two tags are switched on or off per record: a
 * signature-state tag colored by status, and an order-state tag shown only for reversal in-storage
 * orders. setStorages replaces the whole list, which getCount, getItem and getView then read.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.InStorage;
import com.syneren.physicalinventory.model.state.HcState;

import java.util.ArrayList;
import java.util.List;

public class HcManageInStorageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 before setStorages is called.
     */
    private List<InStorage> storages = new ArrayList<>();

    public HcManageInStorageAdapter(Context context) {
        this.mContext = context;
    }

    public void setStorages(List<InStorage> storages) {
        this.storages = storages;
    }

    @Override
    public int getCount() {
        return storages.size();
    }

    @Override
    public Object getItem(int i) {
        return storages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final InStorage storage = storages.get(i);
        ViewHolder viewHolder;
        // A null view means there is no row to reuse, so the layout is inflated and its new holder
        // stored as the tag. Otherwise the holder from that earlier inflation is read back, which
        // skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_in_storage, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvHcInStorageOrderNo.setText(storage.getSerialNo());
        viewHolder.tvHcInStorageWarehouse.setText(storage.getWarehouseName());
        // The stored time is multiplied by 1000L, so a value of 60 becomes 60000 before it is
        // formatted as "yyyy-MM-dd". The long literal makes the multiplication run in long
        // arithmetic.
        viewHolder.tvHcInStorageDate.setText(DateFormatUtil.longToString(storage.getHandleTime() * 1000L, "yyyy-MM-dd"));
        // TextUtils.isEmpty is true for both null and "", so either case shows the default_content
        // string instead of a blank field.
        viewHolder.tvProviderName.setText(TextUtils.isEmpty(storage.getVendor()) ? mContext.getString(R.string.default_content) : storage.getVendor());
        viewHolder.tvOrderMaker.setText(storage.getCreatedByName());
        viewHolder.tvOrderMakeDate.setText(DateFormatUtil.longToString(storage.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvHcInStorageRemark.setText(TextUtils.isEmpty(storage.getRemark()) ? mContext.getString(R.string.default_content) : storage.getRemark());

        // A null status hides the tag. Any other status makes it visible again, which matters when
        // a reused row was hidden for an earlier record.
        if (storage.getSignatureStatus() == null) {
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        } else {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);
            // 0 = pending, 1 = signed, 2 = rejected
            switch (String.valueOf(storage.getSignatureStatus())) {
                case "0":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.pending));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                    break;
                case "1":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.signatured));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    break;
                case "2":
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.repulse));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    break;
            }
        }

        // Only REVERSAL_STORAGE_TYPE shows the order-state tag. The else branch hides it so a
        // reused row does not keep it.
        if (storage.getInType() == HcState.HcInStorageState.REVERSAL_STORAGE_TYPE) {
            viewHolder.tvOrderState.setVisibility(View.VISIBLE);
            viewHolder.tvOrderState.setText(mContext.getString(R.string.reversal_order));
            viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
        } else {
            viewHolder.tvOrderState.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Plain holder stored in the row's tag. ButterKnife.bind fills its fields through
     * HcManageInStorageAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tvHcInStorageOrderNo)
        TextView tvHcInStorageOrderNo;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvProviderName)
        TextView tvProviderName;
        @BindView(R.id.tvHcInStorageWarehouse)
        TextView tvHcInStorageWarehouse;
        @BindView(R.id.tvHcInStorageDate)
        TextView tvHcInStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvHcInStorageRemark)
        TextView tvHcInStorageRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

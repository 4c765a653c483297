/*
 * Supplies rows for a ListView-style widget, one per Transfer in a list set from outside. Each row
 * shows the serial number, a colored status label, the out and in operators, both warehouses and
 * both dates. getView reuses a recycled row when given one and takes its ViewHolder from the view
 * tag. Otherwise it inflates the row layout and stores a new holder in the tag. setList must be
 * called before the widget asks for a count, and setting a list does not by itself refresh the
 * widget.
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
import com.syneren.physicalinventory.model.consumable.Transfer;
import com.syneren.physicalinventory.model.state.HcState;

import java.util.List;

public class HcManageTransferAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Backing list, kept by reference from setList. The count, the items and the positions all
     * come from it.
     */
    private List<Transfer> list;

    public HcManageTransferAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Transfer> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setList has not been called yet.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than the Transfer itself.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view;
        Transfer transfer = list.get(i);
        ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so only a fresh row is inflated
        // and bound.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_transfer, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvTransferOrderNumber.setText(transfer.getSerialNo());
        // A status that matches neither constant leaves the label text empty.
        String txt="";
        if (transfer.getTransferStatus() == HcState.HcTransferState.UN_COMPLETE_TYPE) txt=mContext.getString(R.string.un_complete);
        else if(transfer.getTransferStatus() == HcState.HcTransferState.COMPLETED_TYPE) txt=mContext.getString(R.string.completed);
        viewHolder.tvHcTransferState.setText(txt);
        // Colors are set on every bind because a recycled row keeps the previous item's colors.
        // For any other status only the background is cleared, so the text color from an earlier
        // row remains.
        if (transfer.getTransferStatus() == HcState.HcTransferState.UN_COMPLETE_TYPE) {
            viewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
            viewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
        } else if (transfer.getTransferStatus() == HcState.HcTransferState.COMPLETED_TYPE) {
            viewHolder.tvHcTransferState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
            viewHolder.tvHcTransferState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
        } else {
            viewHolder.tvHcTransferState.setBackground(null);
        }
        viewHolder.tvTransferOuter.setText(transfer.getOutOperUserName());
        viewHolder.tvTransferOutWarehouse.setText(transfer.getOutWarehouseName());
        viewHolder.tvTransferInWarehouse.setText(transfer.getInWarehouseName());
        // The out time is multiplied by 1000 to get milliseconds and is formatted as
        // year-month-day. For example, 86400 becomes 86,400,000 ms, one day after the epoch.
        viewHolder.tvTransferOutDate.setText(DateFormatUtil.longToString(transfer.getOutBusinessTime() *1000L, "yyyy-MM-dd"));
        // A null or empty in-operator name shows the default content string.
        viewHolder.tvTransferInConfirmer.setText(TextUtils.isEmpty(transfer.getInOperUserName())?
                mContext.getString(R.string.default_content) :transfer.getInOperUserName());
        // A null in time shows the default content string instead of a date. Otherwise the in time
        // is scaled by 1000 the same way as the out time.
        viewHolder.tvTransferInConfirmDate.setText(transfer.getInBusinessTime() == null?
                mContext.getString(R.string.default_content) : DateFormatUtil.longToString(transfer.getInBusinessTime().longValue() *1000L, "yyyy-MM-dd"));


        return view;
    }

    /**
     * Caches the row's views so getView does no repeated lookups. The fields are filled by
     * ButterKnife.bind.
     */
    static class ViewHolder {

        @BindView(R.id.tvHcTransferState)
        TextView tvHcTransferState;
        @BindView(R.id.tvTransferOrderNumber)
        TextView tvTransferOrderNumber;
        @BindView(R.id.tvTransferOuter)
        TextView tvTransferOuter;
        @BindView(R.id.tvTransferOutWarehouse)
        TextView tvTransferOutWarehouse;
        @BindView(R.id.tvTransferInWarehouse)
        TextView tvTransferInWarehouse;
        @BindView(R.id.tvTransferOutDate)
        TextView tvTransferOutDate;
        @BindView(R.id.tvTransferInConfirmDate)
        TextView tvTransferInConfirmDate;
        @BindView(R.id.tvTransferInConfirmer)
        TextView tvTransferInConfirmer;

        ViewHolder(View view) {
            // Fills the annotated fields through the matching ViewBinding class, which fails if
            // any id is missing from the row layout.
            ButterKnife.bind(this,view);
        }
    }
}

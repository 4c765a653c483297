/*
 * Feeds a ListView-style widget with surplus inbound storage records (InStorage) through
 * BaseAdapter. getView reuses row views via their tag, fills in the serial number, warehouse,
 * dates, creator and remark, and styles a signature-status label. The caller supplies data with
 * setList; nothing here refreshes the widget.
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

import java.util.List;

public class HcManageSurplusInStorageAdapter extends BaseAdapter {

    private Context mContext;
    private List<InStorage> list;

    public HcManageSurplusInStorageAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<InStorage> data) {
        list = data;
    }

    /**
     * Dereferences list directly, so setList must be called before the widget asks for a count; an
     * empty list gives zero rows.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The row id is just its position, so ids are not stable when items move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rebuilds every view on each call, so a recycled row keeps no stale text except where a
     * branch below leaves a value untouched.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final InStorage item = list.get(position);
        ViewHolder holder;

        // New rows are inflated once and their holder is stored as the tag; later calls reuse it
        // and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_surplus_storage, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Works only because every row this adapter creates carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvStorageOrderNumber.setText(item.getSerialNo());
        holder.tvStorageWarehouse.setText(item.getWarehouseName());
        // The stored times are multiplied by 1000 before formatting, so they are handled as
        // seconds; for example 86400 becomes 86400000. The 1000L literal makes the product a long.
        holder.tvStorageDate.setText(DateFormatUtil.longToString(item.getHandleTime() * 1000L, "yyyy-MM-dd"));
        holder.tvOrderMaker.setText(item.getCreatedByName());
        holder.tvOrderMakeDate.setText(DateFormatUtil.longToString(item.getCreatedTime() * 1000L, "yyyy-MM-dd"));
        // A null or empty remark is replaced by the default_content string.
        holder.tvStorageComment.setText(
                TextUtils.isEmpty(item.getRemark()) ? mContext.getString(R.string.default_content) : item.getRemark()
        );
        // A null status hides the label; any non-null value is turned into its string form with
        // String.valueOf before matching, so a value of 1 becomes "1".
        if (item.getSignatureStatus() != null) {
            holder.tvHcSignatureState.setVisibility(View.VISIBLE);
            String targetResult = String.valueOf(item.getSignatureStatus());
            // Only "0", "1" and "2" are styled; any other value leaves the label's text and
            // colours as set by this view's previous use.
            switch (targetResult) {
                case "0":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.pending));
                    holder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color)
                    );
                    holder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color)
                    );
                    break;
                case "1":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.signatured));
                    holder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color)
                    );
                    holder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color)
                    );
                    break;
                case "2":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.repulse));
                    holder.tvHcSignatureState.setBackgroundColor(
                            ContextCompat.getColor(mContext, R.color.warning_tab_bg_color)
                    );
                    holder.tvHcSignatureState.setTextColor(
                            ContextCompat.getColor(mContext, R.color.warning_tab_text_color)
                    );
                    break;
            }
        } else {
            holder.tvHcSignatureState.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Plain holder kept in the row's tag; ButterKnife fills its fields through the generated
     * _ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvStorageOrderNumber)
        TextView tvStorageOrderNumber;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvStorageWarehouse)
        TextView tvStorageWarehouse;
        @BindView(R.id.tvStorageDate)
        TextView tvStorageDate;
        @BindView(R.id.tvStorageComment)
        TextView tvStorageComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists loss out-storage orders for a ListView-style widget and reuses row views through a holder
 * stored in each view's tag. getView fills one row from the OutStorage at that position. A string
 * status code picks the signature tag's text and colours. Item ids are plain positions.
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

import com.fenrofen.baseutils.StringUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.OutStorage;

import java.util.List;

public class HcManageLossOutStorageAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView all read this directly, so setList must supply a list before
     * the adapter is used.
     */
    private List<OutStorage> list;
    private Context mContext;

    public HcManageLossOutStorageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the reference as given and does not notify the adapter of the change.
     */
    public void setList(List<OutStorage> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an id follows the slot rather than the order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        OutStorage inventory = list.get(position);
        // The first use of a row inflates the layout and saves its holder as the tag. Reused views
        // take the holder from the tag and skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_loss_out_storage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvOutStorageOrderNumber.setText(inventory.getOutStorageID());
        viewHolder.tvOutStorageWarehouse.setText(inventory.getRepertoryName());
        // Business and creation times are shown exactly as the model returns them; nothing is
        // formatted here.
        viewHolder.tvOutStorageDate.setText(inventory.getBusinessTime());
        viewHolder.tvOrderMaker.setText(inventory.getCreateUser());
        viewHolder.tvOrderMakeDate.setText(inventory.getCreateTime());
        // A null or empty remark is replaced by the default_content placeholder.
        viewHolder.tvOutStorageComment.setText(TextUtils.isEmpty(inventory.getRemark()) ? mContext.getString(R.string.default_content) : inventory.getRemark());

        // A null or empty status hides the tag; otherwise the status decides the tag's text,
        // background and text colour.
        if (!StringUtils.isEmpty(inventory.getSignatureStatus())) {
            viewHolder.tvHcSignatureState.setVisibility(View.VISIBLE);

            // Only codes "0", "1" and "2" restyle the tag. Any other value leaves it visible with
            // the text and colours it already had, which for a reused view come from an earlier
            // row.
            switch (inventory.getSignatureStatus()) {
                case "0":
                    /*待签批*/
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.pending));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));

                    break;
                case "1":
                    /*已签批*/
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.signatured));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));

                    break;
                case "2":
                    /*已驳回*/
                    viewHolder.tvHcSignatureState.setText(mContext.getString(R.string.repulse));
                    viewHolder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    viewHolder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));

                    break;
            }
        } else {
            viewHolder.tvHcSignatureState.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * This holder does not extend a RecyclerView holder. ButterKnife.bind fills its fields from
     * the row view passed in, once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Supplies the rows of an adapter-backed list that shows consumable out-storage and return-storage
 * orders. The caller hands in the data with setList. getView then inflates a row, or reuses the
 * recycled one, and fills its text fields from the order at that position. It also styles a
 * signature-status tag from a string code. Finally it shows an order-type label only for
 * return-type orders. Because the row views are reused, every optional view has its visibility set
 * on each call.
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
import com.syneren.physicalinventory.model.state.HcState;

import java.util.List;

public class HcManageOutAndReturnStorageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be set before the adapter is queried, because getCount, getItem and getView use it
     * without a null check.
     */
    private List<OutStorage> list;

    public HcManageOutAndReturnStorageAdapter(Context context) {
        mContext = context;
    }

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
        // The id is just the position, so ids follow list order rather than identifying an order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        OutStorage outStorage = list.get(position);

        // A new row view is inflated once and its holder is kept in the view's tag. A recycled
        // view returns that holder, so the views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_out_and_return_storage_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvOutStorageOrderNumber.setText(outStorage.getOutStorageID());
        holder.tvOutStorageWarehouse.setText(outStorage.getRepertoryName());
        holder.tvOutStorageDate.setText(outStorage.getBusinessTime());

        holder.tvUseCompany.setText(outStorage.getCompanyName());
        holder.tvUseDep.setText(outStorage.getDepartmentName());
        holder.tvUser.setText(outStorage.getUseMan());

        holder.tvOrderMaker.setText(outStorage.getCreateUser());
        holder.tvOrderMakeDate.setText(outStorage.getCreateTime());
        holder.tvOutStorageComment.setText(TextUtils.isEmpty(outStorage.getRemark()) ? mContext.getString(R.string.default_content) : outStorage.getRemark());

        // With no status text, the tag is hidden; with any text, it is shown and then styled by
        // the switch.
        if (!StringUtils.isEmpty(outStorage.getSignatureStatus())) {
            holder.tvHcSignatureState.setVisibility(View.VISIBLE);
            // Only "0", "1" and "2" set text and colors. Any other non-empty code leaves the tag
            // visible with whatever text and colors the reused view last had.
            switch (outStorage.getSignatureStatus()) {
                case "0":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.pending));
                    holder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    holder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                    break;
                case "1":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.signatured));
                    holder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    holder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    break;
                case "2":
                    holder.tvHcSignatureState.setText(mContext.getString(R.string.repulse));
                    holder.tvHcSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    holder.tvHcSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    break;
            }
        } else {
            holder.tvHcSignatureState.setVisibility(View.GONE);
        }

        // Rows whose out type equals RETURN_STORAGE_TYPE show the label from getOutTypeTxt in a
        // fixed color. All other rows hide it, which also clears a label left from a recycled row.
        if (outStorage.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
            holder.tvOrderState.setVisibility(View.VISIBLE);
            holder.tvOrderState.setText(outStorage.getOutTypeTxt());
            holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
        } else {
            holder.tvOrderState.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * A plain object rather than a RecyclerView holder: it lives in the row view's tag, and
     * ButterKnife fills its fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

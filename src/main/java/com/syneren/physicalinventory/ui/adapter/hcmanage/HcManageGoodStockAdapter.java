/*
 * List adapter that shows current stock per goods item, one Immediate per row. Two flags control
 * whether each row shows an in-storage button, an out-storage button, both or neither. Two
 * optional listeners receive the row position when a button is tapped. The setters only store
 * values and do not call notifyDataSetChanged, so the caller must refresh the list after changing
 * them.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Immediate;

import java.util.List;

public class HcManageGoodStockAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null until setImmediates is called; getCount reports 0 while it is null.
     */
    private List<Immediate> immediates;
    /**
     * The in-storage and out-storage flags apply to every row alike and both default to false,
     * which hides both buttons.
     */
    private boolean isShowInStorage;
    private boolean isShowOutStorage;
    /**
     * Either listener may be left unset; a tap on its button then does nothing.
     */
    private OnItemClickListener onItemInStorageListener;
    private OnItemClickListener onItemOutStorageListener;

    public HcManageGoodStockAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setImmediates(List<Immediate> immediates) {
        this.immediates = immediates;
    }

    public void setShowInStorage(boolean showInStorage) {
        isShowInStorage = showInStorage;
    }

    public void setShowOutStorage(boolean showOutStorage) {
        isShowOutStorage = showOutStorage;
    }

    @Override
    public int getCount() {
        return immediates == null ? 0 : immediates.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for a null list, so it assumes setImmediates has
        // been called with a list.
        return immediates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are recycled through the holder kept in the view tag, in the same way as the other
        // adapters here.
        final Immediate immediate = immediates.get(position);
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_stock, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder.tvItemCode.setText(immediate.getCode());
        viewHolder.tvItemName.setText(immediate.getName());
        viewHolder.tvResidueQuantity.setText(String.valueOf(immediate.getStockQuantity()));
        viewHolder.tvHcSpace.setText(immediate.getSpecification());
        viewHolder.tvHcUnit.setText(immediate.getMeasureUnit());
        viewHolder.tvWarehouse.setText(immediate.getWarehouseName());
        viewHolder.tvHcMoney.setText(String.valueOf(immediate.getStockAmount()));
        // Uses a full-width tilde; limits of 5 and 20 show as "5～20".
        viewHolder.tvHcSafelySection.setText(immediate.getSafeStockLowerLimit() + "～" + immediate.getSafeStockUpperLimit());

        // The top divider is visible whenever at least one button is shown and hidden only when
        // both flags are false. For example, in=true and out=false shows lineTop and the in button
        // and hides the out button. Every branch sets all three views, so a recycled row never
        // keeps the previous state.
        if (isShowInStorage && isShowOutStorage) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.VISIBLE);
            viewHolder.btnHcOutStorage.setVisibility(View.VISIBLE);
        } else if (isShowInStorage && !isShowOutStorage) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.VISIBLE);
            viewHolder.btnHcOutStorage.setVisibility(View.GONE);
        } else if (!isShowInStorage && isShowOutStorage) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.GONE);
            viewHolder.btnHcOutStorage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineTop.setVisibility(View.GONE);
            viewHolder.btnHcInStorage.setVisibility(View.GONE);
            viewHolder.btnHcOutStorage.setVisibility(View.GONE);
        }
        // The lambdas capture the position of this bind and are replaced on every bind, so a
        // recycled row reports its current index. The listener field is read when the tap happens,
        // so a listener set after binding still receives it.
        viewHolder.btnHcInStorage.setOnClickListener(v -> {
            if (onItemInStorageListener != null) {
                onItemInStorageListener.onClick(position);
            }
        });
        viewHolder.btnHcOutStorage.setOnClickListener(v -> {
            if (onItemOutStorageListener != null) {
                onItemOutStorageListener.onClick(position);
            }
        });
        return view;
    }

    public void setOnItemInStorageListener(OnItemClickListener onItemInStorageListener) {
        this.onItemInStorageListener = onItemInStorageListener;
    }

    public void setOnItemOutStorageListener(OnItemClickListener onItemOutStorageListener) {
        this.onItemOutStorageListener = onItemOutStorageListener;
    }

    static class ViewHolder {
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvResidueQuantity)
        TextView tvResidueQuantity;
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvHcSpace)
        TextView tvHcSpace;
        @BindView(R.id.tvHcUnit)
        TextView tvHcUnit;
        @BindView(R.id.tvWarehouse)
        TextView tvWarehouse;
        @BindView(R.id.tvHcMoney)
        TextView tvHcMoney;
        @BindView(R.id.tvHcSafelySection)
        TextView tvHcSafelySection;
        @BindView(R.id.lineTop)
        View lineTop;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btnHcInStorage)
        LinearLayout btnHcInStorage;
        @BindView(R.id.btnHcOutStorage)
        LinearLayout btnHcOutStorage;
        @BindView(R.id.layoutButtom)
        LinearLayout layoutButtom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for row buttons; it receives only the adapter position, and the caller looks up the
     * Immediate itself.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

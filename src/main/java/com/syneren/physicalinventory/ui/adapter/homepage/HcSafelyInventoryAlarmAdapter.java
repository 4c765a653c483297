/*
 * Supplies list rows for stock items, each showing name, stock quantity, code, specification,
 * unit, warehouse, stock amount and a lower~upper safe stock range. Callers set the item list, the
 * batch flag and the menu index, and getView reads all three each time it binds a row. Batch mode
 * hides the bottom button bar, and a negative menu index hides the in-storage button. The row's
 * two buttons pass the row position to listeners set by the caller, and row views are recycled
 * through a holder stored as the view tag.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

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

public class HcSafelyInventoryAlarmAdapter extends BaseAdapter {

    private List<Immediate> hcSafeAlarmList;
    /**
     * Starts at -1, which hides the in-storage button and its top divider until a caller sets an
     * index of zero or more.
     */
    private int menuIndex = -1;
    /**
     * When true, getView hides the bottom button bar and its divider on every row.
     */
    private boolean isBatchHand;
    private OnItemClickListener onItemInStorageListener;
    private OnItemClickListener onItemNoRemindListener;
    private Context mContext;

    public HcSafelyInventoryAlarmAdapter(Context context) {
        mContext = context;
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    /**
     * Keeps the given reference, so rows change only once the adapter is redrawn.
     */
    public void setHcSafeAlarmList(List<Immediate> list) {
        this.hcSafeAlarmList = list;
    }

    public void setBatchHand(boolean batchHand) {
        isBatchHand = batchHand;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setHcSafeAlarmList is
        // called.
        return hcSafeAlarmList == null ? 0 : hcSafeAlarmList.size();
    }

    @Override
    public Object getItem(int position) {
        return hcSafeAlarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows its slot, not its item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Immediate immediate = hcSafeAlarmList.get(position);

        // A new row is inflated and its holder stored as the tag; a recycled row reuses that tag,
        // so view lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_safely_inventory_alarm,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row may still carry the state from its
        // previous use.
        if (isBatchHand) {
            holder.layoutButtom.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.layoutButtom.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        }

        holder.tvItemName.setText(immediate.getName());
        holder.tvResidueQuantity.setText(String.valueOf(immediate.getStockQuantity()));
        holder.tvItemCode.setText(immediate.getCode());
        holder.tvHcSpace.setText(immediate.getSpecification());
        holder.tvHcUnit.setText(immediate.getMeasureUnit());
        holder.tvWarehouse.setText(immediate.getWarehouseName());
        holder.tvHcMoney.setText(String.valueOf(immediate.getStockAmount()));
        // Shows the range as lower~upper; limits 10 and 50 give "10~50".
        holder.tvHcSafelySection.setText(immediate.getSafeStockLowerLimit() + "~" + immediate.getSafeStockUpperLimit());


        // Listeners are replaced on each bind so a recycled row reports its current position; the
        // null check makes taps do nothing until a listener is set.
        holder.btnHcInStorage.setOnClickListener(v -> {
            if (onItemInStorageListener != null) {
                onItemInStorageListener.onItemClick(position);
            }
        });

        holder.btnNoRemind.setOnClickListener(v -> {
            if (onItemNoRemindListener != null) {
                onItemNoRemindListener.onItemClick(position);
            }
        });

        // Any index of zero or more shows the in-storage button; the value itself is not used
        // here.
        if (menuIndex >= 0) {
            holder.btnHcInStorage.setVisibility(View.VISIBLE);
            holder.lineTop.setVisibility(View.VISIBLE);
        } else {
            holder.btnHcInStorage.setVisibility(View.GONE);
            holder.lineTop.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Caches a row's child views, filled from the annotated ids when it is constructed.
     */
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
        @BindView(R.id.line)
        View line;
        @BindView(R.id.lineTop)
        View lineTop;
        @BindView(R.id.btnHcInStorage)
        LinearLayout btnHcInStorage;
        @BindView(R.id.btnNoRemind)
        LinearLayout btnNoRemind;
        @BindView(R.id.layoutButtom)
        LinearLayout layoutButtom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemInStorageListener(OnItemClickListener onItemInStorageListener) {
        this.onItemInStorageListener = onItemInStorageListener;
    }

    public void setOnItemNoRemindListener(OnItemClickListener onItemNoRemindListener) {
        this.onItemNoRemindListener = onItemNoRemindListener;
    }
}

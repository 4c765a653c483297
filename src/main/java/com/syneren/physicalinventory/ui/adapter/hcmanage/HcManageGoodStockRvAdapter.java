/*
 * Shows a list of Immediate stock records in a RecyclerView, with one inflated
 * item_hc_manage_good_stock row per record. The caller supplies the list, two listeners and two
 * flags through setters. onBindViewHolder copies each record's fields into its row and uses the
 * flags to decide which of the in-storage and out-storage buttons appear. Each button tap goes to
 * the listener set for that button, along with the row position, and tapping the item name opens a
 * detail dialog for the record's code. The setters only store values, so rows already bound change
 * only when they are bound again, for example after notifyDataSetChanged.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.List;

public class HcManageGoodStockRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClickListener onItemInStorageListener, onItemOutStorageListener;
    /**
     * Backing list. It stays null until setImmediates is called, and getItemCount counts null as
     * zero rows.
     */
    private List<Immediate> immediates;
    /**
     * Read on every bind; together the two flags pick one of four button layouts.
     */
    private boolean isShowInStorage, isShowOutStorage;

    public HcManageGoodStockRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setImmediates(List<Immediate> immediates) {
        this.immediates = immediates;
    }

    public void setOnItemInStorageListener(OnItemClickListener listener) {
        this.onItemInStorageListener = listener;
    }

    public void setOnItemOutStorageListener(OnItemClickListener listener) {
        this.onItemOutStorageListener = listener;
    }

    public void setShowInStorage(boolean isShowInStorage) {
        this.isShowInStorage = isShowInStorage;
    }

    public void setShowOutStorage(boolean isShowOutStorage) {
        this.isShowOutStorage = isShowOutStorage;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params, with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_stock, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // i comes from RecyclerView and is below getItemCount, so it indexes the list directly.
        final Immediate immediate = immediates.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvItemCode.setText(immediate.getCode());
        viewHolder.tvItemName.setText(immediate.getName());
        viewHolder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the record's code is handed to the dialog, along with the adapter's
                // context.
                DialogHcGoodDetail.checkHcGoodDetail(mContext,immediate.getCode());
            }
        });
        // String.valueOf turns the stock quantity into text before it is shown.
        viewHolder.tvResidueQuantity.setText(String.valueOf(immediate.getStockQuantity()));
        viewHolder.tvHcSpace.setText(immediate.getSpecification());
        viewHolder.tvHcUnit.setText(immediate.getMeasureUnit());
        viewHolder.tvWarehouse.setText(immediate.getWarehouseName());
        viewHolder.tvHcMoney.setText(String.valueOf(immediate.getStockAmount()));
        // Shown as the lower limit, a "～" sign, then the upper limit, so limits 10 and 50 read
        // "10～50".
        viewHolder.tvHcSafelySection.setText(immediate.getSafeStockLowerLimit() + "～" + immediate.getSafeStockUpperLimit());

        // Every branch sets all three views because rows are reused, and a state left over from
        // another record would otherwise stay. lineTop shows whenever at least one button shows.
        // For example, in true and out false makes lineTop and the in button visible and hides the
        // out button, while both false hides all three.
        if (isShowInStorage && isShowOutStorage) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.VISIBLE);
            viewHolder.btnHcOutStorage.setVisibility(View.VISIBLE);
        } else if (isShowInStorage && (!isShowOutStorage)) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.VISIBLE);
            viewHolder.btnHcOutStorage.setVisibility(View.GONE);
        } else if ((!isShowInStorage) && isShowOutStorage) {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.btnHcInStorage.setVisibility(View.GONE);
            viewHolder.btnHcOutStorage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lineTop.setVisibility(View.GONE);
            viewHolder.btnHcInStorage.setVisibility(View.GONE);
            viewHolder.btnHcOutStorage.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so the captured position matches the record now in
        // this row. A null listener makes the tap do nothing.
        viewHolder.btnHcInStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemInStorageListener != null) {
                    onItemInStorageListener.onClick(i);
                }
            }
        });
        viewHolder.btnHcOutStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemOutStorageListener != null) {
                    onItemOutStorageListener.onClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero, so RecyclerView can lay out before any data is set.
        return immediates == null ? 0 : immediates.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        AppCompatTextView tvItemName;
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
        @BindView(R.id.btnHcInStorage)
        LinearLayout btnHcInStorage;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btnHcOutStorage)
        LinearLayout btnHcOutStorage;
        @BindView(R.id.layoutButtom)
        LinearLayout layoutButtom;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position captured when the tapped row was last bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

/*
 * Feeds a RecyclerView with one row per stock item of an out-storage order, using the same row
 * layout and fields as the ListView adapter of the same name without the Rv suffix. setEntities
 * replaces the list, and getItemCount reports it, counting a null list as empty.
 * onCreateViewHolder inflates a row and binds its views through ButterKnife, while
 * onBindViewHolder fills it for a position and sets its two tap actions. Those actions open a
 * goods detail dialog by item code and a read-only CustomFieldActivity with the item's stored
 * field data. setRepertoryName provides the warehouse text shown when an item has none.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives the base holder type and
 * has to cast it.
 */
public class HcManageGoodOutStorageOrderOtherDetailRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Fallback warehouse text for rows whose own warehouse name is null or empty; it is null until
     * set, and rows already bound keep their old text.
     */
    private String repertoryName;

    private List<StorageItem> entities = new ArrayList<>();
    private List<Boolean> isShowList = new ArrayList<>();

    public HcManageGoodOutStorageOrderOtherDetailRvAdapter(Context context) {
        mContext = context;
    }

    public void setRepertoryName(String repertoryName) {
        this.repertoryName = repertoryName;
    }

    /**
     * Stores the caller's list itself and resets the flags to one false per entity; it does not
     * notify the RecyclerView, so rows change only after the caller signals a data change.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        isShowList.clear();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                isShowList.add(false);
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout; the holder binds its views once
     * here, and later binds reuse them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_out_order_other_detail, parent, false);
        return new HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder(view);
    }

    /**
     * Called for each position the RecyclerView shows; a recycled holder keeps its old text until
     * these setters overwrite it, so every field is set on each bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StorageItem entity = entities.get(position);
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder viewHolder = (HcManageGoodOutStorageOrderOtherDetailRvAdapter.ViewHolder) holder;
        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        // Listeners are replaced on every bind, so a recycled holder acts on the entity now at
        // this position.
        viewHolder.tvItemName.setOnClickListener(view -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        viewHolder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));
        viewHolder.tvHcItemSpace.setText(entity.getSpecification());
        viewHolder.tvMeasureUnit.setText(entity.getMeasureUnit());
        // An item's warehouse name that is null or empty falls back to repertoryName; for example,
        // an empty name with repertoryName "Main" shows Main.
        viewHolder.tvWarehouseName.setText(!TextUtils.isEmpty(entity.getWarehouseName()) ? entity.getWarehouseName() : repertoryName);
        // The limits are joined with a tilde, so 10 and 50 show as 10~50.
        viewHolder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit() + "~" + entity.getSafeStockUpperLimit());
        // Price and amount are unboxed with floatValue, passed through
        // DateFormatUtil.parseDecimalFloat, and the result is turned into text.
        viewHolder.tvItemPrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getUnitPrice().floatValue())));
        viewHolder.tvMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getAmount().floatValue())));
        viewHolder.tvItemBatch.setText(entity.getBatchNo());
        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the read-only custom-field screen with the fixed form id string and
                // this item's stored data JSON; the Context must be able to start activities.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot and not the item held in it.
        return position;
    }

    /**
     * Holds the twelve row views, filled by ButterKnife in the constructor after super registers
     * the row view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        AppCompatTextView tvItemName;
        @BindView(R.id.tvItemQuantity)
        TextView tvItemQuantity;
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvHcItemSpace)
        TextView tvHcItemSpace;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvWarehouseName)
        TextView tvWarehouseName;
        @BindView(R.id.tvItemPrice)
        TextView tvItemPrice;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvItemBatch)
        TextView tvItemBatch;
        @BindView(R.id.layoutBatch)
        LinearLayout layoutBatch;
        @BindView(R.id.tvHcSafelySection)
        TextView tvHcSafelySection;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

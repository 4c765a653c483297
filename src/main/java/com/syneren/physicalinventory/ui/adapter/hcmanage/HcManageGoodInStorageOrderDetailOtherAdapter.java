/*
 * Read-only list adapter that shows the detail lines of a goods in-storage order, one StorageItem
 * per row. getView reuses rows through a tagged ViewHolder and fills code, name, quantity,
 * specification, unit, warehouse, safe-stock range, price, amount and batch. When an item has no
 * warehouse name of its own, the name set through setWarehouseName is shown instead. Tapping the
 * name opens the goods detail dialog, and tapping the other-fields area opens the item's custom
 * fields read-only.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseAdapter for list-style views, so row recycling is done by hand through the view tag.
 */
public class HcManageGoodInStorageOrderDetailOtherAdapter extends BaseAdapter {

    private Context mContext;
    private List<StorageItem> entities = new ArrayList<>();
    /**
     * Rebuilt by setEntities with one false entry per item, so it always has the same length as
     * the current list.
     */
    private List<Boolean> isShowList=new ArrayList<>();
    /**
     * Defaults to an empty string, so a row with no warehouse of its own shows blank until
     * setWarehouseName is called.
     */
    private String warehouseName="";


    public HcManageGoodInStorageOrderDetailOtherAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * Stores the caller's list by reference and does not notify the view, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        isShowList.clear();
        // A null list leaves the flags empty, which matches getCount returning 0.
        if (entities!=null){
            for (int i=0;i<entities.size();i++){
                isShowList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the list is null; an out-of-range index still throws from the
        // list.
        return entities == null ? null : entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Assumes the list is non-null, which holds because getCount returns 0 for a null list and
        // the view then asks for no rows.
        StorageItem entity = entities.get(i);
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag, so the views are looked up only once.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_order_other_detail, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        // The listener is replaced on every call so that it captures this position's entity, not
        // the one from a previous use of the row.
        viewHolder.tvItemName.setOnClickListener(v -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        viewHolder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));
        viewHolder.tvHcItemSpace.setText(entity.getSpecification());
        viewHolder.tvMeasureUnit.setText(entity.getMeasureUnit());
        // Prefers the item's own warehouse name and falls back to the adapter-wide name when it is
        // null or empty.
        viewHolder.tvWarehouseName.setText(!TextUtils.isEmpty(entity.getWarehouseName())?entity.getWarehouseName():warehouseName);
        // Shows the safe-stock limits as "lower~upper", for example 10 and 50 give "10~50".
        viewHolder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit()+"~"+entity.getSafeStockUpperLimit());
        viewHolder.tvItemPrice.setText(String.valueOf(entity.getUnitPrice()));
        viewHolder.tvMoney.setText(String.valueOf(entity.getAmount()));
        viewHolder.tvItemBatch.setText((entity.getBatchNo()));


        // Same read-only custom-field screen and fixed form id as the editable reversal adapter,
        // using this row's data JSON.
        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        AppCompatTextView tvItemName;
        @BindView(R.id.tvItemQuantity)
        TextView tvItemQuantity;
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
        @BindView(R.id.tvHcSafelySection)
        TextView tvHcSafelySection;
        @BindView(R.id.tvItemBatch)
        TextView tvItemBatch;
        @BindView(R.id.layoutBatch)
        LinearLayout layoutBatch;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        /**
         * Has no superclass view to hold, so it only lets ButterKnife inject the fields from the
         * inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

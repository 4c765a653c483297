/*
 * Shows read-only detail rows for the stock items of an outbound order, one row per StorageItem,
 * with code, name, quantity, specification, unit, warehouse, safe-stock range, price, amount and
 * batch. setEntities replaces the list, and setRepertoryName supplies a single warehouse name that
 * every row shows. getView binds a recycled row to its item on each call. Tapping a row's
 * extra-field area opens CustomFieldActivity with that item's custom-field data and a read-only
 * flag.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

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

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;

import java.util.ArrayList;
import java.util.List;

public class HcOutSendDetailProductAdapter extends BaseAdapter {

    private Context mContext;
    private List<StorageItem> entities = new ArrayList<>();

    private List<Boolean> isShowList = new ArrayList<>();

    /**
     * One warehouse name shared by every row; a null or empty value shows as a blank cell.
     */
    private String repertoryName;

    public HcOutSendDetailProductAdapter(Context context) {
        mContext = context;
    }

    public void setRepertoryName(String repertoryName) {
        this.repertoryName = repertoryName;
    }

    /**
     * The list is stored by reference; a null list gives zero rows.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        isShowList.clear();
        if (null != entities) {
            for (int i = 0; i < entities.size(); i++) {
                isShowList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list instead of throwing.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every cell is set again below to overwrite the
        // previous item's values.
        final StorageItem entity = entities.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_out_order_other_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemCode.setText(entity.getCode());
        holder.tvItemName.setText(entity.getName());

        holder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));
        holder.tvHcItemSpace.setText(entity.getSpecification());
        holder.tvMeasureUnit.setText(entity.getMeasureUnit());
        holder.tvWarehouseName.setText(!TextUtils.isEmpty(repertoryName) ? repertoryName : "");
        // Shown as lower~upper; for example, limits 5 and 20 give "5~20".
        holder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit() + "~" + entity.getSafeStockUpperLimit());

        // Unit price and amount are turned into floats with floatValue and then passed through
        // DateFormatUtil.parseDecimalFloat before display.
        holder.tvItemPrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getUnitPrice().floatValue())));
        holder.tvMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getAmount().floatValue())));
        holder.tvItemBatch.setText(entity.getBatchNo());

        // A new listener is set on each bind so a recycled row opens the fields of the item it
        // shows now, not the one it showed before.
        holder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // Extras: a fixed form id, the item's custom-field JSON, and a ReadOnly flag set
                // to true.
                intent.putExtra("AssetFormId","10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly",true);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Holds one detail row's views; ButterKnife.bind fills the fields from the matching ids in the
     * inflated layout.
     */
    static class ViewHolder {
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
            ButterKnife.bind(this, view);
        }
    }
}

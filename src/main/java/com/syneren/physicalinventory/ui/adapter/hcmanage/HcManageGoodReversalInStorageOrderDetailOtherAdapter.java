/*
 * List adapter that shows the detail lines of a reversal in-storage order, one StorageItem per
 * row. The caller passes a Context, optionally sets a fallback warehouse name, and supplies the
 * items through setEntities. getView reuses rows through a tag-stored ViewHolder, fills the text
 * fields, and wires two click actions. Tapping the name opens a goods-detail dialog by item code,
 * and tapping the "other fields" area opens CustomFieldActivity read-only with that item's stored
 * JSON.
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

public class HcManageGoodReversalInStorageOrderDetailOtherAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but setEntities may replace it with null; getCount and getItem both
     * guard against that case.
     */
    private List<StorageItem> entities = new ArrayList<>();
    private Context mContext;
    /**
     * One flag per entity, reset to false whenever the entities change.
     */
    private List<Boolean> isShowList = new ArrayList<>();
    /**
     * Shown in a row only when that item's own warehouse name is null or empty.
     */
    private String wareHouseName;

    public HcManageGoodReversalInStorageOrderDetailOtherAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    /**
     * Keeps the caller's list reference and rebuilds isShowList to the same length. For example,
     * three entities give [false, false, false], and null gives an empty list.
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

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        // Index bounds are not checked here; a position at or past getCount() throws from
        // List.get.
        return entities == null ? null : entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // getView is only reached for positions below getCount(), so entities is non-null here.
        final StorageItem entity = entities.get(position);
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so its views are not looked up
        // again.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated with the parent but not attached (false), so the adapter's owner can add
            // the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_reversal_in_storage_order_other_detail, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        // The listener is replaced on every bind, so a recycled row opens the dialog for the item
        // it now shows, not for the one it showed before.
        viewHolder.tvItemName.setOnClickListener(v -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        viewHolder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));
        viewHolder.tvHcItemSpace.setText(entity.getSpecification());
        viewHolder.tvMeasureUnit.setText(entity.getMeasureUnit());
        // The item's own warehouse name is preferred. If it is null or "", the adapter-wide name
        // from setWareHouseName is shown instead, which may itself be null.
        viewHolder.tvWarehouseName.setText(!TextUtils.isEmpty(entity.getWarehouseName()) ? entity.getWarehouseName() : wareHouseName);
        // Shows the safe-stock range with an ASCII tilde; a lower limit of 10 and an upper limit
        // of 50 display as "10~50".
        viewHolder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit() + "~" + entity.getSafeStockUpperLimit());
        viewHolder.tvItemPrice.setText(String.valueOf(entity.getUnitPrice()));
        viewHolder.tvMoney.setText(String.valueOf(entity.getAmount()));
        viewHolder.tvItemBatch.setText(entity.getBatchNo());
        // Rebound for each row for the same reason as the name click, so the opened screen always
        // gets the current entity's dataJson.
        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                // The custom-field screen is opened for viewing only, with the fixed form id above
                // and this item's fields.
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Its fields are filled through the generated binding class when ButterKnife.bind runs in the
     * constructor.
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
        @BindView(R.id.tvHcSafelySection)
        TextView tvHcSafelySection;
        @BindView(R.id.tvItemBatch)
        TextView tvItemBatch;
        @BindView(R.id.layoutBatch)
        LinearLayout layoutBatch;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

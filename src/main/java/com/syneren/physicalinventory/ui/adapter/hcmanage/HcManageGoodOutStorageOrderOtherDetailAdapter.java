/*
 * Feeds a ListView with one row per stock item of an out-storage order: code, name, quantity,
 * specification, unit, warehouse, safe-stock range, formatted price and amount, and batch.
 * setEntities replaces the backing list that getCount, getItem and getView read by position, and
 * setRepertoryName supplies the warehouse text used when an item has none of its own. Rows are
 * recycled through a ViewHolder kept in the view's tag. Each bind also sets two tap actions: the
 * name opens a goods detail dialog by item code, and the custom-field area starts
 * CustomFieldActivity read-only with the item's stored field data.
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.ArrayList;
import java.util.List;

public class HcManageGoodOutStorageOrderOtherDetailAdapter extends BaseAdapter {

    /**
     * Plain Context, used to inflate rows, to show the detail dialog and to start the custom-field
     * activity.
     */
    private Context mContext;
    /**
     * Fallback warehouse text for rows whose own warehouse name is null or empty; it stays null
     * until setRepertoryName is called.
     */
    private String repertoryName;

    private List<StorageItem> entities = new ArrayList<>();
    private List<Boolean> isShowList = new ArrayList<>();

    public HcManageGoodOutStorageOrderOtherDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Rows that are already drawn keep their old warehouse text until the list redraws them.
     */
    public void setRepertoryName(String repertoryName) {
        this.repertoryName = repertoryName;
    }

    /**
     * Stores the caller's list itself, not a copy, rebuilds one false flag per entity, and does
     * not notify observers itself.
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
    public Object getItem(int position) {
        // Returns null when no list is set; with a list, a position outside it throws as List.get
        // does.
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StorageItem entity = entities.get(position);
        ViewHolder holder;
        // No recycled view means a fresh row is inflated and its holder is stored in the tag, and
        // reused rows then read the holder back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_out_order_other_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvItemCode.setText(entity.getCode());
        holder.tvItemName.setText(entity.getName());
        // Listeners are replaced on every bind, so a recycled row reacts with the code of the item
        // it now shows.
        holder.tvItemName.setOnClickListener(view -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        holder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));
        holder.tvHcItemSpace.setText(entity.getSpecification());
        holder.tvMeasureUnit.setText(entity.getMeasureUnit());
        // TextUtils.isEmpty is true for both null and an empty string, so either case falls back
        // to repertoryName, which may itself be null.
        holder.tvWarehouseName.setText(!TextUtils.isEmpty(entity.getWarehouseName()) ? entity.getWarehouseName() : repertoryName);
        // The two limits are joined with a tilde, so lower 10 and upper 50 show as 10~50.
        holder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit() + "~" + entity.getSafeStockUpperLimit());
        // getUnitPrice and getAmount are unboxed with floatValue, passed through
        // DateFormatUtil.parseDecimalFloat, and that result is turned into text.
        holder.tvItemPrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getUnitPrice().floatValue())));
        holder.tvMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getAmount().floatValue())));
        holder.tvItemBatch.setText(entity.getBatchNo());

        // Opens the custom fields of this row's item in CustomFieldActivity, passing the fixed
        // form id string, the item's stored data JSON and a read-only flag set to true.
        holder.rootOtherFeild.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, CustomFieldActivity.class);
            intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
            intent.putExtra("CustomFields", entity.getDataJson());
            intent.putExtra("ReadOnly", true);
            // Started from the adapter's Context; this needs the adapter to be built with a
            // context that can start activities.
            mContext.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Holds the row's twelve views, filled by ButterKnife through its binding class.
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

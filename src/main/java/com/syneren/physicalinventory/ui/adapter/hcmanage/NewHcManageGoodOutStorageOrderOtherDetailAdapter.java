/*
 * Fills an AdapterView with one row per StorageItem, showing the item's codes, quantities, prices,
 * warehouse, safe-stock range and batch. Callers hand over the list with setEntities, and may give
 * a fallback warehouse name with setRepertoryName. getView then fills each row, reusing inflated
 * rows through the ViewHolder kept in the view's tag. Tapping the name opens a detail dialog for
 * the item code. Tapping the extra-field area opens CustomFieldActivity read-only with the item's
 * JSON data.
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

/**
 * 物品领用单 -- 明细adapter
 */
public class NewHcManageGoodOutStorageOrderOtherDetailAdapter extends BaseAdapter {
    private List<StorageItem> entities = new ArrayList<>();
    private Context mContext;
    /**
     * Warehouse name shown for items whose own warehouse name is null or empty.
     */
    private String repertoryName;
    private List<Boolean> isShowList = new ArrayList<>();

    public NewHcManageGoodOutStorageOrderOtherDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setRepertoryName(String repertoryName) {
        this.repertoryName = repertoryName;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and rows refresh only after the
     * adapter is notified. A null list gives a count of zero. isShowList is rebuilt with one false
     * per item, so three items give three entries.
     */
    public void setEntities(List<StorageItem> data) {
        this.entities = data;
        isShowList.clear();
        if (data != null) {
            for (int j = 0; j < data.size(); j++) {
                isShowList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        if (entities == null) {
            return 0;
        } else {
            return entities.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (entities == null) {
            return null;
        } else {
            return entities.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The AdapterView asks only for positions below getCount, so entities is non-null here.
        final StorageItem entity = entities.get(position);
        // With no row to reuse, this inflates the layout, binds a new holder and stores it in the
        // tag. Otherwise the tag holds the holder made when that row was first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_good_out_order_other_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvItemCode.setText(entity.getCode());// 物品代码
        holder.tvItemName.setText(entity.getName());// 名称
        // Listeners are set again on every bind, so a reused row acts on its current item and not
        // the one it first showed.
        holder.tvItemName.setOnClickListener(v -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        holder.tvItemQuantity.setText(String.valueOf(entity.getQuantity()));// 数量

        holder.tvHcItemSpace.setText(entity.getSpecification());// 规格
        holder.tvMeasureUnit.setText(entity.getMeasureUnit());// 计量单位
        // Falls back to the adapter-wide name. An item with an empty warehouse name while
        // repertoryName is "Main" shows "Main".
        holder.tvWarehouseName.setText(TextUtils.isEmpty(entity.getWarehouseName()) ? repertoryName : entity.getWarehouseName());// 主仓名称
        // Joins the two limits with a tilde, so a lower limit of 5 and an upper limit of 20 show
        // "5~20".
        holder.tvHcSafelySection.setText(entity.getSafeStockLowerLimit() + "~" + entity.getSafeStockUpperLimit());//安全库存

        // Price and amount are narrowed to float and passed through
        // DateFormatUtil.parseDecimalFloat before being shown as text.
        holder.tvItemPrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getUnitPrice().floatValue())));// 单价
        holder.tvMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getAmount().floatValue())));//总金额
        holder.tvItemBatch.setText(entity.getBatchNo());// 批次
        holder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom-field screen for this row's item with a fixed form id, the
                // item's JSON data, and the read-only flag set.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Per-row view cache. ButterKnife fills the annotated fields from the row view in the
     * constructor, so they are all set once it returns.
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

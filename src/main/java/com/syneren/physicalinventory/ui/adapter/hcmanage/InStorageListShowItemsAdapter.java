/*
 * Holds a list of storage items and fills one recycled row per item with its name, its
 * specification (or a placeholder) and a formatted quantity with its unit. formatQuantity strips
 * the decimal part from whole numbers. setItems only swaps the list, so the owner redraws the list
 * when it needs to.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.util.List;

/**
 * The goods of one in-storage order as shown inside its list row (HcManageInStorageRvAdapter):
 * name, specification, and quantity with unit.
 */
public class InStorageListShowItemsAdapter extends BaseAdapter {

    private Context mContext;
    private List<StorageItem> items;

    public InStorageListShowItemsAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<StorageItem> items) {
        // Keeps the reference only, with no notifyDataSetChanged here, so the owner must refresh
        // the list itself.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getView or getItem for a row
        // before setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_in_storage_list_show_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StorageItem item = items.get(position);
        holder.tvGoodName.setText(item.getName());
        // A null or empty specification shows the default_content string in its place, so the
        // column never appears blank.
        holder.tvGoodSpec.setText(TextUtils.isEmpty(item.getSpecification()) ? mContext.getString(R.string.default_content) : item.getSpecification());
        String quantity = item.getQuantity() == null ? "0" : formatQuantity(item.getQuantity());
        // The unit is added with no space; for example quantity 3.0 and unit "kg" display "3kg",
        // quantity 2.5 displays "2.5kg", and a null quantity with no unit displays "0".
        holder.tvGoodCount.setText(TextUtils.isEmpty(item.getMeasureUnit()) ? quantity : quantity + item.getMeasureUnit());
        return convertView;
    }

    //整数不显示小数位, 如 3.0 显示为 3
    private static String formatQuantity(Float quantity) {
        // The Float is unboxed and compared with its floor: 3.0 equals its floor and becomes "3",
        // while 2.5 does not and stays "2.5". NaN fails the equality and prints "NaN". Infinity
        // equals its own floor, so the isInfinite check sends it to String.valueOf as "Infinity"
        // instead of longValue.
        if (quantity == Math.floor(quantity) && !Float.isInfinite(quantity)) {
            return String.valueOf(quantity.longValue());
        }
        return String.valueOf(quantity);
    }

    static class ViewHolder {
        TextView tvGoodName;
        TextView tvGoodSpec;
        TextView tvGoodCount;

        ViewHolder(View view) {
            tvGoodName = view.findViewById(R.id.tvGoodName);
            tvGoodSpec = view.findViewById(R.id.tvGoodSpec);
            tvGoodCount = view.findViewById(R.id.tvGoodCount);
        }
    }
}

/*
 * Shows filter conditions, each a string map, as removable rows. setList supplies the list, which
 * the adapter keeps by reference, and getView labels each row with a value from its map. Tapping a
 * row removes its map from that same list and reports the position and map to an optional
 * OnDeleteListener.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DensityUtils;
import com.syneren.physicalinventory.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetCheckFilterAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> mapList;
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public AssetCheckFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the adapter is used, because mapList starts null and getCount reads it. A
     * null argument becomes an empty list.
     */
    public void setList(List<Map<String, String>> list) {
        if (list != null) {
            this.mapList = list;
        } else {
            this.mapList = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return mapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Map<String, String> map = mapList.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_filter_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The label is the value of the map's last entry
        String str = "";
        // For a one-entry map such as {"Name"="Chair"} the loop leaves "Chair". An empty map
        // leaves the label as the empty string.
        for (String key : mapList.get(position).keySet()) {
            str = map.get(key);
        }
        holder.filterName.setText(str);
        // Caps the label width at the pixel value DensityUtils.dp2px returns for 155, so long
        // condition texts do not widen the row past that size.
        holder.filterName.setMaxWidth(DensityUtils.dp2px(context, 155.0F));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes from the caller's list in place, at the position captured when this row
                // was bound. No refresh is requested here, and the listener is told only when a
                // removal actually happened.
                if (mapList.size() > 0) {
                    mapList.remove(position);
                    if (onDeleteListener != null)
                        onDeleteListener.onDelete(position, map);
                }
            }
        });

        return convertView;
    }

    static class Holder {
        @BindView(R.id.filter_conditions)
        TextView filterName;
        @BindView(R.id.delete_filter)
        ImageView delete_filter;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteListener {
        void onDelete(int position, Map<String, String> map);
    }
}

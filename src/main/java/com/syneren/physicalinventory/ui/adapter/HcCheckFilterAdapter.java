/*
 * Shows filter conditions, each a string map, as removable rows, turning the last entry's key into
 * a readable label. setList supplies the list by reference. getView takes the label text from the
 * row's map and formats it by key, for category paths and for price comparisons. Tapping a row
 * removes its map from the same list and reports the position and map to an optional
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

import com.syneren.physicalinventory.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HcCheckFilterAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> mapList;
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public HcCheckFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Call this before the adapter is used: mapList starts null and getCount reads it. A null
     * argument becomes an empty list.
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

        // Uses the map's last entry; its key decides how the value is labelled
        String str = "";
        String key = "";
        // After the loop, key and str hold the last entry of the map. With an empty map both stay
        // empty and none of the branches below matches.
        Iterator<String> iterator = mapList.get(position).keySet().iterator();
        while (iterator.hasNext()) {
            key = iterator.next();
            str = map.get(key);
        }
        // For CategoryId only the text after the last comma is kept, so "a,b,c" becomes "c". A
        // value with no comma is kept whole, because lastIndexOf returns -1 and the substring then
        // starts at 0.
        if (key.equals("CategoryId")) {
            str = str.substring(str.lastIndexOf(",") + 1, str.length());
        } else if (key.equals("Equal")) {
            // The price keys put the price label and a comparison word from string resources in
            // front of the value. For example, Greater with "100" reads as the price text, then
            // the greater text, then 100.
            str = context.getString(R.string.text_price) + context.getString(R.string.equal) + str;
        } else if (key.equals("Greater")) {
            str = context.getString(R.string.text_price) + context.getString(R.string.greater) + str;
        } else if (key.equals("Less")) {
            str = context.getString(R.string.text_price) + context.getString(R.string.less) + str;
        } else if (key.equals("Greater_Equal")) {
            str = context.getString(R.string.text_price) + context.getString(R.string.greater_or_equal) + str;
        } else if (key.equals("Less_Equal")) {
            str = context.getString(R.string.text_price) + context.getString(R.string.less_or_equal) + str;
        } else if (key.equals("Interval")) {
            // An Interval value holds two bounds split by a comma, shown with a tilde instead, so
            // "100,200" becomes "100~200" after the prefix.
            str = context.getString(R.string.text_price) + context.getString(R.string.interval) + str.replace(",", "~");
        }
        holder.filterName.setText(str);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes from the caller's list in place, at the position captured when this row
                // was bound. No refresh is requested here, and the listener hears only of an
                // actual removal.
                if (mapList.size() > 0) {
                    mapList.remove(position);
                    if (onDeleteListener != null)
                        onDeleteListener.onDelete(position, map);
                }
            }
        });

        return convertView;
    }

    class Holder {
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

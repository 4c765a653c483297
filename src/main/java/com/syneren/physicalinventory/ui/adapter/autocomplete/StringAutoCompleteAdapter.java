/*
 * Feeds plain strings to an auto-complete text field and narrows them to those containing the
 * typed text, ignoring case. setDatas installs the list. The lazily built Filter snapshots it on
 * its first run, searches that snapshot for each query, and hands the matches to publishResults,
 * which replaces datas and notifies the view. Rendering reads only datas, so the rows shown are
 * the last filter result or the list from setDatas.
 */
package com.syneren.physicalinventory.ui.adapter.autocomplete;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;

import java.util.ArrayList;
import java.util.List;

public class StringAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private List<String> datas;
    private MyFilter myFilter;
    /**
     * Null until filtering first runs after setDatas; every query searches this copy.
     */
    private ArrayList<String> mUnfilteredData;

    public StringAutoCompleteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null is turned into an empty list. Dropping the snapshot forces the next filtering to copy
     * the new strings.
     */
    public void setDatas(List<String> datas) {
        if (null == datas) {
            datas = new ArrayList<>();
        }
        this.datas = datas;
        mUnfilteredData = null;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift as the filter narrows the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = datas.get(position);
        ViewHolder holder;
        // Only freshly inflated rows build a holder; recycled rows reuse the one stored in their
        // tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_complete_string, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvAutoCompleteContent.setText(item);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvAutoCompleteContent)
        TextView tvAutoCompleteContent;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query goes through the same snapshot logic.
        if (null == myFilter) {
            myFilter = new MyFilter();
        }
        return myFilter;
    }

    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // The snapshot is taken on the first filtering run after setDatas. Every later query
            // searches that copy.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(datas);
            }

            // With no query the snapshot itself is returned, so every string shows again.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<String> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<String> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<String> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    String item = unfilteredValues.get(i);
                    // Null strings are left out of matches but stay in the snapshot.
                    if (item != null) {
                        if (item.toLowerCase().contains(prefixString)) {
                            newValues.add(item);
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // datas now points at the result list, which for an empty query is the snapshot
            // itself. Zero matches call notifyDataSetInvalidated rather than notifyDataSetChanged.
            datas = (ArrayList<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}

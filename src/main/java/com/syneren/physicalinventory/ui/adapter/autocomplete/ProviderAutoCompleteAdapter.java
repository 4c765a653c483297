/*
 * Supplies provider rows to an auto-complete text field and narrows them as the user types.
 * setDatas installs the list and drops any snapshot. The Filter from getFilter copies that list on
 * its first run, matches names by case-insensitive substring against the copy, and publishResults
 * swaps datas for the result and notifies the view. getCount, getItem and getView all read datas,
 * so setDatas must be called before the adapter is first shown.
 */
package com.syneren.physicalinventory.ui.adapter.autocomplete;

import android.content.Context;
import android.text.TextUtils;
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
import com.syneren.physicalinventory.model.Provider;

import java.util.ArrayList;
import java.util.List;

public class ProviderAutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Rows currently shown; each filter result replaces it, so it may be a narrowed list rather
     * than the one setDatas received.
     */
    private List<Provider> datas;
    private MyFilter myFilter;
    /**
     * Full list copied on the first filtering after setDatas; null means no copy has been taken
     * yet.
     */
    private ArrayList<Provider> mUnfilteredData;

    public ProviderAutoCompleteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list becomes an empty one, so the count is 0. Clearing the snapshot makes the next
     * filtering copy this new list instead of searching the old one.
     */
    public void setDatas(List<Provider> datas) {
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
        // Ids are positions, so they change whenever the filter narrows the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Provider item = datas.get(position);
        ViewHolder holder;
        // A row is inflated and tagged with its holder only once; recycled rows get their holder
        // back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_auto_complete_provider, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvAutoCompleteProvider.setText(item.getName());
        // Blank contacts or phone fall back to the default_content string rather than an empty
        // cell.
        holder.tvAutoCompleteProviderLink.setText(TextUtils.isEmpty(item.getContacts()) ? mContext.getString(R.string.default_content)
                : item.getContacts());
        holder.tvAutoCompleteProviderConnectWay.setText(TextUtils.isEmpty(item.getPhoneNumber()) ? mContext.getString(R.string.default_content)
                : item.getPhoneNumber());
        // The phone number is filled in but its view is hidden, so only name and contacts are
        // visible.
        holder.tvAutoCompleteProviderConnectWay.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvAutoCompleteProvider)
        TextView tvAutoCompleteProvider;
        @BindView(R.id.tvAutoCompleteProviderLink)
        TextView tvAutoCompleteProviderLink;
        @BindView(R.id.tvAutoCompleteProviderConnectWay)
        TextView tvAutoCompleteProviderConnectWay;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public Filter getFilter() {
        // One Filter is built lazily and reused for every query.
        if (null == myFilter) {
            myFilter = new MyFilter();
        }
        return myFilter;
    }

    private class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // The first run after setDatas copies the current data. Later runs search that copy,
            // never the already narrowed datas list, so each query starts from the full set.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(datas);
            }

            // A null or empty query returns the snapshot itself, restoring every provider.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<Provider> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Provider> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<Provider> newValues = new ArrayList<Provider>(count);

                for (int i = 0; i < count; i++) {
                    Provider item = unfilteredValues.get(i);
                    // Null entries are skipped and never shown.
                    if (item != null) {

                        if (item.getName().toLowerCase().contains(prefixString)) {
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
            // Runs on the main thread. A non-empty result redraws the rows; zero matches call
            // notifyDataSetInvalidated instead.
            datas = (ArrayList<Provider>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}

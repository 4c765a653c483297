/*
 * Lists categories, showing each one's name, a numeric value and an arrow for categories that have
 * children. The caller sets the list and then refreshes the view. getView reuses rows through a
 * tag-held ViewHolder and reports the tapped row's position to the optional listener.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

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
import com.syneren.physicalinventory.model.homepage.HomePageHcCategoryCount;

import java.util.List;

public class HcCategoryRealTimeCountAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageHcCategoryCount> homePageHcCategoryCounts;
    private OnItemClickListener onItemClickListener;

    public HcCategoryRealTimeCountAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stored by reference; null yields zero rows.
     */
    public void setHomePageHcCategoryCounts(List<HomePageHcCategoryCount> homePageHcCategoryCounts) {
        this.homePageHcCategoryCounts = homePageHcCategoryCounts;
    }

    @Override
    public int getCount() {
        return homePageHcCategoryCounts == null ? 0 : homePageHcCategoryCounts.size();
    }

    /**
     * Throws on a null list, unlike getCount.
     */
    @Override
    public Object getItem(int i) {
        return homePageHcCategoryCounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HomePageHcCategoryCount hcCategoryCount = homePageHcCategoryCounts.get(i);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_hc_category_real_time_count, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvHcCategoryName.setText(hcCategoryCount.getName());
        // The value is shown as its String.valueOf text, with no number formatting applied.
        holder.tvHcCategoryGoodCount.setText(String.valueOf(hcCategoryCount.getDecimalValue()));
        // INVISIBLE rather than GONE keeps the arrow's space, so values line up whether or not a
        // row has children.
        holder.imgArrow.setVisibility(hcCategoryCount.isHasChildren()?View.VISIBLE:View.INVISIBLE);

        // Each bind replaces the listener from the row's previous position. The listener field is
        // read at tap time, so setting it after binding still works.
        convertView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(i);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvHcCategoryName)
        TextView tvHcCategoryName;
        @BindView(R.id.tvHcCategoryGoodCount)
        TextView tvHcCategoryGoodCount;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}

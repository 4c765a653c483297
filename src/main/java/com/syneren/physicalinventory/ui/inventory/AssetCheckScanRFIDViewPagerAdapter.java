/*
 * Feeds a ViewPager from a fragment list supplied by the caller and builds a custom tab view for
 * each page, showing a title and a number taken from parallel lists. The fragments, titles and
 * counts are all read by the same position. tabTitles sets the page count, so the other two lists
 * must be at least that long.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syneren.physicalinventory.R;

import java.util.List;

public class AssetCheckScanRFIDViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private List<Integer> tabCounts;

    public AssetCheckScanRFIDViewPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> tabTitles, List<Integer> tabCounts) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.tabTitles = tabTitles;
        this.tabCounts = tabCounts;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if fragments is shorter than tabTitles, because
        // getCount reports the title count.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null leaves the default tab text empty, so the labels shown come from
        // getTabView instead.
        return null;
    }

    public View getTabView(int position) {
        // The layout is inflated with a null parent, so the root's layout params are not applied
        // until the caller attaches the view, for example as a tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_asset_check_scan_rfid_viewpager, null);
        TextView title = view.findViewById(R.id.tvTablayoutExpandTitle);
        TextView count = view.findViewById(R.id.tvTablayoutExpandCount);
        view.findViewById(R.id.vTabLayoutExpandIndicator);
        title.setText(tabTitles.get(position));
        // The Integer goes through String.valueOf(Object), so 12 shows as "12" and a null entry
        // shows the text "null" rather than throwing.
        count.setText(String.valueOf(tabCounts.get(position)));
        return view;
    }

}

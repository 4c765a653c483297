/*
 * Feeds a ViewPager from a caller-supplied fragment list and builds a custom tab view per page.
 * Each tab shows the title at that position and the position number itself. tabTitles sets the
 * page count, so fragments must be at least that long.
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

import java.util.ArrayList;
import java.util.List;

public class AssetCheckViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;
    /**
     * The empty default list is always replaced by the constructor argument.
     */
    private List<String> tabTitles = new ArrayList<>();

    public AssetCheckViewPagerAdapter(Context context, FragmentManager fm,List<Fragment> fragments,List<String> tabTitles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.tabTitles = tabTitles;

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null leaves the default tab text empty, so labels come only from getTabView.
        return null;
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        TextView num = (TextView) view.findViewById(R.id.tvNum);
        title.setText(tabTitles.get(position));
        // Shows the zero-based position, so the first tab reads "0" and the third reads "2".
        num.setText(String.valueOf(position));
        return view;
    }

}

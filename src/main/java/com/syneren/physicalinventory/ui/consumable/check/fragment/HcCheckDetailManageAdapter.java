/*
 * Backs a ViewPager with a fixed list of fragments, one per tab title, and builds a custom tab
 * view for each title from item_tablayout.
 */
package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syneren.physicalinventory.R;

import java.util.ArrayList;
import java.util.List;

public class HcCheckDetailManageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> tabTitles = new ArrayList<>();
    private Context context;

    public HcCheckDetailManageAdapter(Context context, FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Uses the same position as tabTitles, so fragments needs at least as many entries as
        // tabTitles or this throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, not the fragments list.
        return tabTitles.size();
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout parameters of the XML root are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvNum = (TextView) v.findViewById(R.id.tvNum);
        tvTitle.setText(tabTitles.get(position));
        // tvNum shows the page position, for example 0 for the first tab.
        tvNum.setText(String.valueOf(position));
        return v;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no page title; tabTitles is used by getTabView() instead.
        return null;
    }
}

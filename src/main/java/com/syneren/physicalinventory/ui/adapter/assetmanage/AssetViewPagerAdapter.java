/*
 * Feeds fragments and matching tab titles to a ViewPager. Both lists are passed in through
 * setters, and the page count is taken from the titles, so titles must be set and the fragment
 * list must cover every titled position.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssetViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> tabTitles = new ArrayList<>();

    public AssetViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabTitles(List<String> tabTitles) {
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
        // For positions inside the list, the modulo leaves the index unchanged; for example, 1 % 3
        // is 1.
        int finalPosition = position % tabTitles.size();
        return tabTitles.get(finalPosition);
    }
}

/*
 * Pages through a caller-supplied list of fragments, with no tab titles.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CheckViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CheckViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero pages until setFragments is called, so the pager can be attached first.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }
}

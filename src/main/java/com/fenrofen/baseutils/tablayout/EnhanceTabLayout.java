/*
 * Wraps a TabLayout built in code inside an inner FrameLayout, so callers add tabs and listeners
 * through this view. addTab creates each tab with its own TextView, and setupWithViewPager ties
 * the tabs to a ViewPager by index, tab n to page n.
 */
package com.fenrofen.baseutils.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout (inside a FrameLayout, the first child) whose tabs are text views added with
 * addTab. setupWithViewPager links tabs and pages both ways without replacing those tabs.
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout mTabLayout;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout container = new FrameLayout(context);
        mTabLayout = new TabLayout(context);
        // Fixed mode with fill gravity gives every tab an equal share of the width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        container.addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds a tab showing title.
     */
    public void addTab(String title) {
        TabLayout.Tab tab = mTabLayout.newTab();
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(title);
        // Using the TabLayout's colour state list lets the custom text change colour with the
        // tab's selected state, like a normal tab label.
        textView.setTextColor(mTabLayout.getTabTextColors());
        tab.setCustomView(textView);
        // The title is set on the tab as well, so the tab's own text still carries it even though
        // the custom view is what is drawn.
        tab.setText(title);
        mTabLayout.addTab(tab);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Tab taps change the page and page changes select the tab; the tabs stay as added.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Selects the tab that matches the page already showing, so page 2 selects the third tab.
        // With fewer tabs than that, getTabAt gives null and nothing is selected.
        TabLayout.Tab current = mTabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null && !current.isSelected()) {
            current.select();
        }
    }
}

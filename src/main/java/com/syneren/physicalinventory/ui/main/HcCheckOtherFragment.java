/*
 * Shows in-progress and finished consumable check orders as two child fragments in a ViewPager. A
 * RadioGroup of two tabs is kept in step with the pager in both directions. Callers set the filter
 * values (order name, create-time range, compareId) and then call refershFragment, which copies
 * them into both children and queues a delayed message on each child's mHandler.
 * resetCheckingTitleText and resetCheckedTitleText redraw the count in each tab label, with the
 * count part in a smaller font. initView runs from onCreateView after the base class has prepared
 * mView and the bound views.
 */
package com.syneren.physicalinventory.ui.main;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckOverFragment;
import com.syneren.physicalinventory.ui.main.hccheck.HcCheckingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 其他盘点单Fragment
 */
public class HcCheckOtherFragment extends BaseCheckManageFragment{

    @BindView(R.id.rbHcChecking)
    RadioButton rbHcChecking;
    @BindView(R.id.rbHcChecked)
    RadioButton rbHcChecked;
    @BindView(R.id.rgHcCheckOrderState)
    RadioGroup rgHcCheckOrderState;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    /**
     * The setters only store filter values; nothing reaches the children until refershFragment
     * runs.
     */
    private String orderName = "";
    private String startCreateTime = "";
    private String endCreatTime = "";
    /**
     * Passed unchanged to both children by refershFragment.
     */
    public int compareId = 0;

    /**
     * initView fixes the page order: index 0 is in progress and index 1 is finished, matching the
     * two radio buttons.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * initView swaps in any children restored by the child fragment manager, so the setters below
     * reach the same instances the pager shows.
     */
    private HcCheckingFragment checkingFragment = new HcCheckingFragment();
    private HcCheckOverFragment checkedFragment = new HcCheckOverFragment();

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setEndCreatTime(String endCreatTime) {
        this.endCreatTime = endCreatTime;
    }

    /**
     * A public no-argument constructor lets the system recreate the fragment from saved state.
     */
    public HcCheckOtherFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return mView;
    }

    public void refershFragment(){
        checkingFragment.setOrderName(orderName);
        checkingFragment.setStartCreateTime(startCreateTime);
        checkingFragment.setEndCreatTime(endCreatTime);
        checkingFragment.setCompareId(compareId);

        checkedFragment.setOrderName(orderName);
        checkedFragment.setStartCreateTime(startCreateTime);
        checkedFragment.setEndCreatTime(endCreatTime);
        checkedFragment.setCompareId(compareId);

        // Each child gets an empty message with what set to -1, delivered after 500 ms. It is
        // queued after the setters, so whatever handles it sees the new filter values.
        checkingFragment.mHandler.sendEmptyMessageDelayed(-1,500);
        checkedFragment.mHandler.sendEmptyMessageDelayed(-1,500);

    }


    public void initView() {
        // Matching on the exact class means a subclass of either child is not picked up.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null && f.getClass() == HcCheckingFragment.class) {
                checkingFragment = (HcCheckingFragment) f;
            } else if (f != null && f.getClass() == HcCheckOverFragment.class) {
                checkedFragment = (HcCheckOverFragment) f;
            }
        }
        // Clearing first keeps the list at two entries when the view is recreated and initView
        // runs again.
        fragments.clear();
        fragments.add(checkingFragment);
        fragments.add(checkedFragment);
        // FragmentPagerAdapter reuses children already attached to the child fragment manager and
        // calls getItem only for pages it lacks.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        myViewPager.setAdapter(adapter);
        // This listener and the page listener below update each other without looping. Selecting
        // the current page or checking an already checked button fires no further callback.
        rgHcCheckOrderState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbHcChecking: {//进行中
                        myViewPager.setCurrentItem(0);
                        break;
                    }
                    case R.id.rbHcChecked: {//已完成
                        myViewPager.setCurrentItem(1);
                        break;
                    }
                }

            }
        });
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        rbHcChecking.setChecked(true);
                        break;
                    }
                    case 1: {
                        rbHcChecked.setChecked(true);
                        break;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置ViewPager的初始界面为第一个界面
        rbHcChecking.setChecked(true);
        // Both labels start at a count of zero until a caller passes real counts.
        resetCheckingTitleText(0);
        resetCheckedTitleText(0);
    }

    public void resetCheckingTitleText(int num){
        // The null check allows a count to be pushed before the view is bound or after it is
        // cleared. The text is label + " (" + num + unit + ")", so num 5 gives the label, then "
        // (5", the unit and ")".
        if(rbHcChecking != null){
            Spannable spannable = new SpannableString(mContext.getString(R.string.under_way) + " (" + num + mContext.getString(R.string.asset_unit) + ")");
            // The app-setting language is compared with the language code of
            // Locale.SIMPLIFIED_CHINESE. The 10 dip span runs from a fixed offset to the end: 3
            // for that language and 10 otherwise. The text must be at least that long.
            if (OMultiLanguageUtils.getAppSettingLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 3, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 10, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            rbHcChecking.setText(spannable);
        }
    }

    public void resetCheckedTitleText(int num){
        if(rbHcChecked != null){
            Spannable spannable = new SpannableString(mContext.getString(R.string.finished) + " (" + num + mContext.getString(R.string.asset_unit) + ")");
            // Same layout as the in-progress label, with offset 3 for that language and 8
            // otherwise.
            if (OMultiLanguageUtils.getAppSettingLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 3, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                spannable.setSpan(new AbsoluteSizeSpan(10, true), 8, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            rbHcChecked.setText(spannable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hc_check_main;
    }

    /**
     * Serves pages straight from the fragments list, so there are two pages after initView.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

/*
 * Shows two child pages, in-progress and finished checks, in a ViewPager, with a radio group
 * acting as tabs that is kept in step with the pager in both directions. Callers set filter values
 * (order name, creation time range, compareId) and then call refershFragment, which copies them
 * into both pages and schedules a reload in each. Tab labels show a count, drawn smaller than the
 * label text. onCreateView relies on the base class to inflate the layout and bind the views
 * before initView uses them.
 */
package com.syneren.physicalinventory.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OMultiLanguageUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckOverFragment;
import com.syneren.physicalinventory.ui.main.assetcheck.AssetCheckingFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AssetCheckOtherFragment extends BaseCheckManageFragment {

    /**
     * Filters start as empty strings and stay here until refershFragment copies them into both
     * children.
     */
    private String orderName = "";
    private String startCreateTime = "";
    private String endCreatTime = "";
    @BindView(R.id.rbAssetChecking)
    RadioButton rbAssetChecking;
    @BindView(R.id.rbAssetChecked)
    RadioButton rbAssetChecked;
    @BindView(R.id.rgAssetCheckOrderState)
    RadioGroup rgAssetCheckOrderState;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    protected InputMethodManager imm;
    MyProgressDialog progress;


    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The children are created once with this fragment, or taken from the child fragment manager
     * when it restores them, and reused each time the view is rebuilt; initView clears the list
     * first so they are not added twice.
     */
    private AssetCheckingFragment checkingFragment = new AssetCheckingFragment();
    private AssetCheckOverFragment checkedFragment = new AssetCheckOverFragment();

    public AssetCheckOtherFragment() {
    }

    /**
     * Copied into both children along with the text filters; 0 unless a caller sets it.
     */
    public int compareId = 0;


    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setStartCreateTime(String startCreateTime) {
        this.startCreateTime = startCreateTime;
    }

    public void setEndCreatTime(String endCreatTime) {
        this.endCreatTime = endCreatTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates mView and fills the @BindView fields; initView below needs both.
        super.onCreateView(inflater, container, savedInstanceState);

        // mContext was set in onAttach, so it is not null here.
        progress = MyProgressDialog.createDialog(mContext, mContext.getString(R.string.progress_sync));

        imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        return mView;
    }

    /**
     * The setters run before the messages are sent, so each child's handler sees the new filters
     * when the message arrives 500 ms later. Every call queues a fresh message per child, so two
     * calls within 500 ms cause two reloads each.
     */
    public void refershFragment() {
        checkingFragment.setOrderName(orderName);
        checkingFragment.setStartCreateTime(startCreateTime);
        checkingFragment.setEndCreatTime(endCreatTime);
        checkingFragment.setCompareId(compareId);

        checkedFragment.setOrderName(orderName);
        checkedFragment.setStartCreateTime(startCreateTime);
        checkedFragment.setEndCreatTime(endCreatTime);
        checkedFragment.setCompareId(compareId);

        checkingFragment.mHandler.sendEmptyMessageDelayed(0, 500);
        checkedFragment.mHandler.sendEmptyMessageDelayed(0, 500);
    }

    public void initView() {
        // After a restore, the child manager already holds recreated pages; the fields are pointed
        // at those so the adapter and refershFragment use the pages on screen, not the unattached
        // ones made by the field initializers. The exact-class check skips subclasses.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null && f.getClass() == AssetCheckingFragment.class) {
                checkingFragment = (AssetCheckingFragment) f;
            } else if (f != null && f.getClass() == AssetCheckOverFragment.class) {
                checkedFragment = (AssetCheckOverFragment) f;
            }
        }
        fragments.clear();
        fragments.add(checkingFragment);
        fragments.add(checkedFragment);
        // A new adapter is made for each rebuilt view; FragmentPagerAdapter looks for pages the
        // manager already holds by tag and calls getItem only for missing ones.
        TabFragmentPagerAdapter mAdapter = new TabFragmentPagerAdapter(
                getChildFragmentManager());
        myViewPager.setAdapter(mAdapter);
        rgAssetCheckOrderState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button to a page: in progress to 0, finished to 1.
                switch (i) {
                    case R.id.rbAssetChecking:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbAssetChecked:
                        myViewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Mirrors the page back to the radio group. Re-checking a button that is already checked
        // does not fire again, so the two listeners settle after one round.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch(i){
                    case 0:
                        rbAssetChecking.setChecked(true);
                        break;
                    case 1:
                        rbAssetChecked.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        // Checking the first tab runs the group listener and shows page 0; both labels start at a
        // count of 0.
        rbAssetChecking.setChecked(true);
        resetCheckingTitleText(0);
        resetCheckedTitleText(0);
    }


    /**
     * Returns early once unbind has nulled the button, for example when a child reports a count
     * after the view is gone. For counts 5 the text is the label, then " (5", the unit, ")". From
     * a fixed index to the end, the text is drawn at 10 dp.
     */
    public void resetCheckingTitleText(int counts) {
        if (rbAssetChecking == null) {
            return;
        }
        String countsStr = mContext.getString(R.string.under_way) + " (" + counts + mContext.getString(R.string.asset_unit) + ")";
        Spannable sp = new SpannableString(countsStr);
        // Compares the app's language setting with simplified Chinese's language code; the shrunk
        // part starts at character 3 for it and at 10 otherwise.
        if (OMultiLanguageUtils.getAppSettingLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            sp.setSpan(new AbsoluteSizeSpan(10, true), 3, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            sp.setSpan(new AbsoluteSizeSpan(10, true), 10, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        rbAssetChecking.setText(sp);
    }

    /**
     * Same as resetCheckingTitleText, but the non-Chinese start index is 8.
     */
    public void resetCheckedTitleText(int counts) {
        if (rbAssetChecked == null) {
            return;
        }
        String countsStr = mContext.getString(R.string.finished) + " (" + counts + mContext.getString(R.string.asset_unit) + ")";
        Spannable sp = new SpannableString(countsStr);
        if (OMultiLanguageUtils.getAppSettingLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            sp.setSpan(new AbsoluteSizeSpan(10, true), 3, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            sp.setSpan(new AbsoluteSizeSpan(10, true), 8, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        rbAssetChecked.setText(sp);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Reads the outer fragments list, so page order is list order: in progress at 0, finished at
     * 1.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_check_main_detail;
    }
}

/*
 * Hosts three notification tabs in a ViewPager and keeps the tab strip, the all-read button and
 * the unread badges in step with the pager. onCreate finds the views and passes the userMenus and
 * assetManageMenus extras to the office fragment as its arguments. It then installs the pager
 * adapter over the fixed fragments array. Every page change, by swipe or by a tab label that calls
 * setCurrentItem, ends in selectTab. The sign and office fragments call the public badge methods,
 * and the all-read button calls saveAllUnReadRecord on the fragment of the current page.
 */
package com.syneren.physicalinventory.ui.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.notification.fragment.OfficeTaskFragment;
import com.syneren.physicalinventory.ui.notification.fragment.SignatureTaskFragment;
import com.syneren.physicalinventory.ui.notification.fragment.SystemNotifyFragment;

/**
 * 消息中心
 * Three tabs: sign tasks, office tasks and system messages. The sign and office tabs report their
 * unread counts through toggleSignTaskBadgeView / toggleOfficeTaskBadgeView; "all read" marks the
 * tasks of both as read. The extras userMenus and assetManageMenus go on to the office tab, which
 * needs them to know where a task may lead.
 */
public class NotificationCenterActivity extends SwipeBackActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle;
    private Button btnPublic;
    private TextView tvSignTask;
    private TextView tvOfficeTask;
    private TextView tvSystemNotify;
    private TextView tvSignTaskBadge;
    private TextView tvOfficeTaskBadge;
    private ViewPager mViewPager;

    private Context mContext;

    /**
     * The fragments are created with the activity. Their order in fragments must match the tabs
     * array and the positions 0, 1 and 2 used in onClick and selectTab.
     */
    private SignatureTaskFragment signatureTaskFragment = new SignatureTaskFragment();
    private OfficeTaskFragment officeTaskFragment = new OfficeTaskFragment();
    private SystemNotifyFragment systemNotifyFragment = new SystemNotifyFragment();
    private Fragment[] fragments = {signatureTaskFragment, officeTaskFragment, systemNotifyFragment};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        btnBack = findViewById(R.id.btnBack);
        tvTitle = findViewById(R.id.tvTitle);
        btnPublic = findViewById(R.id.btnPublic);
        tvSignTask = findViewById(R.id.tvSignTask);
        tvOfficeTask = findViewById(R.id.tvOfficeTask);
        tvSystemNotify = findViewById(R.id.tvSystemNotify);
        tvSignTaskBadge = findViewById(R.id.tvSignTaskBadge);
        tvOfficeTaskBadge = findViewById(R.id.tvOfficeTaskBadge);
        mViewPager = findViewById(R.id.mViewPager);
        // Built after the findViewById calls so that it holds the found views rather than nulls.
        tabs = new TextView[]{tvSignTask, tvOfficeTask, tvSystemNotify};

        tvTitle.setText(mContext.getString(R.string.notification_center_title));
        btnPublic.setText(mContext.getString(R.string.notification_all_read));
        btnBack.setOnClickListener(this);
        btnPublic.setOnClickListener(this);
        tvSignTask.setOnClickListener(this);
        tvOfficeTask.setOnClickListener(this);
        tvSystemNotify.setOnClickListener(this);


        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("userMenus", intent.getSerializableExtra("userMenus"));
        bundle.putSerializable("assetManageMenus", intent.getSerializableExtra("assetManageMenus"));
        // The arguments are set before the adapter is installed, which is before the fragment is
        // added to the pager.
        officeTaskFragment.setArguments(bundle);

        // A limit equal to the page count keeps all three fragments alive. The sign and office
        // tabs can then report badges and take the all-read call while off screen.
        mViewPager.setOffscreenPageLimit(fragments.length);
        mViewPager.setAdapter(new NotificationPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the first tab is styled by
        // hand here.
        selectTab(0);
    }

    /**
     * Only the tab at position becomes selected and blue, and the others turn black; the all-read
     * button is then hidden or shown for that page.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == position ? R.color.main_blue_color : R.color.main_black_color));
        }
        //系统通知没有已读标记
        btnPublic.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * 签字任务未读数
     */
    public void toggleSignTaskBadgeView(int count) {
        showBadge(tvSignTaskBadge, count);
    }

    /**
     * 待办任务未读数
     */
    public void toggleOfficeTaskBadgeView(int count) {
        showBadge(tvOfficeTaskBadge, count);
    }

    /**
     * A null badge is ignored. A count of 0 or less hides the badge, and a count above 99 is
     * capped as text: 5 shows "5" and 120 shows "99+".
     */
    private void showBadge(TextView badge, int count) {
        if (badge == null) {
            return;
        }
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // All-read acts only on the page in view. On page 2 nothing happens, and the button is
            // hidden there anyway.
            case R.id.btnPublic:
                //一键已读
                if (mViewPager.getCurrentItem() == 0) {
                    signatureTaskFragment.saveAllUnReadRecord();
                } else if (mViewPager.getCurrentItem() == 1) {
                    officeTaskFragment.saveAllUnReadRecord();
                }
                break;
            case R.id.tvSignTask:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tvOfficeTask:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tvSystemNotify:
                mViewPager.setCurrentItem(2);
                break;
            default:
        }
    }

    /**
     * Returns the preallocated fragments by position, and getCount follows the array length.
     * Adding a tab means extending fragments, tabs and the position checks together.
     */
    private class NotificationPagerAdapter extends FragmentPagerAdapter {

        NotificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}

/*
 * Shows the home dashboard: a header of pending sign, approve and inventory counts fetched from
 * the server, and a pager of asset and consumable report pages picked from the menu lists passed
 * in the arguments. onCreateView reads those menus, builds the pages in initView and starts both
 * count requests; pull-to-refresh and EventBus events repeat them, and setData passes the header
 * model to whichever report pages exist. The scan button, device scanner callbacks set up in
 * onResume and iDataScanBarcode feed a barcode into either an asset lookup or a consumable stock
 * lookup, chosen by the checked report tab and the menus held. A hit stores the code on the host
 * activity and switches to the matching management screen after a delay. A two-step guide overlay
 * runs once after the first layout while a stored flag allows it.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.fenrofen.guideview.Guide;
import com.fenrofen.guideview.GuideBuilder;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.enums.FragmentEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.model.homepage.HomePageInfoCountModel;
import com.syneren.physicalinventory.ui.component.HomePageMenuButtonComponent;
import com.syneren.physicalinventory.ui.component.HomePageNotificationButtonComponent;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.activity.asset.AddManageAssetH5Activity;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.ui.notification.NotificationCenterActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.MySwipeRefreshLayout;
import com.syneren.physicalinventory.weight.ScanBarcodeNoResultDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageManageFragment extends BaseMenuFragment implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btnMenu)
    ImageButton btnMenu;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;

    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.layoutUnApproveTask)
    LinearLayout layoutUnApproveTask;
    @BindView(R.id.layoutCheckTask)
    LinearLayout layoutCheckTask;
    @BindView(R.id.layoutSignatureTask)
    LinearLayout layoutSignatureTask;
    @BindView(R.id.tvUnCheckCount)
    TextView tvUnCheckCount;
    @BindView(R.id.tvUnSignCount)
    TextView tvUnSignCount;
    @BindView(R.id.tvUnApproveCount)
    TextView tvUnApproveCount;
    @BindView(R.id.rgReport)
    RadioGroup rgReport;
    @BindView(R.id.lineRadioGroup)
    View lineRadioGroup;

    @BindView(R.id.rbAssetReport)
    RadioButton rbAssetReport;
    @BindView(R.id.rbHcReport)
    RadioButton rbHcReport;

    @BindView(R.id.btnScanBarcode)
    LinearLayout btnScanBarcode;
    @BindView(R.id.layoutScanBarcode)
    LinearLayout layoutScanBarcode;

    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.myViewPager)
    UnEnableScrollViewPager myViewPager;

    /**
     * Created in onCreateView; onResume gives it a scan callback and registers its receiver, and
     * onPause unregisters it, so the callback only fires while this fragment is resumed.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Pages shown by the pager, in display order; the adapter keeps this same list, so initView
     * clears and refills it before the adapter is built.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Both report pages are built once with the fragment and reused; initView adds only those the
     * menus allow, and setData checks isAdded before pushing data to them.
     */
    private AssetReportFragment assetReportFragment = new AssetReportFragment();

    private HcReportFragment hcReportFragment = new HcReportFragment();

    /**
     * Menu lists read from the arguments in onCreateView; every feature check below tests
     * membership with indexOf against a Menus built from an id, so the match goes through
     * Menus.equals.
     */
    private ArrayList<Menus> slidMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();
    private ArrayList<Menus> hcManageMenus = new ArrayList<>();
    private Menus assetCheckManageMenu;

    /**
     * Loading dialog shown from onBefore to onAfter of the asset and stock lookups, not of the
     * header requests, which use the swipe spinner.
     */
    private MyProgressDialog progress;

    /**
     * Runs the setData retry loop; the same Runnable reposts itself here until the needed report
     * pages are added.
     */
    Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and other bound views are used right after this call, so they must already
        // be bound when super returns.
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        // Paired with unregister in onDestroyView; EventBus rejects a second register of the same
        // subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this);

        StatusBarCompat.translucentStatusBar(mActivity, true);
        StatusBarCompat.setStatusBarDarkMode(mActivity);
        // The status bar is made translucent just above, so the toolbar height is adjusted here to
        // make room for it.
        StatusBar.toolbarHeight(mContext, toolbar);
        toolbar.setBackground(ContextCompat.getDrawable(mContext, R.drawable.toolbar_shadow_bg));

        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // The fragment must be created with arguments holding these four serializable entries; a
        // missing menu list leaves its field null and the later indexOf checks would throw.
        slidMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        assetManageMenus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        hcManageMenus = (ArrayList<Menus>) getArguments().getSerializable("hcManageMenus");
        assetCheckManageMenu = (Menus) getArguments().getSerializable("assetManageMenu");
        progress = MyProgressDialog.createLoadingDialog(mContext);

        // Must run after the menu lists are read, because it picks the report pages and scan
        // visibility from them.
        initView();

        // Fades the toolbar background in as the header collapses and allows pull-to-refresh only
        // when the header is fully open, so a pull on a half-collapsed header scrolls instead of
        // refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when fully expanded down to minus this range when
                // fully collapsed.
                int maxScroll = appBarLayout.getTotalScrollRange();
                if (verticalOffset == 0) {
                    // mutate() gives the drawable its own state, so changing alpha does not alter
                    // other users of the same drawable resource.
                    toolbar.getBackground().mutate().setAlpha(0);
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setEnabled(true);                //只有在AppBar完全展开的时候去刷新
                } else {
                    // Offset over range scaled to 0..255: with range 400 and offset -200,
                    // -200*255/400 = -127.5, Math.round gives -127 and abs gives 127, about half
                    // opacity; at -400 it reaches 255.
                    int alpha = Math.abs(Math.round(verticalOffset * 1f * 255 / maxScroll));
                    toolbar.getBackground().mutate().setAlpha(alpha);
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setEnabled(false);               //不完全展开禁止去刷新
                }
            }
        });

        // SwipeRefreshLayout takes this distance in pixels, so the pull needed to refresh does not
        // scale with screen density.
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Passing false lets this request drive the swipe spinner on and off;
                // getCheckCount does not touch the spinner.
                checkHomePageHeaderMessage(false);
                getCheckCount();
            }

        });

        // Only the inventory count is fetched here; initView has already started the header
        // request.
        getCheckCount();

        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guide is shown only while the stored flag is set; the second guide clears it on
        // dismissal, so it runs once per install of that flag.
        if (SharedPreferencesUtil.getIsHomePageShowGuideView(mContext)) {
            // Waits for the first global layout so btnMenu has its final position on screen before
            // the overlay highlights it.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from API 16; older releases only
                            // have removeGlobalOnLayoutListener. The listener is removed first so
                            // the guide is shown once, not on every later layout pass.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                getActivity().getWindow().getDecorView().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            showMenuButtonGuideView();
                        }
                    });
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible) {
            StatusBarCompat.translucentStatusBar(mActivity, true);
            StatusBarCompat.setStatusBarDarkMode(mActivity);
        }
    }

    /**
     * First guide step: highlights the menu button, and its dismissal starts the notification
     * step, so the two always run in that order.
     */
    private void showMenuButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btnMenu)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showNotificationButtonGuideView();
            }
        });
        builder.addComponent(new HomePageMenuButtonComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        // Both guide steps use the same target settings; only the target view, component and
        // dismissal action differ.
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Last guide step; dismissing it saves the flag as false so onViewCreated skips the guide from
     * then on.
     */
    private void showNotificationButtonGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(layoutNotification)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(5)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                SharedPreferencesUtil.saveIsHomePageShowGuideView(mContext, false);
            }
        });
        builder.addComponent(new HomePageNotificationButtonComponent());
        Guide guide = builder.createGuide();
        guide.setMoveMeasureStatusBarHeight(false);
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    /**
     * Fetches the dashboard header counts and shows them through setData. isDisShowProgress true
     * keeps the swipe spinner untouched, as used for event-driven refreshes; false shows it for
     * the life of the request.
     */
    private void checkHomePageHeaderMessage(boolean isDisShowProgress) {
        // The quick-experience flag selects the demo server over plain http; otherwise the regular
        // server is used over https. Every request in this class builds its base URL this way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Each true flag asks the server to include that count in the header model.
        url = url + "/v1/Dashboard/Header?AssetTotal=true&PendingSignCount=true&ExpiredAssetCount=true&MaintenanceExpiredCount=true&ReportRepairCount=true&PendingTransferCount=true&SafeAlertCount=true&PendingApproveCount=true&pendingCheckCount=true&consumablesTotalCount=true";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<HomePageInfoCountModel>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                if (!isDisShowProgress) {
                    // The view may already be unbound when the request starts or ends, so a null
                    // layout ends the callback early.
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isDisShowProgress) {
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, HomePageInfoCountModel response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The response can arrive after the view is gone, so setData runs only while
                    // the view is still bound.
                    if (mViewBound) {
                        setData(response);
                    }
                } else {
                    // On failure the server's status message is shown as a short toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        }, this);
    }

    /**
     * 首页右边的任务数：用户待盘点/待处理的任务数
     */
    private void getCheckCount() {
        // Sends the client type as app and expects a flat string map back.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext): "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/User/Current/Inventory/Count?clientType=app";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<Map<String,String>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(boolean isSuccess, Map<String, String> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // Views may be unbound by the time the response arrives.
                    if (tvUnCheckCount == null) return;
                    // Only the pendingInventoryCount entry is read; if it is absent, get returns
                    // null and the text is cleared.
                    tvUnCheckCount.setText(response.get("pendingInventoryCount"));

                }
            }

        });


    }

    private void setData(HomePageInfoCountModel model) {
        // Counts are shown as plain decimal strings of the model values.
        tvUnSignCount.setText(String.valueOf(model.getPendingSignCount()));
        tvUnApproveCount.setText(String.valueOf(model.getPendingApproveCount()));
        // The report fragments may not be added yet when counts arrive. If one is not added,
        // the pass posts itself once more, so the update retries on each main-loop turn until
        // that fragment is added or the view is unbound. Each retry also repeats the update of
        // any fragment already added.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stops the loop once the view is unbound, so reposting cannot outlive the view.
                if (!mViewBound) return;
                boolean retry = false;
                // The retry loop only waits for pages the menus actually include, so a page that
                // was never added cannot keep it running.
                if (slidMenus.indexOf(new Menus(Menus.ASSET_MANAGE_MENU_ID)) >= 0) {
                    if (assetReportFragment.isAdded()) {
                        assetReportFragment.updateData(model);
                    } else {
                        retry = true;
                    }
                }
                if (slidMenus.indexOf(new Menus(Menus.HC_MANAGE_MENU_ID)) >= 0) {
                    if (hcReportFragment.isAdded()) {
                        hcReportFragment.updateData(model);
                    } else {
                        retry = true;
                    }
                }
                if (retry) {
                    mHandler.post(this);
                }
            }
        });
    }

    private void initView() {

        // Title comes from the business name string resource.
        tvTitle.setText(mContext.getString(R.string.business_name));

        //首页设备统计和耗材统计
        fragments.clear();
        // Each report page is added only when its top-level menu is present, with its own menu
        // list as arguments, and its tab button is made visible.
        if (slidMenus.indexOf(new Menus(Menus.ASSET_MANAGE_MENU_ID)) >= 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("assetManageMenus", assetManageMenus);
            assetReportFragment.setArguments(bundle);
            fragments.add(assetReportFragment);
            rbAssetReport.setVisibility(View.VISIBLE);
        }
        if (slidMenus.indexOf(new Menus(Menus.HC_MANAGE_MENU_ID)) >= 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("hcManageMenus", hcManageMenus);
            hcReportFragment.setArguments(bundle);
            fragments.add(hcReportFragment);
            rbHcReport.setVisibility(View.VISIBLE);
        }
        // The divider between the two tab buttons only makes sense with both tabs present.
        if (fragments.size() == 2) {
            lineRadioGroup.setVisibility(View.VISIBLE);
        } else {
            lineRadioGroup.setVisibility(View.GONE);
        }
        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        myViewPager.setAdapter(tabFragmentPagerAdapter);
        // Keeps every report page alive off screen, so both stay added and setData can reach them.
        myViewPager.setOffscreenPageLimit(tabFragmentPagerAdapter.getCount());
        // Tab buttons and pager pages are kept in step both ways; each setter does nothing for an
        // item that is already selected, so the two listeners settle instead of looping.
        rgReport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These case values match page order when both pages are present: asset at 0 and
                // consumable at 1.
                switch (checkedId) {
                    case R.id.rbAssetReport:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbHcReport:
                        myViewPager.setCurrentItem(1);
                        break;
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
                    case 0:
                        rbAssetReport.setChecked(true);
                        break;
                    case 1:
                        rbHcReport.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 只有一个统计页且没有扫码相关权限时隐藏扫码入口
        if (fragments.size() > 0) {
            // The first page's tab is checked at start. With a single page whose menus hold no
            // scan-related entry, the scan bar is hidden and the pager padding reserved for it is
            // removed.
            if (fragments.get(0) instanceof AssetReportFragment) {
                rbAssetReport.setChecked(true);
                if (fragments.size() == 1) {
                    // Scanning on the asset tab needs either the asset list menu or the menu with
                    // id 13; the same pair is tested wherever an asset scan is routed.
                    if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) < 0 && assetManageMenus.indexOf(new Menus(13)) < 0) {
                        myViewPager.setClipToPadding(true);
                        myViewPager.setPadding(0, 0, 0, 0);
                        layoutScanBarcode.setVisibility(View.GONE);
                    }
                }
            } else if (fragments.get(0) instanceof HcReportFragment) {
                rbHcReport.setChecked(true);
                if (fragments.size() == 1) {
                    // Scanning on the consumable tab needs the immediate-inventory query menu.
                    if (hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) < 0) {
                        myViewPager.setClipToPadding(true);
                        myViewPager.setPadding(0, 0, 0, 0);
                        layoutScanBarcode.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The pending-approval entry is always shown, whatever the menus.
        layoutUnApproveTask.setVisibility(View.VISIBLE);
        // Starts the header request with the swipe spinner shown.
        checkHomePageHeaderMessage(false);
    }

    @Override
    @OnClick({R.id.layoutUnApproveTask, R.id.layoutCheckTask, R.id.layoutSignatureTask, R.id.btnMenu, R.id.btnScanBarcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                // Opens or closes the host's navigation drawer.
                mActivity.toggleNav();
                break;
            case R.id.layoutUnApproveTask:      //待审批
                // The approval state value is set on the host before the switch to the approval
                // screen.
                mActivity.approveStateValue = String.valueOf(0);
                mActivity.replaceFragment(FragmentEnum.MyApproveManageFragment);
                break;
            case R.id.layoutCheckTask:          //我的盘点 / 指派任务
                // The check task entry only navigates when either the asset or the consumable
                // check menu is present; otherwise the tap does nothing.
                if (slidMenus.indexOf(new Menus(Menus.ASSET_CHECK_MANAGE_MENU_ID)) >= 0 || slidMenus.indexOf(new Menus(Menus.HC_CHECK_MANAGE_MENU_ID)) >= 0) {
                    mActivity.replaceFragment(FragmentEnum.CheckManageFragment);
                }
                break;
            case R.id.layoutSignatureTask:      //待签收
                Intent intentMessage = new Intent(mContext, NotificationCenterActivity.class);
                // The notification screen gets the full and asset menu lists as extras.
                intentMessage.putExtra("userMenus", slidMenus);
                intentMessage.putExtra("assetManageMenus", assetManageMenus);
                startActivity(intentMessage);
                break;
            case R.id.btnScanBarcode:
                // On the two device-specific scanners the button only starts a hardware scan and
                // returns; their results arrive through the callbacks set in onResume.
                if (MyApplication.getInstance().isChengWei()) {     //承炜设备
                    MyApplication.getInstance().getBarcode2D().startScan();
                    return;
                }
                if (MyApplication.getInstance().isYouBoXun()) {     //优博讯设备
                    MyApplication.mScanManager.startDecode();
                    return;
                }
                // Otherwise the camera scan follows the checked tab, provided the user holds a
                // scan-related menu for it; with neither, the button does nothing.
                if (rbAssetReport.isChecked() && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                    homePageScanAssetBarcode();
                } else if (rbHcReport.isChecked() && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                    homePageScanHcGoodBarcode();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes 101 and 202 pair each permission request with its scan: 101 resumes the
        // asset scan and 202 the consumable scan; any other code goes to the base class.
        switch (requestCode) {
            case 202:
                // Only the first result is checked; it matches the first permission requested,
                // which is CAMERA, so denying the phone-state permission alone still allows the
                // scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanHcGoodBarcode(202);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanAssetBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * From Android 6 the camera permission is checked at run time; if missing, a dialog explains
     * it and requests it, and the scan resumes in onRequestPermissionsResult. Below Android 6 the
     * scan starts directly.
     */
    private void homePageScanHcGoodBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 202));
            } else {
                scanHcGoodBarcode(202);
            }
        } else {
            scanHcGoodBarcode(202);
        }
    }

    /**
     * RequestCode is reused for the hand-input screen, so onActivityResult can send its typed
     * barcode to the same lookup as a camera scan.
     */
    private void scanHcGoodBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String barcodeId) {
                        // The raw decode goes through ScanBarcodeResultHandle first; a null result
                        // is dropped, but the capture screen is closed either way.
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeId);
                        if (result != null) {
                            checkHcStock(result);
                        }
                        CaptureActivity captureActivity = (CaptureActivity) context;
                        QrScan.getInstance().finishScan(captureActivity);
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                    }
                }
                , true//是否使用input third
                , new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        // NO_HISTORY keeps the hand-input screen off the back stack once the user
                        // leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, RequestCode);
                    }
                });
    }

    /**
     * Looks up in-stock consumables matching the barcode; a non-empty result stores the barcode on
     * the host activity and switches to the consumable management screen two seconds later.
     */
    private void checkHcStock(String barcode) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/private/fuzzy/consumable/stock?include=total&InStock=1";
        // An empty barcode adds no code filter, so the query covers all in-stock items. The
        // barcode is URL-encoded before it is appended.
        if (!TextUtils.isEmpty(barcode)) {
            url = url + "&code=" + Uri.encode(barcode);
        }
        L.e(url);
        // Sent as a POST with an empty body; all filters travel in the query string.
        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (isSuccess) {
                    if (response.getResults() != null && response.getResults().size() > 0) {
                        // The barcode is stored on the host before the delayed switch.
                        mActivity.goodBarcode = barcode;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //延时后切换到耗材管理页
                                mActivity.replaceFragment(FragmentEnum.HcManageFragment);
                            }
                        }, 2000);

                    } else {
                        // Both an empty and a missing result list lead to the no-goods toast.
                        T.showShort(mContext, mContext.getString(R.string.scan_barcode_no_good));
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Same permission flow as the consumable scan, with request code 101 for the asset side.
     */
    private void homePageScanAssetBarcode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 101));
            } else {
                scanAssetBarcode(101);
            }
        } else {
            scanAssetBarcode(101);
        }
    }

    /**
     * RequestCode is reused for the hand-input screen, so its typed barcode reaches
     * scanBarcodeCheck through onActivityResult.
     */
    private void scanAssetBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context context, String barcodeId) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeId);
                        if (result != null) {
                            scanBarcodeCheck(result);
                        }
                        CaptureActivity captureActivity = (CaptureActivity) context;
                        QrScan.getInstance().finishScan(captureActivity);
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {
                    }
                }
                , true//是否使用input third
                , new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity activity) {
                        Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, RequestCode);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

        // Cancelled or failed results are ignored, so no lookup runs without a barcode.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                // Both screens return the code under the ScanBarcode extra; the request code
                // decides whether it goes to the asset or the stock lookup.
                scanBarcodeCheck(resultIntent.getStringExtra("ScanBarcode"));
                break;
            case 202:
                checkHcStock(resultIntent.getStringExtra("ScanBarcode"));
                break;
        }

    }

    //扫码后开始检测
    public void scanBarcodeCheck(String barcode) {
        // Searches assets whose barcode or serial number matches the code, limited to what the
        // user may see.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url = url + "/v1/private/Fuzzy/Asset";
        url = url + "?BarcodeOr=" + Uri.encode(barcode) + "&SNOr=" + Uri.encode(barcode) + "&FilterByPermission=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    // Success is read from a null response status rather than from isSuccess; a
                    // non-null status is shown as the error message.
                    if (response.getResponseStatus() == null) {
                        if (response.getResults().size() > 0) {
                            // On a hit the barcode is stored on the host and the asset management
                            // screen opens two seconds later.
                            mActivity.assetBarcode = barcode;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.replaceFragment(FragmentEnum.AssetManageFragment);
                                }
                            }, 2000);
                        } else {
                            // With no match, users holding the asset list menu are offered a
                            // dialog to create an asset prefilled with the scanned code; others
                            // only see a toast.
                            if (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0) {
                                final ScanBarcodeNoResultDialog scanBarcodeNoResultDialog = ScanBarcodeNoResultDialog.createDialog(mContext, mContext.getString(R.string.search_barcode_no_result), new ScanBarcodeNoResultDialog.OnSureClickListener() {
                                    @Override
                                    public void onSureClick(boolean isScanFillAssetBarcode, boolean isScanFillAssetSN) {
                                        // The dialog's two choices say whether the code should
                                        // fill the new asset's barcode, its serial number, or
                                        // both.
                                        Intent intentAssetH5 = new Intent(mContext, AddManageAssetH5Activity.class);
                                        intentAssetH5.putExtra("isScanFillAssetBarcode", isScanFillAssetBarcode);
                                        intentAssetH5.putExtra("isScanFillAssetSN", isScanFillAssetSN);
                                        intentAssetH5.putExtra("scanBarcode", barcode);
                                        mContext.startActivity(intentAssetH5);
                                    }
                                });
                                scanBarcodeNoResultDialog.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        scanBarcodeNoResultDialog.dismiss();
                                    }
                                });
                                scanBarcodeNoResultDialog.show();
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.scan_barcode_no_asset));
                            }
                        }
                    } else {
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A list update elsewhere refreshes the header counts quietly, without the swipe spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateListEntity o) {
        checkHomePageHeaderMessage(true);
    }

    /**
     * A notification update refreshes the new-message badge and then the header counts, again
     * without the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction o) {
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slidMenus, assetManageMenus);
        checkHomePageHeaderMessage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message badge is refreshed on every resume, not only on notification events.
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slidMenus, assetManageMenus);
        if (MyApplication.getInstance().isChengWei()) {
            //承炜PDA扫码
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    // Routing matches the scan button: the checked tab plus the matching scan menu
                    // picks the asset or stock lookup; a scan matching neither is dropped, as is a
                    // null processed result. The null checks cover scans arriving after the views
                    // are unbound.
                    if (rbAssetReport != null && rbAssetReport.isChecked() && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                        if (result != null) {
                            scanBarcodeCheck(result);
                        }
                    } else if (rbHcReport != null && rbHcReport.isChecked() && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                        if (result != null) {
                            checkHcStock(result);
                        }
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(View view, String s) {

                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            //扫码
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View focusView,String barcodeStr) {
                    // Fills the processed barcode into the focused view; the cast assumes that
                    // view is an EditText.
                    String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeStr);
                    if (result != null) {
                        ((EditText) focusView).setText(result);
                    }
                }

                @Override
                public void onScanSuccess(String barcodeStr) {

                    // Same tab-and-menu routing as the button and the other device scanner.
                    if (rbAssetReport != null && rbAssetReport.isChecked() && (assetManageMenus.indexOf(new Menus(Menus.ASSET_LIST_MENU_ID)) >= 0 || assetManageMenus.indexOf(new Menus(13)) >= 0)) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeStr);
                        if (result != null) {
                            scanBarcodeCheck(result);
                        }
                    } else if (rbHcReport != null && rbHcReport.isChecked() && hcManageMenus.indexOf(new Menus(Menus.JIT_INVENTORY_QUERY_MENU_ID)) >= 0) {
                        String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcodeStr);
                        if (result != null) {
                            checkHcStock(result);
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcodeStr) {
                }
            });
            // Turned off again in onPause, so broadcasts are received only while resumed.
            oemHongWaiScanUtils.registerReceiver(true);
        }

    }

    //iDATA扫码回调
    public void iDataScanBarcode(String barcode){
        if (rbAssetReport != null) {
            if (rbAssetReport.isChecked()) {
                scanBarcodeCheck(barcode);
            } else {
                checkHcStock(barcode);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //扫码
        if (MyApplication.getInstance().getBarcode2D() != null) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            //注销扫码广播
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment before the views go away, so their callbacks
        // do not touch released views.
        OkHttp3ClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Serves pages straight from the list it is given; the pager calls getItem only for pages it
     * has not yet created, so the list must be filled before the adapter is set.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            L.e("fragment.size====" + fragments.size());
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}

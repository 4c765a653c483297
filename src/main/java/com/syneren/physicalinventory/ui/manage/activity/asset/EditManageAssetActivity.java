/*
 * Loads one asset by barcode, shows it in an edit screen of three tabbed fragment pages (basic,
 * maintenance, attachment), and saves the edited asset. onCreate reads the barcode and calls
 * getAssetDetail. A successful lookup stores the first result in asset and builds the tabs through
 * setData and initControls. Every page gets one shared Bundle that holds asset and newAsset, and
 * saveAsset serializes newAsset to JSON. Submitting runs through mHandler: the submit button posts
 * START, which asks the basic page to submit, NEXT asks the maintenance page, and SUBMIT sends the
 * save request.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewManageAsset;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetViewPagerAdapter;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the SignatureSetting callback, so the signature configuration requested in
 * initView can replace signatureSetting before saveAsset reads it.
 */
public class EditManageAssetActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback{
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;


    private Context mContext;
    private List<String> titles;
    /**
     * Holds the first asset the barcode lookup returned; it stays null until that lookup succeeds,
     * and saveAsset reads it.
     */
    private ApplyChooseAsset asset;
    /**
     * Comes from the "assetBarcode" intent extra; it is the lookup key and is also passed on as
     * serialNo when the signature screen is opened.
     */
    private String barcode;
    private MyProgressDialog progress;
    private Gson gson = new Gson();

    private SignatureSetting signatureSetting;

    private EditAssetBasicMessageFragment editAssetBasicMessageFragment = new  EditAssetBasicMessageFragment();
    private EditAssetFinanceMessageFragment editAssetFinanceMessageFragment = new EditAssetFinanceMessageFragment();
    private EditAssetMaintenanceFragment editAssetMaintenanceFragment = new EditAssetMaintenanceFragment();
    private EditAssetAttachmentFragment editAssetAttachmentFragment = new EditAssetAttachmentFragment();

    /**
     * Created empty here and handed to every page through the shared Bundle; saveAsset posts its
     * JSON form as the request body.
     */
    private NewManageAsset newAsset = new NewManageAsset();

    /**
     * These are the Message.what codes that mHandler reads: START and NEXT are 1 and 2, so they
     * fall in its ">= 1" branch, and SUBMIT is 0.
     */
    public final int ERROR=-1;
    public final int START=1; //发送信息
    public final int NEXT=2; //发送信息
    public final int SUBMIT=0; //发送信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_manage_asset);
        // Views must be bound before initView, because initView writes to tvTitle.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        barcode = getIntent().getStringExtra("assetBarcode");
        // initView creates progress, so it has to run before getAssetDetail, whose onBefore shows
        // that dialog.
        initView();
        getAssetDetail(barcode);
    }

    /**
     * 复制自FragmentPagerAdapter的makeFragmentName方法 用来寻找当前显示的fragment
     */
    private static String makeFragmentName(int viewId, long index) {
        // Builds a tag such as "android:switcher:<viewId>:1" for the page at index 1, which is the
        // maintenance page in fragmentList order.
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // After a restore, the fragment manager may already hold the pages, so the fields are
        // pointed at those instances rather than the new ones made at field init.
        Fragment basicPage = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 0));

        if (null != basicPage) {
            editAssetBasicMessageFragment = (EditAssetBasicMessageFragment)basicPage;
            // newAsset is taken from the restored basic page's arguments, so the save uses the
            // object that page was given.
            newAsset = (NewManageAsset) basicPage.getArguments().getSerializable("newAsset");
        }

        Fragment maintenancePage = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 1));

        if (null != maintenancePage) {
            editAssetMaintenanceFragment = (EditAssetMaintenanceFragment)maintenancePage;
        }

        Fragment attachmentPage = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 2));

        if (null != attachmentPage) {
            editAssetAttachmentFragment = (EditAssetAttachmentFragment)attachmentPage;
        }

    }

    public void initView() {
        tvTitle.setText(mContext.getString(R.string.text_edit_asset));
        // The dialog is created once and reused by both network calls.
        progress = MyProgressDialog.createDialog(mContext);
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result comes back through the signatureSetting(boolean, SignatureSetting) callback
        // below.
        signatureSetting.signatureSetting(mContext);
    }

    private void initControls() {
        List<Fragment> fragmentList = new ArrayList<>();

        // One Bundle is shared by all four fragments, so each one's arguments point at the same
        // asset and newAsset entries.
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset",asset);
        bundle.putSerializable("newAsset",newAsset);

        editAssetBasicMessageFragment.setArguments(bundle);
        editAssetFinanceMessageFragment.setArguments(bundle);
        editAssetMaintenanceFragment.setArguments(bundle);
        editAssetAttachmentFragment.setArguments(bundle);
        // Only three pages go into fragmentList; their order (0 basic, 1 maintenance, 2
        // attachment) must match the indexes that onRestoreInstanceState looks up.
        fragmentList.add(editAssetBasicMessageFragment);
        fragmentList.add(editAssetMaintenanceFragment);
        fragmentList.add(editAssetAttachmentFragment);

        // titles must be filled before the loop below, because getTabView reads
        // titles.get(position).
        titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.asset_basic_message));
        titles.add(mContext.getString(R.string.asset_maintenance_message));
        titles.add(mContext.getString(R.string.asset_attachment_message));

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            View tabView = getTabView(i);
            // The first tab starts out styled as selected; the cast assumes the root of the
            // inflated tab layout is a TextView, while the listeners check with instanceof
            // instead.
            if (i == 0) {
                TextView txt = (TextView) tabView;
                txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                txt.getPaint().setFakeBoldText(true);
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }

        AssetViewPagerAdapter adapter = new AssetViewPagerAdapter(getSupportFragmentManager());

        // With three pages, a limit of 2 keeps both hidden pages alive, so every page's fragment
        // stays attached while the user edits the others.
        myViewPager.setOffscreenPageLimit(2);
        adapter.setFragments(fragmentList);
        adapter.setTabTitles(titles);
        myViewPager.setAdapter(adapter);
        // The page listener moves the tab strip when the user swipes, and the tab listener below
        // moves the pager when a tab is tapped.
        myViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                myViewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();

                if (tabView instanceof TextView) {
                    TextView txt = (TextView) tabView;
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                    txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    txt.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();

                if (tabView instanceof TextView) {
                    TextView txt = (TextView) tabView;
                    // Unselected tabs change only in color and stay bold, so the tab widths don't
                    // shift when the selection moves.
                    txt.setTextColor(ContextCompat.getColor(mContext, R.color.tablayout_unselect_color));
                    txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    txt.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        myViewPager.setCurrentItem(0);
    }

    public View getTabView(int position) {
        // The layout is inflated with no parent, and the root view is returned as the tab's custom
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.asset_edit_tablayout, null);
        TextView txt = (TextView) view.findViewById(R.id.tvTitle);
        txt.setText(titles.get(position));
        return view;
    }

    private void getAssetDetail(String barcode){
        // Quick-experience mode uses the demo server over http; otherwise the configured server is
        // used over https.
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/private/Fuzzy/Asset";
        // The barcode is URI-encoded so that characters such as & or spaces can't break the query
        // string.
        url = url+"?Barcode=" + Uri.encode(barcode)+"&FilterByPermission=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext,url,new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                // Failures are logged and shown, and the screen is closed because it has no tabs.
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                finish();
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (success) {
                    List<ApplyChooseAsset> assets = response.getResults();
                    // Only the first match is used; an empty or null list leaves the tabs unbuilt
                    // and the screen open.
                    if (assets != null && assets.size() > 0) {
                        asset = assets.get(0);
                        setData();
                    }
                }
            }
        });
    }

    private void setData() {
        initControls();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void signatureSetting(boolean isSignature, SignatureSetting signatureSetting) {
        // A false result keeps the SignatureSetting created in initView; a true result replaces it
        // and saves it to preferences.
        if(isSignature){
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext,signatureSetting);
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The button only posts START; the rest of the chain depends on NEXT and SUBMIT
                // being sent to mHandler later.
                mHandler.sendEmptyMessage(START);
                break;
        }
    }

    /**
     * The handler is bound to the main looper, so fragment submits and saveAsset run on the UI
     * thread whichever thread posted the message.
     */
    public Handler mHandler=new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

            // Example: what=1 calls submitBasicMess, what=2 calls submitMaintenance, what=0 calls
            // saveAsset, and any other value (3 or more, or negative) does nothing.
            if (message.what >= 1) {
                if (message.what == START){
                    editAssetBasicMessageFragment.submitBasicMess();
                } else if (message.what == NEXT) {
                    editAssetMaintenanceFragment.submitMaintenance();
                }
            } else if (message.what == SUBMIT) {
                saveAsset();
            }

        }
    };


    public void saveAsset() {
        String url = (SharedPreferencesUtil.getIsQuickExperience(mContext)
                ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/Asset/put?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(newAsset));
        // The body is the current state of newAsset, so the page fragments must have written their
        // edits into it before SUBMIT arrives.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(newAsset), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse response) {
                L.e(response.toString());

                // Exceptions here are printed and shown. If one is thrown before finish, the activity
                // stays open.
                try {
                    if (success) {

                        // The signature screen opens only if asset signatures are enabled, the
                        // loaded asset has a signature status, and the server returned a nonzero
                        // pending signature id; the asset still saves without it.
                        if(signatureSetting.getAssetIsSignature() == 1 && asset.getSignatureStatus() != null && response.getPendingSignatureId() != 0){
                            Intent intent = new Intent(mContext, ManageAssetAddSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getPendingSignatureId());
                            intent.putExtra("serialNo", barcode);
                            intent.putExtra("billType", SignatureState.BILLTYPE_ADD_ASSET);
                            mContext.startActivity(intent);
                        }
                        // These events are posted so other screens can refresh, and they are
                        // posted whether or not the signature screen was started.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        finish();
                    }else {
                        // A failed save keeps the screen open so the user can retry.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, the keyboard is hidden when KeyBoardUtils.isShouldHideInput says so for
        // the focused view and this event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}

/*
 * Hosts a three-tab screen (basic info, maintenance, attachments) for creating a ledger asset,
 * then sends it to the server. One Bundle carrying newAsset and the scan flags is given to all
 * three fragments. The submit button posts START to a main-thread handler, which calls the basic
 * fragment's submit. NEXT routes to the maintenance fragment and SUBMIT runs sumbit. sumbit posts
 * newAsset as JSON, may open a signature screen, and broadcasts a list refresh. If the asset has
 * media numbers, bandAttachment then binds them and deletes the local copies before closing.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.fenrofen.statusbar.StatusBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AttachmentResponse;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewManageAsset;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetViewPagerAdapter;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;
import com.syneren.physicalinventory.util.AttachmentMediaUtils;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 添加台账资产
 */
public class AddManageAssetActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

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

    private Gson gson = new Gson();

    private MyProgressDialog progress;

    private List<String> titles;

    private SignatureSetting signatureSetting;

    private AddAssetBasicMessageFragment addAssetBasicMessageFragment = new AddAssetBasicMessageFragment();
    private AddAssetMaintenanceFragment addAssetMaintenanceFragment = new AddAssetMaintenanceFragment();
    private AddAssetAttachmentFragment addAssetAttachmentFragment = new AddAssetAttachmentFragment();

    private NewManageAsset newAsset = new NewManageAsset();

    private boolean isScanFillAssetBarcode;//是否扫描自动填充资产条码，true表示需要扫描二维码来填充条码
    private boolean isScanFillAssetSN;//是否扫描自动填充SN，true表示需要扫描二维码来填充SN
    private String scanBarcode = "";//扫描的条码


    //回调Handler错误标识
    public final int ERROR = -1;
    //回调Handler开始标识
    public final int START = 1;
    //回调Handler下一步
    public final int NEXT = 2;
    //回调Handler提交数据
    public final int SUBMIT = 0;

    /**
     * Bound to the main looper, so each step runs on the UI thread whatever thread sends the
     * message. This class itself only sends START. NEXT and SUBMIT continue the chain into the
     * maintenance fragment and the network upload. ERROR is accepted but does nothing.
     */
    public  Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR:
                    break;
                case SUBMIT:
                    sumbit();
                    break;
                case START:
                    addAssetBasicMessageFragment.submitBasicMess();
                    break;
                case NEXT:
                    addAssetMaintenanceFragment.submitMaintenance();
                    break;
            }
        }
    };


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manage_asset);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        isScanFillAssetBarcode = getIntent().getBooleanExtra("isScanFillAssetBarcode", false);
        isScanFillAssetSN = getIntent().getBooleanExtra("isScanFillAssetSN", false);
        // getStringExtra returns null when the extra is absent, so this can replace the "" default
        // with null before it reaches the fragments' Bundle.
        scanBarcode = getIntent().getStringExtra("scanBarcode");
        initView();
        // initView must run first: initControls reads mContext-dependent strings, and sumbit later
        // relies on signatureSetting and progress being set.
        initControls();
        //开启后台同步服务
        SettingUtilsOther.openAyncService(mContext);
    }

    /**
     * Runs after onCreate, so initControls has already swapped in fresh fragment instances.
     * Looking up the ones the FragmentManager restored under the pager tags makes the handler
     * steps reach the fragments actually on screen.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AddAssetBasicMessageFragment addAssetBasicMessageFragmentSaved = (AddAssetBasicMessageFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 0));
        if (addAssetBasicMessageFragmentSaved != null) {
            addAssetBasicMessageFragment = addAssetBasicMessageFragmentSaved;
            // Takes newAsset from the restored basic fragment's arguments, so sumbit serializes
            // that object rather than the empty one from the field initializer.
            newAsset = (NewManageAsset) addAssetBasicMessageFragmentSaved.getArguments().getSerializable("asset");
        }
        AddAssetMaintenanceFragment addAssetMaintenanceFragmentSaved = (AddAssetMaintenanceFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 1));
        if (addAssetMaintenanceFragmentSaved != null) {
            addAssetMaintenanceFragment = addAssetMaintenanceFragmentSaved;
        }
        AddAssetAttachmentFragment addAssetAttachmentFragmentSaved = (AddAssetAttachmentFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 2));
        if (addAssetAttachmentFragmentSaved != null) {
            addAssetAttachmentFragment = addAssetAttachmentFragmentSaved;
        }
    }

    /**
     * 使用忽略ViewPage自销毁动态重建Fragment使Fragment可获取，重组标签值
     */
    private static String makeFragmentName(int viewId, long index) {
        // For example, pager id 42 and index 1 give "android:switcher:42:1". The lookups in
        // onRestoreInstanceState find a fragment only if the adapter tagged it in exactly this
        // form.
        return "android:switcher:" + viewId + ":" + index;
    }

    public void initView() {
        tvTitle.setText(mContext.getString(R.string.text_add_asset));
        progress = MyProgressDialog.createDialog(mContext);
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result arrives through the signatureSetting callback below. Until it succeeds,
        // sumbit reads its signature flag from this default instance.
        signatureSetting.signatureSetting(mContext);
    }

    private void initControls() {
        List<Fragment> listFragment = new ArrayList<>();
        //fragment传值
        Bundle bd = new Bundle();
        bd.putSerializable("asset", newAsset);
        bd.putBoolean("isScanFillAssetBarcode", isScanFillAssetBarcode);
        bd.putBoolean("isScanFillAssetSN", isScanFillAssetSN);
        bd.putString("scanBarcode", scanBarcode);
        // All three fragments share this Bundle, so each sees the same asset and scan settings.
        addAssetBasicMessageFragment.setArguments(bd);
        addAssetMaintenanceFragment.setArguments(bd);
        addAssetAttachmentFragment.setArguments(bd);
        listFragment.add(addAssetBasicMessageFragment);
        listFragment.add(addAssetMaintenanceFragment);
        listFragment.add(addAssetAttachmentFragment);

        titles = new ArrayList<>();
        titles.add(mContext.getString(R.string.asset_basic_message));
        titles.add(mContext.getString(R.string.asset_maintenance_message));
        titles.add(mContext.getString(R.string.asset_attachment_message));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < titles.size(); i++) {
            View view = getTabView(i);
            // The first tab is styled by hand because the selection listener is attached only
            // after the tabs are added. The automatic selection of tab 0 therefore never reaches
            // onTabSelected. The cast assumes the inflated layout's root is the title TextView.
            if (i == 0) {
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.getPaint().setFakeBoldText(true);
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
        AssetViewPagerAdapter adapter = new AssetViewPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every fragment alive. Switching tabs then never
        // destroys the form state a later step reads.
        myViewPager.setOffscreenPageLimit(3);
        adapter.setFragments(listFragment);
        adapter.setTabTitles(titles);
        myViewPager.setAdapter(adapter);
        // Together with the tab listener below, this syncs both ways: swiping updates the selected
        // tab, and tapping a tab moves the pager.
        myViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                myViewPager.setCurrentItem(tab.getPosition());
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_black_color));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.tablayout_unselect_color));
                    // Unselected tabs stay bold and change only color, so tab width does not shift
                    // between states.
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        myViewPager.setCurrentItem(0);
    }

    public View getTabView(int position) {
        // Inflated with no parent, so the layout's root layout params are ignored; TabLayout
        // supplies its own when the view becomes a tab.
        View v = LayoutInflater.from(mContext).inflate(R.layout.asset_edit_tablayout, null);
        TextView tv = (TextView) v.findViewById(R.id.tvTitle);
        tv.setText(titles.get(position));
        return v;
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * Only a successful result replaces the current settings and persists them; on failure the
     * earlier instance stays in use.
     */
    @Override public void signatureSetting(boolean isSuccess, SignatureSetting signature) {
        if (isSuccess) {
            signatureSetting = signature;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // Starts the chain rather than calling sumbit directly. The basic-info step runs
                // first, and sumbit is reached only if a SUBMIT message is posted later.
                mHandler.sendEmptyMessage(START);
                break;
        }
    }

    //创建台账资产
    public void sumbit() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        url += "/v1/Asset?_clienttype=2";
        L.e(url);
        L.e(gson.toJson(newAsset));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(newAsset), new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog shown here stays up across the attachment call when there are media
                // numbers. It is dismissed on error, on a failed response, or when the work ends.
                progress.show();
            }

            @Override public void onAfter() {
                super.onAfter();
            }

            @Override public void onError(Request request, Exception e) {
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {

                        // The signature screen opens only when all three hold: asset signing is on
                        // (flag 1), the server returned a non-zero pending signature id, and a
                        // barcode came back. Otherwise the asset is created without that step.
                        if (signatureSetting.getAssetIsSignature() == 1 && response.getPendingSignatureId() != 0 && !TextUtils.isEmpty(response.getBarcode())) {
                            Intent signature = new Intent(mContext, ManageAssetAddSignatureActivity.class);
                            signature.putExtra("unSignatureId", response.getPendingSignatureId());
                            signature.putExtra("serialNo", response.getBarcode());
                            signature.putExtra("billType", SignatureState.BILLTYPE_ADD_ASSET);
                            mContext.startActivity(signature);
                        }
                        // Posted whether or not the signature screen was opened, so the asset list
                        // refreshes in either case.
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));

                        List<String> mediaResourceNo = newAsset.getMediaResourceNo();
                        // The returned barcode becomes the attachment's object number, so binding
                        // can only follow a successful create. With no media numbers, the screen
                        // closes immediately.
                        if (mediaResourceNo != null && mediaResourceNo.size() > 0) {
                            bandAttachment(response.getBarcode());
                        } else {
                            progress.dismiss();
                            finish();
                        }
                    } else {
                        progress.dismiss();
                        // A server-side failure keeps the user on the form with the server
                        // message, so they can correct it and submit again.
                        com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 绑定附件资源
     */
    private void bandAttachment(String barcode) {
        // Same host selection as in sumbit.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        url += "/v1/private/mediaresource/attach/put";
        L.e(url);
        Map<String, Object> params = new HashMap<>();
        params.put("objectNo", barcode);
        // Sends the whole list of media numbers in one request, keyed to the barcode returned by
        // the create call.
        params.put("mediaResourceNo", newAsset.getMediaResourceNo());
        params.put("objectType", 3);
        L.e(gson.toJson(params));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<AttachmentResponse>() {
            @Override public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override public void onAfter() {
                super.onAfter();
            }

            @Override public void onError(Request request, Exception e) {
                com.fenrofen.baseutils.T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                progress.dismiss();
            }

            @Override public void onResponse(boolean isSuccess, AttachmentResponse response) {
                L.e(response.toString());
                // Dismissed before checking the result, so both outcomes end with the dialog
                // closed.
                progress.dismiss();
                if (isSuccess) {
                    List<MediaResource> localResources = newAsset.getLocalResources();
                    // Local copies are deleted only after the server confirms the binding. On
                    // failure they remain, and the screen stays open with the message.
                    if (localResources != null) {
                        for (int i = 0; i < localResources.size(); i++) {
                            AttachmentMediaUtils.deleteFile(localResources.get(i).getSavePath());
                        }
                    }
                    finish();
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }


    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, the keyboard is hidden when the current focus and the touch point call
        // for it. The event then goes through normal dispatch.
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

/*
 * Builds and submits an issue (send) order for an existing asset-use application. Two fragments
 * shown in a ViewPager, the application content and the send content, get one Bundle holding the
 * application and the send order. Assets come from a hardware scanner, the camera scanner or a
 * chooser screen; they are gathered in sumList, de-duplicated into the send fragment's
 * applyAssetDetails, and the fragment's handler is messaged to redraw. Submitting posts the order
 * as JSON; usage-check warnings lead to confirm or block dialogs, otherwise an optional signature
 * screen opens, refresh events are posted and the screen closes. A per-user toggle row stored
 * through ApplyToggleDao remembers whether sending also completes the application.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ApplyToggleDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.use.fragment.AddUnAssetUseApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.use.fragment.AddUnAssetUseSendContentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddUnAssetUseSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.rgAssetUseApply)
    RadioGroup rgAssetUseApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    @BindView(R.id.btnPublic)
    Button btnPublic;

    private Context mContext;
    /**
     * The application passed in the "applyOrder" extra; initView copies its serial number,
     * company, department and applicant into the send order, so it must be present before initView
     * runs.
     */
    private ApplyUseOrder applyUseOrder;

    /**
     * Pages for the pager adapter: index 0 is the application content and index 1 the send
     * content, matching the two radio buttons.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;
    /**
     * Both fragment fields start as fresh instances; initView swaps in any instance the
     * FragmentManager already holds, so the activity and the pager work on the same objects.
     */
    private AddUnAssetUseApplyContentFragment applyContentFragment = new AddUnAssetUseApplyContentFragment();
    private AddUnAssetUseSendContentFragment sendContentFragment = new AddUnAssetUseSendContentFragment();
    /**
     * Holds the launch intent after onCreate; chooseAsset later overwrites it with the chooser
     * intent.
     */
    private Intent intent;
    private MyProgressDialog progress;
    /**
     * The payload posted by submit; it is also put into both fragments' arguments under
     * "applySendOrder".
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder = new ApplyUseSendOrder<>();
    private Gson gson = new Gson();
    /**
     * The stored toggle row for this user and the asset-use order type; it sets the checkbox on
     * start and is written back on each submit.
     */
    private ApplyToggle applyToggle;
    private ApplyToggleDao applyToggleDao;
    /**
     * Created anew in each onResume and finished in onPause.
     */
    private IDataScan iDataScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toggle row and the application must be loaded before initView, because initView
        // reads both without null checks.
        setContentView(R.layout.activity_add_un_asset_use_send_order);
        ButterKnife.bind(this);
        this.mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        //查询当前用户保存的开关状态
        applyToggleDao = MyApplication.getInstance().getDaoSession().getApplyToggleDao();
        // unique() returns at most one row matching both the order type and the current user id,
        // or null when none is stored.
        applyToggle = applyToggleDao.queryBuilder().where(ApplyToggleDao.Properties.OrderType.eq(ApplyToggle.ASSET_USE_ORDER),
                ApplyToggleDao.Properties.HandleUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        if (applyToggle == null) {
            //没有则新建
            applyToggle = new ApplyToggle();
            applyToggle.setOrderType(ApplyToggle.ASSET_USE_ORDER);
            applyToggle.setHandleUserId(SharedPreferencesUtil.getUserId(mContext));
        }
        applyUseOrder = (ApplyUseOrder) intent.getSerializableExtra("applyOrder");
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // Results come back through the signatureSetting callback below, which replaces this field
        // only on success.
        signatureSetting.signatureSetting(mContext);
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));
        cbSendOrderToCloseApply.setChecked(applyToggle.getToggle());
        // After the activity is recreated the FragmentManager still holds restored fragments;
        // reusing them keeps the send order they were given, taken from the restored send
        // fragment's arguments.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddUnAssetUseApplyContentFragment) {
                applyContentFragment = (AddUnAssetUseApplyContentFragment) f;
            } else if (f instanceof AddUnAssetUseSendContentFragment && f.getArguments() != null) {
                sendContentFragment = (AddUnAssetUseSendContentFragment) f;
                useSendOrder = (ApplyUseSendOrder<ApplyAssetDetailModel>) f.getArguments().getSerializable("applySendOrder");
            }
        }

        // Applicant details are copied in on every call, so values restored with the send order
        // are overwritten by those of the application.
        useSendOrder.setApplicationNo(applyUseOrder.getSerialNo());
        useSendOrder.setCompanyCode(applyUseOrder.getCompanyCode());
        useSendOrder.setDepartmentCode(applyUseOrder.getDepartmentCode());
        useSendOrder.setApplyEmployeeNo(applyUseOrder.getApplyEmployeeNo());
        useSendOrder.setReceiver(applyUseOrder.getApplyEmployeeName());
        // Cleared first so a repeated call does not leave four pages.
        fragments.clear();

        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", applyUseOrder);
        bundle.putSerializable("applySendOrder",useSendOrder);

        // A restored fragment keeps the arguments it already has; only fresh instances get the new
        // Bundle.
        if (!applyContentFragment.isAdded()) {
            applyContentFragment.setArguments(bundle);
        }
        if (!sendContentFragment.isAdded()) {
            sendContentFragment.setArguments(bundle);
        }
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);

        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);

        // This listener and the page listener below keep the radio group and the pager in step;
        // each only sets the other to the matching state, so a change settles after one round.
        rgAssetUseApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAssetApplyContent:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbAssetSendContent:
                        myViewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbAssetApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbAssetSendContent.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the send tab; checking the button fires the listener above, which moves the
        // pager to page 1.
        rbAssetSendContent.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The send fragment's submit() gates the request; nothing is posted when it
                // returns false.
                if(sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }


    /**
     * Posts useSendOrder; it may call itself again from the over-use dialog with the usage check
     * ignored.
     */
    private void submit() {
        String serUrl;
        // Quick-experience mode uses the demo host over http; otherwise the stored host is used
        // over https, and the path is appended to either.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            String demoOpenSererUrl = SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            serUrl = "http://" + demoOpenSererUrl;
        } else {
            String openSererUrl = SharedPreferencesUtil.getOpenSererUrl(mContext);
            serUrl = "https://" + openSererUrl;
        }
        String url = serUrl+"/v1/Issue/Requisition/put";
        L.e(url);
        // The checkbox decides ForceComplete and is also saved as the user's toggle before the
        // request, so the stored choice changes even if the request fails.
        useSendOrder.setForceComplete(cbSendOrderToCloseApply.isChecked());

        applyToggle.setToggle(cbSendOrderToCloseApply.isChecked());
        applyToggleDao.insertOrReplace(applyToggle);
        L.e(gson.toJson(useSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The progress dialog is dismissed in onError and onResponse rather than in
                // onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (progress != null) progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (progress != null) progress.dismiss();
                if (isSuccess) {
                    // A non-empty usage-check list means the order breaches usage limits;
                    // getWarnType decides how serious, and its callback hands the flagged entries
                    // to the send fragment to mark.
                    if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                        int warnType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> result) {
                                sendContentFragment.refreshOverUse(result);
                            }
                        });

                        // Type 1 lets the user continue: the confirm button sets IgnoreUsageCheck
                        // and reposts the same order, and the flag stays set on useSendOrder
                        // afterwards.
                        if (warnType == 1) {//没到禁止阈值，提示超标
                            // 弹窗让用户选择是否还是继续提交
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });

                            dialogPublic.show();
                        } else if (warnType == 2) {//到了禁止阈值，不能提交
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }

                    } else {
                        //弹出电子签名
                        if (signatureSetting.getAssetUseIsSignature() == 1) {
                            // The signature screen opens only when the asset-use signature setting
                            // is 1 and the response carries a non-zero signature id and a
                            // non-empty serial number.
                            if (response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                                Intent intent = new Intent(mContext, ManageAssetUseSignatureActivity.class);
                                intent.putExtra("unSignatureId", response.getSignatureId());
                                intent.putExtra("serialNo", response.getSerialNo());
                                intent.putExtra("billType", SignatureState.BILLTYPE_USE_RETURN);
                                mContext.startActivity(intent);
                            }
                        }
                        // Detail and list screens are told to reload, the lists keyed by their
                        // fragments' simple class names; this screen then finishes whether or not
                        // the signature screen was opened.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    }

                } else {
                    // On failure the server's status message is shown and the screen stays open.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is rebuilt on each resume because onPause finishes it.
        iDataScan = new IDataScan(this);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
                                               @Override
                                               public void onScanSuccess(View view, String str) {

                                               }

                                               @Override
                                               public void onScanSuccess(String str) {
                                                   if (!TextUtils.isEmpty(str)) {
                                                       // BillType is set to the use type before checking,
                                                       // since scanBarcodeCheck only adds assets when it
                                                       // matches that value.
                                                       BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                                                       // Raw scan text is normalised first; a null result
                                                       // means nothing usable was read and the scan is
                                                       // dropped.
                                                       String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(str);
                                                       if(barcode != null) {
                                                           scanBarcodeCheck(barcode);
                                                       }
                                                   }
                                               }
                                           }
        );

        // On ChengWei devices the built-in 2D reader delivers scans through this callback;
        // baseScanBarcode only triggers it.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                        String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                        if(barcode != null) {
                            scanBarcodeCheck(barcode);
                        }
                    }
                }

                @Override
                public void getBarcode(View v, String s) {
                    // 把s的数据赋值给正在录入的EditText
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if(barcode != null) {
                        EditText editText = (EditText) v;
                        editText.setText(barcode);
                    }

                }

                @Override
                public void getBarcode(int requestCode, String s) {
                }
            });
        }
    }

    /**
     * Which handling type the current scan is for; every scan path sets it to
     * AssetHandleType_USE_TYPE before calling scanBarcodeCheck.
     */
    int BillType;

    /**
     * Looks up one barcode on the server and, if the first match passes every check, adds it to
     * the send list.
     */
    public void scanBarcodeCheck(String barcode) {
        String serUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            String demoOpenSererUrl = SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
            serUrl = "http://" + demoOpenSererUrl;
        } else {
            String openSererUrl = SharedPreferencesUtil.getOpenSererUrl(mContext);
            serUrl = "https://" + openSererUrl;
        }
        String url = serUrl + "/v1/private/Fuzzy/Asset";
        // The barcode is URL-encoded; both flags are fixed at 1 and ask the server to filter by
        // permission and include department assets.
        String httpurl = url + "?Barcode=" + Uri.encode(barcode) + "&FilterByPermission=1&IncludeDepartmentAsset=1";
        L.e(httpurl);
        OkHttp3ClientManager.getAsyn(mContext, httpurl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Unlike submit, the progress dialog here is dismissed in onAfter.
                if (progress != null) progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                try {
                    if (isSuccess) {
                        List<ApplyChooseAsset> results = response.getResults();
                        if (results != null && results.size() > 0) {
                            // Only the first match is used, even when the fuzzy search returns
                            // several.
                            ApplyChooseAsset applyChooseAsset = results.get(0);
                            // Accepted only when the signature status is absent or equal to 1; any
                            // other status gets the unsigned-asset message.
                            if (applyChooseAsset.getSignatureStatus() == null ||
                                    (applyChooseAsset.getSignatureStatus() != null && applyChooseAsset.getSignatureStatus() == Integer.parseInt("1"))) {

                                // A non-null IncludedInBill means the asset is already in another
                                // unsigned order.
                                if (applyChooseAsset.getIncludedInBill() == null) {
                                    if (BillType == getResources().getInteger(R.integer.AssetHandleType_USE_TYPE)) {
                                        // Only assets whose state equals UNUSED_VALUE can be
                                        // issued; for example an asset already in use gets the
                                        // not-unused message.
                                        if (applyChooseAsset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                                            // The asset joins the running sumList, the displayed
                                            // list is rebuilt without duplicates, and message 0
                                            // asks the fragment to redraw.
                                            sumList.add(applyChooseAsset);
                                            removeDuplicate();
                                            sendContentFragment.mHandler.sendEmptyMessage(0);
                                        } else {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_asset_no_unused_no_use));
                                        }
                                    }
                                } else {
                                    T.showShort(mContext, mContext.getString(R.string.prompt_include_other_unsignature_order));
                                }
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_asset_unsignature_no_handle));
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_asset_data));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored before the extras are read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101:
                // Request code 101 is the code setBarcode is given; the entered code goes to
                // scanBarcodeCheck as returned, without ScanBarcodeResultHandle.
                String scanBarcode = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(scanBarcode);
                break;
            case 20001:
                // 20001 is the chooser's request code; its picks are merged into sumList and the
                // select-all box is synced with the rebuilt list.
                ArrayList<ApplyChooseAsset> assets = ((ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets"));
                sumList.addAll(assets);
                removeDuplicate();
                sendContentFragment.mHandler.sendEmptyMessage(0);
                if(sendContentFragment.cbAllChoose != null) {
                    sendContentFragment.cbAllChoose.setChecked(isAllChoosed());
                }
                break;
        }
    }

    /**
     * Serves the pages straight from the fragments list built in initView.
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

    /**
     * Sets the choose flag on every displayed asset, then asks the fragment to redraw; a null list
     * only triggers the redraw.
     */
    public void chooseAll(boolean isCheck) {
        if(sendContentFragment.applyAssetDetails != null) {
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                sendContentFragment.applyAssetDetails.get(i).setChoose(isCheck);
            }
        }
        sendContentFragment.mHandler.sendEmptyMessage(0);
    }

    /**
     * True only when the list is non-empty and every item is chosen; for example 3 items with 2
     * chosen gives false, and an empty list gives false.
     */
    public boolean isAllChoosed() {
        if(sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
            boolean allChoosed = true;
            for(int i=0;i<sendContentFragment.applyAssetDetails.size();i++) {
                if(!sendContentFragment.applyAssetDetails.get(i).isChoose()) {
                    allChoosed = false;
                }
            }
            return allChoosed;
        }
        return false;
    }

    /**
     * Every asset added by scan or chooser, duplicates included; removeDuplicate rebuilds the
     * displayed list from it and deletion removes from both.
     */
    List<ApplyChooseAsset> sumList = new ArrayList<>();

    /**
     * Duplicates are judged by ApplyChooseAsset's equals and hashCode, and the new list follows
     * HashSet order, not the order assets were added.
     */
    protected void removeDuplicate() {

        Set set = new HashSet();
        sendContentFragment.applyAssetDetails.clear();
        set.addAll(sumList);
        sendContentFragment.applyAssetDetails = new ArrayList<>(set);

    }

    /**
     * Public listeners for views outside this class: hand choice opens the chooser, scan starts a
     * barcode scan.
     */
    public View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseAsset();
        }
    };

    public View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };

    /**
     * Deletes the checked assets after confirmation; an empty list and a list with nothing checked
     * each show their own prompt.
     */
    public View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
                final List<ApplyChooseAsset> list = new ArrayList<>();
                for(int i=0;i < sendContentFragment.applyAssetDetails.size();i++) {
                    ApplyChooseAsset chooseAsset = sendContentFragment.applyAssetDetails.get(i);
                    if(chooseAsset.isChoose()) {
                        list.add(chooseAsset);
                    }
                }
                if(list.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing from sumList as well keeps the next removeDuplicate from
                            // bringing the deleted assets back.
                            sumList.removeAll(list);
                            sendContentFragment.applyAssetDetails.removeAll(list);
                            sendContentFragment.mHandler.sendEmptyMessage(0);
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                }else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_del_assets));
                }
            }else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            }
        }
    };

    /**
     * On ChengWei devices the built-in reader fires the callback set in onResume; elsewhere the
     * camera scanner opens, after the camera permission is obtained on Android 6.0 and later.
     */
    private void baseScanBarcode() {
        BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
        //判断是否为成为设备
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The explanation dialog's action requests camera and phone-state access with
                    // code 101, which onRequestPermissionsResult answers by starting the scan.
                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                    DialogRequestPermission.showDialog(this, permissions, view -> ActivityCompat.requestPermissions(
                            AddUnAssetUseSendOrderActivity.this,
                            permissions, 101));
                } else {
                    setBarcode(101);
                }

            } else {
                setBarcode(101);
            }

        }
    }

    /**
     * The displayed list is sent as "assetList"; the chooser's picks return under request code
     * 20001.
     */
    private void chooseAsset() {
        intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
        intent.putExtra("assetList",sendContentFragment.applyAssetDetails);
        startActivityForResult(intent, 20001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first grant result, the camera, is checked, so a denied phone-state
                // permission does not stop the scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The request code is used only when the user switches to hand input; a decoded scan is
     * checked directly.
     */
    private void setBarcode(int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String s) {
                // The capture screen is closed before the check so the lookup's results show on
                // this screen.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                if (barcode != null) {
                    scanBarcodeCheck(barcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the hand-input screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the scanners opened in onResume; onResume always runs first, so iDataScan is
        // set here.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
    }

    /**
     * Read by submit to decide on the signature screen; replaced and saved to preferences only
     * when the fetch succeeds, otherwise the instance from onCreate stays.
     */
    SignatureSetting signatureSetting;
    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        if (isSuccess) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The progress dialog is closed so its window does not outlive the activity.
        if(progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}

/*
 * Shows a screen for issuing assets against an existing asset-use application, with one tab
 * showing the application and one tab holding the assets to send. onCreate reads the order detail
 * from the launching intent, starts loading the signature settings, and fetches the application by
 * id. initView builds the two-tab pager only when that fetch returns at least one result. Assets
 * reach the send tab from the hardware scanner, the camera scanner, manual entry or the asset
 * chooser, and all of them pass through sumList and removeDuplicate before the fragment's handler
 * redraws the list. Submitting posts useSendOrder as JSON, then handles over-use warnings, may
 * open the signature screen, and posts EventBus refresh events before finishing.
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
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.use.fragment.EditUnAssetUseApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.use.fragment.EditUnAssetUseSendContentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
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

/**
 * Acts as its own click listener for the ButterKnife-bound buttons and as the callback that
 * receives the loaded signature settings. Its public listeners and methods let the send-content
 * fragment drive adding, scanning, deleting and selecting assets.
 */
public class EditUnAssetUseSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.rgAssetUseApply)
    RadioGroup rgAssetUseApply;
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btnClose)
    TextView btnClose;
    private Context mContext;
    private MyProgressDialog progress;
    /**
     * Pager pages that the adapter serves by position; initView fills them, with index 0 as the
     * application tab and index 1 as the send tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;
    private Intent intent;
    private ApplyUseOrderDetail useOrderDetail;
    /**
     * These fresh instances are used only on a first start; after recreation initView swaps in the
     * instances the FragmentManager restored.
     */
    private EditUnAssetUseApplyContentFragment applyContentFragment = new EditUnAssetUseApplyContentFragment();
    private EditUnAssetUseSendContentFragment sendContentFragment = new EditUnAssetUseSendContentFragment();
    /**
     * The request body that submit posts; initView fills its identifying fields and may replace it
     * with the copy stored in a restored fragment's arguments.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder = new ApplyUseSendOrder<>();
    private Gson gson = new Gson();
    /**
     * Stays null until the application fetch succeeds; initView dereferences it, so initView must
     * run only from that fetch's success path.
     */
    private ApplyUseOrder applyUseOrder;
    //Scan barcode
    private IDataScan iDataScan;
    //list of all chosen assets
    public List<ApplyChooseAsset> sumList = new ArrayList<>();
    /**
     * Set to the use handling type right before each scan; scanBarcodeCheck adds an asset only
     * while it still equals that type.
     */
    int BillType;
    //handle main document signature
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_use_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        // The extra must be present, because its application id is dereferenced at the end of
        // onCreate.
        useOrderDetail = (ApplyUseOrderDetail) intent.getSerializableExtra("applyOrderDetail");

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // Loads the settings asynchronously; a successful load arrives in signatureSetting(),
        // which replaces this field.
        signatureSetting.signatureSetting(mContext);

        // The pager is not built here; it is built only after this request returns the
        // application.
        checkApplyUseOrderDetial(useOrderDetail.getApplicationId());
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));

        // After the activity is recreated, FragmentPagerAdapter reuses the fragments already held
        // by the manager instead of calling getItem. Picking those instances up here keeps the
        // fields pointing at the fragments actually on screen, and the restored send fragment's
        // order object is reused in place of the empty one.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof EditUnAssetUseApplyContentFragment) {
                applyContentFragment = (EditUnAssetUseApplyContentFragment) f;
            } else if (f instanceof EditUnAssetUseSendContentFragment && f.getArguments() != null) {
                sendContentFragment = (EditUnAssetUseSendContentFragment) f;
                useSendOrder = (ApplyUseSendOrder<ApplyAssetDetailModel>) f.getArguments().getSerializable("applySendOrder");
            }
        }

        // These setters overwrite the order's header on every call, taking the application number
        // from the fetched application and the rest from the intent's detail.
        useSendOrder.setSerialNo(useOrderDetail.getSerialNo());
        useSendOrder.setApplicationNo(applyUseOrder.getSerialNo());
        useSendOrder.setCompanyCode(useOrderDetail.getCompanyCode());
        useSendOrder.setDepartmentCode(useOrderDetail.getDepartmentCode());
        useSendOrder.setApplyEmployeeNo(useOrderDetail.getUserEmployeeNo());
        useSendOrder.setReceiver(useOrderDetail.getReceiver());

        fragments.clear();
        // Both fragments get the same bundle, so they share the same order objects.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", applyUseOrder);
        bundle.putSerializable("applyOrderDetail", useOrderDetail);
        bundle.putSerializable("applySendOrder", useSendOrder);
        // A fragment that is already added keeps its restored arguments rather than taking the new
        // bundle.
        if (!applyContentFragment.isAdded()) {
            applyContentFragment.setArguments(bundle);
        }
        if (!sendContentFragment.isAdded()) {
            sendContentFragment.setArguments(bundle);
        }
        // This add order fixes the positions 0 and 1 that the radio and page listeners switch on.
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);
        // The radio group and the pager are kept in step in both directions: a checked button
        // moves the pager, and a selected page checks the button.
        rgAssetUseApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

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
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the send tab; checking the button fires the listener above, which moves the
        // pager to page 1.
        rbAssetSendContent.setChecked(true);
    }

    private void checkApplyUseOrderDetial(String applicationId) {
        // Quick-experience mode uses plain http against the demo host; otherwise https against the
        // configured host. The same rule builds the other URLs in this class.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Application/Requisition?id=" + applicationId;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            // On a failure the progress is dismissed but initView never runs, so the tabs stay
            // empty.
            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (progress != null) progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyUseOrder> response) {
                L.e(response.toString());
                if (progress != null) progress.dismiss();
                if (isSuccess) {
                    List<ApplyUseOrder> list = response.getResults();
                    // A null or empty result list also leaves the screen without tabs, and shows
                    // no message.
                    if (list != null && list.size() > 0) {
                        applyUseOrder = list.get(0);
                        initView();
                    }
                } else {
                    com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View view) {
        // ButterKnife routes clicks on both bound ids here.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The fragment's submit() acts as a gate; the network submit runs only when it
                // returns true.
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void submit() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Issue/Requisition/put";
        L.e(url);
        // The order is serialized twice, once for the log and once for the request body.
        L.e(gson.toJson(useSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
                    // A non-empty usage check result means the server returned over-use findings
                    // instead of saving. getWarnType reduces them to a flag and passes the
                    // affected bill numbers to the fragment so it can mark them.
                    if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                        int returnFlag = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> billNos) {
                                sendContentFragment.refreshOverUse(billNos);
                            }
                        });
                        // Flag 1 is a warning: confirming sets ignoreUsageCheck and resubmits the
                        // same order. The flag then stays set on useSendOrder for any later submit
                        // from this screen.
                        if (returnFlag == 1) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text), false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View raw) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (returnFlag == 2) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text), true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        /**
                         * Whether to process the details of the main document signature
                         * 0 Do not handle
                         * 1 handle
                         * Parameter details: the document is saved successfully, the signatureid of the returned result is not 0, and the returned serialNo field is passed to the signature interface
                         */
                        if (signatureSetting.getAssetUseIsSignature() == 1 &&
                                response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                            // The signature screen receives the returned signature id and serial
                            // number under the use/return bill type. This activity still finishes
                            // right after starting it.
                            Intent intent = new Intent(mContext, ManageAssetUseSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo", response.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_USE_RETURN);
                            mContext.startActivity(intent);
                        }
                        // After the document is submitted successfully, the original main document details page needs to be refreshed
                        // After submitting a new document, you need to refresh the state of my document, the asset state, and the asset global search interface
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        // An empty detail instance is posted here as a plain refresh signal.
                        EventBus.getDefault().post(new ApplyUseOrderDetail());
                        finish();
                    }
                } else {
                    // On a server-side failure, the message from the response status is shown.
                    com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new scanner is created on every resume and released in onPause, so the two calls must
        // stay paired.
        iDataScan = new IDataScan(this);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Every scan path sets the bill type before calling scanBarcodeCheck, because
                    // the check compares against it.
                    BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                    // The raw scan is normalized first; a null result means it yielded no usable
                    // barcode and is dropped.
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (barcode != null) {
                        scanBarcodeCheck(barcode);
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String result) {

            }
        });
        // On devices where isChengWei() is true, the application's 2D barcode reader is also
        // opened, and its results take the same path as the scanner above.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                        String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (barcode != null) {
                            scanBarcodeCheck(barcode);
                        }
                    }
                }

                @Override
                public void getBarcode(int requestCode, String result) {

                }

                // This variant writes the normalized barcode into the given view, which is cast to
                // EditText.
                @Override
                public void getBarcode(View view, String result) {
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                    if (barcode != null) {
                        EditText editScan = (EditText) view;
                        editScan.setText(barcode);
                    }
                }
            });
        }
    }

    public void scanBarcodeCheck(String barcode) {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/private/Fuzzy/Asset";
        // The barcode is URI-encoded so characters such as & or spaces do not break the query. The
        // two flags add permission filtering and department assets.
        url += "?Barcode=" + Uri.encode(barcode) + "&FilterByPermission=1" + "&IncludeDepartmentAsset=1";
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            // Here the progress is dismissed in onAfter, so success and error both close it.
            @Override
            public void onAfter() {
                super.onAfter();
                if (progress != null) progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                // Any exception while handling the response is only printed, so the user sees no
                // message.
                try {
                    if (isSuccess) {
                        List<ApplyChooseAsset> list = response.getResults();
                        if (list != null && list.size() > 0) {
                            ApplyChooseAsset asset = list.get(0);
                            // The asset passes this test if its signature status is null or 1. For
                            // example, status 0 shows the "unsigned, cannot handle" prompt and
                            // nothing is added.
                            if (asset.getSignatureStatus() != null && asset.getSignatureStatus() != Integer.parseInt("1")) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_asset_unsignature_no_handle));
                            } else if (asset.getIncludedInBill() == null) {
                                // If the bill type differs, the asset is skipped with no message.
                                if (BillType == getResources().getInteger(R.integer.AssetHandleType_USE_TYPE)) {
                                    // Only assets whose state equals the unused value can be
                                    // issued. An asset in any other state shows a prompt instead.
                                    if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                                        // The list is added to, rebuilt without duplicates, and
                                        // then redrawn through message 0 to the fragment's
                                        // handler; the same sequence follows the chooser result
                                        // below.
                                        sumList.add(asset);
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
                            T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_asset_data));
                        }
                    } else {
                        com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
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
        // Cancelled or failed results are ignored, so data is used only with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 101 carries a manually entered barcode in the ScanBarcode extra, which is
            // checked like a scanned one.
            case 101:
                scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                break;
            // Code 20001 returns the chooser's selection. It is appended to sumList, so assets
            // chosen earlier are kept and repeats are removed.
            case 20001:
                List<ApplyChooseAsset> list = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(list);
                removeDuplicate();
                sendContentFragment.mHandler.sendEmptyMessage(0);
                // The select-all box may not exist yet if the fragment's view is not created; when
                // it does exist, it is synced to the new list.
                if (sendContentFragment.cbAllChoose != null) {
                    sendContentFragment.cbAllChoose.setChecked(isAllChoosed());
                }
                break;
        }
    }

    public View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            chooseAsset();
        }
    };

    public View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            baseScanBarcode();
        }
    };

    /**
     * Only assets with the choose flag set are removed, after a confirmation. The same objects are
     * removed from both sumList and the displayed list, matched by equals, so a later
     * removeDuplicate does not bring them back.
     */
    public View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
                final List<ApplyChooseAsset> list = new ArrayList<>();
                for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                    ApplyChooseAsset asset = sendContentFragment.applyAssetDetails.get(i);
                    if (asset.isChoose()) {
                        list.add(asset);
                    }
                }
                if (list.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sumList.removeAll(list);
                            sendContentFragment.applyAssetDetails.removeAll(list);
                            sendContentFragment.mHandler.sendEmptyMessage(0);
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogPublic.dismiss();
                        }
                    });
                    dialogPublic.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_del_assets));
                }

            } else {
                // With an empty or null list, this prompts the user to choose assets instead.
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            }

        }
    };

    /**
     * Sets every listed asset to the same choose flag. The handler message is sent even when the
     * list is null.
     */
    public void chooseAll(boolean chooseAll) {
        if (sendContentFragment.applyAssetDetails != null) {
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                ApplyChooseAsset asset = sendContentFragment.applyAssetDetails.get(i);
                asset.setChoose(chooseAll);
            }
        }
        sendContentFragment.mHandler.sendEmptyMessage(0);
    }

    /**
     * Returns false for a null or empty list. Otherwise it is true only if every asset is chosen;
     * for example, three assets with one unchecked give false.
     */
    public boolean isAllChoosed() {
        boolean isAll = false;
        if (sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
            isAll = true;
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                ApplyChooseAsset asset = sendContentFragment.applyAssetDetails.get(i);
                if (!asset.isChoose()) {
                    isAll = false;
                }
            }
        }
        return isAll;
    }

    /**
     * The HashSet drops entries that are equal by ApplyChooseAsset's equals/hashCode. The new list
     * follows hash iteration order, not scan order. sumList itself keeps any duplicates.
     */
    protected void removeDuplicate() {
        Set<ApplyChooseAsset> set = new HashSet<>();
        // This clears the old list object before the fragment's field is pointed at the new one.
        sendContentFragment.applyAssetDetails.clear();
        set.addAll(sumList);
        sendContentFragment.applyAssetDetails = new ArrayList<>(set);
    }

    /**
     * Scanning takes one of three paths: the device's 2D reader when isChengWei() is true; the
     * camera scanner once permission is granted on Android 6.0 or later; and the camera scanner
     * directly on older versions.
     */
    private void baseScanBarcode() {
        BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                final String[] deniedPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                // The permission request starts only after the user taps the explanation dialog.
                // Its outcome arrives in onRequestPermissionsResult under code 101, which is
                // separate from the activity request code 101.
                DialogRequestPermission.showDialog(this, deniedPermissions, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityCompat.requestPermissions(EditUnAssetUseSendOrderActivity.this, deniedPermissions, 101);
                    }
                });
            } else {
                setBarcode(101);
            }
        } else {
            setBarcode(101);
        }
    }

    private void chooseAsset() {
        // This replaces the intent field, which until now held the launching intent.
        intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
        // The chooser receives the assets already listed, and its result returns under request
        // code 20001.
        intent.putExtra("assetList", sendContentFragment.applyAssetDetails);
        startActivityForResult(intent, 20001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first result, the camera permission, decides whether the scanner
                // launches.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void setBarcode(final int requestCode) {
        //Launch the camera barcode scanner
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                CaptureActivity mCaptureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(mCaptureActivity);
                String scanbarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                if (scanbarcode != null) {
                    scanBarcodeCheck(scanbarcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // Manual entry is started from the capture activity with the caller's request
                // code. NO_HISTORY keeps the entry screen out of the back stack once the user
                // leaves it.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Turn off the PDA scanning module
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
    }

    /**
     * Overall configuration callback
     */
    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting setting) {
        // On success the loaded settings replace the field that submit reads, and are also saved
        // to preferences. On failure the instance created in onCreate stays in place.
        if (isSuccess) {
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog that is still showing, so no window outlives the activity.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }

    /**
     * Serves pages from the fragments list, so the list must be filled before setAdapter; initView
     * fills it first.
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

/*
 * Loads a borrow application from the server, builds a send order from it and lets the user add
 * assets to that order before submitting it. onCreate reads the application detail from the
 * launching intent and requests the full application by its id. Only after that request succeeds
 * does initView fill the send order and set up the apply and send tabs. Assets arrive from several
 * scan sources or from a chooser screen, and scanned barcodes are checked against the server
 * first. Accepted assets gather in sumList, which is rebuilt into
 * sendContentFragment.applyAssetDetails, and the fragment is told to redraw through its mHandler
 * with message 0. The submit button sends the order only if the send fragment's own submit check
 * returns true.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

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

import androidx.annotation.NonNull;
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.EditUnAssetBorrowApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.EditUnAssetBorrowSendContentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the bound back and submit buttons. It also receives the
 * signature settings callback, and later submits reuse the settings it keeps.
 */
public class EditUnAssetBorrowSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rgAssetBorrowApply)
    RadioGroup rgAssetBorrowApply;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.btnClose)
    TextView btnClose;

    /**
     * The one send order this screen edits. initView fills its header fields, it goes to both
     * fragments inside their arguments bundle, and submit posts it as JSON.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder = new ApplyBorrowSendOrder<>();
    /**
     * First comes from the "applyOrder" extra, then is replaced by the first result of the Borrow
     * request before initView runs.
     */
    private ApplyBorrowOrder borrowOrder;
    /**
     * Read from the "applyOrderDetail" extra. onCreate calls getApplicationId on it straight away,
     * so the launching intent must carry this extra.
     */
    private ApplyBorrowOrderDetail borrowOrderDetail;

    /**
     * Holds the apply fragment at index 0 and the send fragment at index 1. The adapter and both
     * tab listeners rely on these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;

    private EditUnAssetBorrowApplyContentFragment applyContentFragment = new EditUnAssetBorrowApplyContentFragment();
    private EditUnAssetBorrowSendContentFragment sendContentFragment = new EditUnAssetBorrowSendContentFragment();

    private Gson gson = new Gson();
    private Context mContext;
    private MyProgressDialog progress;
    private IDataScan iDataScan;
    /**
     * Stays at 0 until a scan path sets it to the borrow-revert handle type. scanBarcodeCheck only
     * acts on an asset when BillType equals that value.
     */
    int BillType;
    /**
     * Starts as the launching intent, and chooseAsset later overwrites it with the chooser intent.
     */
    private Intent intent;
    /**
     * Replaced, and saved to shared preferences, only when the settings callback reports success.
     * submit reads getAssetBorrowIsSignature from it.
     */
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_borrow_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // This value is temporary, because a successful response in checkApplyBorrowOrderDetail
        // overwrites it.
        borrowOrder = (ApplyBorrowOrder) intent.getSerializableExtra("applyOrder");
        borrowOrderDetail = (ApplyBorrowOrderDetail) intent.getSerializableExtra("applyOrderDetail");
        // The callback is registered before signatureSetting is called, so a result that arrives
        // through signatureSetting(boolean, SignatureSetting) is not missed.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        // The view is not built here. initView runs only from the success branch of this request,
        // so the tabs stay empty if the request fails or returns no orders.
        checkApplyBorrowOrderDetail(borrowOrderDetail.getApplicationId());

    }

    /**
     * Fetches the borrow application with the given id. In quick-experience mode the URL uses http
     * and the demo server address, otherwise https and the normal server address. The id is
     * appended to the query without encoding.
     */
    private void checkApplyBorrowOrderDetail(String id) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String path = "/v1/Application/Borrow";
        url = url + path + "?Id=" + id;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is not dismissed once the activity is finishing, because the response
                // can arrive after the user has left the screen.
                if (!EditUnAssetBorrowSendOrderActivity.this.isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyBorrowOrder> list = response.getResults();
                    // Only the first result is used. An empty or null result list, or a null first
                    // element, leaves the screen without tabs and shows no message.
                    if (list != null && list.size() > 0) {
                        borrowOrder = list.get(0);
                        if (borrowOrder != null) {
                            initView();
                        }
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }

        });
    }

    /**
     * Copies the send order's serial number, applicant employee number and borrow user from the
     * application detail. The application number comes from the fetched order's serial number, and
     * the company and department codes are set to empty strings.
     */
    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));
        borrowSendOrder.setSerialNo(borrowOrderDetail.getSerialNo());
        borrowSendOrder.setApplicationNo(borrowOrder.getSerialNo());
        borrowSendOrder.setApplyEmployeeNo(borrowOrderDetail.getUserEmployeeNo());
        borrowSendOrder.setBorrowUser(borrowOrderDetail.getBorrowUser());
        borrowSendOrder.setCompanyCode("");
        borrowSendOrder.setDepartmentCode("");
        // Clearing first keeps the list at exactly two fragments even if initView runs again.
        fragments.clear();
        // Both fragments get this same bundle, holding the application, its detail and the send
        // order under the keys they read.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", borrowOrder);
        bundle.putSerializable("applyOrderDetail", borrowOrderDetail);
        bundle.putSerializable("applySendOrder", borrowSendOrder);
        applyContentFragment.setArguments(bundle);
        sendContentFragment.setArguments(bundle);
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);
        // The radio group and the pager keep each other in step. Checking a radio button moves the
        // pager, and selecting a page checks the matching button. Any other checked id or page
        // index is ignored.
        rgAssetBorrowApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        rbAssetApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbAssetSendContent.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This fires the checked-change listener registered above, so the screen opens on page 1,
        // the send tab.
        rbAssetSendContent.setChecked(true);
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The send fragment decides whether the order may be sent. When its submit returns
                // false, no request is made.
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }


    /**
     * Posts borrowSendOrder as JSON to the Issue/Borrow/put endpoint. The server address is chosen
     * the same way as in checkApplyBorrowOrderDetail.
     */
    private void submit() {
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = baseUrl + "/v1/Issue/Borrow/put";
        L.e(url);
        L.e(gson.toJson(borrowSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(borrowSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!
                        EditUnAssetBorrowSendOrderActivity.this.isFinishing()) {
                    progress.dismiss();
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The signature screen opens only when all three conditions hold: the setting
                    // equals 1, the returned signature id is not 0 and the returned serial number
                    // is not empty. For example, a signature id of 0 skips the screen even when
                    // signing is switched on.
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent signatureIntent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        signatureIntent.putExtra("unSignatureId", response.getSignatureId());
                        signatureIntent.putExtra("serialNo", response.getSerialNo());
                        signatureIntent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(signatureIntent);
                    }
                    // These events go out on every success, whether or not the signature screen
                    // was started, and the activity then finishes.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new ApplyBorrowOrderDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }

        });
    }

    /**
     * A new IDataScan is created and started on every resume, and onPause stops it. Scans are
     * therefore only received while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iDataScan = new IDataScan(this);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                if (!TextUtils.isEmpty(barcode)) {
                    // BillType is set before the check, because scanBarcodeCheck ignores the asset
                    // unless BillType equals the borrow-revert type.
                    BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                    String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    // A null from ScanBarcodeResultHandle means the barcode is dropped without any
                    // request or message.
                    if (scanBarcode != null) {
                        scanBarcodeCheck(scanBarcode);
                    }
                }
            }

            @Override
            public void onScanSuccess(View v, String barcode) {

            }
        });
        // On devices where isChengWei is true, scanning goes through the application's Barcode2D
        // reader as well. Its open call registers the result handler that startScan in
        // baseScanBarcode later feeds.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                        String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                        if (scanBarcode != null) {
                            scanBarcodeCheck(scanBarcode);
                        }
                    }
                }

                @Override
                public void getBarcode(View v, String barcode) {
                    // This overload writes the cleaned barcode into the given view, so v must be
                    // an EditText or the cast fails.
                    String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (scanBarcode != null) {
                        EditText editText = (EditText) v;
                        editText.setText(scanBarcode);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String barcode) {

                }
            });
        }
    }

    /**
     * Asks the fuzzy asset search for the barcode, with permission filtering switched on and
     * assets of other departments under the asset's department included. The barcode is
     * URL-encoded before it is added to the query.
     */
    public void scanBarcodeCheck(String barcode) {
        String baseUrl;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String path = "/v1/private/Fuzzy/Asset";
        //FilterByPermission	权限过滤，0：不过滤；1：过滤。
        //IncludeDepartmentAsset	是否带出资产所属部门下其他部门的资产信息，0：不带；1：带。
        String url = baseUrl + path + "?Barcode=" + Uri.encode(barcode) + "&FilterByPermission=1&IncludeDepartmentAsset=1";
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
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e("scanBarcodeCheck", response.toString());
                // Any exception thrown while the response is handled is caught and printed here,
                // so a failure in the checks or in the fragment update does not reach the HTTP
                // callback.
                try {
                    if (isSuccess) {
                        List<ApplyChooseAsset> list = response.getResults();
                        // Only the first match counts. An empty result shows the "no asset data"
                        // prompt instead.
                        if (list != null && list.size() > 0) {
                            final ApplyChooseAsset asset = list.get(0);
                            // A null signature status passes this check. A non-null status other
                            // than 1 stops the asset with the unsigned prompt; for example, a
                            // status of 0 is rejected.
                            if (asset.getSignatureStatus() != null) {
                                if (asset.getSignatureStatus() != Integer.parseInt("1")) {
                                    T.showShort(mContext, mContext.getString(R.string.prompt_asset_unsignature_no_handle));
                                    return;
                                }
                            }
                            // A non-null IncludedInBill means the asset already belongs to another
                            // order, so it is refused with the
                            // prompt_include_other_unsignature_order message.
                            if (asset.getIncludedInBill() == null) {
                                if (BillType == getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE)) {
                                    //归还 借出 调拨 维修
                                    if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        // The asset is added to sumList and then deduplicated, so
                                        // scanning the same asset twice leaves one entry if
                                        // ApplyChooseAsset's equals and hashCode treat the two
                                        // results as equal.
                                        sumList.add(asset);
                                        removeDuplicate();
                                        sendContentFragment.mHandler.sendEmptyMessage(0);
                                    }
                                }
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_include_other_unsignature_order));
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

    /**
     * Sets the choose flag on every asset in the send fragment's list and then redraws it. A null
     * list skips the loop, but the redraw message is still sent.
     */
    public void chooseAll(boolean isChecked) {
        if (sendContentFragment.applyAssetDetails != null) {
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                sendContentFragment.applyAssetDetails.get(i).setChoose(isChecked);
            }
        }
        sendContentFragment.mHandler.sendEmptyMessage(0);
    }

    /**
     * Returns true only for a non-empty list in which every asset is chosen. For three assets
     * flagged true, true and false the result is false, and a null or empty list also gives false.
     */
    public boolean isAllChoosed() {
        boolean isChecked = false;
        if (sendContentFragment.applyAssetDetails != null) {
            if (sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
                isChecked = true;
                for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                    if (!sendContentFragment.applyAssetDetails.get(i).isChoose()) {
                        isChecked = false;
                    }
                }
            }
        }
        return isChecked;
    }

    /**
     * Every asset added by a scan or by the chooser is appended here. The fragment's list is
     * always rebuilt from this one, so removals must be made in both lists.
     */
    public List<ApplyChooseAsset> sumList = new ArrayList<>();

    /**
     * Rebuilds applyAssetDetails from a HashSet of sumList. Equal entries collapse into one, and
     * the order of the new list follows the set's iteration order, not the order in which assets
     * were added.
     */
    protected void removeDuplicate() {
        Set set = new HashSet<>();
        // The old list object is cleared before the field points to a new list, so any other
        // holder of the old list now sees it empty.
        sendContentFragment.applyAssetDetails.clear();
        set.addAll(sumList);
        sendContentFragment.applyAssetDetails = new ArrayList<>(set);
    }

    /**
     * Chooses how to scan. The hardware reader is used when isChengWei is true. Otherwise, on
     * Android M and later without camera permission, a dialog asks for camera and phone-state
     * permission under request code 101. In every other case the camera scanner is launched.
     */
    private void baseScanBarcode() {
        BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                // Once granted, the permission result comes back through
                // onRequestPermissionsResult under code 101, which then launches the camera
                // scanner.
                DialogRequestPermission.showDialog(EditUnAssetBorrowSendOrderActivity.this, mPermissionList, v -> ActivityCompat.requestPermissions(this, mPermissionList, 101));
            } else {
                setBarcode(101);
            }
        } else {
            setBarcode(101);
        }
    }

    /**
     * Serves the fragments list by position. The adapter therefore must be built after initView
     * has added both fragments, as initView does.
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
     * Public so the send fragment can attach it to a button. It opens the asset chooser.
     */
    public View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            chooseAsset();
        }
    };

    /**
     * Public listener that starts whichever scan path baseScanBarcode chooses.
     */
    public View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };

    /**
     * Passes the current list so the chooser knows what is already chosen. The result returns
     * under request code 20001.
     */
    private void chooseAsset() {
        intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE));
        intent.putExtra("assetList", sendContentFragment.applyAssetDetails);
        startActivityForResult(intent, 20001);
    }

    /**
     * Collects the chosen assets first. Nothing is removed until the user confirms in the dialog,
     * and an empty list or no chosen asset only shows a prompt.
     */
    public View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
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
                        public void onClick(View v) {
                            // Assets are removed from sumList too, otherwise the next
                            // removeDuplicate would rebuild the fragment's list with them again.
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
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            }
        }


    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first result is checked, which is the camera permission because it
                // comes first in the requested array.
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

    /**
     * Opens the camera scanner. A decoded result closes the scanner's CaptureActivity and is
     * cleaned before the check. The hand-input screen is started from the scanner's activity with
     * the given request code, which is 101 in every call here.
     */
    private void setBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(EditUnAssetBorrowSendOrderActivity.this, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context mContext, String result) {
                // The context passed to this callback is cast to CaptureActivity so the scan
                // screen can be closed before the server check starts.
                CaptureActivity captureActivity = (CaptureActivity) mContext;
                QrScan.getInstance().finishScan(captureActivity);
                String scanBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (scanBarcode != null) {
                    scanBarcodeCheck(scanBarcode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent i = new Intent(activity, ScanBarcodeHandInputActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(i, requestCode);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data can be used below without a result-code
        // check.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 101://扫描条形码结果返回
                // A hand-typed barcode is passed to scanBarcodeCheck as it is, without going
                // through ScanBarcodeResultHandle.
                String result = data.getStringExtra("ScanBarcode");
                scanBarcodeCheck(result);
                break;
            case 20001:
                ArrayList<ApplyChooseAsset> assets = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                // Chooser results are added to sumList and deduplicated in the same way as scanned
                // assets.
                sumList.addAll(assets);
                removeDuplicate();
                sendContentFragment.mHandler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on onResume having created iDataScan, which the activity lifecycle ensures before
        // any onPause.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
    }

    @Override
    public void signatureSetting(boolean isOk, SignatureSetting setting) {
        if (isOk) {
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }
}

/*
 * Builds and sends a borrow send order for an existing borrow application. The application and the
 * send content appear on two ViewPager pages, kept in step with a radio group. Assets reach
 * sumList from three scanner paths (IDataScan, the MyApplication Barcode2D module and the QrScan
 * camera screen) and from a chooser activity. Scanned barcodes are first checked against the
 * server, and each addition is deduplicated into the send fragment's applyAssetDetails, whose
 * handler is then told to redraw. Submitting posts borrowSendOrder as JSON, stores the checkbox
 * choice as a per-user ApplyToggle, and may open a signature screen before broadcasting refresh
 * events and finishing; scanners are set up in onResume and released in onPause.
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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.AddUnAssetBorrowApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.AddUnAssetBorrowSendContentFragment;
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
 * Implements SignatureSettingCallback so that the signature configuration requested in onCreate
 * can replace the default SignatureSetting once it arrives.
 */
public class AddUnAssetBorrowSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    /**
     * Borrow application passed in the "applyOrder" extra; its serial number, applicant, receiver
     * and codes seed borrowSendOrder, and it is given to both fragments through their argument
     * bundle.
     */
    private ApplyBorrowOrder borrowOrder;
    /**
     * Request body for submit(). It is filled in initView and put into the fragments' bundle, then
     * serialized with Gson when sent, with forceComplete taken from the checkbox at that moment.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder = new ApplyBorrowSendOrder<>();
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.rgAssetBorrowApply)
    RadioGroup rgAssetBorrowApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    /**
     * Its checked state becomes both the order's forceComplete flag and the stored toggle, so the
     * user's last choice is the default next time this screen opens.
     */
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    private Context mContext;
    private MyProgressDialog progress;
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;
    /**
     * Both fragments are created here so the activity can call sendContentFragment directly
     * (submit, applyAssetDetails, mHandler) without looking it up through the FragmentManager.
     */
    private AddUnAssetBorrowApplyContentFragment applyContentFragment = new AddUnAssetBorrowApplyContentFragment();
    private AddUnAssetBorrowSendContentFragment sendContentFragment = new AddUnAssetBorrowSendContentFragment();
    private Intent intent;
    private Gson gson = new Gson();
    SignatureSetting signatureSetting;
    private IDataScan iDataScan;
    private ApplyToggleDao applyToggleDao;
    /**
     * Stored preference for the close-application checkbox, keyed by order type ASSET_BORROW_ORDER
     * and the current user id.
     */
    private ApplyToggle applyToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_borrow_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        //获取中间态开关
        applyToggleDao = MyApplication.getInstance().getDaoSession().getApplyToggleDao();
        // unique() expects at most one row per order type and user. When none exists, a fresh
        // ApplyToggle is built below; it is only written to the database on the first submit.
        applyToggle = applyToggleDao.queryBuilder().where(ApplyToggleDao.Properties.OrderType.eq(ApplyToggle.ASSET_BORROW_ORDER), ApplyToggleDao.Properties.HandleUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        if (applyToggle == null) {
            applyToggle = new ApplyToggle();
            applyToggle.setOrderType(ApplyToggle.ASSET_BORROW_ORDER);
            applyToggle.setHandleUserId(SharedPreferencesUtil.getUserId(mContext));
        }
        // The cast requires the caller to pass an ApplyBorrowOrder under "applyOrder"; initView
        // reads it immediately, so a missing extra gives a NullPointerException there.
        borrowOrder = (ApplyBorrowOrder) intent.getSerializableExtra("applyOrder");
        // A default SignatureSetting is used until the signatureSetting callback delivers a
        // fetched one; submit() reads whichever instance is current when its response arrives.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        // Runs last because it needs applyToggle and borrowOrder set above.
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));
        //设置送签完成并关闭申请
        cbSendOrderToCloseApply.setChecked(applyToggle.getToggle());
        //初始化送签单信息
        borrowSendOrder.setApplicationNo(borrowOrder.getSerialNo());
        borrowSendOrder.setApplyEmployeeNo(borrowOrder.getApplyEmployeeNo());
        borrowSendOrder.setBorrowUser(borrowOrder.getReceiveEmployeeName());
        borrowSendOrder.setCompanyCode(borrowOrder.getCompanyCode());
        borrowSendOrder.setDepartmentCode(borrowOrder.getDepartmentCode());

        // Clearing first keeps the page list at exactly two entries should initView run again.
        fragments.clear();
        // One bundle serves both fragments, so both receive the same application and send order
        // objects under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", borrowOrder);
        bundle.putSerializable("applySendOrder", borrowSendOrder);
        applyContentFragment.setArguments(bundle);
        sendContentFragment.setArguments(bundle);

        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        // The adapter reads the fragments list, so position 0 is the application content page and
        // 1 the send content page, matching the radio ids handled below.
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);

        // Radio selection drives the pager and the page listener below drives the radio back.
        // Checking a button that is already checked does not fire the listener again, so the two
        // do not loop.
        rgAssetBorrowApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
            public void onPageScrolled(int i, float v, int i1) {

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
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Checked after the listener is attached, so the pager opens on the send content page at
        // index 1.
        rbAssetSendContent.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit://送签申请提交
                // The fragment's submit() acts as a gate: the request is sent only when it returns
                // true.
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    //送签申请提交
    private void submit() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Issue/Borrow/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Issue/Borrow/put";
        }
        L.e(url);
        // The checkbox is read at send time, and the toggle is saved before the request goes out,
        // so the preference persists even when the request fails.
        borrowSendOrder.setForceComplete(cbSendOrderToCloseApply.isChecked());
        applyToggle.setToggle(cbSendOrderToCloseApply.isChecked());
        applyToggleDao.insertOrReplace(applyToggle);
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

            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // The dialog is dismissed here and in onResponse rather than in onAfter.
                if (progress != null) progress.dismiss();
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (progress != null) progress.dismiss();
                if (isSuccess) {
                    // The signature screen opens only when borrow signing is configured as 1 and
                    // the server returned both a non-zero signature id and a non-empty serial
                    // number; it is told the bill type BILLTYPE_BORROW_REVERT.
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        intent.putExtra("unSignatureId", response.getSignatureId());
                        intent.putExtra("serialNo", response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(intent);
                    }

                    // These events ask other screens to reload the asset detail and the
                    // borrow-revert and asset lists. They are posted whether or not the signature
                    // screen opened, and the activity then finishes.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On failure the activity stays open and shows the server message, so the user
                    // can change the order and submit again.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new IDataScan is made on each resume and released in onPause, so this scanner is
        // active only while the screen is in front.
        iDataScan = new IDataScan(this);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String scanResult) {
                if (!TextUtils.isEmpty(scanResult)) {
                    // BillType is set before each check because scanBarcodeCheck only accepts an
                    // asset when BillType equals the borrow-revert type.
                    BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                    // scanBarcodeHandleResult may return null for a raw scan; such a scan is
                    // ignored without a message.
                    String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(scanResult);
                    if (str != null)
                        scanBarcodeCheck(str);
                }
            }

            @Override
            public void onScanSuccess(View view, String scanResult) {

            }
        });

        // The Barcode2D module is opened only when MyApplication.isChengWei() is true; onPause
        // stops it under the same condition.
        if (MyApplication.getInstance().isChengWei()) {
            //扫码回调实现
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String moduleResult) {
                    if (!TextUtils.isEmpty(moduleResult)) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                        String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(moduleResult);
                        if (str != null)
                            scanBarcodeCheck(str);
                    }
                }

                @Override
                public void getBarcode(View view, String moduleResult) {
                    // This overload writes the cleaned code into the given view, which must be an
                    // EditText for the cast to succeed.
                    String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(moduleResult);
                    if (str != null)
                        ((EditText) view).setText(str);
                }

                @Override
                public void getBarcode(int requestCode, String moduleResult) {

                }
            });
        }
    }

    /**
     * Looks up a barcode on the server and adds the first matching asset to sumList only if it
     * passes every check below. Each rejection shows its own toast instead.
     */
    public void scanBarcodeCheck(String barcode) {
        //校验扫描的资产码是否合法
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/Fuzzy/Asset";
        }
        // Uri.encode escapes the barcode, so for example "A B" is sent as A%20B. The two flags ask
        // the server to filter by permission and to include department assets.
        url += ("?Barcode=" + Uri.encode(barcode) + "&FilterByPermission=1" + "&" + "IncludeDepartmentAsset=1");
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
                // Here the dialog is closed in onAfter, which runs for both success and error.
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
                        List<ApplyChooseAsset> responseResult = response.getResults();
                        if (responseResult != null && responseResult.size() > 0) {
                            // Only the first result is used, even when the fuzzy search returns
                            // several.
                            ApplyChooseAsset result = responseResult.get(0);
                            // Checks run in this order: signature status must be null or 1, the
                            // asset must not already be included in another bill, BillType must be
                            // borrow-revert, and the state must not be borrowed, transferring or
                            // repairing. If BillType differs, nothing is added and no message is
                            // shown.
                            if (result.getSignatureStatus() == null || result.getSignatureStatus() == Integer.parseInt("1")) {
                                if (result.getIncludedInBill() == null) {
                                    if (BillType == getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE)) {
                                        if (result.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                        } else if (result.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                        } else if (result.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                            T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                        } else {
                                            // The asset is added to sumList, removeDuplicate
                                            // rebuilds the fragment list from it, and message 0
                                            // tells the fragment to redraw. The chooser result in
                                            // onActivityResult follows the same three steps.
                                            sumList.add(result);
                                            removeDuplicate();
                                            sendContentFragment.mHandler.sendEmptyMessage(0);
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

    /**
     * Serves pages directly from the activity's fragments list, so getCount is 2 after initView.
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
     * Bill type tested by scanBarcodeCheck; the scanning paths in this activity set it to the
     * borrow-revert type before a scan starts or is checked.
     */
    int BillType;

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
     * Deletes the chosen rows after confirmation. With no rows, or none chosen, it only shows a
     * prompt.
     */
    public View.OnClickListener delListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
                // Chosen rows are collected first so the same list can be removed from both
                // sumList and the fragment list; without the sumList removal, the next
                // removeDuplicate would bring them back.
                ArrayList<ApplyChooseAsset> list = new ArrayList<>();
                for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                    if (sendContentFragment.applyAssetDetails.get(i).isChoose()) {
                        list.add(sendContentFragment.applyAssetDetails.get(i));
                    }
                }
                if (list.size() > 0) {
                    final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assets), false);
                    // The negative button carries out the deletion here; the cancel button only
                    // closes the dialog.
                    dialog.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sumList.removeAll(list);
                            sendContentFragment.applyAssetDetails.removeAll(list);
                            sendContentFragment.mHandler.sendEmptyMessage(0);
                            dialog.dismiss();
                        }
                    });

                    dialog.setCancleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_del_assets));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_asset));
            }
        }
    };


    /**
     * 全选
     */
    public void chooseAll(boolean isChoose) {
        // A null list is skipped, but the redraw message is still sent.
        if (sendContentFragment.applyAssetDetails != null) {
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                sendContentFragment.applyAssetDetails.get(i).setChoose(isChoose);
            }
        }
        sendContentFragment.mHandler.sendEmptyMessage(0);
    }

    /**
     * 是否全部选中
     */
    public boolean isAllChoosed() {
        // Returns false for a null or empty list. For example, with three rows of which one is
        // unchosen, the loop sets the flag to false and the method returns false.
        boolean isAllChoose = false;
        if (sendContentFragment.applyAssetDetails != null && sendContentFragment.applyAssetDetails.size() > 0) {
            isAllChoose = true;
            for (int i = 0; i < sendContentFragment.applyAssetDetails.size(); i++) {
                if (!sendContentFragment.applyAssetDetails.get(i).isChoose()) {
                    isAllChoose = false;
                }
            }
        }
        return isAllChoose;
    }

    /**
     * Running total of accepted assets from scans and the chooser. removeDuplicate rebuilds the
     * displayed list from it, so deletions must happen here too.
     */
    List<ApplyChooseAsset> sumList = new ArrayList<>();

    /**
     * Replaces applyAssetDetails with the distinct items of sumList; for example [A, B, A] yields
     * two rows. Duplicates are judged by ApplyChooseAsset's equals and hashCode, and HashSet
     * iteration order means the rows need not keep the order they were added in. sumList itself
     * keeps its duplicates.
     */
    protected void removeDuplicate() {
        Set set = new HashSet();
        sendContentFragment.applyAssetDetails.clear();
        set.addAll(sumList);
        sendContentFragment.applyAssetDetails = new ArrayList<>(set);
    }

    /**
     * Uses the Barcode2D module when isChengWei() is true. Otherwise it starts the camera scanner,
     * first asking for camera and phone-state permissions on Android 6.0 and later when the camera
     * is not yet granted.
     */
    private void baseScanBarcode() {
        BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);//判断照相机权限
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                    // Request code 101 routes the answer to onRequestPermissionsResult, which
                    // starts the scanner only when the camera was granted.
                    DialogRequestPermission.showDialog(AddUnAssetBorrowSendOrderActivity.this, permissions, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(AddUnAssetBorrowSendOrderActivity.this, permissions, 101);//请求照相机权限
                        }
                    });
                } else {
                    setBarcode(101);
                }
            } else {
                setBarcode(101);
            }
        }
    }


    /**
     * Passes the current rows as "assetList" and the borrow-revert type as "assetState"; the
     * selection comes back to onActivityResult under request code 20001.
     */
    private void chooseAsset() {
        intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
        intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE));
        intent.putExtra("assetList", sendContentFragment.applyAssetDetails);
        startActivityForResult(intent, 20001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only grantResults[0], the camera entry of the requested pair, decides whether
                // scanning starts.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBarcode(requestCode);
                } else {
                    // Permission Denied
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts the camera scan screen. A decoded result closes that screen before the barcode is
     * checked. The hand-input option opens ScanBarcodeHandInputActivity for result with the given
     * request code and no history entry.
     */
    private void setBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String moduleResult) {
                // The callback context is cast to CaptureActivity so that finishScan can close it.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(moduleResult);
                if (str != null) {
                    scanBarcodeCheck(str);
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
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return here before data is read, so data is only used for
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                // Case 101 takes a manually entered barcode from the "ScanBarcode" extra and
                // checks it the same way as a scanned one.
                scanBarcodeCheck(data.getStringExtra("ScanBarcode"));
                break;
            case 20001:
                // Chosen assets are merged into sumList and deduplicated, so choosing an asset
                // equal to one already listed adds no second row.
                ArrayList<ApplyChooseAsset> list = (ArrayList<ApplyChooseAsset>) data.getSerializableExtra("choosedAssets");
                sumList.addAll(list);
                removeDuplicate();
                sendContentFragment.mHandler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the IDataScan created in onResume.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei())
            MyApplication.getInstance().getBarcode2D().stopScan();
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        // On success the fetched setting replaces the default and is saved to shared preferences;
        // on failure the default from onCreate stays in use.
        if (isSuccess) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}

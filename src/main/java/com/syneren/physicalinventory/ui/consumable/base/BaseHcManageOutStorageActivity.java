/*
 * Runs an out-of-storage editing screen for consumables: items enter a shared list from a chooser
 * activity, a camera scan, or one of several device scanners, and each barcode is resolved through
 * a stock lookup and merged into that list. Every add path first checks that a warehouse is
 * selected and that its lock flag is 0. Merging goes through chooseGoodForResult and
 * removeDuplicate, which fold repeats into existing rows and then refresh the adapter, the item
 * count and the totals footer. onCreate builds the views and adapter, onResume attaches the
 * scanners and onPause releases them, so the scanner wiring is rebuilt on every resume.
 */
package com.syneren.physicalinventory.ui.consumable.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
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
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageEditOutStorageGoodRvAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseOutStorageGoodActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Abstract base for out-of-storage screens; a subclass supplies the layout, which must contain
 * every view bound below, and fills the warehouse fields.
 */
public abstract class BaseHcManageOutStorageActivity extends SwipeBackActivity {

    /**
     * Layout inflated in onCreate before ButterKnife binds the fields, so it must define every
     * bound id.
     */
    public abstract int getLayoutId();

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    @BindView(R.id.layoutHandlerAdd)
    LinearLayout layoutHandlerAdd;
    @BindView(R.id.layoutScanAdd)
    LinearLayout layoutScanAdd;
    @BindView(R.id.layoutDelete)
    LinearLayout layoutDelete;
    @BindView(R.id.mListView)
    protected RecyclerView mListView;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    /**
     * Totals footer, built once in initListView, attached only while the list has rows and removed
     * when a deletion empties it.
     */
    protected View footerView;
    protected TextView tvHcCount;

    protected Gson gson = new Gson();

    protected HcManageEditOutStorageGoodRvAdapter mRvAdapter;

    /**
     * The single list of selected items, handed to the adapter, the chooser intent and the total
     * calculation, so changes here show everywhere after a notify.
     */
    protected ArrayList<StorageItem> allList = new ArrayList<>();

    protected boolean isRequestFocus; //用于标记新添加的item的明细是否需要获得焦点

    protected Activity mActivity;
    protected Context mContext;
    protected Intent intent;
    protected LinearLayoutManager linearLayoutManager;

    /**
     * Both start empty; the warehouse code is appended to the stock lookup only when non-empty,
     * and both are forwarded to the chooser.
     */
    protected String repertoryCode = "";
    protected String storageId = "";

    /**
     * Gates every add path: null asks the user to pick a warehouse, and a non-zero lock flag
     * blocks adding from that warehouse.
     */
    protected Repertory selectRepertory;
    /**
     * Only forwarded to the chooser activity; nothing in this class reads it otherwise.
     */
    protected int hcState;

    /**
     * Read once in onCreate; its storage type decides whether duplicates match on code alone or on
     * code plus batch number.
     */
    private SignatureSetting signatureSetting;

    protected MyProgressDialog progress;

    OEMHongWaiScanUtils oemHongWaiScanUtils;
    private IDataScan iDataScan;

    /**
     * Needs mRvAdapter, which exists only after onCreate has run initListView, so calling this
     * earlier fails on the null adapter.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        mRvAdapter.setOnChooseListener(this.onChooseListener);
    }

    public OnChooseListener onChooseListener;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and initListView runs last
     * because it uses the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext,R.color.main_white_color),true);
        progress = MyProgressDialog.createDialog(mContext);
        ButterKnife.bind(this);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signatureSetting = SharedPreferencesUtil.getSignature(this.mContext);
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new scanner is created on each resume, and onPause finishes it, so the two calls stay
        // paired.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                // Empty reads are ignored; a read is only looked up when a warehouse is chosen and
                // unlocked, and a null from the barcode cleaner drops it silently.
                if (!TextUtils.isEmpty(barcode)) {
                    if (selectRepertory != null) {
                        if (selectRepertory.getIsCheckLock() == 0) {
                            String resultCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                            if (resultCode != null) {
                                scanCodeToDetail(resultCode);
                            }
                        } else {
                            T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String context) {

            }
        });

        // Device-specific scanner hooks: each branch below repeats the same checks as the callback
        // above before calling scanCodeToDetail.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        if (selectRepertory != null) {
                            if (selectRepertory.getIsCheckLock() == 0) {
                                String resultCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                                if (resultCode != null) {
                                    scanCodeToDetail(resultCode);
                                }
                            } else {
                                T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        }
                    }
                }

                @Override
                public void getBarcode(int requestCode, String barcode) {

                }

                @Override
                public void getBarcode(View view, String barcode) {

                }
            });
        }

        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        if (selectRepertory != null) {
                            if (selectRepertory.getIsCheckLock() == 0) {
                                String resultCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                                if (resultCode != null) {
                                    scanCodeToDetail(resultCode);
                                }
                            } else {
                                T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        }
                    }
                }

                @Override
                public void onScanSuccess(View view, String barcode) {

                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            // Registered here and unregistered in onPause with false, so the receiver lives only
            // while the screen is in the foreground.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * 选择结果返回主页面
     *
     * @param isAddOne 扫码的时候，true-当扫描的物品在当前选择的列表已经存在，被选择的列表明细的数量自动增加1
     *                 选择的时候，false-当选择的时候，重复的物品数量和金额修改为取的列表返回的数据
     */
    public void chooseGoodForResult(ArrayList<StorageItem> data, boolean isAddOne, boolean hideSoftKeyboard) {
        if (data != null) {
            removeDuplicate(data, isAddOne);

            mRvAdapter.setList(allList);
        }

        tvHcCount.setText(String.valueOf(allList.size()));

        isRequestFocus = true;
        mRvAdapter.setRequestFocus(isRequestFocus);
        mRvAdapter.notifyDataSetChanged();

        if (onChooseListener != null) {
            onChooseListener.onChoose();
        }

        if (!hideSoftKeyboard) {
            HcUtils.showSoftKeyboard(mListView, mContext);
        }

        // Attaches the footer after the list changes; the same call follows both a first addition
        // and a repeat one.
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    /**
     * 去除返回的重复物品
     */
    protected void removeDuplicate(ArrayList<StorageItem> data, boolean isAddOne) {
        int i;

        List<StorageItem> duplicate = new ArrayList<>();

        for (i = 0; i < data.size(); i++) {
            StorageItem entity = data.get(i);

            for (int j = 0; j < allList.size(); j++) {
                StorageItem newEntity = allList.get(j);
                if (signatureSetting.getStorageType() == 1) {
                    if (newEntity.getCode().equals(entity.getCode()) && newEntity.getBatchNo().equals(entity.getBatchNo())) {
                        if (isAddOne) {
                            newEntity.setQuantity((newEntity.getQuantity() == null ? 0f : newEntity.getQuantity()) + 1f);
                            newEntity.setAmount(newEntity.getQuantity() == null ? null : newEntity.getQuantity() * newEntity.getUnitPrice());
                        } else {
                            newEntity.setQuantity(entity.getQuantity());
                            newEntity.setAmount(DateFormatUtil.parseDecimalFloat(entity.getAmount()));
                        }

                        duplicate.add(entity);
                    }
                } else {
                    if (newEntity.getCode().equals(entity.getCode())) {
                        if (isAddOne) {
                            newEntity.setQuantity((newEntity.getQuantity() == null ? 0f : newEntity.getQuantity()) + 1f);
                            newEntity.setAmount(newEntity.getQuantity() == null ? null : newEntity.getQuantity() * newEntity.getUnitPrice());
                        } else {
                            newEntity.setQuantity(entity.getQuantity());
                            newEntity.setAmount(DateFormatUtil.parseDecimalFloat(entity.getAmount()));
                        }

                        duplicate.add(entity);
                    }
                }
            }
        }

        // Matched items are removed from the incoming data so that only items not already in
        // allList are appended.
        data.removeAll(duplicate);

        // Newly added rows start with no quantity and an amount of 0, leaving the quantity to be
        // entered in the list.
        for (i = 0; i < data.size(); i++) {
            StorageItem entity = data.get(i);
            entity.setQuantity(null);
            entity.setAmount(0f);
        }

        allList.addAll(data);
    }

    /**
     * Wires the buttons and builds the adapter; the adapter callback recomputes the footer totals
     * from allList after every notify.
     */
    private void initListView() {
        btnBack.setOnClickListener(backListener);
        mRvAdapter = new HcManageEditOutStorageGoodRvAdapter(mActivity);
        mRvAdapter.setListener(new AfterNotifyDataSetChangedListener() {
            @Override
            public void afterNotifyDataSetChanged() {
                HcUtils.computeTotal(footerView, allList);
            }
        });

        layoutHandlerAdd.setOnClickListener(handListener);
        layoutScanAdd.setOnClickListener(scanListener);
        layoutDelete.setOnClickListener(delListener);

        // Created here but only attached to parentLayout by chooseGoodForResult.
        footerView = HcUtils.initHcFooterView(mContext);
    }

    /**
     * Sets the chosen flag on every row, then redraws the list so the checkboxes follow.
     */
    public void chooseAll(boolean choosed) {
        if (allList != null) {
            for (int i = 0; i < allList.size(); i++) {
                allList.get(i).setChoosed(choosed);
            }
        }

        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false for an empty or null list, so select-all never reports true with nothing to
     * select.
     */
    public boolean isAllChoosed() {
        boolean choosed = false;
        if (allList != null && allList.size() > 0) {
            choosed = true;
            for (int i = 0; i < allList.size(); i++) {
                if (!allList.get(i).isChoosed()) {
                    choosed = false;
                }
            }
        }

        return choosed;
    }

    /**
     * Hand-picking opens the chooser activity, only for a selected and unlocked warehouse.
     */
    View.OnClickListener handListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selectRepertory != null) {
                if (selectRepertory.getIsCheckLock() == 0) {
                    chooseHc(false);
                } else {
                    T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
            }
        }
    };

    /**
     * Uses the same path as the hardware scan key.
     */
    OnClickListener scanListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };

    /**
     * Collects the chosen rows and asks for confirmation; with nothing chosen, or an empty list,
     * it only shows a prompt.
     */
    View.OnClickListener delListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (allList != null && allList.size() > 0) {
                final List<StorageItem> delList = new ArrayList<StorageItem>();
                for (int i = 0; i < allList.size(); i++) {
                    StorageItem entity = allList.get(i);
                    if (entity.isChoosed()) {
                        delList.add(entity);
                    }
                }

                if (delList.size() > 0) {
                    final DialogPublic dialog = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_item), false);
                    dialog.setNegativeListener(new OnClickListener() {

                        // The dialog's negative button is the one that deletes the collected rows
                        // and refreshes the count, adapter and listener.
                        @Override
                        public void onClick(View v) {
                            allList.removeAll(delList);
                            tvHcCount.setText(String.valueOf(allList.size()));

                            mRvAdapter.setList(allList);
                            mRvAdapter.notifyDataSetChanged();

                            // The footer goes away only once the list is empty, because its totals
                            // cover the remaining rows.
                            if (allList.size() == 0) {
                                HcUtils.removeHcFooterView(parentLayout, footerView);
                            }

                            if (onChooseListener != null) {
                                onChooseListener.onChoose();
                            }

                            dialog.dismiss();
                        }
                    });
                    dialog.setCancleListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_delete_item));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
            }
        }
    };

    /**
     * The repeat count check fires the scan once per press; the key is still passed on to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 扫描按键
        if (keyCode == 139 && event.getRepeatCount() == 0) {
            baseScanBarcode();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 基础条码扫描
     */
    private void baseScanBarcode() {
        if (selectRepertory != null) {
            if (selectRepertory.getIsCheckLock() == 0) {
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();

                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                        } else {
                            chooseHc(true);
                        }
                    } else {
                        chooseHc(true);
                    }
                }
            } else {
                T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
        }
    }

    /**
     * With isScan true it opens the camera scanner; otherwise it starts the chooser for a result
     * under request code 40008, passing the current list so selections can be merged on return.
     */
    private void chooseHc(boolean isScan) {
        if (isScan) {
            scanBarcode(201);
        } else {
            intent = new Intent(mContext, HcManageChooseOutStorageGoodActivity.class);
            intent.putExtra("isScan", isScan);
            intent.putExtra("repertoryCode", repertoryCode);
            intent.putExtra("list", allList);
            intent.putExtra("hcState", hcState);
            intent.putExtra("storageId", storageId);
            mActivity.startActivityForResult(intent, 40008);
        }
    }

    /**
     * The decode callback closes the capture screen before the lookup; switching to hand input
     * opens the hand-input screen without history under the same request code.
     */
    private void scanBarcode(final int requestCode) {
        IScanModuleCallBack scanModuleCallBack = new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String Barcode) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String resultCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(Barcode);
                if (resultCode != null) {
                    scanCodeToDetail(resultCode);
                }
            }
        };
        ActivityCallBack activityCallBack = new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        };
        SwitchHandInputCallBack switchHandInputCallBack = new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity context) {
                Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, requestCode);
            }
        };
        QrScan.getInstance().launchScan(mContext, scanModuleCallBack, activityCallBack, true, switchHandInputCallBack);
    }

    /**
     * Builds the stock lookup URL: http with the demo host in quick-experience mode, else https
     * with the configured host, then up to 20 in-stock results with a total. Warehouse code and
     * URI-encoded barcode are added only when non-empty. The request is posted with an empty body.
     */
    public void scanCodeToDetail(String barcode) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        url = url + "/v1/private/fuzzy/consumable/stock?take=20&include=total&InStock=1";

        if (!TextUtils.isEmpty(repertoryCode)) {
            url = url + "&warehouseCode=" + repertoryCode;
        }

        if (!TextUtils.isEmpty(barcode)) {
            url = url + "&barcode=" + Uri.encode(barcode);
        }

        L.e(url);

        OkHttp3ClientManager.postAsyn(mContext, url, "", new OkHttp3MyResultCallback<NewOrganBaseResponse<Immediate>>() {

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
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> response) {

                L.e(response.toString());

                if (isSuccess) {
                    // Only the first result is used; it is converted to a storage item and merged
                    // with isAddOne true, so scanning an item already in the list adds 1 to its
                    // quantity.
                    List<Immediate> list = response.getResults();

                    if (list != null && list.size() > 0) {
                        ArrayList<StorageItem> addList = new ArrayList<>();
                        StorageItem entity = ModelUtils.immediateToStorageItem(list.get(0));
                        addList.add(entity);
                        chooseGoodForResult(addList, true, false);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // On a failed response the server's status message is shown, and the list is
                    // left unchanged.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }
        });

    }

    /**
     * Handles the camera permission request from baseScanBarcode; only the first result, the
     * camera, decides whether the scan starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseHc(true);
                }else{
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Closes the screen without saving; the list lives only in this activity.
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Undoes the onResume scanner setup for each device type, so scans stop arriving while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }
}

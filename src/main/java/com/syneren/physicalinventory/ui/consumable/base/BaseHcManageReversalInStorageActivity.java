/*
 * Abstract base screen that builds a list of consumable items (StorageItem) for one selected
 * warehouse, shown in a RecyclerView with a totals footer; subclasses supply the layout and set
 * selectRepertory, repertoryCode and tvHcCount. Items arrive either through a pick screen started
 * for result, or as barcodes from whichever scanner the device offers (IDataScan, a Barcode2D
 * reader, an OEM broadcast receiver or the camera). Each barcode is reduced to a goods code,
 * looked up over HTTP, and the first hit goes through chooseGoodForResult, which merges it into
 * allList by code. Every add path first requires a non-null, unlocked selectRepertory. Hardware
 * scanners are set up in onResume and released in onPause.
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
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageEditReversalStorageRvAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseReversalGoodsActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public abstract class BaseHcManageReversalInStorageActivity extends SwipeBackActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected Gson gson = new Gson();
    /**
     * Created in onCreate; not used by the shown methods.
     */
    protected MyProgressDialog progress;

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
     * Not bound by ButterKnife and never assigned in this class, but chooseGoodForResult and the
     * delete confirmation write to it, so it must be set before items can be added or deleted.
     */
    protected TextView tvHcCount;

    /**
     * Passed to the pick screen as the "repertoryCode" extra.
     */
    protected String repertoryCode = "";
    /**
     * Null until set elsewhere; while null, or while getIsCheckLock() is not 0, every scan and add
     * path shows a message instead of adding items.
     */
    protected Repertory selectRepertory;
    /**
     * Single list of items on screen; the adapter is given this same list, so changes here appear
     * after notifyDataSetChanged.
     */
    protected ArrayList<StorageItem> allList = new ArrayList<>();
    protected HcManageEditReversalStorageRvAdapter mRvAdapter;
    protected LinearLayoutManager linearLayoutManager;
    /**
     * Totals footer created in initListView; it is attached when items are added and removed once
     * the list is empty.
     */
    protected View footerView;

    protected Intent intent;
    private OnChooseListener onChooseListener;

    public abstract int getLayoutId();

    /**
     * mRvAdapter is created in onCreate, so this must be called after onCreate or it fails with a
     * NullPointerException.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        mRvAdapter.setOnChooseListener(onChooseListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // The content view must be set before ButterKnife.bind, which looks up the @BindView
        // fields in it; initListView then uses those fields, so the order of these three steps
        // matters.
        setContentView(getLayoutId());
        StatusBar.setStatusBarLightMode(this,
                ContextCompat.getColor(mContext, R.color.main_white_color),
                true);
        progress = MyProgressDialog.createDialog(mContext);
        ButterKnife.bind(this);
        // Created here rather than in onResume so that the YouBoXun branch of onResume and onPause
        // can use it.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new IDataScan is created on every resume and released in onPause, so the two calls
        // stay paired.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                // Same rule as the other scanner callbacks: ignore empty reads, then require an
                // unlocked selected warehouse, then look up the goods code only if
                // ScanBarcodeResultHandle returns a non-null one.
                if (!TextUtils.isEmpty(barcode)) {
                    if (selectRepertory != null) {
                        if(selectRepertory.getIsCheckLock()==0) {
                            String goodCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                            if (goodCode != null) {
                                scanCodeToDetail(goodCode);
                            }
                        }else{
                            T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String barcode) {

            }
        });

        // The Barcode2D reader is opened only when the application reports isChengWei; its
        // startScan is triggered from baseScanBarcode.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {

                @Override
                public void getBarcode(String barcode) {
                    // Only the single-argument callback acts on a barcode; the other two overloads
                    // do nothing.
                    if (!TextUtils.isEmpty(barcode)) {
                        if (selectRepertory != null) {
                            if(selectRepertory.getIsCheckLock()==0) {
                                String goodCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                                if (goodCode != null) {
                                    scanCodeToDetail(goodCode);
                                }
                            }else{
                                T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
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
        // The OEM receiver is registered only for isYouBoXun and unregistered in onPause with
        // registerReceiver(false).
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {

                @Override
                public void onScanSuccess(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        if (selectRepertory != null) {
                            if(selectRepertory.getIsCheckLock()==0) {
                                String goodCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                                if (goodCode != null) {
                                    scanCodeToDetail(goodCode);
                                }
                            }else{
                                T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }

                @Override
                public void onScanSuccess(View v, String barcode) {

                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Merges scanned or picked items into allList, refreshes the count, list and footer, and
     * notifies onChooseListener. The list passed in is changed by removeDuplicate.
     */
    public void chooseGoodForResult(ArrayList<StorageItem> list) {
        removeDuplicate(list);
        tvHcCount.setText(String.valueOf(allList.size()));
        mRvAdapter.setEntities(allList);
        // Focus is requested on the list and the soft keyboard is shown, so new rows are ready to
        // be edited.
        mRvAdapter.setRequestFocus(true);
        mRvAdapter.notifyDataSetChanged();

        if (onChooseListener != null) {
            onChooseListener.onChoose();
        }

        HcUtils.showSoftKeyboard(mListView, mContext);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    /**
     * Drops from list every item whose code already appears in allList, then appends what is left.
     * Example: allList codes [A, B] and list [B, C] give copyTargetList [B], so list becomes [C]
     * and allList becomes [A, B, C]. Duplicates within list itself are all kept, and a null code
     * on an item in allList throws here.
     */
    public void removeDuplicate(ArrayList<StorageItem> list) {
        List<StorageItem> copyTargetList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            StorageItem scr = allList.get(i);
            for (int j = 0; j < list.size(); j++) {
                StorageItem target = list.get(j);
                if (scr.getCode().equals(target.getCode())) {
                    copyTargetList.add(target);
                }
            }
        }
        // removeAll compares with equals, but copyTargetList holds the same instances taken from
        // list, so those items are removed.
        list.removeAll(copyTargetList);

        allList.addAll(list);
    }

    View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Manual adding opens the pick screen; here a null warehouse shows the "create
            // warehouse" prompt, while scan callbacks show "choose repertory".
            if (selectRepertory != null) {
                if(selectRepertory.getIsCheckLock()==0) {
                    chooseHc(false);
                }else{
                    T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_create_warehouse));
            }
        }
    };

    View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };

    View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Deletes only items marked as chosen, after the user confirms; an empty list and a
            // list with nothing chosen each get their own message.
            if (allList != null && allList.size() > 0) {
                final List<StorageItem> entityList = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    StorageItem entity = allList.get(i);
                    if (entity.isChoosed()) {
                        entityList.add(entity);
                    }
                }
                if (entityList.size() > 0) { //有选中要删除的项
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_item), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion runs in the listener set with setNegativeListener; the
                            // cancel listener only dismisses the dialog.
                            allList.removeAll(entityList);
                            mRvAdapter.setEntities(allList);
                            mRvAdapter.notifyDataSetChanged();
                            // The footer is detached only when the list becomes empty; otherwise
                            // the adapter's after-notify listener recomputes its totals.
                            if (allList.size() == 0) {
                                HcUtils.removeHcFooterView(parentLayout, footerView);
                            }
                            if (onChooseListener != null) {
                                onChooseListener.onChoose();
                            }

                            tvHcCount.setText(String.valueOf(allList.size()));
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

                } else {
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_delete_item));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
            }
        }
    };

    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Runs from onCreate after ButterKnife.bind. It creates the adapter on allList and wires the
     * click listeners. It also creates the footer, which HcUtils.computeTotal refreshes with
     * allList after each adapter notify.
     */
    private void initListView() {
        btnBack.setOnClickListener(backListener);
        mRvAdapter = new HcManageEditReversalStorageRvAdapter(mActivity);
        mRvAdapter.setListener(new AfterNotifyDataSetChangedListener() {
            @Override
            public void afterNotifyDataSetChanged() {
                HcUtils.computeTotal(footerView, allList);
            }
        });
        mRvAdapter.setEntities(allList);
        layoutHandlerAdd.setOnClickListener(handListener);
        layoutScanAdd.setOnClickListener(scanListener);
        layoutDelete.setOnClickListener(delListener);
        footerView = HcUtils.initHcFooterView(mContext);
    }

    /**
     * Sets every item's chosen flag to isChecked and redraws. On an empty list it only calls
     * notify.
     */
    public void chooseAll(boolean isChecked) {
        if (allList != null) {
            for (int i = 0; i < allList.size(); i++) {
                StorageItem items = allList.get(i);
                items.setChoosed(isChecked);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false for an empty list, and true only when every item is chosen. For example, flags
     * [true, false, true] give false, because the loop does not stop early and any false item
     * clears result.
     */
    public boolean isAllChoosed() {
        boolean result = false;
        if (allList != null && allList.size() > 0) {
            result = true;
            for (int i = 0; i < allList.size(); i++) {
                StorageItem items = allList.get(i);
                if (!items.isChoosed()) {
                    result = false;
                }
            }
        }
        return result;
    }

    private IDataScan iDataScan;
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Picks the scan source: the Barcode2D reader, the OEM scan manager, or the camera. The camera
     * path on Android M and later first asks for CAMERA and READ_PHONE_STATE under request code
     * 201, and the scan then continues in onRequestPermissionsResult.
     */
    private void baseScanBarcode() {
        if (selectRepertory != null) {
            if(selectRepertory.getIsCheckLock()==0) {
                if (MyApplication.getInstance().isChengWei()) {
                    MyApplication.getInstance().getBarcode2D().startScan();
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    mActivity,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                        } else {
                            chooseHc(true);
                        }
                    } else {
                        chooseHc(true);
                    }
                }
            }else{
                T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_create_warehouse));
        }
    }

    @Override
    public boolean onKeyDown(int incomingKeyCode, KeyEvent incomingEvent) {
        // 139: hardware scan key
        if (incomingKeyCode == 139 && incomingEvent.getRepeatCount() == 0) {
            baseScanBarcode();
        }
        return super.onKeyDown(incomingKeyCode, incomingEvent);
    }

    /**
     * With isScan true it opens the camera scanner. Otherwise it starts the pick screen for
     * request code 40008, so "isScan" is always sent as false.
     */
    private void chooseHc(boolean isScan) {
        if (isScan) {
            scanBarcode(201);
        } else {
            intent = new Intent(mContext, HcManageChooseReversalGoodsActivity.class);
            intent.putExtra("isScan", isScan);
            intent.putExtra("repertoryCode", repertoryCode);
            mActivity.startActivityForResult(intent, 40008);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first result, CAMERA, is checked; READ_PHONE_STATE being denied does
                // not block the scan.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseHc(true);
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
     * The camera capture screen is closed before the decoded text is looked up. Choosing hand
     * input instead starts ScanBarcodeHandInputActivity for result with RequestCode (201 from
     * chooseHc) and FLAG_ACTIVITY_NO_HISTORY, so it is not kept on the back stack.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String goodCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (goodCode != null) {
                    scanCodeToDetail(goodCode);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity captureActivity) {
                Intent intent = new Intent(captureActivity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }


    /**
     * Looks up a goods code on the server. Quick-experience mode uses the demo server over http,
     * and the normal mode uses the configured server over https. The barcode is URL-encoded with
     * Uri.encode, so characters such as spaces or '&' cannot break the query.
     */
    public void scanCodeToDetail(final String barcode) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable?take=20&include=total&barcode=" + Uri.encode(barcode);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/fuzzy/consumable?take=20&include=total&barcode=" + Uri.encode(barcode);
        }
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                // Up to 20 matches may come back, but only the first is added. Scanning a code
                // already in allList adds nothing, because chooseGoodForResult drops it as a
                // duplicate.
                if (isSuccess) {
                    List<StorageItem> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        ArrayList<StorageItem> destList = new ArrayList<StorageItem>();
                        StorageItem of = results.get(0);
                        destList.add(of);
                        chooseGoodForResult(destList);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // On a failed response the server's status message is shown as is.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // iDataScan is always set in onResume, which runs before every onPause, so it is not null
        // here.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

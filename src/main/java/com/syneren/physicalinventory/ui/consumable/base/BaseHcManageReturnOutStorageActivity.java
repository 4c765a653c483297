/*
 * An abstract screen that builds a list of consumable stock batches to return or send out of a
 * chosen warehouse, with the layout supplied by a subclass. Items come in two ways: picked by hand
 * in a separate chooser screen, or scanned with a device scanner or the camera. Each scanned
 * barcode is first looked up through a fuzzy stock search, and only the first hit is kept. Picked
 * or scanned codes then pass through duplicate removal and a batch-number request, and the
 * returned batches are appended to the shared storageItems list. The list drives the adapter, the
 * count label and the totals footer, and every add path first requires an unlocked
 * selectRepertory.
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
import com.fenrofen.baseutils.network.NetUtils;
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
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageEditReturnGoodRvAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Subclasses must return a layout containing every bound view, set selectRepertory once a
 * warehouse is picked, and assign tvHcCount before any item is added or deleted, because both of
 * those paths write to it.
 */
public abstract class BaseHcManageReturnOutStorageActivity extends SwipeBackActivity {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    @BindView(R.id.mListView)
    protected RecyclerView mListView;
    @BindView(R.id.layoutHandlerAdd)
    LinearLayout layoutHandlerAdd;
    @BindView(R.id.layoutScanAdd)
    LinearLayout layoutScanAdd;
    @BindView(R.id.layoutDelete)
    LinearLayout layoutDelete;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    protected LinearLayoutManager linearLayoutManager;

    protected Activity mActivity;
    protected Context mContext;
    protected MyProgressDialog progress;

    protected Intent intent;
    protected HcManageEditReturnGoodRvAdapter mRvAdapter;
    protected View footerView;
    protected String repertoryCode = "";
    protected TextView tvHcCount;
    /**
     * Stays null until a subclass assigns it; every add path shows the choose-warehouse prompt
     * while it is null, and treats a getIsCheckLock() value other than 0 as locked.
     */
    protected Repertory selectRepertory;
    /**
     * This list is handed to the adapter by reference through setEntities, so it is the single
     * source of rows, selection state and totals.
     */
    protected List<StorageItem> storageItems = new ArrayList<>();
    protected Gson gson = new Gson();
    public OnChooseListener onChooseListener;
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * mRvAdapter is created in onCreate, so this must be called after the base onCreate has run,
     * or it throws a NullPointerException.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        mRvAdapter.setOnChooseListener(onChooseListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and bind must run before
        // initListView, which attaches listeners to the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        progress = MyProgressDialog.createDialog(mContext);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh IDataScan is built on every resume and released in onPause, so the scanner is
        // only live while this screen is in front.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String cpde) {
                // Empty reads are ignored, and a barcode that ScanBarcodeHandleResult turns into
                // null is dropped silently; the same checks appear in each scanner callback below.
                if (!TextUtils.isEmpty(cpde)) {
                    if (selectRepertory != null) {
                        if (selectRepertory.getIsCheckLock() == 0) {
                            String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(cpde);
                            if (s != null)
                                scanCodeToDetail(s);
                        } else {
                            T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));

                        }
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));

                    }

                }
            }

            @Override
            public void onScanSuccess(View v, String cpde) {

            }
        });

        // On this device type the 2D reader is opened on resume and its scan stopped on pause; its
        // callback rejects codes while no warehouse is chosen or the warehouse is locked.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String code) {
                    if (selectRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        return;
                    }
                    if (selectRepertory.getIsCheckLock() != 0) {
                        T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                        return;
                    }

                    String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(code);
                    if (s != null)
                        scanCodeToDetail(s);

                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(View v, String s) {

                }
            });
        }

        // The broadcast receiver registered here with true is unregistered in onPause with false,
        // so the two calls must stay paired.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String cpde) {
                    if (!TextUtils.isEmpty(cpde)) {
                        if (selectRepertory != null) {
                            if (selectRepertory.getIsCheckLock() == 0) {
                                String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(cpde);
                                if (s != null)
                                    scanCodeToDetail(s);
                            } else {
                                T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));

                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String s) {

                }

                @Override
                public void onScanSuccess(View v, String s) {

                }
            });

            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Takes the items picked by hand or by scan, drops those already listed, and requests batch
     * data for the rest as one comma-joined code string, for example codes A and B become "A,B".
     * If nothing is left, only the footer is re-attached. If the network is down, nothing happens
     * at all.
     */
    public void chooseGoodForResult(ArrayList<StorageItem> chosenItems) {
        // removeDuplicate mutates the list it is given, so the size check below sees only new
        // codes.
        removeDuplicate(chosenItems);
        if (chosenItems.size() > 0) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < chosenItems.size(); i++) {
                StorageItem entity = chosenItems.get(i);
                if (i < chosenItems.size() - 1) {
                    code.append(entity.getCode());
                    code.append(",");
                } else
                    code.append(entity.getCode());
            }
            if (NetUtils.isNetworkAvailable(mContext))
                getStorageItems(code.toString());
        } else
            HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    /**
     * The listener reads footerView when it fires, not when it is created, so assigning footerView
     * at the end of this method is early enough.
     */
    private void initListView() {
        btnBack.setOnClickListener(backListener);

        mRvAdapter = new HcManageEditReturnGoodRvAdapter(mActivity);
        mRvAdapter.setListener(new AfterNotifyDataSetChangedListener() {
            @Override
            public void afterNotifyDataSetChanged() {
                // Totals are recomputed after every adapter refresh, keeping the footer in step
                // with edits and deletions.
                HcUtils.computeTotal(footerView, storageItems);
            }
        });
        layoutHandlerAdd.setOnClickListener(handListener);
        layoutScanAdd.setOnClickListener(scanListener);
        layoutDelete.setOnClickListener(delListener);

        footerView = HcUtils.initHcFooterView(mContext);
    }

    // Drops items whose code is already in the current list
    protected void removeDuplicate(ArrayList<StorageItem> chosenItems) {
        List<StorageItem> delItem = new ArrayList<>();
        for (int i = 0; i < chosenItems.size(); i++) {
            StorageItem storageItem = chosenItems.get(i);
            for (int j = 0; j < storageItems.size(); j++) {
                if (storageItems.get(j).getCode().equals(storageItem.getCode()))
                    delItem.add(storageItem);
            }
        }
        chosenItems.removeAll(delItem);
    }

    /**
     * Sets the selection flag on every row and refreshes the adapter even when the list is empty.
     */
    public void chooseAll(boolean b) {
        if (storageItems != null) {
            for (int i = 0; i < storageItems.size(); i++) {
                storageItems.get(i).setChoosed(b);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false for an empty list, so a select-all control does not show as checked when there
     * are no rows.
     */
    public boolean isAllChoosed() {
        boolean isAllChoosed = false;
        if (storageItems != null && storageItems.size() > 0) {
            isAllChoosed = true;
            for (int i = 0; i < storageItems.size(); i++) {
                if (!storageItems.get(i).isChoosed())
                    isAllChoosed = false;
            }
        }
        return isAllChoosed;
    }

    // Manual add
    View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Manual picking needs a chosen, unlocked warehouse. The chooser's result returns
            // under request code 40008.
            if(selectRepertory!=null) {
                if (selectRepertory.getIsCheckLock() == 0)
                    chooseHc(false);
                else{
                    T.showShort(mContext, selectRepertory.getName()+mContext.getString(R.string.prompt_lock_warehouse_unenable));
                }
            }else{
                T.showShort(mContext,  mContext.getString(R.string.choose_hc_repertory));

            }
        }
    };
    // Delete the chosen items after confirmation
    View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only rows marked as chosen are deleted, and only after the user confirms in the
            // dialog.
            if (storageItems != null && storageItems.size() > 0) {
                final List<StorageItem> delStorage = new ArrayList<>();
                for (int i = 0; i < storageItems.size(); i++) {
                    StorageItem entity = storageItems.get(i);
                    if (entity.isChoosed()) {
                        delStorage.add(entity);
                    }
                }
                if (delStorage.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_item), false);
                    // The dialog's negative button is the one that performs the delete here, while
                    // the cancel listener only closes the dialog.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            storageItems.removeAll(delStorage);
                            mRvAdapter.setEntities(storageItems);
                            mRvAdapter.notifyDataSetChanged();
                            // The footer is detached once the last row is gone and re-attached by
                            // the add paths.
                            if (storageItems.size() == 0)
                                HcUtils.removeHcFooterView(parentLayout, footerView);
                            if (onChooseListener != null)
                                onChooseListener.onChoose();

                            tvHcCount.setText(String.valueOf(storageItems.size()));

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
                } else
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_delete_item));
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
            }
        }
    };
    // Scan add
    View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private IDataScan iDataScan;

    // Hardware scan key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event triggers a scan (repeat count 0), so holding the key does
        // not launch repeated scans. The event still goes on to super.
        if (keyCode == 139) {
            if (event.getRepeatCount() == 0) {
                baseScanBarcode();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Starts the scanner that fits the device
    private void baseScanBarcode() {
        // Chooses a scanner by device type: the 2D reader, the scan manager decoder, or, on any
        // other device, the camera scanner. The camera path can need a permission round trip.
        if (selectRepertory != null) {
            if (selectRepertory.getIsCheckLock() == 0) {
                if (MyApplication.getInstance().isChengWei())
                    MyApplication.getInstance().getBarcode2D().startScan();
                else if (MyApplication.getInstance().isYouBoXun())
                    MyApplication.mScanManager.startDecode();
                else {
                    // From Android 6.0 the camera permission is granted at runtime. The request
                    // returns here, and onRequestPermissionsResult resumes with chooseHc(true)
                    // under the same code 201.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                            return;

                        }
                    }
                    chooseHc(true);
                }
            } else {
                T.showShort(mContext, selectRepertory.getName()  + mContext.getString(R.string.prompt_lock_warehouse_unenable));
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
        }
    }

    /**
     * With isScan true the camera opens directly; otherwise the goods chooser opens. So the isScan
     * extra is always false when it is sent.
     */
    private void chooseHc(boolean isScan) {

        if (isScan) {
            scanBarcode(201);
        } else {
            intent = new Intent(mContext, HcManageChooseGoodsActivity.class);
            intent.putExtra("isScan", isScan);
            mActivity.startActivityForResult(intent, 40008);
        }
    }

    /**
     * RequestCode is reused as the request code for the manual-input screen, which the user can
     * switch to from the camera view.
     */
    private void scanBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The decode callback receives the camera activity as its context, so it is cast
                // and finished before the result is handled.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String s = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (s != null)
                    scanCodeToDetail(s);

            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                // NO_HISTORY keeps the manual-input screen off the back stack once the user leaves
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, RequestCode);
            }
        });
    }


    /**
     * Looks up a scanned barcode in current stock and passes only the first match, converted to a
     * StorageItem, into chooseGoodForResult. No progress dialog is shown for this request.
     */
    public void scanCodeToDetail(String Code) {

        String url = "";
        // Quick-experience mode uses the demo server over plain http; otherwise the configured
        // server is used over https. getStorageItems builds its base URL the same way.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext))
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        else
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // Asks for at most 20 in-stock results with the total included. Only the first result is
        // used below.
        url += "/v1/private/fuzzy/consumable/stock?take=20&include=total&InStock=1";
        // The barcode is URI-encoded so characters such as & or spaces cannot break the query
        // string. An empty code leaves the barcode filter off.
        if (!TextUtils.isEmpty(Code)) {
            url += ("&barcode=" + Uri.encode(Code));
        }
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
                com.fenrofen.baseutils.T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                if (success) {

                    if (response.getResults() != null && response.getResults().size() > 0) {
                        // This local one-item list hides the storageItems field; it is the
                        // candidate passed to chooseGoodForResult, not the displayed list.
                        ArrayList<StorageItem> storageItems = new ArrayList<StorageItem>();
                        storageItems.add(ModelUtils.immediateToStorageItem(response.getResults().get(0)));
                        chooseGoodForResult(storageItems);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first grant result is checked, which is the camera permission because
                // it is listed first in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseHc(true);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                // Other request codes are passed to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    // Loads stock batches for the given comma-separated codes
    protected void getStorageItems(String code) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext))
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        else
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Consumable/Stock/BatchNo";
        L.e(url);
        Map<String, String> map = new HashMap<>();
        map.put("Codes", code);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // onBefore and onAfter bracket the request, so the dialog is dismissed after both
                // success and error.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();

            }

            @Override
            public void onError(Request request, Exception e) {
                com.fenrofen.baseutils.T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (success) {
                    List<StorageItem> newItems = response.getResults();
                    if (newItems != null) {
                        for (int i = 0; i < newItems.size(); i++) {
                            // Quantities are cleared so that the user enters the amount for each
                            // new batch rather than taking the stock figure.
                            newItems.get(i).setQuantity(null);
                        }
                        // New batches are appended, never merged. Protection against listing a
                        // code twice relies on the removeDuplicate call in chooseGoodForResult.
                        storageItems.addAll(newItems);
                        mRvAdapter.setEntities(storageItems);
                        // Focus is requested and the soft keyboard is opened so the user can type
                        // the quantity of the new rows straight away.
                        mRvAdapter.setRequestFocus(true);
                        mRvAdapter.notifyDataSetChanged();
                        if (onChooseListener != null)
                            onChooseListener.onChoose();
                        tvHcCount.setText(String.valueOf(storageItems.size()));
                        HcUtils.showSoftKeyboard(mListView, mContext);
                        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);

                    }
                } else {
                    // On a failed response the server's own status message is shown, and the list
                    // is left unchanged.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the scanners opened in onResume, so hardware scans are not handled while this
        // screen is in the background.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei())
            MyApplication.getInstance().getBarcode2D().stopScan();
        if (MyApplication.getInstance().isYouBoXun())
            oemHongWaiScanUtils.registerReceiver(false);
    }

    /**
     * Supplies the layout that onCreate sets before binding views.
     */
    public abstract int getLayoutId();
}

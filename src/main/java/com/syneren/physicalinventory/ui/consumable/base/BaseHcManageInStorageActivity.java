/*
 * Base screen for building a list of consumable stock-in items. Items come either from a manual
 * picker screen or from barcode scans, where each scan is looked up through a fuzzy barcode query.
 * The codes are then posted to a batch-number endpoint and the returned rows are appended to
 * allList. allList, selectRepertory, mRvAdapter and footerView are shared by every add, delete and
 * selection path. Scanner callbacks for the camera, IDataScan, ChengWei and YouBoXun devices are
 * set up in onResume and released in onPause, so scans are handled only while the screen is in
 * front.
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

import androidx.annotation.NonNull;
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
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.adapter.hcmanage.HcManageEditInStorageGoodRvAdapter;
import com.syneren.physicalinventory.ui.consumable.HcUtils;
import com.syneren.physicalinventory.ui.consumable.choose.HcManageChooseGoodsActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Abstract: a subclass supplies the layout through getLayoutId, and that layout must contain every
 * view bound below, because ButterKnife.bind runs right after setContentView in onCreate.
 */
public abstract class BaseHcManageInStorageActivity extends SwipeBackActivity {

    /**
     * Both mActivity and mContext are set to this in onCreate and are used by the listeners and
     * network callbacks.
     */
    protected Activity mActivity;
    protected Context mContext;
    @BindView(R.id.btnBack)
    protected ImageButton btnBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    /**
     * tvHcCount carries no binding, yet the delete and load paths call setText on it to show the
     * item count.
     */
    protected TextView tvHcCount;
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
    /**
     * Built once by HcUtils.initHcFooterView in initListView; it is added to parentLayout when
     * items load and removed when the list becomes empty.
     */
    protected View footerView;
    protected HcManageEditInStorageGoodRvAdapter mRvAdapter;
    /**
     * The single item list: the adapter receives it through setEntities, removeDuplicate changes
     * quantities in it in place, and the footer totals are computed from it.
     */
    protected ArrayList<StorageItem> allList = new ArrayList<>();
    protected MyProgressDialog progress;
    protected Intent intent;
    /**
     * Gate for every add path: while it is null a prompt is shown, and items can be added only
     * while getIsCheckLock() returns 0; otherwise a toast shows the warehouse name. Nothing in
     * this class assigns it.
     */
    protected Repertory selectRepertory;//选中的仓库
    protected LinearLayoutManager linearLayoutManager;

    private Gson gson = new Gson();
    /**
     * Recreated and initialised on each onResume, then finished in onPause.
     */
    private IDataScan iDataScan;

    //优博讯扫描
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    //列表是否请求焦点
    private boolean isRequestFocus;

    /**
     * Notified after the list changes, whether by loading items or by deletion.
     */
    public OnChooseListener onChooseListener;

    /**
     * 设置点击回调
     *
     * @param onChooseListener
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        // The adapter is created in initListView during onCreate, so this setter works only after
        // onCreate has run.
        mRvAdapter.setOnChooseListener(onChooseListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because bind looks up the views in
        // it.
        setContentView(getLayoutId());

        mActivity = this;
        mContext = this;

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);

        // Shown and dismissed around the batch request in getInStorageItems.
        progress = MyProgressDialog.createDialog(mContext);

        ButterKnife.bind(this);

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Created once here; its broadcast receiver is registered on each resume and unregistered
        // on each pause.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // Runs after bind because it attaches listeners to the bound views.
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh scanner is built on every resume to pair with finishScanner in onPause.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String s) {
                // An empty result is ignored silently. Otherwise the same gate as a manual add
                // applies: a warehouse must be selected and unlocked. A null result from
                // ScanBarcodeResultHandle means no usable code, so nothing is looked up.
                if (!TextUtils.isEmpty(s)) {
                    if (selectRepertory != null) {
                        if (selectRepertory.getIsCheckLock() == 0) {
                            String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                            if (code != null) {
                                scanCodeToDetail(code);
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
            public void onScanSuccess(View view, String s) {

            }
        });

        //初始化澄为扫描代码
        if (MyApplication.getInstance().isChengWei()) {
            //设置返回调用
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String data) {
                    if (selectRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        return;
                    }
                    if (selectRepertory.getIsCheckLock() != 0) {
                        T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                        return;
                    }
                    String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(data);
                    if (code != null) {
                        scanCodeToDetail(code);
                    }
                }

                @Override
                public void getBarcode(View view, String s) {

                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }
            });
        }

        // On YouBoXun devices, scans arrive through the OEM receiver and pass through the same
        // checks as the other scanners.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        if (selectRepertory != null) {
                            if (selectRepertory.getIsCheckLock() == 0) {
                                String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                                if (code != null) {
                                    scanCodeToDetail(code);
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
                public void onScanSuccess(View view, String s) {

                }

                @Override
                public void onScanSuccess(int requestCode, String s) {

                }
            });
            // Paired with registerReceiver(false) in onPause.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Layout resource for the subclass; it must contain every view bound by ButterKnife in this
     * class.
     */
    public abstract int getLayoutId();

    /**
     * 添加选中的商品
     *
     * @param entities
     */
    public void chooseGoodForResult(ArrayList<StorageItem> entities) {
        // Dedup runs first, so codes already in allList only have their quantity raised. Only new
        // codes are sent to the server. Example: allList holds A with quantity 2 and unit price 5,
        // and entities is [A, B]; A becomes quantity 3 and amount 15, entities becomes [B], and
        // only [B] is posted.
        removeDuplicate(entities);
        if (entities != null && entities.size() > 0) {
            List<String> codes = new ArrayList<>();
            for (int i = 0; i < entities.size(); i++) {
                codes.add(entities.get(i).getCode());
            }
            // With no network nothing is requested and no message is shown.
            if (NetUtils.isNetworkAvailable(mContext)) {
                getInStorageItems(codes);
            }
        } else {
            // Every selected code was already in the list, so no request is made; the footer is
            // only ensured through HcUtils.
            HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
        }

    }

    /**
     * 除掉刚选的中和已有的重复，重复的数量+1
     *
     * @param entities
     */
    public void removeDuplicate(ArrayList<StorageItem> entities) {
        List<StorageItem> tempList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            StorageItem temp = allList.get(i);
            for (int j = 0; j < entities.size(); j++) {
                StorageItem newTemp = entities.get(j);
                if (temp.getCode().equals(newTemp.getCode())) {
                    tempList.add(newTemp);
                    temp.setQuantity(temp.getQuantity() != null ? temp.getQuantity() + 1 : 1);
                    temp.setAmount(temp.getUnitPrice() != null ? temp.getQuantity() * temp.getUnitPrice() : null);
                }
            }
        }
        // Matches are removed only after the loops, so the list is not changed while it is being
        // iterated.
        entities.removeAll(tempList);
    }

    private void initListView() {
        btnBack.setOnClickListener(backListener);

        mRvAdapter = new HcManageEditInStorageGoodRvAdapter(mActivity);
        // After each adapter refresh, the footer totals are recomputed from allList.
        mRvAdapter.setListener(new AfterNotifyDataSetChangedListener() {
            @Override
            public void afterNotifyDataSetChanged() {
                HcUtils.computeTotal(footerView, allList);
            }
        });

        layoutHandlerAdd.setOnClickListener(handListener);
        layoutScanAdd.setOnClickListener(scanListener);
        layoutDelete.setOnClickListener(delListener);

        // Created but not yet attached; addHcFooterView attaches it once items exist.
        footerView = HcUtils.initHcFooterView(mContext);
    }

    /**
     * Manual add: once the warehouse checks pass, the goods picker opens through chooseHc(false).
     */
    View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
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
     * Collects the items marked as chosen and asks for confirmation before removing them; an empty
     * list and a list with nothing chosen each get their own prompt.
     */
    View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (allList != null && allList.size() > 0) {
                final List<StorageItem> addList = new ArrayList<>();
                for (int i = 0; i < allList.size(); i++) {
                    StorageItem entity = allList.get(i);
                    if (entity.isChoosed()) {
                        addList.add(entity);
                    }
                }
                if (addList.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_item), false);
                    // The deletion runs in the dialog's negative listener; the cancel listener
                    // below only dismisses the dialog.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After removal, the adapter gets the list again, the footer is
                            // dropped when nothing is left, and the listener and the count are
                            // updated before the refresh.
                            allList.removeAll(addList);
                            mRvAdapter.setEntities(allList);
                            if (allList.size() == 0) {
                                HcUtils.removeHcFooterView(parentLayout, footerView);
                            }
                            if (onChooseListener != null) {
                                onChooseListener.onChoose();
                            }
                            tvHcCount.setText(String.valueOf(allList.size()));
                            mRvAdapter.notifyDataSetChanged();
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
                    T.showShort(mContext, mContext.getString(R.string.prompt_choose_delete_item));
                }
            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_item));
            }
        }
    };
    View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            baseScanBarcode();
        }
    };
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };


    /**
     * 全选 True 全非选
     */
    public void chooseAll(boolean choosed) {
        if (allList != null) {
            for (int i = 0; i < allList.size(); i++) {
                StorageItem entity = allList.get(i);
                entity.setChoosed(choosed);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * 当选择改变时 ，判断列表中的入库明细是否已经全部选中
     */
    public boolean isAllChoosed() {
        boolean isAll = false;
        if (allList != null && allList.size() > 0) {
            isAll = true;
            for (int i = 0; i < allList.size(); i++) {
                StorageItem temp = allList.get(i);
                if (!temp.isChoosed()) {
                    isAll = false;
                }
            }
        }
        return isAll;
    }

    /**
     * Chooses a scan source in this order: the ChengWei hardware scanner, then the YouBoXun scan
     * manager, then the camera. From Android M the camera path first checks the CAMERA permission
     * and requests CAMERA and READ_PHONE_STATE with code 201, which onRequestPermissionsResult
     * handles. With no warehouse this path shows prompt_create_warehouse rather than
     * choose_hc_repertory.
     */
    private void baseScanBarcode() {
        if (selectRepertory != null) {
            if (selectRepertory.getIsCheckLock() == 0) {
                if (MyApplication.getInstance().isChengWei()) {
                    //开启扫描
                    MyApplication.getInstance().getBarcode2D().startScan();
                } else if (MyApplication.getInstance().isYouBoXun()) {
                    MyApplication.mScanManager.startDecode();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                    } else {
                        chooseHc(true);
                    }
                } else {
                    chooseHc(true);
                }
            } else {
                T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
            }
        } else {
            T.showShort(mContext, mContext.getString(R.string.prompt_create_warehouse));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 139: 扫描键
        if (keyCode == 139 && event.getRepeatCount() == 0) {
            baseScanBarcode();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择易耗品 扫描或手动
     *
     * @param isScan
     */
    private void chooseHc(boolean isScan) {
        // Scanning reuses request code 201; a manual add opens the picker with request code 40008.
        if (isScan) {
            scanBarcode(201);
        } else {
            intent = new Intent(mContext, HcManageChooseGoodsActivity.class);
            mActivity.startActivityForResult(intent, 40008);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first grant result, for CAMERA as the first item requested, decides
                // whether the camera scan starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseHc(true);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 调扫描类
     *
     * @param requestCode
     */
    private void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String decodeResult) {
                // The decode context is cast to CaptureActivity so that QrScan can finish it
                // before the lookup starts.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String code = ScanBarcodeResultHandle.scanBarcodeHandleResult(decodeResult);
                if (code != null) {
                    scanCodeToDetail(code);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                Intent handInput = new Intent(activity, ScanBarcodeHandInputActivity.class);
                handInput.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(handInput, requestCode);
            }
        });
    }

    /**
     * 把扫码结果带到明细
     * 条形码扫描需要跳转到易耗品操作，此时数量应该是为空的。
     */
    public void scanCodeToDetail(String code) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/private/fuzzy/consumable";
        url += "?take=20&include=total&barcode=" + Uri.encode(code);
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
                // fillInStackTrace returns the same exception, which is then shown as an async
                // HTTP error toast.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<StorageItem> results = response.getResults();
                    if (results != null && results.size() > 0) {
                        ArrayList<StorageItem> entities = new ArrayList<>();
                        // Only the first match is used. It goes through chooseGoodForResult, so a
                        // code already in the list only has its quantity raised.
                        entities.add(results.get(0));
                        chooseGoodForResult(entities);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Posts a JSON body of the form {"Codes":[...]} to the batch-number endpoint, with the
     * progress dialog shown from onBefore to onAfter, and appends the returned rows to allList.
     */
    public void getInStorageItems(List<String> codes) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/Consumable/Stock/BatchNo";
        L.e(url);

        Map<String, Object> params = new HashMap<>();
        params.put("Codes", codes);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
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
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<StorageItem> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<StorageItem> info = response.getResults();
                    if (info != null) {
                        for (int i = 0; i < info.size(); i++) {
                            // New rows get a null quantity so the user enters it, unlike
                            // duplicates, which removeDuplicate increments.
                            info.get(i).setQuantity(null);
                        }
                        allList.addAll(info);

                        // Tells the adapter to request focus for the newly added rows; nothing in
                        // this class sets the flag back to false.
                        isRequestFocus = true;
                        mRvAdapter.setRequestFocus(isRequestFocus);
                        mRvAdapter.setEntities(allList);
                        tvHcCount.setText(String.valueOf(allList.size()));
                        mRvAdapter.notifyDataSetChanged();
                        if (onChooseListener != null) {
                            onChooseListener.onChoose();
                        }
                        // Opens the soft keyboard for entering the quantity and makes sure the
                        // totals footer is attached.
                        HcUtils.showSoftKeyboard(mListView, mContext);
                        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases what onResume set up: the IDataScan scanner, ChengWei scanning, and the
        // YouBoXun receiver.
        iDataScan.finishScanner();
        //关闭扫描
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }
}

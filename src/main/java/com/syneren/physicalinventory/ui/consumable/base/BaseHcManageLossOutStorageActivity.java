/*
 * Provides a base screen for building a list of consumable stock items for a loss (报损) out-storage
 * document. Items arrive either from a picker screen or from a barcode scan. A scan may come from
 * the iDataScan scanner, the Barcode2D scanner when isChengWei, the OEMHongWaiScanUtils broadcast
 * when isYouBoXun, or the camera. Each scanned code is looked up on the server's consumable stock
 * endpoint, and the first hit is merged into the shared selecteds list through chooseGoodForResult
 * and removeDuplicate. Every add path first requires a non-null selectRepertory whose
 * getIsCheckLock() is 0. Scanners are set up in onResume and released in onPause, and subclasses
 * supply the layout and the warehouse fields.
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
 * 报损
 */
public abstract class BaseHcManageLossOutStorageActivity extends SwipeBackActivity {
    /**
     * Bound by ButterKnife in onCreate; initListView wires it to backListener, which only finishes
     * the activity.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    /**
     * This class uses it only as the view passed to HcUtils.showSoftKeyboard after the item list
     * changes.
     */
    @BindView(R.id.mListView)
    protected RecyclerView mListView;
    @BindView(R.id.layoutDelete)
    LinearLayout layoutDelete;
    @BindView(R.id.layoutHandlerAdd)
    LinearLayout layoutHandlerAdd;
    @BindView(R.id.layoutScanAdd)
    LinearLayout layoutScanAdd;

    /**
     * Reused by chooseHc each time the picker screen is launched.
     */
    protected Intent intent;

    protected LinearLayoutManager linearLayoutManager;
    protected HcManageEditOutStorageGoodRvAdapter mRvAdapter;

    /**
     * The working list of chosen items. The same instance is handed to the adapter, so merges and
     * deletes here change what the adapter shows once it is notified.
     */
    protected ArrayList<StorageItem> selecteds = new ArrayList<>();
    /**
     * When non-empty, added as the warehouseCode filter on the stock lookup; also passed to the
     * picker screen.
     */
    protected String repertoryCode;
    /**
     * Empty by default; passed unchanged to the picker screen.
     */
    protected String storageId = "";
    protected MyProgressDialog progress;

    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Gate for every add path: null shows the choose-warehouse prompt, and a non-zero
     * getIsCheckLock() shows the locked-warehouse prompt instead of adding.
     */
    protected Repertory selectRepertory;
    /**
     * Only forwarded to the picker screen as the "hcState" extra.
     */
    protected int hcState;
    protected View footerView;
    /**
     * Not assigned in this class; it must be set before chooseGoodForResult or a confirmed delete
     * runs, since both write the item count into it.
     */
    protected TextView tvHcCount;

    protected Gson gson = new Gson();

    protected Activity mActivity;
    protected Context mContext;

    /**
     * Notified after items are merged in or deleted, so the host can refresh state that depends on
     * the list, such as a select-all box.
     */
    public OnChooseListener onChooseListener;

    /**
     * Recreated on every onResume and released in onPause.
     */
    private IDataScan iDataScan;

    /**
     * Needs mRvAdapter, which initListView creates in onCreate, so this must not be called before
     * onCreate has run.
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
        // The layout must be set before ButterKnife.bind below, and binding must happen before
        // initListView attaches listeners to the bound views.
        setContentView(getLayoutId());
        //修改状态栏对焦样式(字体样式显示为黑色)
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        ButterKnife.bind(this);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Read once here; removeDuplicate uses its storage type to decide what counts as the same
        // item.
        signatureSetting = SharedPreferencesUtil.getSignature(mContext);
        initListView();
    }

    public abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh scanner object per resume, paired with finishScanner in onPause.
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String barcode) {
                // Empty reads are ignored without a message; a non-empty code goes through the
                // warehouse checks first.
                if (!TextUtils.isEmpty(barcode)) {
                    if (selectRepertory != null) {
                        if (selectRepertory.getIsCheckLock() == 0) {
                            // The raw read is normalised by ScanBarcodeResultHandle; a null result
                            // means it is not used and nothing happens.
                            String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                            if (result != null) {
                                scanCodeToDetail(result);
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
            public void onScanSuccess(View rightScan, String barcode) {

            }
        });
        // Same warehouse checks as the iDataScan path, written with early returns; this path has
        // no empty-barcode check before normalising.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(final String barcode) {
                    if (selectRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.choose_hc_repertory));
                        return;
                    }
                    if (selectRepertory.getIsCheckLock() != 0) {
                        T.showShort(mContext, selectRepertory.getName() + mContext.getString(R.string.prompt_lock_warehouse_unenable));
                        return;
                    }
                    String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (result != null) {
                        scanCodeToDetail(result);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String barcode) {

                }

                @Override
                public void getBarcode(View rightScan, String barcode) {

                }
            });
        }

        // The callback is set before registerReceiver(true) so broadcasts received after
        // registration have a handler; onPause unregisters with false.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String barcode) {
                    if (!TextUtils.isEmpty(barcode)) {
                        if (selectRepertory != null) {
                            if (selectRepertory.getIsCheckLock() == 0) {
                                String result = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                                if (result != null) {
                                    scanCodeToDetail(result);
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
                public void onScanSuccess(int requestCode, String barcode) {

                }

                @Override
                public void onScanSuccess(View rightScan, String barcode) {

                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Merges incoming items into selecteds, then refreshes the count, the rows, the listener and
     * the footer. Scan lookups call it with isAdd true; since it is public, other callers can pass
     * false to copy quantities instead. A null list skips the merge but still refreshes everything
     * else.
     */
    public void chooseGoodForResult(ArrayList<StorageItem> list, boolean isAdd) {
        if (list != null) {
            // Mutates the passed list: items matching existing rows are removed from it, and the
            // rest are reset and appended.
            removeDuplicate(list, isAdd);
            mRvAdapter.setList(selecteds);
        }
        tvHcCount.setText(String.valueOf(selecteds.size()));
        mRvAdapter.setRequestFocus(true);
        mRvAdapter.notifyDataSetChanged();
        if (onChooseListener != null) {
            onChooseListener.onChoose();
        }
        HcUtils.showSoftKeyboard(mListView, mContext);
        // Adds the totals footer after the rows have been updated.
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    private SignatureSetting signatureSetting;

    /**
     * 把list中与selecteds中相同的对象过滤，并把新的对象添加到selecteds中
     *
     * @param list
     * @param isAdd
     */
    public void removeDuplicate(ArrayList<StorageItem> list, boolean isAdd) {
        // Collects the incoming items that match an existing row, so they can be dropped from list
        // after the loop. equals is called on the existing row's code, and on its batch number
        // under storage type 1, so those must be non-null.
        List<StorageItem> tempList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            StorageItem tempentity = list.get(j);
            for (int i = 0; i < selecteds.size(); i++) {
                StorageItem entity = selecteds.get(i);
                // Storage type 1 treats rows as the same only when both code and batch number
                // match; any other type matches on code alone.
                if (signatureSetting.getStorageType() == 1) {
                    if (entity.getCode().equals(tempentity.getCode()) && entity.getBatchNo().equals(tempentity.getBatchNo())) {//编码和批次号都相同才视为同一物品
                        if (isAdd) {
                            // With isAdd, a repeat raises the existing row's quantity and
                            // recomputes the amount. For example, quantity 2 and unit price 2.5
                            // become quantity 3 and amount 7.5; a null quantity becomes 1.
                            entity.setQuantity(entity.getQuantity() == null ? 1f : entity.getQuantity() + 1);
                            entity.setAmount(entity.getQuantity() == null ? null : entity.getQuantity() * entity.getUnitPrice());
                        } else {
                            // Without isAdd, the existing row takes the incoming quantity and
                            // amount as they are, for example values edited on the picker screen.
                            entity.setQuantity(tempentity.getQuantity());
                            entity.setAmount(tempentity.getAmount());
                        }
                        tempList.add(tempentity);
                    }
                } else if (entity.getCode().equals(tempentity.getCode())) {
                    if (isAdd) {
                        entity.setQuantity(entity.getQuantity() == null ? 1f : entity.getQuantity() + 1);
                        entity.setAmount(entity.getQuantity() == null ? null : entity.getQuantity() * entity.getUnitPrice());
                    } else {
                        entity.setQuantity(tempentity.getQuantity());
                        entity.setAmount(tempentity.getAmount());
                    }
                    tempList.add(tempentity);
                }
            }
        }
        // Drops the matched items, so list now holds only items that are not yet in selecteds.
        list.removeAll(tempList);

        //新加入的物品清空数量和金额
        for (int i = 0; i < list.size(); i++) {
            StorageItem tempentity = list.get(i);
            tempentity.setQuantity(null);
            tempentity.setAmount(0f);
        }
        selecteds.addAll(list);
    }

    /**
     * Creates the adapter over the shared selecteds list and has the footer total recomputed after
     * every adapter refresh. It also attaches the add, scan, delete and back listeners and builds
     * the footer view that is later added and removed.
     */
    private void initListView() {
        btnBack.setOnClickListener(backListener);
        mRvAdapter = new HcManageEditOutStorageGoodRvAdapter(mActivity);
        mRvAdapter.setListener(new AfterNotifyDataSetChangedListener() {
            @Override
            public void afterNotifyDataSetChanged() {
                HcUtils.computeTotal(footerView, selecteds);
            }
        });
        mRvAdapter.setList(selecteds);
        layoutHandlerAdd.setOnClickListener(handListener);
        layoutScanAdd.setOnClickListener(scanListener);
        layoutDelete.setOnClickListener(delListener);
        footerView = HcUtils.initHcFooterView(mContext);
    }

    /**
     * Sets the chosen flag on every row, then redraws; it does nothing to an empty list apart from
     * the redraw.
     */
    public void chooseAll(boolean isChecked) {
        if (selecteds != null) {
            for (int i = 0; i < selecteds.size(); i++) {
                StorageItem entity = selecteds.get(i);
                entity.setChoosed(isChecked);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false for an empty list, and otherwise true only if every row is marked chosen.
     */
    public boolean isAllChoosed() {
        boolean isAllChecked = false;
        if (selecteds != null && selecteds.size() > 0) {
            isAllChecked = true;
            for (int i = 0; i < selecteds.size(); i++) {
                StorageItem entity = selecteds.get(i);
                if (!entity.isChoosed()) {
                    isAllChecked = false;
                }
            }
        }
        return isAllChecked;
    }

    /**
     * Opens the picker screen for manual adding, after the same warehouse checks the scanners use.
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
     * Deletes only the rows marked chosen, after confirmation. Each of the two prompts covers a
     * different case: no rows at all, or rows present but none marked.
     */
    View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selecteds != null && selecteds.size() > 0) {
                final List<StorageItem> deleteList = new ArrayList<>();
                for (int i = 0; i < selecteds.size(); i++) {
                    StorageItem entity = selecteds.get(i);
                    if (entity.isChoosed()) {
                        deleteList.add(entity);
                    }
                }
                if (deleteList.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_item), false);
                    // The negative listener is the one that performs the delete. It removes the
                    // marked rows and redraws, and it takes the totals footer away once the list
                    // is empty.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selecteds.removeAll(deleteList);
                            mRvAdapter.setList(selecteds);
                            mRvAdapter.notifyDataSetChanged();
                            //当数据删除干净后，移除累计条
                            if (selecteds.size() == 0) {
                                HcUtils.removeHcFooterView(parentLayout, footerView);
                            }
                            if (onChooseListener != null) {
                                onChooseListener.onChoose();
                            }
                            tvHcCount.setText(String.valueOf(selecteds.size()));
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
    /**
     * The on-screen scan button follows the same path as the hardware key handled in onKeyDown.
     */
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

    /**
     * Picks the scan source by device type: Barcode2D for isChengWei, the shared scan manager for
     * isYouBoXun, and otherwise the camera. On Android M and later, only the CAMERA permission is
     * checked. When it is missing, CAMERA and READ_PHONE_STATE are requested with code 201, and
     * onRequestPermissionsResult continues the scan once permission is granted.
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
                        int hasCallPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Starts a scan only on the first event of a press (repeat count 0), so holding the
            // key does not trigger repeated scans. The event is still passed to super afterwards.
            case 139://定制
                if (event.getRepeatCount() == 0) {
                    baseScanBarcode();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isScan true opens the camera scanner with request code 201. Otherwise, the picker screen is
     * started for result with code 40008, and it receives the current selecteds list along with
     * the warehouse and state extras.
     */
    private void chooseHc(boolean isScan) {
        if (isScan) {
            int requestCode = 201;
            scanBarcode(requestCode);
        } else {
            intent = new Intent(mContext, HcManageChooseOutStorageGoodActivity.class);
            intent.putExtra("isScan", isScan);
            intent.putExtra("repertoryCode", repertoryCode);
            intent.putExtra("list", selecteds);
            intent.putExtra("hcState", hcState);
            intent.putExtra("storageId", storageId);
            mActivity.startActivityForResult(intent, 40008);
        }
    }


    /**
     * 扫码
     *
     * @param RequestCode
     */
    private void scanBarcode(final int RequestCode) {
        // A decoded code closes the capture screen, is normalised, and is looked up like a
        // hardware scan. Switching to hand input starts ScanBarcodeHandInputActivity for result
        // with the given request code. FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back
        // stack.
        QrScan.getInstance().launchScan(mContext,
                new IScanModuleCallBack() {
                    @Override
                    public void OnReceiveDecodeResult(Context mContext, String result) {
                        // Casts the callback's context to CaptureActivity so that screen can be
                        // closed before the lookup runs.
                        CaptureActivity mActivity = (CaptureActivity) mContext;
                        QrScan.getInstance().finishScan(mActivity);
                        String scanResult = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                        if (scanResult != null) {
                            scanCodeToDetail(scanResult);
                        }
                    }
                }, new ActivityCallBack() {
                    @Override
                    public void callBack() {

                    }
                }, true, new SwitchHandInputCallBack() {
                    @Override
                    public void onSwitchHandInput(Activity mActivity) {
                        Intent intent = new Intent(mActivity, ScanBarcodeHandInputActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivityForResult(intent, RequestCode);
                    }
                });
    }


    /**
     * Builds the stock lookup URL. Quick-experience mode uses the demo server over http, and any
     * other mode uses the configured server over https. The query keeps only in-stock items,
     * limited to 20 per request. The barcode is URI-encoded, so "A 1" becomes "A%201"; an empty
     * barcode leaves the barcode filter out.
     */
    public void scanCodeToDetail(String barcode) {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url += "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url += "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url += "/v1/private/fuzzy/consumable/stock?take=20&include=total&InStock=1";
        if (!TextUtils.isEmpty(repertoryCode)) {
            url += "&warehouseCode=" + repertoryCode;
        }
        if (!TextUtils.isEmpty(barcode)) {
            url += "&barcode=" + Uri.encode(barcode);
        }
        L.e(url);
        // Sent as an asynchronous POST with an empty body; every filter travels in the query
        // string.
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
                // Network or parse failures only show a toast, and the list stays unchanged.
                T.toastAsyncHttpError(mActivity, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean successful, NewOrganBaseResponse<Immediate> response) {
                L.e(response.toString());
                // Although up to 20 results may return, only the first is converted through
                // ModelUtils and merged with isAdd true. Scanning an item that is already listed
                // therefore adds one to its quantity.
                if (successful) {
                    List<Immediate> data = response.getResults();
                    if (data != null && data.size() > 0) {
                        ArrayList<StorageItem> list = new ArrayList<StorageItem>();
                        StorageItem item = ModelUtils.immediateToStorageItem(data.get(0));
                        list.add(item);
                        chooseGoodForResult(list, true);
                    } else {
                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                    }
                } else {
                    // An unsuccessful response shows the server's status message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Code 201 is the camera request made in baseScanBarcode. Only grantResults[0] is checked,
     * which is CAMERA because it was requested first. Other codes go to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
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
     * Releases what onResume set up: the iDataScan scanner, the Barcode2D scan and the broadcast
     * receiver, each under the same device check.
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

    /**
     * Adds nothing beyond the default teardown; scanners are already released in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

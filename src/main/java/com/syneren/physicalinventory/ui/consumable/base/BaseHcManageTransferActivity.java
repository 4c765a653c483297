/*
 * Backs a screen for moving consumable stock from an outbound warehouse (outRepertory) to an
 * inbound one (inRepertory) by building a list of StorageItem rows. Items come from a chooser
 * activity, from a camera scan, or from a device scanner that is set up in onResume and released
 * in onPause. Every add path first checks that both warehouses are set and neither has
 * getIsCheckLock() equal to 1. A scanned barcode is looked up on the server, and the first hit is
 * merged into the shared selecteds list through chooseGoodForResult. The adapter and the footer
 * count and total are then refreshed from that list.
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
import com.syneren.physicalinventory.util.ModelUtils;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Subclasses give the layout through getLayoutId and set the warehouse fields; the layout must
 * contain every view bound below or ButterKnife.bind fails in onCreate.
 */
public abstract class BaseHcManageTransferActivity extends SwipeBackActivity {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.layoutDelete)
    LinearLayout layoutDelete;
    @BindView(R.id.layoutHandlerAdd)
    LinearLayout layoutHandlerAdd;
    /**
     * 扫描添加
     */
    @BindView(R.id.layoutScanAdd)
    LinearLayout layoutScanAdd;
    /**
     * 抬头
     */
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    /**
     * 商品listView
     */
    @BindView(R.id.mListView)
    protected RecyclerView mListView;
    //当前页面的parentlayout
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;


    /**
     * Both point at this activity; the scan callbacks use them to reach it from inner classes.
     */
    protected Activity mActivity;
    protected Context mContext;
    protected MyProgressDialog progress;
    public OnChooseListener onChooseListener;
    protected HcManageEditOutStorageGoodRvAdapter mRvAdapter;
    protected LinearLayoutManager linearLayoutManager;
    /**
     * Set to true once items have been merged, then handed to the adapter so it can ask for input
     * focus.
     */
    protected boolean isRequestFocus;
    /**
     * The single list that holds the screen's rows; the adapter, footer totals, count label,
     * chooser extras and delete all work on this same instance.
     */
    protected ArrayList<StorageItem> selecteds = new ArrayList<>();
    /**
     * listView底部的明细view
     */
    protected View footerView;
    /**
     * Sent to the chooser as "repertoryCode" and added to the stock lookup as warehouseCode; when
     * it is empty, the lookup is not limited to one warehouse.
     */
    protected String inRepertoryCode;
    /**
     * Must be non-null with getIsCheckLock() other than 1 before any hand add, button scan or
     * device scan is allowed.
     */
    protected Repertory inRepertory;
    protected String outRepertoryCode;
    /**
     * Checked the same way as inRepertory, right after it, so the prompt about the inbound
     * warehouse always shows first.
     */
    protected Repertory outRepertory;
    //明细footerview总件数
    protected TextView tvHcCount;
    protected Intent intent;
    protected Gson gson = new Gson();
    /**
     * Passed through unchanged to the chooser as "hcState".
     */
    protected int hcState;
    /**
     * Sent to the chooser under the key "storageId"; it starts as an empty string rather than
     * null.
     */
    protected String serialNo = "";
    /**
     * Rebuilt on each onResume and released in onPause, so it only exists while the screen is in
     * the foreground.
     */
    private IDataScan iDataScan;


    /**
     * The adapter is created in onCreate, so this must not be called before onCreate has run.
     */
    public void setOnChooseListener(OnChooseListener l) {
        onChooseListener = l;
        mRvAdapter.setOnChooseListener(l);
    }

    /**
     * The order matters: the content view must be set before ButterKnife.bind finds the views, and
     * initListView uses those bound views and the layout manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        mContext = this;
        setContentView(getLayoutId());
        progress = MyProgressDialog.createDialog(mContext);
        ButterKnife.bind(this);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Built here and not in onResume, because onResume and onPause both use this one instance
        // to pair registerReceiver(true) with registerReceiver(false).
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initListView();
    }

    /**
     * Layout resource that onCreate inflates; it must hold the views bound by this class.
     */
    public abstract int getLayoutId();

    /**
     * Sets up the device scanners again on every resume; each scanner runs the same warehouse
     * checks as the on-screen buttons before it sends a code on to scanCodeToDetail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String string) {
                // Empty reads are dropped without a message; any other read is checked against the
                // warehouses and only then cleaned.
                if (!TextUtils.isEmpty(string)) {
                    if (inRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_in_warehouse));
                    } else if (inRepertory.getIsCheckLock() == 1) {
                        T.showShort(mContext, mContext.getString(R.string.transfer_in_warehouse) + inRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                    } else if (outRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_out_warehouse));
                    } else if (outRepertory.getIsCheckLock() == 1) {
                        T.showShort(mContext, mContext.getString(R.string.transfer_out_warehouse) + outRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                    } else {
                        // A null result from the cleaning step means no usable code, so nothing is
                        // looked up.
                        String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(string);
                        if (barcode != null) {
                            scanCodeToDetail(barcode);
                        }
                    }
                }
            }

            @Override
            public void onScanSuccess(View view, String string) {

            }
        });
        // Only when isChengWei() is true is the Barcode2D reader opened here; its two-argument
        // callbacks are left empty, so only plain string results are used.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String string) {
                    if (inRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_in_warehouse));
                    } else if (inRepertory.getIsCheckLock() == 1) {
                        T.showShort(mContext, mContext.getString(R.string.transfer_in_warehouse) + inRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                    } else if (outRepertory == null) {
                        T.showShort(mContext, mContext.getString(R.string.prompt_choose_out_warehouse));
                    } else if (outRepertory.getIsCheckLock() == 1) {
                        T.showShort(mContext, mContext.getString(R.string.transfer_out_warehouse) + outRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                    } else {
                        String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(string);
                        if (barcode != null) {
                            scanCodeToDetail(barcode);
                        }
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }

                @Override
                public void getBarcode(View view, String s) {

                }
            });
        }
        // When isYouBoXun() is true, the broadcast-based scanner gets the same checks; onPause
        // undoes the registration made here.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        if (inRepertory == null) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_choose_in_warehouse));
                        } else if (inRepertory.getIsCheckLock() == 1) {
                            T.showShort(mContext, mContext.getString(R.string.transfer_in_warehouse) + inRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                        } else if (outRepertory == null) {
                            T.showShort(mContext, mContext.getString(R.string.prompt_choose_out_warehouse));
                        } else if (outRepertory.getIsCheckLock() == 1) {
                            T.showShort(mContext, mContext.getString(R.string.transfer_out_warehouse) + outRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
                        } else {
                            String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(string);
                            if (barcode != null) {
                                scanCodeToDetail(barcode);
                            }
                        }
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String s) {

                }

                @Override
                public void onScanSuccess(View view, String s) {

                }
            });
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    /**
     * Merges new rows into selecteds and then refreshes the UI. The refresh also runs when change
     * is null. Example: selecteds holds (C1, batch B1, qty 2) and change holds (C1, B1, qty 5) and
     * (C2, B1, qty 1). Afterwards selecteds holds C1/B1 with qty 5 and C2/B1 with qty 1, and the
     * count label shows 2.
     */
    public void chooseGoodForResult(ArrayList<StorageItem> change, boolean temp) {
        if (change != null) {
            //根据传递的list去掉重复的数据 保留新数据 旧数据完全覆盖
            for (int i = 0; i < change.size(); i++) {
                StorageItem goods = change.get(i);
                goods.setCode(goods.getCode());
            }
            // Only matches on both code and batch number count as the same row; a same code with
            // another batch is added as a new row.
            removeDuplicate(change, temp);
            // Sets the adapter back to the same selecteds instance, since removeDuplicate changes
            // that list in place.
            mRvAdapter.setList(selecteds);
        }
        isRequestFocus = true;
        // The label shows the number of distinct rows, not the total quantity.
        tvHcCount.setText(String.valueOf(selecteds.size()));
        mRvAdapter.setRequestFocus(isRequestFocus);
        mRvAdapter.notifyDataSetChanged();
        if (onChooseListener != null) {
            onChooseListener.onChoose();
        }
        // The keyboard is opened for the list and the footer is attached after the adapter has
        // been refreshed.
        HcUtils.showSoftKeyboard(mListView, mContext);
        HcUtils.addHcFooterView(parentLayout, mRvAdapter, footerView);
    }

    /**
     * <p>function：</p>在传递过来的change数据源中去掉此条数据是否已经在selecteds中存在，存在修改selecteds中原有的数据，不存在添加进selecteds尾部
     * <p>
     * selected：已经选择的，新选择的数据源change
     */
    public void removeDuplicate(ArrayList<StorageItem> change, boolean isOverwrite) {
        // Collects the entries of change that already match a row in selecteds, so they can be
        // taken out of change after the loops instead of being removed during them.
        List<StorageItem> duplicateList = new ArrayList<>();
        for (int i = 0; i < change.size(); i++) {
            StorageItem goods = change.get(i);
            for (int j = 0; j < selecteds.size(); j++) {
                StorageItem good = selecteds.get(j);
                // A match copies quantity and amount onto the existing row, so that row keeps its
                // place in the list; both values of isOverwrite take the same path.
                if (good.getCode().equals(goods.getCode()) && good.getBatchNo().equals(goods.getBatchNo())) {
                    if (isOverwrite) {
                        //全覆盖
                        good.setQuantity(goods.getQuantity());
                        good.setAmount(goods.getAmount());
                    } else {
                        good.setQuantity(goods.getQuantity());
                        good.setAmount(goods.getAmount());
                    }
                    duplicateList.add(goods);
                }
            }
        }
        // Removing the matched entries leaves only new rows in change, and those are appended at
        // the end of selecteds in their given order. The caller's change list is changed by this
        // call.
        change.removeAll(duplicateList);
        selecteds.addAll(change);
    }

    /**
     * Called once from onCreate after the views are bound; footerView is created here, and
     * chooseGoodForResult and the delete path depend on it.
     */
    private void initListView() {
        btnBack.setOnClickListener(backListener);
        mRvAdapter = new HcManageEditOutStorageGoodRvAdapter(mActivity);
        // After each data change the adapter reports back, and the footer totals are recomputed
        // from selecteds.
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
     * 全选/全不选
     */
    public void chooseAll(boolean isChooseAll) {
        // Sets the flag on every row and then redraws; an empty list only causes a redraw.
        if (selecteds != null) {
            for (int i = 0; i < selecteds.size(); i++) {
                selecteds.get(i).setChoosed(isChooseAll);
            }
        }
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * 判断当前是否全选
     */
    public boolean isAllChoosed() {
        // Returns false for an empty list, so "all chosen" is never true with no rows. Example:
        // flags true, false, true give false; flags true, true give true.
        boolean isAll = false;
        if (selecteds != null && selecteds.size() > 0) {
            isAll = true;
            for (int i = 0; i < selecteds.size(); i++) {
                if (!selecteds.get(i).isChoosed()) {
                    isAll = false;
                }
            }
        }
        return isAll;
    }
    /**
     * Manual add runs the warehouse checks, then opens the chooser without a scan.
     */
    View.OnClickListener handListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (inRepertory == null) {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_in_warehouse));
            } else if (inRepertory.getIsCheckLock() == 1) {
                T.showShort(mContext, mContext.getString(R.string.transfer_in_warehouse) + inRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
            } else if (outRepertory == null) {
                T.showShort(mContext, mContext.getString(R.string.prompt_choose_out_warehouse));
            } else if (outRepertory.getIsCheckLock() == 1) {
                T.showShort(mContext, mContext.getString(R.string.transfer_out_warehouse) + outRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
            } else {
                chooseHc(false);
            }
        }
    };
    /**
     * Deletes only rows whose chosen flag is set, after the user confirms. With no rows or no
     * flagged rows it only shows a prompt.
     */
    View.OnClickListener delListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (selecteds != null && selecteds.size() > 0) {
                // Chosen rows are copied into a final list, so the confirm callback removes
                // exactly the rows that were chosen when the dialog opened.
                final List<StorageItem> entityList = new ArrayList<>();
                for (int i = 0; i < selecteds.size(); i++) {
                    StorageItem good = selecteds.get(i);
                    if (good.isChoosed()) {
                        entityList.add(good);
                    }
                }
                if (entityList.size() > 0) {
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                            mContext.getString(R.string.prompt_delete_item), false);
                    // The removal runs in the listener given to setNegativeListener; the listener
                    // given to setCancleListener only closes the dialog.
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selecteds.removeAll(entityList);
                            mRvAdapter.setList(selecteds);
                            mRvAdapter.notifyDataSetChanged();
                            // The footer is removed only when no rows are left; otherwise it stays
                            // and its totals are refreshed through the adapter listener.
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
     * The on-screen scan button and the hardware key both lead to baseScanBarcode, so they share
     * the same checks.
     */
    View.OnClickListener scanListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            baseScanBarcode();
        }
    };

    /**
     * After the warehouse checks, the first matching case is used: the Barcode2D reader when
     * isChengWei() is true, otherwise MyApplication.mScanManager when isYouBoXun() is true,
     * otherwise the camera.
     */
    private void baseScanBarcode() {
        if (inRepertory == null) {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_in_warehouse));
        } else if (inRepertory.getIsCheckLock() == 1) {
            T.showShort(mContext, mContext.getString(R.string.transfer_in_warehouse) + inRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
        } else if (outRepertory == null) {
            T.showShort(mContext, mContext.getString(R.string.prompt_choose_out_warehouse));
        } else if (outRepertory.getIsCheckLock() == 1) {
            T.showShort(mContext, mContext.getString(R.string.transfer_out_warehouse) + outRepertory.getName() + mContext.getString(R.string.prompt_check_order_lock_unenable));
        } else {
            if (MyApplication.getInstance().isChengWei()) {
                MyApplication.getInstance().getBarcode2D().startScan();
            } else if (MyApplication.getInstance().isYouBoXun()) {
                MyApplication.mScanManager.startDecode();
            } else {
                // Before Android M the camera permission is granted at install time, so the scan
                // starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int therePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                    if (therePermission != PackageManager.PERMISSION_GRANTED) {
                        // Asks for two permissions under request code 201; the answer comes back
                        // in onRequestPermissionsResult, which then starts the camera scan.
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                                201);
                    } else {
                        chooseHc(true);
                    }
                } else {
                    chooseHc(true);
                }
            }
        }
    }

    /**
     * A repeat count of 0 starts only one scan while the key is held down; the event is still
     * passed to super, so other key handling goes on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 139: hardware scan key on handheld devices
        if (keyCode == 139 && event.getRepeatCount() == 0) {
            baseScanBarcode();
        }
        return super.onKeyDown(keyCode, event);
    }

    View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * With isScan true the camera path runs; otherwise the chooser opens with the current list,
     * the outbound warehouse code, hcState and serialNo, and its result comes back to
     * onActivityResult under request code 40008.
     */
    private void chooseHc(boolean isScan) {
        if (isScan) {
            scanBarcode(201);
        } else {
            intent = new Intent(mContext, HcManageChooseOutStorageGoodActivity.class);
            // StorageItem entries go into the intent as a Serializable or Parcelable extra, so the
            // chooser gets them in serialized form rather than the same objects.
            intent.putExtra("list", selecteds);
            intent.putExtra("isScan", false);
            intent.putExtra("repertoryCode", outRepertoryCode);
            intent.putExtra("hcState", hcState);
            intent.putExtra("storageId", serialNo);
            mActivity.startActivityForResult(intent, 40008);
        }
    }

    /**
     * The request code is used only for the hand-input screen; decoded camera results go straight
     * to scanCodeToDetail.
     */
    private void scanBarcode(final int requestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String barcode) {
                // The callback context is cast to CaptureActivity so the capture screen can be
                // closed before the lookup starts.
                CaptureActivity activity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(activity);
                String str = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                if (str != null) {
                    scanCodeToDetail(str);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {
            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity activity) {
                // Started from this activity, not from the capture screen, so the hand-input
                // result is delivered here with the given request code; with
                // FLAG_ACTIVITY_NO_HISTORY that screen is not kept on the back stack.
                Intent intent = new Intent(activity, ScanBarcodeHandInputActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * Builds a fuzzy stock query, sends it, and merges the first result as a single row with
     * overwrite set. Example: outRepertoryCode "W1" and barcode "A B" add
     * "&warehouseCode=W1&barcode=A%20B" to the fixed query string.
     */
    public void scanCodeToDetail(String barcode) {
        String url;
        // In quick-experience mode the demo host is used over http; otherwise the configured host
        // is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The fixed parameters ask for at most 20 rows, the total count and only items in stock;
        // only the first row is used below.
        url += "/v1/private/fuzzy/consumable/stock?take=20&include=total&InStock=1";
        if (!TextUtils.isEmpty(this.outRepertoryCode)) {
            url += "&warehouseCode=" + this.outRepertoryCode;
        }
        if (!TextUtils.isEmpty(barcode)) {
            // Uri.encode escapes characters that are reserved in a query, so a barcode that
            // contains & or spaces cannot break the query.
            url += "&barcode=" + Uri.encode(barcode);
        }
        L.e(url);
        // The call is asynchronous with an empty body; the merge runs in onResponse, so the list
        // only changes after the reply comes back.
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
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse<Immediate> immediateResponse) {
                        L.e(immediateResponse.toString());
                        if (isSuccess) {
                            List<Immediate> values = immediateResponse.getResults();
                            // A null or empty result list shows a "no data" prompt and leaves
                            // selecteds as it is.
                            if (values != null && values.size() > 0) {
                                ArrayList<StorageItem> list = new ArrayList<StorageItem>();
                                // Converts the first stock record into a row and merges it, so
                                // scanning an item that is already listed replaces that row's
                                // quantity and amount instead of adding a row.
                                list.add(ModelUtils.immediateToStorageItem(values.get(0)));
                                chooseGoodForResult(list, true);
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_hc_data));
                            }
                        } else {
                            // When isSuccess is false, the server's status message is shown to the
                            // user as it is.
                            T.showShort(mContext, immediateResponse.getResponseStatus().getMessage());
                        }
                    }

                }
        );
    }

    /**
     * Code 201 is the camera permission request from baseScanBarcode; any other code goes to
     * super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201:
                // Only the first result is checked, and that is CAMERA, the first entry in the
                // requested array.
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
     * Created in onCreate; registered and unregistered only when isYouBoXun() is true.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * Releases in the reverse order what onResume set up, so scans that arrive while the screen is
     * paused are not handled by this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so iDataScan has been set by this point.
        iDataScan.finishScanner();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }
}

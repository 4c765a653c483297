/*
 * Collects a list of assets for an asset-handling form, where assets are added by a manual chooser
 * or by barcode scans. Subclasses supply the layout and set activityIndex. onCreate binds the
 * views and wires the add, scan, delete and back buttons to an adapter-backed list. Every scan
 * source (the IDataScan scanner, the ChengWei 2D reader, the YouBoXun broadcast scanner and the
 * camera QrScan flow) passes its normalized barcode to scanBarcodeCheck. That method fetches the
 * asset from the server and, if its state suits the current BillType, adds it to sumList and
 * rebuilds the deduplicated assetList that the adapter shows. Scanner hooks are attached in
 * onResume and released in onPause, and listeners let subclasses react to deletions, choices and
 * some scans.
 */
package com.syneren.physicalinventory.ui.manage.base;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.OrderManageAssetOrder;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.inventory.IDataScan;
import com.syneren.physicalinventory.ui.manage.choose.ChooseNewApiManageAssetActivity;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

/**
 * Subclasses must implement getLayoutId with a layout containing the bound ids, and assign
 * activityIndex. They must also assign tvAssetCount before a confirmed deletion or an accepted
 * scan updates the count shown there.
 */
public abstract class BaseManageAssetsActivity extends SwipeBackActivity {
    /**
     * These views are bound by ButterKnife in onCreate, so the layout from getLayoutId must
     * contain each of these ids or binding fails.
     */
    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;
    @BindView(R.id.tvSearchAdd)
    TextView tvSearchAdd;
    @BindView(R.id.tvScanAdd)
    TextView tvScanAdd;
    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Selects the bill rules and is read by the scan triggers, chooseAsset and the adapter, but it
     * is never assigned in this class.
     */
    protected ActivityEnum activityIndex;
    /**
     * Stays empty until a transfer-out company is chosen. On AddTransferActivity an empty code
     * blocks scanning and manual choosing, and on transfer lookups the code filters the server
     * query.
     */
    protected String assetTransferOutCompanyCode = "";
    protected String assetTransferOutCompanyName = "";

    protected OrderManageAssetOrder mRvAdapter;
    protected Context mContext;
    protected Activity mActivity;
    protected LinearLayoutManager linearLayoutManager;

    /**
     * Shown before and dismissed after each barcode lookup in scanBarcodeCheck.
     */
    protected MyProgressDialog progress;
    protected TextView tvAssetCount;
    /**
     * assetList is the deduplicated list that is shown and counted. removeDuplicate replaces this
     * reference, so any code still holding the old list object sees it cleared.
     */
    protected ArrayList<ApplyChooseAsset> assetList = new ArrayList<>();
    /**
     * Collects every accepted scanned asset, duplicates included, and is the source from which
     * removeDuplicate rebuilds assetList.
     */
    protected ArrayList<ApplyChooseAsset> sumList = new ArrayList<>();
    protected Gson gson = new Gson();
    /**
     * Starts as the launching intent, but chooseAsset overwrites it with the chooser intent.
     */
    protected Intent intent;
    private IDataScan iDataScan;

    /**
     * Numeric bill type taken from the AssetHandleType integer resources. It is set from
     * activityIndex by the scan triggers and read by scanBarcodeCheck to pick the acceptance
     * rules, and it keeps its last value (0 at first) when activityIndex matches no mapped screen.
     */
    private int BillType;
    private OnScanAssetListener onScanAssetListener;
    /**
     * Created in onCreate; scans are received through it only on YouBoXun devices.
     */
    protected OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * isFirst is true only when a scan grows assetList from exactly one entry to more than one. It
     * is called only for maintenance scans and accepted entity-change scans.
     */
    public interface OnScanAssetListener {
        void onScanAsset(boolean isFirst);
    }

    /**
     * Called after a confirmed deletion has updated both lists and the adapter.
     */
    protected DeleteListener deleteListener;
    private OnChooseListener onChooseListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void onDelete();
    }

    public void setOnScanAssetListener(OnScanAssetListener onScanAssetListener) {
        this.onScanAssetListener = onScanAssetListener;
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before initListView,
     * which sets click listeners on the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        mActivity = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        ButterKnife.bind(this);
        // Built here for subclasses to attach to their own RecyclerView; this class does not
        // attach it anywhere.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);
        initListView();
    }

    public abstract int getLayoutId();

    /**
     * The adapter receives activityIndex and onChooseListener as they stand when onCreate runs. A
     * later setOnChooseListener call updates only this class's field, not the adapter.
     */
    private void initListView() {
        mRvAdapter = new OrderManageAssetOrder(mContext);
        mRvAdapter.setActivityIndex(activityIndex);
        mRvAdapter.setAssetList(assetList);
        mRvAdapter.setOnChooseListener(onChooseListener);
        tvSearchAdd.setOnClickListener(handListener);
        tvScanAdd.setOnClickListener(scanListener);
        tvDelete.setOnClickListener(delListener);
        btnBack.setOnClickListener(backListener);
    }

    View.OnClickListener handListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            chooseAsset();
        }
    };
    View.OnClickListener scanListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            baseScanBarcode();
        }
    };

    /**
     * Deletes only the checked assets, and only after confirmation. An empty list and a list with
     * nothing checked each show their own prompt instead.
     */
    View.OnClickListener delListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (assetList != null && assetList.size() > 0) {
                final ArrayList<ApplyChooseAsset> choosedList = new ArrayList<>();
                for (int i = 0; i < assetList.size(); i++) {
                    ApplyChooseAsset asset = assetList.get(i);
                    if (asset.isChoose()) {
                        choosedList.add(asset);
                    }
                }
                if (choosedList.size() > 0) {
                    // In this dialog the negative-button handler performs the deletion, while the
                    // cancel handler only dismisses it.
                    final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_assets), false);
                    dialogPublic.setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removing from sumList as well keeps a later removeDuplicate rebuild
                            // from bringing the deleted assets back into assetList.
                            sumList.removeAll(choosedList);
                            assetList.removeAll(choosedList);
                            mRvAdapter.setAssetList(assetList);
                            mRvAdapter.notifyDataSetChanged();
                            if (deleteListener != null) {
                                deleteListener.onDelete();
                            }
                            if (onChooseListener != null) {
                                onChooseListener.onChoose();
                            }
                            // Requires tvAssetCount to have been assigned by the subclass.
                            tvAssetCount.setText(String.valueOf(assetList.size()));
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

    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * A new IDataScan is created and started on every resume and finished in onPause, so this
     * scanner feeds the screen only while it is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iDataScan = new IDataScan(mActivity);
        iDataScan.initScanner();
        iDataScan.setOnScanSuccessCallBack(new IDataScan.OnScanSuccessCallBack() {
            @Override
            public void onScanSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // On a new transfer the out company must be chosen first, because transfer
                    // lookups are filtered by its code.
                    if (activityIndex == ActivityEnum.AddTransferActivity && TextUtils.isEmpty(assetTransferOutCompanyCode)) {
                        T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_out_use_company));
                        return;
                    }
                    // Maps activityIndex to BillType before the lookup. Add and Edit variants
                    // share a type, and transfer has only the Add variant; the same mapping is
                    // repeated in the ChengWei callback and in baseScanBarcode.
                    if (activityIndex == ActivityEnum.AddUseAssetActivity || activityIndex == ActivityEnum.EditUseAssetActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                    } else if (activityIndex == ActivityEnum.AddReturnAssetActivity || activityIndex == ActivityEnum.EditReturnAssetActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_RETURN_TYPE);
                    } else if (activityIndex == ActivityEnum.AddRevertAssetActivity || activityIndex == ActivityEnum.EditRevertAssetActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                    } else if (activityIndex == ActivityEnum.AddTransferActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE);
                    } else if (activityIndex == ActivityEnum.AddEntityChangeActivity || activityIndex == ActivityEnum.EditEntityChangeActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_ENTITY_CHANGE_TYPE);
                    } else if (activityIndex == ActivityEnum.AddFinanceActivity || activityIndex == ActivityEnum.EditFinanceActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_FINANCE_TYPE);
                    } else if (activityIndex == ActivityEnum.AddRepairAssetActivity || activityIndex == ActivityEnum.EditRepairAssetActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_REPAIR_TYPE);
                    } else if (activityIndex == ActivityEnum.AddClearScrapActivity || activityIndex == ActivityEnum.EditClearScrapActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_CLEARSCRAP_TYPE);
                    } else if (activityIndex == ActivityEnum.AddManageAssetMaintenanceActivity || activityIndex == ActivityEnum.EditManageAssetMaintenanceActivity) {
                        BillType = getResources().getInteger(R.integer.AssetHandleType_MAINTENANCE_TYPE);
                    }
                    // A null result from the normalizer drops the scan without a lookup or prompt.
                    String retData = ScanBarcodeResultHandle.scanBarcodeHandleResult(data);
                    if (retData != null) {
                        scanBarcodeCheck(retData);
                    }
                }

            }

            // Results aimed at a view are ignored for this scanner.
            @Override
            public void onScanSuccess(View v, String data) {

            }
        });

        // On ChengWei devices the 2D reader is opened as well. Its plain results follow the same
        // path as IDataScan, and its view-targeted results are written into that view.
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    if (!TextUtils.isEmpty(s)) {
                        if (activityIndex == ActivityEnum.AddTransferActivity && TextUtils.isEmpty(assetTransferOutCompanyCode)) {
                            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_out_use_company));
                            return;
                        }
                        if (activityIndex == ActivityEnum.AddUseAssetActivity || activityIndex == ActivityEnum.EditUseAssetActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
                        } else if (activityIndex == ActivityEnum.AddReturnAssetActivity || activityIndex == ActivityEnum.EditReturnAssetActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_RETURN_TYPE);
                        } else if (activityIndex == ActivityEnum.AddRevertAssetActivity || activityIndex == ActivityEnum.EditRevertAssetActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
                        } else if (activityIndex == ActivityEnum.AddTransferActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE);
                        } else if (activityIndex == ActivityEnum.AddEntityChangeActivity || activityIndex == ActivityEnum.EditEntityChangeActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_ENTITY_CHANGE_TYPE);
                        } else if (activityIndex == ActivityEnum.AddFinanceActivity || activityIndex == ActivityEnum.EditFinanceActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_FINANCE_TYPE);
                        } else if (activityIndex == ActivityEnum.AddRepairAssetActivity || activityIndex == ActivityEnum.EditRepairAssetActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_REPAIR_TYPE);
                        } else if (activityIndex == ActivityEnum.AddClearScrapActivity || activityIndex == ActivityEnum.EditClearScrapActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_CLEARSCRAP_TYPE);
                        } else if (activityIndex == ActivityEnum.AddManageAssetMaintenanceActivity || activityIndex == ActivityEnum.EditManageAssetMaintenanceActivity) {
                            BillType = getResources().getInteger(R.integer.AssetHandleType_MAINTENANCE_TYPE);
                        }
                        String retData = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                        if (retData != null) {
                            scanBarcodeCheck(retData);
                        }
                    }
                }

                @Override
                public void getBarcode(View view, String s) {
                    // The cast requires the target view to be an EditText; no server lookup is
                    // made for these results.
                    String retData = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (retData != null) {
                        ((EditText) view).setText(retData);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String s) {

                }
            });
        }

        // YouBoXun devices deliver scans through a broadcast receiver that is registered here and
        // unregistered in onPause.
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View v, String barcode) {
                    String retData = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (retData != null) {
                        ((EditText) v).setText(retData);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {
                    // BillType is not mapped here. It keeps the value from the last
                    // baseScanBarcode call, which also starts decoding on this device.
                    String retData = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (retData != null)
                        scanBarcodeCheck(retData);
                }

                @Override
                public void onScanSuccess(int requestCode, String s) {

                }
            });
            oemHongWaiScanUtils.registerReceiver(true);

        }

    }

    /**
     * Undoes each onResume hook so that scans stop reaching this screen while it is paused.
     * iDataScan is always set here because onResume runs before onPause.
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
     * Shared by the scan button and the hardware key. It checks the transfer precondition, maps
     * BillType, then starts the reader that fits the device: the ChengWei 2D reader, the YouBoXun
     * decoder, or otherwise the camera scanner.
     */
    private void baseScanBarcode() {
        if (activityIndex == ActivityEnum.AddTransferActivity && TextUtils.isEmpty(assetTransferOutCompanyCode)) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_out_use_company));
            return;
        }
        if (activityIndex == ActivityEnum.AddUseAssetActivity || activityIndex == ActivityEnum.EditUseAssetActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_USE_TYPE);
        } else if (activityIndex == ActivityEnum.AddReturnAssetActivity || activityIndex == ActivityEnum.EditReturnAssetActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_RETURN_TYPE);
        } else if (activityIndex == ActivityEnum.AddRevertAssetActivity || activityIndex == ActivityEnum.EditRevertAssetActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE);
        } else if (activityIndex == ActivityEnum.AddTransferActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE);
        } else if (activityIndex == ActivityEnum.AddEntityChangeActivity || activityIndex == ActivityEnum.EditEntityChangeActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_ENTITY_CHANGE_TYPE);
        } else if (activityIndex == ActivityEnum.AddFinanceActivity || activityIndex == ActivityEnum.EditFinanceActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_FINANCE_TYPE);
        } else if (activityIndex == ActivityEnum.AddRepairAssetActivity || activityIndex == ActivityEnum.EditRepairAssetActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_REPAIR_TYPE);
        } else if (activityIndex == ActivityEnum.AddClearScrapActivity || activityIndex == ActivityEnum.EditClearScrapActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_CLEARSCRAP_TYPE);
        } else if (activityIndex == ActivityEnum.AddManageAssetMaintenanceActivity || activityIndex == ActivityEnum.EditManageAssetMaintenanceActivity) {
            BillType = getResources().getInteger(R.integer.AssetHandleType_MAINTENANCE_TYPE);
        }
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().startScan();
        } else if (MyApplication.getInstance().isYouBoXun()) {
            MyApplication.mScanManager.startDecode();
        } else {
            // On API 23 and above the camera scan needs the runtime camera permission; below that
            // it starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 101 ties the permission answer back to onRequestPermissionsResult,
                // which starts the camera scan if permission is granted. Both camera and
                // phone-state permissions are requested, but only the first result, for the
                // camera, is checked there.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    ActivityCompat.requestPermissions(mActivity,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                            101);
                } else {
                    setBarcode(101);
                }
            } else {
                setBarcode(101);
            }
        }
    }

    /**
     * Key code 139 starts a scan once per press, because repeats while the key is held have a
     * nonzero repeat count and are ignored. The event is still passed to super for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 139:
                if (event.getRepeatCount() == 0) {
                    baseScanBarcode();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the camera capture screen. The hand-input switch starts ScanBarcodeHandInputActivity
     * from the activity passed in, under RequestCode, so the result is delivered to that activity;
     * NO_HISTORY keeps the input screen off the back stack once it is left.
     */
    private void setBarcode(final int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                // The callback context is cast to CaptureActivity, and that screen is closed
                // before the barcode is normalized and looked up.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String barCode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barCode != null) {
                    scanBarcodeCheck(barCode);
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
                activity.startActivityForResult(intent, RequestCode);
            }
        });
    }

    /**
     * Opens the manual chooser with the bill's assetState and the current assetList; for transfers
     * it also passes the out company code and name. The chooser result returns to mActivity's
     * onActivityResult under request code 20001.
     */
    private void chooseAsset() {
        if (activityIndex == ActivityEnum.AddTransferActivity && TextUtils.isEmpty(assetTransferOutCompanyCode)) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.transfer_out_use_company));
            return;
        }
        // Overwrites the intent field, which until now held the launching intent.
        intent = new Intent(mContext, ChooseNewApiManageAssetActivity.class);
        if (activityIndex == ActivityEnum.AddUseAssetActivity || activityIndex == ActivityEnum.EditUseAssetActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_USE_TYPE));
        } else if (activityIndex == ActivityEnum.AddReturnAssetActivity || activityIndex == ActivityEnum.EditReturnAssetActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_RETURN_TYPE));
        } else if (activityIndex == ActivityEnum.AddRevertAssetActivity || activityIndex == ActivityEnum.EditRevertAssetActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE));
        } else if (activityIndex == ActivityEnum.AddTransferActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE));
            intent.putExtra("companyCode", assetTransferOutCompanyCode);
            intent.putExtra("CompanyName", assetTransferOutCompanyName);
        } else if (activityIndex == ActivityEnum.AddEntityChangeActivity || activityIndex == ActivityEnum.EditEntityChangeActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_ENTITY_CHANGE_TYPE));
        } else if (activityIndex == ActivityEnum.AddFinanceActivity || activityIndex == ActivityEnum.EditFinanceActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_FINANCE_TYPE));
        } else if (activityIndex == ActivityEnum.AddRepairAssetActivity || activityIndex == ActivityEnum.EditRepairAssetActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_REPAIR_TYPE));
        } else if (activityIndex == ActivityEnum.AddClearScrapActivity || activityIndex == ActivityEnum.EditClearScrapActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_CLEARSCRAP_TYPE));
        } else if (activityIndex == ActivityEnum.AddManageAssetMaintenanceActivity || activityIndex == ActivityEnum.EditManageAssetMaintenanceActivity) {
            intent.putExtra("assetState", getResources().getInteger(R.integer.AssetHandleType_MAINTENANCE_TYPE));
        }
        intent.putExtra("assetList", assetList);
        mActivity.startActivityForResult(intent, 20001);
    }

    /**
     * For code 101, an empty result array (as on a cancelled request) counts as denied and shows
     * the denial prompt; other codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setBarcode(101);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**
     * Looks up one barcode on the server and applies the current bill's state rules to the first
     * match. The base address uses http with the demo server in quick-experience mode and https
     * with the configured server otherwise. The barcode is percent-encoded, so A 1 becomes A%201,
     * and transfer lookups add the out company code.
     */
    public void scanBarcodeCheck(String barcode) {
        String address = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            address = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            address = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = address + "/v1/private/Fuzzy/Asset";
        url += "?";
        url += "Barcode=" + Uri.encode(barcode);
        url += "&FilterByPermission=1";
        url += "&IncludeDepartmentAsset=1";
        if (BillType == getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE))
            url += "&UseCompanyCodeIn=" + assetTransferOutCompanyCode;
        L.e(url);
        // The progress dialog opens in onBefore and closes in onAfter, which runs after both
        // success and error.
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
            public void onResponse(boolean response, NewOrganBaseResponse<ApplyChooseAsset> newOrganBaseResponse) {
                L.e("scanBarcodeCheck", newOrganBaseResponse.toString());
                try {
                    if (response) {
                        List<ApplyChooseAsset> retList = newOrganBaseResponse.getResults();
                        if (retList != null && retList.size() > 0) {
                            ApplyChooseAsset mAsset = retList.get(0);
                            // A null signature status passes this check; any other value than 1
                            // rejects the asset.
                            if (mAsset.getSignatureStatus() != null && mAsset.getSignatureStatus() != Integer.parseInt("1")) {
                                T.showShort(mContext, mContext.getString(R.string.prompt_asset_unsignature_no_handle));
                                return;
                            }
                            // A non-null IncludedInBill means the asset already belongs to another
                            // bill, so it is refused.
                            if (mAsset.getIncludedInBill() == null) {
                                boolean isFirst = false;
                                // Use bills accept only unused assets.
                                if (BillType == getResources().getInteger(R.integer.AssetHandleType_USE_TYPE)) {
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_no_unused_no_use));
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_RETURN_TYPE)) {
                                    // Return bills accept only assets in one of the two used
                                    // states.
                                    if (mAsset.getState() != mContext.getResources().getInteger(R.integer.USED_VALUE)
                                            && mAsset.getState() != mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_no_used_no_return));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_BORROW_REVERT_TYPE)) {
                                    // Revert, finance, repair, entity-change and clear/scrap bills
                                    // reject borrowed, in-transfer and in-repair assets and accept
                                    // any other state.
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_MAINTENANCE_TYPE)) {
                                    // Maintenance accepts any state. count is taken before adding,
                                    // so with A listed, scanning B gives count 1 and size 2
                                    // (true). Scanning A again leaves size 1 (false), and scanning
                                    // into an empty list gives count 0 (false).
                                    int count = assetList.size();
                                    sumList.add(mAsset);
                                    removeDuplicate();
                                    tvAssetCount.setText(String.valueOf(assetList.size()));
                                    mRvAdapter.setAssetList(assetList);
                                    mRvAdapter.notifyDataSetChanged();
                                    if (onScanAssetListener != null) {
                                        if (count == 1 && assetList.size() > count) {
                                            isFirst = true;
                                        }
                                        onScanAssetListener.onScanAsset(isFirst);
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_FINANCE_TYPE)) {
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_REPAIR_TYPE)) {
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_ENTITY_CHANGE_TYPE)) {
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        // Same first-growth rule as maintenance, applied only
                                        // after the state check passes.
                                        int count = assetList.size();
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                        if (onScanAssetListener != null) {
                                            if (count == 1 && assetList.size() > count) {
                                                isFirst = true;
                                            }
                                            onScanAssetListener.onScanAsset(isFirst);
                                        }
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_TRANSFER_TYPE)) {
                                    // Transfer bills accept only unused assets or assets in either
                                    // used state.
                                    if (mAsset.getState() != mContext.getResources().getInteger(R.integer.UNUSED_VALUE)
                                            && mAsset.getState() != mContext.getResources().getInteger(R.integer.USED_VALUE)
                                            && mAsset.getState() != mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_add_transfer_asset));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        if (onChooseListener != null) {
                                            onChooseListener.onChoose();
                                        }
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                } else if (BillType == getResources().getInteger(R.integer.AssetHandleType_CLEARSCRAP_TYPE)) {
                                    if (mAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_borrow_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_transfering_no_handle));
                                    } else if (mAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                                        T.showShort(mContext, mContext.getString(R.string.prompt_asset_repairing_no_handle));
                                    } else {
                                        sumList.add(mAsset);
                                        removeDuplicate();
                                        tvAssetCount.setText(String.valueOf(assetList.size()));
                                        mRvAdapter.setAssetList(assetList);
                                        mRvAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Runs after every case in this block, including a rejected state
                                // or a BillType that matches no branch.
                                if (onChooseListener != null) {
                                    onChooseListener.onChoose();
                                }
                            } else {
                                T.showShort(mContext, mContext.getString(R.string.prompt_include_other_unsignature_order));
                            }
                        } else {
                            T.showShort(mContext, mContext.getString(R.string.prompt_scan_barcode_no_asset_data));
                        }
                    } else {
                        T.showShort(mContext, newOrganBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T.toastAsyncHttpError(mContext, e);
                }
            }
        });
    }

    // Rebuilds assetList from sumList without duplicate entries
    protected void removeDuplicate() {
        // Deduplication relies on the equals and hashCode of ApplyChooseAsset, and HashSet keeps
        // no order, so the shown order can differ from scan order. Callers must hand the new
        // assetList to the adapter afterwards, as every caller here does.
        Set<ApplyChooseAsset> unique = new HashSet<ApplyChooseAsset>();
        assetList.clear();
        unique.addAll(sumList);
        assetList = new ArrayList<ApplyChooseAsset>(unique);
    }

    /**
     * Sets the choose flag on every asset in assetList to bl, then hands the list to the adapter
     * and refreshes it.
     */
    public void chooseAll(boolean bl) {
        if (assetList != null) {
            for (int i = 0; i < assetList.size(); i++) {
                assetList.get(i).setChoose(bl);
            }
        }
        mRvAdapter.setAssetList(assetList);
        mRvAdapter.notifyDataSetChanged();
    }

    /**
     * True only when assetList holds at least one asset and every one is checked. An empty or null
     * list gives false, and three assets with one unchecked also give false.
     */
    public boolean isAllChoosed() {
        boolean bl = false;
        if (assetList != null && assetList.size() > 0) {
            bl = true;
            for (int i = 0; i < assetList.size(); i++) {
                if (!assetList.get(i).isChoose()) {
                    bl = false;
                }
            }

        }
        return bl;
    }

    /**
     * Takes effect for the delete and scan paths in this class; the adapter keeps the listener it
     * received in onCreate.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Scanner hooks are already released in onPause, so nothing more is released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Runs a label print job for the assets passed in under the "asset" extra, then saves a local
 * record of each printed barcode. onCreate wires up the view fields, the record DAO and the
 * IxvoDor helper, and registers a print callback. It then checks Bluetooth, which can go through a
 * permission dialog and onRequestPermissionsResult before openBluetooth asks the user to turn the
 * radio on. The print button hands selectList to the helper, and its success callback writes the
 * rows and posts a list-refresh event. onDestroy closes the printer connection.
 */
package com.syneren.physicalinventory.ui.print;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;
import cn.com.ixvodor.extapi.universal.WwPrintUtils;

import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.PrintAssetRecordDao;
import com.syneren.physicalinventory.model.PrintAssetRecord;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.SettingUtilsOther;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Prints labels on a Ixvodor printer over Bluetooth for the assets passed in under "asset", and
 * records each printed barcode locally.
 */
public class IxvodorPrintActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvPrinter)
    TextView tvPrinter;
    @BindView(R.id.imgBarcode)
    ImageView imgBarcode;
    @BindView(R.id.btnPrintBitmap)
    Button btnPrintBitmap;
    private Context mContext;
    /**
     * Starts empty, but onCreate replaces it with the intent's list. The same list is both printed
     * and recorded, so the saved rows match the selection that was sent.
     */
    private ArrayList<ApplyChooseAsset> selectList = new ArrayList<ApplyChooseAsset>();
    private PrintAssetRecordDao printAssetRecordDao;
    private SettingUtilsOther.IxvoDor ixvoDor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixvodor_print);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        printAssetRecordDao = MyApplication.getInstance().getDaoSession().getPrintAssetRecordDao();
        ixvoDor = new SettingUtilsOther.IxvoDor(mContext);
        // The cast expects the caller to put an ArrayList of ApplyChooseAsset under "asset".
        selectList = (ArrayList<ApplyChooseAsset>) getIntent().getSerializableExtra("asset");
        ixvoDor.setPrintLabelCallBack(new SettingUtilsOther.PrintLabelCallBack() {
            @Override
            public void onSuccess() {
                // Builds one row per selected asset, holding its barcode and the logged-in user's
                // id from shared preferences; three selected assets give three rows.
                List<PrintAssetRecord> printAssetRecordList = new ArrayList<>();
                for (ApplyChooseAsset applyChooseAsset : selectList) {
                    PrintAssetRecord printAssetRecord = new PrintAssetRecord();
                    printAssetRecord.setBarcode(applyChooseAsset.getBarcode());
                    printAssetRecord.setDownUserId(SharedPreferencesUtil.getUserId(mContext));
                    printAssetRecordList.add(printAssetRecord);
                }
                // insertInTx writes every row in one transaction, so the batch is stored together.
                printAssetRecordDao.insertInTx(printAssetRecordList);
                // The event carries ManageAssetListFragment's simple name, so subscribers can tell
                // which list should reload.
                EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
            }

            @Override
            public void onError() {

            }
        });
        // With no Bluetooth adapter, checkBluetooth calls finish(). finish only schedules the
        // close, so initView below still runs.
        checkBluetooth();
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.text_print));
        tvPrinter.setText(mContext.getString(R.string.ixvodor));
    }

    /**
     * 检查是否有权限
     *
     * @param permission 传入的权限
     */
    private boolean hasPermission(String permission) {
        // Before Android 6.0, permissions are granted at install time, so there is nothing to
        // check at run time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int per = checkSelfPermission(permission);
        if (per == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * 判断蓝牙功能，是否打开，没有打开就请求打开
     */
    private void checkBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            T.showShort(mContext, mContext.getString(R.string.toast_no_bluetooth));
            finish();
            return;
        }
        // From Android 12 on, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions. The
        // dialog's button requests both with code 10001, which is handled in
        // onRequestPermissionsResult, while older versions go straight to enabling the radio.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT) || !hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {
                String[] permission = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
                DialogRequestPermission.showDialog(mContext, permission, v -> requestPermissions(permission, 10001));
            } else {
                openBluetooth();
            }
        } else {
            openBluetooth();
        }
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth() {
        // Does nothing when Bluetooth is already on; otherwise asks the system to show its enable
        // prompt with request code 1.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            try {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
                // resolveActivity returns null when no app can handle the enable request, so the
                // user gets a toast instead of startActivityForResult being called.
                if (enableBtIntent.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                } else {
                    startActivityForResult(enableBtIntent, 1);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 10001:
                // Both permissions must be granted. The length check covers an interrupted
                // request, which returns empty arrays, and on any denial Bluetooth is left as it
                // is.
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openBluetooth();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPrintBitmap})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPrintBitmap:
                // The print outcome does not come back here; it arrives through the callback
                // registered in onCreate.
                ixvoDor.printAssetLabel(selectList);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection held by the shared WwPrintUtils instance when the screen goes
        // away.
        WwPrintUtils.getInstance(mContext).closeConnection();
    }
}

/*
 * Lets the user pick one of three printer options by radio button and stores the choice as a
 * preference when the confirm button is pressed. On creation it preselects the button whose label
 * string equals the device name in the "printDevice" extra. It also starts a Bluetooth check: on
 * Android 12 and later it first asks for BLUETOOTH_CONNECT through a dialog, then either asks the
 * system to turn Bluetooth on or, if it is already on, scans bonded devices to decide whether
 * rbJingChen and its divider are shown. Request codes 10001 and 1 route the permission and enable
 * results back into that same chain. The orientation row opens ChoosePrintOrientationActivity, and
 * onResume reloads the saved orientation so its label is current on return.
 */
package com.syneren.physicalinventory.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.state.PrintDeviceState;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;

import java.util.Set;

public class ChoosePrintDeviceActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvPrintOrientation)
    TextView tvPrintOrientation;
    @BindView(R.id.layoutPrintOrientation)
    LinearLayout layoutPrintOrientation;
    @BindView(R.id.rbIxvoDor)
    RadioButton rbIxvoDor;
    @BindView(R.id.rbJingChen)
    RadioButton rbJingChen;
    @BindView(R.id.rbDeTong)
    RadioButton rbDeTong;
    @BindView(R.id.rgPrinterDevice)
    RadioGroup rgPrinterDevice;
    @BindView(R.id.line)
    View line;

    /**
     * Set to this activity in onCreate and used for strings, preferences, toasts and the
     * permission dialog.
     */
    private Context mContext;
    /**
     * Null when the device has no Bluetooth adapter; checkBluetooth and openBluetooth then return
     * without doing anything.
     */
    private BluetoothAdapter bluetoothAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_device_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // May be null when the caller passes no extra, in which case no radio button is
        // preselected here.
        PrintDeviceState printDeviceState=(PrintDeviceState) getIntent().getSerializableExtra("printDevice");
        initFilterModels();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Runs before the preselection below; rbJingChen visibility is set now if Bluetooth is
        // already on, or later through onActivityResult once it has been enabled.
        checkBluetooth();
        if(printDeviceState!=null){
            // Matching is by exact equality with the string resources, so a device name that
            // equals none of them leaves the group unchecked.
            if(printDeviceState.getDeviceName().equals(mContext.getString(R.string.jingchen))){
                rbJingChen.setChecked(true);
            }
            if(printDeviceState.getDeviceName().equals(mContext.getString(R.string.ixvodor))){
                rbIxvoDor.setChecked(true);
            }
            if(printDeviceState.getDeviceName().equals(mContext.getString(R.string.detong))){
                rbDeTong.setChecked(true);
            }
        }
        initView();
    }

    private void initFilterModels() {

    }
    /**
     * checkSelfPermission exists only from API 23, so the version test must come first and
     * short-circuits the call on older systems.
     */
    private boolean hasPermission(String permission) {
        //如果系统在6.0以下直接返回true
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
    private void checkBluetooth() {
        if (bluetoothAdapter == null) {
            return;
        }
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S); earlier versions go
        // straight to openBluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                openBluetooth();
            } else {
                String[] permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT};
                // The system prompt appears only after the user confirms the explanatory dialog;
                // the code 10001 is matched again in onRequestPermissionsResult.
                DialogRequestPermission.showDialog(mContext, permissions, view -> requestPermissions(permissions, 10001));
            }
        } else {
            openBluetooth();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10001) {
            // Only the first result is checked because exactly one permission was requested; a
            // denial, or a cancelled request with an empty array, leaves Bluetooth untouched.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openBluetooth();
            }
        }
    }
    private void openBluetooth() {
        if (bluetoothAdapter == null) {
            return;
        }
        // When Bluetooth is off, the bonded-device scan waits until the system enable screen
        // returns RESULT_OK for request code 1 in onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableDiscoverable;
            try {
                enableDiscoverable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableDiscoverable.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);

                // If no activity can handle the enable request, a toast is shown instead of
                // calling startActivityForResult.
                if (enableDiscoverable.resolveActivity(mContext.getPackageManager()) == null) {
                    T.showShort(mContext.getApplicationContext(), mContext.getString(R.string.toast_no_bluetooth));
                    return;
                }
                startActivityForResult(enableDiscoverable, 1);
            } catch (RuntimeException e) {
                e.printStackTrace();
                T.showShort(mContext, mContext.getString(R.string.open_bluetool_fail));
                return;
            }
        } else {
            findJingChen();
        }
    }

    /**
     * Shows rbJingChen and its divider if any bonded device is in the IMAGING major class and has
     * a name containing the tested substring, or if MyApplication.isShowJingChen is set; otherwise
     * both are hidden. For example, a matching device sets isContain to true, and later devices in
     * the loop cannot clear it again.
     */
    private void findJingChen(){

        boolean isContain=false;
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        for(BluetoothDevice bluetoothDevice:pairedDevices){
            BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
            String deviceName = bluetoothDevice.getName();
            // getBluetoothClass and getName can return null, so such devices are skipped rather
            // than dereferenced.
            if (bluetoothClass == null || deviceName == null) {
                continue;
            }
            final int deviceMajorClass = bluetoothClass.getMajorDeviceClass();
            if (deviceMajorClass == BluetoothClass.Device.Major.IMAGING&&deviceName.contains("B50")) {
                isContain=true;
            }
        }
        if(isContain||MyApplication.isShowJingChen){
            line.setVisibility(View.VISIBLE);
            rbJingChen.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
            rbJingChen.setVisibility(View.GONE);
        }
    }


    private void initView() {
        tvTitle.setText(mContext.getString(R.string.printer));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.sure));
    }

    /**
     * Stores the label string of the checked button under the key "appPrinterDevice;", including
     * the semicolon, so any reader must use exactly that key; if no button is checked, the stored
     * value stays as it was.
     */
    private void choosePrintDeviceState(){
        if(rbJingChen.isChecked()){
            SPUtils.put(mContext, "appPrinterDevice;",mContext.getString(R.string.jingchen));
        }else if(rbIxvoDor.isChecked()){
            SPUtils.put(mContext, "appPrinterDevice;",mContext.getString(R.string.ixvodor));
        }else if(rbDeTong.isChecked()){
            SPUtils.put(mContext, "appPrinterDevice;",mContext.getString(R.string.detong));
        }
    }

    @OnClick({R.id.btnBack, R.id.btnPublic,R.id.layoutPrintOrientation})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // The choice is saved only on confirm; the Back button closes the screen without
                // writing the preference.
                choosePrintDeviceState();
                finish();
                break;
            case R.id.layoutPrintOrientation:
                // The orientation screen saves its own preference, and the label here picks up
                // that value in onResume on return.
                Intent intent=new Intent(mContext,ChoosePrintOrientationActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to the horizontal label when nothing is stored, which is the same default
        // ChoosePrintOrientationActivity uses when preselecting.
        tvPrintOrientation.setText(SPUtils.get(mContext,"appPrinterOrientation",mContext.getString(R.string.horizontal_direction)).toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled enable request, or any other result that is not OK, ends here and no scan
        // runs.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Request code 1 comes from the Bluetooth enable screen started in openBluetooth.
                findJingChen();
                break;
            default:
                break;
        }
    }
}

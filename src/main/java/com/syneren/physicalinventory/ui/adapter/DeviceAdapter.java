/*
 * Lists Bluetooth devices in a dialog, one checkbox row per device, labelled with getName. Tapping
 * a row passes the device to SharedPreferencesUtil.saveBluetoothDevice and then calls connect on a
 * new MyHandler built from the Bluetooth adapter, context and dialog. Last, the tap dismisses the
 * dialog. The context, dialog and Bluetooth adapter given at construction are shared by every
 * row's click handler.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.dialog.DialogBluetoothShow;
import com.syneren.physicalinventory.ui.handler.MyHandler;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    BluetoothSocket socket;
    private LayoutInflater inflater;
    private Context context;
    private BluetoothAdapter mBluetoothAdapter;
    private DialogBluetoothShow dialog;
    private List<BluetoothDevice> list;
    private boolean isChat=false;
    private String code="";

    /**
     * A null device list becomes an empty one, so getCount still works. A null Bluetooth adapter
     * falls back to BluetoothAdapter.getDefaultAdapter() for the click handler.
     */
    public DeviceAdapter(Context context, List<BluetoothDevice> list, DialogBluetoothShow dialog,BluetoothAdapter mBluetoothAdapter) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<BluetoothDevice>();
        }
        inflater = LayoutInflater.from(context);
        this.dialog = dialog;
        if (mBluetoothAdapter!=null){
            this.mBluetoothAdapter=mBluetoothAdapter;
        }else {
            this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The device is final so the click listener below captures this row's device. A recycled
        // view gets a new listener on each bind, which replaces the old one.
        final BluetoothDevice device = list.get(position);
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_bluetooth_layout_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.item_cb.setText(device.getName());
        holder.item_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.saveBluetoothDevice(context, device);
                new MyHandler(mBluetoothAdapter, context, dialog, true).connect(device);
                // Dismissal comes only after connect has been called with this same dialog.
                dialog.dismiss();
            }
        });
        return convertView;
    }

    class Holder {
        @BindView(R.id.item_cb)
        CheckBox item_cb;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

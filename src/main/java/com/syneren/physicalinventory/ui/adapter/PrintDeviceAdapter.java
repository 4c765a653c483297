/*
 * Binds each Bluetooth device to a recycled two-line row that shows its name and hardware address.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.syneren.physicalinventory.R;

/**
 * Lists Bluetooth printers (name and MAC address) in DialogBluePrinterShow. The dialog's item
 * listener handles a tap.
 */
public class PrintDeviceAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, and setList swaps a null argument for an empty list, so getCount and getView
     * never see a null list.
     */
    private List<BluetoothDevice> list = new ArrayList<>();

    public PrintDeviceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only replaces the reference; it does not call notifyDataSetChanged, so the caller must do
     * that for the list to redraw.
     */
    public void setList(List<BluetoothDevice> list) {
        this.list = list == null ? new ArrayList<BluetoothDevice>() : list;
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
        // The position serves as the id, so ids do not stay with a device when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the parent for layout parameters but not attached, and the holder is
            // stored in the tag so recycled rows skip findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.printer_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = list.get(position);
        // Both texts are set on every bind, because a recycled row still shows the previous
        // device's values until they are overwritten.
        holder.tvDeviceName.setText(device.getName());
        holder.tvMacAddress.setText(device.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView tvDeviceName;
        TextView tvMacAddress;

        ViewHolder(View view) {
            tvDeviceName = view.findViewById(R.id.tv_device_name);
            tvMacAddress = view.findViewById(R.id.tv_macaddress);
        }
    }
}

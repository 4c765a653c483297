/*
 * Shows a Bluetooth device list with an empty-state label. It publishes its list, adapter and
 * views through static fields, so fulshAdapter can refresh whichever dialog currently owns them.
 * Each instance keeps private copies of its own views. onStart republishes them only when the
 * static slots are empty, and onStop clears the slots only when this instance holds them.
 * DeviceAdapter receives the dialog and the Bluetooth adapter along with the device list.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.adapter.DeviceAdapter;

import java.util.List;

public class DialogBluetoothShow extends Dialog {
    /**
     * These statics are shared by all instances. Each showDialog call overwrites them right away,
     * even before its dialog is shown.
     */
    public static ListView mListView;
    public static DeviceAdapter adapter;
    public static TextView text_default;
    public static LinearLayout layout_search;

    /**
     * These per-instance copies let a dialog restore the statics after an earlier onStop has
     * cleared them.
     */
    private ListView ownListView;
    private DeviceAdapter ownAdapter;
    private TextView ownTextDefault;
    private LinearLayout ownLayoutSearch;

    public DialogBluetoothShow(Context context) {
        super(context);
    }

    public DialogBluetoothShow(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogBluetoothShow(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public static DialogBluetoothShow  showDialog(Context context, String title, List<BluetoothDevice> list, BluetoothAdapter mBluetoothAdapter) {
        final DialogBluetoothShow dialog = new DialogBluetoothShow(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bluetooth_show, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.title_filter_dialog);
        tvTitle.setText(title);
        layout_search = (LinearLayout) view.findViewById(R.id.layout_search_bluetooth);
        mListView = (ListView) view.findViewById(R.id.filter_list);

        text_default = (TextView) view.findViewById(R.id.text_default);
        // An empty list shows the default label and a non-empty list hides it. A null list throws
        // at this line.
        if (list.size()==0){
            text_default.setVisibility(View.VISIBLE);
        } else {
            text_default.setVisibility(View.GONE);
        }

        adapter = new DeviceAdapter(context,list, dialog, mBluetoothAdapter);
        mListView.setAdapter(adapter);

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().getAttributes().width = (int) (
                ScreenUtils.getScreenWidth(context)
                        - context.getResources()
                        .getDimension(R.dimen.widget_width_margin));

        dialog.setCanceledOnTouchOutside(true);

        dialog.ownListView = mListView;
        dialog.ownAdapter = adapter;
        dialog.ownTextDefault = text_default;
        dialog.ownLayoutSearch = layout_search;

        return dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The dialog claims the statics only when they are free. For example, dialog A is stopped,
        // so its onStop nulls them, and then it is shown again, so adapter is null and A's views
        // are put back.
        if (adapter == null) {
            mListView = ownListView;
            adapter = ownAdapter;
            text_default = ownTextDefault;
            layout_search = ownLayoutSearch;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The statics are cleared only when they belong to this dialog, so stopping an older
        // dialog leaves a newer dialog's references in place.
        if (adapter == ownAdapter) {
            mListView = null;
            adapter = null;
            text_default = null;
            layout_search = null;
        }
    }

    /**
     * This does nothing when no dialog owns the statics. Otherwise it refreshes the list and shows
     * the default label when the adapter has zero rows. It touches views, so it must run on the UI
     * thread.
     */
    public static void fulshAdapter(){
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount()==0){
            text_default.setVisibility(View.VISIBLE);
        } else {
            text_default.setVisibility(View.GONE);
        }
    }



}

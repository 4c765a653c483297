/*
 * Shows a titled list of Bluetooth devices in a centered dialog that closes on an outside touch.
 * Rows are rendered by PrintDeviceAdapter, and taps go straight to the caller's listener with the
 * row position. Tapping a row does not dismiss the dialog on its own.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.adapter.PrintDeviceAdapter;

import java.util.List;

public class DialogBluePrinterShow extends Dialog {
    public DialogBluePrinterShow(Context context) {
        super(context);
    }

    public DialogBluePrinterShow(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogBluePrinterShow(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogBluePrinterShow showDialog(Context context, String title, List<BluetoothDevice> list, AdapterView.OnItemClickListener itemClickListener) {
        final DialogBluePrinterShow progressDialog = new DialogBluePrinterShow(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_blueprint_show, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        ListView mListView = view.findViewById(R.id.mListView);
        // The adapter is built here and filled from the caller's list before it is attached to the
        // ListView.
        PrintDeviceAdapter adapter = new PrintDeviceAdapter(context);
        adapter.setList(list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(itemClickListener);
        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Unlike the message dialogs, this subtracts widget_width_margin only once. For example, a
        // 1080 px screen with a 60 px margin gives a width of 1020 px.
        progressDialog.getWindow().getAttributes().width = (int) (
                ScreenUtils.getScreenWidth(context)
                        - context.getResources()
                        .getDimension(R.dimen.widget_width_margin));

        progressDialog.setCanceledOnTouchOutside(true);

        return progressDialog;
    }
}

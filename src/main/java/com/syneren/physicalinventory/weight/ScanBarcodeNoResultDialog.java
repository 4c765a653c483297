/*
 * Builds a centred dialog with the `CustomDialog` style that shows a message and two checkboxes.
 * The dialog can't be closed by the back key or by tapping outside it. The sure button passes both
 * checkbox states to a callback and then closes the dialog. The listener setters replace button
 * handlers by id, so they only work after the content view has been set by `createDialog`.
 */
package com.syneren.physicalinventory.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

public class ScanBarcodeNoResultDialog extends Dialog {

    public ScanBarcodeNoResultDialog(Context context) {
        super(context);
    }

    public ScanBarcodeNoResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * `onSureClickListener` may be null, in which case the sure button only closes the dialog.
     */
    public static ScanBarcodeNoResultDialog createDialog(Context context, String content, OnSureClickListener onSureClickListener) {
        final ScanBarcodeNoResultDialog dialog = new ScanBarcodeNoResultDialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_scan_barcode_no_result, null);
        TextView tvContent = view.findViewById(R.id.tvContent);
        CheckBox cbFillAssetBarcode = view.findViewById(R.id.cbFillAssetBarcode);
        CheckBox cbFillAssetSN = view.findViewById(R.id.cbFillAssetSN);
        view.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureClickListener != null) {
                    // The checkbox states are read at click time, so the callback gets whatever
                    // the user last ticked.
                    onSureClickListener.onSureClick(cbFillAssetBarcode.isChecked(), cbFillAssetSN.isChecked());
                }
                dialog.dismiss();
            }
        });

        tvContent.setText(content);

        dialog.setContentView(view);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int margin = (int) context.getResources().getDimension(R.dimen.widget_margin);
        // The window's layout attributes are changed after `setContentView`, placing the dialog in
        // the centre of the screen.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;//设置显示位置

        dialog.setCanceledOnTouchOutside(false);//点击对话框四周区域不消失
        dialog.setCancelable(false);//点击返回键不消失
        return dialog;
    }

    public void setNegativeListener(View.OnClickListener onClickListener) {
        // This replaces the handler that `createDialog` put on `btnSure`, so the sure callback and
        // the automatic dismiss no longer run unless the new listener does them.
        findViewById(R.id.btnSure).setOnClickListener(onClickListener);
    }

    public void setCancleListener(View.OnClickListener onClickListener) {
        // `createDialog` gives `btnCancle` no handler, so this setter is what makes that button do
        // anything.
        findViewById(R.id.btnCancle).setOnClickListener(onClickListener);
    }

    public interface OnSureClickListener {
        void onSureClick(boolean fillAssetBarcode, boolean fillAssetSN);
    }
}

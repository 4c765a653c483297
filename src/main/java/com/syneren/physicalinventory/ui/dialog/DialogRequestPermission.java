/*
 * Turns an array of requested permission names into an explanatory HTML message and shows it right
 * away in a centered dialog. The public showDialog checks the array for each permission group in a
 * fixed order: camera, location, Bluetooth, storage, phone state, then audio. For each group that
 * matches it appends one string resource and a <br>, then passes the text to the private overload,
 * which builds, sizes and shows the dialog. The sure button dismisses the dialog and then forwards
 * the click to the caller's listener.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ScreenUtils;
import com.syneren.physicalinventory.R;

import java.util.Arrays;

/**
 * 问询对话框
 */
public class DialogRequestPermission extends Dialog {

    public DialogRequestPermission(Context context) {
        super(context);
    }

    public DialogRequestPermission(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogRequestPermission(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each group adds at most one line, however many of its permissions appear. For example,
     * {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA} gives the camera line followed by one
     * location line. An array with none of the listed names gives an empty message.
     */
    public static void showDialog(Context context, String[] permissions,
            View.OnClickListener onClickListener) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isContain(permissions, Manifest.permission.CAMERA)) {
            stringBuilder.append(
                    context.getString(R.string.request_camera_permission_message));
            // <br> is used because the message is parsed with Html.fromHtml, which treats plain
            // newlines as whitespace.
            stringBuilder.append("<br>");
        }
        if (isContain(permissions,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                || isContain(permissions,
                Manifest.permission.ACCESS_FINE_LOCATION)
                || isContain(permissions,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            stringBuilder.append(
                    context.getString(R.string.request_location_permission_message));
            stringBuilder.append("<br>");
        }
        if (isContain(permissions,
                Manifest.permission.BLUETOOTH_CONNECT)
                || isContain(permissions,
                Manifest.permission.BLUETOOTH_SCAN)) {
            stringBuilder.append(
                    context.getString(R.string.request_bluetooth_permission_message));
            stringBuilder.append("<br>");
        }
        if (isContain(permissions,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                || isContain(permissions,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            stringBuilder.append(
                    context.getString(
                            R.string.request_storage_permission_message));
            stringBuilder.append("<br>");
        }
        if (isContain(permissions,
                Manifest.permission.READ_PHONE_STATE)) {
            stringBuilder.append(
                    context.getString(
                            R.string.request_phone_state_permission_message));
            stringBuilder.append("<br>");
        }
        if (isContain(permissions,
                Manifest.permission.RECORD_AUDIO)) {
            stringBuilder.append(
                    context.getString(R.string.request_audio_permission_message));
            stringBuilder.append("<br>");
        }
        // Passing noOperation as false keeps both buttons visible.
        showDialog(context, stringBuilder.toString(), false, onClickListener);
    }

    private static void checkPermission(Context context, StringBuilder stringBuilder,
            String[] permissions, String permission) {
        if (isContain(permissions,
                Manifest.permission.CAMERA)) {
            stringBuilder.append(
                    context.getString(R.string.request_camera_permission_message));
            stringBuilder.append("\n");
        }
    }

    /**
     * Matches by exact, case-sensitive equality against each entry.
     */
    private static boolean isContain(String[] permissions, String permission) {
        return Arrays.asList(permissions).contains(permission);
    }

    /**
     * Unlike the other builders in this package, this one calls show() itself, so the returned
     * dialog is already on screen.
     */
    private static DialogRequestPermission showDialog(Context context, String message,
            boolean noOperation, View.OnClickListener onClickListener) {
        DialogRequestPermission dialog = new DialogRequestPermission(context,
                R.style.CustomDialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_permission, null);
        TextView tv_MessageContent = (TextView) view.findViewById(R.id.tvContent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_MessageContent.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_MessageContent.setText(Html.fromHtml(message));
        }

        Button btnCancle = (Button) view.findViewById(R.id.btnCancle);
        Button btnSure = (Button) view.findViewById(R.id.btnSure);

        // When noOperation is true, only the sure button remains, and it gets the blue bottom
        // background.
        if (noOperation) {
            btnCancle.setVisibility(View.GONE);
            btnSure.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.blue_button_butom_bg));
        }
        btnCancle.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // The dialog is dismissed first, and then the listener receives the sure button as its
        // view. With a null listener, the tap only closes the dialog.
        btnSure.setOnClickListener((v) -> {
            dialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(btnSure);
            }
        });

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) - context.getResources()
                .getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.getWindow().getAttributes().width = screenWidth;

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }
}

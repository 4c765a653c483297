/*
 * Shows a dialog that asks how many copies to make of the asset with a given barcode and sends
 * that request to the server. The confirm handler checks the count with isOverLimit, picks the
 * server address from SharedPreferencesUtil, posts barcode and quantity as JSON and shows a
 * progress dialog around the call. Success posts an UpdateListEntity on the default EventBus,
 * while failure shows the server's message as a toast. showDialog returns the dialog without
 * showing it, so the caller must call show().
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DialogCopyAsset extends Dialog {

    public DialogCopyAsset(@NonNull Context context) {
        super(context);
    }

    public DialogCopyAsset(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogCopyAsset(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static DialogCopyAsset showDialog(final Context context, String barcode) {

        Gson gson = new Gson();
        final MyProgressDialog progress = MyProgressDialog.createDialog(context, "");
        final DialogCopyAsset dialog = new DialogCopyAsset(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_asset, null);
        final EditText etNum = (EditText) view.findViewById(R.id.edit_copy_number);
        Button btnCancle = (Button) view.findViewById(R.id.dialog_cancle);
        Button btnSure = (Button) view.findViewById(R.id.dialog_sure);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank input is caught here after trimming, but isOverLimit and the request both
                // get the untrimmed text.
                if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    T.showShort(context, context.getString(R.string.toast_null_number));
                } else {

                    if (isOverLimit(etNum.getText().toString())){
                        T.showShort(context,context.getString(R.string.asset_copy_num_no_more_than));
                    }else {

                        // The demo server is reached over http; when quick-experience mode is off,
                        // the configured server is used over https instead, with the scheme
                        // prepended to the stored value.
                        String serverUrl =  "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(context);

                        if (!SharedPreferencesUtil.getIsQuickExperience(context)) { //判断是否是快速体验
                            serverUrl =  "https://" + SharedPreferencesUtil.getOpenSererUrl(context);
                        }

                        String url = serverUrl + "/v1/Asset/Copy";

                        // Both values are strings, so the quantity is sent as JSON text such as
                        // "5" rather than as a number.
                        Map<String, String> params = new HashMap<>();
                        params.put("barcode", barcode);
                        params.put("quantity", etNum.getText().toString());

                        L.e(gson.toJson(params));

                        OkHttp3ClientManager.postAsyn(context, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                progress.dismiss();
                                dialog.dismiss();
                            }

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                progress.show();

                            }

                            // Errors are only logged here; the user sees no message from this
                            // callback.
                            @Override
                            public void onError(Request request, Exception e) {
                                L.e(e.toString());
                            }

                            // Success notifies subscribers with an UpdateListEntity tagged by
                            // ManageAssetListFragment's simple class name, and failure reads the
                            // message from getResponseStatus(). response is logged before
                            // isSuccess is checked, so it must be non-null on both paths.
                            @Override
                            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                                L.e(response.toString());
                                if (isSuccess) {
                                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                                } else {
                                    T.showShort(context, response.getResponseStatus().getMessage());
                                }
                            }
                        });

                        // Runs as soon as postAsyn returns, so the dialog closes without waiting
                        // for the callbacks above.
                        dialog.dismiss();
                    }
                }
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width less the margin dimension on each side, in pixels; a 1080 px
        // screen with a 40 px margin gives 1000 px.
        params.width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;

    }

    /**
     * Only text that parses as an int below 100 passes: "99" passes and "100" is rejected. "abc",
     * " 5" with a space, or a number beyond int range throws NumberFormatException and counts as
     * over the limit. Zero and negative numbers pass.
     */
    private static boolean isOverLimit(String text) {
        try {
            return Integer.parseInt(text) >= 100;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    //用于设置确定按钮监听
    public void setNegativeListener(View.OnClickListener listener) {
        // Replaces the confirm handler from showDialog, so the count checks and the request no
        // longer run; the button is found only after showDialog has set the content view.
        View negative = findViewById(R.id.dialog_sure);
        ((Button) negative).setOnClickListener(listener);
    }
}

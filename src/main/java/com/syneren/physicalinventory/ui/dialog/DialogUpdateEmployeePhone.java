/*
 * Builds, but does not show, a dialog for editing one employee's phone number and saving it on the
 * server. Confirm rejects empty input, then checks the format with VerifyUtil. It chooses an http
 * demo host or an https host from shared preferences and posts the number as JSON, with a progress
 * dialog shown during the call. On success the passed employee object gets the new number and is
 * posted on the default EventBus with message type 2. The optional listener then receives the
 * number.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.VerifyUtil;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DialogUpdateEmployeePhone extends Dialog {


    public DialogUpdateEmployeePhone(Context context) {
        super(context);
    }

    public DialogUpdateEmployeePhone(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogUpdateEmployeePhone(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The returned dialog must be shown by the caller. newEmployee is modified only in the success
     * branch of the response.
     */
    public static DialogUpdateEmployeePhone showDialog(Context context, NewEmployee newEmployee, OnUpdateEmployeePhoneListener onUpdateEmployeePhoneListener) {
        // A single progress dialog shared by every confirm tap. onBefore shows it, and both
        // onError and onResponse dismiss it.
        final MyProgressDialog myProgressDialog = MyProgressDialog.createDialog(context, "");

        final DialogUpdateEmployeePhone progressDialog = new DialogUpdateEmployeePhone(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_employee_phone, null);

        final EditText etEmployeePhone = (EditText) view.findViewById(R.id.etEmployeePhone);
        final Button btnCancle = (Button) view.findViewById(R.id.dialog_cancle);
        final Button btnSure = (Button) view.findViewById(R.id.dialog_sure);

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressDialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is caught first and gets a "please input" toast.
                // The format check only runs on non-blank text.
                if (TextUtils.isEmpty(etEmployeePhone.getText().toString().trim())) {
                    T.showShort(context, context.getString(R.string.please_input) + context.getString(R.string.employee_phone));
                } else if (!VerifyUtil.isPhoneNumberValid(etEmployeePhone.getText().toString())) {
                    T.showShort(context, context.getString(R.string.employee_phone) + context.getString(R.string.format_error));
                } else {
                    String url;
                    if (SharedPreferencesUtil.getIsQuickExperience(context)) {
                        // Only the path literal goes through replace, because a method call binds
                        // tighter than +. Employee number E01 gives "/v1/employee/E01/phone/put"
                        // after the chosen host.
                        url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(context) + "/v1/employee/{EmployeeNo}/phone/put".replace("{EmployeeNo}", newEmployee.getEmployeeNo());
                    } else {
                        url = "https://" + SharedPreferencesUtil.getOpenSererUrl(context) + "/v1/employee/{EmployeeNo}/phone/put".replace("{EmployeeNo}", newEmployee.getEmployeeNo());
                    }
                    L.e(url);
                    Map<String, String> mapParams = new HashMap<>();
                    // The body is a one-key JSON object holding the trimmed number, for example
                    // {"Phone":"13800000000"}.
                    mapParams.put("Phone", etEmployeePhone.getText().toString().trim());
                    L.e(new Gson().toJson(mapParams));
                    OkHttp3ClientManager.postAsyn(context, url, new Gson().toJson(mapParams), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            myProgressDialog.show();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            myProgressDialog.dismiss();
                            // Shows the exception message, or falls back to the exception's
                            // toString when the message is null. The edit dialog stays open for
                            // another try.
                            T.showShort(context, e.getMessage() != null ? e.getMessage() : e.toString());
                        }

                        @Override
                        public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                            L.e(response.toString());
                            myProgressDialog.dismiss();
                            // The number is stored on the model before the EventBus post so
                            // subscribers read the new value. The dialog is then closed and the
                            // listener notified. A refusal only shows the server's status message.
                            if (isSuccess) {
                                newEmployee.setPhoneNumber(etEmployeePhone.getText().toString().trim());
                                newEmployee.setEventBusMessageType(2);
                                EventBus.getDefault().post(newEmployee);
                                progressDialog.dismiss();
                                if (onUpdateEmployeePhoneListener != null) {
                                    onUpdateEmployeePhoneListener.onUpdatePhoneSuccess(etEmployeePhone.getText().toString().trim());
                                }
                            } else {
                                T.showShort(context, response.getResponseStatus().getMessage());
                            }
                        }
                    });
                }
            }
        });

        // No height is assigned, so only gravity and width change from the defaults. Tapping
        // outside cancels the dialog.
        progressDialog.setContentView(view);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    /**
     * Overwrites the confirm handler set in showDialog, so the check and request stop running for
     * that button. Call it only after showDialog has set the content view.
     */
    public void setNegativeListener(final View.OnClickListener listener) {
        Button sure = (Button) findViewById(R.id.dialog_sure);
        sure.setOnClickListener(listener);
    }

    /**
     * Called once per successful update with the trimmed number that was sent.
     */
    public interface OnUpdateEmployeePhoneListener {
        void onUpdatePhoneSuccess(String phone);
    }

}

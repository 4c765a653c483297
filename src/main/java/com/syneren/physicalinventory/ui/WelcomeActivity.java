/*
 * Runs the app's startup sequence. After a 500 ms delay it either shows the privacy consent
 * dialogs on first run or goes straight to setup, then checks a fixed set of runtime permissions,
 * then asks the server for the latest app version. The resulting paths end in finish(), in an
 * UpdateManager update flow, or in a delayed message to mHandler, which opens the login screen
 * with the version fields. Those fields are instance state written by the network callback and
 * read later by the handler. Permission results reach PermissionsUtils through
 * onRequestPermissionsResult, which is how its callbacks fire.
 */
package com.syneren.physicalinventory.ui;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.PermissionsUtils;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.Utils;
import com.fenrofen.baseutils.network.NetUtils;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.http.version.UpdateManager;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.UpdateAppVersion;
import com.syneren.physicalinventory.ui.dialog.DialogPermissionDesPrompt;
import com.syneren.physicalinventory.ui.dialog.DialogPrivacyPolicyDesPrompt;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.dialog.DialogThirdPartySdkPrivacy;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;

import okhttp3.Request;

public class WelcomeActivity extends SwipeBackActivity {

    /**
     * Kept as a field so onActivityResult can resume installation later. It stays null until an
     * update flow creates it.
     */
    private UpdateManager updateManager;
    /**
     * These four fields are filled only from a successful version response. After a failed request
     * or isSuccess false they keep these defaults, and versionNum, versionName and isForceUpdate
     * are passed as extras to the login screen.
     */
    private int versionNum = 0;
    private String versionName = "";
    private boolean isForceUpdate; // 是否强制更新
    private long effectiveDate = 0; // 版本生效日期

    /**
     * The handler treats this code the same as APP_LOGIN, so a declined or cancelled update still
     * reaches the login screen.
     */
    private static final int NEED_UPDATE = 19999;

    private static final int APP_LOGIN = 0;

    /**
     * On this code the handler opens ModuleOtherActivity with menusList, and on CLOUD_LOGIN_ERROR
     * it shows a toast and closes.
     */
    private static final int CLOUD_LOGIN = 1;

    private static final int CLOUD_LOGIN_ERROR = -1;

    /**
     * Starts empty and is sent as the "userMenus" extra on CLOUD_LOGIN.
     */
    private ArrayList<Menus> menusList = new ArrayList<>();

    /**
     * Assigned in onCreate before any delayed callback runs, because every dialog and preference
     * call below reads it.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        ButterKnife.bind(this);

        clearNotification();//清除所有通知

        mContext = this;
        // Swipe-back is turned off so the start screen cannot be dismissed by a gesture partway
        // through the startup chain.
        mSwipeBackHelper.setSwipeBackEnable(false);

        // Defaults to false when the launching intent has no such extra. The value is stored on
        // the application singleton so later screens can read it.
        boolean notifyToStartApp = getIntent().getBooleanExtra("notifyToStartApp", false);
        MyApplication.getInstance().setNotifyToStartApp(notifyToStartApp);

        StatusBarCompat.setStatusBarColor(WelcomeActivity.this, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(WelcomeActivity.this);

        // Reset on every launch, so getNewVersion reads false here and builds the https URL from
        // getOpenSererUrl.
        SharedPreferencesUtil.saveIsQuickExperience(mContext, false);

        //首次进入app清除url

        SharedPreferencesUtil.saveServerUrl(mContext, null);
        SharedPreferencesUtil.saveTokenUrl(mContext, null);

        // Both branches post to the main looper with the same 500 ms delay, so the first dialog or
        // the setup step runs after the layout is shown.
        if (!SharedPreferencesUtil.getUserAgreePrivacyPolicy(mContext)) {

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                String permissionDesStr = mContext.getString(R.string.permission_prompt);
                DialogPrivacyPolicyDesPrompt dialogPrivacyPolicyDesPrompt = DialogPrivacyPolicyDesPrompt.showDialog(mContext, permissionDesStr, false);
                // Agreeing saves both the privacy and permission-apply flags before the
                // third-party SDK dialog. Disagreeing saves nothing and closes the screen, so the
                // prompt appears again on the next launch.
                dialogPrivacyPolicyDesPrompt.setAgreeListener(v -> {
                    SharedPreferencesUtil.saveUserAgreePrivacyPolicy(mContext, true);
                    SharedPreferencesUtil.saveUserAgreePermissionApply(mContext, true);
                    dialogPrivacyPolicyDesPrompt.dismiss();

                    // 显示第三方SDK隐私政策
                    showThirdPartySdkPrivacyDialog();
                });
                dialogPrivacyPolicyDesPrompt.setDisAgreeListener(v -> {
                    dialogPrivacyPolicyDesPrompt.dismiss();
                    finish();
                });
                dialogPrivacyPolicyDesPrompt.show();
            }, 500);
        } else {

            // For a user who already agreed, the permission-apply flag is saved again and setup
            // starts without any dialog.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                SharedPreferencesUtil.saveUserAgreePermissionApply(mContext, true);
                initializeApp();
            }, 500);
        }
    }

    // 初始化应用
    private void initializeApp() {
        // Creates the upload directory first, then starts the permission chain, which in turn
        // leads to the version check.
        FileHelper.createUploadDir();
        requestNecessaryPermissions();

    }

    // 显示第三方SDK隐私弹框
    private void showThirdPartySdkPrivacyDialog() {
        // Either answer on the third-party SDK dialog continues to initializeApp. Only the stored
        // flag differs, so declining does not stop startup.
        DialogThirdPartySdkPrivacy.showDialog(mContext, v -> {
                    SharedPreferencesUtil.saveUserAgreeThirdPartySdk(mContext, true);
                    initializeApp();
                })
                .setDisagreeListener(v -> {
                    SharedPreferencesUtil.saveUserAgreeThirdPartySdk(mContext, false);
                    initializeApp();
                });
    }


    // 需要申请的权限
    private String[] mPremissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * Both the granted and refused callbacks call toNext, so denied permissions never block
     * startup. Ungranted permissions first get an explanation dialog.
     */
    private void requestNecessaryPermissions() {
        //多权限申请
        PermissionsUtils.getInstance().checkPermissions(this, mPremissions, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {

                        toNext();
                    }

                    @Override
                    public void forbitPermissons() {

                        toNext();
                    }
                },
                new PermissionsUtils.OnHaveUnAuthPermission() {
                    @Override
                    public void onHaveUnAuth(Activity context, String[] permissions, final int requestCode) {

                        // The dialog's button sends the system request with the same requestCode.
                        // The answer comes back through onRequestPermissionsResult to
                        // PermissionsUtils, which then calls passPermissons or forbitPermissons.
                        showPermissionExplanationDialog(context, permissions, requestCode);
                    }
                });
    }

    // 显示权限说明对话框
    private void showPermissionExplanationDialog(Activity context, String[] permissions, final int requestCode) {

        DialogRequestPermission.showDialog(context, permissions
                , view -> ActivityCompat.requestPermissions(context, permissions, requestCode));
    }

    /**
     * Only this storage permission is checked before downloading an update.
     */
    private String[] mStoragePremissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 显示存储权限说明对话框
    private void showStoragePremissionApplyDes(Activity context, String[] permissions, String msg, final int requestCode) {

        // The stored answer is 1 for allow and 2 for maybe later. A stored 0 is what makes
        // getNewVersion's onHaveUnAuth show this dialog.
        DialogPermissionDesPrompt dialogPermissionDesPrompt = DialogPermissionDesPrompt.showDialog(mContext, msg, false);
        dialogPermissionDesPrompt.setAllowListener(v -> {
            SharedPreferencesUtil.saveUserAgreeStoragePermissionApply(mContext, 1);
            dialogPermissionDesPrompt.dismiss();

            // 显示权限说明
            DialogRequestPermission.showDialog(context, permissions
                    , dialogView -> ActivityCompat.requestPermissions(context, permissions, requestCode));
        });
        // After choosing later, the stored 2 makes the next onHaveUnAuth skip this dialog and
        // start UpdateManager directly.
        dialogPermissionDesPrompt.setMaybeLaterListener(v -> {
            //跳过
            SharedPreferencesUtil.saveUserAgreeStoragePermissionApply(mContext, 2);
            dialogPermissionDesPrompt.dismiss();

            // Runs the version check again from the start, which sends a new request.
            toNext();

        });

        dialogPermissionDesPrompt.show();

    }


    //获取版本信息
    private void toNext() {
        // This is the retry point for the no-network dialog and for a refused storage permission.
        // Each call sends a fresh version request.
        getNewVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, the callbacks passed to checkPermissions would never run and
        // the startup chain would stall.
        PermissionsUtils.getInstance().onRequestPermissionsResult(WelcomeActivity.this, requestCode, permissions, grantResults);
    }


    /**
     * 清除所有通知
     */
    private void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Cancels only the notification posted with id 0 and no tag; other notifications stay.
            notificationManager.cancel(0);
        }
    }


    /**
     * 获取最新版本信息
     */
    private void getNewVersion() {

        boolean isQuickExperience = SharedPreferencesUtil.getIsQuickExperience(mContext);
        String url;
        if (isQuickExperience) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/private/App/Version";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/private/App/Version";
        }

        L.e(url);

        // When no network is reported, no request is made. The dialog offers to exit or to retry
        // through toNext.
        if (NetUtils.isNetworkAvailable(mContext)) {

            OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<UpdateAppVersion>>() {
                @Override
                public void onBefore(Request request) {
                    super.onBefore(request);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(Request request, Exception e) {
                    L.e("onError" + e.toString());

                    // After a failed request the screen waits 2 s and goes to login with the
                    // default version fields.
                    mHandler.sendEmptyMessageDelayed(APP_LOGIN, 2000);

                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<UpdateAppVersion> response) {
                    try {
                        // This line reads the response before isSuccess is checked. If the
                        // response or its version is null, the exception is caught below and the
                        // flow goes to login.
                        L.e(response.getVersion().getVersion() + "==========================" + AppUtils.getVersionNum(mContext));
                        if (isSuccess) {

                            versionNum = response.getVersion().getVersion(); // 版本号
                            versionName = response.getVersion().getName(); // 版本名称
                            isForceUpdate = response.getVersion().isForceUpdate(); //是否强制更新
                            effectiveDate = response.getVersion().getEffectiveDate();

                        }


                        // Stay on the login path when the server version is not newer, or the
                        // update is optional and matches the ignored version code, or when
                        // the effective date is unset (<= 0) or not yet reached. Example:
                        // installed 10, server 12, effective date in the past gives the update
                        // path. If isSuccess is false the fields keep their defaults (effective
                        // date 0), so this goes to login.
                        if ((versionNum <= AppUtils.getVersionNum(mContext) || (!isForceUpdate && (versionNum == SharedPreferencesUtil.getIgnoreVersionCode(mContext))))
                                || !(effectiveDate > 0) || !(System.currentTimeMillis() >= effectiveDate)) {
                            mHandler.sendEmptyMessageDelayed(APP_LOGIN, 2000);
                        } else {
                            // 是否为渠道包 UMENG_CHANNEL 根据meta-data判断
                            String channel = Utils.getAppMetaData(mContext, "UMENG_CHANNEL");
                            // Builds whose channel metadata equals this resource string are sent
                            // to the app market instead of downloading in the app.
                            if (channel.equals(mContext.getString(R.string.umeng_channel_huawei))) {
                                // 渠道包处理跳应用市场
                                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.app_new_version_to_market), false);
                                dialogPublic.setCanceledOnTouchOutside(false);
                                dialogPublic.setCancleListener(v -> {
                                    dialogPublic.dismiss();
                                    // Closing the market prompt continues to the login screen
                                    // after 2 s through NEED_UPDATE.
                                    mHandler.sendEmptyMessageDelayed(NEED_UPDATE, 2000);
                                });
                                dialogPublic.setNegativeListener(v -> {
                                    dialogPublic.dismiss();
                                    // 华为渠道包跳转去应用商店升级
                                    AppUtils.commentApp(mContext, null);
                                    finish();
                                });
                                dialogPublic.show();
                            } else {

                                //判断权限状态，若未申请则会申请
                                PermissionsUtils.getInstance().checkPermissions(WelcomeActivity.this, mStoragePremissions, new PermissionsUtils.IPermissionsResult() {
                                    @Override
                                    public void passPermissons() {
                                        UpdateAppVersion update = response.getVersion();
                                        updateManager = new UpdateManager(mContext);
                                        // If the user cancels the update dialog, the handler opens
                                        // login after 2 s.
                                        updateManager.setOnCancleUpdate(() -> mHandler.sendEmptyMessageDelayed(NEED_UPDATE, 2000));
                                        updateManager.checkUpdate(update);
                                    }

                                    @Override
                                    public void forbitPermissons() {
                                        // Refused: check again, which offers the update without the permission
                                        toNext();
                                    }
                                }, new PermissionsUtils.OnHaveUnAuthPermission() {

                                    @Override
                                    public void onHaveUnAuth(Activity context, String[] permissions, final int requestCode) {

                                        // A stored 0 means the storage explanation was never
                                        // answered, so it is shown. A stored 1 or 2 means it was
                                        // answered, so the update starts without asking again.
                                        if (SharedPreferencesUtil.getUserAgreeStoragePermissionApply(mContext) == 0) {
                                            String newVersionPermissionDesStr = mContext.getString(R.string.new_version_permission_apply_des);
                                            showStoragePremissionApplyDes(WelcomeActivity.this, mStoragePremissions, newVersionPermissionDesStr, requestCode);
                                        } else {
                                            UpdateAppVersion update = response.getVersion();
                                            updateManager = new UpdateManager(mContext);
                                            updateManager.setOnCancleUpdate(() -> mHandler.sendEmptyMessageDelayed(NEED_UPDATE, 2000));
                                            updateManager.checkUpdate(update);
                                        }


                                    }
                                });
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while reading the response or choosing a branch falls back
                        // to login after the same 2 s delay.
                        mHandler.sendEmptyMessageDelayed(APP_LOGIN, 2000);
                    }
                }

            });
        } else {

            String networkNoContectStr = mContext.getString(R.string.network_no_contect_retry);
            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, networkNoContectStr, false);
            // The cancel button closes the screen, and the other button retries the whole version
            // check.
            dialogPublic.setCancleListener(v -> {
                dialogPublic.dismiss();
                finish();
            });
            dialogPublic.setNegativeListener(v -> {
                dialogPublic.dismiss();
                toNext();
            });
            dialogPublic.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 安装更新包返回
        if (requestCode == 10086) {
            if (updateManager != null) {
                updateManager.installProcess();
            }
        }
    }

    /**
     * 接受 Handler 信息
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Declining an optional update (NEED_UPDATE) goes on to the login screen too.
            if (msg.what == APP_LOGIN || msg.what == NEED_UPDATE) {
                // The version extras are sent even after an update is skipped, so the login screen
                // receives the server's version and force flag.
                Intent intent = new Intent(mContext, com.syneren.physicalinventory.ui.login.LoginActivity.class);
                intent.putExtra("appVersionNum", versionNum);
                intent.putExtra("appVersionName", versionName);
                intent.putExtra("IsForceUpdate", isForceUpdate);
                mContext.startActivity(intent);
                finish();
            } else if (msg.what == CLOUD_LOGIN) {

                Intent intent = new Intent(mContext, ModuleOtherActivity.class);
                // Passes the current menusList under "userMenus"; the list is empty unless
                // something has added to it.
                intent.putExtra("userMenus", menusList);
                mContext.startActivity(intent);
                finish();
            } else if (msg.what == CLOUD_LOGIN_ERROR) {
                // The toast text comes from a string resource, and the screen then closes without
                // opening another activity.
                T.showShort(mContext, mContext.getString(R.string.cloud_login_error));
                finish();
            } else if (msg.what == NEED_UPDATE) {
                System.out.println();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 暂停Activity
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}

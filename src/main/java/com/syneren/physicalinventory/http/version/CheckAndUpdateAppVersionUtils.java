/*
 * Fetches the latest app version info asynchronously and, when it is newer than the installed
 * version number, passes it to UpdateManager. A non-forced update is skipped if its version code
 * equals the one the user chose to ignore. Quick experience mode uses a plain http demo host, and
 * every other mode uses https. Without a network it shows a dialog whose negative button retries
 * the whole check by calling getNewVersion again.
 */
package com.syneren.physicalinventory.http.version;

import android.app.Activity;
import android.view.View;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.network.NetUtils;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.UpdateAppVersion;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import okhttp3.Request;

/**
 * 检测更新
 */

public class CheckAndUpdateAppVersionUtils {

    /**
     * Holds the latest version response; it is set in onResponse before UpdateManager receives it.
     */
    private UpdateAppVersion updateAppVersion; //更新app模型

    /**
     * 获取最新版本信息
     */
    public void getNewVersion(final Activity mContext) {

        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The path is appended after the scheme and host chosen above.
        url = url + "/v1/private/App/Version";
        L.e(url);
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

                // Request errors are only logged; no dialog is shown and no retry is made.
                @Override
                public void onError(Request request, Exception e) {
                    L.e("onError" + e.toString());

                }

                @Override
                public void onResponse(boolean isSuccess, NewOrganBaseResponse<UpdateAppVersion> response) {
                    try {

                        // This log reads the version before isSuccess is checked; any exception
                        // thrown in this block is caught and printed, which ends the check without
                        // showing anything.
                        L.e(response.getVersion().getVersion() + "==========================" + (AppUtils.getVersionNum(mContext)));
                        if (isSuccess) {

                            int version = response.getVersion().getVersion();
                            boolean isForceupdate = response.getVersion().isForceUpdate();

                            updateAppVersion = response.getVersion();

                            // Example: with server version 12 and installed version 11, a forced
                            // update always starts, while a non-forced one starts unless the
                            // ignored code is 12; an equal or lower server version does nothing.
                            if (version > AppUtils.getVersionNum(mContext)) {
                                if (isForceupdate) {
                                    UpdateManager updateManager = new UpdateManager(mContext);
                                    updateManager.checkUpdate(updateAppVersion);
                                } else {
                                    if (version != SharedPreferencesUtil.getIgnoreVersionCode(mContext)) {
                                        UpdateManager updateManager = new UpdateManager(mContext);
                                        updateManager.checkUpdate(updateAppVersion);
                                    }
                                }
                            }


                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
        } else {
            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.network_no_contect_retry), false);

            // Cancel only closes the dialog, ending the check.
            dialogPublic.setCancleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPublic.dismiss();
                }
            });

            dialogPublic.setNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPublic.dismiss();
                    // Retrying calls the whole check again, so if there is still no network a new
                    // dialog appears.
                    getNewVersion(mContext);

                }
            });

            dialogPublic.show();
        }

    }

}

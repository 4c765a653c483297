/*
 * Downloads a URL into the app's storage directory under saveName, shows a progress dialog while
 * it runs, and reports the saved path or an error to an optional callback. Showing and dismissing
 * the dialog are posted to the given Handler, while the callback is called directly on the
 * download callback's thread. Because of that, the callback may run before the dismiss has
 * happened.
 */
package com.syneren.physicalinventory.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;

import java.io.File;

import okhttp3.Request;

public class DownloadUtils {

    /**
     * Exactly one method is called per download; onSuccess carries the local path of the saved
     * file.
     */
    public interface OnDownLoadCallBack {
        void onSuccess(String url);

        void onError();
    }

    public static void download(final Context context, final MyProgressDialog progress, final Handler mHandler, String url, String saveName, final OnDownLoadCallBack onDownLoadCallBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progress.show();
            }
        });
        OkHttp3ClientManager.getDownloadDelegate().downloadAsyn(context, url, FileHelper.instance(context).getSDPATH(), saveName, new OkHttp3ClientManager.ResultCallback<String>() {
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
                e.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                });
                if (onDownLoadCallBack != null) {
                    onDownLoadCallBack.onError();
                }
            }

            @Override
            public void onResponse(boolean succeed, String path) {
                L.e("DownloadUtils===" + path.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                });
                // Success needs all three conditions: succeed is true, the path is non-empty and
                // the file exists. For example, succeed true with a path whose file is missing
                // still reports onError.
                if (succeed) {
                    if (!TextUtils.isEmpty(path)) {
                        if (new File(path).exists()) {
                            if (onDownLoadCallBack != null) {
                                onDownLoadCallBack.onSuccess(path);
                            }
                        } else {
                            if (onDownLoadCallBack != null) {
                                onDownLoadCallBack.onError();
                            }
                        }
                    } else {
                        if (onDownLoadCallBack != null) {
                            onDownLoadCallBack.onError();
                        }
                    }
                } else {
                    if (onDownLoadCallBack != null) {
                        onDownLoadCallBack.onError();
                    }
                }
            }
        });
    }
}

/*
 * Base result callback that keeps the behaviour of OkHttp3ClientManager.ResultCallback and adds a
 * log line before and after each request.
 */
package com.fenrofen.baseutils.http;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;

import okhttp3.Request;

public abstract class OkHttp3MyResultCallback<T> extends OkHttp3ClientManager.ResultCallback<T> {

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
        L.e("onBefore loading...");
    }

    @Override
    public void onAfter() {
        super.onAfter();
        L.e("onAfter ...");
    }
}

/*
 * Network interceptor that passes each request on unchanged and returns the response as received.
 */
package com.fenrofen.baseutils.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器
 */
public class OkHttp3NetWorkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

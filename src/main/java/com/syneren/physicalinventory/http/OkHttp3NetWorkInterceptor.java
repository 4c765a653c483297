/*
 * Forwards the incoming request unchanged to the next link in the chain and returns whatever
 * response it gets.
 */
package com.syneren.physicalinventory.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3NetWorkInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        return chain.proceed(request);
    }
}

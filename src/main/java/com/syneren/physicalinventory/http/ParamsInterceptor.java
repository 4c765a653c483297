/*
 * For GET requests, rebuilds the URL so that every query value is re-encoded with Android's
 * Uri.encode before the request continues; any other method goes on as an unchanged copy of the
 * request.
 */
package com.syneren.physicalinventory.http;

import android.net.Uri;

import com.fenrofen.baseutils.L;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {

    private static final String HEADER_KEY_USER_AGENT = "User-Agent";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        String method = request.method();

        if (METHOD_GET.equals(method)) {
            // A snapshot of the original URL is taken so names and values can still be read while
            // the builder is being changed.
            HttpUrl oldHttpUrl = httpUrlBuilder.build();
            java.util.Set<String> queryParameterNames = oldHttpUrl.queryParameterNames();
            for (String name : queryParameterNames) {
                // All values for the name are removed, then each decoded value is added back in
                // its original order, e.g. a value "a b" is written as a%20b.
                httpUrlBuilder.removeAllEncodedQueryParameters(name);
                for (String value : oldHttpUrl.queryParameterValues(name)) {
                    String encodedValue = Uri.encode(value);

                    httpUrlBuilder.addEncodedQueryParameter(name, encodedValue);

                    L.e(name + " " + encodedValue);
                }
            }

            requestBuilder.url(httpUrlBuilder.build());
        }

        return chain.proceed(requestBuilder.build());

    }
}

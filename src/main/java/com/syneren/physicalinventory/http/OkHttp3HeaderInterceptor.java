/*
 * Logs each request and response with its timing, and on an HTTP 401 gets a fresh bearer token
 * through a blocking login call. It stores that token and replays the original request once with
 * the new Authorization header. If no token can be fetched, because there is no network or the
 * login call throws an IOException, the 401 response is passed back unchanged. The token is saved
 * to SharedPreferences before the retry request reads it back, so the save has to come first.
 */
package com.syneren.physicalinventory.http;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.network.NetUtils;
import com.google.gson.Gson;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.RequestToken;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3HeaderInterceptor implements Interceptor {

    Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        L.e(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));
        Response response = chain.proceed(request);
        // The nanosecond difference is divided by 1e6 to give milliseconds, e.g. 25,300,000 ns is
        // logged as 25.3ms.
        long t2 = System.nanoTime();
        L.e(String.format(response.code() + "  Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        if (isTokenExpired(response)) {
            String newToken = getToken();
            // getToken returns an empty string when offline or when the login post fails, and in
            // that case the open 401 response is returned.
            if (newToken.isEmpty()) {
                return response;
            }
            // The first response is not returned, so it is closed here to release its body and
            // connection before the request is sent again.
            response.close();
            // 通过获取token的接口，同步请求接口
            SharedPreferencesUtil.saveToken(MyApplication.getInstance(), newToken);
            //创建新的request
            Request newRequest = chain.request().newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", SharedPreferencesUtil.getToken(MyApplication.getInstance()))
                    .build();

            L.e(String.format("Sending newRequest %s on %s%n%s",
                    newRequest.url(), chain.connection(), newRequest.headers()));
            // The retry goes on through the rest of the chain a single time; if it also returns
            // 401, that response is passed back without another retry.
            return chain.proceed(newRequest);
        } else {
            return response;
        }
    }

    private boolean isTokenExpired(Response response) {

        if (response.code() == 401) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts the stored quick-experience credentials to the login endpoint on the stored token
     * host, then prefixes the returned access token with "Bearer ".
     */
    public String getToken() {
        if (NetUtils.isNetworkAvailable(MyApplication.getInstance())) {
            String url = "https://" + SharedPreferencesUtil.getTokenUrl(MyApplication.getInstance()) + "/api/credential/login";
            L.e(url);
            Map<String, String> map = new HashMap<>();
            map.put("UserName", SharedPreferencesUtil.getQuickExperienceUserName(MyApplication.getInstance()));
            map.put("Password", SharedPreferencesUtil.getQuickExperiencePassword(MyApplication.getInstance()));
            map.put("loginId", "YOUR_LOGIN_ID");
            map.put("product", "ASSET");
            try {
                Response response = OkHttp3ClientManager.getInstance().getPostDelegate().post(MyApplication.getInstance(), url, map);

                // string() reads the whole body and closes it.
                RequestToken requestToken = gson.fromJson(response.body().string(), RequestToken.class);
                return "Bearer " + requestToken.getAccessToken();
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }


}

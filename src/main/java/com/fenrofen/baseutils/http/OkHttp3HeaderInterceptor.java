/*
 * Application interceptor for OkHttp that logs each request and response and retries once with a
 * new Authorization header when the server answers 401 or 403. Authorization is removed only from
 * the logged copy of the headers. Token refresh runs only when the object is built with both a
 * context and a sample object, whose runtime class is used to parse the token JSON; the parsed
 * object's toString becomes the new header value.
 */
package com.fenrofen.baseutils.http;

import android.content.Context;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.fenrofen.baseutils.network.NetUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用程序拦截器，如果token过期，token更新
 */
public class OkHttp3HeaderInterceptor<T> implements Interceptor {
    private Context mContext;
    private T t;
    Gson gson=new Gson();
    public OkHttp3HeaderInterceptor() {
    }

    public OkHttp3HeaderInterceptor(Context context,T t){
        this.mContext = context;
        this.t = t;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // Authorization头不写入日志
        L.e(String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers().newBuilder().removeAll("Authorization").build()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds, so 25300000 ns prints as 25.3ms.
        L.e(String.format(response.code()+"  Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        if (mContext!=null&&t!=null&&isTokenExpired(response)) {//如果401或者403公用获取新的token
            Object newToken = getToken(mContext,t.getClass());
            if (newToken == null) {
                return response;
            }
            Request newRequest = chain
                    .request()
                    .newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", newToken.toString())
                    .build();
            L.e(String.format("Sending newRequest %s on %s%n%s",
                    newRequest.url(), chain.connection(), newRequest.headers().newBuilder().removeAll("Authorization").build()));
            // The first body is closed before proceeding again so its connection can be released;
            // the retried response is returned with no second expiry check, so there is at most
            // one retry.
            response.body().close();
            return chain.proceed(newRequest);
        }else{
            return response;
        }
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        return response.code() == 401 || response.code()==403;
    }

    /**
     * 获取token的同步请求
     *
     */
    public <T> T getToken(Context context, Class<T> clazz) {
        // Returns null when the network is unavailable or the POST throws IOException; a Gson
        // parse error is unchecked and is not caught here. This T is the method's own type
        // parameter, separate from the class's T.
        if(NetUtils.isNetworkAvailable(context)){
            try {
                String result = "";
                //同步调用,返回Response,会抛出IO异常
                Response response = OkHttp3ClientManager.getInstance().getPostDelegate().post(context,"",new HashMap<String, String>());
                result = response.body().string();
                T t= gson.fromJson(result,clazz);
                L.e("newToken received");
                return t;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

package com.fenrofen.baseutils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

/**
 * Image downloader for Universal-Image-Loader that sends the credentials written into an image
 * URL ("https://user:password@host/path") as HTTP Basic authorization instead of leaving them
 * in the address. Other URLs load as with the base downloader.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        Uri uri = Uri.parse(url);
        String userInfo = uri.getEncodedUserInfo();
        if (TextUtils.isEmpty(userInfo)) {
            return super.createConnection(url, extra);
        }
        String host = uri.getEncodedAuthority();
        String plainUrl = url.replaceFirst(java.util.regex.Pattern.quote(host),
                host.substring(host.indexOf('@') + 1));
        HttpURLConnection connection = super.createConnection(plainUrl, extra);
        String credentials = Uri.decode(userInfo);
        connection.setRequestProperty("Authorization", "Basic "
                + Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
        return connection;
    }
}

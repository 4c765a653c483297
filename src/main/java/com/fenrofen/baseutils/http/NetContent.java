/*
 * Holds shared HTTP constants: base URL prefixes that carry only the scheme, the JSON content type
 * and two timeout values.
 */
package com.fenrofen.baseutils.http;

public class NetContent {
    public static final String REQUEST_HEAD = "http://";
    public static final String ContentType = "application/json";
    public static final String REQUEST_HEAD_TOKEN = "http://";
    public static final String REQUEST_DEMO_HEAD = "http://";
    public static final String REQUEST_DEMO_HEAD_TOKEN = "http://";
    public static final int OKHTTP_TIMEOUT = 300;
    public static final int TIMEOUT = 100*1000;
}

// Stand-in for the Alibaba OSS SDK's result base, com.alibaba.sdk.android.oss.model.OSSResult.
package com.alibaba.sdk.android.oss.model;

public class OSSResult {

    private final int statusCode;
    private final String requestId;

    public OSSResult(int statusCode, String requestId) {
        this.statusCode = statusCode;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The x-oss-request-id the server answered with (null if it sent none). */
    public String getRequestId() {
        return requestId;
    }
}

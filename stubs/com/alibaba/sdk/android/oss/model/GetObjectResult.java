// Stand-in for the Alibaba OSS SDK's download result, com.alibaba.sdk.android.oss.model.GetObjectResult.
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult extends OSSResult {

    private final InputStream objectContent;
    private final long contentLength;

    public GetObjectResult(int statusCode, String requestId, InputStream objectContent, long contentLength) {
        super(statusCode, requestId);
        this.objectContent = objectContent;
        this.contentLength = contentLength;
    }

    /** The object's bytes; the caller reads and closes it. */
    public InputStream getObjectContent() {
        return objectContent;
    }

    public long getContentLength() {
        return contentLength;
    }
}

// Stand-in for the Alibaba OSS SDK's download request, com.alibaba.sdk.android.oss.model.GetObjectRequest.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class GetObjectRequest extends OSSRequest {

    private final String bucketName;
    private final String objectKey;
    private OSSProgressCallback<GetObjectRequest> progressListener;

    public GetObjectRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setProgressListener(OSSProgressCallback<GetObjectRequest> progressListener) {
        this.progressListener = progressListener;
    }

    public OSSProgressCallback<GetObjectRequest> getProgressListener() {
        return progressListener;
    }
}

// Stand-in for the Alibaba OSS SDK's upload request, com.alibaba.sdk.android.oss.model.PutObjectRequest:
// the object's bytes given directly or as a local file path.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class PutObjectRequest extends OSSRequest {

    private final String bucketName;
    private final String objectKey;
    private final byte[] uploadData;
    private final String uploadFilePath;
    private OSSProgressCallback<PutObjectRequest> progressCallback;

    public PutObjectRequest(String bucketName, String objectKey, byte[] uploadData) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadData = uploadData;
        this.uploadFilePath = null;
    }

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadData = null;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public byte[] getUploadData() {
        return uploadData;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setProgressCallback(OSSProgressCallback<PutObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public OSSProgressCallback<PutObjectRequest> getProgressCallback() {
        return progressCallback;
    }
}

// Stand-in for the Alibaba OSS SDK's fixed STS credentials, com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }
}

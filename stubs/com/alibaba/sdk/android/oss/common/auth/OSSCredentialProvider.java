// Stand-in for the Alibaba OSS SDK's credential source, com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    String getAccessKeyId();

    String getAccessKeySecret();

    /** STS token, or null for long-term keys. */
    String getSecurityToken();
}

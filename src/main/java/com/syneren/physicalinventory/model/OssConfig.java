/*
 * Stores one set of OSS credentials (id, access key id, secret, security token and expiry text).
 * It is created empty for setters, or in one step by the five-argument constructor. The expiry
 * stays a string, so any check on it must parse it first.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * The last OSS credentials received (one row), read back when the OSS client is set up.
 */
public class OssConfig implements Serializable {

    /**
     * Boxed, so it may be null, and the credential fields are plain strings that may also be null.
     */
    private Long id;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as text exactly as received, not as a date or a number.
     */
    private String expires;

    public OssConfig() {
    }

    public OssConfig(Long id, String accessKeyId, String accessKeySecret, String securityToken, String expires) {
        this.id = id;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expires = expires;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}

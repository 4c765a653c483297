package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v1/private/mediaresource/assumerole: temporary OSS credentials and the object keys to upload to.
 */
public class OSSResponse implements Serializable {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expires;
    private List<ObjectKey> objectKeys;
    private ResponseStatus responseStatus;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpires() {
        return expires;
    }

    public List<ObjectKey> getObjectKeys() {
        return objectKeys;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }


    /** Where one file goes: the OSS object key and the media resource number it belongs to. */
    public static class ObjectKey implements Serializable {
        private String objectKey;
        private String serialNo;

        public String getObjectKey() {
            return objectKey;
        }

        public String getSerialNo() {
            return serialNo;
        }
    }
}

// Stand-in for the Alibaba OSS SDK's request base, com.alibaba.sdk.android.oss.model.OSSRequest.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {

    public enum CRC64Config {
        NULL, YES, NO
    }

    private CRC64Config crc64 = CRC64Config.NULL;

    public void setCRC64(CRC64Config crc64) {
        this.crc64 = crc64;
    }

}

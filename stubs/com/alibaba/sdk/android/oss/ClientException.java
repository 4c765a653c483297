// Stand-in for the Alibaba OSS SDK's client-side failure (network, local file), com.alibaba.sdk.android.oss.ClientException.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}

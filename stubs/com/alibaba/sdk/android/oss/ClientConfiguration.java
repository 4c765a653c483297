// Stand-in for the Alibaba OSS SDK's client settings, com.alibaba.sdk.android.oss.ClientConfiguration.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {

    private int connectionTimeout = 60 * 1000;
    private int socketTimeout = 60 * 1000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;

    /** ms */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** ms */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    /**
     * Getters are package-private in this stub, unlike the SDK, where they are public.
     */
    int getConnectionTimeout() {
        return connectionTimeout;
    }

    int getSocketTimeout() {
        return socketTimeout;
    }

    int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }

    int getMaxErrorRetry() {
        return maxErrorRetry;
    }
}

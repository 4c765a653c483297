// Stand-in for the Alibaba OSS SDK's server-side failure (an error answer), com.alibaba.sdk.android.oss.ServiceException.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    /**
     * This stub has no getStatusCode(), which the SDK provides; the status shows only in
     * toString().
     */
    private final int statusCode;
    private final String errorCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public ServiceException(int statusCode, String message, String errorCode, String requestId, String hostId, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [Code]: " + errorCode + ", [Message]: " + getMessage()
                + ", [Requestid]: " + requestId + ", [HostId]: " + hostId + ", [RawMessage]: " + rawMessage;
    }
}

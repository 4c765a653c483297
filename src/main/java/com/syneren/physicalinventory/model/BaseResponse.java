/*
 * Generic response wrapper: a success flag, a message, a total count, a summed amount as text, a
 * typed data payload of type T, a pending signature id and a signature marker string. Fields are
 * set and read as given, with one exception: getIsSignature replaces any value that
 * StringUtils.isEmpty reports as empty with the empty literal.
 */
package com.syneren.physicalinventory.model;

import com.fenrofen.baseutils.StringUtils;

public class BaseResponse<T> {

    private boolean Success;
    private String Message;
    private int TotalCount;
    /**
     * 用来获取API中的金额总和
     */
    private String SumMoney;
    /**
     * Payload of the caller-chosen type T; it is not checked against Success, so callers decide
     * whether to read it.
     */
    private T Data;
    private int PendingSignatureId;
    /** 领用的前后弹窗标记 **/
    private String IsSignature;

    public BaseResponse() {

    }

    public boolean isSuccess() {
        return Success;
    }


    public void setSuccess(boolean success) {
        Success = success;
    }


    public T getData() {
        return Data;
    }


    public void setData(T data) {
        Data = data;
    }


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }


    public int getPendingSignatureId() {
        return PendingSignatureId;
    }

    public void setPendingSignatureId(int pendingSignatureId) {
        PendingSignatureId = pendingSignatureId;
    }

    /**
     * Normalises the marker so callers can test its content without a separate emptiness check;
     * toString still shows the raw stored field.
     */
    public String getIsSignature() {
        return StringUtils.isEmpty(IsSignature) ? "" : IsSignature;
    }

    public void setIsSignature(String isSignature) {
        IsSignature = isSignature;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(String sumMoney) {
        SumMoney = sumMoney;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "Success=" + Success +
                ", Message='" + Message + '\'' +
                ", TotalCount=" + TotalCount +
                ", SumMoney=" + SumMoney +
                ", Data=" + Data +
                ", PendingSignatureId=" + PendingSignatureId +
                ", IsSignature='" + IsSignature + '\'' +
                '}';
    }
}

/*
 * Describes one issued material line, as a serializable bean: code, quantity issued, batch id,
 * total money and remark, each stored as set with no checks.
 */
package com.syneren.physicalinventory.model.approve;

import java.io.Serializable;

public class ApplyHcProductSendModel implements Serializable {
    private static final long serialVersionUID = -5308285602505219946L;
    private String Code;  //物料编号
    /**
     * Primitive doubles, so IssueQuantity and SumMoney default to 0.0 and cannot be null. SumMoney
     * is stored on its own; nothing here computes it from the quantity.
     */
    private double IssueQuantity;    //发放数量
    private String BatchId;    //批次号
    private double SumMoney;    //总金额
    private String Remark; //备注说明


    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public double getIssueQuantity() {
        return IssueQuantity;
    }

    public void setIssueQuantity(double issueQuantity) {
        IssueQuantity = issueQuantity;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public double getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(double sumMoney) {
        SumMoney = sumMoney;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Numbers print with Double formatting, for example IssueQuantity=2.0 for a quantity of 2.
     */
    @Override
    public String toString() {
        return "ApplyHcProductSendModel{" +
                "Code='" + Code + '\'' +
                ", IssueQuantity=" + IssueQuantity +
                ", BatchId='" + BatchId + '\'' +
                ", SumMoney=" + SumMoney +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}

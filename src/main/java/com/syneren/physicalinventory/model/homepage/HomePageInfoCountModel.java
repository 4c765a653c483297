/*
 * Holds the home page's asset statistics as plain mutable fields. There is an overall total,
 * several counts that each come with a current-period value, a previous-period value and an int
 * arrow, two percentage doubles, and a few single counts. No field is computed from another: each
 * setter stores exactly what it receives, so the code that fills the object must keep a count, its
 * two periods, its arrow and its percentage in agreement. Unset ints read as 0 and unset doubles
 * as 0.0, so a field that was never set looks the same as a real zero.
 */
package com.syneren.physicalinventory.model.homepage;

import com.syneren.physicalinventory.model.NewOrganBaseResponse;

/**
 * 首页资产消息数量model
 */
public class HomePageInfoCountModel extends NewOrganBaseResponse {

    /**
     * 资产总数
     */
    private int assetTotal;

    /**
     * 待签收数量
     */
    private int pendingSignCount;

    /**
     * 待签收数量(本月)
     */
    private int pendingSignCountCurrent;

    /**
     * 待签收数量(上月)
     */
    private int pendingSignCountOld;

    /**
     * 待签收箭头
     */
    private int pendingSignArrow;

    /**
     * 过保资产数量
     */
    private int expiredAssetCount;

    /**
     * 过保资产数量(本年)
     */
    private int expiredAssetCountCurrent;

    /**
     * 过保资产数量(上年)
     */
    private int expiredAssetCountOld;

    /**
     * 过保资产箭头
     */
    private int expiredAssetArrow;

    /**
     * 过保资产占比
     */
    private double expiredAssetPercent;

    /**
     * 维保资产数量
     */
    private int maintenanceExpiredCount;

    /**
     * 维保资产数量(本年)
     */
    private int maintenanceExpiredCountCurrent;

    /**
     * 维保资产数量(上年)
     */
    private int maintenanceExpiredCountOld;

    /**
     * 维保资产箭头
     */
    private int maintenanceExpiredArrow;

    /**
     * 维保资产占比
     */
    private double maintenanceExpiredPercent;

    /**
     * 报修记录数量
     */
    private int reportRepairCount;

    /**
     * 报修记录数量(本月)
     */
    private int reportRepairCountCurrent;

    /**
     * 报修记录数量(上月)
     */
    private int reportRepairCountOld;

    /**
     * 报修记录箭头
     */
    private int reportRepairArrow;

    /**
     * 资产待过户数
     */
    private int pendingTransferCount;

    /**
     * 资产待过户数
     */
    private int pendingTransferCurrent;

    /**
     * 资产待过户数
     */
    private int pendingTransferOld;

    /**
     * 资产待过户箭头
     */
    private int pendingTransferArrow;

    /**
     * Has no initializer, so it reads 0 until setSafeAlertCount is called, and it has no
     * current/previous split or arrow beside it.
     */
    private int safeAlertCount;

    /**
     * 待审批数量
     */
    private int pendingApproveCount;

    /**
     * 待盘点数量
     */
    private int pendingCheckCount;

    /**
     * 耗材数量
     */
    private int consumablesTotalCount;

    /**
     * Reads 0 until set; no check ties it to the other counts, so it can be smaller than any of
     * them.
     */
    public int getAssetTotal() {
        return assetTotal;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setAssetTotal(int assetTotal) {
        this.assetTotal = assetTotal;
    }

    /**
     * Holds the current-month figure only; it is never added into pendingSignCount here, so the
     * two disagree if a caller sets one and not the other.
     */
    public int getPendingSignCountCurrent() {
        return pendingSignCountCurrent;
    }

    public void setPendingSignCountCurrent(int pendingSignCountCurrent) {
        this.pendingSignCountCurrent = pendingSignCountCurrent;
    }

    public int getPendingSignCountOld() {
        return pendingSignCountOld;
    }

    public void setPendingSignCountOld(int pendingSignCountOld) {
        this.pendingSignCountOld = pendingSignCountOld;
    }

    /**
     * Returns the stored int unchanged; the class never compares pendingSignCountCurrent with
     * pendingSignCountOld to derive it, so a caller that changes either count must also reset the
     * arrow to keep them matching.
     */
    public int getPendingSignArrow() {
        return pendingSignArrow;
    }

    public void setPendingSignArrow(int pendingSignArrow) {
        this.pendingSignArrow = pendingSignArrow;
    }

    /**
     * The accessors for the overall pending-sign count come after the monthly and arrow accessors,
     * unlike the field order.
     */
    public int getPendingSignCount() {
        return pendingSignCount;
    }

    public void setPendingSignCount(int pendingSignCount) {
        this.pendingSignCount = pendingSignCount;
    }

    /**
     * Independent of expiredAssetCountCurrent and expiredAssetCountOld; no sum or check links the
     * three.
     */
    public int getExpiredAssetCount() {
        return expiredAssetCount;
    }

    public void setExpiredAssetCount(int expiredAssetCount) {
        this.expiredAssetCount = expiredAssetCount;
    }

    public int getMaintenanceExpiredCount() {
        return maintenanceExpiredCount;
    }

    public void setMaintenanceExpiredCount(int maintenanceExpiredCount) {
        this.maintenanceExpiredCount = maintenanceExpiredCount;
    }

    public int getReportRepairCount() {
        return reportRepairCount;
    }

    public void setReportRepairCount(int reportRepairCount) {
        this.reportRepairCount = reportRepairCount;
    }

    public int getPendingTransferCount() {
        return pendingTransferCount;
    }

    public void setPendingTransferCount(int pendingTransferCount) {
        this.pendingTransferCount = pendingTransferCount;
    }

    public int getSafeAlertCount() {
        return safeAlertCount;
    }

    public void setSafeAlertCount(int safeAlertCount) {
        this.safeAlertCount = safeAlertCount;
    }

    public int getExpiredAssetCountCurrent() {
        return expiredAssetCountCurrent;
    }

    public void setExpiredAssetCountCurrent(int expiredAssetCountCurrent) {
        this.expiredAssetCountCurrent = expiredAssetCountCurrent;
    }

    public int getExpiredAssetCountOld() {
        return expiredAssetCountOld;
    }

    public void setExpiredAssetCountOld(int expiredAssetCountOld) {
        this.expiredAssetCountOld = expiredAssetCountOld;
    }

    /**
     * Set separately from the yearly counts it sits beside, so it can go stale when only those
     * counts change.
     */
    public int getExpiredAssetArrow() {
        return expiredAssetArrow;
    }

    public void setExpiredAssetArrow(int expiredAssetArrow) {
        this.expiredAssetArrow = expiredAssetArrow;
    }

    /**
     * Returned as the raw double the setter stored; expiredAssetCount is never divided by
     * assetTotal here, so the scale (fraction or percentage) is whatever the filler used.
     */
    public double getExpiredAssetPercent() {
        return expiredAssetPercent;
    }

    /**
     * No bound is checked: a value above 100, a negative value or NaN is kept as given.
     */
    public void setExpiredAssetPercent(double expiredAssetPercent) {
        this.expiredAssetPercent = expiredAssetPercent;
    }

    public int getMaintenanceExpiredCountCurrent() {
        return maintenanceExpiredCountCurrent;
    }

    public void setMaintenanceExpiredCountCurrent(int maintenanceExpiredCountCurrent) {
        this.maintenanceExpiredCountCurrent = maintenanceExpiredCountCurrent;
    }

    public int getMaintenanceExpiredCountOld() {
        return maintenanceExpiredCountOld;
    }

    public void setMaintenanceExpiredCountOld(int maintenanceExpiredCountOld) {
        this.maintenanceExpiredCountOld = maintenanceExpiredCountOld;
    }

    public int getMaintenanceExpiredArrow() {
        return maintenanceExpiredArrow;
    }

    public void setMaintenanceExpiredArrow(int maintenanceExpiredArrow) {
        this.maintenanceExpiredArrow = maintenanceExpiredArrow;
    }

    /**
     * Same rule as expiredAssetPercent: stored, never derived from maintenanceExpiredCount and
     * assetTotal.
     */
    public double getMaintenanceExpiredPercent() {
        return maintenanceExpiredPercent;
    }

    public void setMaintenanceExpiredPercent(double maintenanceExpiredPercent) {
        this.maintenanceExpiredPercent = maintenanceExpiredPercent;
    }

    public int getReportRepairCountCurrent() {
        return reportRepairCountCurrent;
    }

    public void setReportRepairCountCurrent(int reportRepairCountCurrent) {
        this.reportRepairCountCurrent = reportRepairCountCurrent;
    }

    public int getReportRepairCountOld() {
        return reportRepairCountOld;
    }

    public void setReportRepairCountOld(int reportRepairCountOld) {
        this.reportRepairCountOld = reportRepairCountOld;
    }

    /**
     * Like the other arrows, a plain int that nothing here derives from reportRepairCountCurrent
     * and reportRepairCountOld.
     */
    public int getReportRepairArrow() {
        return reportRepairArrow;
    }

    public void setReportRepairArrow(int reportRepairArrow) {
        this.reportRepairArrow = reportRepairArrow;
    }

    /**
     * Set and read on its own; pendingTransferCount is not the sum of this value and
     * pendingTransferOld unless the caller makes it so.
     */
    public int getPendingTransferCurrent() {
        return pendingTransferCurrent;
    }

    public void setPendingTransferCurrent(int pendingTransferCurrent) {
        this.pendingTransferCurrent = pendingTransferCurrent;
    }

    public int getPendingTransferOld() {
        return pendingTransferOld;
    }

    public void setPendingTransferOld(int pendingTransferOld) {
        this.pendingTransferOld = pendingTransferOld;
    }

    public int getPendingTransferArrow() {
        return pendingTransferArrow;
    }

    public void setPendingTransferArrow(int pendingTransferArrow) {
        this.pendingTransferArrow = pendingTransferArrow;
    }

    /**
     * Like pendingCheckCount and consumablesTotalCount, a single count with no period split or
     * arrow.
     */
    public int getPendingApproveCount() {
        return pendingApproveCount;
    }

    public void setPendingApproveCount(int pendingApproveCount) {
        this.pendingApproveCount = pendingApproveCount;
    }

    public int getPendingCheckCount() {
        return pendingCheckCount;
    }

    public void setPendingCheckCount(int pendingCheckCount) {
        this.pendingCheckCount = pendingCheckCount;
    }

    public int getConsumablesTotalCount() {
        return consumablesTotalCount;
    }

    public void setConsumablesTotalCount(int consumablesTotalCount) {
        this.consumablesTotalCount = consumablesTotalCount;
    }

    /**
     * Lists only this class's fields, in declaration order, and does not call super.toString(), so
     * nothing held by NewOrganBaseResponse appears in the text.
     */
    @Override
    public String toString() {
        // The doubles go through string concatenation, so an unset percentage prints as 0.0.
        return "HomePageInfoCountModel{" +
                "assetTotal=" + assetTotal +
                ", pendingSignCount=" + pendingSignCount +
                ", pendingSignCountCurrent=" + pendingSignCountCurrent +
                ", pendingSignCountOld=" + pendingSignCountOld +
                ", pendingSignArrow=" + pendingSignArrow +
                ", expiredAssetCount=" + expiredAssetCount +
                ", expiredAssetCountCurrent=" + expiredAssetCountCurrent +
                ", expiredAssetCountOld=" + expiredAssetCountOld +
                ", expiredAssetArrow=" + expiredAssetArrow +
                ", expiredAssetPercent=" + expiredAssetPercent +
                ", maintenanceExpiredCount=" + maintenanceExpiredCount +
                ", maintenanceExpiredCountCurrent=" + maintenanceExpiredCountCurrent +
                ", maintenanceExpiredCountOld=" + maintenanceExpiredCountOld +
                ", maintenanceExpiredArrow=" + maintenanceExpiredArrow +
                ", maintenanceExpiredPercent=" + maintenanceExpiredPercent +
                ", reportRepairCount=" + reportRepairCount +
                ", reportRepairCountCurrent=" + reportRepairCountCurrent +
                ", reportRepairCountOld=" + reportRepairCountOld +
                ", reportRepairArrow=" + reportRepairArrow +
                ", pendingTransferCount=" + pendingTransferCount +
                ", pendingTransferCurrent=" + pendingTransferCurrent +
                ", pendingTransferOld=" + pendingTransferOld +
                ", pendingTransferArrow=" + pendingTransferArrow +
                ", safeAlertCount=" + safeAlertCount +
                ", pendingApproveCount=" + pendingApproveCount +
                ", pendingCheckCount=" + pendingCheckCount +
                ", consumablesTotalCount=" + consumablesTotalCount +
                '}';
    }
}

/*
 * Plain data holder for an asset's finance record. Amounts and rates are doubles, accounting
 * periods are free-form strings, timestamps are raw longs, and type and status are ints whose
 * known codes sit in the two nested constant classes. Every setter stores its argument unchanged,
 * so no range, sign or code check happens here. Nothing recomputes a dependent value, such as a
 * net amount, when another field changes.
 */
package com.syneren.physicalinventory.model;

public class FinancialInformation {
    /**
     * Known codes for financialType. The value 0, the default of an unset int field, matches none
     * of them, so a record whose type was never filled compares unequal to every constant.
     */
    public static class FinanceType {
        public static final int FIXED_ASSETS = 1;
        public static final int LOW_LOSS_ASSETS = 2;
        public static final int UN_RECORDED_ASSETS = 3;
    }

    /**
     * Known codes for financialStatus; as with FinanceType, an unset field keeps 0, which is
     * neither code.
     */
    public static class FinanceStatus {
        public static final int IN_ACCOUNT = 1;
        public static final int DIS_POSALED = 2;
    }


    /**
     * String fields start as null, and their getters return null until set, so callers must
     * null-check before using them.
     */
    private String apportionDepartment;
    private String companyName;
    private String enteredBy;
    private String updateBy;
    private String barcode;
    private int financialType;
    /**
     * Money values are doubles, so decimal amounts are approximate: 0.1 + 0.2 gives
     * 0.30000000000000004. Sums should be rounded for display and compared with a tolerance rather
     * than with ==.
     */
    private double afterTexAmount;
    private double tex;
    /**
     * Periods are kept as strings with no format enforced, so ordering or comparing them depends
     * on the format the producer used.
     */
    private String enterPeriod;
    /**
     * serviceLife and usedMonth are ints with no cross-check: usedMonth can exceed serviceLife,
     * and both default to 0.
     */
    private int serviceLife;
    private double accumulatedDepreciation;
    private double netValue;
    private double residualsRate;
    /**
     * Times are raw long values; no unit or time zone is applied to them here.
     */
    private long enteredTime;
    private int usedMonth;
    private int financialStatus;
    private double periodDepreciation;
    private String lastDepreciationPeriod;
    private long createdTime;
    private long updatedTime;

    public String getApportionDepartment() {
        return apportionDepartment;
    }

    public void setApportionDepartment(String apportionDepartment) {
        this.apportionDepartment = apportionDepartment;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEnteredBy() {
        return enteredBy;
    }

    public void setEnteredBy(String enteredBy) {
        this.enteredBy = enteredBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getFinancialType() {
        return financialType;
    }

    public void setFinancialType(int financialType) {
        this.financialType = financialType;
    }

    public double getAfterTexAmount() {
        return afterTexAmount;
    }

    public void setAfterTexAmount(double afterTexAmount) {
        this.afterTexAmount = afterTexAmount;
    }

    public double getTex() {
        return tex;
    }

    public void setTex(double tex) {
        this.tex = tex;
    }

    public String getEnterPeriod() {
        return enterPeriod;
    }

    public void setEnterPeriod(String enterPeriod) {
        this.enterPeriod = enterPeriod;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public double getAccumulatedDepreciation() {
        return accumulatedDepreciation;
    }

    public void setAccumulatedDepreciation(double accumulatedDepreciation) {
        this.accumulatedDepreciation = accumulatedDepreciation;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getResidualsRate() {
        return residualsRate;
    }

    public void setResidualsRate(double residualsRate) {
        this.residualsRate = residualsRate;
    }

    public long getEnteredTime() {
        return enteredTime;
    }

    public void setEnteredTime(long enteredTime) {
        this.enteredTime = enteredTime;
    }

    public int getUsedMonth() {
        return usedMonth;
    }

    public void setUsedMonth(int usedMonth) {
        this.usedMonth = usedMonth;
    }

    public int getFinancialStatus() {
        return financialStatus;
    }

    public void setFinancialStatus(int financialStatus) {
        this.financialStatus = financialStatus;
    }

    public double getPeriodDepreciation() {
        return periodDepreciation;
    }

    public void setPeriodDepreciation(double periodDepreciation) {
        this.periodDepreciation = periodDepreciation;
    }

    public String getLastDepreciationPeriod() {
        return lastDepreciationPeriod;
    }

    public void setLastDepreciationPeriod(String lastDepreciationPeriod) {
        this.lastDepreciationPeriod = lastDepreciationPeriod;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and nulls print as 'null'. Doubles use Java's
        // default formatting, so an amount of 10000000.0 appears as 1.0E7.
        return "FinancialInformation{" +
                "apportionDepartment='" + apportionDepartment + '\'' +
                ", companyName='" + companyName + '\'' +
                ", enteredBy='" + enteredBy + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", barcode='" + barcode + '\'' +
                ", financialType=" + financialType +
                ", afterTexAmount=" + afterTexAmount +
                ", tex=" + tex +
                ", enterPeriod='" + enterPeriod + '\'' +
                ", serviceLife=" + serviceLife +
                ", accumulatedDepreciation=" + accumulatedDepreciation +
                ", netValue=" + netValue +
                ", residualsRate=" + residualsRate +
                ", enteredTime=" + enteredTime +
                ", usedMonth=" + usedMonth +
                ", financialStatus=" + financialStatus +
                ", periodDepreciation=" + periodDepreciation +
                ", lastDepreciationPeriod='" + lastDepreciationPeriod + '\'' +
                ", createdTime=" + createdTime +
                ", updatedTime=" + updatedTime +
                '}';
    }
}

/*
 * Serializable record of one asset's finance entry: ids for the entry and the asset, descriptive
 * text, the owning department and company, and a set of money, depreciation and booking fields.
 * Every money or count figure is held as a String, so the class does no arithmetic or formatting
 * and keeps values exactly as received; any caller that sums or compares them must parse them
 * first. Only the department and company ids are boxed and can be null, while the two int ids
 * default to 0.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AssetFinanace implements Serializable {

    private static final long serialVersionUID = 3012947460250615379L;

    /**
     * Id of this finance entry. It is separate from AssetId, which points at the asset the entry
     * belongs to; both read 0 until set.
     */
    private int AFID;

    private int AssetId;

    private String AssetCode;

    private String Name;

    private String Specs;

    private String AFType;

    /**
     * The money figures from here on are text, not numbers, so an empty or malformed value passes
     * through unchanged.
     */
    private String AccumulatedDepreciation;

    private String NetWorth;

    /**
     * Boxed Long, unlike the int ids, so a missing department can be told apart from id 0.
     */
    private Long AllocateDepartmentId;

    private String DepartName;

    private String Provider;

    private String ResidualValue;

    private String FPStatus;

    /**
     * Boxed like AllocateDepartmentId, so it is null rather than 0 when no company was set;
     * CompanyName is stored on its own and is not kept in step with it.
     */
    private Long CompanyId;

    private String CompanyName;
    /**
     * PeriodDepreciation, Money, TotalAmount and Taxes are also plain strings; nothing here checks
     * that TotalAmount relates to Money and Taxes.
     */
    private String PeriodDepreciation;
    private String Money;
    private String TotalAmount;
    private String Taxes;

    /**
     * 入账期间
     */
    private String AdmissionPeriod;
    /**
     * 剩余使用月数
     */
    private String LiveTime;
    /**
     * 入账人
     */
    private String AdmissionUser;
    /**
     * 入账时间
     */
    private String AdmissionTime;
    /**
     * 已用月数
     */
    private String UsedMonth;

    public int getAFID() {
        return AFID;
    }

    public void setAFID(int AFID) {
        this.AFID = AFID;
    }

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }

    public String getAssetCode() {
        return AssetCode;
    }

    public void setAssetCode(String assetCode) {
        AssetCode = assetCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSpecs() {
        return Specs;
    }

    public void setSpecs(String specs) {
        Specs = specs;
    }

    public String getAFType() {
        return AFType;
    }

    public void setAFType(String AFType) {
        this.AFType = AFType;
    }

    public String getAccumulatedDepreciation() {
        return AccumulatedDepreciation;
    }

    public void setAccumulatedDepreciation(String accumulatedDepreciation) {
        AccumulatedDepreciation = accumulatedDepreciation;
    }

    public String getNetWorth() {
        return NetWorth;
    }

    public void setNetWorth(String netWorth) {
        NetWorth = netWorth;
    }

    public Long getAllocateDepartmentId() {
        return AllocateDepartmentId;
    }

    public void setAllocateDepartmentId(Long allocateDepartmentId) {
        AllocateDepartmentId = allocateDepartmentId;
    }

    public String getDepartName() {
        return DepartName;
    }

    public void setDepartName(String departName) {
        DepartName = departName;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public String getResidualValue() {
        return ResidualValue;
    }

    public void setResidualValue(String residualValue) {
        ResidualValue = residualValue;
    }

    /**
     * FPStatus is a free string; this class defines no set of allowed values for it.
     */
    public String getFPStatus() {
        return FPStatus;
    }

    public void setFPStatus(String FPStatus) {
        this.FPStatus = FPStatus;
    }

    public Long getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(Long companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPeriodDepreciation() {
        return PeriodDepreciation;
    }

    public void setPeriodDepreciation(String periodDepreciation) {
        PeriodDepreciation = periodDepreciation;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTaxes() {
        return Taxes;
    }

    public void setTaxes(String taxes) {
        Taxes = taxes;
    }

    /**
     * 入账期间
     */
    public String getAdmissionPeriod() {
        return AdmissionPeriod;
    }

    public void setAdmissionPeriod(String admissionPeriod) {
        AdmissionPeriod = admissionPeriod;
    }

    /**
     * Returns the remaining months as text; neither this value nor UsedMonth is parsed or
     * validated here, so either may hold any string.
     */
    public String getLiveTime() {
        return LiveTime;
    }


    public void setLiveTime(String liveTime) {
        LiveTime = liveTime;
    }


    public String getAdmissionUser() {
        return AdmissionUser;
    }


    public void setAdmissionUser(String admissionUser) {
        AdmissionUser = admissionUser;
    }

    /**
     * The booking time is kept as a String in whatever format was supplied; no date parsing
     * happens here.
     */
    public String getAdmissionTime() {
        return AdmissionTime;
    }


    public void setAdmissionTime(String admissionTime) {
        AdmissionTime = admissionTime;
    }

    public String getUsedMonth() {
        return UsedMonth;
    }

    public void setUsedMonth(String usedMonth) {
        UsedMonth = usedMonth;
    }


    /**
     * Builds a one-line dump of every field. The money fields print unquoted and the text fields
     * print inside quotes, so a null shows as null in the first group and as 'null' in the second.
     */
    @Override
    public String toString() {
        return "AssetFinanace{" +
                "AFID=" + AFID +
                ", AssetId=" + AssetId +
                ", AssetCode='" + AssetCode + '\'' +
                ", Name='" + Name + '\'' +
                ", Specs='" + Specs + '\'' +
                ", AFType='" + AFType + '\'' +
                ", AccumulatedDepreciation=" + AccumulatedDepreciation +
                ", NetWorth=" + NetWorth +
                ", AllocateDepartmentId=" + AllocateDepartmentId +
                ", DepartName='" + DepartName + '\'' +
                ", Provider='" + Provider + '\'' +
                ", ResidualValue=" + ResidualValue +
                ", FPStatus='" + FPStatus + '\'' +
                ", CompanyId=" + CompanyId +
                ", CompanyName='" + CompanyName + '\'' +
                ", PeriodDepreciation=" + PeriodDepreciation +
                ", Money=" + Money +
                ", TotalAmount=" + TotalAmount +
                ", Taxes=" + Taxes +
                ", AdmissionPeriod='" + AdmissionPeriod + '\'' +
                ", LiveTime='" + LiveTime + '\'' +
                ", AdmissionUser='" + AdmissionUser + '\'' +
                ", AdmissionTime='" + AdmissionTime + '\'' +
                ", UsedMonth='" + UsedMonth + '\'' +
                '}';
    }
}

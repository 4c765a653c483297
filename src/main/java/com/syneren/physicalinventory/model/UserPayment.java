/*
 * Holds one payment and entitlement snapshot as a serializable bean with getters and setters. The
 * fields fall into parallel groups for assets, Hc, company and RFID, each with paid, expired and
 * limitless flags, and some groups also carry validity date strings, counts or a price. Only
 * isSuccess and toString compute anything, and isSuccess reads just responseStatus. The setters
 * store values exactly as given and can be called in any order. A new instance reports success,
 * has false flags, zero counts and prices, and null strings and lists.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class UserPayment implements Serializable {

    /**
     * A fixed UID lets a stream written before fields were added or removed still deserialize,
     * with missing fields left at their defaults. Changing the number makes older streams fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 246886140325331777L;
    /**
     * These are plain int codes, not an enum, so any int fits where callers pass one. Keep the
     * three values distinct if a code is added.
     */
    public static final int FREE_USER = 0;
    public static final int ENTERPRISE_USER = 1;
    public static final int BASE_USER = 2;

    /**
     * A null value means success, because isSuccess tests only this field, and it starts as null.
     */
    private ResponseStatus responseStatus;
    private long eid;
    private int version;
    /**
     * The raw List type leaves element types unchecked, so a caller can put in objects of any
     * class. The getters and setters pass the same list reference through, so later changes to
     * that list show here.
     */
    private List expiredCoupons;
    private List usedCoupons;
    private boolean useNewValidForVerify;

    /**
     * Dates are kept as unparsed strings, and nothing here checks or fixes their format.
     */
    private String validFromAssetStr;
    private String validToAssetStr;
    /**
     * Because the getter is isExpireAsset and the setter is setExpireAsset, JavaBeans
     * introspection names this property expireAsset and not isExpireAsset. Renaming the field
     * alone leaves that name unchanged, but renaming an accessor changes it.
     */
    private boolean isExpireAsset;
    private boolean isPaidAsset;
    private String typeNameAsset;
    private boolean isLimitlessAsset;
    private boolean useNewValidAsset;
    /**
     * Nothing ties currentAssetCount to maxAssetCount, so current may exceed max or go negative.
     * Both start at 0.
     */
    private int maxAssetCount;
    private int currentAssetCount;

    /**
     * This Hc group repeats the asset group field for field, with the same date, expiry, paid,
     * type name, limitless and count slots.
     */
    private String validFromHcStr;
    private String validToHcStr;
    private boolean isExpireHc;
    private boolean isPaidHc;
    private String typeNameHc;
    private boolean isLimitlessHc;
    private boolean useNewValidHc;
    private int maxHcCount;
    private int currentHcCount;
    /**
     * This is only a stored flag, and no code here compares currentHcCount with maxHcCount.
     */
    private boolean consumableOverLimitCount;

    private boolean isPaidCompany;
    private boolean isLimitlessCompany;
    private boolean isExpireCompany;
    /**
     * A float stores the nearest binary value, so 9.99f is held approximately and toString still
     * prints 9.99.
     */
    private float companyPrice;
    private int maxCountOfCompany;
    private int currentCountOfCompany;

    private boolean isPaidRfid;
    private boolean isExpireRfid;
    private float rfidPrice;

    /**
     * The system date is a string like the validity dates, and its format is set by whoever calls
     * the setter.
     */
    private String systemDateStr;
    private String paidProductName;
    private boolean isNewAccount;
    private boolean systemIsFree;
    private boolean systemExpired;

    private boolean warehouseTreeSupport;
    private boolean warehouseTreeOnlyLeafSelect;

    /**
     * The result comes from null-ness alone. A fresh object returns true, and after
     * setResponseStatus with any non-null object it returns false, whatever that object holds.
     */
    public boolean isSuccess(){
        return responseStatus == null;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * Passing null here returns the object to the success state.
     */
    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * This returns the stored list itself, or null if it was never set.
     */
    public List getExpiredCoupons() {
        return expiredCoupons;
    }

    public void setExpiredCoupons(List expiredCoupons) {
        this.expiredCoupons = expiredCoupons;
    }

    public List getUsedCoupons() {
        return usedCoupons;
    }

    public void setUsedCoupons(List usedCoupons) {
        this.usedCoupons = usedCoupons;
    }

    public boolean isUseNewValidForVerify() {
        return useNewValidForVerify;
    }

    public void setUseNewValidForVerify(boolean useNewValidForVerify) {
        this.useNewValidForVerify = useNewValidForVerify;
    }

    public String getValidFromAssetStr() {
        return validFromAssetStr;
    }

    public void setValidFromAssetStr(String validFromAssetStr) {
        this.validFromAssetStr = validFromAssetStr;
    }

    public String getValidToAssetStr() {
        return validToAssetStr;
    }

    public void setValidToAssetStr(String validToAssetStr) {
        this.validToAssetStr = validToAssetStr;
    }

    public boolean isExpireAsset() {
        return isExpireAsset;
    }

    /**
     * The boolean setters drop the "is" prefix and assign the field directly, which keeps the
     * property name that bean-based mappers derive.
     */
    public void setExpireAsset(boolean expireAsset) {
        isExpireAsset = expireAsset;
    }

    public boolean isPaidAsset() {
        return isPaidAsset;
    }

    public void setPaidAsset(boolean paidAsset) {
        isPaidAsset = paidAsset;
    }

    public String getTypeNameAsset() {
        return typeNameAsset;
    }

    public void setTypeNameAsset(String typeNameAsset) {
        this.typeNameAsset = typeNameAsset;
    }

    public boolean isLimitlessAsset() {
        return isLimitlessAsset;
    }

    public void setLimitlessAsset(boolean limitlessAsset) {
        isLimitlessAsset = limitlessAsset;
    }

    public boolean isUseNewValidAsset() {
        return useNewValidAsset;
    }

    public void setUseNewValidAsset(boolean useNewValidAsset) {
        this.useNewValidAsset = useNewValidAsset;
    }

    public int getMaxAssetCount() {
        return maxAssetCount;
    }

    public void setMaxAssetCount(int maxAssetCount) {
        this.maxAssetCount = maxAssetCount;
    }

    public int getCurrentAssetCount() {
        return currentAssetCount;
    }

    public void setCurrentAssetCount(int currentAssetCount) {
        this.currentAssetCount = currentAssetCount;
    }

    public String getValidFromHcStr() {
        return validFromHcStr;
    }

    public void setValidFromHcStr(String validFromHcStr) {
        this.validFromHcStr = validFromHcStr;
    }

    public String getValidToHcStr() {
        return validToHcStr;
    }

    public void setValidToHcStr(String validToHcStr) {
        this.validToHcStr = validToHcStr;
    }

    public boolean isExpireHc() {
        return isExpireHc;
    }

    public void setExpireHc(boolean expireHc) {
        isExpireHc = expireHc;
    }

    public boolean isPaidHc() {
        return isPaidHc;
    }

    public void setPaidHc(boolean paidHc) {
        isPaidHc = paidHc;
    }

    public String getTypeNameHc() {
        return typeNameHc;
    }

    public void setTypeNameHc(String typeNameHc) {
        this.typeNameHc = typeNameHc;
    }

    public boolean isLimitlessHc() {
        return isLimitlessHc;
    }

    public void setLimitlessHc(boolean limitlessHc) {
        isLimitlessHc = limitlessHc;
    }

    public boolean isUseNewValidHc() {
        return useNewValidHc;
    }

    public void setUseNewValidHc(boolean useNewValidHc) {
        this.useNewValidHc = useNewValidHc;
    }

    public int getMaxHcCount() {
        return maxHcCount;
    }

    public void setMaxHcCount(int maxHcCount) {
        this.maxHcCount = maxHcCount;
    }

    public int getCurrentHcCount() {
        return currentHcCount;
    }

    public void setCurrentHcCount(int currentHcCount) {
        this.currentHcCount = currentHcCount;
    }

    public boolean isConsumableOverLimitCount() {
        return consumableOverLimitCount;
    }

    public void setConsumableOverLimitCount(boolean consumableOverLimitCount) {
        this.consumableOverLimitCount = consumableOverLimitCount;
    }

    public boolean isPaidCompany() {
        return isPaidCompany;
    }

    public void setPaidCompany(boolean paidCompany) {
        isPaidCompany = paidCompany;
    }

    public boolean isLimitlessCompany() {
        return isLimitlessCompany;
    }

    public void setLimitlessCompany(boolean limitlessCompany) {
        isLimitlessCompany = limitlessCompany;
    }

    public boolean isExpireCompany() {
        return isExpireCompany;
    }

    public void setExpireCompany(boolean expireCompany) {
        isExpireCompany = expireCompany;
    }

    public float getCompanyPrice() {
        return companyPrice;
    }

    public void setCompanyPrice(float companyPrice) {
        this.companyPrice = companyPrice;
    }

    public int getMaxCountOfCompany() {
        return maxCountOfCompany;
    }

    public void setMaxCountOfCompany(int maxCountOfCompany) {
        this.maxCountOfCompany = maxCountOfCompany;
    }

    public int getCurrentCountOfCompany() {
        return currentCountOfCompany;
    }

    public void setCurrentCountOfCompany(int currentCountOfCompany) {
        this.currentCountOfCompany = currentCountOfCompany;
    }

    public boolean isPaidRfid() {
        return isPaidRfid;
    }

    public void setPaidRfid(boolean paidRfid) {
        isPaidRfid = paidRfid;
    }

    public boolean isExpireRfid() {
        return isExpireRfid;
    }

    public void setExpireRfid(boolean expireRfid) {
        isExpireRfid = expireRfid;
    }

    public float getRfidPrice() {
        return rfidPrice;
    }

    public void setRfidPrice(float rfidPrice) {
        this.rfidPrice = rfidPrice;
    }

    public String getSystemDateStr() {
        return systemDateStr;
    }

    public void setSystemDateStr(String systemDateStr) {
        this.systemDateStr = systemDateStr;
    }

    public String getPaidProductName() {
        return paidProductName;
    }

    public void setPaidProductName(String paidProductName) {
        this.paidProductName = paidProductName;
    }

    public boolean isNewAccount() {
        return isNewAccount;
    }

    public void setNewAccount(boolean newAccount) {
        isNewAccount = newAccount;
    }

    public boolean isSystemIsFree() {
        return systemIsFree;
    }

    public void setSystemIsFree(boolean systemIsFree) {
        this.systemIsFree = systemIsFree;
    }

    public boolean isSystemExpired() {
        return systemExpired;
    }

    public void setSystemExpired(boolean systemExpired) {
        this.systemExpired = systemExpired;
    }

    public boolean isWarehouseTreeSupport() {
        return warehouseTreeSupport;
    }

    public void setWarehouseTreeSupport(boolean warehouseTreeSupport) {
        this.warehouseTreeSupport = warehouseTreeSupport;
    }

    public boolean isWarehouseTreeOnlyLeafSelect() {
        return warehouseTreeOnlyLeafSelect;
    }

    public void setWarehouseTreeOnlyLeafSelect(boolean warehouseTreeOnlyLeafSelect) {
        this.warehouseTreeOnlyLeafSelect = warehouseTreeOnlyLeafSelect;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null typeNameAsset prints as
        // typeNameAsset='null' and looks the same as the literal text "null". Floats print in
        // Java's shortest form, so 9.5f shows as 9.5.
        return "UserPayment{" +
                "responseStatus=" + responseStatus +
                ", eid=" + eid +
                ", version=" + version +
                ", expiredCoupons=" + expiredCoupons +
                ", usedCoupons=" + usedCoupons +
                ", useNewValidForVerify=" + useNewValidForVerify +
                ", validFromAssetStr='" + validFromAssetStr + '\'' +
                ", validToAssetStr='" + validToAssetStr + '\'' +
                ", isExpireAsset=" + isExpireAsset +
                ", isPaidAsset=" + isPaidAsset +
                ", typeNameAsset='" + typeNameAsset + '\'' +
                ", isLimitlessAsset=" + isLimitlessAsset +
                ", useNewValidAsset=" + useNewValidAsset +
                ", maxAssetCount=" + maxAssetCount +
                ", currentAssetCount=" + currentAssetCount +
                ", validFromHcStr='" + validFromHcStr + '\'' +
                ", validToHcStr='" + validToHcStr + '\'' +
                ", isExpireHc=" + isExpireHc +
                ", isPaidHc=" + isPaidHc +
                ", typeNameHc='" + typeNameHc + '\'' +
                ", isLimitlessHc=" + isLimitlessHc +
                ", useNewValidHc=" + useNewValidHc +
                ", maxHcCount=" + maxHcCount +
                ", currentHcCount=" + currentHcCount +
                ", consumableOverLimitCount=" + consumableOverLimitCount +
                ", isPaidCompany=" + isPaidCompany +
                ", isLimitlessCompany=" + isLimitlessCompany +
                ", isExpireCompany=" + isExpireCompany +
                ", companyPrice=" + companyPrice +
                ", maxCountOfCompany=" + maxCountOfCompany +
                ", currentCountOfCompany=" + currentCountOfCompany +
                ", isPaidRfid=" + isPaidRfid +
                ", isExpireRfid=" + isExpireRfid +
                ", rfidPrice=" + rfidPrice +
                ", systemDateStr='" + systemDateStr + '\'' +
                ", paidProductName='" + paidProductName + '\'' +
                ", isNewAccount=" + isNewAccount +
                ", systemIsFree=" + systemIsFree +
                ", systemExpired=" + systemExpired +
                ", warehouseTreeSupport=" + warehouseTreeSupport +
                ", warehouseTreeOnlyLeafSelect=" + warehouseTreeOnlyLeafSelect +
                '}';
    }
}

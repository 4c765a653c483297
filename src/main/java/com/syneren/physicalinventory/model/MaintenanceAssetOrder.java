/*
 * Carries one maintenance order for assets as a Serializable data object. It holds identifiers,
 * provider and owner-company details, the maintenance person, dates as long values, signature
 * status and picture path, a dataJson string, and the list of OrderAsset entries the order covers.
 * Every member is a plain accessor with no conversion or validation, and toString prints each
 * field, including the whole asset list.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class MaintenanceAssetOrder implements Serializable {
	/**
	 * Pins the serialization identity; changing it makes previously serialized orders fail to read
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 766379068947312928L;

	private int id;
    private String serialNo;
    /**
     * Held as a number, unlike Inventory's string dates, and never formatted here; createDate is
     * treated the same way.
     */
    private long changeDate;
    private String provider;
    private String ownerCompanyCode;
    private String ownerCompanyName;
    private long maintenancePersonId;
    private String maintenancePersonUserName;
    private String maintenancePerson;
    private String providerLinker;
    /**
     * Boxed Long, so it can be null when no value was supplied, whereas the primitive changeDate
     * and createDate read 0 when unset.
     */
    private Long maintenanceExpiredDate;
    private String contactWay;
    private String maintenanceMemo;
    private String createUserName;
    /**
     * Boxed like maintenanceExpiredDate, so it can be null, while createUserName is held
     * separately as text.
     */
    private Long createUser;
    private long createDate;
	/**
	 * Boxed, so null means no status was supplied; no range of values is enforced here.
	 */
	private Integer signatureStatus;
	private String signaturePicPath;

	/**
	 * JSON text kept as a plain string; nothing here parses it, and toString prints it in full.
	 */
	private String dataJson;

	/**
	 * Serializing an order also serializes this list, so the list and every OrderAsset in it must
	 * be serializable, or writeObject throws NotSerializableException.
	 */
	private List<OrderAsset> assets;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public long getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(long changeDate) {
		this.changeDate = changeDate;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getOwnerCompanyCode() {
		return ownerCompanyCode;
	}

	public void setOwnerCompanyCode(String ownerCompanyCode) {
		this.ownerCompanyCode = ownerCompanyCode;
	}

	public String getOwnerCompanyName() {
		return ownerCompanyName;
	}

	public void setOwnerCompanyName(String ownerCompanyName) {
		this.ownerCompanyName = ownerCompanyName;
	}

	public long getMaintenancePersonId() {
		return maintenancePersonId;
	}

	public void setMaintenancePersonId(long maintenancePersonId) {
		this.maintenancePersonId = maintenancePersonId;
	}

	public String getMaintenancePerson() {
		return maintenancePerson;
	}

	public void setMaintenancePerson(String maintenancePerson) {
		this.maintenancePerson = maintenancePerson;
	}

	public String getProviderLinker() {
		return providerLinker;
	}

	public void setProviderLinker(String providerLinker) {
		this.providerLinker = providerLinker;
	}

	public Long getMaintenanceExpiredDate() {
		return maintenanceExpiredDate;
	}

	public void setMaintenanceExpiredDate(Long maintenanceExpiredDate) {
		this.maintenanceExpiredDate = maintenanceExpiredDate;
	}

	public String getContactWay() {
		return contactWay;
	}

	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}

	public String getMaintenanceMemo() {
		return maintenanceMemo;
	}

	public void setMaintenanceMemo(String maintenanceMemo) {
		this.maintenanceMemo = maintenanceMemo;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public Long getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Long createUser) {
		this.createUser = createUser;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	/**
	 * Returns the live list, or null until set, so edits made by the caller change this order.
	 */
	public List<OrderAsset> getAssets() {
		return assets;
	}

	public void setAssets(List<OrderAsset> assets) {
		this.assets = assets;
	}

	public Integer getSignatureStatus() {
		return signatureStatus;
	}

	public void setSignatureStatus(Integer signatureStatus) {
		this.signatureStatus = signatureStatus;
	}

	public String getSignaturePicPath() {
		return signaturePicPath;
	}

	public void setSignaturePicPath(String signaturePicPath) {
		this.signaturePicPath = signaturePicPath;
	}

	public String getMaintenancePersonUserName() {
		return maintenancePersonUserName;
	}

	public void setMaintenancePersonUserName(String maintenancePersonUserName) {
		this.maintenancePersonUserName = maintenancePersonUserName;
	}

	public String getDataJson() {
		return dataJson;
	}

	public void setDataJson(String dataJson) {
		this.dataJson = dataJson;
	}

	@Override
	public String toString() {
		// Concatenates every field. assets prints through the list's toString and so through each
		// OrderAsset's toString, and dataJson appears unabridged, so the output can be long.
		return "MaintenanceAssetOrder{" +
				"id=" + id +
				", serialNo='" + serialNo + '\'' +
				", changeDate=" + changeDate +
				", provider='" + provider + '\'' +
				", ownerCompanyCode='" + ownerCompanyCode + '\'' +
				", ownerCompanyName='" + ownerCompanyName + '\'' +
				", maintenancePersonId=" + maintenancePersonId +
				", maintenancePersonUserName='" + maintenancePersonUserName + '\'' +
				", maintenancePerson='" + maintenancePerson + '\'' +
				", providerLinker='" + providerLinker + '\'' +
				", maintenanceExpiredDate=" + maintenanceExpiredDate +
				", contactWay='" + contactWay + '\'' +
				", maintenanceMemo='" + maintenanceMemo + '\'' +
				", createUserName='" + createUserName + '\'' +
				", createUser=" + createUser +
				", createDate=" + createDate +
				", signatureStatus=" + signatureStatus +
				", signaturePicPath='" + signaturePicPath + '\'' +
				", dataJson='" + dataJson + '\'' +
				", assets=" + assets +
				'}';
	}
}

/*
 * Holds one inventory-count task as a data object that Gson fills from JSON and that Java
 * serialization can pass around, including a nested list of child tasks of the same type. Each
 * @SerializedName lets one field accept either of two JSON keys, so a payload using the
 * capitalized names and one using names such as serialNo or itemTotal land in the same fields.
 * Most members are plain accessors. The exceptions are the create and complete dates: their
 * setters and getters turn an all-digit value into a yyyy-MM-dd string through DateFormatUtil, so
 * a caller sees a formatted date whichever path stored it.
 */
package com.syneren.physicalinventory.model;

import android.text.TextUtils;

import com.fenrofen.baseutils.DateFormatUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Inventory implements Serializable {
	/**
	 * Fixed so that instances serialized earlier still read back after compatible field changes;
	 * altering it makes those old streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4425234931938374066L;

	/**
	 * Separate from Id and not annotated, so JSON keys Id and id fill Id, never this field; it
	 * stays null unless set.
	 */
	private Long inventoryId;
    /**
     * Gson writes this field under Id and, when reading, also accepts id; the same
     * value-or-alternate rule applies to each annotated field below.
     */
    @SerializedName(value = "Id", alternate = {"id"})
    private long Id;

    @SerializedName(value = "Name", alternate = {"name"})
    private String Name;

	@SerializedName(value = "Year", alternate = {"year"})
	private String Year;

	/**
	 * Filled from State or isCompleted; as a primitive it reads false when both keys are absent.
	 */
	@SerializedName(value = "State", alternate = {"isCompleted"})
    private boolean State;

    @SerializedName(value = "Number", alternate = {"serialNo"})
    private String Number;

	@SerializedName(value = "CreateTime", alternate = {"createdTime"})
    private String CreateTime;

	@SerializedName(value = "CreateUserId", alternate = {"createdBy"})
	private int CreateUserId;

	@SerializedName(value = "UserName", alternate = {"createdByName"})
	private String UserName;
    private int isDown;
    private int downUserId;

    /**
     * Stored exactly as given, without the digit-to-date conversion that CreateTime and
     * CompleteDate get.
     */
    private String DownLoadTime;
    @SerializedName(value = "IsAllCheck", alternate = {"forAllPersonnel"})
    private boolean IsAllCheck;
    @SerializedName(value = "CompleteDate", alternate = {"completedTime"})
    private String CompleteDate;

    private int DownedPageIndex;

    /**
     * Boxed, so it stays null when the JSON has neither key, and callers can tell a missing
     * setting from false; the five support flags and orderState below behave the same way.
     */
    @SerializedName(value = "IsManualCheck", alternate = {"supportManualInventory"})
    private Boolean IsManualCheck;

	/**
	 * CheckTotal and the four counts after it are independent values copied in as received; the
	 * class keeps no relation between them.
	 */
	@SerializedName(value = "CheckTotal", alternate = {"itemTotal"})
	private int CheckTotal;
    @SerializedName(value = "CheckedCount", alternate = {"itemChecked"})
    private int CheckedCount;
    @SerializedName(value = "NoCheckCount", alternate = {"itemUnchecked"})
    private int NoCheckCount;
    @SerializedName(value = "CheckProfitCount", alternate = {"itemProfit"})
    private int CheckProfitCount;
    @SerializedName(value = "LossCheckCount", alternate = {"itemLoss"})
    private int LossCheckCount;

    /**
     * Starts as an empty list, so getCheckUsers returns a list even when no JSON key fills it;
     * setCheckUsers or a JSON null can still make it null. assignees and subInventories, by
     * contrast, start null.
     */
    private List<Integer> CheckUsers = new ArrayList<>();

    private List<String> assignees;

    private int itemMarked;
    private String purchasedDateRange;
    private String useCompanyRange;
    private String useDepartRange;
    private String ownCompanyRange;
    private String assetTypeRange;
    private String districtRange;
    private String supervisorRange;
    private boolean includeSubsidiary;
    private boolean needPhotograph;
    private boolean photoFromCameraOnly;

    private boolean enableImageComparison;

	/**
	 * These flags carry no alternate keys, and none of them appears in the constructor's output of
	 * toString.
	 */
	private Boolean supportEmployeeManualCheck;
	private Boolean supportEmployeeScanCheck;
	private Boolean supportAdminCheck;
	private Boolean supportAdminScanCheck;
	private Boolean supportAdminRFIDCheck;

	/**
	 * Gson matches keys case-sensitively, so a lowercase state key lands here while State goes to
	 * the boolean State field.
	 */
	@SerializedName(value = "orderState", alternate = {"state"})
    private Integer orderState;

	/**
	 * Not taken by the constructor and not printed by toString; it reads 0 until setDataType is
	 * called.
	 */
	private int dataType;

	/**
	 * Child tasks of the same type; Java serialization writes them recursively with the parent,
	 * and the constructor leaves this null.
	 */
	private List<Inventory> subInventories;

	public Inventory() {
	}

	/**
	 * Copies every argument into the field of the same role. CheckUsers keeps its empty list, and
	 * assignees, dataType and subInventories keep their defaults. CreateTime and CompleteDate are
	 * assigned directly here, so a digit string passed in stays raw and is converted only when its
	 * getter runs.
	 */
	public Inventory(Long inventoryId, long id, String name, String year, boolean state, String number, String createTime, int createUserId, String userName, int isDown, int downUserId, String downLoadTime, boolean isAllCheck, String completeDate, int downedPageIndex, Boolean isManualCheck, int checkTotal, int checkedCount, int noCheckCount, int checkProfitCount, int lossCheckCount, int itemMarked, String purchasedDateRange, String useCompanyRange, String useDepartRange, String ownCompanyRange, String assetTypeRange, String districtRange, String supervisorRange, boolean includeSubsidiary, boolean needPhotograph, boolean photoFromCameraOnly, boolean enableImageComparison, Boolean supportEmployeeManualCheck, Boolean supportEmployeeScanCheck, Boolean supportAdminCheck, Boolean supportAdminScanCheck, Boolean supportAdminRFIDCheck, Integer orderState) {
		this.inventoryId = inventoryId;
		Id = id;
		Name = name;
		Year = year;
		State = state;
		Number = number;
		CreateTime = createTime;
		CreateUserId = createUserId;
		UserName = userName;
		this.isDown = isDown;
		this.downUserId = downUserId;
		DownLoadTime = downLoadTime;
		IsAllCheck = isAllCheck;
		CompleteDate = completeDate;
		DownedPageIndex = downedPageIndex;
		IsManualCheck = isManualCheck;
		CheckTotal = checkTotal;
		CheckedCount = checkedCount;
		NoCheckCount = noCheckCount;
		CheckProfitCount = checkProfitCount;
		LossCheckCount = lossCheckCount;
		this.itemMarked = itemMarked;
		this.purchasedDateRange = purchasedDateRange;
		this.useCompanyRange = useCompanyRange;
		this.useDepartRange = useDepartRange;
		this.ownCompanyRange = ownCompanyRange;
		this.assetTypeRange = assetTypeRange;
		this.districtRange = districtRange;
		this.supervisorRange = supervisorRange;
		this.includeSubsidiary = includeSubsidiary;
		this.needPhotograph = needPhotograph;
		this.photoFromCameraOnly = photoFromCameraOnly;
		this.enableImageComparison = enableImageComparison;
		this.supportEmployeeManualCheck = supportEmployeeManualCheck;
		this.supportEmployeeScanCheck = supportEmployeeScanCheck;
		this.supportAdminCheck = supportAdminCheck;
		this.supportAdminScanCheck = supportAdminScanCheck;
		this.supportAdminRFIDCheck = supportAdminRFIDCheck;
		this.orderState = orderState;
	}

	public Boolean getSupportEmployeeManualCheck() {
		return supportEmployeeManualCheck;
	}

	public void setSupportEmployeeManualCheck(Boolean supportEmployeeManualCheck) {
		this.supportEmployeeManualCheck = supportEmployeeManualCheck;
	}

	public Boolean getSupportEmployeeScanCheck() {
		return supportEmployeeScanCheck;
	}

	public void setSupportEmployeeScanCheck(Boolean supportEmployeeScanCheck) {
		this.supportEmployeeScanCheck = supportEmployeeScanCheck;
	}

	public Boolean getSupportAdminCheck() {
		return supportAdminCheck;
	}

	public void setSupportAdminCheck(Boolean supportAdminCheck) {
		this.supportAdminCheck = supportAdminCheck;
	}

	public Boolean getSupportAdminScanCheck() {
		return supportAdminScanCheck;
	}

	public void setSupportAdminScanCheck(Boolean supportAdminScanCheck) {
		this.supportAdminScanCheck = supportAdminScanCheck;
	}

	public Boolean getSupportAdminRFIDCheck() {
		return supportAdminRFIDCheck;
	}

	public void setSupportAdminRFIDCheck(Boolean supportAdminRFIDCheck) {
		this.supportAdminRFIDCheck = supportAdminRFIDCheck;
	}

	public int getIsDown() {
		return isDown;
	}

	public void setIsDown(int isDown) {
		this.isDown = isDown;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(int createUserId) {
		CreateUserId = createUserId;
	}

	public String getCreateTime() {
		// Needed besides the setter because Gson assigns fields by reflection and skips
		// setCreateTime, so a raw value such as 1600000000 can sit in this field; it is multiplied
		// by 1000 and formatted on each read. isEmpty runs first because isDigitsOnly fails on
		// null and accepts an empty string that parseLong would reject. A value that is already
		// formatted contains hyphens and is returned unchanged.
		if (!TextUtils.isEmpty(CreateTime) && TextUtils.isDigitsOnly(CreateTime)) {
			long createTime = Long.parseLong(CreateTime) * 1000L;
			return DateFormatUtil.longToString(createTime, "yyyy-MM-dd");
		}
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		// Converts on write, so later reads find a formatted string: 1600000000 becomes
		// 1600000000000 before it is formatted with yyyy-MM-dd. Anything not purely digits,
		// including null, empty text or an already formatted date, is stored as is. A digit string
		// too long for a long makes parseLong throw NumberFormatException.
		if (!TextUtils.isEmpty(createTime) && TextUtils.isDigitsOnly(createTime)) {
			long seconds = Long.parseLong(createTime) * 1000L;
			CreateTime = DateFormatUtil.longToString(seconds, "yyyy-MM-dd");
		} else {
			CreateTime = createTime;
		}
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public boolean getState() {
		return State;
	}

	public void setState(boolean state) {
		State = state;
	}

	public String getYear() {
		return Year;
	}

	public void setYear(String year) {
		Year = year;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * Returns the list itself, so changes made by the caller show up in this object.
	 */
	public List<Integer> getCheckUsers() {
		return CheckUsers;
	}

	public void setCheckUsers(List<Integer> checkUsers) {
		CheckUsers = checkUsers;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public int getDownUserId() {
		return downUserId;
	}

	public void setDownUserId(int downUserId) {
		this.downUserId = downUserId;
	}

	public Long getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Long inventoryId) {
		this.inventoryId = inventoryId;
	}

	public String getDownLoadTime() {
		return DownLoadTime;
	}

	public void setDownLoadTime(String downLoadTime) {
		DownLoadTime = downLoadTime;
	}

	public boolean getIsAllCheck() {
		return IsAllCheck;
	}

	public void setIsAllCheck(boolean isAllCheck) {
		IsAllCheck = isAllCheck;
	}

	public String getCompleteDate() {
		// Same read-time conversion as getCreateTime, so values placed by Gson or the constructor
		// are formatted here.
		if (!TextUtils.isEmpty(CompleteDate) && TextUtils.isDigitsOnly(CompleteDate)) {
			long createTime = Long.parseLong(CompleteDate) * 1000L;
			return DateFormatUtil.longToString(createTime, "yyyy-MM-dd");
		}
		return CompleteDate;
	}

	public void setCompleteDate(String completeDate) {
		// Mirrors setCreateTime: all-digit input is multiplied by 1000 and stored as a yyyy-MM-dd
		// string, and any other input is stored unchanged.
		if (!TextUtils.isEmpty(completeDate) && TextUtils.isDigitsOnly(completeDate)) {
			long createTime = Long.parseLong(completeDate) * 1000L;
			CompleteDate = DateFormatUtil.longToString(createTime, "yyyy-MM-dd");
		} else {
			CompleteDate = completeDate;
		}
	}

	public int getDownedPageIndex() {
		return DownedPageIndex;
	}

	public void setDownedPageIndex(int downedPageIndex) {
		DownedPageIndex = downedPageIndex;
	}

	public Boolean getIsManualCheck() {
		return IsManualCheck;
	}

	public void setIsManualCheck(Boolean isManualCheck) {
		IsManualCheck = isManualCheck;
	}

	public String getPurchasedDateRange() {
		return purchasedDateRange;
	}

	public void setPurchasedDateRange(String purchasedDateRange) {
		this.purchasedDateRange = purchasedDateRange;
	}

	public String getUseCompanyRange() {
		return useCompanyRange;
	}

	public void setUseCompanyRange(String useCompanyRange) {
		this.useCompanyRange = useCompanyRange;
	}

	public String getUseDepartRange() {
		return useDepartRange;
	}

	public void setUseDepartRange(String useDepartRange) {
		this.useDepartRange = useDepartRange;
	}

	public String getOwnCompanyRange() {
		return ownCompanyRange;
	}

	public void setOwnCompanyRange(String ownCompanyRange) {
		this.ownCompanyRange = ownCompanyRange;
	}

	public String getAssetTypeRange() {
		return assetTypeRange;
	}

	public void setAssetTypeRange(String assetTypeRange) {
		this.assetTypeRange = assetTypeRange;
	}

	public String getDistrictRange() {
		return districtRange;
	}

	public void setDistrictRange(String districtRange) {
		this.districtRange = districtRange;
	}

	public String getSupervisorRange() {
		return supervisorRange;
	}

	public void setSupervisorRange(String supervisorRange) {
		this.supervisorRange = supervisorRange;
	}

	public List<String> getAssignees() {
		return assignees;
	}

	public void setAssignees(List<String> assignees) {
		this.assignees = assignees;
	}

	public int getItemMarked() {
		return itemMarked;
	}

	public void setItemMarked(int itemMarked) {
		this.itemMarked = itemMarked;
	}

	public int getCheckTotal() {
		return CheckTotal;
	}

	public void setCheckTotal(int checkTotal) {
		CheckTotal = checkTotal;
	}

	public int getCheckedCount() {
		return CheckedCount;
	}

	public void setCheckedCount(int checkedCount) {
		CheckedCount = checkedCount;
	}

	public int getNoCheckCount() {
		return NoCheckCount;
	}

	public void setNoCheckCount(int noCheckCount) {
		NoCheckCount = noCheckCount;
	}

	public int getCheckProfitCount() {
		return CheckProfitCount;
	}

	public void setCheckProfitCount(int checkProfitCount) {
		CheckProfitCount = checkProfitCount;
	}

	public int getLossCheckCount() {
		return LossCheckCount;
	}

	public void setLossCheckCount(int lossCheckCount) {
		LossCheckCount = lossCheckCount;
	}

	public boolean getIncludeSubsidiary() {
		return includeSubsidiary;
	}

	public void setIncludeSubsidiary(boolean includeSubsidiary) {
		this.includeSubsidiary = includeSubsidiary;
	}

	public boolean getNeedPhotograph() {
		return needPhotograph;
	}

	public void setNeedPhotograph(boolean needPhotograph) {
		this.needPhotograph = needPhotograph;
	}

	public boolean getPhotoFromCameraOnly() {
		return photoFromCameraOnly;
	}

	public void setPhotoFromCameraOnly(boolean photoFromCameraOnly) {
		this.photoFromCameraOnly = photoFromCameraOnly;
	}

	public Integer getOrderState() {
		return orderState;
	}

	public void setOrderState(Integer orderState) {
		this.orderState = orderState;
	}

	/**
	 * Reads the same field as getEnableImageComparison, so either accessor name gives the same
	 * value.
	 */
	public boolean isEnableImageComparison() {
		return enableImageComparison;
	}

	public void setEnableImageComparison(boolean enableImageComparison) {
		this.enableImageComparison = enableImageComparison;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public List<Inventory> getSubInventories() {
		return subInventories;
	}

	public void setSubInventories(List<Inventory> subInventories) {
		this.subInventories = subInventories;
	}

	@Override
	public String toString() {
		// Prints the stored CreateTime and CompleteDate rather than the getter results, so raw
		// digit values appear unformatted. enableImageComparison, the five support flags, dataType
		// and subInventories are left out.
		return "Inventory{" +
				"inventoryId=" + inventoryId +
				", Id=" + Id +
				", Name='" + Name + '\'' +
				", Year='" + Year + '\'' +
				", State=" + State +
				", Number='" + Number + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", CreateUserId=" + CreateUserId +
				", UserName='" + UserName + '\'' +
				", isDown=" + isDown +
				", downUserId=" + downUserId +
				", DownLoadTime='" + DownLoadTime + '\'' +
				", IsAllCheck=" + IsAllCheck +
				", CompleteDate='" + CompleteDate + '\'' +
				", DownedPageIndex=" + DownedPageIndex +
				", IsManualCheck=" + IsManualCheck +
				", CheckTotal=" + CheckTotal +
				", CheckedCount=" + CheckedCount +
				", NoCheckCount=" + NoCheckCount +
				", CheckProfitCount=" + CheckProfitCount +
				", LossCheckCount=" + LossCheckCount +
				", CheckUsers=" + CheckUsers +
				", assignees=" + assignees +
				", itemMarked=" + itemMarked +
				", purchasedDateRange='" + purchasedDateRange + '\'' +
				", useCompanyRange='" + useCompanyRange + '\'' +
				", useDepartRange='" + useDepartRange + '\'' +
				", ownCompanyRange='" + ownCompanyRange + '\'' +
				", assetTypeRange='" + assetTypeRange + '\'' +
				", districtRange='" + districtRange + '\'' +
				", supervisorRange='" + supervisorRange + '\'' +
				", includeSubsidiary=" + includeSubsidiary +
				", needPhotograph=" + needPhotograph +
				", photoFromCameraOnly=" + photoFromCameraOnly +
				", orderState=" + orderState +
				'}';
	}

	/**
	 * Second accessor for enableImageComparison, with the same result as isEnableImageComparison.
	 */
	public boolean getEnableImageComparison() {
		return enableImageComparison;
	}
}

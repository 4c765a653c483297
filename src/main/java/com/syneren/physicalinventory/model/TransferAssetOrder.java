/*
 * A mutable, serializable holder for one asset transfer order. Each field is private, with a plain
 * getter and setter, and no method checks, converts or links values. The out-prefixed fields hold
 * the releasing side and the in-prefixed fields hold the receiving side: company, supervisor,
 * handler, date and comment values for each. Status, creation and update fields sit beside them.
 * The assets appear twice, as a typed list and as the dataJson string, and nothing here keeps the
 * two in step, so code that fills one must also fill the other if both are read.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class TransferAssetOrder implements Serializable {
  /**
   * Fixed stream version: a serialized instance deserializes only into a class that declares the
   * same value, so changing it stops previously stored objects from being read back.
   */
  private static final long serialVersionUID = -9212618980129754745L;

  /**
   * Primitive int, so an order that was never given an id reads as 0 rather than null.
   */
  private int id;

  //	领用企业名称
  private String outUseCompanyName;

  //	领用单号
  private String serialNo;
  //	领用经办人
  private String outHandleUserName;

  //	领用企业id
  private Long outUseCompanyId;

  //	领用企业编码
  private String outUseCompanyCode;

  //	领用日期
  private Long outDate;

  //	领用主管
  private String outSupervisor;

  //	领用主管Id
  private Long outSupervisorId;

  //	领用备注
  private String outComment;

  //	领用经办人id
  private long outHandleUserId;

  //	领用经办时间
  private long outHandleDate;

  //	领入企业名称
  private String inUseCompanyName;

  //	领入主管id
  private Long inSupervisorId;

  //	领入日期
  private Long inDate;

  //	领入使用企业id
  private Long inUseCompanyId;

  //	领入使用部门id
  private Long inUseDepartId;

  //	领入地址类别id
  private Long inAddressTypeId;

  //	领入经办人
  private String inHandleUserName;

  //	领入地址类别名称
  private String inAddressTypeName;

  //	领入地址
  private String inAddress;

  //	领入主管
  private String inSupervisor;

  //	领入使用企业编码
  private String inUseCompanyCode;

  //	领入备注
  private String inComment;

  //	领入经办人id
  private Long inHandleUserId;

  //	领入经办时间
  private Long inHandleDate;

  //	单据状态
  private int transferStatus;

  //	创建时间
  private Long createDate;

  //	具体资产的id
  private Long assetId;

  //	更新者
  private Long updateUser;

  //	更新时间
  private Long updateTime;

  //	资产集合信息串
  private String dataJson;

  /**
   * Typed form of the order's assets; it stays null until set, and Java serialization of the order
   * succeeds only if this list and every element in it are serializable.
   */
  private List<OrderAsset> assets;
  /**
   * The field keeps the is prefix, but the accessors are isCheck and setCheck, so JavaBeans
   * introspection exposes the property as check, not isCheck.
   */
  private boolean isCheck;

  /**
   * This id is held as a String, unlike the numeric supervisor and handler ids; the three
   * outManagerEmployee fields do not appear in toString.
   */
  private String outManagerEmployeeId;
  private String outManagerEmployeeNo;
  private String outManagerEmployeeName;

  public String getOutManagerEmployeeId() {
    return outManagerEmployeeId;
  }

  public void setOutManagerEmployeeId(String outManagerEmployeeId) {
    this.outManagerEmployeeId = outManagerEmployeeId;
  }

  public String getOutManagerEmployeeNo() {
    return outManagerEmployeeNo;
  }

  public void setOutManagerEmployeeNo(String outManagerEmployeeNo) {
    this.outManagerEmployeeNo = outManagerEmployeeNo;
  }

  public String getOutManagerEmployeeName() {
    return outManagerEmployeeName;
  }

  public void setOutManagerEmployeeName(String outManagerEmployeeName) {
    this.outManagerEmployeeName = outManagerEmployeeName;
  }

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

  public String getOutUseCompanyName() {
    return outUseCompanyName;
  }

  public void setOutUseCompanyName(String outUseCompanyName) {
    this.outUseCompanyName = outUseCompanyName;
  }

  public String getOutHandleUserName() {
    return outHandleUserName;
  }

  public void setOutHandleUserName(String outHandleUserName) {
    this.outHandleUserName = outHandleUserName;
  }

  public String getInUseCompanyName() {
    return inUseCompanyName;
  }

  public void setInUseCompanyName(String inUseCompanyName) {
    this.inUseCompanyName = inUseCompanyName;
  }

  public String getInHandleUserName() {
    return inHandleUserName;
  }

  public void setInHandleUserName(String inHandleUserName) {
    this.inHandleUserName = inHandleUserName;
  }

  public Long getOutDate() {
    return outDate;
  }

  public void setOutDate(Long outDate) {
    this.outDate = outDate;
  }

  public Long getOutUseCompanyId() {
    return outUseCompanyId;
  }

  public void setOutUseCompanyId(Long outUseCompanyId) {
    this.outUseCompanyId = outUseCompanyId;
  }

  public String getOutComment() {
    return outComment;
  }

  public void setOutComment(String outComment) {
    this.outComment = outComment;
  }

  /**
   * Primitive long, so a missing handler id reads as 0, while the receiving-side inHandleUserId is
   * a Long that can be null, and unboxing that one without a null check throws
   * NullPointerException.
   */
  public long getOutHandleUserId() {
    return outHandleUserId;
  }

  public void setOutHandleUserId(long outHandleUserId) {
    this.outHandleUserId = outHandleUserId;
  }

  /**
   * Primitive like the handler id: an unset handle time returns 0, whereas inHandleDate returns
   * null when unset.
   */
  public long getOutHandleDate() {
    return outHandleDate;
  }

  public void setOutHandleDate(long outHandleDate) {
    this.outHandleDate = outHandleDate;
  }

  public Long getInDate() {
    return inDate;
  }

  public void setInDate(Long inDate) {
    this.inDate = inDate;
  }

  public Long getInUseCompanyId() {
    return inUseCompanyId;
  }

  public void setInUseCompanyId(Long inUseCompanyId) {
    this.inUseCompanyId = inUseCompanyId;
  }

  public Long getInUseDepartId() {
    return inUseDepartId;
  }

  public void setInUseDepartId(Long inUseDepartId) {
    this.inUseDepartId = inUseDepartId;
  }

  public Long getInAddressTypeId() {
    return inAddressTypeId;
  }

  public void setInAddressTypeId(Long inAddressTypeId) {
    this.inAddressTypeId = inAddressTypeId;
  }

  public String getInAddress() {
    return inAddress;
  }

  public void setInAddress(String inAddress) {
    this.inAddress = inAddress;
  }

  public String getInComment() {
    return inComment;
  }

  public void setInComment(String inComment) {
    this.inComment = inComment;
  }

  public Long getInHandleUserId() {
    return inHandleUserId;
  }

  public void setInHandleUserId(Long inHandleUserId) {
    this.inHandleUserId = inHandleUserId;
  }

  public Long getInHandleDate() {
    return inHandleDate;
  }

  public void setInHandleDate(Long inHandleDate) {
    this.inHandleDate = inHandleDate;
  }

  /**
   * Plain int with no range check; an order whose status was never set reads as 0, which cannot be
   * told apart from a real status of 0.
   */
  public int getTransferStatus() {
    return transferStatus;
  }

  public void setTransferStatus(int transferStatus) {
    this.transferStatus = transferStatus;
  }

  public Long getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Long createDate) {
    this.createDate = createDate;
  }

  /**
   * Returns null when no single asset id was set; nothing here ties this value to the entries in
   * assets.
   */
  public Long getAssetId() {
    return assetId;
  }

  public void setAssetId(Long assetId) {
    this.assetId = assetId;
  }

  public Long getUpdateUser() {
    return updateUser;
  }

  public void setUpdateUser(Long updateUser) {
    this.updateUser = updateUser;
  }

  public Long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(Long updateTime) {
    this.updateTime = updateTime;
  }

  public String getInAddressTypeName() {
    return inAddressTypeName;
  }

  public void setInAddressTypeName(String inAddressTypeName) {
    this.inAddressTypeName = inAddressTypeName;
  }

  public String getOutUseCompanyCode() {
    return outUseCompanyCode;
  }

  public void setOutUseCompanyCode(String outUseCompanyCode) {
    this.outUseCompanyCode = outUseCompanyCode;
  }

  public String getOutSupervisor() {
    return outSupervisor;
  }

  public void setOutSupervisor(String outSupervisor) {
    this.outSupervisor = outSupervisor;
  }

  public Long getOutSupervisorId() {
    return outSupervisorId;
  }

  public void setOutSupervisorId(Long outSupervisorId) {
    this.outSupervisorId = outSupervisorId;
  }

  public Long getInSupervisorId() {
    return inSupervisorId;
  }

  public void setInSupervisorId(Long inSupervisorId) {
    this.inSupervisorId = inSupervisorId;
  }

  public String getInSupervisor() {
    return inSupervisor;
  }

  public void setInSupervisor(String inSupervisor) {
    this.inSupervisor = inSupervisor;
  }

  public String getInUseCompanyCode() {
    return inUseCompanyCode;
  }

  public void setInUseCompanyCode(String inUseCompanyCode) {
    this.inUseCompanyCode = inUseCompanyCode;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it alter this order.
   */
  public List<OrderAsset> getAssets() {
    return assets;
  }

  /**
   * Stores the given reference as is, so later changes by the caller show through here, and
   * passing null clears the list.
   */
  public void setAssets(List<OrderAsset> assets) {
    this.assets = assets;
  }

  public boolean isCheck() {
    return isCheck;
  }

  public void setCheck(boolean check) {
    isCheck = check;
  }

  /**
   * Returns the raw string as stored; nothing in this class parses it or derives it from the
   * assets list.
   */
  public String getDataJson() {
    return dataJson;
  }

  public void setDataJson(String dataJson) {
    this.dataJson = dataJson;
  }

  @Override
  public String toString() {
    // Builds the text by concatenation, quoting String fields and printing null references as
    // null. assets is rendered through the list's own toString, which calls each element's
    // toString. The three outManagerEmployee fields are left out, and fields appear in a different
    // order from their declarations.
    return "TransferAssetOrder{" +
        "id=" + id +
        ", serialNo='" + serialNo + '\'' +
        ", outUseCompanyName='" + outUseCompanyName + '\'' +
        ", outUseCompanyCode='" + outUseCompanyCode + '\'' +
        ", outSupervisor='" + outSupervisor + '\'' +
        ", outHandleUserName='" + outHandleUserName + '\'' +
        ", outDate=" + outDate +
        ", outUseCompanyId=" + outUseCompanyId +
        ", outSupervisorId=" + outSupervisorId +
        ", outComment='" + outComment + '\'' +
        ", outHandleUserId=" + outHandleUserId +
        ", outHandleDate=" + outHandleDate +
        ", inDate=" + inDate +
        ", inSupervisorId=" + inSupervisorId +
        ", inUseCompanyId=" + inUseCompanyId +
        ", inUseDepartId=" + inUseDepartId +
        ", inAddressTypeId=" + inAddressTypeId +
        ", inSupervisor='" + inSupervisor + '\'' +
        ", inUseCompanyCode='" + inUseCompanyCode + '\'' +
        ", inUseCompanyName='" + inUseCompanyName + '\'' +
        ", inHandleUserName='" + inHandleUserName + '\'' +
        ", inAddressTypeName='" + inAddressTypeName + '\'' +
        ", inAddress='" + inAddress + '\'' +
        ", inComment='" + inComment + '\'' +
        ", inHandleUserId=" + inHandleUserId +
        ", inHandleDate=" + inHandleDate +
        ", transferStatus=" + transferStatus +
        ", createDate=" + createDate +
        ", assetId=" + assetId +
        ", updateUser=" + updateUser +
        ", updateTime=" + updateTime +
        ", dataJson='" + dataJson + '\'' +
        ", assets=" + assets +
        ", isCheck=" + isCheck +
        '}';
  }
}

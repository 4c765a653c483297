/*
 * A mutable data holder for one usage-check result, pairing rule values (id, name, code, type,
 * warn type) with the resource, the limit settings and two usage figures. Apart from toString,
 * every method is a plain getter or setter. Every numeric field is a primitive, so any value never
 * set reads as 0 or false. Nothing here compares actualUsage with limitUsage or validates any
 * code, and unlike the two order classes it does not implement Serializable.
 */
package com.syneren.physicalinventory.model;

public class UsageCheckResult {
  /**
   * The double underscore carries into the accessor names get__type and set__type, so bean
   * introspection reports the property as __type.
   */
  private String __type;
  private int id;
  private long enterpriseId;  // 企业ID
  private int ruleType;  // 规则类别
  private int receiptType; // 单据类型
  private String receiptNo; // 单据编号
  private String resourceName;  // 资源名称
  private int limitSubjectType;  // 限制主体类别
  private long useCompanyId;  // 使用企业ID
  /**
   * The user id is a String, while the company id beside it is a primitive long that reads 0 when
   * unset.
   */
  private String useEmployeeId;  // 使用人ID
  private boolean effective;  // 是否进行申领限制
  private int ruleId;   // 规则ID
  private String ruleName; //  规则名称
  private String ruleCode;  //  规则编码
  private int warnType; // 预警类型
  private long resourceId;  // 资源ID
  private String resourceCode; // 资源编码
  private int resourceTypeId;  // 资源类别ID
  private long specsId;  // 资源规格ID
  private String limitTypeCode; // 限制行为编码
  private String limitTypeName; // 限制行为名称
  private int limitType;         // 限制行为
  private int limitBy;          // 限制维度
  /**
   * Both usage figures are plain doubles with no unit or rounding applied; actual 3.0 against
   * limit 5.0 is simply stored, and this class makes no over-limit decision.
   */
  private double actualUsage;   // 实际使用量
  private double limitUsage;    // 限制使用量

  public String get__type() {
    return __type;
  }

  public void set__type(String __type) {
    this.__type = __type;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public long getEnterpriseId() {
    return enterpriseId;
  }

  public void setEnterpriseId(long enterpriseId) {
    this.enterpriseId = enterpriseId;
  }

  public int getRuleType() {
    return ruleType;
  }

  public void setRuleType(int ruleType) {
    this.ruleType = ruleType;
  }

  public int getReceiptType() {
    return receiptType;
  }

  public void setReceiptType(int receiptType) {
    this.receiptType = receiptType;
  }

  public String getReceiptNo() {
    return receiptNo;
  }

  public void setReceiptNo(String receiptNo) {
    this.receiptNo = receiptNo;
  }

  public String getResourceName() {
    return resourceName;
  }

  public void setResourceName(String resourceName) {
    this.resourceName = resourceName;
  }

  public int getLimitSubjectType() {
    return limitSubjectType;
  }

  public void setLimitSubjectType(int limitSubjectType) {
    this.limitSubjectType = limitSubjectType;
  }

  public long getUseCompanyId() {
    return useCompanyId;
  }

  public void setUseCompanyId(long useCompanyId) {
    this.useCompanyId = useCompanyId;
  }

  public String getUseEmployeeId() {
    return useEmployeeId;
  }

  public void setUseEmployeeId(String useEmployeeId) {
    this.useEmployeeId = useEmployeeId;
  }

  /**
   * The boolean accessor uses the is prefix, so the bean property is effective; a result that
   * never had it set reads false.
   */
  public boolean isEffective() {
    return effective;
  }

  public void setEffective(boolean effective) {
    this.effective = effective;
  }

  public int getRuleId() {
    return ruleId;
  }

  public void setRuleId(int ruleId) {
    this.ruleId = ruleId;
  }

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public String getRuleCode() {
    return ruleCode;
  }

  public void setRuleCode(String ruleCode) {
    this.ruleCode = ruleCode;
  }

  public int getWarnType() {
    return warnType;
  }

  public void setWarnType(int warnType) {
    this.warnType = warnType;
  }

  public long getResourceId() {
    return resourceId;
  }

  public void setResourceId(long resourceId) {
    this.resourceId = resourceId;
  }

  public String getResourceCode() {
    return resourceCode;
  }

  public void setResourceCode(String resourceCode) {
    this.resourceCode = resourceCode;
  }

  public int getResourceTypeId() {
    return resourceTypeId;
  }

  public void setResourceTypeId(int resourceTypeId) {
    this.resourceTypeId = resourceTypeId;
  }

  public long getSpecsId() {
    return specsId;
  }

  public void setSpecsId(long specsId) {
    this.specsId = specsId;
  }

  public String getLimitTypeCode() {
    return limitTypeCode;
  }

  public void setLimitTypeCode(String limitTypeCode) {
    this.limitTypeCode = limitTypeCode;
  }

  public String getLimitTypeName() {
    return limitTypeName;
  }

  public void setLimitTypeName(String limitTypeName) {
    this.limitTypeName = limitTypeName;
  }

  public int getLimitType() {
    return limitType;
  }

  public void setLimitType(int limitType) {
    this.limitType = limitType;
  }

  public int getLimitBy() {
    return limitBy;
  }

  public void setLimitBy(int limitBy) {
    this.limitBy = limitBy;
  }

  public double getActualUsage() {
    return actualUsage;
  }

  public void setActualUsage(double actualUsage) {
    this.actualUsage = actualUsage;
  }

  public double getLimitUsage() {
    return limitUsage;
  }

  public void setLimitUsage(double limitUsage) {
    this.limitUsage = limitUsage;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, quoting the String ones so a null string shows as
    // 'null'; doubles use Java's default text, so a limit of five prints as 5.0.
    return "UsageCheckResult{" +
        "__type='" + __type + '\'' +
        ", id=" + id +
        ", enterpriseId=" + enterpriseId +
        ", ruleType=" + ruleType +
        ", receiptType=" + receiptType +
        ", receiptNo='" + receiptNo + '\'' +
        ", resourceName='" + resourceName + '\'' +
        ", limitSubjectType=" + limitSubjectType +
        ", useCompanyId=" + useCompanyId +
        ", useEmployeeId='" + useEmployeeId + '\'' +
        ", effective=" + effective +
        ", ruleId=" + ruleId +
        ", ruleName='" + ruleName + '\'' +
        ", ruleCode='" + ruleCode + '\'' +
        ", warnType=" + warnType +
        ", resourceId=" + resourceId +
        ", resourceCode='" + resourceCode + '\'' +
        ", resourceTypeId=" + resourceTypeId +
        ", specsId=" + specsId +
        ", limitTypeCode='" + limitTypeCode + '\'' +
        ", limitTypeName='" + limitTypeName + '\'' +
        ", limitType=" + limitType +
        ", limitBy=" + limitBy +
        ", actualUsage=" + actualUsage +
        ", limitUsage=" + limitUsage +
        '}';
  }
}

/*
 * A mutable holder for user identity values, each stored as a String, including IsAdmin, so
 * callers compare text rather than test a boolean.
 */
package com.syneren.physicalinventory.model;

public class UserInfo {

  private String sub;
  /**
   * Field names start with a capital letter, so setters whose parameter is lower-case assign them
   * without this, while setEId needs this because its parameter has the same name as the field.
   */
  private String UserName;
  private String UserId;


  private String Role;
  private String EId;
  private String ClientId;
  private String Culture;
  private String IsAdmin;
  private String AuthType;
  private String EmployeeId;
  private String Product;
  private String AppType;
  private String ThirdPartyInfo;

  public String getSub() {
    return sub;
  }

  public void setSub(String sub) {
    this.sub = sub;
  }

  public String getUserName() {
    return UserName;
  }

  public void setUserName(String userName) {
    UserName = userName;
  }

  public String getUserId() {
    return UserId;
  }

  public void setUserId(String userId) {
    UserId = userId;
  }

  public String getRole() {
    return Role;
  }

  public void setRole(String role) {
    Role = role;
  }

  /**
   * Bean introspection leaves a name unchanged when its first two letters are capitals, so this
   * property is EId, while getUserName yields userName.
   */
  public String getEId() {
    return EId;
  }

  public void setEId(String EId) {
    this.EId = EId;
  }

  public String getClientId() {
    return ClientId;
  }

  public void setClientId(String clientId) {
    ClientId = clientId;
  }

  public String getCulture() {
    return Culture;
  }

  public void setCulture(String culture) {
    Culture = culture;
  }

  public String getIsAdmin() {
    return IsAdmin;
  }

  public void setIsAdmin(String isAdmin) {
    IsAdmin = isAdmin;
  }

  public String getAuthType() {
    return AuthType;
  }

  public void setAuthType(String authType) {
    AuthType = authType;
  }

  public String getEmployeeId() {
    return EmployeeId;
  }

  public void setEmployeeId(String employeeId) {
    EmployeeId = employeeId;
  }

  public String getProduct() {
    return Product;
  }

  public void setProduct(String product) {
    Product = product;
  }

  public String getAppType() {
    return AppType;
  }

  public void setAppType(String appType) {
    AppType = appType;
  }

  public String getThirdPartyInfo() {
    return ThirdPartyInfo;
  }

  public void setThirdPartyInfo(String thirdPartyInfo) {
    ThirdPartyInfo = thirdPartyInfo;
  }

  @Override
  public String toString() {
    // Prints each field quoted under its capitalised field name; a null value appears as null
    // inside the quotes.
    return "UserInfo{" +
        "sub='" + sub + '\'' +
        ", UserName='" + UserName + '\'' +
        ", UserId='" + UserId + '\'' +
        ", Role='" + Role + '\'' +
        ", EId='" + EId + '\'' +
        ", ClientId='" + ClientId + '\'' +
        ", Culture='" + Culture + '\'' +
        ", IsAdmin='" + IsAdmin + '\'' +
        ", AuthType='" + AuthType + '\'' +
        ", EmployeeId='" + EmployeeId + '\'' +
        ", Product='" + Product + '\'' +
        ", AppType='" + AppType + '\'' +
        ", ThirdPartyInfo='" + ThirdPartyInfo + '\'' +
        '}';
  }
}

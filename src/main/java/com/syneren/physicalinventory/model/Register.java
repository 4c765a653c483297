/*
 * Holds registration input, serializable, with plain getters and setters for each field. It does
 * no checking or formatting, and toString prints every field.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class Register implements Serializable {
    /**
     * Fixed serialization id; changing it stops older serialized Register objects from being read
     * back.
     */
    private static final long serialVersionUID = 1776818929240696765L;
    //邮箱
    private String Email;
    //密码
    private String Password;
    //公司名称
    private String EnterpriseName;
    private String UserName;
    //推荐码
    private String EnterpriseRecommendNo;
    //手机号
    private String EnterprisePhone;
    //手机验证码
    private String SMSCode;


    /**
     * The last three fields carry no comment and are set only through their setters.
     */
    private String EnterpriseKey;
    /**
     * Lower-case name with an underscore, so its accessors are getClient_id and setClient_id
     * rather than the usual camel-case form.
     */
    private String client_id;
    private String RegisterId;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getEnterpriseRecommendNo() {
        return EnterpriseRecommendNo;
    }

    public String getEnterprisePhone() {
        return EnterprisePhone;
    }

    public void setEnterprisePhone(String enterprisePhone) {
        EnterprisePhone = enterprisePhone;
    }

    /**
     * The setter sits apart from its getter, after the phone accessors; placement has no effect on
     * behaviour.
     */
    public void setEnterpriseRecommendNo(String enterpriseRecommendNo) {
        EnterpriseRecommendNo = enterpriseRecommendNo;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }

    public String getEnterpriseKey() {
        return EnterpriseKey;
    }

    public void setEnterpriseKey(String enterpriseKey) {
        EnterpriseKey = enterpriseKey;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getRegisterId() {
        return RegisterId;
    }

    public void setRegisterId(String registerId) {
        RegisterId = registerId;
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, each quoted, with null values printed as
        // 'null'.
        return "Register{" +
                "Email='" + Email + '\'' +
                ", Password='" + Password + '\'' +
                ", EnterpriseName='" + EnterpriseName + '\'' +
                ", UserName='" + UserName + '\'' +
                ", EnterpriseRecommendNo='" + EnterpriseRecommendNo + '\'' +
                ", EnterprisePhone='" + EnterprisePhone + '\'' +
                ", SMSCode='" + SMSCode + '\'' +
                ", EnterpriseKey='" + EnterpriseKey + '\'' +
                ", client_id='" + client_id + '\'' +
                ", RegisterId='" + RegisterId + '\'' +
                '}';
    }
}

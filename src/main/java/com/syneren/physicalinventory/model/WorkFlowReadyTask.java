/*
 * Carries one ready workflow task as a mutable bean. It holds app and process identifiers,
 * activity details, assignee, creation time and several int state codes. It has only getters,
 * setters and a toString dump. Unlike the other models it does not implement Serializable. It does
 * not override equals or hashCode either, so two instances with the same taskID still count as
 * different in sets and map keys.
 */
package com.syneren.physicalinventory.model;

public class WorkFlowReadyTask {
    /**
     * The accessors keep the lowercase e after get/set, so bean introspection decapitalizes "eId"
     * to the property name eId, which matches the field. As an int it cannot hold values above
     * 2147483647.
     */
    private int eId;
    private int taskID;
    private String appName;
    /**
     * Instance and GUID identifiers are strings, while the numeric instance IDs below are ints.
     * Keep the types matched to whatever source fills them.
     */
    private String appInstanceID;
    private String appInstanceCode;
    private int processInstanceID;
    private String processGUID;
    /**
     * This version is a String, unlike the int version in UserPayment, so values are compared as
     * text here.
     */
    private String version;
    private String activityGUID;
    private int activityInstanceID;
    private String activityName;
    private String activityCode;
    private int activityType;
    private int workItemType;
    private int taskType;
    private int miHostActivityInstanceID;
    /**
     * As a float, the completion order can hold fractional values such as 1.5, and toString prints
     * it with a decimal point, as 2.0 for a whole 2.
     */
    private float completeOrder;
    private String assignedToUserID;
    private String assignedToUserName;
    /**
     * This is an int, not a boolean, so any value is stored and callers must agree on which
     * numbers mean sent.
     */
    private int isEMailSent;
    /**
     * A long timestamp whose unit and epoch are not fixed by this class.
     */
    private long createdDateTime;
    /**
     * The task, activity and process states are bare int codes with no constants or range checks
     * here.
     */
    private int taskState;
    private int activityState;
    /**
     * An int flag, so any value is stored as given and no 0/1 limit is enforced.
     */
    private int recordStatusInvalid;
    private int processState;

    public int geteId() {
        return eId;
    }

    public void seteId(int eId) {
        this.eId = eId;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppInstanceID() {
        return appInstanceID;
    }

    public void setAppInstanceID(String appInstanceID) {
        this.appInstanceID = appInstanceID;
    }

    public String getAppInstanceCode() {
        return appInstanceCode;
    }

    public void setAppInstanceCode(String appInstanceCode) {
        this.appInstanceCode = appInstanceCode;
    }

    public int getProcessInstanceID() {
        return processInstanceID;
    }

    public void setProcessInstanceID(int processInstanceID) {
        this.processInstanceID = processInstanceID;
    }

    public String getProcessGUID() {
        return processGUID;
    }

    public void setProcessGUID(String processGUID) {
        this.processGUID = processGUID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getActivityGUID() {
        return activityGUID;
    }

    public void setActivityGUID(String activityGUID) {
        this.activityGUID = activityGUID;
    }

    public int getActivityInstanceID() {
        return activityInstanceID;
    }

    public void setActivityInstanceID(int activityInstanceID) {
        this.activityInstanceID = activityInstanceID;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getWorkItemType() {
        return workItemType;
    }

    public void setWorkItemType(int workItemType) {
        this.workItemType = workItemType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getMiHostActivityInstanceID() {
        return miHostActivityInstanceID;
    }

    public void setMiHostActivityInstanceID(int miHostActivityInstanceID) {
        this.miHostActivityInstanceID = miHostActivityInstanceID;
    }

    public float getCompleteOrder() {
        return completeOrder;
    }

    public void setCompleteOrder(float completeOrder) {
        this.completeOrder = completeOrder;
    }

    public String getAssignedToUserID() {
        return assignedToUserID;
    }

    public void setAssignedToUserID(String assignedToUserID) {
        this.assignedToUserID = assignedToUserID;
    }

    public String getAssignedToUserName() {
        return assignedToUserName;
    }

    public void setAssignedToUserName(String assignedToUserName) {
        this.assignedToUserName = assignedToUserName;
    }

    public int getIsEMailSent() {
        return isEMailSent;
    }

    public void setIsEMailSent(int isEMailSent) {
        this.isEMailSent = isEMailSent;
    }

    public long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public int getRecordStatusInvalid() {
        return recordStatusInvalid;
    }

    public void setRecordStatusInvalid(int recordStatusInvalid) {
        this.recordStatusInvalid = recordStatusInvalid;
    }

    public int getProcessState() {
        return processState;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null assignedToUserName shows as
        // assignedToUserName='null'. Numeric fields print unquoted, with completeOrder in float
        // form, for example 3.0.
        return "WorkFlowReadyTask{" +
                "eId=" + eId +
                ", taskID=" + taskID +
                ", appName='" + appName + '\'' +
                ", appInstanceID='" + appInstanceID + '\'' +
                ", appInstanceCode='" + appInstanceCode + '\'' +
                ", processInstanceID=" + processInstanceID +
                ", processGUID='" + processGUID + '\'' +
                ", version='" + version + '\'' +
                ", activityGUID='" + activityGUID + '\'' +
                ", activityInstanceID=" + activityInstanceID +
                ", activityName='" + activityName + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", activityType=" + activityType +
                ", workItemType=" + workItemType +
                ", taskType=" + taskType +
                ", miHostActivityInstanceID=" + miHostActivityInstanceID +
                ", completeOrder=" + completeOrder +
                ", assignedToUserID='" + assignedToUserID + '\'' +
                ", assignedToUserName='" + assignedToUserName + '\'' +
                ", isEMailSent=" + isEMailSent +
                ", createdDateTime=" + createdDateTime +
                ", taskState=" + taskState +
                ", activityState=" + activityState +
                ", recordStatusInvalid=" + recordStatusInvalid +
                ", processState=" + processState +
                '}';
    }
}

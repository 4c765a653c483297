/*
 * Serializable option for approval-flow state lists, holding a name, a string value and a selected
 * flag, plus shared approval-state constants. The list states run 0 to 4 as ints, and
 * ALL_APPROVE_VALUE, an empty string, is the value for all states. The approval-detail constants
 * form a separate set that reuses 0, 1 and 2 and adds 9 for not approved, so a bare number such as
 * 1 means approved in one set and sent in the other.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * 审批流状态实体类
 */
public class ApproveState implements Serializable {


    private static final long serialVersionUID = -3110094730426346450L;
    private String Name;
    /**
     * Value is held as a String while the state constants are ints, so comparing them needs a
     * conversion, for example String.valueOf(APPROVED_VALUE) gives "1".
     */
    private String Value;
    private boolean isSelected;
    /**
     * 审批流列表所有状态下的Value
     */
    public static final String ALL_APPROVE_VALUE = "";
    /**
     * 未审批
     */
    public static final int UN_APPROVE_VALUE = 0;
    /**
     * 已审批
     */
    public static final int APPROVED_VALUE = 1;
    /**
     * 送审中
     */
    public static final int SENDING_VALUE = 2;
    /**
     * 已送审
     */
    public static final int SENDED_VALUE = 3;
    /**
     * 已完成
     */
    public static final int COMPLETED_VALUE = 4;
    /**
     * 送审详情已送审的值
     */
    public static final int APPROVE_DETAIL_SENDED_VALUE = 1;
    /**
     * 送审详情已收到
     */
    public static final int APPROVE_DETAIL_RECEIVED_VALUE = 2;
    /**
     * 送审详情未送审
     */
    public static final int APPROVE_DETAIL_UN_SEND_VALUE = 0;

    /**
     * 送审详情未审批状态值
     */
    public static final int NO_APPROVED_VALUE = 9;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApproveState{");
        builder.append("Name='").append(Name).append('\'');
        builder.append(", Value='").append(Value).append('\'');
        builder.append(", isSelected=").append(isSelected);
        builder.append('}');
        return builder.toString();
    }
}

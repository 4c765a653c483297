/*
 * Serializable bean for one workflow step: an index, a long date, an active name, an int state and
 * its WorkFlowApprover list, with plain accessors and a toString dump. It declares no
 * serialVersionUID, so Java computes one from the class shape.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

public class WorkFlowModel implements Serializable {
    /**
     * The state codes jump from 0 and 1 to 4, 5 and 9. activeState is a plain int, so nothing
     * limits it to these values.
     */
    public static final int WORK_FLOW_ZERO_TO_DO = 0;
    public static final int WORK_FLOW_ONE_TO_DO = 1;

    public static final int WORK_FLOW_COMPLETED = 4;
    public static final int WORK_FLOW_PENDING = 5;
    public static final int WORK_FLOW_REJECTED = 9;

    private int index;
    private long date;
    private String activeName;
    private int activeState;
    private List<WorkFlowApprover> users;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getActiveState() {
        return activeState;
    }

    public void setActiveState(int activeState) {
        this.activeState = activeState;
    }

    public List<WorkFlowApprover> getUsers() {
        return users;
    }

    public void setUsers(List<WorkFlowApprover> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "WorkFlowModel{" +
                "index=" + index +
                ", date=" + date +
                ", activeName='" + activeName + '\'' +
                ", activeState=" + activeState +
                ", users=" + users +
                '}';
    }
}

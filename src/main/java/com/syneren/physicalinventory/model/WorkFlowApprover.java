package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * An approver of a workflow step; taskState 0/1 = not yet approved.
 */
public class WorkFlowApprover implements Serializable {

    private String name;
    private int taskState;

    public String getName() {
        return name;
    }

    public int getTaskState() {
        return taskState;
    }
}

package com.syneren.physicalinventory.model.token;

import java.io.Serializable;

/**
 * Answer of the employee-client login (/api/credential/login with loginId, openId, phoneNumber).
 */
public class EmployeeClientToken implements Serializable {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}

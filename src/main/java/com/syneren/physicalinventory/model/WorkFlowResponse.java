/*
 * Generic read-only envelope that holds a success flag and a list of entries of type T. Both are
 * set only through deserialisation, as no setters exist.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v1/GetTimeLine.
 */
public class WorkFlowResponse<T> implements Serializable {

    private boolean success;
    private List<T> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<T> getEntity() {
        return entity;
    }
}

package com.syneren.physicalinventory.model.eventbus;

import java.io.Serializable;

/**
 * EventBus message: the list screen named simpleName should reload.
 */
public class UpdateListEntity implements Serializable {

    private String simpleName;

    public UpdateListEntity() {
    }

    public UpdateListEntity(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getSimpleName() {
        return simpleName;
    }
}

package com.syneren.physicalinventory.model.eventbus;

import java.io.Serializable;
import java.util.Map;

/**
 * EventBus message: a count filter picked on the check summary, for the screen named simpleName.
 */
public class AssetCheckAmountFilter implements Serializable {

    private String simpleName;
    private Map<String,String> filterMap;

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public Map<String,String> getFilterMap() {
        return filterMap;
    }

    public void setFilterMap(Map<String,String> filterMap) {
        this.filterMap = filterMap;
    }
}

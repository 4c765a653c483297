package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

/**
 * An asset state filter entry; id may hold several state values joined by ",".
 */
public class AssetState implements Serializable {

    private String id;
    private String name;
    private boolean isChoosed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }
}

/*
 * Describes one tag with id, name, type, two colour strings and a creation time, plus three flags
 * for screen state. The six-argument constructor fills the data fields and leaves the flags false,
 * so a tag rebuilt from stored data never starts chosen or marked. Every data field has a setter.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * An asset tag ("tags" of an asset; TAG table holds the enterprise's tags). The three flags are screen state only.
 */
public class Tag implements Serializable {

    private Long id;
    private String name;
    /**
     * Boxed Integer, so a tag may have no type, and unboxing a null type would throw.
     */
    private Integer type;
    private String foreColor;
    private String backgroundColor;
    /**
     * Primitive long, so it reads 0 when never set, unlike the boxed id and type.
     */
    private long createTime;
    /**
     * All three flags start false with either constructor.
     */
    private boolean isChoose;
    private boolean isShowDelete;
    private boolean isHistory;

    public Tag() {
    }

    public Tag(Long id, String name, Integer type, String foreColor, String backgroundColor, long createTime) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.foreColor = foreColor;
        this.backgroundColor = backgroundColor;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }
}

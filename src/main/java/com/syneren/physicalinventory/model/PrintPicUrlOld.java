/*
 * Holds a width, a height and a list of strings, with capitalised field names and plain accessors.
 * It does no checking and sets no defaults.
 */
package com.syneren.physicalinventory.model;

import java.util.List;

public class PrintPicUrlOld {
    private float Width;
    private float Height;
    /**
     * Null until setPicList is called, and printed by toString through the list's own toString.
     */
    private List<String> PicList;

    public float getWidth() {
        return Width;
    }

    public void setWidth(float width) {
        Width = width;
    }

    public float getHeight() {
        return Height;
    }

    public void setHeight(float height) {
        Height = height;
    }

    public List<String> getPicList() {
        return PicList;
    }

    public void setPicList(List<String> picList) {
        PicList = picList;
    }

    @Override
    public String toString() {
        return "PrintPicUrl{" +
                "Width=" + Width +
                ", Height=" + Height +
                ", PicList=" + PicList +
                '}';
    }
}

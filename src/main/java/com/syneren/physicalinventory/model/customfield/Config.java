/*
 * Holds label and layout settings for one custom field as a plain mutable bean: each private field
 * has one setter that stores the argument unchanged and one getter that returns it, with no
 * validation, defaults or links between fields.
 */
package com.syneren.physicalinventory.model.customfield;

public class Config {
    /**
     * labelWidth and labelCol are ints, so an unset value reads as 0, while the String settings
     * such as width and size read as null until set.
     */
    private int labelWidth;
    private String labelPosition;
    private String size;
    private String customClass;
    private String ui;
    private String layout;
    private int labelCol;
    private String width;
    /**
     * Both flags read false until set, and their accessors use a get prefix rather than is.
     */
    private boolean hideLabel;
    private boolean hideErrorMessage;

    public Config() {
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public int getLabelWidth() {
        return this.labelWidth;
    }

    public void setLabelPosition(String labelPosition) {
        this.labelPosition = labelPosition;
    }

    public String getLabelPosition() {
        return this.labelPosition;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return this.size;
    }

    public void setCustomClass(String customClass) {
        this.customClass = customClass;
    }

    public String getCustomClass() {
        return this.customClass;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getUi() {
        return this.ui;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getLayout() {
        return this.layout;
    }

    public void setLabelCol(int labelCol) {
        this.labelCol = labelCol;
    }

    public int getLabelCol() {
        return this.labelCol;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getWidth() {
        return this.width;
    }

    public void setHideLabel(boolean hideLabel) {
        this.hideLabel = hideLabel;
    }

    public boolean getHideLabel() {
        return this.hideLabel;
    }

    public void setHideErrorMessage(boolean hideErrorMessage) {
        this.hideErrorMessage = hideErrorMessage;
    }

    public boolean getHideErrorMessage() {
        return this.hideErrorMessage;
    }
}

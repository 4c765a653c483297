/*
 * Pairs a fore and a background colour string with a selection flag, all set through setters after
 * the implicit empty constructor; the flag starts false and the colours start null.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A fore/background colour pair offered for tags.
 */
public class TagColor implements Serializable {

    private String foreColor;
    private String backgroundColor;
    /**
     * Per-object state; nothing here unselects the other colours when one is chosen.
     */
    private boolean isChoose;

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

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }
}

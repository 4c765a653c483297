/*
 * Serializable value for one asset source: a boxed id, its display name and a selection flag. The
 * flag is separate from the id and name, starts false, and changes only through setSelected.
 */
package com.syneren.physicalinventory.model.source;

import java.io.Serializable;

/**
 * An asset source (buy in, self built, lease, donate, other).
 */
public class Source implements Serializable {

    private Long id;
    private String sourceName;
    private boolean isSelected;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Source() {
    }

    /**
     * The primitive id is boxed into the Long field, so an object built here always has a non-null
     * id; the no-argument constructor leaves id null until setId is called.
     */
    public Source(long id, String sourceName) {
        this.id = id;
        this.sourceName = sourceName;
    }
}

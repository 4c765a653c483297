/*
 * Plain id and name pair, with an empty constructor for setters and a two-argument constructor
 * that fills both; the id is boxed, so it may be null.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A row of the LABEL table.
 */
public class Label implements Serializable {

    private Long id;
    private String name;

    public Label() {
    }

    public Label(Long id, String name) {
        this.id = id;
        this.name = name;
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
}

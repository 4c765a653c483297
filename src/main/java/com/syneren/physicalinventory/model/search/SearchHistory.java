/*
 * Plain holder for one saved search text, with a Long id and an int userId tying it to its user.
 * The no-argument constructor leaves every field unset so that a mapper or the setters can fill
 * it. The three-argument constructor sets all fields at once.
 */
package com.syneren.physicalinventory.model.search;

import java.io.Serializable;

/**
 * A search text the user entered, kept per user for the search screens.
 */
public class SearchHistory implements Serializable {

    private Long id;
    private String searchContent;
    private int userId;

    public SearchHistory() {
    }

    /**
     * id is a Long, so it may be passed as null while searchContent and userId are still set.
     */
    public SearchHistory(Long id, String searchContent, int userId) {
        this.id = id;
        this.searchContent = searchContent;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

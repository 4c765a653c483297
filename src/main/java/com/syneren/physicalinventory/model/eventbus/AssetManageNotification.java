/*
 * Holds one mutable int page id, set by the constructor and replaceable through setPageId.
 */
package com.syneren.physicalinventory.model.eventbus;

public class AssetManageNotification {
    private int PageId;

    public AssetManageNotification(int pageId) {
        PageId = pageId;
    }

    public int getPageId() {
        return PageId;
    }

    public void setPageId(int pageId) {
        PageId = pageId;
    }
}

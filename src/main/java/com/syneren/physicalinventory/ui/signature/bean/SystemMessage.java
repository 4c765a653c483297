/*
 * Carries one message's title, content and creation time, read only through getters; being
 * Serializable, it can be put in an Intent or Bundle.
 */
package com.syneren.physicalinventory.ui.signature.bean;

import java.io.Serializable;

/**
 * A message of /v1/User/Current/Message.
 */
public class SystemMessage implements Serializable {

    private String title;
    private String content;
    private long createdTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}

/*
 * Read-only vendor suggestion with name, contact person and phone; with no setters, only
 * reflective deserialization fills the fields, which stay null when absent.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * A vendor suggestion of /v1/Asset/Vendor/AutoComplete.
 */
public class Provider implements Serializable {

    private String name;
    private String contacts;
    private String phoneNumber;

    public String getName() {
        return name;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}

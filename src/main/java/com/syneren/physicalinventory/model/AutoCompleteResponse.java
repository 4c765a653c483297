/*
 * Gathers the suggestion lists of the four autocomplete endpoints and their shared error block in
 * one read-only type. Any list that is absent from an answer stays null, so callers check for null
 * before iterating.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v1/Asset/{Name,Specs,Address,Vendor}/AutoComplete.
 */
public class AutoCompleteResponse implements Serializable {

    private List<String> names;
    private List<String> specs;
    private List<String> addresses;
    /**
     * Vendors arrive as Provider objects with contact data rather than as plain strings.
     */
    private List<Provider> vendors;
    private ResponseStatus responseStatus;

    public List<String> getNames() {
        return names;
    }

    public List<String> getSpecs() {
        return specs;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public List<Provider> getVendors() {
        return vendors;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}

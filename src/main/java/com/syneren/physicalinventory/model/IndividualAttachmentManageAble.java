/*
 * Carries the fields value of that query as a single raw string, which callers must parse
 * themselves.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of /v1/private/Individual/Query?FunctionName=AttachmentManageable.
 */
public class IndividualAttachmentManageAble implements Serializable {

    private String fields;

    public String getFields() {
        return fields;
    }
}

/*
 * Carries only the error block of an attachment call; with no setter, only reflective
 * deserialization fills it.
 */
package com.syneren.physicalinventory.model;

import java.io.Serializable;

public class AttachmentResponse implements Serializable {

    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}

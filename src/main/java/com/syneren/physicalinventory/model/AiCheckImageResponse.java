package com.syneren.physicalinventory.model;

import java.io.Serializable;

/**
 * Answer of POST /v1/private/image/understanding: estimation = the photo matches, result = text to show.
 */
public class AiCheckImageResponse implements Serializable {

    private String result;
    private boolean estimation;

    public String getResult() {
        return result;
    }

    public boolean isEstimation() {
        return estimation;
    }
}

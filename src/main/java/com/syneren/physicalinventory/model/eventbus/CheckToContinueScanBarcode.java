/*
 * Mutable holder for a name string and an int request code. Both stay null and 0 until their
 * setters run, since there is no constructor that sets them, and toString prints both values.
 */
package com.syneren.physicalinventory.model.eventbus;

public class CheckToContinueScanBarcode {
    private String simpleName;
    private int RequestCode;

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public int getRequestCode() {
        return RequestCode;
    }

    public void setRequestCode(int requestCode) {
        RequestCode = requestCode;
    }

    @Override
    public String toString() {
        return "CheckToContinueScanBarcode{" + "simpleName='" + simpleName + '\'' + ", RequestCode=" + RequestCode + '}';
    }
}

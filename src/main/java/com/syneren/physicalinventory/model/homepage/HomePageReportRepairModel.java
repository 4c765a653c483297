package com.syneren.physicalinventory.model.homepage;

import java.io.Serializable;

/**
 * "reportRepairInformation" of an asset: the open repair report.
 */
public class HomePageReportRepairModel implements Serializable {

    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }
}

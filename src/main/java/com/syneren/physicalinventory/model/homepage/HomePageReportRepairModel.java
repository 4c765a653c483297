/*
 * Read-only details of an open repair report: a serial number, who reported it and a comment. All
 * three are Strings set only through deserialisation.
 */
package com.syneren.physicalinventory.model.homepage;

import java.io.Serializable;

/**
 * "reportRepairInformation" of an asset: the open repair report.
 */
public class HomePageReportRepairModel implements Serializable {

    private String serialNo;
    private String reportedBy;
    private String comment;

    public String getSerialNo() {
        return serialNo;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public String getComment() {
        return comment;
    }
}

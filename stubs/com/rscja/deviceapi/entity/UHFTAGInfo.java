// Stand-in for the UART UHF reader SDK's tag record, com.rscja.deviceapi.entity.UHFTAGInfo.
package com.rscja.deviceapi.entity;

public class UHFTAGInfo {

    private final String epc;

    public UHFTAGInfo(String epc) {
        this.epc = epc;
    }

    public String getEPC() {
        return epc;
    }
}

/*
 * Serializable pairing of a device name with a selected flag that starts false; there is no id, so
 * the name is the only value that identifies the device.
 */
package com.syneren.physicalinventory.model.state;

import java.io.Serializable;

public class PrintDeviceState implements Serializable {

    private String deviceName;
    private boolean isSelected;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}

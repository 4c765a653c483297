/*
 * Holds three fixed strings: one device-path match string and two sysfs locations; nothing shown
 * here reads them.
 */
package com.selderix.constant;

public class NodeCollection {

    public static final String LISTENING_PATH = "DEVPATH=/devices/virtual/pogoid_event/pogoid_event";

    public static final String POGO_OTG_PROPERTY = "File-/sys/class/pogo/pogo_pin/pogo_id";
    public static final String POGO_OTG_FILE = "/sys/devices/virtual/pogoid_event/pogoid_event/pogoid";
}

/*
 * Plain mutable holder pairing a command code with a result code, error text and value.
 */
package com.selderix.rfid;

public class CommandResult {
    public int cmdCode;
    public int resultCode;
    public String errorMsg;
    public String value;
}

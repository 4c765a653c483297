package com.selderix.rfid;

/**
 * Receives the outcome of a command sent to the RFID module: resultCode 0 with the reply value,
 * or the module's error code with a message.
 */
public interface CommandCallBack {

    void onCommandResult(int cmdCode, int resultCode, String value, String errorMsg);
}

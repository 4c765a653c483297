package com.selderix.rfid;

/**
 * Told when the RFID back-clip is attached (1) or removed (0).
 */
public interface ModuleStateListener {

    void onModuleChange(int state);
}

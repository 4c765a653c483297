/*
 * Callback contract receiving a server string and organisation number for autoLogin.
 */
package com.syneren.physicalinventory.ui.interfaces;

public interface AutoLoginListener {
    void autoLogin(String server, String orgNo);
}

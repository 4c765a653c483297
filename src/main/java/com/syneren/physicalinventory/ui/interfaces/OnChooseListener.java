/*
 * Callback contract with one argument-less onChoose notification for the implementer.
 */
package com.syneren.physicalinventory.ui.interfaces;

public interface OnChooseListener {
    void onChoose();
}

/*
 * Listener contract for a popup: dismissal, plus two index-carrying click events.
 */
package com.syneren.physicalinventory.ui.interfaces;

public interface OnAssetManagePopDismissListener {
    void onPopDismiss();

    void onNewCreateClick(int index);

    void onCheckClick(int index);

}

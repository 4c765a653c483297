/*
 * Callback contract signalling that a notifyDataSetChanged pass has completed.
 */
package com.syneren.physicalinventory.ui.interfaces;

public interface AfterNotifyDataSetChangedListener {
    void afterNotifyDataSetChanged();
}

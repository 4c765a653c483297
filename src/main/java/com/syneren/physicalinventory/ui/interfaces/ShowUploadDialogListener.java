/*
 * Callback contract asking the implementer to show a dialog for an HcCheckInventory.
 */
package com.syneren.physicalinventory.ui.interfaces;

import com.syneren.physicalinventory.model.consumable.HcCheckInventory;

public interface ShowUploadDialogListener {
    void showDialog(HcCheckInventory inventory);
}

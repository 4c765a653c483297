/*
 * Checks whether an asset chosen for an application already belongs to another document and, if
 * so, tells the user which one. isIncludedInBill maps the asset's document code to a localized
 * document name through a chain of comparisons, shows a dialog with that name and the asset
 * barcode, and returns true so the caller can stop. A null code returns false and shows nothing.
 */
package com.syneren.physicalinventory.model.state;

import android.content.Context;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;

public class IncludedInBill {
    /**
     * Codes 1 to 9 for the kind of document that already holds the asset, compared against the
     * value from getIncludedInBill.
     */
    private static final int IN_BILL_USED_ORDER = 1;
    private static final int IN_BILL_RETURNED_ORDER = 2;
    private static final int IN_BILL_BORROW_ORDER = 3;
    private static final int IN_BILL_ENTITY_CHANGE_ORDER = 4;
    private static final int IN_BILL_FINANCE_CHANGE_ORDER = 5;
    private static final int IN_BILL_REPAIR_ORDER = 6;
    private static final int IN_BILL_CLEAR_SCRAP_ORDER = 7;
    private static final int IN_BILL_MAINTENANCE_CHANGE_ORDER = 8;
    private static final int IN_BILL_TRANSFER_ORDER = 9;

    public static boolean isIncludedInBill(Context context, ApplyChooseAsset asset) {
        // Any non-null code counts as included, even one outside 1 to 9.
        if (asset.getIncludedInBill() != null) {
            String billName;
            // Example: a code of 4 fails the first three tests and yields the entity_change_order
            // string; a code of 10 falls through every test and leaves billName empty, so the
            // dialog still shows, with a blank name.
            billName = asset.getIncludedInBill() == IN_BILL_USED_ORDER ?
                    context.getString(R.string.use_order) :
                    asset.getIncludedInBill() == IN_BILL_RETURNED_ORDER ?
                            context.getString(R.string.return_warehouse_order) :
                            asset.getIncludedInBill() == IN_BILL_BORROW_ORDER ?
                                    context.getString(R.string.borrow_revert_order) :
                                    asset.getIncludedInBill() == IN_BILL_ENTITY_CHANGE_ORDER ?
                                            context.getString(R.string.entity_change_order) :
                                            asset.getIncludedInBill() == IN_BILL_FINANCE_CHANGE_ORDER ?
                                                    context.getString(R.string.finance_mess_change_order) :
                                                    asset.getIncludedInBill() == IN_BILL_REPAIR_ORDER ?
                                                            context.getString(R.string.repair_mess_change_order) :
                                                            asset.getIncludedInBill() == IN_BILL_CLEAR_SCRAP_ORDER ?
                                                                    context.getString(R.string.clear_scrap_order) :
                                                                    asset.getIncludedInBill() == IN_BILL_MAINTENANCE_CHANGE_ORDER ?
                                                                            context.getString(R.string.maintenance_change_order) :
                                                                            asset.getIncludedInBill() == IN_BILL_TRANSFER_ORDER ?
                                                                                    context.getString(R.string.transfer_order) : "";
            // The message format takes the document name first and the barcode second; the dialog
            // is built and shown here, before true is returned.
            DialogPublic.showDialog(context, String.format(context.getString(R.string.asset_included_in_bill), billName, asset.getBarcode()), true).show();
            return true;
        } else {
            return false;
        }
    }
}

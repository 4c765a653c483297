/*
 * Identifies screens by operation, mostly as Add/Edit pairs for each asset workflow; transfer has
 * only an Add constant.
 */
package com.syneren.physicalinventory.enums;

public enum ActivityEnum {
    AddUseAssetActivity, EditUseAssetActivity,
    AddReturnAssetActivity, EditReturnAssetActivity,
    AddRevertAssetActivity, EditRevertAssetActivity,
    AddRepairAssetActivity, EditRepairAssetActivity,
    AddFinanceActivity, EditFinanceActivity,
    AddEntityChangeActivity, EditEntityChangeActivity,
    AddClearScrapActivity, EditClearScrapActivity,
    AddTransferActivity,
    AddManageAssetMaintenanceActivity, EditManageAssetMaintenanceActivity
}

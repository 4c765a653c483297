/*
 * Plain list of fragment identifiers with no fields or methods, covering asset workflow, master
 * data and manage pages; ordinals follow declaration order, so inserting a constant mid-list
 * shifts every later ordinal.
 */
package com.syneren.physicalinventory.enums;

public enum FragmentEnum {
    ManageFragment, UseRevertFragment, BorrowRevertFragment, ClearScrapFragment, FinanceFragment,
    EntityChangeFragment, RepairAssetFragment, MainFragment,
    AssetListFragment,AuthorityFragment, OrganFragment, AssetTypeFragment, AreaFragment,
    TransferFragment, StorageOrderFragment, RepertoryFragment, HcCategoryFragment, SurplusInStorageFragment,
    OutAndRefundStorageFragment, LossOutStorageFragment, HcTransferFragment,HcCheckFragment,
    ImmediateReportFragment, UnSignatureFragment, EmployeeFragment, HomePageManageFragment, AssetManageFragment,
    HcManageFragment, CheckManageFragment,SystemManageFragment,MyApproveManageFragment

}

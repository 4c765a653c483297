package com.syneren.physicalinventory.ui.signature.assetmanage;

/**
 * 员工领用申请
 * 签名页面
 * Sign task of bill type 15 (an employee's use application). The document is the same use order
 * (/v1/Receipt/Requisition?serialNo=) that ManageAssetUseSignatureActivity loads and shows, so this
 * screen is that one; ButterKnife binds it through ManageAssetUseSignatureActivity_ViewBinding.
 */
public class EmployeeUseAssetSignatureActivity extends ManageAssetUseSignatureActivity {
}

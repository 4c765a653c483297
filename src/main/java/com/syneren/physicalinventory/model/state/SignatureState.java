/*
 * Shared codes for signature, approval and asset states, document types and message types, plus
 * three checks deciding whether a signed-status picture is shown. stateValue lists all, signed,
 * unsigned, rejected and no-state codes; workFolwValue holds five filters: all "", signed-like
 * "1,3,5,11", in approval "4", unsigned-like "0,10" and rejected-like "6,2,21". It names constants
 * declared further down, which works because they are compile-time constant strings, inlined when
 * the array is built. Every check needs a signed code and a non-empty finished date.
 */
package com.syneren.physicalinventory.model.state;

import android.text.TextUtils;

/**
 * 用于电子签收状态 (申请单列表)，资产状态 (审批流)、资产状态 (资产列表)
 */
public class SignatureState {
    /**
     * 待签收状态，未处理
     */
    public static final String UNSIGNATURE_STATUS = "0";
    /**
     * 已签收状态
     */
    public static final String SIGNATURED_STATUS = "1";
    /**
     * 驳回状态
     */
    public static final String REPULSE_STATUS = "2";

    /**
     * 无状态
     */
    public static final String NULL_STATUS = "3";

    /**
     * 已审批未签收状态值
     */
    public static final String APPROVED_UNSIGNATURE_STATUS = "10";

    /**
     * 已审批已签收状态值
     */
    public static final String APPROVED_SIGNATURED_STATUS = "11";

    /**
     * 已审批签收驳回状态值
     */
    public static final String APPROVED_SIGNATURE_REJECT_STATUS = "21";

    /**
     * 无值（表示全部）
     */
    public static final String NULL_STATUS_VALUE = "";

    /**
     * 需要签收
     */
    public static final String NEED_SIGNATURE = "1";

    /**
     * 不需要签收
     */
    public static final String UN_NEED_SIGNATURE = "0";

    /**
     * 单据类型
     */
    public static final int BILLTYPE_ADD_ASSET = 1;
    /**
     * Document types run from add-asset at 1 through asset maintenance at 18, one code per type
     * with no gaps or repeats.
     */
    public static final int BILLTYPE_USE_RETURN = 2;
    public static final int BILLTYPE_BORROW_REVERT = 3;
    public static final int BILLTYPE_ENTITY_CHANGE = 4;
    public static final int BILLTYPE_FINANCE_CHANGE = 5;
    public static final int BILLTYPE_REPAIR = 6;
    public static final int BILLTYPE_CLEAR_SCRAP = 7;
    public static final int BILLTYPE_HC_IN_STORAGE = 8;
    public static final int BILLTYPE_HC_SURPLUS_IN_STORAGE = 9;
    public static final int BILLTYPE_HC_OUT_STORAGE = 10;
    public static final int BILLTYPE_HC_LOSS_OUT_STORAGE = 11;
    public static final int BILLTYPE_HC_REFUND = 12;
    public static final int BILLTYPE_HC_RETURN_STORAGE = 13;
    public static final int BILLTYPE_ASSET_RETURN = 14;
    public static final int BILLTYPE_EMPLOYEE_USE_APPLY = 15;
    public static final int BILLTYPE_EMPLOYEE_BORROW_APPLY = 16;
    public static final int BILLTYPE_EMPLOYEE_RETURN = 17;
    public static final int BILLTYPE_ASSET_MAINTENANCE = 18;

    /**
     * 三级状态
     */
    // 状态流转
    public static final String[] stateValue = {SignatureState.NULL_STATUS_VALUE,
            SignatureState.SIGNATURED_STATUS,
            SignatureState.UNSIGNATURE_STATUS,
            SignatureState.REPULSE_STATUS,
            SignatureState.NULL_STATUS};
    //工作流状态流转
    public static final String[] workFolwValue = {SignatureState.NULL_STATUS_VALUE,
            SignatureState.SIGNATURED_STATUS + ","
                    + SignatureState.NULL_STATUS + ","
                    + SignatureState.APPROVED_STATUS + ","
                    + SignatureState.APPROVED_SIGNATURED_STATUS,
            SignatureState.APPROVEING_STATUS,
            SignatureState.UNSIGNATURE_STATUS + ","
                    + SignatureState.APPROVED_UNSIGNATURE_STATUS,
            SignatureState.REJECT_STATUS + ","
                    + SignatureState.REPULSE_STATUS + ","
                    + SignatureState.APPROVED_SIGNATURE_REJECT_STATUS};
    /**
     * 已审批资产状态
     */
    public static final String APPROVED_STATUS = "5";

    /**
     * 送审中资产状态
     */
    public static final String APPROVEING_STATUS = "4";

    /**
     * 已驳回状态
     */
    public static final String REJECT_STATUS = "6";

    /**
     * 公单和私单
     */
    public static class OrderType {
        // 私单
        public static final int SIGNATURE_ORDER = 1;
        // 公单
        public static final int OFFICE_ORDER = 2;
    }

    /**
     * 消息类型
     */
    public static class MessageType {
        /**
         * Message codes run 1 to 28, then 30 to 32 and 36 to 45; no constant here takes 29 or 33
         * to 35.
         */
        public static final int SIGNATURE_NOTIFICATION = 1;
        public static final int REPAIR_NOTIFICATION = 2;
        public static final int ERROR_NOTIFICATION = 3;
        public static final int ASSET_ATUO_HANDOVER_NOTIFICATION = 4;
        public static final int ASSET_MAINTENANCE_NOTIFICATION = 5;
        public static final int ASSET_CHECK_NOTIFICATION = 6;
        public static final int ASSET_REVERT_DUE_NOTIFICATION = 7;
        public static final int ASSET_USE_APPLY_NOTIFICATION = 8;
        public static final int ASSET_BORROW_APPLY_NOTIFICATION = 9;
        public static final int ASSET_RETURN_APPLY_NOTIFICATION = 10;
        public static final int HC_OUT_APPLY_NOTIFICATION = 11;
        public static final int ASSET_USE_SEND_NOTIFICATION = 12;
        public static final int ASSET_RETURN_SEND_NOTIFICATION = 13;
        public static final int ASSET_BORROW_SEND_NOTIFICATION = 14;
        public static final int ASSET_TRANSFER_NOTIFICATION = 15;
        public static final int ASSET_ENTITY_CHANGE_NOTIFICATION = 16;
        public static final int ASSET_MAINTENANCE_CHANGE_NOTIFICATION = 17;
        public static final int ASSET_REPORT_REPAIR_NOTIFICATION = 18;
        public static final int ASSET_CLEAR_SCRAP_NOTIFICATION = 19;
        public static final int HC_IN_STORAGE_NOTIFICATION = 20;
        public static final int HC_SURPLUS_IN_STORAGE_NOTIFICATION = 21;
        public static final int HC_OUT_STORAGE_NOTIFICATION = 22;
        public static final int HC_LOSS_OUT_STORAGE_NOTIFICATION = 23;
        public static final int HC_TRANSFER_NOTIFICATION = 24;
        public static final int ASSET_FINANCE_CHANGE_NOTIFICATION = 25;
        public static final int HC_REVERAL_STORAGE_NOTIFICATION = 26;
        public static final int HC_RETURN_STORAGE_NOTIFICATION = 27;
        public static final int HC_STORAGE_ADJUST_NOTIFICATION = 28;

        /**
         * From 30 onward the codes cover workflow tasks, approval results, plans, reminders and
         * timeouts rather than single asset or consumable operations.
         */
        public static final int WORK_FLOW_UN_PROESS_TASK_NOTIFICATION = 30;
        public static final int APPROVE_PASS_NOTIFICATION = 31;
        public static final int APPROVE_REJECTED_NOTIFICATION = 32;
        public static final int SiteInspectPlan_NOTIFICATION = 36;
        public static final int MAINTENANCE_PLAN_NOTIFICATION = 37;
        //无资产上报的报修通知
        public static final int NotAssetReportRepairNotification = 38;
        //软件使用证过期提醒
        public static final int SofewareLicenseExpirationNotification = 39;
        //软件维保过期提醒
        public static final int SoftwareMaintenanceExpiresNotification = 40;
        //保养超时提醒
        public static final int MaintenanceOvertimeReminderNotification = 41;
        //急单提醒
        public static final int RushOrderReminderNotification = 42;
        //保养计划任务超时提醒
        public static final int MaintenanceTaskTimeoutReminderNotification = 43;
        //工单超时提醒
        public static final int OrderOvertimeReminderNotification = 44;
        //巡检超时提醒
        public static final int SiteInspectOvertimeReminderNotification = 45;
    }

    /**
     * 是否展示签收状态图片，OA工作流使用
     */
    public static boolean isHaveWorkFlowShowSignaturePic(Integer SignatureStatus, String FinishedDate) {
        // The null check comes first, so a null Integer is never unboxed; Integer.parseInt turns
        // each string constant into an int, and comparing an Integer with an int unboxes it, so ==
        // compares values. Example: status 11 with a non-empty date gives true; status 11 with an
        // empty date, or status 10, gives false.
        return null != SignatureStatus
                && (SignatureStatus == Integer.parseInt(SignatureState.SIGNATURED_STATUS)
                || SignatureStatus == Integer.parseInt(SignatureState.APPROVED_SIGNATURED_STATUS))
                && !TextUtils.isEmpty(FinishedDate);
    }

    /**
     * 是否展示签收状态图片，文件加载
     */
    public static boolean isShowSignaturePic(Integer SignatureStatus, String FinishedDate) {
        // Unlike the workflow check, only code 1 counts as signed, so status 11 returns false
        // here.
        return null != SignatureStatus
                && SignatureStatus == Integer.parseInt(SignatureState.SIGNATURED_STATUS)
                && !TextUtils.isEmpty(FinishedDate);
    }

    /**
     * 是否展示签收状态图片，常用申请单使用
     */
    public static boolean isShowSignaturePic(String status, String FinishedDate) {
        // String overload: TextUtils.isEmpty treats both null and "" as empty, and equals compares
        // against "1" exactly, so "11" or " 1" return false.
        return !TextUtils.isEmpty(status) && status.equals(SignatureState.SIGNATURED_STATUS)
                && !TextUtils.isEmpty(FinishedDate);
    }
}

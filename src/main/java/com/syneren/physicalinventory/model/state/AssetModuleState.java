/*
 * Groups string and int codes for asset use-transfer screens into two nested holders with no
 * behaviour. AssetTransferState carries two code sets that reuse the same strings with different
 * meanings: in the older set "0" means all and "4" complete, while in the newer set "" means all
 * and "0" complete. Its two arrays list older codes in a fixed order, direction as all, outgoing,
 * incoming and state as all, unconfirmed, complete, cancelled, so an index picks a value.
 * AssetTransferWorkFlowState holds single workflow codes and comma-joined groups of them.
 */
package com.syneren.physicalinventory.model.state;

/**
 * Has no fields or methods of its own; callers reach codes through the nested classes. For
 * example, AssetTransferWorkFlowState.CANCELD_STATE joins cancel "2" and reject "5" as "2,5", and
 * its APPROVEING_STATE "3" is the same code as the pending-receipt state. Workflow completion "0"
 * matches NEW_TRANSFER_COMPLETE_STATUS_VALUE in the older holder but not
 * TRANSFER_COMPLETE_STATUS_VALUE, which is "4", so pick constants from the holder that matches the
 * screen.
 */
public class AssetModuleState {

    /**
     * 资产模块领用转移state
     */
    public static class AssetTransferState {
        /**
         * 转移类型 - 我发起的
         */
        public static final String TRANSFER_ME_TO_OUT_STATUS_VALUE = "2";

        /**
         * 转移类型 - 转入我的
         */
        public static final String TRANSFER_TO_IN_ME_STATUS_VALUE = "3";

        /**
         * 转移详情资产状态 - 完成
         */
        public static final String TRANSFER_COMPLETE_STATUS_VALUE = "4";

        /**
         * 转移详情资产状态 - 取消
         */
        public static final String TRANSFER_CANCEL_STATUS_VALUE = "5";

        /**
         * 转移状态 - 全部
         */
        public static final String TRANSFER_ALL_STATUS_VALUE = "0";

        /**
         * 转移详情中转移状态 - 未确认
         */
        public static final String TRANSFER_UN_CONFIRM_STATUS_VALUE = "1";

        /**
         * 转移详情中资产操作状态 - 未确认
         */
        public static final int TRANSFER_ASSET_DETAIL_UN_CONFIRM_STATUS = 0;

        /**
         * 转移详情中资产操作状态 - 已确认
         */
        public static final int TRANSFER_ASSET_DETAIL_CONFIRMED_STATUS = 1;

        /**
         * 转移详情中资产操作状态 - 被驳回
         */
        public static final int TRANSFER_ASSET_DETAIL_REPULSED_STATUS = 2;

        /**
         * 新转移状态 - 全部状态
         */
        public static final String NEW_TRANSFER_ALL_STATUS_VALUE = "";
        /**
         * 新转移状态 - 未完成
         */
        public static final String NEW_TRANSFER_UN_COMPLETE_STATUS_VALUE = "1";
        /**
         * 新转移状态 - 已完成
         */
        public static final String NEW_TRANSFER_COMPLETE_STATUS_VALUE = "0";
        /**
         * 新转移状态 - 取消
         */
        public static final String NEW_TRANSFER_CANCLE_STATUS_VALUE = "2";

        /**
         * 转移单中资产操作状态 - 全部完成
         */
        public static final int TRANSFER_ASSET_ORDER_ALL_COMPLETE = 3;

        /**
         * 转移单中资产操作状态 - 全部取消
         */
        public static final int TRANSFER_ASSET_ORDER_ALL_CANCLE = 2;

        /**
         * 转移单中资产操作状态 - 有未处理
         */
        public static final int TRANSFER_ASSET_ORDER_HAVE_UN_PROCESS = 1;

        /**
         * 转移方向值的数组
         */
        public static String[] transferDirectionValue = {

                TRANSFER_ALL_STATUS_VALUE,
                TRANSFER_ME_TO_OUT_STATUS_VALUE,
                TRANSFER_TO_IN_ME_STATUS_VALUE
        };

        /**
         * 转移状态值的数组
         */
        public static String[] transferStateValue = {

                TRANSFER_ALL_STATUS_VALUE,
                TRANSFER_UN_CONFIRM_STATUS_VALUE,
                TRANSFER_COMPLETE_STATUS_VALUE,
                TRANSFER_CANCEL_STATUS_VALUE
        };
    }


    /**
     * 资产模块新的领用转移工作流状态流转
     */
    public static class AssetTransferWorkFlowState {
        /**
         * 全部状态值
         */
        public static final String TRANSFER_ALL_STATUS_VALUE = "";
        /**
         * 完成
         */
        public static final String TRANSFER_COMPLETED_STATUS_VALUE = "0";
        /**
         * 转出资产已批准
         */
        public static final String TRANSFER_OUT_APPROVED_STATUS_VALUE = "4";
        /**
         * 转出资产被驳回
         */
        public static final String TRANSFER_OUT_REJECT_STATUS_VALUE = "5";
        /**
         * 转出资产未批准 - 待接收
         */
        public static final String TRANSFER_OUT_UN_APPROVE_STATUS_VALUE = "3";
        /**
         * 转出资产 - oa申请
         */
        public static final String TRANSFER_OUT_STATUS_VALUE = "1";
        /**
         * 取消
         */
        public static final String TRANSFER_CANCLE_STATUS_VALUE = "2";

        /**
         * 未完成状态
         */
        public static final String UN_COMPLETE_STATE = "1,3,4";

        /**
         * 已完成状态
         */
        public static final String COMPLETED_STATE = "0";
        /**
         * 送审中状态
         */
        public static final String APPROVEING_STATE = "3";

        /**
         * 取消和驳回状态
         */
        public static final String CANCELD_STATE = "2,5";
    }
}

/*
 * Integer and string codes for consumable stock: top-level movement types 0 to 6, and nested
 * holders for the in-storage, out-storage and transfer screens. Each nested holder pairs string
 * filter values with int types of the same number and uses an empty string for all; the transfer
 * holder also keeps comma-joined state groups.
 */
package com.syneren.physicalinventory.model.state;

public class HcState {
    /**
     * 库存类型
     */
    public static final int IN_STORAGE = 0; //0:入库；1:冲销入库；2:盈余入库；3:出库；4:退库
    public static final int REVERSAL_STORAGE = 1;
    public static final int SURPLUS_IN_STORAGE = 2;
    public static final int OUT_STORAGE = 3;
    public static final int RETURN_STORAGE = 4;
    /**
     * Loss out-storage at 5 and transfer at 6 extend the list in the comment above, which stops at
     * 4.
     */
    public static final int LOSS_OUT_STORAGE = 5;
    public static final int TRANSFER = 6;

    /**
     * 耗材入库 -- 入库类型
     */
    public static class HcInStorageState {
        public static final String ALL_VALUE = "";
        public static final String IN_STORAGE_VALUE = "0";
        public static final String REVERSAL_STORAGE_VALUE = "1";
        public static final int IN_STORAGE_TYPE = 0;
        public static final int REVERSAL_STORAGE_TYPE = 1;
    }

    /**
     * 耗材出库 -- 库存类型
     */
    public static class HcOutStorageState {
        public static final String ALL_VALUE = "";
        public static final String OUT_STORAGE_VALUE = "0";
        public static final String RETURN_STORAGE_VALUE = "1";
        public static final int OUT_STORAGE_TYPE = 0;
        public static final int RETURN_STORAGE_TYPE = 1;
    }

    /**
     * 调拨完成状态
     */
    public static class HcTransferState{
        public static final String ALL_VALUE = "";
        public static final String UN_COMPLETE_VALUE = "0";
        public static final String COMPLETED_VALUE = "1";

        public static final int UN_COMPLETE_TYPE = 0;
        public static final int COMPLETED_TYPE = 1;

        public static final String UN_COMPLETE_STATE = "3,4,5";             //未完成状态
        /**
         * The completed group "3,5" shares both codes with the unfinished group "3,4,5", so only
         * the approving code "4" appears in one group and not the other.
         */
        public static final String COMPLETED_STATE = "3,5";                 //已完成状态
        public static final String APPROVEING_STATE = "4";                  //送审中状态
        public static final String CANCELD_STATE ="6";                      //取消状态

    }
}

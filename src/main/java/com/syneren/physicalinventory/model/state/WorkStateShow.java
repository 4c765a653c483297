/*
 * Turns work-order status codes into a colored status label on a TextView, and decides from an
 * integer status whether a workflow-check button is shown. showWorkState groups several status
 * strings under one label and one background/text color pair taken from resources.
 * isShowCheckWorkFlowButton is a separate yes/no test on an Integer status. The constants give
 * each order type a distinct number from 1 to 21.
 */
package com.syneren.physicalinventory.model.state;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syneren.physicalinventory.R;

public class WorkStateShow {

    /**
     * Numeric order-type codes, each a distinct value from 1 to 21; the trailing comments name the
     * order kind each one stands for.
     */
    public static final int APPROVE_ASSET_APPLYE_USE_ORDER_VALUE = 1;//领用
    public static final int APPROVE_ASSET_APPLYE_BORROW_ORDER_VALUE = 2;//借用
    public static final int APPROVE_ASSET_APPLYE_RETURN_ORDER_VALUE = 3;//归还单
    public static final int APPROVE_HC_OUT_ORDER_VALUE = 4;//出库单

    public static final int APPROVE_ASSET_USE_SEND_ORDER_VALUE = 5;//领用配发单
    public static final int APPROVE_ASSET_RETURN_ORDER_VALUE = 6;//归还单
    public static final int APPROVE_ASSET_BORROW_SEND_ORDER_VALUE = 7;//借用配发单
    public static final int APPROVE_ASSET_TRANSFER_ORDER_VALUE = 8;//移交单
    public static final int APPROVE_ASSET_ENTITYCHANGE_ORDER_VALUE = 9;//资产变更单
    public static final int APPROVE_ASSET_MAINTENANCECHANGE_ORDER_VALUE = 10;//保修变更单
    public static final int APPROVE_ASSET_REPAIR_ORDER_VALUE = 11;//维修维保单
    public static final int APPROVE_ASSET_CLEAR_SCRAP_ORDER_VALUE = 12; //注销报废

    public static final int APPROVE_HC_IN_STORAGE_ORDER_VALUE = 13;//入库单(采购)
    public static final int APPROVE_HC_SURPLUS_STORAGE_ORDER_VALUE = 14;//入库单(盘盈)
    public static final int APPROVE_HC_OUT_STORAGE_ORDER_VALUE = 15;//出库单(领用)
    public static final int APPROVE_HC_LOSS_OUT_STORAGE_ORDER_VALUE = 16;//出库单(盘亏)
    public static final int APPROVE_HC_TRANSFER_ORDER_VALUE = 17;//库房转移单

    public static final int APPROVE_ASSET_FINANCE_ORDER_VALUE = 18;   //资产财务盘点单
    public static final int APPROVE_HC_REVERAL_IN_STORAGE_VALUE = 19;   //盘点入库单


    public static final int APPROVE_HC_RETURN_OUT_STORAGE_VALUE = 20;    //退货出库单
    public static final int APPROVE_HC_ADJUST_STOCK = 21;     //盘点调库单

    /**
     * Each case sets the label text, background color and text color. A state with no case, such
     * as "3" or "7", leaves whatever text and colors the TextView already had. A null state throws
     * NullPointerException, because Java's switch on a String dereferences it.
     */
    public static void  showWorkState(Context context , String state , TextView txt){
        switch (state)
        {
            // "10" and "0" both show the pending label with the un-complete tag colors.
            case "10":
            case "0":
                txt.setText(context.getString(R.string.pending));
                txt.setBackgroundColor(ContextCompat.getColor(context , R.color.un_complete_un_handle_tag_bg_color));
                txt.setTextColor(ContextCompat.getColor(context, R.color.un_complete_un_handle_tag_text_color));
                break;
            // "11" and "1" both show the signed label with the confirmed tag colors.
            case "11":
            case "1":
                txt.setText(context.getString(R.string.signatured));
                txt.setBackgroundColor(ContextCompat.getColor(context ,R.color.confirmed_unenable_handle_tag_bg_color));
                txt.setTextColor(ContextCompat.getColor(context, R.color.confirmed_unenable_handle_tag_text_color));
                break;

            // "4" gets its own under-review label but reuses the pending colors from the "0" case.
            case  "4":
                txt.setText(context.getString(R.string.under_review));
                txt.setBackgroundColor(ContextCompat.getColor(context , R.color.un_complete_un_handle_tag_bg_color));
                txt.setTextColor(ContextCompat.getColor(context, R.color.un_complete_un_handle_tag_text_color));
                break;

            // "5" gets its own approval label but reuses the confirmed colors from the "1" case.
            case "5":
                txt.setText(context.getString(R.string.approval));
                txt.setBackgroundColor(ContextCompat.getColor(context , R.color.confirmed_unenable_handle_tag_bg_color));
                txt.setTextColor(ContextCompat.getColor(context, R.color.confirmed_unenable_handle_tag_text_color));
                break;

            // "21", "6" and "2" all map to the dismissed label in warning colors.
            case "21":
            case "6":
            case "2":
                txt.setText(context.getString(R.string.dismissed));
                txt.setBackgroundColor(ContextCompat.getColor(context ,R.color.warning_tab_bg_color));
                txt.setTextColor(ContextCompat.getColor(context , R.color.warning_tab_text_color));
                break;
        }
    }

    /**
     * Returns true only for a non-null value outside 0 to 3. For example, 4 gives true, while 2
     * and null give false. Each parseInt call on a literal simply yields that number.
     */
    public static boolean isShowCheckWorkFlowButton(Integer inState){
        if(inState != null
                && inState.intValue() != Integer.parseInt("0")
                && inState.intValue() != Integer.parseInt("1")
                && inState.intValue() != Integer.parseInt("2")
                && inState.intValue() != Integer.parseInt("3")){
            return true;
        }else{
            return false;
        }
    }
}

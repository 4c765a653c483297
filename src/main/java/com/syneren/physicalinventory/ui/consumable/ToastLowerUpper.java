/*
 * Builds one short toast naming items that fall below or above their limits. The names in each
 * list are joined with commas. Each group is wrapped in the hc prefix string and its own lower or
 * upper prompt string, and the two groups are separated by a line break.
 */
package com.syneren.physicalinventory.ui.consumable;

import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.util.List;

/**
 * 提示"下限"和"上限"
 */
public class ToastLowerUpper {

    public static void toastLowerUpper(Context context, List<StorageItem> lowerItems, List<StorageItem> upperItems) {

        StringBuilder lowerNames = new StringBuilder();
        StringBuilder upperNames = new StringBuilder();
        for (int i = 0; i < lowerItems.size(); i++) {
            StorageItem item = lowerItems.get(i);
            // A comma follows every name except the last, so items A, B and C give "A,B,C".
            if(i < lowerItems.size() - 1){
                lowerNames.append(item.getName()).append(",");
            }else{
                lowerNames.append(item.getName());
            }
        }

        for (int i = 0; i < upperItems.size(); i++) {
            StorageItem item = upperItems.get(i);
            if(i < upperItems.size() - 1){
                upperNames.append(item.getName()).append(",");
            }else{
                upperNames.append(item.getName());
            }
        }

        String message = "";
        if (!TextUtils.isEmpty(lowerNames.toString())) {
            message += context.getString(R.string.hc) + lowerNames.toString() + context.getString(R.string.prompt_hc_number_lower);
        }

        // The line break is added only when both groups are present, so a single group gets no
        // stray separator.
        if (!TextUtils.isEmpty(lowerNames.toString()) && !TextUtils.isEmpty(upperNames.toString())) {
            message += "\r\n";
        }

        if (!TextUtils.isEmpty(upperNames.toString())) {
            message += context.getString(R.string.hc) + upperNames.toString() + context.getString(R.string.prompt_hc_number_supper);
        }

        // With both lists empty the message stays empty, and no toast is shown.
        if(!TextUtils.isEmpty(message.trim())){
            T.showShort(context,message);
        }
    }
}

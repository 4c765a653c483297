/*
 * Helpers for a totals footer and the soft keyboard on consumable screens. The caller inflates the
 * footer once and passes that same View to the add and remove methods as its list changes. It
 * passes the same View to a compute method, which fills its number and money text. The compute
 * methods differ only in the list type and getters they sum. showSoftKeyboard chains two delayed
 * steps: it scrolls a list to its top, then toggles the keyboard.
 */
package com.syneren.physicalinventory.ui.consumable;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.HcOrderConsumable;
import com.syneren.physicalinventory.model.consumable.Immediate;
import com.syneren.physicalinventory.model.consumable.StorageItem;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 耗材工具类
 */
public class HcUtils {

    public static View initHcFooterView(Context context) {
        // The footer is not attached to anything until addHcFooterView adds it to a container.
        View messageFooter = LayoutInflater.from(context).inflate(R.layout.footerview_total_num_money, null);
        return messageFooter;
    }

    public static void addHcFooterView(LinearLayout llTotalContainer,RecyclerView.Adapter adapter , View messageFooter) {
        if (llTotalContainer == null) {
            return;
        }

        // Removing first lets this run after every data change without adding the same view twice,
        // since Android rejects adding a child that already has a parent.
        if(messageFooter != null){
            llTotalContainer.removeView(messageFooter);
        }

        // The footer appears only when the adapter has rows, so an empty list leaves it detached.
        if(adapter.getItemCount() > 0){
            llTotalContainer.addView(messageFooter);
        }
    }

    public static void removeHcFooterView(LinearLayout llTotalContainer,View messageFooter) {
        if (messageFooter == null || llTotalContainer == null) {
            return;
        }
        llTotalContainer.removeView(messageFooter);
    }

    /**
     * 计算下面的合计总数和总价
     * @param messageFooter
     */
    public static void computeTotalNew(View messageFooter, List<HcOrderConsumable> consumableLst) {
        if (messageFooter == null) {
            return;
        }

        TextView tvTotalNum = messageFooter.findViewById(R.id.tvTotalNum);
        TextView tvTotalMoney = messageFooter.findViewById(R.id.tvTotalMoney);
        // Both sums are floats, and String.valueOf on a float always prints a decimal point, so
        // receive numbers 2 and 3 show as "5.0".
        float totalNum = 0; float totalMoney = 0;
        // A null or empty list leaves both totals at 0, so the footer is reset to "0.0" rather
        // than left stale.
        if (null != consumableLst && consumableLst.size() > 0) {
            for (int i = 0; i < consumableLst.size(); i++) {
                HcOrderConsumable consumable = consumableLst.get(i);
                // A null field adds nothing: amounts 10, null and 2.5 give a money total of 12.5.
                if (consumable.getReceiveNumber() != null) {
                    totalNum += consumable.getReceiveNumber();
                }

                if (consumable.getAmount() != null) {
                    totalMoney += consumable.getAmount();
                }
            }
        }

        tvTotalNum.setText(String.valueOf(totalNum));
        tvTotalMoney.setText(String.valueOf(totalMoney));
    }


    /**
     * 计算下面的合计总数和总价
     * @param messageFooter
     */
    public static void computeTotal(View messageFooter, List<StorageItem> storageItemLst) {
        if (messageFooter == null) {
            return;
        }

        TextView tvTotalNum = messageFooter.findViewById(R.id.tvTotalNum);
        TextView tvTotalMoney = messageFooter.findViewById(R.id.tvTotalMoney);
        float totalNum = 0; float totalMoney = 0;
        if (null != storageItemLst && storageItemLst.size() > 0) {
            for (int i = 0; i < storageItemLst.size(); i++) {
                StorageItem storageItem = storageItemLst.get(i);
                if (storageItem.getQuantity() != null) {
                    totalNum += storageItem.getQuantity();
                }

                if (storageItem.getAmount() != null) {
                    totalMoney += storageItem.getAmount();
                }
            }
        }

        tvTotalNum.setText(String.valueOf(totalNum));
        tvTotalMoney.setText(String.valueOf(totalMoney));
    }


    /**
     * 计算下面的合计总数和总价
     * @param messageFooter
     */
    public static void computeTotalImmediate(View messageFooter, List<Immediate> storageItemLst) {
        if (messageFooter == null) {
            return;
        }

        TextView tvTotalNum = messageFooter.findViewById(R.id.tvTotalNum);
        TextView tvTotalMoney = messageFooter.findViewById(R.id.tvTotalMoney);
        // Uses the stock quantity and stock amount of each item; null handling and formatting
        // match the other totals methods.
        float totalNum = 0; float totalMoney = 0;
        if (null != storageItemLst && storageItemLst.size() > 0) {
            for (int i = 0; i < storageItemLst.size(); i++) {
                Immediate storageItem = storageItemLst.get(i);
                if (storageItem.getStockQuantity() != null) {
                    totalNum += storageItem.getStockQuantity();
                }

                if (storageItem.getStockAmount() != null) {
                    totalMoney += storageItem.getStockAmount();
                }
            }
        }

        tvTotalNum.setText(String.valueOf(totalNum));
        tvTotalMoney.setText(String.valueOf(totalMoney));
    }


    /**
     * 计算下面的合计总数和总价
     * @param messageFooter
     */
    public static void computeTotalApplySendOrder(View messageFooter, List<HcOrderConsumable> consumableLst) {
        if (messageFooter == null) {
            return;
        }

        TextView tvTotalNum = messageFooter.findViewById(R.id.tvTotalNum);
        TextView tvTotalMoney = messageFooter.findViewById(R.id.tvTotalMoney);
        float totalNum = 0; float totalMoney = 0;
        if (null != consumableLst && consumableLst.size() > 0) {
            for (int i = 0; i < consumableLst.size(); i++) {
                HcOrderConsumable consumable = consumableLst.get(i);
                // Null receive numbers and amounts are skipped, as in computeTotalNew.
                if (consumable.getReceiveNumber() != null) {
                    totalNum += consumable.getReceiveNumber();
                }

                if (consumable.getAmount() != null) {
                    totalMoney += consumable.getAmount();
                }
            }
        }

        tvTotalNum.setText(String.valueOf(totalNum));
        tvTotalMoney.setText(String.valueOf(totalMoney));
    }


    /**
     * 显示软键盘
     * @param mListView
     * @param mContext
     */
    public static void showSoftKeyboard(RecyclerView mListView, Context mContext) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the first step runs after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting to the list queues the scroll on its UI thread, so it starts about 500
                // ms before the keyboard is toggled.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.smoothScrollToPosition(0);
                    }
                });

                // The Timer task runs on the Timer's own background thread 500 ms later, about one
                // second after the call in total.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // toggleSoftInput flips the current state, so the keyboard is shown
                            // only if it is hidden at that moment, and an open keyboard is hidden.
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        // Cancelling from inside the task stops the Timer's thread after this
                        // single run.
                        timer.cancel();
                    }
                }, 500);
            }
        }, 500);
    }
}

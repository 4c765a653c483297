/*
 * Lists PrintDeviceState entries in a RecyclerView and shows each device name as the text of its
 * checkbox. Selection is always single. A checkbox click clears every entry, writes the clicked
 * box's new state onto that entry, tells the choose listener and redraws all rows. A tap on the
 * row outside the checkbox only reports the position to the item click listener and leaves
 * selection unchanged.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.PrintDeviceState;

import java.util.List;

public class ChoosePrintDevicePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<PrintDeviceState> printDeviceStateList;

    public ChoosePrintDevicePageAdapter(Context context) {
        mContext = context;
    }

    public void setPrintDeviceStateList(List<PrintDeviceState> printDeviceStateList) {
        this.printDeviceStateList = printDeviceStateList;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setPrintDeviceStateList is called, shows as an empty list.
        return printDeviceStateList == null ? 0 : printDeviceStateList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_rv_borrow_revert_state_page, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PrintDeviceState printDeviceState = printDeviceStateList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The device name is the checkbox label; the row has no separate name view.
        viewHolder.cbChoose.setText(printDeviceState.getDeviceName());
        viewHolder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPrintDeviceStateItemClickListener != null) {
                    mOnPrintDeviceStateItemClickListener.onClick(position);
                }
            }
        });
        // The checkbox state is restored from the entry each bind, because recycled rows otherwise
        // keep an earlier row's check.
        viewHolder.cbChoose.setChecked(printDeviceState.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // Clearing first means that at most one entry remains selected. Example: device 0
                // selected, check device 2; both are cleared, device 2 is set true, and the
                // listener gets (2, true). Unchecking device 2 instead leaves every entry
                // unselected and reports (2, false).
                onlyChoose();
                printDeviceState.setSelected(cb.isChecked());
                if (mOnItemChooseListener != null)
                    mOnItemChooseListener.onChoose(position, cb.isChecked());
                // A full refresh redraws the entries that onlyChoose cleared, not only the clicked
                // row.
                notifyDataSetChanged();
            }
        });
    }

    private void onlyChoose() {
        // The null guard keeps clearing harmless if no list has been set.
        if (printDeviceStateList != null) {
            for (int i = 0; i < printDeviceStateList.size(); i++) {
                printDeviceStateList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    private OnItemClickListener mOnPrintDeviceStateItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;

    public void setmOnPrintDeviceStateItemClickListener(OnItemClickListener mOnPrintDeviceStateItemClickListener) {
        this.mOnPrintDeviceStateItemClickListener = mOnPrintDeviceStateItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootManagerLayout)
        LinearLayout rootManagerLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChecked);
    }
}

/*
 * Shows asset processing types as checkbox rows in a RecyclerView, with single or multiple choice
 * chosen through setMoreChoose. A checkbox tap writes its state into the item's choose flag in the
 * caller's list and redraws every row. In single-choice mode the tap first clears all flags and
 * tells the choose listener. Taps on the row layout go to the click listener. The list and the
 * mode must be set before rows bind.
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
import com.syneren.physicalinventory.model.AssetProcessType;

import java.util.List;

/**
 * @Description 选择 处理方式过滤器页面适配器
 */
public class ChooseAssetProcessTypePageAdapter extends RecyclerView.Adapter<ChooseAssetProcessTypePageAdapter.ViewHolder> {

    private Context mContext;
    private List<AssetProcessType> processTypes;
    /**
     * False by default, so the adapter stays in single-choice mode until this is set to true.
     */
    private boolean isMoreChoose;


    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setProcessTypes(List<AssetProcessType> processTypes) {
        this.processTypes = processTypes;
    }

    public ChooseAssetProcessTypePageAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return processTypes == null ? 0 : processTypes.size();
    }

    @NonNull
    @Override
    public ChooseAssetProcessTypePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates item_rv_manager_page, whose root the holder finds as rootManagerLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_manager_page, viewGroup, false);
        return new ChooseAssetProcessTypePageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseAssetProcessTypePageAdapter.ViewHolder viewHolder, int position) {
        final AssetProcessType assetProcessType = processTypes.get(position);

        viewHolder.rootManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnManagerItemClickListener != null) {
                    mOnManagerItemClickListener.onClick(position);
                }
            }
        });

        viewHolder.cbChoose.setText(assetProcessType.getTypeName());
        viewHolder.cbChoose.setChecked(assetProcessType.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbFilterChoose = (CheckBox) v;
                // Clearing comes first so that the later setChoose marks only this item. Example:
                // X is chosen and Y is tapped on, giving X false and Y true, and the listener gets
                // (Y's position, true). In multi-choice mode neither the clearing nor the listener
                // call happens.
                if (!isMoreChoose) {
                    onlyChoose();
                    if (mOnItemChooseListener != null) {
                        mOnItemChooseListener.onChoose(position, cbFilterChoose.isChecked());
                    }
                }
                assetProcessType.setChoose(cbFilterChoose.isChecked());
                // Redraws every row so that flags cleared by onlyChoose show as unchecked.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets choose to false on every type; a null list returns at once.
     */
    private void onlyChoose() {
        if (processTypes == null) {
            return;
        }
        for (int j = 0; j < processTypes.size(); j++) {
            processTypes.get(j).setChoose(false);
        }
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

    /**
     * Item 点击或者点击监听事件
     */
    public void setmOnManagerItemClickListener(OnItemClickListener onManagerItemClickListener) {
        mOnManagerItemClickListener = onManagerItemClickListener;
    }

    private OnItemClickListener mOnManagerItemClickListener;


    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        mOnItemChooseListener = onItemChooseListener;
    }

    /**
     * Called only in single-choice mode, after the flags are cleared.
     */
    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    public interface OnItemChooseListener {
        void onChoose(int pos, boolean isChecked);
    }

}

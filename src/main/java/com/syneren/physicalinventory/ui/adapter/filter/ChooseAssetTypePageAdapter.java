/*
 * Lists asset types for a filter, where a type with children acts as a folder and a type without
 * children is a choosable leaf. Folder rows hide the checkbox and show an arrow, and tapping them
 * hands the position to the click listener. Leaf rows toggle through checkBoxClick, whether the
 * box or the row is tapped. Choices live in each type's selected flag on the caller's list. In
 * single mode each choice clears all flags, posts an EventBusForOnlyChoose event to the default
 * bus and calls the choose listener before setting the flag; multi mode only flips that type.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseAssetTypePageAdapter extends RecyclerView.Adapter {

    private List<NewAssetType> assetTypeList;

    private Context mContext;

    private OnItemClickListener mOnAssetTypeItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    /**
     * This is false until setMoreChoose(true) is called, so choosing is single by default.
     */
    private boolean isMoreChoose;

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean checked);
    }

    public ChooseAssetTypePageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setAssetTypeList(List<NewAssetType> assetTypeList) {
        this.assetTypeList = assetTypeList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads an unset list.
        return assetTypeList == null ? 0 : assetTypeList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_assettype_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewAssetType assetType = assetTypeList.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvAssetTypeName.setText(assetType.getName());
        // The first-letter label is taken from the name through LanguageConvent.getFirstChar.
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(assetType.getName()));

        viewHolder.rootAssetTypeLayout.setOnClickListener(v -> {
            // A null or empty child list marks a leaf, and only types with at least one child open
            // through the click listener.
            if (assetType.getChildList() != null && assetType.getChildList().size() > 0) {
                if (mOnAssetTypeItemClickListener != null) {
                    mOnAssetTypeItemClickListener.onClick(position);
                }
            } else {
                // The box has not toggled on a row tap, so its current state is inverted: an
                // unticked leaf becomes chosen and a ticked one is cleared.
                checkBoxClick(assetType, position, !viewHolder.cbChoose.isChecked());
            }
        });

        if (assetType.getChildList() != null && assetType.getChildList().size() > 0) {
            // INVISIBLE keeps the space the view takes in the layout, unlike GONE.
            viewHolder.cbChoose.setVisibility(View.INVISIBLE);
            viewHolder.imgArrow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
            viewHolder.imgArrow.setVisibility(View.INVISIBLE);
        }
        // The box is set from the model on every bind so recycled rows never show a stale tick.
        viewHolder.cbChoose.setChecked(assetType.isSelected());
        // Here the box has already toggled itself, so its new state is passed as it is.
        viewHolder.cbChoose.setOnClickListener(v -> checkBoxClick(assetType, position, viewHolder.cbChoose.isChecked()));
    }

    private void checkBoxClick(NewAssetType type, int position, boolean checked) {
        // The posted event always carries false, since it is sent only in single mode.
        if (!isMoreChoose) {
            onlyChoose();
            EventBus.getDefault().post(new EventBusForOnlyChoose(isMoreChoose));
            if (mOnItemChooseListener != null) {
                mOnItemChooseListener.onChoose(position, checked);
            }
        }
        type.setSelected(checked);
        // A full redraw is needed, since single mode may have unticked other rows.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvAssetTypeName)
        TextView tvAssetTypeName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.rootAssetTypeLayout)
        LinearLayout rootAssetTypeLayout;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears the selected flag on every type in the list, while the flags inside child lists are
     * not touched here.
     */
    private void onlyChoose() {
        if (assetTypeList != null) {
            for (int i = 0; i < assetTypeList.size(); i++) {
                assetTypeList.get(i).setSelected(false);
            }
        }
    }

    public void setmOnAssetTypeItemClickListener(OnItemClickListener mOnAssetTypeItemClickListener) {
        this.mOnAssetTypeItemClickListener = mOnAssetTypeItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

}

/*
 * Shows a list of FieldState entries as check-box rows, with the box text from getName and its
 * state from isChoose. The caller hands in the list with setFieldTypes and the mode with
 * setMoreChoose, and box taps write the choice straight back into those same FieldState objects. A
 * row tap only passes its position to the click listener. A box tap sets the flag, and in
 * single-choice mode it first clears every entry and calls the choose listener. Each box tap
 * redraws the whole list.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.FieldState;

import java.util.List;

public class ChooseFieldTypePageAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<FieldState> fieldTypes;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    private boolean isMoreChoose;//true 全都可以选，false只能选一个



    public ChooseFieldTypePageAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    /**
     * Only the reference is kept and nothing is redrawn here, so a new list shows only after the
     * caller calls notifyDataSetChanged.
     */
    public void setFieldTypes(List<FieldState> fieldTypes) {
        this.fieldTypes = fieldTypes;
    }

    @Override
    public int getItemCount() {
        return fieldTypes == null ? 0 : fieldTypes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_asset_source_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FieldState fieldType = fieldTypes.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onClick(position);
                }
            }
        });

        viewHolder.cbChoose.setText(fieldType.getName());
        viewHolder.cbChoose.setChecked(fieldType.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box = (CheckBox) v;

                // In single-choice mode all flags are cleared before this entry takes the box
                // state. So with entry 0 chosen, a tap on entry 2 leaves only entry 2 chosen, and
                // a tap on the chosen entry leaves none. The listener runs before this entry's
                // flag is set, so during the call every entry reads as not chosen.
                if (!isMoreChoose){
                    onlySource();
                    if (mOnItemChooseListener != null){
                        mOnItemChooseListener.onChoose(position,box.isChecked());
                    }
                }

                fieldType.setChoose(box.isChecked());
                // A full redraw is needed because clearing in single-choice mode may change rows
                // other than this one.
                notifyDataSetChanged();
            }
        });

    }

    private void onlySource(){
        if (fieldTypes != null){
            for (int i = 0; i < fieldTypes.size(); i++) {
                fieldTypes.get(i).setChoose(false);
            }
        }
    }



    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
        void onLongClick(int position);
    }

    public interface OnItemChooseListener{
        void onChoose(int position, boolean isChoose);
    }
}

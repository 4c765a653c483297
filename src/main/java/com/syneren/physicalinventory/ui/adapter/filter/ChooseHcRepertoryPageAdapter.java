/*
 * Shows Repertory entries as checkable rows with a letter badge and a name, and keeps each row's
 * checked state in the Repertory object itself. The owner supplies the list with setRepertoryList
 * and picks single or multiple choice with setMoreChoose. A row tap is passed to the click
 * listener as a position. A checkbox tap updates the selection flags in the shared list and then
 * redraws every row.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

public class ChooseHcRepertoryPageAdapter  extends RecyclerView.Adapter<ChooseHcRepertoryPageAdapter.ViewHolder> {

    private Context mContext;

    /**
     * The setter stores the caller's list itself, so selection flags written here change the
     * caller's objects. The setter does not notify, so the owner must refresh the adapter after
     * replacing the list.
     */
    private List<Repertory> repertoryList;


    private OnItemClickListener mOnHcRepertoryItemClickListener;

    private OnItemChooseListener mOnItemChooseListener;

    /**
     * False by default, so a new adapter works in single-choice mode until setMoreChoose(true) is
     * called.
     */
    private boolean isMoreChoose;


    public ChooseHcRepertoryPageAdapter(Context context) {
        this.mContext = context;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public void setRepertoryList(List<Repertory> repertoryList) {
        this.repertoryList = repertoryList;
    }

    @Override
    public int getItemCount() {
        return repertoryList == null ? 0 : repertoryList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_repertory_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Repertory repertory = repertoryList.get(position);
        holder.tvRepertoryName.setText(repertory.getName());
        holder.tvFirstLetter.setText(LanguageConvent.getFirstChar(repertory.getName()));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnHcRepertoryItemClickListener!=null){
                    mOnHcRepertoryItemClickListener.onClick(position);
                }
            }
        });


        // The checkbox is hidden only when getUserCurrentPayment returns an object with both flags
        // on and the repertory has at least one child. For example, with both flags on, a
        // repertory with two children gets no checkbox, while one with a null or empty child list
        // keeps it. A null payment object always leaves the box visible.
        if(SharedPreferencesUtil.getUserCurrentPayment(mContext)!=null&&SharedPreferencesUtil.getUserCurrentPayment(mContext).isWarehouseTreeSupport()
                &&SharedPreferencesUtil.getUserCurrentPayment(mContext).isWarehouseTreeOnlyLeafSelect()
                &&repertory.getChildList()!=null&&repertory.getChildList().size()>0){
            holder.cbChoose.setVisibility(View.INVISIBLE);
        }else {
            holder.cbChoose.setVisibility(View.VISIBLE);
        }



        // The checked state is reset from the model on every bind, because a reused holder may
        // still show another entry's state.
        holder.cbChoose.setChecked(repertory.isSelected());
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;

                // Single choice clears every entry first, then passes the box's new state to the
                // listener, and only after that marks this entry. So tapping the one checked box
                // leaves nothing selected and reports false. Multiple choice changes only this
                // entry and does not call the listener.
                if(!isMoreChoose){
                    onlyChoose();
                    if(mOnItemChooseListener!=null){
                        mOnItemChooseListener.onChoose(position,checkBox.isChecked());
                    }
                }
                repertory.setSelected(checkBox.isChecked());
                // Redraws all rows rather than one, since clearing in single-choice mode may have
                // unchecked a row elsewhere in the list.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 如果不是多选模式，将其他选项的选中状态都置为false
     */
    private void onlyChoose() {
        if(repertoryList !=null){
            for (int j = 0; j<repertoryList.size(); j++){
                repertoryList.get(j).setSelected(false);
            }
        }
    }

    public void setmOnHcRepertoryItemClickListener(OnItemClickListener onHcRepertoryItemClickListener) {
        this.mOnHcRepertoryItemClickListener = onHcRepertoryItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    /**
     * Every row uses the same layout, so one view type serves all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(int position, boolean ischoose);
    }



    /**
     * ButterKnife.bind fills the annotated fields from the inflated row. The binding class assigns
     * them directly, so they must keep package access.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.tvRepertoryName)
        TextView tvRepertoryName;
        @BindView(R.id.tvRepertoryPathName)
        TextView tvRepertoryPathName;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

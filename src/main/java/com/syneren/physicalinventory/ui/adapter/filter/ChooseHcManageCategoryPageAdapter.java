/*
 * Shows HcCategory entries as rows with the name, a first-character label from
 * LanguageConvent.getFirstChar, and either a check box or an arrow. An entry with a non-empty
 * child list is a parent: its box is hidden, its arrow shown, and a row tap goes only to the click
 * listener. An entry with a null or empty child list is a leaf, and its row and box taps both go
 * through checkBoxClick, which writes isSelected into the shared list and redraws. setMoreChoose
 * picks between free multiple selection and single selection.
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
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseHcManageCategoryPageAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<HcCategory> categoryList;
    private OnItemClickListener mOnHcCategoryItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    private boolean isMoreChoose;//true 全都可以选，false只能选一个



    public ChooseHcManageCategoryPageAdapter(Context mContext){
        this.mContext = mContext;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    /**
     * Kept by reference without a redraw, so selection changes made here land in the caller's
     * HcCategory objects.
     */
    public void setCategoryList(List<HcCategory> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_category_page,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HcCategory hcCategory = categoryList.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvHcCategoryName.setText(hcCategory.getName());
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(hcCategory.getName()));
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //因为父级有子分类，但是难免有些数据里面子分类是空的，所以在有子分类的情况下再去做进入下一个页面。没有的话就把选中状态切换！
                if (hcCategory.getChildList() != null && hcCategory.getChildList().size() > 0) {
                    if (mOnHcCategoryItemClickListener != null){
                        mOnHcCategoryItemClickListener.onClick(position);
                    }
                }else {
                    // The row tap did not toggle the box, so the wanted state is the opposite of
                    // its current one. For example, an unchecked leaf row passes true, the same as
                    // a direct box tap.
                    checkBoxClick(hcCategory,!viewHolder.cbChoose.isChecked(),position);
                }
            }
        });

        if (hcCategory.getChildList() != null && hcCategory.getChildList().size() > 0){
            // INVISIBLE rather than GONE keeps the box's space in the row.
            viewHolder.cbChoose.setVisibility(View.INVISIBLE);//父级分类隐藏掉
            viewHolder.imgArrow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cbChoose.setVisibility(View.VISIBLE);//无子分类的情况下显示，做单多选
            viewHolder.imgArrow.setVisibility(View.INVISIBLE);
        }

        viewHolder.cbChoose.setChecked(hcCategory.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox box = (CheckBox) v;
                // The box has already toggled itself when this runs, so isChecked is the new
                // state.
                checkBoxClick(hcCategory,viewHolder.cbChoose.isChecked(),position);
            }
        });

    }

    /**
     * In single-choice mode the order is: clear all, post EventBusForOnlyChoose(false) on the
     * default bus, call the choose listener, then set this entry. So during the listener every
     * entry reads as unselected, and the event is posted on every tap in this mode, unchecks
     * included. In multi-choice mode only the entry's flag changes, with no event and no listener
     * call.
     */
    private void checkBoxClick(HcCategory hcCategory,boolean isChecked,int position){
        if (!isMoreChoose){
            onlyChoose();
            EventBus.getDefault().post(new EventBusForOnlyChoose(false));
            if (mOnItemChooseListener != null){
                mOnItemChooseListener.onChoose(position,isChecked);
            }
        }
        hcCategory.setSelected(isChecked);
        notifyDataSetChanged();
    }

    /**
     * Only the entries of this list are cleared; categories inside their child lists are not
     * visited.
     */
    private void onlyChoose(){
        if (categoryList != null){
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).setSelected(false);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setmOnHcCategoryItemClickListener(OnItemClickListener mOnHcCategoryItemClickListener) {
        this.mOnHcCategoryItemClickListener = mOnHcCategoryItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvHcCategoryName)
        TextView tvHcCategoryName;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;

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
        void onChoose(int position,boolean isChoose);
    }
}

/*
 * Feeds a RecyclerView with one row per NewAddressType, showing its name, first character, a
 * disabled label and a path of ancestor names. In edit mode a checkbox replaces the first-letter
 * badge. Ticking a box clears the selected flag on every item, sets it on the tapped one, tells
 * the choose listener and redraws all rows, so at most one item stays selected. Row taps report
 * their position to the click listener. The ancestor path is read through the address-type DAO on
 * each bind, and the setters do not notify, so callers must refresh the adapter themselves.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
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

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.LanguageConvent;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.model.NewAddressType;

import java.util.List;

/**
 * The adapter is declared with a raw RecyclerView.Adapter, so onBindViewHolder casts each holder
 * back to ViewHolder.
 */
public class AddressTypeManagePageAdapter extends RecyclerView.Adapter {
    private List<NewAddressType> addressTypeList;
    private Context mContext;
    private boolean isEdit;
    private OnItemClickListener mOnAddressTypeItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    /**
     * Taken once from the application's DaoSession in the constructor and used only by getPath.
     */
    private NewAddressTypeDao addressTypeDao;

    public AddressTypeManagePageAdapter(Context mContext) {
        this.mContext = mContext;
        addressTypeDao= MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Keeps the caller's list itself, so the selection changes made by checkbox taps are written
     * into the caller's objects.
     */
    public void setAddressTypeList(List<NewAddressType> addressTypeList) {
        this.addressTypeList = addressTypeList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to index a null list.
        return addressTypeList == null ? 0 : addressTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_address_type_manage_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Both listeners below keep this position and this item as they were when the row was
        // bound.
        final NewAddressType addressType = addressTypeList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvAddressTypeName.setText(addressType.getName());
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(addressType.getName()));

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnAddressTypeItemClickListener) {
                    mOnAddressTypeItemClickListener.onClick(position);
                }
            }
        });

        viewHolder.imgArrow.setVisibility(View.VISIBLE);
        if (isEdit) {
            viewHolder.tvFirstLetter.setVisibility(View.GONE);
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvFirstLetter.setVisibility(View.VISIBLE);
            viewHolder.cbChoose.setVisibility(View.GONE);
        }

        if (addressType.getDisabled()) {
            viewHolder.tvIsDisable.setVisibility(View.VISIBLE);
            viewHolder.tvIsDisable.setText(mContext.getString(R.string.disabled));
        } else {
            viewHolder.tvIsDisable.setVisibility(View.GONE);
        }

        // The box is set from the model on every bind because holders are reused; setChecked does
        // not fire the click listener set next.
        viewHolder.cbChoose.setChecked(addressType.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CheckBox checkBox = (CheckBox) view;
                // single choice: clear all selections before applying this one
                onlyChoose(addressTypeList);
                // By the time onClick runs the box has already toggled: tapping an unchecked box
                // selects this item, while tapping the checked one leaves every item unselected
                // after the clear above.
                addressType.setSelected(checkBox.isChecked());
                if (null != mOnItemChooseListener) {
                    mOnItemChooseListener.onChoose(checkBox.isChecked(), position);
                }
                // A full refresh is needed because the clear may have unticked a box in some other
                // visible row.
                notifyDataSetChanged();
            }
        });

        getPath(viewHolder.tvAddressTypePathName,addressType);
    }

    // Builds the "parent/child" name path from the ids in idPath, excluding the last (own) id
    private void getPath(TextView textView, NewAddressType addressType) {
        String pathStr=addressType.getIdPath();
        StringBuilder sb=new StringBuilder();
        if(!TextUtils.isEmpty(pathStr)){
            L.e(""+pathStr);
            // The pipe is escaped because split takes a regex. For idPath "3|7|12" only 3 and 7
            // are looked up, giving "Name3/Name7" if both exist.
            String[] list=pathStr.split("\\|");
            for(int i=0;i<list.length-1;i++){
                L.e(list[i]);
                // Each segment must parse as a long or this throws; an id with no matching row
                // returns null and is skipped.
                NewAddressType temp = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Id.eq(Long.parseLong(list[i]))).unique();
                if(null!=temp){
                    if(sb.length()==0){
                        sb.append(temp.getName());
                    }else{
                        sb.append("/");
                        sb.append(temp.getName());
                    }
                }
            }
        }

        // A path with one id, or whose ancestors are all missing, leaves the builder empty and
        // hides the line.
        if(!TextUtils.isEmpty(sb.toString())){
            textView.setVisibility(View.VISIBLE);
            textView.setText(sb.toString());
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing on a null list; otherwise sets every item to unselected.
     */
    private void onlyChoose(List<NewAddressType> addressTypes) {
        if (null != addressTypes) {
            for (int i = 0; i < addressTypes.size(); i++) {
                addressTypes.get(i).setSelected(false);
            }
        }
    }

    public void setmOnAddressTypeItemClickListener(OnItemClickListener onCategoryItemClickListener) {
        this.mOnAddressTypeItemClickListener = onCategoryItemClickListener;
    }

    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.mOnItemChooseListener = onItemChooseListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
        void onLongClick(int position);
    }

    public interface OnItemChooseListener {
        void onChoose(boolean checked, int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which matches each annotated
     * id in the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.tvAddressTypeName)
        TextView tvAddressTypeName;
        @BindView(R.id.tvAddressTypePathName)
        TextView tvAddressTypePathName;
        @BindView(R.id.tvIsDisable)
        TextView tvIsDisable;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.layoutDetail)
        LinearLayout layoutDetail;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

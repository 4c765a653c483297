/*
 * Shows a list of address types in a RecyclerView, one row per item. Each row has the item's name,
 * a first-character label, the chain of parent names read from the database, and a checkbox. The
 * caller supplies the list and the choice mode through the setters before rows bind. A checkbox
 * tap writes the item's selected flag back into that same list and redraws every row. In
 * single-choice mode a tap clears every other item and reports to the choose listener; in
 * multi-choice mode it only flips the tapped item, and taps on the rest of the row go to the
 * separate click listener.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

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
 * @Description 选择地点页
 */
public class ChooseAddressTypePageAdapter extends RecyclerView.Adapter<ChooseAddressTypePageAdapter.ViewHolder> {

    private Context mContext;
    private List<NewAddressType> addressTypeList;
    /**
     * False by default, so the adapter works in single-choice mode until setMoreChoose(true) is
     * called.
     */
    private boolean isMoreChoose;
    private NewAddressTypeDao addressTypeDao;

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    /**
     * Stores the caller's list itself, so selection changes made here show up in the caller's
     * objects; the setter does not refresh the view by itself.
     */
    public void setAddressTypeList(List<NewAddressType> addressTypeList) {
        this.addressTypeList = addressTypeList;
    }

    public ChooseAddressTypePageAdapter(Context context) {
        this.mContext = context;
        // The DAO is fetched once here and reused by getPath for every row that binds.
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of a null error.
        return addressTypeList == null ? 0 : addressTypeList.size();
    }

    @NonNull
    @Override
    public ChooseAddressTypePageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_address_type_page, viewGroup, false);
        return new ChooseAddressTypePageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseAddressTypePageAdapter.ViewHolder viewHolder, int position) {
        // The listeners below capture this position; each rebind after notifyDataSetChanged
        // installs fresh listeners with the current position.
        NewAddressType addressType = addressTypeList.get(position);

        viewHolder.tvAddressTypeName.setText(addressType.getName());
        viewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(addressType.getName()));
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressTypeItemClickListener != null) {
                    mOnAddressTypeItemClickListener.onClick(position);
                }
            }
        });

        viewHolder.cbChoose.setChecked(addressType.isSelected());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbAddressTypeChoose = (CheckBox) v;
                // Order matters: onlyChoose clears every item, including this one, and the later
                // setSelected call restores this item's flag from the checkbox, so at most one
                // stays selected. Example: A is selected and B is tapped on, giving A false and B
                // true, and the listener gets (B's position, true).
                if (!isMoreChoose) {
                    onlyChoose();
                    if (mOnItemChooseListener != null) {
                        mOnItemChooseListener.onChoose(position, cbAddressTypeChoose.isChecked());
                    }
                }
                // In multi-choice mode only this line runs: no other item is cleared and the
                // choose listener is not called.
                addressType.setSelected(cbAddressTypeChoose.isChecked());
                // Redraws all rows so that boxes cleared elsewhere by onlyChoose show as
                // unchecked.
                notifyDataSetChanged();
            }
        });
        getPath(viewHolder.tvAddressTypePathName, addressType);
    }

    /**
     * Builds the parent chain from the item's id path, which is split on '|'. Each id is looked
     * up, and the names that are found are joined with '/'. Example: the idPath "3|8|12" queries
     * ids 3 and 8, and if both exist it shows "name3/name8".
     */
    private void getPath(TextView pathTextView, NewAddressType addressType) {
        String path = addressType.getIdPath();
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            L.e("" + path);
            String[] pathIds = path.split("\\|");
            // The loop stops one short, so the last segment is never looked up, and a path with a
            // single segment adds nothing.
            for (int j = 0; j < pathIds.length - 1; j++) {
                L.e(pathIds[j]);
                // unique() returns null when no row has that id, and the check below skips such
                // ids; a non-numeric or empty segment makes Long.parseLong throw
                // NumberFormatException.
                NewAddressType newAddressType = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Id.eq(Long.parseLong(pathIds[j]))).unique();
                if (newAddressType != null) {
                    if (stringBuilder.length() == 0) {
                        stringBuilder.append(newAddressType.getName());
                    } else {
                        stringBuilder.append("/");
                        stringBuilder.append(newAddressType.getName());
                    }
                }
            }
        }
        // An empty result, whether from an empty path or from no matches, hides the view with GONE
        // so it takes no space.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            pathTextView.setText(stringBuilder.toString());
            pathTextView.setVisibility(View.VISIBLE);
        } else {
            pathTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets selected to false on every item, and the caller then marks the new choice; a null list
     * returns at once.
     */
    private void onlyChoose() {
        if (addressTypeList == null) {
            return;
        }
        for (int j = 0; j < addressTypeList.size(); j++) {
            addressTypeList.get(j).setSelected(false);
        }
    }


    /**
     * Holds one row's views; ButterKnife fills the annotated fields from the inflated item view in
     * the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;

        @BindView(R.id.tvAddressTypeName)
        TextView tvAddressTypeName;

        @BindView(R.id.tvAddressTypePathName)
        TextView tvAddressTypePathName;

        @BindView(R.id.imgArrow)
        ImageView imgArrow;

        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Item 点击或者点击监听事件
     */
    public void setmOnAddressTypeItemClickListener(OnItemClickListener onAddressTypeItemClickListener) {
        mOnAddressTypeItemClickListener = onAddressTypeItemClickListener;
    }

    /**
     * Null until it is set, and row taps are ignored while it is null.
     */
    private OnItemClickListener mOnAddressTypeItemClickListener;



    public void setmOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        mOnItemChooseListener = onItemChooseListener;
    }

    private OnItemChooseListener mOnItemChooseListener;

    public interface OnItemClickListener {
        void onClick(int pos);

        void onLongClick(int pos);
    }

    /**
     * Called with the tapped position and the checkbox's new state, and only in single-choice
     * mode.
     */
    public interface OnItemChooseListener {
        void onChoose(int pos, boolean isChecked);
    }
}

/*
 * Shows unsigned bills as one list mixing group header rows and child bill rows. Each item's row
 * type comes from the UnSignature bean itself, and the same test picks both the layout to inflate
 * and how the row is filled. Group rows show the bill type name, while child rows show the bill
 * number and handler and forward taps on the row layout with their position. Holders get their
 * views through ButterKnife, backed by the binding classes above.
 */
package com.syneren.physicalinventory.ui.signature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleAdapter;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;

import java.util.List;

/**
 * 未签名Adapter
 */
public class UnSignatureAdapter<T> extends FloatTitleAdapter<T> {

    /**
     * Row types come from the beans: 0 marks a group header, and every other value is laid out as
     * a child row.
     */
    private static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    public UnSignatureAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item is cast to UnSignature whatever T is, so the list must hold UnSignature beans
        // or this throws ClassCastException.
        return ((UnSignature) mDatas.get(position)).getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateFloatTitleViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_group_view, parent, false);
            return new GroupViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_child_view, parent, false);
            return new ChildViewHolder(itemView);
        }
    }

    @Override
    public void onBindFloatTitleViewHolder(RecyclerView.ViewHolder holder, final int position) {
        UnSignature bean = (UnSignature) mDatas.get(position);
        // Same test as in creation, so a group position is bound with a GroupViewHolder and any
        // other with a ChildViewHolder.
        if (getItemViewType(position) == TYPE_GROUP) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.tvGroupName.setText(bean.getBillTypeName());
        } else {
            ChildViewHolder childViewHolder = (ChildViewHolder) holder;
            childViewHolder.tvOrderNo.setText(bean.getBillNo());
            childViewHolder.tvHandlerName.setText(bean.getBillHandleUser());
            // A new listener is set on each bind, replacing the one left from the row's previous
            // position; it forwards the position captured at bind time and does nothing while l is
            // null.
            childViewHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (l != null) {
                        l.onItemClickListener(position);
                    }
                }
            });
        }
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvGroupName)
        TextView tvGroupName;

        GroupViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvHandlerName)
        TextView tvHandlerName;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

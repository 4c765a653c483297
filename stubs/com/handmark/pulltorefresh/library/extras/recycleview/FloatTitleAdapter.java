// Stand-in for the pull-to-refresh library's extras FloatTitleAdapter (the library is not on Maven
// Central): a RecyclerView adapter over a list whose rows are made and bound by the subclass.
package com.handmark.pulltorefresh.library.extras.recycleview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FloatTitleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told the position of a clicked row. */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener l;

    public FloatTitleAdapter(Context context, List<T> list) {
        mContext = context;
        mDatas = list == null ? new ArrayList<T>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        l = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateFloatTitleViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFloatTitleViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateFloatTitleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindFloatTitleViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}

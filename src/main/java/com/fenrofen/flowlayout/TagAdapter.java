package com.fenrofen.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. With setShowAddTag(true) one more position than
 * the data is asked for (position == data size, item null): the "add" chip.
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private boolean showAddTag;
    private boolean unShowDatasAll;
    private boolean increaseSpacing;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? null : new ArrayList<>(Arrays.asList(datas));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /**
     * Adds the "add" chip after the data.
     */
    public void setShowAddTag(boolean showAddTag) {
        this.showAddTag = showAddTag;
    }

    /**
     * true hides all data tags (only the "add" chip, if any, stays).
     */
    public void setUnShowDatasAll(boolean unShowDatasAll) {
        this.unShowDatasAll = unShowDatasAll;
    }

    /**
     * Adds extra space between the tags.
     */
    public void setIncreaseSpacing(boolean increaseSpacing) {
        this.increaseSpacing = increaseSpacing;
    }

    boolean isIncreaseSpacing() {
        return increaseSpacing;
    }

    private int dataCount() {
        return mTagDatas == null || unShowDatasAll ? 0 : mTagDatas.size();
    }

    /**
     * Number of tag views: the data shown plus the "add" chip.
     */
    public int getCount() {
        return dataCount() + (showAddTag ? 1 : 0);
    }

    /**
     * The item at position; null for the "add" chip.
     */
    public T getItem(int position) {
        if (unShowDatasAll && showAddTag) {
            return null;
        }
        return mTagDatas != null && position >= 0 && position < mTagDatas.size() ? mTagDatas.get(position) : null;
    }

    /**
     * Position passed to getView for the "add" chip when the data is hidden.
     */
    int viewPosition(int index) {
        if (unShowDatasAll) {
            return mTagDatas == null ? 0 : mTagDatas.size();
        }
        return index;
    }

    /**
     * Rebuilds the tags of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

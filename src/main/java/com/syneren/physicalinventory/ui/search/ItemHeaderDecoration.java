/*
 * Draws a sticky group header over the top of a RecyclerView, showing the label and count of the
 * first visible item from the GlobalSearchItemModel list. onDrawOver inflates and measures a fresh
 * header view on every pass. When the next item starts a new label and the first visible item is
 * scrolling out, it shifts the canvas up so the header is pushed away. The list must match the
 * adapter's positions, and the layout manager must be a LinearLayoutManager. The label drawn last
 * is recorded in the static currentTag.
 */
package com.syneren.physicalinventory.ui.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.search.GlobalSearchItemModel;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by adapter position, so it needs an entry for every position shown or get() throws.
     */
    private List<GlobalSearchItemModel> mList;
    /**
     * Header height in pixels. The constructor sets it to 50dp, and each draw replaces it with the
     * header's measured height.
     */
    private int mTitleHight = 50;
    private int mTitleTextSize = 20;
    private LayoutInflater mLayoutInflater;

    /**
     * Static, so it is shared by every instance and readable by other classes. It holds the label
     * of the header drawn last and starts at "0".
     */
    public static String currentTag = "0";

    public static void setCurrentTag(String currentTag) {
        ItemHeaderDecoration.currentTag = currentTag;
    }
    public ItemHeaderDecoration(Context mContext,List<GlobalSearchItemModel> mList) {
        this.mList = mList;
        // For example, at a display density of 3, 50dp becomes 150 pixels.
        mTitleHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
    /**
     * 给itemview设置偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No space is reserved, so the header is painted over the top item's content rather than
        // pushing items down.
        super.getItemOffsets(outRect, view, parent, state);
    }
    /**
     * 绘制分组头部
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //找出当前页面的第一个Item
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // -1 means no item is laid out, for example with an empty list, so nothing is drawn.
        if (position==-1){
            return;
        }
        GlobalSearchItemModel globalSearchItemModel = mList.get(position);
        String tag = globalSearchItemModel.getLabelName();
        // The holder supplies the item's on-screen top and height for the push-up test below.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        View itemView = holder.itemView;
        //加载分组头部的view
        View view = mLayoutInflater.inflate(R.layout.item_global_search_group, parent, false);
        TextView tvLableName = (TextView) view.findViewById(R.id.tvLableName);
        TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvLableName.setText(tag);
        tvCount.setText(String.valueOf(globalSearchItemModel.getCount()));
        // This first pass uses unconstrained specs only to learn the header's natural height for
        // the push-up test.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 更新title的高度
        mTitleHight = view.getMeasuredHeight();
        boolean flag = false;
        if (position + 1 < mList.size()) {
            String nextTag = mList.get(position + 1).getLabelName();
            // Push-up applies only when the next item has a different label and the first item's
            // bottom is less than the header height. For example, an item 100px tall with top -70
            // has its bottom at 30, which is under a 50px header, so the canvas moves by 30 - 50 =
            // -20px.
            if (null != tag && !tag.equals(nextTag) && itemView.getHeight() + itemView.getTop() < mTitleHight) {
                c.save();
                flag = true;
                //上移
              c.translate(0, itemView.getHeight() + itemView.getTop() - mTitleHight);
            }
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // When the inflated view has no params, full width and wrapped height are assumed.
        if (null == layoutParams) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        view.setLayoutParams(layoutParams);
        int widthSpec;
        int heightSpec;
        // 参照 ViewGroup 中 getChildMeasureSpec() 获取 MeasureSpec
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        }
        if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
        }
        view.measure(widthSpec, heightSpec);
        // The header sits at the parent's top-left padding corner, so any translation above moves
        // it up with the canvas.
        view.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + view.getMeasuredWidth(), parent.getPaddingTop() + view.getMeasuredHeight());
        view.draw(c);
        //还原位置，否则这种偏移还会影响原来Item的正常显示
        if (flag) {
            c.restore();
        }
        // After each pass, currentTag equals the label just drawn, null included.
        if (!TextUtils.equals(tag, currentTag)) {
            currentTag = tag;
        }
    }
}

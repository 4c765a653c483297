/*
 * Draws a sticky group header over the top of a RecyclerView that uses a LinearLayoutManager. On
 * every draw pass, onDrawOver takes the first visible position and inflates a fresh group header.
 * It fills that header from the position's EmployeeMessage label and count, then paints it at the
 * list's top padding. When the next row starts a different label and the current row is nearly
 * scrolled off, the canvas is shifted up so the next group pushes the header away. The label drawn
 * last is published through the static currentTag.
 */
package com.syneren.physicalinventory.ui.sysmanage.employeemanage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.employee.EmployeeMessage;

import java.util.List;

public class EmployeeMessageItemHeaderDecoration extends RecyclerView.ItemDecoration {
    //数据列表
    private List<EmployeeMessage> mList;
    //布局文件解析器
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    //悬浮栏的高度
    private int mTitleHight = 50;
    //标题文字大小
    private int mTitleTextSize = 20;
    /**
     * Static, so it is shared by all instances and can be read without one; it starts at "0"
     * before any header is drawn.
     */
    public static String currentTag = "0";

    public EmployeeMessageItemHeaderDecoration(Context context, List<EmployeeMessage> mList) {
        this.mContext = context;
        // Keeps the caller's list reference, so positions from the layout manager must index this
        // same list.
        this.mList = mList;
        // Converts 50dp to pixels, e.g. 100 at a density of 2. This is only a starting value,
        // since onDrawOver overwrites it with the measured header height.
        mTitleHight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default offsets are zero, so no space is reserved and the header is painted on top
        // of the first visible rows.
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast requires a LinearLayoutManager; NO_POSITION, as with an empty list, draws
        // nothing.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        EmployeeMessage data = mList.get(pos);
        String letter = data.getLabelName();
        View itemView = parent.findViewHolderForLayoutPosition(pos).itemView;
        //进行重绘悬停的View
        View timeItemView = mLayoutInflater.inflate(R.layout.item_employee_message_group, parent, false);
        ImageView imgIcon = timeItemView.findViewById(R.id.imgIcon);
        TextView tvLableName = timeItemView.findViewById(R.id.tvLableName);
        TextView tvCount = timeItemView.findViewById(R.id.tvCount);
        TextView tvUnit = timeItemView.findViewById(R.id.tvUnit);

        tvLableName.setText(letter);

        // The icon is chosen by whether the label contains one of two strings; any other label
        // keeps the layout's own icon.
        if (data.getLabelName().contains(mContext.getString(R.string.asset_of_he))) {
            imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_overview));
        } else if (data.getLabelName().contains(mContext.getString(R.string.hc_use_of_he))) {
            imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_employee_apply));
        }

        // A zero count hides the count text; otherwise, e.g. for count 3, the text shows 3
        // followed by the unit inside full-width parentheses.
        if(data.getCount() != 0){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(" （" + data.getCount() + data.getLabelUnit() + "）");
        }else {
            tvCount.setVisibility(View.GONE);
        }

        tvUnit.setVisibility(View.GONE);

        //对浮动布局测量
        timeItemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mTitleHight = timeItemView.getMeasuredHeight();

        //绘制处理
        boolean isSetTop = false;
        // pos now points at the row after the first visible one.
        pos+=1;
        if (pos < mList.size()) {
            EmployeeMessage data2 = mList.get(pos);
            String nextLetter = data2.getLabelName();
            if (letter != null && !letter.equals(nextLetter)) {
                //下一组的标题把当前悬浮栏往上推
                if ((itemView.getHeight() + itemView.getTop()) < mTitleHight) {
                    // save is paired with the restore after drawing, so the shift applies only to
                    // this header.
                    c.save();
                    isSetTop = true;
                    c.translate(0,  itemView.getHeight() + itemView.getTop() - mTitleHight);
                }
            }
        }

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) timeItemView.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            timeItemView.setLayoutParams(lp);
        }
        timeItemView.setLayoutParams(lp);

        int widthSpec;
        // Follows RecyclerView's child rules: match_parent fills the inner size exactly,
        // wrap_content may use up to it, and a fixed width is exact. A fixed height is replaced by
        // the measured header height.
        if (lp.width == RecyclerView.LayoutParams.MATCH_PARENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        } else if (lp.width == RecyclerView.LayoutParams.WRAP_CONTENT) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
        }
        int heightSpec;
        if (lp.height == RecyclerView.LayoutParams.MATCH_PARENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
        } else if (lp.height == RecyclerView.LayoutParams.WRAP_CONTENT) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(mTitleHight, View.MeasureSpec.EXACTLY);
        }
        timeItemView.measure(widthSpec, heightSpec);
        // Lays the header out at the top-left corner inside the list's padding; any translation
        // set above then moves it.
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        timeItemView.layout(left, top, left + timeItemView.getMeasuredWidth(), top + timeItemView.getMeasuredHeight());
        timeItemView.draw(c);
        if (isSetTop) {
            c.restore();
        }
        // currentTag is written only when the label has changed.
        if (!TextUtils.equals(letter, currentTag)) {
            EmployeeMessageItemHeaderDecoration.setCurrentTag(letter);
        }
    }

    public static void setCurrentTag(String tag) {
        EmployeeMessageItemHeaderDecoration.currentTag = tag;
    }
}

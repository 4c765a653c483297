package com.fenrofen.baseutils.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter titles; tapping a title opens its option list below the bar (or below the
 * view given to setBelowView). Picking a row closes the list, records it as the column's
 * selected row and calls OnMenuSelectedListener.onSelected(titleView, row, column). The screens
 * set the title texts and colours themselves (see subTitle).
 * Set-up order (DropDownMenuHelper): the look, setDefaultMenuTitle / setmMenuCount, then
 * setmMenuItems, which builds the titles and calls OnViewDrawCompleteListener.
 */
public class DropDownMenu extends LinearLayout {

    /** Longest title kept whole by subTitle. */
    private static final int MAX_TITLE_LENGTH = 6;
    private static final String ELLIPSIS = "…";

    /**
     * Where a long title is cut: END cuts the end (keeps the beginning), START cuts the
     * beginning (keeps the end).
     */
    public enum InterceptPosition {
        START, END
    }

    /**
     * Decides whether a title tap opens the menu (true) or is ignored (false).
     */
    public interface OnTitleClickListener {
        boolean onTitleClick(View v, int index);
    }

    /**
     * Called each time the title views have been (re)built.
     */
    public interface OnViewDrawCompleteListener {
        void onDrawComplete();
    }

    private View belowView;
    private int mShowCount = 5;
    private boolean onlyShowSettingCount;
    private boolean showCheck;
    private int mMenuTitleTextSize = 14;
    private int mMenuTitleTextColor = 0xFF333333;
    private int mMenuListTextSize = 14;
    private int mMenuListTextColor = 0xFF000000;
    private int mMenuBackColor = Color.WHITE;
    private int mMenuPressedBackColor = Color.WHITE;
    private int mMenuPressedTitleTextColor = 0xFF000000;
    private int mCheckIcon;
    private int mUpArrow;
    private int mDownArrow;
    private String[] defaultMenuTitle;
    private int mMenuCount;
    private boolean showDivider;
    private int mMenuListBackColor = Color.WHITE;
    private int mMenuListSelectorRes;
    private int mArrowMarginTitle;
    private OnMenuSelectedListener menuSelectedListener;
    private OnTitleClickListener onTitleClickListener;
    private OnViewDrawCompleteListener onViewDrawCompleteListener;
    private List<String[]> mMenuItems = new ArrayList<>();
    private int[] mColumnSelecteds;
    private int[] mRowSelecteds;
    private int mIsEnableClickSelected;
    private boolean enableClick;
    private boolean enableInvertSelect;
    private boolean updateItems;
    private InterceptPosition[] interceptPositions;

    private final List<TextView> mTvMenuTitles = new ArrayList<>();
    private final List<MenuListAdapter> mMenuAdapters = new ArrayList<>();
    private PopupWindow popupWindow;
    private int openColumn = -1;
    private int titleColorBeforeOpen;

    public DropDownMenu(Context context) {
        super(context);
        init();
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- look -------------------------------------------------------------------------------

    public void setBelowView(View belowView) {
        this.belowView = belowView;
    }

    /** Rows visible in an open list before it scrolls. */
    public void setmShowCount(int mShowCount) {
        this.mShowCount = mShowCount;
    }

    /** true: an open list is always mShowCount rows high, even with fewer rows. */
    public void setOnlyShowSettingCount(boolean onlyShowSettingCount) {
        this.onlyShowSettingCount = onlyShowSettingCount;
    }

    /** Marks the selected row with the check icon. */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /** Title size in sp. */
    public void setmMenuTitleTextSize(int mMenuTitleTextSize) {
        this.mMenuTitleTextSize = mMenuTitleTextSize;
    }

    public void setmMenuTitleTextColor(int mMenuTitleTextColor) {
        this.mMenuTitleTextColor = mMenuTitleTextColor;
    }

    /** Row text size in sp. */
    public void setmMenuListTextSize(int mMenuListTextSize) {
        this.mMenuListTextSize = mMenuListTextSize;
    }

    public void setmMenuListTextColor(int mMenuListTextColor) {
        this.mMenuListTextColor = mMenuListTextColor;
    }

    /** Background of the title bar. */
    public void setmMenuBackColor(int mMenuBackColor) {
        this.mMenuBackColor = mMenuBackColor;
        setBackgroundColor(mMenuBackColor);
    }

    /** Background of the title whose list is open. */
    public void setmMenuPressedBackColor(int mMenuPressedBackColor) {
        this.mMenuPressedBackColor = mMenuPressedBackColor;
    }

    /** Text colour of the title whose list is open. */
    public void setmMenuPressedTitleTextColor(int mMenuPressedTitleTextColor) {
        this.mMenuPressedTitleTextColor = mMenuPressedTitleTextColor;
    }

    public void setmCheckIcon(int mCheckIcon) {
        this.mCheckIcon = mCheckIcon;
    }

    /** Arrow shown beside a closed title. */
    public void setmUpArrow(int mUpArrow) {
        this.mUpArrow = mUpArrow;
    }

    /** Arrow shown beside the title whose list is open. */
    public void setmDownArrow(int mDownArrow) {
        this.mDownArrow = mDownArrow;
    }

    public void setDefaultMenuTitle(String[] defaultMenuTitle) {
        this.defaultMenuTitle = defaultMenuTitle;
    }

    public void setmMenuCount(int mMenuCount) {
        this.mMenuCount = mMenuCount;
    }

    /** Thin vertical lines between the titles. */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setmMenuListBackColor(int mMenuListBackColor) {
        this.mMenuListBackColor = mMenuListBackColor;
    }

    /** Drawable or colour resource for touched rows. */
    public void setmMenuListSelectorRes(int mMenuListSelectorRes) {
        this.mMenuListSelectorRes = mMenuListSelectorRes;
    }

    /** Gap between title text and arrow in dp. */
    public void setmArrowMarginTitle(int mArrowMarginTitle) {
        this.mArrowMarginTitle = mArrowMarginTitle;
    }

    /**
     * Per column, which end of a too long title is cut (ellipsized).
     */
    public void setInterceptPositions(InterceptPosition[] interceptPositions) {
        this.interceptPositions = interceptPositions;
        applyEllipsize();
    }

    // ---- behaviour --------------------------------------------------------------------------

    public void setMenuSelectedListener(OnMenuSelectedListener menuSelectedListener) {
        this.menuSelectedListener = menuSelectedListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public void setOnViewDrawCompleteListener(OnViewDrawCompleteListener onViewDrawCompleteListener) {
        this.onViewDrawCompleteListener = onViewDrawCompleteListener;
    }

    /**
     * The columns that setmRowSelecteds refers to, parallel to it: rows[k] is the selected row
     * of column columns[k]. Without it, rows[k] belongs to column k.
     */
    public void setmColumnSelecteds(int[] mColumnSelecteds) {
        this.mColumnSelecteds = mColumnSelecteds;
    }

    /**
     * The selected rows to start with (see setmColumnSelecteds).
     */
    public void setmRowSelecteds(int[] mRowSelecteds) {
        this.mRowSelecteds = mRowSelecteds;
        if (!mMenuAdapters.isEmpty()) {
            normaliseSelection();
        }
    }

    /**
     * The selected row of every column, indexed by column. This is the live array: writing a
     * value (together with the adapter's setSelectIndex) changes the selection.
     */
    public int[] getmRowSelecteds() {
        if (mRowSelecteds == null) {
            mRowSelecteds = new int[Math.max(mMenuCount, 0)];
        }
        return mRowSelecteds;
    }

    /**
     * Non-zero: tapping the already selected row reports it again; 0: such a tap only closes
     * the list.
     */
    public void setmIsEnableClickSelected(int mIsEnableClickSelected) {
        this.mIsEnableClickSelected = mIsEnableClickSelected;
    }

    /**
     * true: tapping the title of the open list (or outside it) closes it.
     */
    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(enableClick);
        }
    }

    /**
     * Whether tapping the selected row again clears the selection (row -1). Off here.
     */
    public boolean isEnableInvertSelect() {
        return enableInvertSelect;
    }

    /**
     * The next setmMenuItems rebuilds the titles and lists even if they exist already.
     */
    public void setUpdateItems(boolean updateItems) {
        this.updateItems = updateItems;
    }

    public List<TextView> getmTvMenuTitles() {
        return mTvMenuTitles;
    }

    public List<MenuListAdapter> getmMenuAdapters() {
        return mMenuAdapters;
    }

    /**
     * The option lists, one String[] per column; builds (or refreshes) the menu.
     */
    public void setmMenuItems(List<String[]> menuItems) {
        this.mMenuItems = menuItems == null ? new ArrayList<String[]>() : menuItems;
        if (mTvMenuTitles.isEmpty() || updateItems || mTvMenuTitles.size() != mMenuCount) {
            updateItems = false;
            build();
        } else {
            for (int i = 0; i < mMenuAdapters.size(); i++) {
                mMenuAdapters.get(i).setStrs(itemsOf(i));
                mMenuAdapters.get(i).notifyDataSetChanged();
            }
            normaliseSelection();
            if (onViewDrawCompleteListener != null) {
                onViewDrawCompleteListener.onDrawComplete();
            }
        }
    }

    /**
     * Closes an open list and removes the titles and lists; the next setmMenuItems builds them
     * again. Selected rows are kept unless set again.
     */
    public void resetMenu() {
        closeMenu();
        removeAllViews();
        mTvMenuTitles.clear();
        mMenuAdapters.clear();
    }

    /**
     * text shortened to MAX_TITLE_LENGTH characters for a title: END cuts the end
     * ("Department A" gives "Depart…"), START cuts the beginning ("…ment A"). Short text, and
     * a null position, leave it whole.
     */
    public String subTitle(InterceptPosition position, String text) {
        if (text == null || position == null || text.length() <= MAX_TITLE_LENGTH) {
            return text;
        }
        if (position == InterceptPosition.END) {
            return text.substring(0, MAX_TITLE_LENGTH) + ELLIPSIS;
        }
        return ELLIPSIS + text.substring(text.length() - MAX_TITLE_LENGTH);
    }

    // ---- building ---------------------------------------------------------------------------

    private String[] itemsOf(int column) {
        if (column < mMenuItems.size() && mMenuItems.get(column) != null) {
            return mMenuItems.get(column);
        }
        return new String[0];
    }

    /**
     * Brings the selection array to one entry per column, applies setmColumnSelecteds and keeps
     * each row inside its list; the adapters follow.
     */
    private void normaliseSelection() {
        int[] given = mRowSelecteds;
        int[] rows = new int[Math.max(mMenuCount, 0)];
        if (given != null) {
            if (given.length == rows.length && (mColumnSelecteds == null || isIdentity(mColumnSelecteds))) {
                rows = given;
            } else {
                for (int k = 0; k < given.length; k++) {
                    int column = mColumnSelecteds != null && k < mColumnSelecteds.length ? mColumnSelecteds[k] : k;
                    if (column >= 0 && column < rows.length) {
                        rows[column] = given[k];
                    }
                }
            }
        }
        for (int column = 0; column < rows.length; column++) {
            int count = itemsOf(column).length;
            if (rows[column] >= count || (rows[column] < 0 && !enableInvertSelect)) {
                rows[column] = 0;
            }
            if (column < mMenuAdapters.size()) {
                mMenuAdapters.get(column).setSelectIndex(rows[column]);
            }
        }
        mRowSelecteds = rows;
        mColumnSelecteds = null;
    }

    private static boolean isIdentity(int[] columns) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i] != i) {
                return false;
            }
        }
        return true;
    }

    private void build() {
        closeMenu();
        removeAllViews();
        mTvMenuTitles.clear();
        mMenuAdapters.clear();
        setBackgroundColor(mMenuBackColor);
        for (int i = 0; i < mMenuCount; i++) {
            final int column = i;
            TextView title = new TextView(getContext());
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            title.setLayoutParams(params);
            title.setMinHeight(dp(40));
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(4), 0, dp(4), 0);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setTextColor(mMenuTitleTextColor);
            title.setText(defaultMenuTitle != null && i < defaultMenuTitle.length ? defaultMenuTitle[i] : "");
            title.setCompoundDrawablePadding(dp(mArrowMarginTitle));
            setArrow(title, mUpArrow);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleTapped(column);
                }
            });
            addView(title);
            mTvMenuTitles.add(title);
            if (showDivider && i < mMenuCount - 1) {
                View divider = new View(getContext());
                LayoutParams dividerParams = new LayoutParams(Math.max(1, dp(0.5f)), dp(16));
                dividerParams.gravity = Gravity.CENTER_VERTICAL;
                divider.setLayoutParams(dividerParams);
                divider.setBackgroundColor(0xFFDDDDDD);
                addView(divider);
            }

            MenuListAdapter adapter = new MenuListAdapter(getContext(), itemsOf(i));
            adapter.setShowCheck(showCheck);
            adapter.setTextSize(mMenuListTextSize);
            adapter.setTextColor(mMenuListTextColor);
            adapter.setCheckIcon(mCheckIcon);
            mMenuAdapters.add(adapter);
        }
        normaliseSelection();
        applyEllipsize();
        if (onViewDrawCompleteListener != null) {
            onViewDrawCompleteListener.onDrawComplete();
        }
    }

    private void applyEllipsize() {
        for (int i = 0; i < mTvMenuTitles.size(); i++) {
            InterceptPosition position = interceptPositions != null && i < interceptPositions.length
                    ? interceptPositions[i] : InterceptPosition.END;
            mTvMenuTitles.get(i).setEllipsize(position == InterceptPosition.START
                    ? TextUtils.TruncateAt.START : TextUtils.TruncateAt.END);
        }
    }

    private void setArrow(TextView title, int res) {
        Drawable arrow = res != 0 ? ContextCompat.getDrawable(getContext(), res) : null;
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    private void onTitleTapped(int column) {
        TextView title = mTvMenuTitles.get(column);
        if (openColumn == column) {
            if (enableClick) {
                closeMenu();
            }
            return;
        }
        if (onTitleClickListener != null && !onTitleClickListener.onTitleClick(title, column)) {
            return;
        }
        closeMenu();
        openMenu(column);
    }

    private void openMenu(final int column) {
        final TextView title = mTvMenuTitles.get(column);
        final MenuListAdapter adapter = mMenuAdapters.get(column);
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(mMenuListBackColor);
        if (mMenuListSelectorRes != 0) {
            listView.setSelector(mMenuListSelectorRes);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int[] rows = getmRowSelecteds();
                boolean same = column < rows.length && rows[column] == position;
                if (column < rows.length) {
                    rows[column] = position;
                }
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
                closeMenu();
                if (menuSelectedListener != null && (!same || mIsEnableClickSelected != 0)) {
                    menuSelectedListener.onSelected(title, position, column);
                }
            }
        });

        int rowHeight = dp(44);
        int count = adapter.getCount();
        int shown = onlyShowSettingCount ? mShowCount : Math.min(count, mShowCount);
        int height = count > mShowCount || onlyShowSettingCount ? shown * rowHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        View anchor = belowView != null ? belowView : this;
        popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(mMenuListBackColor));
        popupWindow.setOutsideTouchable(enableClick);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreTitle(column);
            }
        });

        openColumn = column;
        titleColorBeforeOpen = title.getCurrentTextColor();
        title.setTextColor(mMenuPressedTitleTextColor);
        title.setBackgroundColor(mMenuPressedBackColor);
        setArrow(title, mDownArrow);
        if (anchor.getWindowToken() != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    private void restoreTitle(int column) {
        if (column >= 0 && column < mTvMenuTitles.size()) {
            TextView title = mTvMenuTitles.get(column);
            title.setTextColor(titleColorBeforeOpen);
            title.setBackgroundColor(Color.TRANSPARENT);
            setArrow(title, mUpArrow);
        }
        openColumn = -1;
    }

    private void closeMenu() {
        if (popupWindow != null) {
            PopupWindow window = popupWindow;
            popupWindow = null;
            if (window.isShowing()) {
                window.dismiss();
            } else {
                restoreTitle(openColumn);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }
}

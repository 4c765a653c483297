// Stand-in for the outside SmartRefreshLayout library's ClassicsHeader (not on Maven Central under
// this package): the text header SmartRefreshLayout shows while pulled or refreshing. The texts are
// static so the app can set them in its own language.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {

    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    /** SimpleDateFormat pattern of the last finished refresh's time (quoted parts are shown as they are). */
    public static String REFRESH_HEADER_UPDATE = "'上次更新' M-d HH:mm";

    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastUpdate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(16, 0, 0, 0);
        mTitle = new TextView(context);
        mLastUpdate = new TextView(context);
        mLastUpdate.setVisibility(View.GONE);
        texts.addView(mTitle);
        texts.addView(mLastUpdate);
        addView(mProgress);
        addView(texts);
        mTitle.setText(REFRESH_HEADER_PULLING);
    }

    /** Pulled, not yet far enough (releaseToRefresh false) or far enough to refresh on release. */
    public void onPulling(boolean releaseToRefresh) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(releaseToRefresh ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }

    public void onRefreshing() {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText(REFRESH_HEADER_REFRESHING);
    }

    public void onFinish(boolean success) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            mLastUpdate.setText(new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(new Date()));
            mLastUpdate.setVisibility(View.VISIBLE);
        }
    }
}

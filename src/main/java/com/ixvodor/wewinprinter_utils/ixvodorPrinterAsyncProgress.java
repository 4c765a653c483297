/*
 * Shows a modal progress dialog built entirely in code, runs a caller's task on a background
 * thread, and dismisses the dialog through the given handler once that task returns. Each public
 * entry point sets three static button flags and then calls indeterminateInternal, which builds
 * the views with createProgressRingDialog, shows the dialog and starts two threads. One thread
 * polls every 100 ms and posts runnables that copy showTitle, showMessage, showRemark and
 * showIntro into their views. The other runs the task. Views, flags and the handler are static, so
 * they describe only the most recently built dialog, and a new call replaces what an earlier
 * dialog relied on.
 */
package com.ixvodor.wewinprinter_utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint({"ResourceAsColor", "WrongViewCast"})
public class ixvodorPrinterAsyncProgress {

    // References to the views of the last dialog built; the poller's posted runnables and the
    // button helpers read them on the handler's thread, and the next createProgressRingDialog call
    // overwrites them.
    static TextView titleView;
    static TextView contentView;
    static TextView remarkView;
    static TextView introView;
    static LinearLayout contentLayout;
    // Callers may reassign these while the dialog is showing; the poller copies a field into its
    // view within about 100 ms, and only when the view's current text differs. A null or empty
    // message, remark or intro hides that view.
    public static String showTitle = "";
    public static String showMessage = "";
    public static String showRemark = "";
    public static String showIntro = "";
    // Handler kept from the last entry-point call; refreshProgressButton and hiddenProgressButton
    // post to it when called off the main thread, and if it is null those calls do nothing.
    private static Handler handler;
    // Flags assigned by each entry point before the dialog is built; createProgressRingDialog, the
    // click listeners and refreshProgressRingDialog all read them, so they always reflect the
    // latest call.
    private static boolean showPauseButton;
    private static boolean showCancelButton;
    private static boolean showRestoreButton;
    // Divider between the content and the button area; hiddenProgressButton hides it and
    // refreshProgressRingDialog shows it again.
    private static View lineTitleEndView;
    private static RelativeLayout buttonLayout;
    // Collapsed height of the button area, 13% of the screen width. For example, 1080 px gives
    // round(140.4) = 140.
    private static int buttonLayoutHeight;
    // Horizontal row holding cancel, a 1 px divider and continue; it is shown in place of the
    // pause button while the task is paused.
    private static LinearLayout hiddenLayout;
    private static Button pauseButton;
    // Next id handed out by generateViewId; it starts at 1 and is advanced atomically.
    private static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * 创建禁止通过返回键及点击外部关闭的进度框
     *
     * @param context               弹出窗口所在页面的环境上下文
     * @param handler               弹出窗口所在页面的主线程handler
     * @param title                 窗口标题
     * @param message               弹出内容
     * @param remark                弹出内容内添加的备注
     * @param intro                 窗口介绍
     * @param threadRunnable        接口线程接口方法
     * @param onDismissListener     弹窗关闭监听
     * @param onCancelListener      窗口收回监听
     * @param interfacePause        通知接口线程进入暂停状态的可监听内容
     * @param interfaceEscape       接口线程每次交互前判断结果的可监听内容
     * @param interfaceContinue     通知接口线程继续的可监听内容
     * @param supportBackCancel     是否支持返回键及点击外部关闭窗口
     */
    public static void progressRingNotButton(Context context, Handler handler, String title, String message, String remark, String intro, final Runnable threadRunnable, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnCancelListener onCancelListener, final Runnable interfacePause, final Runnable interfaceEscape, final Runnable interfaceContinue, final boolean supportBackCancel) {
        // Any exception is printed to standard output instead of reaching the caller.
        try {
            ixvodorPrinterAsyncProgress.handler = handler;

            // With every flag false, the pause button and the button row both stay hidden, so the
            // dialog never shows a button.
            showPauseButton = false;
            showCancelButton = false;
            showRestoreButton = false;

            // Only this entry point passes supportBackCancel through; the other two hard-code
            // false.
            indeterminateInternal(context, handler, title, message, remark, intro, threadRunnable, onDismissListener, onCancelListener, interfacePause, interfaceContinue, supportBackCancel);
        }
        catch (Exception e) {
            System.out.println("创建禁止关闭进度框异常，原因：" + e.getMessage());
        }
    }

    /**
     * 创建显示暂停、取消及继续按钮的进度框
     *
     * @param context               弹出窗口所在页面的环境上下文
     * @param handler               弹出窗口所在页面的主线程handler
     * @param title                 窗口标题
     * @param message               弹出内容
     * @param remark                弹出内容内添加的备注
     * @param intro                 窗口介绍
     * @param threadRunnable        接口线程接口方法
     * @param onDismissListener     弹窗关闭监听
     * @param onCancelListener      窗口收回监听
     * @param interfacePause        通知接口线程进入暂停状态的可监听内容
     * @param interfaceContinue     通知接口线程继续的可监听内容
     */
    public static void progressRingShowAllButton(Context context, Handler handler, String title, String message, String remark, String intro, final Runnable threadRunnable, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnCancelListener onCancelListener, final Runnable interfacePause, final Runnable interfaceContinue) {
        try {
            ixvodorPrinterAsyncProgress.handler = handler;

            // With all flags true, the dialog shows the pause button once it is refreshed as not
            // paused. Pausing swaps it for the cancel and continue row.
            showPauseButton = true;
            showCancelButton = true;
            showRestoreButton = true;

            // The back key and outside touches cannot cancel this dialog; only the cancel button
            // can.
            indeterminateInternal(context, handler, title, message, remark, intro, threadRunnable, onDismissListener, onCancelListener, interfacePause, interfaceContinue, false);
        }
        catch (Exception e) {
            System.out.println("创建可以关闭进度框异常，原因：" + e.getMessage());
        }
    }

    /**
     * 创建可以通过取消按钮关闭的进度框
     *
     * @param context               弹出窗口所在页面的环境上下文
     * @param handler               弹出窗口所在页面的主线程handler
     * @param title                 窗口标题
     * @param message               弹出内容
     * @param remark                弹出内容内添加的备注
     * @param intro                 窗口介绍
     * @param threadRunnable        接口线程接口方法
     * @param onDismissListener     弹窗关闭监听
     * @param onCancelListener      窗口收回监听
     */
    public static void progressRingShowCancelButton(Context context, Handler handler, String title, String message, String remark, String intro, final Runnable threadRunnable, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnCancelListener onCancelListener) {
        try {
            ixvodorPrinterAsyncProgress.handler = handler;

            // Only cancel is enabled. Because showPauseButton is false, createProgressRingDialog
            // leaves the row visible with continue gone, so cancel fills the row alone.
            showPauseButton = false;
            showCancelButton = true;
            showRestoreButton = false;

            // Null pause and continue runnables are passed because both of those buttons stay
            // hidden and are never clicked.
            indeterminateInternal(context, handler, title, message, remark, intro, threadRunnable, onDismissListener, onCancelListener, null, null, false);
        }
        catch (Exception e) {
            System.out.println("创建可以关闭进度框异常，原因：" + e.getMessage());
        }
    }

    /**
     * 刷新设置每个按钮表现模式
     * isPaused：是否显示暂停状态，true表示显示暂停状态，false表示显示继续状态
     */
    public static void refreshProgressButton(final boolean isPaused) {
        // The looper comparison tells whether the caller is on the main thread. If it is, the
        // views are changed directly; otherwise the change is posted to the stored handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            refreshProgressRingDialog(isPaused);
        }
        else {
            // Off the main thread with no stored handler, the refresh request is dropped.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshProgressRingDialog(isPaused);
                    }
                });
            }
        }
    }

    /**
     * 隐藏所有按钮
     */
    public static void hiddenProgressButton() {
        // Dereferences the static views without null checks, so it needs a dialog to have been
        // built first. indeterminateInternal calls it right after show().
        if (Looper.getMainLooper() == Looper.myLooper()) {
            hiddenLayout.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);

            lineTitleEndView.setVisibility(View.GONE);

            // Only the LayoutParams field is changed; the new height takes effect at the next
            // layout pass. Here that pass is the dialog's first one, because this runs just after
            // show().
            buttonLayout.getLayoutParams().height = buttonLayoutHeight;
        }
        else {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hiddenLayout.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.GONE);

                        lineTitleEndView.setVisibility(View.GONE);

                        buttonLayout.getLayoutParams().height = buttonLayoutHeight;
                    }
                });
            }
        }
    }

    /**
     * 创建无限循环进度环
     *
     * @param context               弹出窗口所在页面的环境上下文
     * @param handler               弹出窗口所在页面的主线程handler
     * @param title                 窗口标题
     * @param message               弹出内容
     * @param remark                弹出内容内添加的备注
     * @param intro                 窗口介绍
     * @param threadRunnable        接口线程接口方法
     * @param onDismissListener     弹窗关闭监听
     * @param onCancelListener      窗口收回监听
     * @param interfacePause        通知接口线程进入暂停状态的可监听内容
     * @param interfaceContinue     通知接口线程继续的可监听内容
     * @param supportBackCancel     是否支持返回键及点击外部关闭窗口
     */
    private static void indeterminateInternal(final Context context, final Handler handler, String title, String message, String remark, String intro, final Runnable threadRunnable, DialogInterface.OnDismissListener onDismissListener, DialogInterface.OnCancelListener onCancelListener, final Runnable interfacePause, final Runnable interfaceContinue, boolean supportBackCancel) {
        // Seeding the shared fields with the same values used to build the views means the
        // poller's first passes find matching text and leave the views alone until a caller
        // changes a field.
        showTitle = title;
        showMessage = message;
        showRemark = remark;
        showIntro = intro;

        // The button flags must already be set, since createProgressRingDialog reads them while
        // choosing which buttons start visible.
        final Dialog dialog = createProgressRingDialog(context, title, message, remark, intro, interfacePause, interfaceContinue);

        //设置窗口是否可以通过返回键关闭
        dialog.setCancelable(supportBackCancel);
        //设置窗口是否可以通过点击外部关闭
        dialog.setCanceledOnTouchOutside(supportBackCancel);

        // Listeners are attached only when given, so a null argument leaves the dialog's existing
        // listener in place.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }

        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);
        }

        // The dialog must be showing before the poller starts, because the poller's loop runs only
        // while isShowing() is true and would otherwise end at once.
        dialog.show();

        //隐藏所有按钮
        hiddenProgressButton();

        //异步执行更新窗口显示内容
        Thread asyncThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Gives this worker thread a Looper so that myLooper() at the end is not null.
                    // loop() is never entered, so no messages are processed on this thread.
                    Looper.prepare();
                    // Each pass posts four update runnables and then sleeps 100 ms. The thread
                    // ends within about one sleep after the dialog is dismissed or cancelled.
                    while (dialog != null && dialog.isShowing()) {
                        // This is the captured parameter, not the static field. When it is null
                        // the thread keeps sleeping and rechecking until the dialog closes, and it
                        // updates nothing.
                        if (handler == null) {
                            try {
                                Thread.sleep(100);
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                            continue;
                        }

                        //异步更新窗口标题内容
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rewriting only on a text change avoids resetting the view every
                                // 100 ms when nothing has changed.
                                if (titleView != null && !titleView.getText().toString().equals(showTitle)) {
                                    titleView.setText(showTitle);
                                }
                            }
                        });

                        //异步更新窗口内容
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The text is set first and then the view's visibility is chosen,
                                // so an emptied message collapses and takes no room beside the
                                // remark.
                                if (contentView != null && !contentView.getText().toString().equals(showMessage)) {
                                    try {
                                        contentView.setText(showMessage);

                                        if (showMessage == null || showMessage.isEmpty()) {
                                            contentView.setVisibility(View.GONE);
                                        }
                                        else {
                                            contentView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    catch (Exception e) {
                                        System.out.println("显示进度框标题异常，原因：" + e.getMessage());
                                    }
                                }
                            }
                        });

                        //异步更新窗口备注内容
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a remark change triggers this block, which re-decides the
                                // side-by-side or stacked layout. A change to the message alone
                                // does not re-run it.
                                if (remarkView != null && !remarkView.getText().toString().equals(showRemark)) {
                                    try {
                                        remarkView.setText(showRemark);

                                        // Stays 0 when the remark is empty, so the layout then
                                        // depends only on the message width.
                                        float remarkContentWidth = 0;

                                        //获取标题内容长度
                                        float messageWidth = 0;
                                        if (showMessage != null && !showMessage.isEmpty()) {
                                            // measureText returns the pixel width of the whole
                                            // string drawn on one line with that view's paint,
                                            // here at the message's 16sp size.
                                            messageWidth = contentView.getPaint().measureText(showMessage);
                                        }

                                        if (showRemark == null || showRemark.isEmpty()) {
                                            remarkView.setVisibility(View.GONE);
                                        }
                                        else {
                                            //获取备注内容长度
                                            float remarkWidth = remarkView.getPaint().measureText(showRemark);
                                            remarkView.setVisibility(View.VISIBLE);

                                            remarkContentWidth = remarkWidth;
                                        }

                                        //获取内容弹窗布局偏移量
                                        LinearLayout.LayoutParams layoutParams_contentLayout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

                                        //如果标题与备注内容合并的长度小于等于标题的宽度，标题与备注内容水平排序，若超过则垂直排序
                                        if ((messageWidth + remarkContentWidth) <= (contentLayout.getMeasuredWidth() - layoutParams_contentLayout.leftMargin - layoutParams_contentLayout.rightMargin)) {
                                            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
                                            // The 20 px padding separates the remark from the
                                            // message: it goes on the left when they are side by
                                            // side and on top when stacked.
                                            remarkView.setPadding(20, 0, 0, 0);
                                        }
                                        else {
                                            contentLayout.setOrientation(LinearLayout.VERTICAL);
                                            remarkView.setPadding(0, 20, 0, 0);
                                        }
                                    }
                                    catch (Exception e) {
                                        System.out.println("显示进度框备注异常，原因：" + e.getMessage());
                                    }
                                }
                            }
                        });

                        //异步更新窗口介绍内容
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (introView != null && !introView.getText().toString().equals(showIntro)) {
                                    try {
                                        introView.setText(showIntro);

                                        LinearLayout.LayoutParams layoutParams_contentLayout = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();

                                        // When the intro is empty, its 10%-of-screen-width bottom
                                        // spacing moves onto contentLayout, the same value
                                        // createProgressRingDialog uses, so the gap above the
                                        // buttons stays the same. For example, 1080 px gives 108.
                                        if ((showIntro == null || showIntro.isEmpty())) {
                                            introView.setVisibility(View.GONE);
                                            layoutParams_contentLayout.bottomMargin = Math.round(getScreenWidth(context) * 0.1f);
                                            contentLayout.setLayoutParams(layoutParams_contentLayout);
                                        }
                                        else {
                                            introView.setVisibility(View.VISIBLE);

                                            float contentLayoutWidth = contentLayout.getMeasuredWidth() - layoutParams_contentLayout.leftMargin - layoutParams_contentLayout.rightMargin;
                                            float introViewWidth = introView.getPaint().measureText(showIntro);

                                            //如果介绍内容长度小于等于内容布局宽度则居中显示，若超过则左对齐
                                            if (introViewWidth <= contentLayoutWidth) {
                                                introView.setGravity(Gravity.CENTER);
                                            }
                                            else {
                                                introView.setGravity(Gravity.LEFT);
                                            }

                                            // The margin is 0 here because introView's own bottom
                                            // margin supplies the spacing below the content.
                                            layoutParams_contentLayout.bottomMargin = 0;
                                            contentLayout.setLayoutParams(layoutParams_contentLayout);
                                        }
                                    }
                                    catch (Exception e) {
                                        System.out.println("显示进度框介绍异常，原因：" + e.getMessage());
                                    }
                                }
                            }
                        });

                        try {
                            Thread.sleep(100);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Releases the Looper prepared at the start once the dialog is no longer
                    // showing.
                    Looper.myLooper().quit();
                }
                catch (Exception e) {
                    System.out.println("进度框异步更新显示内容异常，原因：" + e.getMessage());
                }
            }
        };
        asyncThread.start();

        //异步执行接口线程
        Thread taskThread = new Thread() {
            @Override
            public void run() {
                // The task runs on its own thread. With a null task, the dismiss below is posted
                // at once.
                if (threadRunnable != null) {
                    threadRunnable.run();
                }

                //接口线程结束后关闭进度框
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        };
        taskThread.start();
    }

    /**
     * 动态创建进度环弹窗
     *
     * @param context               弹出窗口所在页面的环境上下文
     * @param title                 窗口标题
     * @param message               弹出内容
     * @param remark                弹出内容内添加的备注
     * @param intro                 窗口介绍
     * @param interfacePause        通知接口线程进入暂停状态的可监听内容
     * @param interfaceContinue     通知接口线程继续的可监听内容
     *
     * @return                      返回创建的进度框对象
     */
    private static Dialog createProgressRingDialog(Context context, String title, String message, String remark, String intro, final Runnable interfacePause, final Runnable interfaceContinue) {
        //定义默认弹窗样式
        final Dialog dialog = new Dialog(context, 3);

        //获取窗体
        Window dialogWindow = dialog.getWindow();

        //获取LayoutParams实例对象
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        //改变窗口的宽度，设置为屏幕宽度的百分比
        int width = getScreenWidth(context);
        // The dialog is 65% of the screen width; for example, 1080 px gives round(702.0) = 702.
        // When getScreenWidth returns 0 the width wraps its content instead.
        params.width = width > 0 ? Math.round((float) width * 0.65f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Plain assignment replaces any flags already in the window attributes, leaving only the
        // dim-behind flag.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        //设置窗口背景灰度值，数值为0到1.0，透明度依次对应数值100%、0%，为0时周围完全透明，为1.0时周围完全不透明
        params.dimAmount = 0.6f;
        // requestFeature below must still come before setContentView, which happens only at the
        // end of this method.
        dialogWindow.setAttributes(params);

        //设置窗口背景为透明色
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置窗口没有标题栏
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        //创建一个LinearLayout
        LinearLayout linearLayout = new LinearLayout(context);
        // Root container that takes the background image, the content column and the button area.
        LinearLayout.LayoutParams layoutParams_rootView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置linearLayout背景，外部框的背景图片
        InputStream inputStream = ixvodorPrinterAsyncProgress.class.getResourceAsStream("/com/ixvodor/wewinprinter_resource/dialog_alert_background.png");
        // The background image is read as a classpath resource. If it is missing, the root has no
        // background, and the stream is closed after decoding.
        if (inputStream != null) {
            linearLayout.setBackgroundDrawable(Drawable.createFromStream(inputStream, null));
            try {
                inputStream.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        //设置子控件排序方式为垂直排列
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        //设置linearLayout的填充，分别为左上右下
        linearLayout.setPadding(5, 5, 5, 5);
        //设置linearLayout的位置及尺寸
        linearLayout.setLayoutParams(layoutParams_rootView);

        //创建内部linearLayout
        LinearLayout linearLayout_content = new LinearLayout(context);
        // The inner column holds the title, dividers, content row and intro. The button area is
        // added to the root instead, below this column.
        LinearLayout.LayoutParams layoutParams_content = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置内部linearLayout的位置及尺寸
        layoutParams_content.setMargins(0, 15, 5, 0);
        linearLayout_content.setLayoutParams(layoutParams_content);
        //设置内部linearLayout子控件排序方式为垂直排列
        linearLayout_content.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout_content.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout_content);

        //创建标题显示控件
        titleView = new TextView(context);
        LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_title.gravity = Gravity.CENTER;
        layoutParams_title.setMargins(0, 10, 0, 35);
        titleView.setLayoutParams(layoutParams_title);

        //设置内部文本颜色和大小
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        linearLayout_content.addView(titleView);

        // A null or empty title leaves the view with empty text.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        }

        //创建标题与内容分隔线
        View lineContentEndView = new View(context);
        // A 1 px high divider that spans the full width below the title.
        LinearLayout.LayoutParams layoutParams_lineContentEnd = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineContentEndView.setLayoutParams(layoutParams_lineContentEnd);

        //设置线颜色
        lineContentEndView.setBackgroundColor(Color.parseColor("#dddddc"));

        //将分隔线加入弹窗容器
        linearLayout_content.addView(lineContentEndView);

        //创建上下文布局容器
        contentLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams_contentLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is 10% of the screen width; for example, 1080 px gives 108. This uses the
        // raw width, so it is 0 when the width is unknown.
        layoutParams_contentLayout.setMargins(15, Math.round((float) width * 0.1f), 15, 0);
        contentLayout.setLayoutParams(layoutParams_contentLayout);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_content.addView(contentLayout);

        //创建标题显示控件
        contentView = new TextView(context);
        LinearLayout.LayoutParams layoutParams_contentView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Nothing has been measured yet, so the available width comes from the window width. For
        // example, 702 − 15 − 15 = 672. If params.width is WRAP_CONTENT (−2), this is −32, and the
        // stacked layout is always chosen.
        float contentLayoutWidth = params.width - layoutParams_contentLayout.leftMargin - layoutParams_contentLayout.rightMargin;
        float contentWidth = 0;
        float remarkWidth = 0;

        layoutParams_contentView.gravity = Gravity.CENTER;
        contentView.setLayoutParams(layoutParams_contentView);

        //设置内部文本颜色和大小
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(16);
        // generateViewId gives each dynamically created view a distinct id within its counter's
        // range.
        contentView.setId(generateViewId());
        contentView.setGravity(Gravity.CENTER);
        if (message != null && !message.isEmpty()) {
            contentWidth = contentView.getPaint().measureText(message);
            contentView.setText(message);
        }
        else {
            contentView.setVisibility(View.GONE);
        }
        contentLayout.addView(contentView);

        //创建备注显示控件
        remarkView = new TextView(context);
        remarkView.setTextColor(Color.parseColor("#999999"));
        remarkView.setTextSize(14);
        remarkView.setGravity(Gravity.CENTER);
        remarkView.setId(generateViewId());
        LinearLayout.LayoutParams layoutParams_remarkView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (remark != null && !remark.isEmpty()) {
            remarkWidth = remarkView.getPaint().measureText(remark);
            remarkView.setText(remark);
        }
        else {
            remarkView.setVisibility(View.GONE);
        }

        //如果标题与备注内容合并的长度小于等于标题的宽度，标题与备注内容水平排序，若超过则垂直排序
        if ((contentWidth + remarkWidth) <= contentLayoutWidth) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            remarkView.setPadding(20, 0, 0, 0);
        }
        else {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            remarkView.setPadding(0, 20, 0, 0);
        }
        remarkView.setLayoutParams(layoutParams_remarkView);
        contentLayout.addView(remarkView);

        //创建介绍显示控件
        introView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams_introView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left and right margins match contentLayout's 15 px, so the intro lines up with the
        // content. The bottom margin is 10% of the screen width.
        layoutParams_introView.setMargins(layoutParams_contentLayout.leftMargin, 0, layoutParams_contentLayout.rightMargin, Math.round((float) width * 0.1f));
        introView.setLayoutParams(layoutParams_introView);
        introView.setPadding(0, 20, 0, 0);
        //设置内部文本颜色和大小
        introView.setTextColor(Color.parseColor("#333333"));
        introView.setTextSize(14);
        introView.setGravity(Gravity.CENTER);

        if (intro == null || intro.isEmpty()) {
            introView.setVisibility(View.GONE);

            // When there is no intro, contentLayout takes the bottom spacing itself. When an intro
            // is shown, its own bottom margin supplies it instead.
            layoutParams_contentLayout.bottomMargin = Math.round((float) width * 0.1f);
            contentLayout.setLayoutParams(layoutParams_contentLayout);
        }
        else {
            introView.setText(intro);

            layoutParams_contentLayout.bottomMargin = 0;
            contentLayout.setLayoutParams(layoutParams_contentLayout);
        }
        linearLayout_content.addView(introView);

        //创建介绍与按钮分隔线
        lineTitleEndView = new View(context);
        LinearLayout.LayoutParams layoutParams_lineTitleEndView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineTitleEndView.setLayoutParams(layoutParams_lineTitleEndView);

        //设置线颜色
        lineTitleEndView.setBackgroundColor(Color.parseColor("#dddddc"));
        linearLayout_content.addView(lineTitleEndView);

        //创建按钮布局容器
        buttonLayout = new RelativeLayout(context);
        // The button area is a RelativeLayout, so the pause button and the cancel and continue row
        // can both be centred in the same space and swapped.
        LinearLayout.LayoutParams layoutParams_buttonLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_buttonLayout.gravity = Gravity.CENTER;
        buttonLayout.setLayoutParams(layoutParams_buttonLayout);
        buttonLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(buttonLayout);

        // Stored so that hiddenProgressButton and refreshProgressRingDialog can collapse the
        // button area back to this height.
        buttonLayoutHeight = Math.round((float) width * 0.13f);

        //创建隐藏布局容器
        hiddenLayout = new LinearLayout(context);
        final Button button_cancel = new Button(context);
        final Button button_restore = new Button(context);
        pauseButton = new Button(context);

        //如果显示暂停按钮，默认显示暂停按钮，否则显示隐藏布局容器
        if (showPauseButton) {
            hiddenLayout.setVisibility(View.GONE);
        }
        else {
            pauseButton.setVisibility(View.GONE);

            //如果隐藏布局容器内所有按钮都不显示，则隐藏隐藏布局容器
            if (!showCancelButton && !showRestoreButton) {
                hiddenLayout.setVisibility(View.GONE);
            }
            else {
                hiddenLayout.setVisibility(View.VISIBLE);
            }
        }

        //如果不显示取消按钮，则隐藏取消按钮
        if (!showCancelButton) {
            button_cancel.setVisibility(View.GONE);
        }

        //如果不显示继续按钮，则隐藏继续按钮
        if (!showRestoreButton) {
            button_restore.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams_hiddenLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_hiddenLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        hiddenLayout.setLayoutParams(layoutParams_hiddenLayout);
        hiddenLayout.setGravity(Gravity.CENTER);
        hiddenLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.addView(hiddenLayout);

        //创建取消按钮
        LinearLayout.LayoutParams layoutParams_button = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_button.weight = 1;
        layoutParams_button.setMargins(0, 5, 0, 5);
        button_cancel.setLayoutParams(layoutParams_button);
        button_cancel.setBackgroundColor(Color.TRANSPARENT);
        button_cancel.setMaxLines(2);
        // The label comes from ixvodorPrinterLanguageHelper; for cancel, both Chinese branches
        // give the same text.
        button_cancel.setText(ixvodorPrinterLanguageHelper.getInstance().isChineseLanguage() ? ixvodorPrinterLanguageHelper.getInstance().isTraditionalChineseLanguage() ? "取消" : "取消" : "Cancel");
        button_cancel.setTextColor(Color.parseColor("#999999"));
        button_cancel.setTextSize(18);
        button_cancel.setGravity(Gravity.CENTER);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击中途禁止点击按钮
                button_cancel.setClickable(false);
                button_cancel.setVisibility(View.GONE);
                //重新激活按钮的点击属性
                button_cancel.setClickable(true);

                dialog.cancel();
            }
        });
        hiddenLayout.addView(button_cancel);

        //创建取消与继续按钮中间的分隔线
        View lineButtonCenter = new View(context);
        LinearLayout.LayoutParams layoutParams_lineButtonCenter = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        lineButtonCenter.setLayoutParams(layoutParams_lineButtonCenter);

        //设置线颜色
        lineButtonCenter.setBackgroundColor(Color.parseColor("#dddddc"));
        hiddenLayout.addView(lineButtonCenter);

        //创建继续按钮
        button_restore.setLayoutParams(layoutParams_button);
        button_restore.setBackgroundColor(Color.TRANSPARENT);
        button_restore.setMaxLines(2);
        button_restore.setText(ixvodorPrinterLanguageHelper.getInstance().isChineseLanguage() ? ixvodorPrinterLanguageHelper.getInstance().isTraditionalChineseLanguage() ? "繼續" : "继续" : "Continue");
        button_restore.setTextColor(Color.parseColor("#007aff"));
        button_restore.setTextSize(18);
        button_restore.setGravity(Gravity.CENTER);
        button_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击中途禁止点击按钮
                button_restore.setClickable(false);
                //通知接口线程继续执行
                interfaceContinue.run();
                hiddenLayout.setVisibility(View.GONE);
                //重新激活按钮的点击属性
                button_restore.setClickable(true);

                // The pause button comes back only when pause is enabled. Otherwise the button
                // area is left empty after continuing.
                if (showPauseButton) {
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
        });
        hiddenLayout.addView(button_restore);

        //创建暂停按钮
        RelativeLayout.LayoutParams layoutParams_pauseButton = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the button area on top of the same spot as the row; only one of the two is
        // visible at a time.
        layoutParams_pauseButton.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams_pauseButton.setMargins(0, 5, 0, 5);
        pauseButton.setLayoutParams(layoutParams_pauseButton);
        pauseButton.setBackgroundColor(Color.TRANSPARENT);
        pauseButton.setMaxLines(2);
        pauseButton.setText(ixvodorPrinterLanguageHelper.getInstance().isChineseLanguage() ? ixvodorPrinterLanguageHelper.getInstance().isTraditionalChineseLanguage() ? "暫停" : "暂停" : "Pause");
        pauseButton.setTextColor(Color.parseColor("#007aff"));
        pauseButton.setTextSize(18);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击中途禁止点击按钮
                pauseButton.setClickable(false);
                //通知接口暂停执行
                interfacePause.run();
                pauseButton.setVisibility(View.GONE);
                //重新激活按钮的点击属性
                pauseButton.setClickable(true);

                if (showCancelButton || showRestoreButton) {
                    hiddenLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        buttonLayout.addView(pauseButton);

        // 将自定义的布局文件设置给dialog
        dialog.setContentView(linearLayout);

        return dialog;
    }

    /**
     * 刷新设置每个按钮表现模式
     * isPaused：是否显示暂停状态，true表示显示暂停状态，false表示显示继续状态
     */
    private static void refreshProgressRingDialog(boolean isPaused) {
        // Before any dialog has been built these are null, so the refresh does nothing.
        if (pauseButton == null || hiddenLayout == null || lineTitleEndView == null) {
            return;
        }

        lineTitleEndView.setVisibility(View.VISIBLE);

        // The height stays collapsed unless a button set becomes visible. Example: cancel-only
        // flags with isPaused true show the row and wrap it. With isPaused false and pause
        // disabled, the height stays at buttonLayoutHeight, but the divider above is still shown.
        int height = buttonLayoutHeight;
        if (isPaused) {
            pauseButton.setVisibility(View.GONE);

            //如果取消与继续按钮有其一显示，则显示取消与继续布局容器
            if (showCancelButton || showRestoreButton) {
                hiddenLayout.setVisibility(View.VISIBLE);
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        else {
            //如果显示暂停按钮，则显示暂停按钮
            if (showPauseButton) {
                pauseButton.setVisibility(View.VISIBLE);
                hiddenLayout.setVisibility(View.GONE);
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // Only the LayoutParams field is set, so the new height is applied at the next layout
        // pass.
        buttonLayout.getLayoutParams().height = height;
    }

    /**
     * 获取屏幕宽度
     */
    static int getScreenWidth(Context context) {
        // Returns the default display's width in pixels, or 0 when there is no WindowManager;
        // createProgressRingDialog treats 0 as unknown.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return 0;
        }

        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取自动生产视图id
     */
    private static int generateViewId() {
        // A compare-and-set loop: if another thread moves the counter between get and
        // compareAndSet, it retries with the fresh value. Each success returns the old value and
        // advances it. Example: after 0x00FFFFFF is returned, the next call returns 1.
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}

/*
 * Shows a full-screen popup that lists the given Menus through an AssetManageAdapter and passes
 * row clicks back to the caller. The popup registers itself as the adapter's check and new-create
 * listener. Each click calls dismiss first and then the matching method on the
 * OnAssetManagePopDismissListener given to the constructor, passing the row position. Any
 * dismissal, from a row click, the bottom button panel or a touch outside, also calls onPopDismiss
 * on that listener. On Android 7.0 and above the drop-down overloads shrink the height to the
 * space below the anchor.
 */
package com.syneren.physicalinventory.weight.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenrofen.baseutils.Utils;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.ui.interfaces.OnAssetManagePopDismissListener;

import java.util.List;

public class FragmentsManagePop extends PopupWindow implements AssetManageAdapter.OnCheckClickListener,AssetManageAdapter.OnNewCreateClickListener{

    private Activity activity;
    private OnAssetManagePopDismissListener listener;

    private AssetManageAdapter.OnCheckClickListener onCheckClickListener;
    private AssetManageAdapter.OnNewCreateClickListener onNewCreateClickListener;

    public FragmentsManagePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentsManagePop(Activity context,View mAnchor, List<Menus> menu, OnAssetManagePopDismissListener listener){

        this.listener = listener;
        activity = context;
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("InflateParams") View rootView = inflater.inflate(R.layout.pop_fragments_manage_listview,null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Together with SOFT_INPUT_ADJUST_RESIZE below, the popup can take input-method focus, and
        // its content is resized rather than covered when a soft keyboard opens.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.update();
        ListView listView = rootView.findViewById(R.id.lvAssetManage);
        LinearLayout buttonPanel = rootView.findViewById(R.id.buttonPanel);

        AssetManageAdapter adapter = new AssetManageAdapter(context);
        adapter.setMenus(menu);
        listView.setAdapter(adapter);
        // Both adapter callbacks come back to this popup, which dismisses itself before forwarding
        // the position.
        adapter.setOnCheckClickListener(this);
        adapter.setOnNewCreateClickListener(this);

        // 设置底部按钮监听
        buttonPanel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The only route to onPopDismiss; the null check lets callers pass a null listener, in
        // which case row clicks are not reported either.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (null != listener)
                    listener.onPopDismiss();
            }
        });

    }

    /**
     * 设置透明度
     * @param activity 上下文
     * @param alpha 透明度的值
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
    //Android7.0及以上版本按锚点下方剩余高度设置弹窗高度
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            boolean hasNavigationBar = Utils.isNavigationBarShow(activity);
            // Example: on a 1920-pixel-high display with the anchor's visible bottom at 300, h is
            // 1620; when a navigation bar is showing and the status bar is 60 pixels, the height
            // set is 1680, otherwise 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int highPixels = hasNavigationBar?h+ StatusBar.getStatusHeight(activity):h;
            setHeight(highPixels);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            boolean hasNavigationBar = Utils.isNavigationBarShow(activity);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            int highPixels = hasNavigationBar?h+ StatusBar.getStatusHeight(activity):h;
            setHeight(highPixels);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
    /**
     * 关闭浮动菜单
     */
    public void close() {
        dismiss();
    }

    public int position(){
        return 0;
    }

    public void setOnCheckClickListener(AssetManageAdapter.OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public void setOnNewCreateClickListener(AssetManageAdapter.OnNewCreateClickListener onNewCreateClickListener) {
        this.onNewCreateClickListener = onNewCreateClickListener;
    }

    @Override
    public void onCheckClick(int position, View convertView) {
        dismiss();
        if (null != listener)
            listener.onCheckClick(position);
    }

    @Override
    public void onNewCreateClick(int position, View convertView) {
        dismiss();
        if (null != listener)
            listener.onNewCreateClick(position);
    }
}

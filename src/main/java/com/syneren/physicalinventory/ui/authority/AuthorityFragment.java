/*
 * Shows the authority screen as a fragment inside ModuleOtherActivity. onAttach stores the host as
 * both mContext and mActivity, which onCreateView, onResume and onClick then rely on. onCreateView
 * inflates the layout, binds the view fields, colours the status bar and sizes the title area.
 * onResume updates the notification views, the menu button asks the activity to toggle its
 * navigation, and onDestroyView releases the bindings.
 */
package com.syneren.physicalinventory.ui.authority;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.MessageIconUtils;

public class AuthorityFragment extends Fragment implements View.OnClickListener {

    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled in onDestroyView, so
     * they are valid only between those two calls.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;

    /**
     * Binding handle from onCreateView; onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;

    private Context mContext;
    private ModuleOtherActivity mActivity;

    public AuthorityFragment() {
        // Required empty public constructor
    }

    // API 23后使用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than ModuleOtherActivity.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
    }

    // API 23前使用
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later the Context overload has already set both fields, so this branch
        // assigns them only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ModuleOtherActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_authority, container, false);
        // Binding must come before the status-bar calls because topViewHeight uses layoutTitle.
        unbinder = ButterKnife.bind(this, rootView);
        //设置顶部沉浸式
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        //android 6.0以上设置状态栏字体为深色
        StatusBarCompat.setStatusBarLightMode(mActivity);
        //设置top占位view高度
        StatusBar.topViewHeight(mContext, layoutTitle);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, passing the bound layoutNotification and imgNewMessage with the
        // last two arguments null.
        MessageIconUtils.newMessage(mContext, false,
                layoutNotification, imgNewMessage, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only btnMenu is routed here, so the default branch does nothing.
     */
    @OnClick({R.id.btnMenu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                // Depends on mActivity having been set in onAttach.
                mActivity.toggleNav();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must run once per onCreateView.
        unbinder.unbind();
    }
}

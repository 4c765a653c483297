/*
 * Base for the consumable check fragments. It inflates the layout a subclass names, binds that
 * subclass's views with ButterKnife, and keeps the host activity and context for subclasses to
 * use. It turns the pager's visibility hints into two hooks: one fires on the first visible hint
 * and one on each change. It releases the view bindings when the view is destroyed.
 */
package com.syneren.physicalinventory.ui.main.hccheck;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.L;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

//易耗品管理Fragment
public abstract class BaseHcCheckManageFragment extends Fragment {
    /**
     * Cleared after the first visible hint, so onFragmentFirstVisible runs at most once per
     * instance.
     */
    protected boolean isFirstVisible = true;
    /**
     * Remembers whether true was last reported, so a hidden hint only reports false after a
     * visible one, and repeated hidden hints report nothing.
     */
    protected boolean isFragmentVisible = false;
    protected ModuleOtherActivity mActivity;
    protected Context mContext;
    protected View mView;//这是contentView
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ModuleOtherActivity; any other host throws ClassCastException here.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //兼容api23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mActivity = (ModuleOtherActivity) activity;
            mContext = activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        // Subclass @BindView fields are filled here, so they stay null until onCreateView. The
        // Unbinder is kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        L.e("isVisibleToUser=====" + isVisibleToUser);
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            // The hook runs before the flag is set, while on hiding the flag is cleared before the
            // hook runs.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    //获取视图Id
    protected abstract int getLayoutId();

    //在Fragment首次可见时回调
    protected void onFragmentFirstVisible() {
    }

    //在Fragment可见状态发生变化时回调
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}

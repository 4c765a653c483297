/*
 * On attach, menu fragments cache the host activity, the context and the input method manager.
 * onCreateView inflates and binds their layout, and setUserVisibleHint delivers a one-time
 * callback and repeated visibility callbacks. mViewBound is true only between a successful
 * onCreateView and onDestroyView, so subclasses can check it before touching bound views.
 */
package com.syneren.physicalinventory.ui.module;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main menu pages (home, asset, consumable, stocktaking, system, approval) that
 * ModuleOtherActivity swaps in. It inflates getLayoutId(), binds the views, and reports the first
 * and every later change of visibility.
 */
public abstract class BaseMenuFragment extends Fragment {
    protected boolean isFirstVisible = true;
    protected boolean isFragmentVisible = false;
    //视图已绑定(onCreateView之后, onDestroyView之前)
    protected boolean mViewBound = false;
    protected ModuleOtherActivity mActivity;
    protected Context mContext;
    protected View mView;//这是contentView
    protected Unbinder unbinder;
    //收起筛选栏等处的软键盘
    protected InputMethodManager imm;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ModuleOtherActivity throws ClassCastException here.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
        // Fetched again on every attach; the Activity overload below does not set it.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
        unbinder = ButterKnife.bind(this, mView);
        // Raised only after bind returns, so a failed inflation or a failed required lookup leaves
        // it false.
        mViewBound = true;
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Trace: a false hint first does nothing. A true hint then runs onFragmentFirstVisible and
        // onFragmentVisibleChange(true). A further true repeats only the change callback, since
        // repeated true hints are not filtered.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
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
    public abstract int getLayoutId();

    //在Fragment首次可见时回调
    protected void onFragmentFirstVisible() {
    }

    //在Fragment可见状态发生变化时回调
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lowered before unbinding so subclasses stop touching the views. The null check means a
        // second onDestroyView without a new onCreateView does not unbind twice, which would
        // throw.
        mViewBound = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

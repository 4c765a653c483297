/*
 * Base fragment that inflates the subclass's layout and binds its views with ButterKnife. It also
 * turns setUserVisibleHint calls into a one-time first-visible hook and visibility-change hooks.
 * The host activity must be a ModuleOtherActivity, and the unbinder created in onCreateView is
 * released in onDestroyView.
 */
package com.syneren.physicalinventory.ui.main.assetcheck;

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

public abstract class BaseAssetCheckManageFragment extends Fragment {
    protected Context mContext;
    protected View mView;
    protected ModuleOtherActivity mActivity;
    protected boolean isFirstVisible = true;
    protected boolean isFragmentVisible;
    protected Unbinder unbinder;


    /**
     * 设置布局 必须设置
     *
     * @return
     */
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity makes this cast throw ClassCastException.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the fields are also assigned here from the activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ModuleOtherActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.e("isVisibleToUser=====" + isVisibleToUser);
        //判断当前Fragment是否第一次显示
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();//第一次显示后的操作
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);//按需加载
            isFragmentVisible = true;
            return;
        }
        //之前可见，现在不可见时调用
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * Fragment第一次可见
     */
    protected void onFragmentFirstVisible() {

    }

    /**
     * Fragment可见变化
     *
     * @param isVisible 传入是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so later callbacks see them as null.
        unbinder.unbind();
    }
}

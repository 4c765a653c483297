/*
 * Base for the consumable-management list fragments. It inflates the layout from getLayoutId,
 * binds views with ButterKnife and keeps the host cast to ModuleOtherActivity. It turns
 * setUserVisibleHint calls into two callbacks: onFragmentFirstVisible once per instance, and
 * onFragmentVisibleChange on each change to shown or hidden. onDestroyView sets isDestory and
 * releases the bindings. The shown code never sets isDestory back to false, so after the first
 * view teardown a subclass sees it true on every later view creation.
 */
package com.syneren.physicalinventory.ui.consumable.base;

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

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

//易耗品管理各单据列表Fragment的基类: 首次可见/可见变化回调, 视图重建后由isDestory通知子类重新加载
public abstract class BaseHcManageFragment extends Fragment {
    /**
     * Cleared after the first visible hint, so onFragmentFirstVisible runs at most once for this
     * instance.
     */
    protected boolean isFirstVisible = true;
    /**
     * Last visibility reported to subclasses; a hidden hint is only reported when this is true.
     */
    protected boolean isFragmentVisible = false;
    //视图曾被销毁过(onDestroyView), 重建视图时子类据此重新加载列表
    protected boolean isDestory = false;
    protected ModuleOtherActivity mActivity;
    protected Context mContext;
    protected View mView;//这是contentView
    protected Unbinder unbinder;
    protected MyProgressDialog progress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any host other than
        // ModuleOtherActivity.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On the first true hint both callbacks fire, in this order: onFragmentFirstVisible, then
        // onFragmentVisibleChange(true).
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            // A true hint always reports true, even when already visible; the early return skips
            // the hidden branch.
            isFragmentVisible = true;
            return;
        }
        // A false hint that comes before any true hint, or repeats a false one, reports nothing.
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
        // Subclasses read this flag on the next onCreateView to know the list must be loaded
        // again.
        isDestory = true;
        // Nulling after unbind avoids a second unbind call, which throws IllegalStateException
        // once bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

/*
 * Base fragment for pages hosted by EditAssetUseSendOrderActivity. On attach it stores the host
 * both as a Context and as the typed activity, so subclasses can call into it. It then inflates
 * the layout that the subclass names through getLayoutId, binds ButterKnife views to it, and
 * releases those bindings when the view is destroyed. The fragment must be attached to that
 * activity type, otherwise the cast throws ClassCastException.
 */
package com.syneren.physicalinventory.ui.approve.use;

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

public abstract class BaseEditAssetUseApplyFragment extends Fragment {
    protected Context mContext;
    protected View mView;
    protected EditAssetUseSendOrderActivity mActivity;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 this overload also receives the host, so both fields are set here as well;
        // onAttach(Context) assigns them anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (EditAssetUseSendOrderActivity) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (EditAssetUseSendOrderActivity) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not keep the destroyed view tree alive.
        unbinder.unbind();
    }

    public abstract int getLayoutId();
}

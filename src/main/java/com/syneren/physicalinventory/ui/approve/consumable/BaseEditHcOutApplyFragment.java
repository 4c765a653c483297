/*
 * Base class for the fragments hosted by EditHcOutSendOrderActivity. On attach it keeps the host
 * both as a Context and as that activity type, so attaching to any other activity throws
 * ClassCastException. It inflates the layout whose id the subclass returns and binds the
 * subclass's views with ButterKnife. The binding is released when the view is destroyed.
 */
package com.syneren.physicalinventory.ui.approve.consumable;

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

public abstract class BaseEditHcOutApplyFragment extends Fragment {

    protected EditHcOutSendOrderActivity mActivity;
    protected Context mContext;
    protected View mView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        mActivity = (EditHcOutSendOrderActivity) context;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Below API 23 the fields are set here from the Activity callback; on newer versions the
        // Context overload sets them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

            this.mContext = activity;
            mActivity = (EditHcOutSendOrderActivity)activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder= ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so subclasses must not touch them once
        // the view is destroyed.
        unbinder.unbind();
    }

    /**
     * 获取布局文件Id
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

}

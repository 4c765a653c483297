/*
 * Base for the pages hosted by AddHcOutSendOrderActivity: it saves the host as context and as a
 * typed activity, inflates the layout the subclass names, binds views to it and unbinds them when
 * the view is destroyed.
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

public abstract class BaseAddHcOutApplyFragment extends Fragment {

    protected View mView;
    protected Context mContext;
    protected AddHcOutSendOrderActivity mActivity;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast throws ClassCastException if a subclass is attached to any other activity.
        mActivity = (AddHcOutSendOrderActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //此处判断是api23以下的方法
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AddHcOutSendOrderActivity) activity;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView, so subclasses must not touch them after this.
        unbinder.unbind();

    }

    /**
     * Each subclass returns its own layout resource, which onCreateView inflates and binds.
     */
    public abstract int getLayoutId();

}

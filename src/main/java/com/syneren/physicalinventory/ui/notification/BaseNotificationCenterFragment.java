package com.syneren.physicalinventory.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the tabs of NotificationCenterActivity (sign tasks, office tasks, system messages). It
 * inflates getLayoutId() and binds the views; the tabs report their unread counts to mActivity.
 */
public abstract class BaseNotificationCenterFragment extends Fragment {
    protected NotificationCenterActivity mActivity;
    protected Context mContext;
    protected View mView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NotificationCenterActivity, otherwise this cast throws.
        mActivity = (NotificationCenterActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Gives the borrow-apply form fragments one lifecycle: onAttach keeps the host as a typed
 * AddAssetBorrowSendOrderActivity for subclasses, onCreateView inflates the layout from
 * getLayoutId and binds ButterKnife fields, and onDestroyView releases those bindings.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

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

/**
 * Base for fragments hosted only by AddAssetBorrowSendOrderActivity; any other host throws
 * ClassCastException. Subclasses supply the layout id.
 */
public abstract class BaseAddAssetBorrowApplyFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView, which therefore needs onCreateView to have
     * run first.
     */
    protected Unbinder unbinder;
    protected View mView;
    protected AddAssetBorrowSendOrderActivity mActivity;
    protected Context mContext;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Below API 23 the Activity overload assigns these same two fields again, so either path
        // leaves them equal.
        mActivity = (AddAssetBorrowSendOrderActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 on, the fields come only from onAttach(Context).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AddAssetBorrowSendOrderActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they no longer point into the destroyed view; mView
        // keeps it until the next onCreateView.
        unbinder.unbind();
    }
}

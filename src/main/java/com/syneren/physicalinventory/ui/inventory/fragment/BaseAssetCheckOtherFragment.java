/*
 * A base for the check-detail fragments that keeps the host activity and context from attach and
 * inflates the layout the subclass names. It binds the views with ButterKnife when the view is
 * created and unbinds them when the view is destroyed. Subclasses supply the layout id and respond
 * to the detail-display switch through switchUsedMessage.
 */
package com.syneren.physicalinventory.ui.inventory.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syneren.physicalinventory.ui.inventory.AssetCheckDetailActivity;

public abstract class BaseAssetCheckOtherFragment extends Fragment {
    protected View mView;
    protected AssetCheckDetailActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AssetCheckDetailActivity.
        mActivity = (AssetCheckDetailActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        // onDestroyView uses this unbinder, so it depends on this having run.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the subclass's bound view fields to null after the view is gone.
        unbinder.unbind();
    }

    public abstract void switchUsedMessage(boolean show);
}

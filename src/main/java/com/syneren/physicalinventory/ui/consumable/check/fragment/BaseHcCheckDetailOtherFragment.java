package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syneren.physicalinventory.ui.consumable.check.HcCheckDetailOtherActivity;

/**
 * Base for the item lists (unchecked, checked, loss, surplus) of the consumable check detail
 * screen. It inflates the layout given by getLayoutId and binds views to it.
 */
public abstract class BaseHcCheckDetailOtherFragment extends Fragment {
    protected View mView;
    protected HcCheckDetailOtherActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an HcCheckDetailOtherActivity, otherwise this cast throws.
        mActivity = (HcCheckDetailOtherActivity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

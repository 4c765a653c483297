/*
 * Mirrors the add-flow base class, but for fragments hosted by EditAssetRevertSendOrderActivity.
 * Attaching stores the context and the host, onCreateView inflates and binds the subclass layout,
 * and onDestroyView releases the bindings.
 */
package com.syneren.physicalinventory.ui.approve.revert;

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

public abstract class BaseEditAssetRevertApplyFragment extends Fragment {
    protected EditAssetRevertSendOrderActivity mActivity;
    protected Context mContext;
    protected View mView;

    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Casting here means the fragment cannot attach to any other activity type without a
        // ClassCastException.
        mActivity= (EditAssetRevertSendOrderActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only on API levels below 23 does this override also assign the context and the host.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            mContext=activity;
            mActivity= (EditAssetRevertSendOrderActivity) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The container is used for layout parameters only; the fragment manager does the
        // attaching.
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder= ButterKnife.bind(this, mView);
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, leaving the view fields null until the view
        // is recreated.
        unbinder.unbind();

    }

    /**
     * Supplies the layout resource inflated for each subclass.
     */
    public abstract int getLayoutId();
}

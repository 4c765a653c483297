/*
 * Base for check-management fragments hosted by a ModuleOtherActivity. It stores the host on
 * attach, inflates the layout named by getLayoutId, binds the annotated views and clears those
 * bindings when the view is destroyed. Subclasses read mContext, mActivity and mView after these
 * steps have run.
 */
package com.syneren.physicalinventory.ui.main;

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

import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;

public abstract class BaseCheckManageFragment extends Fragment {
    protected ModuleOtherActivity mActivity;
    protected Context mContext;
    protected View mView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is added to any other activity.
        this.mActivity = (ModuleOtherActivity) context;
        this.mContext = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On API 23 and up, only the Context overload assigns these fields.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            this.mActivity = (ModuleOtherActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        mView = inflater.inflate(getLayoutId(), container, false);
        // Kept so onDestroyView can release the bindings made against this view.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the subclass's bound view fields; the null checks in subclasses, such as the label
        // setters, depend on this.
        unbinder.unbind();
    }

    /**
     * Layout resource inflated in onCreateView; it must contain every id the subclass binds.
     */
    protected abstract int getLayoutId();

}

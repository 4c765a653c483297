/*
 * Shared base for the asset detail fragments. It inflates the subclass's layout, chosen by
 * getLayoutId, into mView and keeps the context and the hosting ManageAssetDetailActivity for
 * subclasses. It also holds two extension-field lists that subclasses may fill or clear.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail.asset;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAssetMessDetailFragment extends Fragment {

    public View mView;
    public Context mContext;
    public ManageAssetDetailActivity mActivity;

    public List<ExtensionField> properties = new ArrayList<>();
    public List<ExtensionField> showPropertys = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a ManageAssetDetailActivity; any other host throws ClassCastException
        // here.
        mActivity = (ManageAssetDetailActivity)context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API level 23, the same context and activity fields are also set from this
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ManageAssetDetailActivity)mContext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching. The returned view is what the fragment shows, and subclasses
        // read mView right after calling this.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    public abstract int getLayoutId();

}

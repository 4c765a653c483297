package com.syneren.physicalinventory.ui.signature.assetmanage.asset;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetAddSignatureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the shared base for the asset signature detail screens. onCreateView inflates the
 * layout returned by getLayoutId and keeps it in mView, and onAttach stores the context and the
 * host activity. Subclasses must call super.onCreateView before reading mView.
 */
public abstract class BaseAssetSignatureMessDetailFragment extends Fragment{
    public View mView;
    public Context mContext;
    public List<ExtensionField> properties = new ArrayList<>();
    public List<ExtensionField> showPropertys = new ArrayList<>();
    public ManageAssetAddSignatureActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the host to be ManageAssetAddSignatureActivity. Any other host throws
        // ClassCastException when the fragment attaches.
        mActivity = (ManageAssetAddSignatureActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the fields are also assigned here, with the same cast requirement on the
        // host.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            mContext = activity;
            mActivity = (ManageAssetAddSignatureActivity) activity;
        }
    }

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false and returned, and it is the same view that
        // subclasses search with findViewById.
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

}

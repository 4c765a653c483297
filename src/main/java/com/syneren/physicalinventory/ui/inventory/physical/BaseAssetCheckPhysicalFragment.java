package com.syneren.physicalinventory.ui.inventory.physical;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.InventoryDao;

/**
 * Base for the overview and current-asset pages of an asset check, hosted by PhysicalOtherActivity
 * and PhysicalOverResultActivity. It inflates the layout given by getLayoutId, binds views to it,
 * and provides the progress dialog and the check DAOs the pages read from.
 */
public abstract class BaseAssetCheckPhysicalFragment extends Fragment {
    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    protected MyProgressDialog progress;
    protected InventoryDao inventoryDao;
    protected AssetsDao assetsDao;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        progress = MyProgressDialog.createDialog(mContext);
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        return mView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Base class for fragments hosted by ScanAssetRFIDResultActivity. It keeps the host and its
 * context from onAttach, inflates the layout a subclass names in getLayoutId, binds views to it
 * and releases the binding in onDestroyView.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * rfid盘点Fragment父类
 */
public abstract class BaseRFIDCheckAssetFragment extends Fragment{
    protected  View mView;
    protected ScanAssetRFIDResultActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity=(ScanAssetRFIDResultActivity)context;
        mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //布局文件
        mView=inflater.inflate(getLayoutId(),container,false);
        unbinder= ButterKnife.bind(this,mView);
        return mView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    public abstract int getLayoutId();
    public abstract void switchUsedMessage(boolean isUsed);
}

/*
 * Base class for the fragments that collect asset details in AddManageAssetActivity. On attach it
 * keeps the host as context and activity. On view creation it inflates the subclass's layout and
 * fills the lookup lists from the local database through the session's DAOs. Subclasses supply
 * getLayoutId and read the public DAOs and lists to fill their choices.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ManagerDao;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.db.NewAssetTypeDao;
import com.syneren.physicalinventory.db.NewCompanyDao;
import com.syneren.physicalinventory.db.NewDepartmentDao;
import com.syneren.physicalinventory.db.OwnCompanyDao;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.OwnCompany;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAddAssetMessageFragment extends Fragment {

    public Context mContext;

    public AddManageAssetActivity mActivity;
    public View mView;

    // 填写的时候用到的dao
    public OwnCompanyDao ownCompanyDao;
    public NewCompanyDao companyDao;
    public NewDepartmentDao departmentDao;
    public NewAssetTypeDao assetTypeDao;
    public ManagerDao managerDao;
    public NewAddressTypeDao addressTypeDao;

    // 填写的时候用到的list
    public List<Manager> managerList = new ArrayList<>();
    public List<NewAddressType> addressTypeList = new ArrayList<>();
    public List<NewCompany> useCompanyList = new ArrayList<>();
    public List<NewDepartment> departmentList = new ArrayList<>();
    public List<NewDepartment> filterdepartmentList = new ArrayList<>();
    public List<OwnCompany> ownCompanyList = new ArrayList<>();
    public List<NewAssetType> assetTypes = new ArrayList<>();

    /**
     * The cast throws ClassCastException if the fragment is attached to any activity other than
     * AddManageAssetActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.mActivity = (AddManageAssetActivity) context;
    }

    /**
     * Below API 23 the same two fields are set again from the Activity form of the callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            this.mActivity = (AddManageAssetActivity) activity;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        mView = inflater.inflate(getLayoutId(), container, false);

        ownCompanyDao = MyApplication.getInstance().getDaoSession().getOwnCompanyDao();
        // 使用公司
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        // 所在部门
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
        // 资产类型
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        // 责任员工
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();
        // 存放地点
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();

        // Every list is reloaded on each onCreateView, and the fields are replaced with new list
        // objects, so references held from an earlier view become stale. Companies, departments,
        // asset types and locations are limited to rows whose Disabled is false, while managers
        // are loaded without a filter. The queries run on the thread that creates the view.
        useCompanyList = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false)).build().list();
        ownCompanyList = ownCompanyDao.queryBuilder().where(OwnCompanyDao.Properties.Disabled.eq(false)).build().list();
        departmentList = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false)).build().list();
        assetTypes = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Disabled.eq(false)).build().list();
        managerList = managerDao.loadAll();
        addressTypeList = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false)).build().list();

        return mView;
    }

    /**
     * Layout resource inflated by onCreateView; each subclass returns its own.
     */
    public abstract int getLayoutId();
}

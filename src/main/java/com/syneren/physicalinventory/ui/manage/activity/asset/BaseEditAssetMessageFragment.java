/*
 * Provides the common base for the asset-editing fragments hosted by EditManageAssetActivity. When
 * attached, it records the host both as a Context and as that activity type. When the view is
 * created, it inflates the subclass's layout and loads lookup lists of companies, departments,
 * asset types, managers and address types from the database session. Subclasses supply the layout
 * through getLayoutId and must call super.onCreateView before touching mView or the lists, since
 * both are filled there. The lists and DAOs are public so subclasses can read them and query
 * again.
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

public abstract class BaseEditAssetMessageFragment extends Fragment {
    public Context mContext;

    public EditManageAssetActivity mActivity;

    public View mView;

    /**
     * Resource id of the layout that onCreateView inflates; it is asked for once per view
     * creation, before any list is loaded.
     */
    public abstract int getLayoutId();

    /**
     * Each list starts empty and is replaced, not appended to, in onCreateView, so code that reads
     * them before the view exists sees no entries.
     */
    public List<Manager> managerList = new ArrayList<>();
    public List<NewAddressType> addressTypeList = new ArrayList<>();
    public List<NewCompany> useCompanyList = new ArrayList<>();
    public List<NewDepartment> departmentList = new ArrayList<>();
    public List<NewDepartment> filterdepartmentList = new ArrayList<>();
    public List<OwnCompany> ownCompanyList = new ArrayList<>();
    public List<NewAssetType> assetTypes = new ArrayList<>();

    public ManagerDao managerDao;
    public NewCompanyDao companyDao;
    public NewAssetTypeDao assetTypeDao;
    public NewDepartmentDao departmentDao;
    public OwnCompanyDao ownCompanyDao;
    public NewAddressTypeDao addressTypeDao;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // This cast means the fragment may only be attached to an EditManageAssetActivity; any
        // other host throws ClassCastException here.
        mActivity= (EditManageAssetActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //Android 23 以下
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            // Repeats the assignments of onAttach(Context) only on API levels below 23 (M); on
            // newer devices the Context overload alone sets them.
            mContext = activity;
            mActivity= (EditManageAssetActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(),container,false);

        ownCompanyDao = MyApplication.getInstance().getDaoSession().getOwnCompanyDao();
        companyDao = MyApplication.getInstance().getDaoSession().getNewCompanyDao();
        departmentDao = MyApplication.getInstance().getDaoSession().getNewDepartmentDao();
        assetTypeDao = MyApplication.getInstance().getDaoSession().getNewAssetTypeDao();
        managerDao = MyApplication.getInstance().getDaoSession().getManagerDao();
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();

        // Each of these queries keeps only rows whose Disabled flag is false, and runs
        // synchronously on the calling thread each time the view is created, so the lists reflect
        // the database at that moment.
        useCompanyList = companyDao.queryBuilder().where(NewCompanyDao.Properties.Disabled.eq(false)).build().list();
        ownCompanyList = ownCompanyDao.queryBuilder().where(OwnCompanyDao.Properties.Disabled.eq(false)).build().list();
        departmentList = departmentDao.queryBuilder().where(NewDepartmentDao.Properties.Disabled.eq(false)).build().list();
        assetTypes = assetTypeDao.queryBuilder().where(NewAssetTypeDao.Properties.Disabled.eq(false)).build().list();
        // Managers are loaded with loadAll, so no Disabled filter applies to them.
        managerList = managerDao.loadAll();
        addressTypeList = addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Disabled.eq(false)).build().list();

        return mView;
    }
}

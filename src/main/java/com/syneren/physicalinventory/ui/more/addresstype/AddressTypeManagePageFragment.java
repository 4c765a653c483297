/*
 * Shows one level of an address-type tree as a list inside an AddressTypeManageActivity: the
 * parent type and its children come from the fragment's arguments, and tapping a child hands it to
 * the activity's addFragment. Choosing a child looks up that child's parent by district code in
 * the local database and tells the activity's resetButtons whether that parent is disabled. The
 * activity can swap the data with updateData or switch edit mode with setEdit; both use the
 * adapter, so they need onCreateView to have run. While the view exists, the fragment also listens
 * on the default EventBus for edited address types and replaces matching list entries.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.NewAddressTypeDao;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.ui.adapter.more.AddressTypeManagePageAdapter;
import com.syneren.physicalinventory.ui.more.AddressTypeManageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressTypeManagePageFragment extends Fragment {

    /**
     * initView, updateData and onEvent all hand this same list to the adapter, so the click
     * handlers index into exactly what the adapter shows.
     */
    private List<NewAddressType> childAddressTypes = new ArrayList<>();
    public NewAddressType parentAddressType;
    private AddressTypeManageActivity mActivity;
    private Context mContext;
    private Unbinder unbinder;
    private boolean isEdit;
    private AddressTypeManagePageAdapter mAdapter;
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    private NewAddressTypeDao addressTypeDao;

    /**
     * Valid only after onCreateView, because mAdapter is created in initView.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        mAdapter.setEdit(edit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes to it also change this fragment's list.
     */
    public List<NewAddressType> getChildAddressTypes() {
        return childAddressTypes;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast ties this fragment to AddressTypeManageActivity; attaching it to any other host
        // throws ClassCastException.
        mActivity = (AddressTypeManageActivity) context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Context overload above sets the same two fields, so this deprecated overload repeats
        // that work only below API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (AddressTypeManageActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_type_manage_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments bundle must be present and carry the three keys read below; with no
        // bundle, the getSerializable call throws.
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroyView, so onEvent runs only while the view
        // and adapter exist.
        EventBus.getDefault().register(this);
        addressTypeDao = MyApplication.getInstance().getDaoSession().getNewAddressTypeDao();

        parentAddressType = (NewAddressType) bundle.getSerializable("ParentAddressType");
        // Raw cast: the stored value must be a list of NewAddressType, and a missing key sets the
        // field to null.
        childAddressTypes = (ArrayList) bundle.getSerializable("ChildAddressType");
        isEdit = bundle.getBoolean("IsEdit");
        // initView needs the parent, list and edit flag read above, so it runs after them.
        initView();
        return view;
    }

    /**
     * Replaces both the parent and the list, then points the adapter at the new list.
     */
    public void updateData(NewAddressType parentAddressType, List<NewAddressType> childAddressTypes) {
        this.parentAddressType = parentAddressType;
        this.childAddressTypes = childAddressTypes;
        mAdapter.setAddressTypeList(this.childAddressTypes);
        mAdapter.notifyDataSetChanged();
    }


    private void initView() {
        // Pull-to-refresh is turned off, so the widget acts as a plain vertical list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView()
                .addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                        1, ContextCompat.getColor(mContext, R.color.divider)));
        mAdapter = new AddressTypeManagePageAdapter(mContext);
        mAdapter.setEdit(isEdit);
        mAdapter.setAddressTypeList(childAddressTypes);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.setmOnAddressTypeItemClickListener(new AddressTypeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // pos indexes childAddressTypes, the same list the adapter shows.
                NewAddressType childAddressType = childAddressTypes.get(pos);
                mActivity.addFragment(childAddressType);
            }

            @Override
            public void onLongClick(int pos) {

            }
        });


        mAdapter.setmOnItemChooseListener(new AddressTypeManagePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(boolean hasData, int pos) {
                NewAddressType childAddressType = childAddressTypes.get(pos);
                // Finds the child's parent by matching its parent district code against Code,
                // expecting at most one match. If the parent code is empty, no query runs and the
                // parent is treated as absent.
                NewAddressType parentAddressType = !TextUtils.isEmpty(childAddressType.getParentDistrictCode()) ? addressTypeDao.queryBuilder().where(NewAddressTypeDao.Properties.Code.eq(childAddressType.getParentDistrictCode())).unique() : null;
                // The flag is true only when the parent exists and is disabled; a missing parent,
                // or one found but enabled, gives false.
                mActivity.resetButtons(parentAddressType != null && parentAddressType.getDisabled(), childAddressType);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewAddressType addressType) {
        // Only posts whose message type is 2 are handled; other NewAddressType posts are ignored.
        if (addressType != null && addressType.getEventBusMessageType() == 2) {
            // indexOf matches with equals, so the posted object replaces the entry it equals; an
            // object not in this level's list changes nothing.
            int index = childAddressTypes.indexOf(addressType);
            if (index >= 0) {
                childAddressTypes.set(index, addressType);
                mAdapter.setAddressTypeList(childAddressTypes);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls mListView, and unregistering stops onEvent from reaching the adapter
        // after the view is gone.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

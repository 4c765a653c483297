/*
 * Shows one level of an own-company tree as a vertical list, built from a parent company and its
 * children passed in the fragment arguments. Tapping a row asks the host activity to open a deeper
 * level for that child. Checking or unchecking a row reports a single chosen company, or null, to
 * the same activity 200 ms later. The click handlers and the EventBus handler all work on
 * childCompanys by adapter position, and the EventBus handler clears every child's selection when
 * single-choice mode is announced. Because updateData and onEvent use the adapter built in
 * onCreateView, the view must exist before either runs.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseowncompany;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseOwnCompanyPageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseOwnCompanyPageFragment extends Fragment {
    /**
     * Filled by ButterKnife in onCreateView and set back to null on unbind, so it is only usable
     * between onCreateView and onDestroyView.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private ChooseOwnCompanyActivity mActivity;
    private ChooseOwnCompanyPageAdapter mAdapter;
    private Context mContext;
    private View mView;
    /**
     * Company whose children this page lists; set from the ParentCompany argument and replaced by
     * updateData.
     */
    public OwnCompany parentCompany;
    /**
     * Rows of the list: the initial empty list is replaced by the ChildCompany argument in
     * onCreateView, and adapter positions index into whichever list is current.
     */
    private List<OwnCompany> childCompanys = new ArrayList<OwnCompany>();

    /**
     * Read from the IsMoreChoose argument and handed to the adapter before any rows are set.
     */
    private boolean isMoreChoose;

    Unbinder unbinder;

    /**
     * The host must be a ChooseOwnCompanyActivity, since the click and choose handlers call back
     * into it; any other host fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = (ChooseOwnCompanyActivity) mContext;
    }

    /**
     * Below API level M the same fields are assigned from this Activity overload too; on M and
     * later only the Context overload sets them.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ChooseOwnCompanyActivity) mContext;
        }
    }

    /**
     * Binding comes before initView because initView configures mListView. The arguments must hold
     * IsMoreChoose, ParentCompany and ChildCompany as an ArrayList. The EventBus registration made
     * here is undone in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_company_page, container, false);
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        isMoreChoose = args.getBoolean("IsMoreChoose");
        parentCompany=(OwnCompany) args.getSerializable("ParentCompany");
        childCompanys= (ArrayList<OwnCompany>) args.getSerializable("ChildCompany");
        initView();
        return mView;
    }

    /**
     * Replaces the parent and rows of a page whose view already exists; mAdapter is only built in
     * initView, so calling this earlier fails. The field and the adapter get the same list, so
     * click positions keep resolving against the rows shown.
     */
    public void updateData(OwnCompany parentCompany, List<OwnCompany> childCompanys) {
        this.parentCompany=parentCompany;
        this.childCompanys=childCompanys;
        mAdapter.setCompanyList(childCompanys);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setScrollingWhileRefreshingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(layoutManager);
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, 0, 1, ContextCompat.getColor(mContext,R.color.divider)));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        // The adapter learns the selection mode before it gets its rows, then is attached and
        // redrawn.
        mAdapter = new ChooseOwnCompanyPageAdapter(mContext);
        mAdapter.setMoreChoose(isMoreChoose);
        mAdapter.setCompanyList(childCompanys);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Row taps drill down: the child at that position becomes the parent of a further page,
        // which the activity adds.
        mAdapter.setmOnCompanyItemClickListener(new ChooseOwnCompanyPageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // 点击后，添加一个新的fragment
                OwnCompany ownCompany = childCompanys.get(position);
                mActivity.addFragment(ownCompany);
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        mAdapter.setmOnItemChooseListener(new ChooseOwnCompanyPageAdapter.OnItemChooseListener() {

            @Override
            public void onChoose(final int position, final boolean isChecked) {
                // A Handler created without a looper binds to the calling thread, here the main
                // thread, so the report runs on the UI thread 200 ms after the checkbox changes.
                Handler handler = new Handler();
                final Runnable r = new Runnable() {

                    @Override
                    public void run() {
                        // The position is resolved when the runnable runs, not when the row was
                        // checked. Checking row 2 sends a one-element list holding
                        // childCompanys.get(2); unchecking any row sends null instead of a list.
                        OwnCompany company = childCompanys.get(position);
                        ArrayList<OwnCompany> list = new ArrayList<>();
                        if (isChecked) {
                            list.add(company);
                            mActivity.chooseCompanys(list);
                        } else {
                            mActivity.chooseCompanys(null);
                        }

                    }
                };
                handler.postDelayed(r, 200);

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

    /**
     * Delivered on the main thread. In single-choice mode every child's selected flag is cleared
     * and the whole list is redrawn; in multi-choice mode the event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose event) {
        if (!event.isMoreChoose()) {
            for (int i = 0; i < childCompanys.size(); i++) {
                childCompanys.get(i).setSelected(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unbinding nulls mListView and unregistering stops onEvent, reversing the setup done in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

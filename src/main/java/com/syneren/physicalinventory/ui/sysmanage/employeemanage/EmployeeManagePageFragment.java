/*
 * Shows one level of an organization tree as a single list: child organizations first, then
 * employees of the parent organization loaded from the server in pages of 20. Organ rows come from
 * the fragment arguments and stay fixed; employee rows are replaced on pull-to-refresh and
 * appended by a scroll listener that asks for the next page near the bottom. checkEmployees builds
 * the paged request, and its callback either updates the shared list the adapter reads or rolls
 * pageIndex back on failure. EventBus events for employees either schedule a refresh through
 * mHandler or replace one employee row in place. Tapping an organ row asks the host activity to
 * push a deeper level.
 */
package com.syneren.physicalinventory.ui.sysmanage.employeemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.extras.recycleview.RecycleViewDivider;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewEmployee;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.system.OrganAndEmployee;
import com.syneren.physicalinventory.ui.adapter.systemmanage.EmployeeManagePageAdapter;
import com.syneren.physicalinventory.ui.employee.EditEmployeeActivity;
import com.syneren.physicalinventory.ui.sysmanage.EmployeeManageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmployeeManagePageFragment extends Fragment {

    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView, which is why delayed
     * callbacks check it for null.
     */
    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;
    private Context mContext;
    private EmployeeManagePageAdapter mAdapter;
    /**
     * Organization whose employees are listed; when absent, pull-to-refresh is disabled and no
     * request is made.
     */
    private Organization parentOrgan;
    /**
     * Host activity, cast in onAttach; attaching to any other activity type throws
     * ClassCastException.
     */
    private EmployeeManageActivity mActivity;
    private boolean isEdit;
    private Unbinder unbinder;
    /**
     * The adapter is handed this same list instance, so adapter positions index directly into it:
     * organ rows first, then employee rows.
     */
    private List<OrganAndEmployee> organAndEmployeeList = new ArrayList<>();
    /**
     * totalDataCount is the server's total employee count, pageIndex the zero-based page of 20
     * last requested, and organCount the number of organ rows at the head of the list.
     */
    private int totalDataCount, pageIndex = 0, organCount;
    /**
     * Sent URL-encoded as the Keyword query parameter.
     */
    private String search = "";
    /**
     * True when the request in flight should replace the employee rows, false when it should
     * append a page.
     */
    private boolean isRefresh;
    /**
     * Latest RecyclerView scroll state, recorded by the scroll listener.
     */
    private int scrollState;
    /**
     * Prefetch distance: the next page is requested when this many or fewer rows remain below the
     * visible window.
     */
    private int ScrollTag = 5;
    /**
     * Item count at the last load-more trigger; -1 means none yet, so the next near-bottom scroll
     * can trigger again.
     */
    private int oldTotalItemCount = -1;
    /**
     * Message 0 switches the list to pull-from-start mode and starts refreshing, which calls the
     * refresh listener and so checkEmployees; the null check covers a delayed message arriving
     * after the view is destroyed.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://刷新列表
                    if (mListView != null) {
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;

            }
        }
    };

    /**
     * Only valid after onCreateView, because mAdapter is created in initView and is null before
     * that.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        mAdapter.setEdit(edit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see and affect what the adapter shows.
     */
    public List<OrganAndEmployee> getOrganAndEmployeeList() {
        return organAndEmployeeList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On API 23 and above this overload supplies the context and host activity.
        mContext = context;
        mActivity = (EmployeeManageActivity) context;
    }

    //API 23以下只回调onAttach(Activity)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (EmployeeManageActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_employee_page, container, false);

        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // Arguments are read before initView so the adapter starts with the organ rows and the
        // right edit flag.
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentOrgan = (Organization) bundle.getSerializable("ParentOrganization");
            // Organ rows are added to a cleared list and counted before any employee rows exist,
            // so organCount equals the number of child organizations.
            List<Organization> organs = (ArrayList<Organization>) bundle.getSerializable("ChildOrganizations");
            isEdit = bundle.getBoolean("IsEdit");
            organAndEmployeeList.clear();
            tidyUpOrganData(organs);
            organCount = organAndEmployeeList.size();
        }
        initView();

        // Initial employee load is scheduled through mHandler after 500 ms rather than started
        // directly; without a parent organization checkEmployees would fail on parentOrgan, so no
        // load is scheduled.
        if (parentOrgan != null) {
            mHandler.sendEmptyMessageDelayed(0, 500);
        }

        return view;
    }

    /**
     * Appends one ORGAN_TYPE row per organization in the given order; a null list adds nothing.
     */
    private void tidyUpOrganData(List<Organization> organs) {
        if (organs != null) {
            for (int i = 0; i < organs.size(); i++) {
                Organization organization = organs.get(i);
                OrganAndEmployee organAndEmployee = new OrganAndEmployee();
                organAndEmployee.setOrgan(organization);
                organAndEmployee.setItemType(OrganAndEmployee.ORGAN_TYPE);
                organAndEmployeeList.add(organAndEmployee);
            }
        }
    }

    /**
     * Appends one EMPLOYEE_TYPE row per employee after the existing rows; a null list adds
     * nothing.
     */
    private void tidyUpEmployeeData(List<NewEmployee> employees) {
        if (employees != null) {
            for (int i = 0; i < employees.size(); i++) {
                NewEmployee employee = employees.get(i);
                OrganAndEmployee organAndEmployee = new OrganAndEmployee();
                organAndEmployee.setEmployee(employee);
                organAndEmployee.setItemType(OrganAndEmployee.EMPLOYEE_TYPE);
                organAndEmployeeList.add(organAndEmployee);
            }
        }
    }

    /**
     * Removes every employee row while keeping the organ rows; matches are first gathered into a
     * separate list so the main list is not changed while it is being indexed.
     */
    private void refreshEmployee() {
        if (organAndEmployeeList != null) {
            List<OrganAndEmployee> newOdd = new ArrayList<>();
            for (int i = 0; i < organAndEmployeeList.size(); i++) {
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(i);
                if (organAndEmployee.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                    newOdd.add(organAndEmployee);
                }
            }
            organAndEmployeeList.removeAll(newOdd);
        }
    }

    private void initView() {
        // Pull-to-refresh is offered only when there is a parent organization to query.
        if (parentOrgan != null) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        mListView.setScrollingWhileRefreshingEnabled(false);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(linearLayoutManager);
        // The divider is 10 dp and transparent, so it only adds spacing between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));

        // A refresh restarts at page 0 and resets the scroll trigger, and isRefresh makes the
        // response replace the existing employee rows instead of appending.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkEmployees();
            }
        });

        mAdapter = new EmployeeManagePageAdapter(mContext);
        mAdapter.setEdit(isEdit);
        mListView.getRefreshableView().setAdapter(mAdapter);

        // The adapter reads the same list this fragment mutates, so later changes only need
        // notifyDataSetChanged.
        mAdapter.setOrganList(organAndEmployeeList);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnOrganItemClickListener(new EmployeeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                // Opening an organ row pushes that organization as a new level in the host
                // activity.
                mActivity.addFragment(organAndEmployee.getOrgan());
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnEmployeeItemClickListener(new EmployeeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                Intent intent = new Intent(mContext, EditEmployeeActivity.class);
                // The editor receives the selected employee under the "employee" extra.
                intent.putExtra("employee", organAndEmployee.getEmployee());
                mContext.startActivity(intent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnEmployeeDetailClickListener(new EmployeeManagePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                mActivity.jump(organAndEmployee.getEmployee());
            }

            @Override
            public void onLongClick(int position) {

            }
        });
        // Near the bottom of the list this listener requests the next page, once per distinct item
        // count.
        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                               @Override
                                                               public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                                   super.onScrollStateChanged(recyclerView, newState);
                                                                   scrollState = newState;
                                                               }

                                                               @Override
                                                               public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                                   super.onScrolled(recyclerView, dx, dy);

                                                                   //当前RecyclerView显示出来的第一个item的position
                                                                   int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                                                   linearLayoutManager.findLastVisibleItemPosition();
                                                                   //当前RecyclerView的所有子项个数
                                                                   int childCount = linearLayoutManager.getChildCount();
                                                                   //RecyclerView的总共子项的个数
                                                                   int itemCount = linearLayoutManager.getItemCount();
                                                                   // Fires once ScrollTag rows or fewer remain.
                                                                   // Example: 45 items and 5 visible starting at
                                                                   // position 35 gives 45 - 5 == 35 + 5.
                                                                   if (itemCount - ScrollTag <= (firstVisibleItemPosition + childCount)) {
                                                                       // Guards against issuing the same page request
                                                                       // repeatedly while the item count has not yet
                                                                       // changed.
                                                                       if (oldTotalItemCount != itemCount) {
                                                                           // All three scroll states share one branch, so the
                                                                           // trigger does not depend on whether the list is
                                                                           // idle, dragged or settling.
                                                                           switch (scrollState) {
                                                                               case RecyclerView.SCROLL_STATE_IDLE:
                                                                               case RecyclerView.SCROLL_STATE_DRAGGING:
                                                                               case RecyclerView.SCROLL_STATE_SETTLING:
                                                                                   //到底部自动拉取数据
                                                                                   oldTotalItemCount = itemCount;
                                                                                   // loadMore runs only while the server total exceeds
                                                                                   // the employee rows requested so far.
                                                                                   if (totalDataCount > (pageIndex + 1) * 20) {
                                                                                       // Example: with a total of 45, pageIndex 0 gives 45
                                                                                       // > 20 and loads page 1, pageIndex 1 gives 45 > 40
                                                                                       // and loads page 2, and pageIndex 2 gives 45 > 60,
                                                                                       // so loading stops.
                                                                                       loadMore();
                                                                                   }
                                                                                   break;
                                                                           }
                                                                       }
                                                                   }
                                                               }
                                                           }

        );
    }

    /**
     * pageIndex is advanced before the request, so a failure has to step it back again.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        checkEmployees();
    }

    //得到员工
    public void checkEmployees() {
        // Requires parentOrgan to be non-null; callers reach this only through the refresh paths
        // set up when it exists.
        String url;
        // Quick-experience mode uses the demo server over http, otherwise the configured server
        // over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee";
        }

        try {
            // skip is pageIndex * 20 with take=20, so page 2 asks for rows 40 to 59; UTF-8 is
            // always supported by Java, so the catch is not expected to run.
            url = url + "?skip=" + (pageIndex * 20) + "&take=20&include=total&status=1&FilterByPermission=1&Keyword=" + URLEncoder.encode(search, "UTF-8") + "&CompanyId=";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A company parent fills CompanyId with its own id and leaves DepartmentId empty; a
        // department parent sends its company's id plus its own id as DepartmentId.
        if (parentOrgan.isIsCompany()) {
            url = url + parentOrgan.getId() + "&DepartmentId=";
        } else {
            url = url + parentOrgan.getCompanyId() + "&DepartmentId=" + parentOrgan.getId();
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewEmployee>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh indicator whether the request succeeded or failed, unless the
                // view is already gone.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // On a refresh, pageIndex is recomputed from the employee rows still shown: with
                // 45 rows, (45 + 19) / 20 - 1 = 2; with none it becomes -1, so the next loadMore
                // asks for page 0 again. On load-more it steps back one page, not below 0.
                pageIndex = isRefresh ? (organAndEmployeeList.size() - organCount + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                // Clearing the stored count lets the next near-bottom scroll retry the load.
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<NewEmployee> employeeBaseResponse) {
                try {
                    L.e(employeeBaseResponse.toString());
                    if (success) {
                        // The total is refreshed on every successful response and drives the
                        // load-more limit.
                        totalDataCount = employeeBaseResponse.getTotal();
                        List<NewEmployee> employees = employeeBaseResponse.getResults();
                        if (employees != null) {
                            // Old employee rows are removed only when a new results list arrived,
                            // so a null list on refresh keeps the previous rows.
                            if (isRefresh) {
                                refreshEmployee();
                            }
                            tidyUpEmployeeData(employees);
                        }

                        mAdapter.setOrganList(organAndEmployeeList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A server-reported failure rolls back pageIndex the same way as a network
                        // error and shows the server's message.
                        pageIndex = isRefresh ? (organAndEmployeeList.size() - organCount + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, employeeBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the response, such as a null body, gets the
                    // same rollback.
                    pageIndex = isRefresh ? (organAndEmployeeList.size() - organCount + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewEmployee employee) {
        int type = employee.getEventBusMessageType();
        switch (type) {
            // Types 3 and 1 both schedule a full refresh after 500 ms; types other than 1, 2 and 3
            // are ignored.
            case 3:
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case 2:
                //替换列表中对应的员工
                OrganAndEmployee organAndEmployee = null;
                int index = -1;
                // The loop does not stop at the first match, so if several rows share the id the
                // last one is replaced.
                for (int i = 0; i < organAndEmployeeList.size(); i++) {
                    OrganAndEmployee item = organAndEmployeeList.get(i);
                    if (item.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                        if (item.getEmployee() != null) {
                            if (item.getEmployee().getId().equals(employee.getId())) {
                                index = i;
                                organAndEmployee = item;
                            }
                        }
                    }
                }
                // Nothing changes when the edited employee is not among the loaded rows.
                if (index >= 0) {
                    organAndEmployee.setEmployee(employee);
                    organAndEmployeeList.set(index, organAndEmployee);
                    mAdapter.setOrganList(organAndEmployeeList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                mHandler.sendEmptyMessageDelayed(0, 500);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mListView, and unregistering stops further events reaching this fragment
        // after its view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one level of an organization tree inside ChooseEmployeeOtherActivity: child organizations
 * from the arguments come first, followed by the parent organization's employees fetched twenty at
 * a time from the /v1/employee endpoint. organAndEmployeeList is the one list the adapter shows,
 * filled by tidyUpOrganData and tidyUpEmployeeData, while employees holds only the fetched
 * employees so their choose flags can be set. refreshData and loadMore set pageIndex and isRefresh
 * and then call getEmployees, whose callback either replaces or appends the employee rows. The
 * scroll listener calls loadMore near the end of the list while the server's total exceeds what is
 * loaded, and the row callbacks push a child page, open employee details or report a chosen
 * employee.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseemployee;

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
import com.syneren.physicalinventory.model.eventbus.EventBusForOnlyChoose;
import com.syneren.physicalinventory.model.system.OrganAndEmployee;
import com.syneren.physicalinventory.ui.adapter.filter.ChooseEmployeePageAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseEmployeeOtherActivity;
import com.syneren.physicalinventory.ui.sysmanage.employeemanage.EmployeeMessageActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseEmployeePageFragment extends Fragment {

    private Context mContext;
    private ChooseEmployeeOtherActivity mActivity;

    @BindView(R.id.mListView)
    PullToRefreshRecyclerView mListView;

    /**
     * When null, no employees are fetched and pull-to-refresh is disabled, so the page lists only
     * organizations.
     */
    private Organization parentOrgan;
    /**
     * Organization rows come first and employee rows after them, so an adapter position indexes
     * straight into this list.
     */
    private List<OrganAndEmployee> organAndEmployeeList = new ArrayList<>();
    private ChooseEmployeePageAdapter mAdapter;
    /**
     * Zero-based page number; a request skips pageIndex * 20 rows.
     */
    private int pageIndex = 0;
    private String search = "";
    /**
     * Tells the response callback whether to replace the loaded employees or append to them.
     */
    private boolean isRefresh;
    /**
     * Every employee loaded across pages for the current refresh; its size is compared with
     * totalDataCount to decide whether to load more.
     */
    private List<NewEmployee> employees = new ArrayList<>();
    /**
     * Last state reported by onScrollStateChanged, read in onScrolled.
     */
    private int scrollState;
    private Unbinder unbinder;
    /**
     * The employee chosen earlier, passed in the arguments; fetched employees with the same id or
     * employee number are marked as chosen.
     */
    private NewEmployee selectedEmployee;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host must be a ChooseEmployeeOtherActivity, or this cast throws ClassCastException.
        mActivity = (ChooseEmployeeOtherActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Repeats the assignments of onAttach(Context) only on API levels below 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mContext = activity;
            mActivity = (ChooseEmployeeOtherActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_employee_page, container, false);
        // Binding must come before initView, which uses mListView; the registration is balanced by
        // the unregister in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        selectedEmployee = (NewEmployee) bundle.getSerializable("employee");
        parentOrgan = (Organization) bundle.getSerializable("ParentOrganization");
        List<Organization> organizations = (ArrayList) bundle.getSerializable("ChildOrganizations");
        // Fields outlive the view, so clearing stops a recreated view from listing the
        // organizations twice.
        organAndEmployeeList.clear();
        tidyUpOrganData(organizations);

        // initView must run before refreshData, because the response callback uses mAdapter and
        // mListView.
        initView();

        if (parentOrgan != null) {
            refreshData();
        }

        return view;
    }

    /**
     * A null list adds nothing; otherwise each organization is wrapped as an ORGAN_TYPE row and
     * appended in its original order.
     */
    private void tidyUpOrganData(List<Organization> organizations) {
        if (organizations == null) {
            return;
        }
        for (int i = 0; i < organizations.size(); i++) {
            Organization organ = organizations.get(i);
            OrganAndEmployee organAndEmployee = new OrganAndEmployee();
            organAndEmployee.setOrgan(organ);
            organAndEmployee.setItemType(OrganAndEmployee.ORGAN_TYPE);
            organAndEmployeeList.add(organAndEmployee);
        }
    }

    /**
     * Appends after the existing rows, so each new page lands at the end of the list below the
     * organizations.
     */
    private void tidyUpEmployeeData(List<NewEmployee> employees) {
        if (employees == null) {
            return;
        }
        for (int i = 0; i < employees.size(); i++) {
            NewEmployee employee = employees.get(i);
            OrganAndEmployee organAndEmployee = new OrganAndEmployee();
            organAndEmployee.setEmployee(employee);
            organAndEmployee.setItemType(OrganAndEmployee.EMPLOYEE_TYPE);
            organAndEmployeeList.add(organAndEmployee);
        }
    }

    private void initView() {

        // Pull-to-refresh is offered only when there is a parent organization whose employees can
        // be fetched.
        if (parentOrgan != null) {
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        mListView.setScrollingWhileRefreshingEnabled(false);

        final LinearLayoutManager MyLayoutManager = new LinearLayoutManager(mContext);
        MyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.getRefreshableView().setLayoutManager(MyLayoutManager);
        // A 10 dp transparent divider, converted to pixels, leaves blank space between rows.
        mListView.getRefreshableView().addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 10), ContextCompat.getColor(mContext, android.R.color.transparent)));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull always starts again from the first page.
                refreshData();
            }
        });

        mAdapter = new ChooseEmployeePageAdapter(mContext);
        mAdapter.setEdit(true);
        mListView.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setOrganList(organAndEmployeeList);
        mAdapter.notifyDataSetChanged();

        mAdapter.setmOnOrganItemClickListener(new ChooseEmployeePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Organization rows sit at the front of the list, so positions from this callback
                // point at ORGAN_TYPE entries.
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                Organization childOrgan = organAndEmployee.getOrgan();
                mActivity.addFragment(childOrgan);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnEmployeeDetailClickListener(new ChooseEmployeePageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the combined list, so an employee row is found after all
                // the organization rows.
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                Intent employeeIntent = new Intent(mContext, EmployeeMessageActivity.class);
                employeeIntent.putExtra("employee", organAndEmployee.getEmployee());
                mContext.startActivity(employeeIntent);
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        mAdapter.setmOnEmployeeChooseListener(new ChooseEmployeePageAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(final int position, final boolean isCheched) {
                // 200 ms later the runnable sends the employee to the activity when checked, or
                // null when unchecked.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        OrganAndEmployee organAndEmployee = organAndEmployeeList.get(position);
                        NewEmployee employee = organAndEmployee.getEmployee();
                        mActivity.jump(isCheched ? employee : null);
                    }
                }, 200);
            }
        });

        mListView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Kept so onScrolled can see the current scroll state.
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = MyLayoutManager.findFirstVisibleItemPosition();
                MyLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = MyLayoutManager.getChildCount();
                int totalItemCount = MyLayoutManager.getItemCount();
                // Fires when ScrollTag rows or fewer lie below the last visible one. Example: 30
                // rows, first visible at 20, 5 visible gives 30 - 5 == 20 + 5. An unchanged
                // oldTotalItemCount blocks a repeat for the same count.
                if (totalItemCount - ScrollTag <= firstVisibleItemPosition + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        // Records the count that triggered this load; the check above then stays
                        // false until the item count changes or oldTotalItemCount is reset to -1.
                        oldTotalItemCount = totalItemCount;
                        // Loads only while the server reports more rows; for example, a total of
                        // 45 with 40 loaded fetches the next page, while 40 of 40 does not.
                        if (totalDataCount > employees.size()) {
                            loadMore();
                        }
                    }
                }
            }
        });

    }

    /**
     * Resetting oldTotalItemCount to -1 lets the end-of-list check fire again once new rows
     * arrive.
     */
    private void refreshData() {
        pageIndex = 0;
        oldTotalItemCount = -1;
        isRefresh = true;
        getEmployees();
    }

    /**
     * pageIndex is moved ahead before the request; the error paths move it back.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        getEmployees();
    }

    private void getEmployees() {

        String url;
        // The flag from SharedPreferencesUtil picks between the demo server over http and the
        // configured server over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/employee";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/employee";
        }
        try {
            // With pageIndex 2 this requests skip=40&take=20, that is rows 41 to 60; the keyword
            // is URL-encoded as UTF-8.
            url += "?skip=" + pageIndex * 20 + "&take=20" + "&include=total&status=1&FilterByPermission=1&Keyword=" + URLEncoder.encode(search, "UTF-8") + "&CompanyId=";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Without a parent, CompanyId stays empty and no DepartmentId parameter is sent.
        if (parentOrgan != null) {
            // A company sends its own id as CompanyId with an empty DepartmentId; a department
            // sends its company's id and its own id.
            if (parentOrgan.isIsCompany()) {
                url += parentOrgan.getId() + "&DepartmentId=";
            } else {
                url += parentOrgan.getCompanyId() + "&DepartmentId=" + parentOrgan.getId();
            }
        }
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewEmployee>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The callback can arrive after onDestroyView has cleared mListView through
                // unbind.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Undoes the page step, or after a failed refresh goes back to the last page still
                // shown, and resets oldTotalItemCount, so the same scroll position can trigger the
                // request again.
                pageIndex = isRefresh ? (employees.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                oldTotalItemCount = -1;
            }

            @Override
            public void onResponse(boolean isOk, NewOrganBaseResponse<NewEmployee> response) {
                try {
                    L.e(response.toString());

                    if (isOk) {
                        // Saved so the scroll listener can compare it with how many employees are
                        // loaded.
                        totalDataCount = response.getTotal();
                        List<NewEmployee> data = response.getResults();
                        if (data != null) {
                            // On refresh the old employee rows are removed while the organization
                            // rows stay, and the new page becomes the whole employee list.
                            if (isRefresh) {
                                refreshEmployee();
                                employees = data;
                            } else {
                                employees.addAll(data);
                            }

                            // Walks every loaded employee, not just this page, and only ever sets
                            // the flag to true.
                            for (int i = 0; i < employees.size(); i++) {
                                NewEmployee e = employees.get(i);
                                if (selectedEmployee != null) {
                                    if ((selectedEmployee.getId() != null && selectedEmployee.getId().equals(e.getId()))
                                            || (selectedEmployee.getEmployeeNo() != null && selectedEmployee.getEmployeeNo().equals(e.getEmployeeNo()))) {
                                        e.setChoose(true);
                                    }
                                }
                            }

                            // Only this page's rows are appended, since rows from earlier pages
                            // are still in the list.
                            tidyUpEmployeeData(data);
                        }

                        // Redraws even when no data came back.
                        mAdapter.setOrganList(organAndEmployeeList);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // With 45 employees loaded a failed refresh gives (45 + 19) / 20 - 1 = 2,
                        // the page holding rows 41 to 45; with none loaded it gives -1, so the
                        // next loadMore asks for page 0.
                        pageIndex = isRefresh ? (employees.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                        oldTotalItemCount = -1;
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure while handling the response, such as a null response, takes the
                    // same restore path as a rejected request.
                    pageIndex = isRefresh ? (employees.size() + 19) / 20 - 1 : Math.max(0, pageIndex - 1);
                    oldTotalItemCount = -1;
                }
            }
        });
    }

    /**
     * Employee rows are gathered first and then removed in one step, so the list is not changed
     * while it is being walked.
     */
    private void refreshEmployee() {
        if (organAndEmployeeList != null) {
            List<OrganAndEmployee> employeeList = new ArrayList<>();
            for (int i = 0; i < organAndEmployeeList.size(); i++) {
                OrganAndEmployee organAndEmployee = organAndEmployeeList.get(i);
                if (organAndEmployee.getItemType() == OrganAndEmployee.EMPLOYEE_TYPE) {
                    employeeList.add(organAndEmployee);
                }
            }
            organAndEmployeeList.removeAll(employeeList);
        }
    }

    /**
     * Server-reported total from the last successful response; it stays 0 until then, which keeps
     * loadMore from firing.
     */
    private int totalDataCount;

    /**
     * How many rows from the end the last visible row may be before the next page is requested.
     */
    private int ScrollTag = 5;

    /**
     * -1 is a value no item count can have, so the first end-of-list check after a reset is never
     * blocked.
     */
    private int oldTotalItemCount = -1;

    /**
     * Runs on the main looper; on any message it puts the list into pull-from-start mode and shows
     * the refreshing state, if the view still exists.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mListView != null) {
                mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                mListView.setRefreshing();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusForOnlyChoose event) {
        // Only single-choose events clear the choose flags; multi-choose events leave them
        // unchanged.
        if (!event.isMoreChoose()) {
            for (int i = 0; i < employees.size(); i++) {
                employees.get(i).setChoose(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, mListView is null, which is why onAfter checks for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}

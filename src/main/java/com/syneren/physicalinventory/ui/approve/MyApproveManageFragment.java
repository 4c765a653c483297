/*
 * Shows the approval tasks waiting on the current manager as a paged, pull-to-refresh list, and
 * sends batch approve or reject decisions back to the server. Each reload is started the same way:
 * a delayed message to the main-thread handler makes the list refresh, which calls
 * checkMyApproves. That method builds a paged query from the filter models owned by the parent
 * fragment plus the search keyword, then replaces or extends the shared approves list depending on
 * isRefresh. The drop-down menu, search box, select-all box, server events and decision dialogs
 * all change filter or selection state and then schedule that reload. The host must be a
 * ModuleOtherActivity, the parent must be a MyApproveManageParentFragment, and arguments must be
 * set before the view is created.
 */
package com.syneren.physicalinventory.ui.approve;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.Approve;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.ui.adapter.approve.MyApprovesAdapter;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyBorrowDetailActivity;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyHcOutDetailActivity;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyReturnDetailActivity;
import com.syneren.physicalinventory.ui.approve.detail.ApproveApplyUseDetailActivity;
import com.syneren.physicalinventory.ui.dialog.DialogCountApprove;
import com.syneren.physicalinventory.ui.module.ModuleOtherActivity;
import com.syneren.physicalinventory.util.MessageIconUtils;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审批我管理员页面
 */

public class MyApproveManageFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.tvNumber)
    TextView tvNumber;


    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.cbAllChoose)
    CheckBox cbAllChoose;
    @BindView(R.id.btnApproved)
    Button btnApproved;
    @BindView(R.id.btnNoApproved)
    Button btnNoApproved;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.layoutChildParent)
    LinearLayout layoutChildParent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.etSearch)
    IconCenterEditText etSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    private Context mContext;
    /**
     * Host activity, cast on attach; used for the navigation drawer, the drop-down menu helper and
     * its approveStateValue field.
     */
    private ModuleOtherActivity mActivity;


    private Unbinder unbinder;

    /**
     * Menu lists read from the arguments; they are only passed to MessageIconUtils to refresh the
     * notification badge.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMneus = new ArrayList<>();
    private Menus assetCheckManageMenu;
    /**
     * Last state of the select-all box, set only by a user click on it; while true, each newly
     * loaded page is also marked as chosen.
     */
    private boolean isAllChoose;

    private InputMethodManager imm;
    /**
     * Row arrays handed to the drop-down helper; resetDropDownMenu refills it with only the sort
     * option names.
     */
    private List<String[]> items = new ArrayList<>();
    public String[] filterTitles = null;

    private MyProgressDialog progress;
    private MyApprovesAdapter mAdapter;

    public MyApproveManageParentFragment parentFragment;

    /**
     * Shared with the adapter; on a refresh the list object is replaced, so the adapter must be
     * given the new reference again.
     */
    private List<Approve> approves = new ArrayList<>();

    /**
     * Sort and approval-state filter models, taken by filter type from the parent's
     * approveFilterModels; selections in the drop-down write back into them.
     */
    private AssetFilterModel compareFilterModel = null;
    private AssetFilterModel approveFilterModel = null;


    /**
     * 当前页
     */
    private int pageIndex = 0;
    /**
     * Number of rows before the end at which the scroll listener starts the next page load.
     */
    private int ScrollTag = 5;

    /**
     * List size at which a load-more last fired; -1 means none yet, so the same size cannot
     * trigger a second load until a refresh or failure resets it.
     */
    private int oldTotalItemCount = -1;

    /**
     * 数据总数
     */
    private int totalDataCount;

    /**
     * Chooses whether the next response replaces the list (true) or is appended to it (false); it
     * also picks how pageIndex is restored after a failure.
     */
    private boolean isRefresh;

    /**
     * Trimmed search text, URL-encoded into every list query.
     */
    private String keyword = "";

    private Intent intent;
    private Gson gson = new Gson();

    /**
     * Comma-joined task ids of the chosen rows, kept in a field so the decision dialog's callback
     * can read them after onClick returns.
     */
    private StringBuilder ids;

    /**
     * 滚动状态
     */
    private int scrollState;

    /**
     * Approval-state value passed in from the home page; a non-empty value is handled once, and
     * the activity's copy is then cleared.
     */
    private String approveStateValue = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host is any other activity.
        mActivity = (ModuleOtherActivity) context;
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Before API 23 the Context overload may not be called by the platform, so the fields are
        // set here as well; on newer versions the Context overload has already set them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            mActivity = (ModuleOtherActivity) activity;
        }
    }

    /**
     * Stores a new home-page state value; when it is non-empty, it clears the activity's copy so
     * the same value is not applied again.
     */
    public void setApproveStateValue(String approveStateValue) {
        this.approveStateValue = approveStateValue;
        if (!TextUtils.isEmpty(approveStateValue)) {
            filterFromHomePage();
            mActivity.approveStateValue = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_approve_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        parentFragment = (MyApproveManageParentFragment) getParentFragment();
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        slideMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
        assetManageMneus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        assetCheckManageMenu = (Menus) getArguments().getSerializable("assetManageMenu");
        approveStateValue = getArguments().getString("approveState");
        progress = MyProgressDialog.createDialog(mContext);

        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its views exist.
        EventBus.getDefault().register(this);

        initView();
        initDropDownMenu();
        // When a home-page state is supplied, it is consumed here and no delayed initial reload is
        // scheduled; otherwise the list refreshes 500 ms after creation.
        if (!TextUtils.isEmpty(approveStateValue)) {
            filterFromHomePage();
            mActivity.approveStateValue = "";
        } else
            mHandler.sendEmptyMessageDelayed(0, 500);

        return view;

    }

    /**
     * Main-thread handler whose only job is to start a pull-from-start refresh; every reload in
     * the fragment goes through a delayed message to it. The null check skips the message if the
     * views were unbound before it arrived.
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


    /**
     * Wires up the list, its pull and scroll loading, the adapter callbacks, the two check boxes
     * and the search box.
     */
    private void initView() {

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Blocks scrolling while a refresh runs, so the scroll listener cannot start a load-more
        // that overlaps a reload.
        mListView.setScrollingWhileRefreshingEnabled(false);


        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts again from page 0 and clears the load-more guard, so the next
                // scroll to the bottom can load page 1.
                pageIndex = 0;
                oldTotalItemCount = -1;
                isRefresh = true;
                checkMyApproves();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up moves to the next page and appends the result.
                pageIndex++;
                isRefresh = false;
                checkMyApproves();
            }
        });

        mAdapter = new MyApprovesAdapter(mContext);
        mAdapter.setApproves(approves);
        mListView.setAdapter(mAdapter);


        // Triggers a load-more on scroll instead of on a pull-up gesture. Example: with 20 rows
        // and ScrollTag 5, it fires once the last visible row reaches index 15. It fires again
        // only after the row count has changed.
        mListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MyApproveManageFragment.this.scrollState = scrollState;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //下滑时，记录totalItemCount, 用于和上滑对比
                if (totalItemCount - ScrollTag <= firstVisibleItem + visibleItemCount && oldTotalItemCount != totalItemCount) {
                    // All three scroll states are handled the same way, so any scroll position
                    // that meets the threshold triggers a load.
                    switch (scrollState) {
                        case OnScrollListener.SCROLL_STATE_FLING:
                        case OnScrollListener.SCROLL_STATE_IDLE:
                        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            oldTotalItemCount = totalItemCount;
                            // Stops once every server row is listed; for example, a total of 20
                            // with 20 rows shown loads nothing more.
                            if (totalDataCount > oldTotalItemCount) {
                                loadMore();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });


        // Keeps the select-all box and the bottom button bar in step with each row's check.
        // Choosing a row ticks select-all only when every row is chosen. Clearing a row always
        // unticks it, and the bar stays visible while any row is still chosen.
        mAdapter.setOnItemChooseListener(new MyApprovesAdapter.OnItemChooseListener() {
            @Override
            public void onChoose(int postion, boolean isChoose) {
                if (isChoose) {
                    cbAllChoose.setChecked(isAllChoose());
                    clipToPadding(true);
                } else {
                    cbAllChoose.setChecked(false);
                    clipToPadding(isAllUnChoose());
                }
            }
        });

        mAdapter.setOnItemClickListener(new MyApprovesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen that matches the application type, compared with integer
                // resources. It passes both the application id and the approval task id.
                Approve approve = approves.get(position);
                if (approve.getApplicationType() == getResources().getInteger(R.integer.APPLY_USE_ORDER_VALUE)) {
                    intent = new Intent(mContext, ApproveApplyUseDetailActivity.class);
                } else if (approve.getApplicationType() == getResources().getInteger(R.integer.APPLY_BORROW_ORDER_VALUE)) {
                    intent = new Intent(mContext, ApproveApplyBorrowDetailActivity.class);
                } else if (approve.getApplicationType() == getResources().getInteger(R.integer.APPLY_RETURN_ORDER_VALUE)) {
                    intent = new Intent(mContext, ApproveApplyReturnDetailActivity.class);
                } else if (approve.getApplicationType() == getResources().getInteger(R.integer.APPLY_HC_OUT_ORDER_VALUE)) {
                    intent = new Intent(mContext, ApproveApplyHcOutDetailActivity.class);
                }
                intent.putExtra("applyOrderId", approve.getApplicationId());
                intent.putExtra("approveOrderId", approve.getId());
                startActivity(intent);
            }
        });


        // A click listener rather than a checked-change listener. This way, setChecked calls from
        // the row listener do not cascade into marking or clearing every row.
        cbAllChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllChoose = cbAllChoose.isChecked();
                allChoose(isAllChoose);
                clipToPadding(isAllChoose);
            }
        });


        cbSwitchStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches the adapter's display style and redraws the rows.
                mAdapter.setSwitch(isChecked);
                mAdapter.notifyDataSetChanged();
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is taken on each edit but only used on the next load. Emptying the
                // box, including through the clear icon, reloads the list without a keyword.
                keyword = etSearch.getText().toString().trim();
                if (s.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key hides the keyboard and reloads the list with the current keyword.
                // Returning true consumes every editor action, including non-search ones.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
                return true;
            }
        });

    }


    /**
     * 是否显示底部提交按钮
     *
     * @param isClip
     */
    private void clipToPadding(boolean isClip) {
        if (isClip) {
            mListView.getRefreshableView().setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 55));
            mListView.setClipToPadding(false);
            layoutButtons.setVisibility(View.VISIBLE);
        } else {
            mListView.getRefreshableView().setPadding(0, 0, 0, 0);
            mListView.setClipToPadding(true);
            layoutButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when every row is chosen; an empty list also gives true.
     */
    private boolean isAllChoose() {
        boolean isAllChoose = true;
        if (approves != null) {
            for (int i = 0; i < approves.size(); i++) {
                if (!approves.get(i).isChoose())
                    isAllChoose = false;
            }
        }
        return isAllChoose;
    }

    /**
     * Returns true when at least one row is chosen, and false for an empty list or when none are
     * chosen. Callers use it to decide whether the button bar stays shown.
     */
    private boolean isAllUnChoose() {
        boolean isUnChoose = false;
        if (approves != null) {
            for (int i = 0; i < approves.size(); i++) {
                if (approves.get(i).isChoose())
                    isUnChoose = true;
            }
        }
        return isUnChoose;
    }

    /**
     * Marks or clears every loaded row and redraws; rows loaded later are only marked if the
     * caller repeats this.
     */
    private void allChoose(boolean isChoose) {
        if (approves != null) {
            for (int i = 0; i < approves.size(); i++) {
                approves.get(i).setChoose(isChoose);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same step as a pull-up: moves to the next page and makes the response append.
     */
    private void loadMore() {
        pageIndex++;
        isRefresh = false;
        checkMyApproves();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration and binding from onCreateView; bound views are cleared here,
        // which is why later callbacks check them for null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    @OnClick({R.id.btnMenu, R.id.layoutFilter, R.id.imgClear, R.id.btnNoApproved, R.id.btnApproved})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMenu:
                // The menu button toggles the host activity's drawer, while the filter layout
                // toggles the parent fragment's filter panel.
                mActivity.toggleNav();
                break;
            case R.id.layoutFilter:
                ((MyApproveManageParentFragment) getParentFragment()).toggleNav();
                break;
            case R.id.btnApproved:
                // Collects chosen rows and joins their ids with commas; for example, ids 7, 12 and
                // 30 give "7,12,30". The dialog's confirm callback then sends them as approved
                // with the entered comment. With nothing chosen, a toast asks the user to choose.
                List<Approve> choseApproves = new ArrayList<>();
                if (approves != null) {
                    for (int i = 0; i < approves.size(); i++) {
                        Approve approve = approves.get(i);
                        if (approve.isChoose())
                            choseApproves.add(approve);
                    }
                }

                if (choseApproves.size() > 0) {
                    ids = new StringBuilder();
                    for (int i = 0; i < choseApproves.size(); i++) {
                        Approve approve = choseApproves.get(i);
                        if (i < choseApproves.size() - 1) {
                            ids.append(approve.getId()).append(",");
                        } else {
                            ids.append(approve.getId());
                        }
                    }
                    DialogCountApprove.showDialog(mContext, true, new DialogCountApprove.OnSureGetContentListener() {
                        @Override
                        public void onSureGetContent(String content) {
                            approve(ids.toString(), true, content);
                        }
                    }).show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.un_approve_order));
                }
                break;
            case R.id.btnNoApproved:
                // Same as the approve branch, but the dialog is opened in reject mode and the
                // decision is sent as rejected.
                List<Approve> choseApproves1 = new ArrayList<>();
                if (approves != null) {
                    for (int i = 0; i < approves.size(); i++) {
                        Approve approve = approves.get(i);
                        if (approve.isChoose())
                            choseApproves1.add(approve);
                    }
                }

                if (choseApproves1.size() > 0) {
                    ids = new StringBuilder();
                    for (int i = 0; i < choseApproves1.size(); i++) {
                        Approve approve = choseApproves1.get(i);
                        if (i < choseApproves1.size() - 1) {
                            ids.append(approve.getId()).append(",");
                        } else {
                            ids.append(approve.getId());
                        }
                    }
                    DialogCountApprove.showDialog(mContext, false, new DialogCountApprove.OnSureGetContentListener() {
                        @Override
                        public void onSureGetContent(String content) {
                            approve(ids.toString(), false, content);
                        }
                    }).show();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.please_choose) + mContext.getString(R.string.un_approve_order));
                }

                break;
            case R.id.imgClear:
                etSearch.setText("");
                break;

        }
    }

    /**
     * Posts one decision for all the given task ids as a JSON body of TaskIds, Status and Comment.
     * Quick-experience mode uses the demo server over http; otherwise the configured server is
     * used over https. The progress dialog covers the request, and a success reloads the list
     * after 500 ms so decided tasks update.
     */
    private void approve(String ids, boolean isAccept, String content) {
        //status字段： 批准1 拒绝9
        String proxyUrl, url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            proxyUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            proxyUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = proxyUrl + "/v1/private/ApproveTask/put";
        L.e(url);

        Map<String, Object> params = new HashMap<>();
        params.put("TaskIds", ids);
        params.put("Status", isAccept ? 1 : 9);
        params.put("Comment", content);
        L.e(gson.toJson(params));

        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Request failures only log and toast the exception text; the selection and list
                // stay as they were.
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    mHandler.sendEmptyMessageDelayed(0, 500);
                } else {
                    // A server-side failure shows the message from the response status.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });

    }


    /**
     * 获取待我审批列表
     */
    private void checkMyApproves() {
        AssetFilterModel employeeNameFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.EditTextApplyPeopleType);
        // The applicant filter supplies free text from its value, the company and department
        // filters supply codes, and the state, sort and type filters supply data ids.
        String employeeName = employeeNameFilterModel.getFilterDataValue();
        if (TextUtils.isEmpty(employeeName))
            employeeName = "";

        AssetFilterModel companyFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.SpinnerApplyCompanyType);
        String companyCode = companyFilterModel.getFilterCode();
        if (TextUtils.isEmpty(companyCode))
            companyCode = "";

        AssetFilterModel departmentFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.SpinnerApplyDepartmentType);
        String departmentCode = departmentFilterModel.getFilterCode();
        if (TextUtils.isEmpty(departmentCode))
            departmentCode = "";

        AssetFilterModel statusFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.SpinnerApproveStateType);
        String status = statusFilterModel.getFilterDataId();
        if (TextUtils.isEmpty(status))
            status = "";


        AssetFilterModel nameCompareFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.SpinnerApproveCompareType);
        String order = nameCompareFilterModel.getFilterDataId();
        if (TextUtils.isEmpty(order))
            order = "";

        AssetFilterModel applicationTypeFilterModel = parentFragment.getCurrentAssetFilterModel(parentFragment.approveFilterModels, AssetFilterModel.SpinnerApplyOrderType);
        String applicationType = applicationTypeFilterModel.getFilterDataId();
        if (TextUtils.isEmpty(applicationType))
            applicationType = "";


        String proxyUrl, url;
        // Server selection mirrors approve: demo host over http in quick-experience mode,
        // otherwise the configured host over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            proxyUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            proxyUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        try {
            url = proxyUrl + "/v1/private/fuzzy/ApproveTask"
                    + "?skip=" + pageIndex * 20
                    + "&take=20"
                    + "&include=total"
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = proxyUrl;
        }
        if (!TextUtils.isEmpty(order)) {
            url = url + "&orderBy=" + order;
        }

        if (!TextUtils.isEmpty(employeeName)) {
            url = url + "&employeeName=" + employeeName;
        }
        if (!TextUtils.isEmpty(companyCode)) {
            url = url + "&companyCode=" + companyCode;
        }
        if (!TextUtils.isEmpty(departmentCode)) {
            url = url + "&departmentCode=" + departmentCode;
        }
        if (!TextUtils.isEmpty(status)) {
            url = url + "&status=" + status;
        }

        if (!TextUtils.isEmpty(applicationType)) {
            url = url + "&applicationType=" + applicationType;
        }

        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<Approve>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the pull animation on success or failure, which lets the list accept the
                // next refresh.
                if (mListView != null)
                    mListView.onRefreshComplete();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // Steps pageIndex back by one after a failed load-more, or after a failed refresh
                // back to the last page still shown. Resetting oldTotalItemCount lets the scroll
                // trigger fire again at the current list size.
                pageIndex = isRefresh ? (approves.size() + 19) / 20 - 1 : pageIndex - 1;
                oldTotalItemCount = -1;
            }


            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<Approve> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // The total is updated on every successful page and shown in the counter; it
                    // also controls when scrolling stops loading more pages.
                    totalDataCount = response.getTotal();
                    if (tvNumber != null)
                        tvNumber.setText(String.valueOf(totalDataCount));
                    List<Approve> getApproves = response.getResults();
                    // A null result list leaves the current rows unchanged. On a refresh the
                    // received list becomes the shared list; otherwise it is appended to the rows
                    // already shown.
                    if (getApproves != null) {
                        if (isRefresh)
                            approves = getApproves;
                        else
                            approves.addAll(getApproves);
                    }

                    if (tvNoRecode != null)
                        tvNoRecode.setVisibility((approves != null && approves.size() != 0) ? View.GONE : View.VISIBLE);

                    mAdapter.setApproves(approves);
                    // While select-all is on, the new rows are marked as chosen too, so the box
                    // stays accurate after paging.
                    if (isAllChoose) {
                        allChoose(isAllChoose);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Restores the page position as in onError; for example, with 45 rows shown, a
                    // failed refresh sets pageIndex to (45 + 19) / 20 - 1 = 2, and with 0 rows it
                    // gives -1, so the next pull-up requests page 0.
                    pageIndex = isRefresh ? (approves.size() + 19) / 20 - 1 : pageIndex - 1;
                    oldTotalItemCount = -1;
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * 返回到审批列表(将主页跳转的条件重置到主页)
     */
    public void homePageToApproveList() {
        dropDownMenu.resetMenu();
        initDropDownMenu();
        mHandler.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * Refills the menu rows and picks the sort and approval-state models by filter type; if a type
     * appears more than once, the last match wins. Both models must be found, since their selected
     * column and row ids seed the menu's stored selections.
     */
    private void resetDropDownMenu() {
        items.clear();
        items.add(getResources().getStringArray(R.array.approveListName));
        for (int i = 0; i < parentFragment.approveFilterModels.size(); i++) {
            AssetFilterModel filterModel = parentFragment.approveFilterModels.get(i);
            if (filterModel.getFilterType() == AssetFilterModel.SpinnerApproveCompareType) {
                compareFilterModel = filterModel;
            }
            if (filterModel.getFilterType() == AssetFilterModel.SpinnerApproveStateType) {
                approveFilterModel = filterModel;
            }
        }

        filterTitles = new String[]{getResources().getString(R.string.default_sort_short), getResources().getString(R.string.approve_status)};
        dropDownMenu.setmColumnSelecteds(new int[]{compareFilterModel.getmDropMenuColumnSelectedId(), approveFilterModel.getmDropMenuColumnSelectedId()});
        dropDownMenu.setmRowSelecteds(new int[]{compareFilterModel.getmDropMenuRowSelectedId(), approveFilterModel.getmDropMenuRowSelectedId()});
    }

    /**
     * Configures and shows the two-column sort and state menu. Titles are recolored after each
     * draw and on each selection: blue when a row above 0 is chosen, default color for row 0. Each
     * selection is routed to the filter model whose column id matches.
     */
    private void initDropDownMenu() {
        resetDropDownMenu();
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        // Shares the parent's per-column title lengths; setFilterStatus uses them to shorten a
        // long title.
        dropDownMenu.setInterceptPositions(parentFragment.interceptPositions);
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView mTvTitle = dropDownMenu.getmTvMenuTitles().get(i);
                    if (dropDownMenu.getmRowSelecteds()[i] > 0) {
                        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                    } else {
                        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });
        DropDownMenuHelper.showDropDownMenu(mActivity,
                dropDownMenu, imm, items, filterTitles, new OnMenuSelectedListener() {

                    @Override
                    public void onSelected(View mView, int rowPosition, int clolumnPosition) {
                        TextView mTvTitle = dropDownMenu.getmTvMenuTitles().get(clolumnPosition);
                        if (rowPosition > 0) {
                            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                        } else {
                            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.dropdownmenu_title_view_default_text_color));
                        }
                        // The column index is compared with each model's stored column id rather
                        // than a fixed position, so the models decide which column they own.
                        if (clolumnPosition == compareFilterModel.getmDropMenuColumnSelectedId()) {
                            compareFilterModel.setmDropMenuRowSelectedId(rowPosition);
                            setFilterStatus(mTvTitle, compareFilterModel, clolumnPosition, rowPosition);
                        } else if (clolumnPosition == approveFilterModel.getmDropMenuColumnSelectedId()) {
                            approveFilterModel.setmDropMenuRowSelectedId(rowPosition);
                            setFilterStatus(mTvTitle, approveFilterModel, clolumnPosition, rowPosition);
                        }
                    }

                }, null);
    }

    /**
     * Applies a menu selection to its filter model and title, then always schedules a reload. For
     * the sort column, row 0 restores the default title and any other row shows the chosen name,
     * shortened by the column's limit. The sort column also always stores the matching value from
     * approveListValue as the model's data id. For the state column, row 0 restores the title and
     * clears the model's value; the parent then rebuilds its filter panel from
     * approveFilterModels.
     */
    private void setFilterStatus(TextView mTvTitle, AssetFilterModel filterModel, int clolumnPosition, int rowPosition) {
        if (filterTitles != null) {
            String title = filterTitles[clolumnPosition];
            if (title.equals(getResources().getString(R.string.default_sort_short))) {
                if (rowPosition > 0) {
                    mTvTitle.setText(dropDownMenu.subTitle(parentFragment.interceptPositions[clolumnPosition], getResources().getStringArray(R.array.approveListName)[rowPosition]));
                } else {
                    mTvTitle.setText(filterTitles[clolumnPosition]);
                }
                filterModel.setFilterDataId(getResources().getStringArray(R.array.approveListValue)[rowPosition]);
            } else if (title.equals(getResources().getString(R.string.approve_status))) {
                if (rowPosition <= 0) {
                    mTvTitle.setText(filterTitles[clolumnPosition]);
                    filterModel.setFilterDataValue("");
                }
                parentFragment.resetLayoutFilterModelsDataAndView(parentFragment.approveFilterModels);
            }
        }
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void filterFromHomePage() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the new-message indicator each time the fragment returns to the foreground.
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slideMenus, assetManageMneus);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Any Approve object posted on the bus reloads the list; the event's contents are not read.
     * Delivery on the main thread lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Approve approve) {
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction updateNotifiaction) {
        MessageIconUtils.newMessage(mContext, true, layoutNotification, imgNewMessage, slideMenus, assetManageMneus);

    }


}

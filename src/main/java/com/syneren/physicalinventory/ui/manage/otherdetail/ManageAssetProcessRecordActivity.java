/*
 * Shows the processing records of one asset, whose barcode arrives in the launch intent, and lets
 * the user narrow them down on the device. onCreate builds the pull-to-refresh list, the
 * one-column type drop-down and the right-hand filter drawer. It then posts a delayed message that
 * starts a refresh, and the refresh is what calls the HandleLog request. A successful response
 * replaces records, and filter() rebuilds searchs from it using the shared fields processType,
 * processer, startDate and endDate. The drop-down selection, the drawer closing and each
 * successful response all end in filter(), which points the adapter at searchs.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenuHelper;
import com.fenrofen.baseutils.dropdownmenu.OnMenuSelectedListener;
import com.fenrofen.statusbar.StatusBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetProcessType;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.NewProcessRecord;
import com.syneren.physicalinventory.ui.adapter.assetmanage.ManageAssetProcessRecordAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetProcessTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ManageAssetProcessRecordActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbSwitchStyle)
    CheckBox cbSwitchStyle;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.layoutFilterRoot)
    FrameLayout layoutFilterRoot;
    @BindView(R.id.tvNoRecode)
    TextView tvNoRecode;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.drawer_reset)
    Button drawerReset;
    @BindView(R.id.drawer_sure)
    Button drawerSure;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawerAssetProcessType)
    LinearLayout drawerAssetProcessType;
    @BindView(R.id.drawerProcesser)
    LinearLayout drawerProcesser;
    @BindView(R.id.etProcesser)
    EditText etProcesser;
    @BindView(R.id.drawerStartDate)
    LinearLayout drawerStartDate;
    @BindView(R.id.drawerEndDate)
    LinearLayout drawerEndDate;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvAssetProcessType)
    TextView tvAssetProcessType;
    @BindView(R.id.tvAssetStartDate)
    TextView tvAssetStartDate;
    @BindView(R.id.tvAssetEndDate)
    TextView tvAssetEndDate;
    @BindView(R.id.btnClose)
    TextView btnClose;

    private Context mContext;
    private Intent intent;
    private InputMethodManager imm;
    /**
     * Overwritten in onCreate with the "assetBarcode" extra, then URL-encoded into the query of
     * every request.
     */
    private String barcode="";
    /**
     * Zero means no type filter. Both the drop-down (from assetProcessTypeValues) and the type
     * chooser's result write it, so whichever ran last decides.
     */
    private int processType;
    /**
     * The last type picked in the chooser; it is handed back to the chooser as its current
     * selection next time.
     */
    private AssetProcessType assetProcessType;
    private ManageAssetProcessRecordActivity mActivity;

    private String[] filterTitles;
    private DropDownMenu.InterceptPosition[] interceptPositions;
    private ManageAssetProcessRecordAdapter mAdapter;

    /**
     * The raw server list, replaced as a whole on each successful response. It may become null if
     * the response has no results, which filter() guards against.
     */
    private List<NewProcessRecord> records=new ArrayList<>();
    /**
     * Reused list the adapter shows after the first filter(); it is cleared and refilled in place,
     * never reallocated.
     */
    private List<NewProcessRecord> searchs=new ArrayList<>();


    /**
     * startDate and endDate are copied from the drawer's date labels only when the drawer closes,
     * so picking a date has no effect until then.
     */
    private String startDate ="";
    private String endDate ="";
    /**
     * Updated on every keystroke in etProcesser, but only read when filter() next runs.
     */
    private String processer ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_asset_process_record_main);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;

        intent = this.getIntent();
        imm = (InputMethodManager) mContext.getApplicationContext().getSystemService(mContext.INPUT_METHOD_SERVICE);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color),true);
        barcode=intent.getStringExtra("assetBarcode");
        initView();
        initDropDownMenu();
        initEvent();
        // Message 0 starts the list's refresh after 500 ms. onRefresh is the only caller of
        // checkAssetProcessRecords, so this is what triggers the first load.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.process_record));
        cbSwitchStyle.setVisibility(View.GONE);

        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//下拉刷新
        mListView.setScrollingWhileRefreshingEnabled(false);//刷新时禁止滚动
        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);//关闭到顶/底部的阴影渐变
        // Pulling down, or the refreshing state set by mHandler, reloads the whole record list
        // from the server.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                checkAssetProcessRecords();
            }
        });
        mAdapter = new ManageAssetProcessRecordAdapter(mContext);
        // Until the first filter() call the adapter shows records itself, which is still the empty
        // initial list.
        mAdapter.setChangeListEntities(records);
        mListView.setAdapter(mAdapter);

        etProcesser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                processer=editable.toString();
            }
        });
    }

    private void initDropDownMenu(){
        // Only one menu column exists, so menuIndex in the callbacks below is always 0.
        filterTitles = new String[]{getResources().getString(R.string.process_type)};
        List<String[]> options = new ArrayList<>();
        options.add(getResources().getStringArray(R.array.assetProcessTypeNames));
        interceptPositions = new DropDownMenu.InterceptPosition[]{DropDownMenu.InterceptPosition.START};
        // Row 0 of assetProcessTypeNames is the unfiltered choice; the menu starts there with its
        // title in the default colour.
        dropDownMenu.setmColumnSelecteds(new int[]{0});
        dropDownMenu.setmRowSelecteds(new int[]{0});
        dropDownMenu.setmIsEnableClickSelected(0);
        dropDownMenu.setEnableClick(true);
        dropDownMenu.setOnViewDrawCompleteListener(new DropDownMenu.OnViewDrawCompleteListener() {
            @Override
            public void onDrawComplete() {
                // Colours each title blue when its selected row is not 0, marking that column as
                // filtering.
                for (int i = 0; i < filterTitles.length; i++) {
                    TextView tv = dropDownMenu.getmTvMenuTitles().get(i);
                    int viewIndex = dropDownMenu.getmRowSelecteds()[i];
                    if(viewIndex!=0){
                        tv.setTextColor(ContextCompat.getColor(mContext,R.color.main_blue_color));
                    }else{
                        tv.setTextColor(ContextCompat.getColor(mContext,R.color.dropdownmenu_title_view_default_text_color));
                    }
                }
            }
        });

        DropDownMenuHelper.showDropDownMenu(mActivity, dropDownMenu, imm, options, filterTitles, new OnMenuSelectedListener() {
            @Override
            public void onSelected(View v, int index, int menuIndex) {
                TextView tv = dropDownMenu.getmTvMenuTitles().get(menuIndex);
                if(index!=0){
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_blue_color));
                }else{
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.dropdownmenu_title_view_default_text_color));
                }

                // index is the row chosen in the type list and menuIndex is the column, here
                // always 0.
                setFilterStatus(tv, menuIndex, index);
            }
        }, null);
    }


    private void setFilterStatus(TextView tv, int menuIndex, int index) {
        if (filterTitles != null) {
                // The title comparison is how the column is recognised. If it fails, processType
                // keeps its old value but filter() still runs.
                if (filterTitles[menuIndex].equals(getResources().getString(R.string.process_type))) {
                    // Names and values are read at the same index, so the two arrays must stay
                    // parallel. Choosing row 3 sets processType to assetProcessTypeValues[3], and
                    // row 0 resets it to 0.
                    if (index > 0) {
                        tv.setText(dropDownMenu.subTitle(interceptPositions[menuIndex], getResources().getStringArray(R.array.assetProcessTypeNames)[index]));
                        processType = mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[index];
                    } else {
                        tv.setText(filterTitles[menuIndex]);
                        processType = 0;
                    }
            }
        }
        filter();
    }

    private void initEvent() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // While the drawer is open the swipe-back gesture is turned off, so horizontal
                // drags in the drawer stay with the drawer; it is turned back on when the drawer
                // closes.
                mSwipeBackHelper.setSwipeBackEnable(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer's close is the commit point. The dates are copied here, the icon is
                // refreshed and the list is re-filtered with all current values.
                startDate=tvAssetStartDate.getText().toString();
                endDate=tvAssetEndDate.getText().toString();
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                mSwipeBackHelper.setSwipeBackEnable(true);
                if(isHaveFilter()){
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter_blue));
                }else{
                    imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_filter));
                }
                filter();
            }
        };
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);//为DrawerLayout设置触发器
    }

    /**
     * Keeps each record that passes every active criterion. Each later test runs only while isTrue
     * is still set, so one failure skips the rest.
     */
    private void filter(){
        searchs.clear();
        if(records!=null){
            for (int i=0;i<records.size();i++){
                NewProcessRecord record=records.get(i);
                boolean isTrue=true;

                // Records are kept when processType is 0 or matches getHandleType() exactly.
                if(processType!=0&&record.getHandleType()!=processType){
                    isTrue=false;
                }

                if(isTrue) {
                    if (!TextUtils.isEmpty(processer)) {
                        // A case-sensitive substring match against the handler name. An empty
                        // processer skips this test.
                        if (!(!TextUtils.isEmpty(processer) && record.getHandler().contains(processer))) {
                            isTrue = false;
                        }
                    }
                }

                if(isTrue){
                    if (!TextUtils.isEmpty(startDate)) {
                        // handledDate is in seconds, so it is multiplied by 1000L into
                        // milliseconds and formatted as yyyy-MM-dd. startDate is passed first here
                        // and the record date first in the end-date test, so each comparison puts
                        // the earlier bound on the left.
                        if (!(!TextUtils.isEmpty(startDate) && DateFormatUtil.dateComparator(startDate,(DateFormatUtil.longToString(record.getHandledDate()*1000L,"yyyy-MM-dd"))))){
                            isTrue=false;
                        }
                    }
                }


                if(isTrue) {
                    if (!TextUtils.isEmpty(endDate)) {
                        if (!(!TextUtils.isEmpty(endDate) && DateFormatUtil.dateComparator((DateFormatUtil.longToString(record.getHandledDate()*1000L,"yyyy-MM-dd")),endDate))) {
                            isTrue = false;
                        }
                    }
                }
                if(isTrue){
                    searchs.add(record);
                }
            }
        }
        // Notifying after swapping the list makes the ListView redraw from searchs.
        mAdapter.setChangeListEntities(searchs);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the drawer's views, not the filter fields. A type chosen only in the drop-down does
     * not turn the drawer icon blue.
     */
    private boolean isHaveFilter(){
        return !TextUtils.isEmpty(tvAssetProcessType.getText())||!TextUtils.isEmpty(etProcesser.getText())
                ||!TextUtils.isEmpty(tvAssetStartDate.getText())
                ||!TextUtils.isEmpty(tvAssetEndDate.getText());
    }

    @OnClick({R.id.layoutFilter,R.id.drawer_reset,R.id.drawer_sure,R.id.drawerAssetProcessType,R.id.drawerStartDate,R.id.drawerEndDate,R.id.btnBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.drawerAssetProcessType:
                intent = new Intent(mContext, ChooseAssetProcessTypeActivity.class);
                if (assetProcessType != null) {
                    intent.putExtra("AssetProcessType", assetProcessType);
                }
                // 60002 is the request code that onActivityResult matches to read the chosen type
                // back.
                startActivityForResult(intent, 60002);
                break;

            case R.id.drawerStartDate:
                // The dialog writes the picked date into tvAssetStartDate.
                DatePickerDialog dialog = DateFormatUtil.dateDialog(mContext, tvAssetStartDate);
                DatePicker datePicker = dialog.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetEndDate.getText())) {
                    // Capping the start picker at the chosen end date, and flooring the end picker
                    // at the start date below, keeps start on or before end.
                    datePicker.setMaxDate(DateFormatUtil.StrToDate(tvAssetEndDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                dialog.show();
                break;

            case R.id.drawerEndDate:
                DatePickerDialog dialog2 = DateFormatUtil.dateDialog(mContext, tvAssetEndDate);
                DatePicker datePicker2 = dialog2.getDatePicker();
                if (!TextUtils.isEmpty(tvAssetStartDate.getText())) {
                    datePicker2.setMinDate(DateFormatUtil.StrToDate(tvAssetStartDate.getText().toString(), "yyyy-MM-dd").getTime());
                }
                dialog2.show();
                break;

            case R.id.drawer_reset:
                // Clears the drawer fields and then toggles the drawer. If it was open it closes,
                // and onDrawerClosed re-filters with the cleared values.
                resetDrawerLayout();
                toggleNav();
                break;
            case R.id.drawer_sure:
                toggleNav();
                break;
            case R.id.layoutFilter:
                toggleNav();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the current type selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 60002:
                // Only the first entry of the returned list is used. A null or empty list clears
                // the type selection and sets processType back to 0.
                ArrayList<AssetProcessType> assetProcessTypes = (ArrayList<AssetProcessType>) data.getSerializableExtra("AssetProcessType");
                if (assetProcessTypes != null&&assetProcessTypes.size()>0) {
                    assetProcessType=assetProcessTypes.get(0);
                    tvAssetProcessType.setText(assetProcessType.getTypeName());
                    processType=assetProcessType.getId();
                }else{
                    assetProcessType=null;
                    tvAssetProcessType.setText("");
                    processType=0;
                }
                break;
        }
    }

    /**
     * 重置筛选菜单数据
     */
    private void resetDrawerLayout(){
      // Only the drawer's text fields and the three string filters are cleared; processType and
      // assetProcessType keep their values.
      tvAssetProcessType.setText("");
      etProcesser.setText("");
      tvAssetStartDate.setText("");
      tvAssetEndDate.setText("");
      processer="";
      startDate="";
      endDate="";
    }

    public void toggleNav() {
        // The filter drawer sits at the END edge, and every drawer call here uses that gravity.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * 获取资产处理记录
     */
    private void checkAssetProcessRecords() {
        String baseUrl = "";
        // Quick-experience mode talks plain http to the demo server; otherwise https to the
        // configured server.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }

        // The barcode is URL-encoded so that characters such as spaces or & cannot break the query
        // string.
        String url =  baseUrl+"/v1/Asset/HandleLog?include=total&barcode="+Uri.encode(barcode);
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<NewProcessRecord>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter stops the pull-to-refresh spinner; the null check guards the case where
                // the list view is unavailable when the callback arrives.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<NewProcessRecord> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // records may now be null as well as empty; both cases show the no-record
                    // label, and filter() then yields an empty list.
                    records=response.getResults();
                    if (tvNoRecode != null) {
                        if (records != null && records.size() > 0) {
                            tvNoRecode.setVisibility(View.GONE);
                        } else {
                            tvNoRecode.setVisibility(View.VISIBLE);
                        }
                    }
                    filter();
                } else {
                    // On a failed response a short message shows the server's status text, and the
                    // previous records stay displayed.
                    com.fenrofen.baseutils.T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }


    /**
     * Runs on the main thread. Message 0 is the only case, and it sets the pull-from-start mode
     * before the refreshing state.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (mListView != null) {
                        mListView.setmCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        mListView.setRefreshing();
                    }
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; only a second press leaves the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 解决软键盘显示后，点击空白处无法隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down, hides the keyboard when KeyBoardUtils reports the touch is outside the
        // focused input, then dispatches normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other touch actions go to the window first and then to onTouchEvent, the same order
        // Activity dispatch uses.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed refresh message so it cannot fire after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

}

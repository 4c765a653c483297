/*
 * Shows a borrow order's assets so the user can confirm that they have been returned. onCreate
 * binds the views, starts loading the order detail by the serial number from the launching Intent,
 * and builds the list and its header. The order detail is kept in borrowOrderDetail, which
 * initData and the confirm button both rely on. Confirming posts the order's serial number and the
 * chosen return time, then tells other screens through EventBus to refresh, and closes.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderAssetDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderEditAdapter;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jsc.kit.wheel.dialog.DateTimeWheelDialog;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Touch handling is overridden below so that tapping outside the focused input hides the soft
 * keyboard.
 */
public class RevertBorrowedManageAssetActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.mListView)
    PullToRefreshListView mListView;
    @BindView(R.id.btnConfirmRevert)
    Button btnConfirmRevert;
    /**
     * These header fields are filled by headView(), not by ButterKnife, so the binding class
     * neither sets nor clears them.
     */
    TextView tvAssetActualRevertDate;
    TextView tvOrderMaker;
    TextView tvAssetCount;
    LinearLayout layoutActualRevertDate;
    private Context mContext;
    private MyProgressDialog progress;
    private NewManageAssetOrderEditAdapter mAdapter;
    private ApplyBorrowOrderDetail borrowOrderDetail;
    private String serialNo;
    /**
     * Stays null until the order detail arrives, so the adapter starts with no list.
     */
    private List<ApplyBorrowOrderAssetDetail> useAssetses;
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revert_borrowed_manage_asset);
        // Must run before any @BindView field is used, because initView reads tvTitle, btnPublic
        // and mListView.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        progress = MyProgressDialog.createDialog(mContext);
        serialNo = getIntent().getStringExtra("serialNo");
        // The request is answered through a callback, and initData then uses mAdapter and
        // tvAssetCount, which initView sets up.
        getDetailById();
        initView();
    }

    private void getDetailById() {
        // In quick-experience mode the demo host is reached over http; otherwise the configured
        // host is reached over https.
        String splitUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = splitUrl + "/v1/Receipt/Borrow?serialNo=" + serialNo;

        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrderDetail>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);

            }

            @Override
            public void onAfter() {
                super.onAfter();
                // This callback can run after the list view is gone, hence the null check.
                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<ApplyBorrowOrderDetail> response) {
                L.e(response.toString());
                if (success) {

                    // Only the first result is used, and a null or empty list leaves the screen as
                    // it is.
                    List<ApplyBorrowOrderDetail> results = response.getResults();

                    if (results != null && results.size() > 0) {
                        borrowOrderDetail = results.get(0);
                        initData();
                    }

                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });


    }

    /**
     * Requires borrowOrderDetail to be set; the header count and the adapter both show the order's
     * asset list.
     */
    private void initData() {
        useAssetses = borrowOrderDetail.getAssets();
        tvAssetCount.setText(String.valueOf(useAssetses.size()));
        mAdapter.setAssetList(useAssetses);
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.revert_confirm));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.cancel));

        mAdapter = new NewManageAssetOrderEditAdapter(mContext);
        mAdapter.setAssetList(useAssetses);
        // Pulling is turned off, so the list acts as a plain scrolling list.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        mListView.setAdapter(mAdapter);
        View headView = headView();

        mListView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // A blank footer 5 dp high adds a gap below the last item.
        View footView = new View(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 5));
        footView.setLayoutParams(layoutParams);
        mListView.getRefreshableView().addHeaderView(headView, null, true);
        mListView.getRefreshableView().addFooterView(footView, null, true);
    }

    private View headView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_revert_manage_asset_borrowed, null);
        tvAssetActualRevertDate = (TextView) headView.findViewById(R.id.tvAssetActualRevertDate);
        tvOrderMaker = (TextView) headView.findViewById(R.id.tvOrderMaker);
        tvAssetCount = (TextView) headView.findViewById(R.id.tvAssetCount);
        layoutActualRevertDate = (LinearLayout) headView.findViewById(R.id.layoutActualRevertDate);

        tvOrderMaker.setText(SharedPreferencesUtil.getName(mContext));
        // Starts at the current minute; revertAsset parses this text back, so it must keep the
        // "yyyy-MM-dd HH:mm" form.
        tvAssetActualRevertDate.setText(DateFormatUtil.getCurrentMinute());
        layoutActualRevertDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(5, tvAssetActualRevertDate);
            }
        });

        return headView;
    }

    /**
     * The selectable range runs from now to 23:59 on 31 December ten years ahead, so a current
     * year of Y gives Y+10 as the last year.
     */
    private void createDialog(int code, TextView textView) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date())));
        // These calls set each field to its own current value, so theDate is the present moment.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        Date theDate = cal.getTime();
        Calendar maxCal = Calendar.getInstance();
        maxCal.set(Calendar.YEAR, Integer.parseInt(DateFormatUtil.getYear(new Date()) )+ 10);
        maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
        maxCal.set(Calendar.DAY_OF_MONTH, 31);
        maxCal.set(Calendar.HOUR_OF_DAY, 23);
        maxCal.set(Calendar.MINUTE, 59);
        Date maxDate = maxCal.getTime();
        DateTimeWheelDialog datePickerTime = new DateTimeWheelDialog(mContext);
        datePickerTime.show();
        datePickerTime.setTitle(mContext.getString(R.string.choose_date_time));

        // map the requested code to the wheel layout type
        int usedWhellName = 0;
        // Codes 1 to 5 map to layout types 0 to 4, and any other code falls back to 4; the header
        // passes 5, so 4 is used.
        switch (code) {
            case 1:
                usedWhellName = 0;
                break;
            case 2:
                usedWhellName = 1;
                break;
            case 3:
                usedWhellName = 2;
                break;
            case 4:
                usedWhellName = 3;
                break;
            case 5:
                usedWhellName = 4;
                break;
            default:
                usedWhellName = 4;
        }
        datePickerTime.configShowUI(usedWhellName);

        datePickerTime.setCancelButton(mContext.getString(R.string.cancel), null);
        datePickerTime.setOKButton(mContext.getString(R.string.sure), new DateTimeWheelDialog.OnClickCallBack() {

            @Override
            public boolean callBack(View view, Date date) {
                // Uses the same pattern that revertAsset parses, so a picked date can be converted
                // back into a timestamp.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                textView.setText(dateFormat.format(date));

                return false;
            }
        });

        //设置日期区间范围
        datePickerTime.setDateArea(theDate, maxDate, true);

        datePickerTime.updateSelectedDate(new Date());
    }

    @Override
    @OnClick({R.id.btnBack, R.id.btnPublic, R.id.btnConfirmRevert})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            // The Cancel button in the title bar behaves the same way as Back.
            case R.id.btnPublic:
                finish();
                break;
            case R.id.btnConfirmRevert:
                // the order detail is only available once it has been loaded
                if (borrowOrderDetail != null) {
                    revertAsset(borrowOrderDetail.getSerialNo());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends one serial number in the array, together with the chosen return time in whole seconds
     * since the epoch.
     */
    private void revertAsset(String serialNumber) {
        String splitUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = splitUrl + "/v1/Issue/BorrowRevert/put";
        L.e(url);

        Map<String, Object> parameter = new HashMap<>();
        String[] serialNos = new String[1];
        serialNos[0] = serialNumber;
        parameter.put("SerialNos", serialNos);
        // The header text is parsed in milliseconds and divided by 1000, so 90,000 ms becomes 90.
        parameter.put("ActualRevertDate", (DateFormatUtil.StrToDate(tvAssetActualRevertDate.getText().toString(), "yyyy-MM-dd HH:mm").getTime() / 1000));
        L.e(gson.toJson(parameter));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(parameter), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                       // Shown before the request; onError and onResponse both dismiss it.
                       progress.show();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        T.toastAsyncHttpError(mContext, e.fillInStackTrace());
                        progress.dismiss();
                    }

                    @Override
                    public void onResponse(boolean success, NewOrganBaseResponse response) {
                        L.e(response.toString());
                        progress.dismiss();
                        if (success) {
                            // Updates the shared order object before it is posted, so subscribers
                            // receive it with its borrow flag cleared.
                            borrowOrderDetail.setBorrow(false);
                            EventBus.getDefault().post(new UpdateManageAssetDetail());
                            EventBus.getDefault().post(new UpdateGlobalSearch());
                            // An empty order detail is posted, followed by the updated one.
                            EventBus.getDefault().post(new ApplyBorrowOrderDetail());
                            EventBus.getDefault().post(borrowOrderDetail);
                            // The list screens are addressed by fragment simple name, so both the
                            // asset list and the borrow-return list reload.
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                            EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                            finish();
                        } else {
                            T.showShort(mContext, response.getResponseStatus().getMessage());
                        }
                    }
                }, mContext

        );

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the soft keyboard is closed when KeyBoardUtils reports that the touch
        // calls for it, and the event then goes through normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, in the same order
        // Activity.dispatchTouchEvent uses for them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this context so that their callbacks do not run against
        // a destroyed screen.
        OkHttp3ClientManager.cancelTag(mContext);
        // The dialog is dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
        super.onDestroy();
    }
}

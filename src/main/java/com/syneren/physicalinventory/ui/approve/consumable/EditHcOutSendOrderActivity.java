/*
 * Edits the send order for an out-storage of consumables. Two requests run side by side: one loads
 * the application by its id, the other loads the out-storage order by its serial number. Their
 * callbacks report to mHandler, which builds the two tabbed fragments only after both have
 * succeeded. Any failure closes the progress dialog and leaves the page unbuilt. Submitting first
 * asks the send fragment to validate, then posts the map as JSON. The reply can show an over-use
 * warning or a block, open a signature screen, or post refresh events and close the activity.
 */
package com.syneren.physicalinventory.ui.approve.consumable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.T;
import com.fenrofen.statusbar.StatusBar;
import com.google.gson.Gson;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OutAndReturnHcOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcOutSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcProductSendModel;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.consumable.fragment.EditHcOutApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.consumable.fragment.EditHcOutSendContentFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.consumable.HcManageOutStorageSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditHcOutSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.rbAHcOutApplyContent)
    RadioButton rbAHcOutApplyContent;
    @BindView(R.id.rbHcOutSendContent)
    RadioButton rbHcOutSendContent;
    @BindView(R.id.rgHcOutApply)
    RadioGroup rgHcOutApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    private MyProgressDialog progress;
    private Context mContext;
    private Intent intent;

    private TabFragmentPagerAdapter mViewPagerAdapter;
    private Gson gson = new Gson();
    /**
     * First result of the out-storage query by serial number; initView and submit read it, so both
     * depend on that load having succeeded.
     */
    private OutAndReturnHcOrder detail;
    private ApplyHcOutOrder hcOutOrder;

    /**
     * Passed to both fragments under "applySendOrder"; initView copies its serial number from
     * detail.
     */
    private ApplyHcOutSendOrder<ApplyHcProductSendModel> hcOutSendOrder = new ApplyHcOutSendOrder<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are created up front so onClick can call sendContentFragment.submit and
     * submit can call refreshOverUse on the same instance the pager shows.
     */
    private EditHcOutApplyContentFragment applyContentFragment = new EditHcOutApplyContentFragment();
    private EditHcOutSendContentFragment sendContentFragment = new EditHcOutSendContentFragment();
    /**
     * The empty defaults are replaced in onCreate by the "applicationId" and "serialNo" intent
     * extras before any request is built.
     */
    private String applicationId = "";
    private String serialNo = "";

    private SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hc_out_send_order);
        ButterKnife.bind(this);


        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);


        applicationId = intent.getStringExtra("applicationId");
        serialNo = intent.getStringExtra("serialNo");

        // Signature settings load asynchronously; on success the callback swaps in the loaded
        // settings, which submit later reads.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        // One dialog covers both loads; only mHandler dismisses it, on the second success or on
        // the first failure.
        progress.show();
        checkApplyHcOutOrderDetail();
        checkOrderDetail();
    }

    /**
     * Counts successful detail loads; the view is built when it reaches 2.
     */
    private int requestCount = 0;

    /**
     * Both load callbacks report here, so initView and the dialog calls run on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: the order load succeeds (count 1), then the application load succeeds
            // (count 2), and only then is initView called. If either load sends -1 instead, the
            // dialog closes and the count never reaches 2.
            if (msg.what == 0) {
                requestCount++;
                if (requestCount == 2) {
                    progress.dismiss();
                    initView();
                }
            } else if (msg.what == -1) {//error
                progress.dismiss();
            }
        }
    };

    public void checkOrderDetail() {

        // Quick-experience mode uses plain http with the demo host; otherwise https with the
        // configured host. The other two requests build their base URL the same way.
        String openServerUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String mUrl = openServerUrl + "/v1/Consumable/OutStorage?serialNo=" + serialNo;
        L.e(mUrl);
        OkHttp3ClientManager.getAsyn(mContext, mUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<OutAndReturnHcOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(boolean successed, NewOrganBaseResponse<OutAndReturnHcOrder> response) {
                L.e(response.toString());
                if (successed) {
                    List<OutAndReturnHcOrder> dataList = response.getResults();
                    // With an empty result a failure message is sent, so the dialog closes and
                    // the view is not built.
                    if (dataList != null && dataList.size() > 0) {
                        detail = dataList.get(0);
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    mHandler.sendEmptyMessage(-1);
                    // On a failed status the server's message is shown as a toast after the
                    // failure message is sent.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }

        });

    }

    /**
     * 查询详情
     */
    private void checkApplyHcOutOrderDetail() {

        String openServerUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String mUrl = openServerUrl + "/v1/Application/Consumable?Id=" + applicationId;
        L.e(mUrl);
        OkHttp3ClientManager.getAsyn(mContext, mUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyHcOutOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onResponse(boolean successed, NewOrganBaseResponse<ApplyHcOutOrder> response) {
                L.e(response.toString());
                if (successed) {

                    List<ApplyHcOutOrder> dataList = response.getResults();
                    if (dataList != null && dataList.size() > 0) {
                        hcOutOrder = dataList.get(0);
                        // If the first element is null, no message is sent, so the count stays
                        // below 2.
                        if (hcOutOrder != null) {
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                } else {
                    mHandler.sendEmptyMessage(-1);
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Runs once both detail loads have set hcOutOrder and detail.
     */
    private void initView() {


        tvTitle.setText(mContext.getString(R.string.hc_outs));


        // The serial number is set before the order goes into the Bundle, so the fragments receive
        // it.
        hcOutSendOrder.setSerialNo(detail.getSerialNo());
        // Clearing first keeps the list at exactly two pages if this method runs again.
        fragments.clear();
        // Both fragments get the same Bundle with the application, the order detail and the send
        // order.
        Bundle b = new Bundle();
        b.putSerializable("applyOrder", hcOutOrder);
        b.putSerializable("applyOrderDetail", detail);
        b.putSerializable("applySendOrder", hcOutSendOrder);
        applyContentFragment.setArguments(b);
        sendContentFragment.setArguments(b);
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);


        // The radio group and the pager are kept in step both ways: checking a button moves to its
        // page, and selecting a page checks its button.
        rgHcOutApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {

                    case R.id.rbAHcOutApplyContent:
                        myViewPager.setCurrentItem(0);
                        break;

                    case R.id.rbHcOutSendContent:
                        myViewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbAHcOutApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbHcOutSendContent.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Checking the send tab fires the listener above, so the pager opens on page 1, the send
        // content.
        rbHcOutSendContent.setChecked(true);

    }


    /**
     * Pages come straight from the fragments list, so the count is 0 until initView fills it and 2
     * after.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnSubmit:
                // Posts only when the send fragment's own check passes. Removing ignoreUsageCheck
                // makes every press of the button start with usage checks enabled.
                if (sendContentFragment.submit()) {
                    map.remove("ignoreUsageCheck");
                    submit();
                }
                break;
        }
    }

    /**
     * Body of every submit call. It is kept between calls; the ignoreUsageCheck flag is cleared
     * on each new submit from the button.
     */
    public Map<String, Object> map = new HashMap<>();

    /**
     * Posts the map to the put endpoint for this order, replacing {SerialNo} in the path with
     * detail's serial number.
     */
    private void submit() {

        String openServerUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String mUrl = openServerUrl + "/v1/Consumable/OutStorage/{SerialNo}/put".replace("{SerialNo}", detail.getSerialNo());

        L.e(mUrl);
        L.e(gson.toJson(map));
        OkHttp3ClientManager.postAsyn(mContext, mUrl, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

            @Override
            public void onBefore(Request request) {
                // The dialog is shown before the request and dismissed after it, whatever the
                // outcome.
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean successed, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (successed) {
                    String serialNo = "";
                    // Usage-check results take precedence over isPaid. The callback passes the
                    // items to refresh to the send fragment, and the returned type picks which
                    // dialog to show.
                    if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                        int type = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> results) {
                                sendContentFragment.refreshOverUse(results);
                            }
                        });
                        switch (type) {
                            // Type 1 is a warning that can be overridden; type 2 forbids and only
                            // offers to close. Any other type shows nothing and the activity stays
                            // open.
                            case 1:
                                final DialogPublic publicDialog1 = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_warn_text), false);
                                publicDialog1.setCancleListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        publicDialog1.dismiss();
                                    }
                                });
                                publicDialog1.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Resubmits with ignoreUsageCheck set. The flag remains in
                                        // map until the next submit from the button.
                                        map.put("ignoreUsageCheck", true);
                                        submit();
                                        publicDialog1.dismiss();
                                    }
                                });
                                publicDialog1.show();
                                break;

                            case 2:
                                final DialogPublic publicDialog2 = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_forbidden_text), true);
                                publicDialog2.setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        publicDialog2.dismiss();
                                    }
                                });
                                publicDialog2.show();
                                break;
                        }
                    } else if (response.isPaid()) {
                        // A signature screen opens only when out-storage signing is set to 1 and
                        // the reply carries a nonzero signature id and a non-empty serial number.
                        if (signatureSetting.getHCOutStorageIsSignature() == 1) {

                            if (response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                                serialNo = response.getSerialNo();
                                Intent intent = new Intent(mContext, HcManageOutStorageSignatureActivity.class);
                                //排序之后的未签名的记录的id。 =0 无需签名
                                intent.putExtra("unSignatureId", response.getSignatureId());
                                intent.putExtra("serialNo", serialNo);
                                intent.putExtra("billType", SignatureState.BILLTYPE_HC_OUT_STORAGE);
                                mContext.startActivity(intent);
                            }
                        }

                        // These events run even when a signature screen is opened. They let other
                        // screens, including the out-and-return storage list, refresh before this
                        // activity closes.
                        EventBus.getDefault().post(new OutAndReturnHcOrder());
                        EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                        finish();

                    } else {
                        // A successful reply that is not paid and has no usage-check results shows
                        // its serial-number field as a toast and keeps the activity open.
                        T.showShort(mContext, response.getSerialNo());
                    }

                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }
        });
    }

    @Override
    public void signatureSetting(boolean successed, SignatureSetting value) {
        if (successed) {
            signatureSetting = value;
            SharedPreferencesUtil.saveSignature(mContext, value);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if it is still showing, so it does not outlive the activity window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Builds a consumable out-storage send order from an apply order passed as the "applyOrder" extra,
 * showing an apply page and a send page in a ViewPager. The radio group and the pager keep each
 * other in sync. Submit runs only when the send fragment's submit() returns true, then posts the
 * shared map as JSON to the out-storage endpoint. The response can lead to an over-use warning
 * with an optional forced retry, a forbidden notice, an optional signature screen plus an EventBus
 * list refresh and finish, or a toast. The "close apply" checkbox state is saved per user in an
 * ApplyToggle row and restored on the next open.
 */
package com.syneren.physicalinventory.ui.approve.consumable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ApplyToggleDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyHcOutOrder;
import com.syneren.physicalinventory.model.approve.ApplyHcOutSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.consumable.fragment.AddHcOutApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.consumable.fragment.AddHcOutSendContentFragment;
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

public class AddHcOutSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {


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

    private Context mContext;

    /**
     * Shown in onBefore and dismissed in onAfter of each request, so one dialog covers every
     * submit, including retries.
     */
    private MyProgressDialog progress;
    private Gson gson = new Gson();
    private Intent intent;
    //申请订单头数据
    private ApplyHcOutOrder hcOutOrder;
    //出库订单头数据
    private ApplyHcOutSendOrder hcOutSendOrder = new ApplyHcOutSendOrder();

    /**
     * Starts as a fresh instance. It is replaced only when the signatureSetting callback reports
     * success, and onResponse reads getHCOutStorageIsSignature from whichever instance is current.
     */
    private SignatureSetting signatureSetting;
    /**
     * Request body posted by submit(). Entries stay between calls, so the retry after an over-use
     * warning resends the same map with ignoreUsageCheck added. That flag is cleared on each new
     * submit from the button.
     */
    public Map<String, Object> map = new HashMap<>();


    /**
     * Backs the pager adapter, with the apply page at index 0 and the send page at index 1.
     * instantiateItem overwrites entries with the instances the fragment manager actually shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;

    private AddHcOutApplyContentFragment applyContentFragment = new AddHcOutApplyContentFragment();
    /**
     * Both fragments are created with the activity and get the same Bundle in initView(). After
     * re-creation, the pager's restored instances replace them.
     */
    private AddHcOutSendContentFragment sendContentFragment = new AddHcOutSendContentFragment();

    private ApplyToggleDao applyToggleDao;
    /**
     * The row keyed by order type HC_OUT_USE_ORDER and the current user id. It holds the last
     * state of cbSendOrderToCloseApply.
     */
    private ApplyToggle applyToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hc_out_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);

        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);

        applyToggleDao = MyApplication.getInstance().getDaoSession().getApplyToggleDao();
        // unique() yields null when no row matches, which the next check handles.
        applyToggle = applyToggleDao.queryBuilder().where(ApplyToggleDao.Properties.OrderType.eq(ApplyToggle.HC_OUT_USE_ORDER), ApplyToggleDao.Properties.HandleUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();

        // The new row is not written here. submit() first saves it with insertOrReplace.
        if (applyToggle == null) {
            applyToggle = new ApplyToggle();
            applyToggle.setOrderType(ApplyToggle.HC_OUT_USE_ORDER);
            applyToggle.setHandleUserId(SharedPreferencesUtil.getUserId(mContext));
        }

        // Passed on unchanged to both fragments. It stays null if the extra is absent.
        hcOutOrder = (ApplyHcOutOrder) intent.getSerializableExtra("applyOrder");

        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The callback below replaces signatureSetting with the loaded settings when it reports
        // success.
        signatureSetting.signatureSetting(mContext);
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.hc_outs));
        // Restores the saved choice. A new row falls back to ApplyToggle's default toggle value.
        cbSendOrderToCloseApply.setChecked(applyToggle.getToggle());
        fragments.clear();

        // Both fragments receive this same Bundle, holding the apply order and the send order
        // header.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", hcOutOrder);
        bundle.putSerializable("applySendOrder", hcOutSendOrder);
        applyContentFragment.setArguments(bundle);
        sendContentFragment.setArguments(bundle);

        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);

        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);

        // Tab to page. Checking an already checked button or selecting the current page fires no
        // further callback, so this listener and the one below do not loop.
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
        // Page to tab, so a swipe also updates the radio group.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        rbAHcOutApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbHcOutSendContent.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The activity opens on the send page. Checking this button fires the group listener,
        // which calls setCurrentItem(1).
        rbHcOutSendContent.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The fragment's submit() acts as the gate: when it returns false, no request is
                // sent.
                if (sendContentFragment.submit()) {
                    map.remove("ignoreUsageCheck");
                    submit();
                }
                break;
        }
    }

    /**
     * Also called again from the over-use dialog's retry. Each call rebuilds the URL and writes
     * forceComplete again from the checkbox.
     */
    private void submit() {
        String url;
        // Quick-experience mode uses plain http against the demo server value. Otherwise https is
        // used with the configured server value, and both get the same path appended.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext))
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        else
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);

        url += "/v1/Consumable/OutStorage";
        L.e(url);

        // The checkbox goes into the request and is saved as the user's default before the request
        // is sent, so it is kept even if the request fails.
        map.put("forceComplete", cbSendOrderToCloseApply.isChecked());
        applyToggle.setToggle(cbSendOrderToCloseApply.isChecked());
        applyToggleDao.insertOrReplace(applyToggle);

        L.e(gson.toJson(map));
        // The map is turned into a JSON string at this point, so later changes to map affect only
        // later requests.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(map), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, final NewOrganBaseResponse baseResponse) {
                L.e(baseResponse.toString());
                if (isSuccess) {
                    // A non-empty usage check result means the order exceeds allowed usage. This
                    // branch never finishes the activity and only shows a dialog for warn types 1
                    // and 2.
                    if (baseResponse.getUsageCheckResult() != null && baseResponse.getUsageCheckResult().size() > 0) {
                        /**
                         * 超领单提交出库会出现超领page
                         */
                        int warn = UsageCheckResultUtils.getWarnType(baseResponse.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {

                            @Override
                            public void onRefresh(List<String> assetIds) {
                                sendContentFragment.refreshOverUse(assetIds);
                            }
                        });

                        // Type 1 can be overridden: the negative button adds ignoreUsageCheck=true
                        // to the map and resubmits, while cancel just closes the dialog.
                        if (warn == 1) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_warn_text), false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    map.put("ignoreUsageCheck", true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (warn == 2) {
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_hc_forbidden_text), true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        // isPaid marks a completed out-storage. The signature screen opens only
                        // when the signature setting equals 1, a signature id is non-zero and a
                        // serial number is present. The list refresh and finish happen whether or
                        // not it opens.
                        if (baseResponse.isPaid()) {
                            if (signatureSetting.getHCOutStorageIsSignature() == 1 && baseResponse.getSignatureId() != 0 && !TextUtils.isEmpty(baseResponse.getSerialNo())) {
                                Intent intent = new Intent(mContext, HcManageOutStorageSignatureActivity.class);
                                intent.putExtra("unSignatureId", baseResponse.getSignatureId());
                                intent.putExtra("serialNo", baseResponse.getSerialNo());
                                intent.putExtra("billType", SignatureState.BILLTYPE_HC_OUT_STORAGE);
                                mContext.startActivity(intent);
                            }
                            // The event is tagged with HcManageOutAndReturnStorageFragment's
                            // simple class name, which identifies the list to refresh.
                            EventBus.getDefault().post(new UpdateListEntity(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
                            finish();
                        } else {
                            // When isPaid is false, the response's serial number string is what
                            // the toast shows.
                            T.showShort(mContext, baseResponse.getSerialNo());
                        }
                    }
                } else {
                    // A failed request shows the server's status message.
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting settingSetting) {
        if (isSuccess) {
            signatureSetting = settingSetting;
            SharedPreferencesUtil.saveSignature(mContext, settingSetting);
        }
    }

    /**
     * FragmentPagerAdapter reuses fragments the manager already holds, for example after
     * re-creation, instead of calling getItem. instantiateItem therefore writes the returned
     * instance back into the list and the typed fields, so submit() and refreshOverUse() reach the
     * fragment on screen.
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
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (fragment instanceof AddHcOutApplyContentFragment) {
                applyContentFragment = (AddHcOutApplyContentFragment) fragment;
            } else if (fragment instanceof AddHcOutSendContentFragment) {
                sendContentFragment = (AddHcOutSendContentFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 2, because initView fills the list with exactly two fragments.
            return fragments.size();
        }
    }


}

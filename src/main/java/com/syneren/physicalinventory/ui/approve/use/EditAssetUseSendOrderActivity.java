/*
 * Edits and submits the issue part of an asset use requisition. onCreate reads the order detail
 * from the intent, requests signature settings, and fetches the matching requisition from the
 * server. Only after that request succeeds does initView fill the shared send order and set up a
 * two-page pager of apply and send content fragments. Submit first needs the send fragment's
 * submit() to return true. It then posts the send order as JSON and, depending on the reply, shows
 * usage-check dialogs, opens a signature screen, or broadcasts refresh events and closes.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateGlobalSearch;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.use.fragment.EditAssetUseApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.use.fragment.EditAssetUseSendContentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditAssetUseSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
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
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.rgAssetUseApply)
    RadioGroup rgAssetUseApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    private Intent intent;
    private Context mContext;

    private MyProgressDialog progress;
    private ApplyUseOrderDetail useOrderDetail;
    private ApplyUseOrder applyUseOrder;
    private TabFragmentPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Default instances. initView swaps in any copies that the FragmentManager restored after
     * recreation, so the pager reuses those instead.
     */
    private EditAssetUseApplyContentFragment applyContentFragment = new EditAssetUseApplyContentFragment();
    private EditAssetUseSendContentFragment sendContentFragment = new EditAssetUseSendContentFragment();
    /**
     * Request body posted by submit(). initView sets its header fields and places it in both
     * fragments' arguments.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder =new ApplyUseSendOrder<>();
    private Gson gson=new Gson();
    /**
     * Replaced by the instance delivered to the signatureSetting callback when that callback
     * reports success. submit reads the current one.
     */
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_use_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        initData();
    }

    private void initData() {
        // The caller must supply the detail under "applyOrderDetail". A missing extra leaves it
        // null, and the getApplicationId call below then fails.
        useOrderDetail = (ApplyUseOrderDetail) intent.getSerializableExtra("applyOrderDetail");
        //签名配置
        signatureSetting=new SignatureSetting();
        // Registering this activity as callback before the request lets the result reach
        // signatureSetting(boolean, SignatureSetting).
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        // initView reads applyUseOrder, so building the page waits for this request to succeed.
        checkApplyUseOrderDetial(useOrderDetail.getApplicationId());
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));
        //发出单主体内容
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof EditAssetUseApplyContentFragment) {
                applyContentFragment = (EditAssetUseApplyContentFragment) f;
            } else if (f instanceof EditAssetUseSendContentFragment && f.getArguments() != null) {
                sendContentFragment = (EditAssetUseSendContentFragment) f;
                useSendOrder = (ApplyUseSendOrder<ApplyAssetDetailModel>) f.getArguments().getSerializable("applySendOrder");
            }
        }

        // These header fields are rewritten on every call, even when useSendOrder came from
        // restored arguments. applicationNo is the requisition's serial number, while serialNo
        // comes from the detail.
        useSendOrder.setSerialNo(useOrderDetail.getSerialNo());
        useSendOrder.setApplicationNo(applyUseOrder.getSerialNo());
        useSendOrder.setCompanyCode(useOrderDetail.getCompanyCode());
        useSendOrder.setDepartmentCode(useOrderDetail.getDepartmentCode());
        useSendOrder.setApplyEmployeeNo(useOrderDetail.getUserEmployeeNo());
        useSendOrder.setReceiver(useOrderDetail.getReceiver());

        // Clearing first keeps the list at exactly two pages if initView runs again.
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", applyUseOrder);
        bundle.putSerializable("applyOrderDetail", useOrderDetail);
        bundle.putSerializable("applySendOrder", useSendOrder);
        // Fragments already added keep their arguments, because setting arguments on an added
        // fragment whose state is saved throws IllegalStateException.
        if (!applyContentFragment.isAdded()) {
            applyContentFragment.setArguments(bundle);
        }
        if (!sendContentFragment.isAdded()) {
            sendContentFragment.setArguments(bundle);
        }
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        //创建适配器
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        //设置适配器
        myViewPager.setAdapter(mViewPagerAdapter);
        //ViewPager 滑动监听
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 页面滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // 页面选中事件
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab radios in step with swiping. Page 0 is apply content and page 1 is
                // send content, matching the order in which the fragments were added.
                switch (position) {
                    case 0:
                        rbAssetApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbAssetSendContent.setChecked(true);
                        break;
                }
            }

            // 页面滚动状态改变
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rgAssetUseApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Tab taps move the pager. Selecting the page that is already shown just calls
                // setCurrentItem with the current index.
                switch (checkedId) {
                    case R.id.rbAssetApplyContent:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbAssetSendContent:
                        myViewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        // Set after both listeners are registered, so the group listener moves the pager to the
        // send page when the screen opens, unless that radio was already checked.
        rbAssetSendContent.setChecked(true);

    }

    private void checkApplyUseOrderDetial(String applicationId) {
        // Quick-experience mode uses http with the demo host; otherwise https with the configured
        // host.
        String mBaseUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // For example, applicationId "42" yields ".../v1/Application/Requisition?id=42".
        mBaseUrl += "/v1/Application/Requisition?id=" + applicationId;
        L.e(mBaseUrl);
        OkHttp3ClientManager.getAsyn(mContext, mBaseUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyUseOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // A network error only logs and hides the progress dialog. The pager is never set
                // up and no message is shown.
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyUseOrder> response) {
                L.e(response.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (isSuccess) {
                    List<ApplyUseOrder> data = response.getResults();
                    // Only the first result is used. A null or empty list leaves the screen
                    // without a pager and shows no message.
                    if (data != null && data.size() > 0) {
                        applyUseOrder = data.get(0);
                        initView();
                    }
                } else {
                    // A server-side failure shows the server's message and also leaves the pager
                    // unbuilt.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The order is posted only when the send fragment's submit() returns true;
                // otherwise nothing is sent.
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String mBaseUrl= SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://"+SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://"+SharedPreferencesUtil.getOpenSererUrl(mContext);
        mBaseUrl+="/v1/Issue/Requisition/put";
        L.e(mBaseUrl);
        // The order is serialized at call time, so a resubmission after setIgnoreUsageCheck(true)
        // carries that flag.
        L.e(gson.toJson(useSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, mBaseUrl,gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (isSuccess) {
                    // A non-empty usage-check list takes priority. The activity stays open, and
                    // the signature and refresh steps below are skipped.
                    if (response.getUsageCheckResult() != null && response.getUsageCheckResult().size() > 0) {
                        // Besides choosing the warning type, getWarnType passes equipment codes
                        // back through onRefresh so the send page can mark them as over-used.
                        int warnType = UsageCheckResultUtils.getWarnType(response.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {

                            @Override
                            public void onRefresh(List<String> equipmentCodes) {
                                sendContentFragment.refreshOverUse(equipmentCodes);
                            }
                        });
                        // Type 1 is a warning the user may override: cancelling only closes the
                        // dialog.
                        if (warnType == 1) {//弹窗提示
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_warn_text),false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag stays true on useSendOrder for any later submit
                                    // from this screen.
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (warnType == 2) {//弹窗提示不能交接
                            final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.over_use_forbidden_text),true);
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        //电子签名
                        if(signatureSetting.getAssetUseIsSignature()==1){
                            // The signature screen opens only when signing is enabled (value 1)
                            // and the reply carries a nonzero signature id and a non-empty serial
                            // number. It is started before finish(), so it appears after this
                            // activity closes.
                            if(response.getSignatureId()!=0&&!TextUtils.isEmpty(response.getSerialNo())){
                                Intent intent=new Intent(mContext, ManageAssetUseSignatureActivity.class);
                                intent.putExtra("unSignatureId",response.getSignatureId());
                                intent.putExtra("serialNo",response.getSerialNo());
                                intent.putExtra("billType",SignatureState.BILLTYPE_USE_RETURN);
                                mContext.startActivity(intent);
                            }
                        }
                        // Posted whether or not the signature screen opened. The events refresh
                        // the list keyed by ManageAssetUseFragment's simple name, the asset detail
                        // and global search, plus an empty ApplyUseOrderDetail for its
                        // subscribers.
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateGlobalSearch());
                        EventBus.getDefault().post(new ApplyUseOrderDetail());
                        finish();
                    }

                } else {
                    // On failure the server's message is shown and the screen stays open for
                    // another attempt.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });

    }

    /**
     * Reads the activity's fragments list live. It is attached only after initView has filled that
     * list, so position 0 is apply content and position 1 is send content.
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

    @Override
    public void signatureSetting(boolean b, SignatureSetting signatureSetting) {
        // Only a successful result replaces the current settings and saves them to
        // SharedPreferences. A false result keeps the instance created in initData.
        if(b){
            this.signatureSetting=signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext,signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity. Later callbacks
        // check progress for null before dismissing.
        if(progress!=null&&progress.isShowing()){
            progress.dismiss();
            progress=null;
        }
    }

}

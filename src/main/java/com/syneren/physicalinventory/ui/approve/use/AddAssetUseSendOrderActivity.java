/*
 * Builds an issue (send) order for an asset-use application and posts it to the server. onCreate
 * loads this user's saved "close application on send" toggle from the local database, reads the
 * application from the intent and starts loading signature settings. initView copies the
 * application's identifiers onto the send order and hands both objects to the two pager fragments.
 * On submit the send fragment must first approve the order, then it is posted as JSON. The
 * response either raises an over-use dialog, which can resubmit with the usage check ignored, or
 * closes the screen after an optional signature step and EventBus refresh events.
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ApplyToggleDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.approve.ApplyUseOrder;
import com.syneren.physicalinventory.model.approve.ApplyUseSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.use.fragment.AddAssetUseApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.use.fragment.AddAssetUseSendContentFragment;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetUseSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.util.UsageCheckResultUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Also receives its own SignatureSetting result through signatureSetting(boolean,
 * SignatureSetting), which can swap the settings object that submit later reads.
 */
public class AddAssetUseSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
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
    /**
     * Its checked state becomes the order's forceComplete flag and is saved back into applyToggle
     * on every submit, so the next order starts with the last choice.
     */
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    private Context mContext;
    private Intent intent;
    private MyProgressDialog progress;
    /**
     * Pager pages in order: index 0 is the application content, index 1 the send content; the
     * radio listener and onPageSelected rely on these indices.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are created as fields and replaced by the restored instances after
     * recreation. The instances in the pager are the ones that onClick validates and that
     * refreshOverUse updates.
     */
    private AddAssetUseApplyContentFragment applyContentFragment = new AddAssetUseApplyContentFragment();
    private AddAssetUseSendContentFragment sendContentFragment = new AddAssetUseSendContentFragment();
    /**
     * Read from the "applyOrder" intent extra and dereferenced in initView, so the activity needs
     * that extra to start.
     */
    private ApplyUseOrder applyUseOrder;
    /**
     * One row per order type and handling user; when none exists it is created in memory and only
     * written to the database in submit.
     */
    private ApplyToggle applyToggle;
    /**
     * Request body posted by submit; after recreation it is replaced by the object stored in the
     * restored send fragment's arguments.
     */
    private ApplyUseSendOrder<ApplyAssetDetailModel> useSendOrder = new ApplyUseSendOrder<>();
    private Gson gson = new Gson();
    private ApplyToggleDao applyToggleDao;
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_use_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        applyToggleDao = MyApplication.getInstance().getDaoSession().getApplyToggleDao();
        // Queries by order type and current user id; greenDAO's unique() gives null when no row
        // matches.
        applyToggle = applyToggleDao.queryBuilder().where(ApplyToggleDao.Properties.OrderType.eq(ApplyToggle.ASSET_USE_ORDER),
                ApplyToggleDao.Properties.HandleUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        // First use for this user: a fresh, unsaved toggle with its default state, so initView can
        // read getToggle without a null check.
        if (applyToggle == null) {
            applyToggle = new ApplyToggle();
            applyToggle.setOrderType(ApplyToggle.ASSET_USE_ORDER);
            applyToggle.setHandleUserId(SharedPreferencesUtil.getUserId(mContext));
        }
        applyUseOrder = (ApplyUseOrder) intent.getSerializableExtra("applyOrder");

        // Signature settings are requested here; a successful callback replaces signatureSetting,
        // and submit reads getAssetUseIsSignature from whichever instance is current when a
        // response arrives.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);

        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_uses));

        cbSendOrderToCloseApply.setChecked(applyToggle.getToggle());

        // After recreation the FragmentManager already holds restored fragments, so those replace
        // the field instances; otherwise the pager would show one set while onClick validates
        // another. The send fragment is taken only when it has arguments, because the saved order
        // is read back from them.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddAssetUseApplyContentFragment) {
                applyContentFragment = (AddAssetUseApplyContentFragment) f;
            } else if (f instanceof AddAssetUseSendContentFragment && f.getArguments() != null) {
                sendContentFragment = (AddAssetUseSendContentFragment) f;
                useSendOrder = (ApplyUseSendOrder<ApplyAssetDetailModel>) f.getArguments().getSerializable("applySendOrder");
            }
        }

        // The application's serial number, company, department and applicant go onto the send
        // order, with the applicant's name as receiver; a restored order gets these values set
        // again.
        useSendOrder.setApplicationNo(applyUseOrder.getSerialNo());
        useSendOrder.setCompanyCode(applyUseOrder.getCompanyCode());
        useSendOrder.setDepartmentCode(applyUseOrder.getDepartmentCode());
        useSendOrder.setApplyEmployeeNo(applyUseOrder.getApplyEmployeeNo());
        useSendOrder.setReceiver(applyUseOrder.getApplyEmployeeName());

        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", applyUseOrder);
        bundle.putSerializable("applySendOrder", useSendOrder);
        // Fragments already added keep the bundle they were restored with; only fresh instances
        // get the new one.
        if (!applyContentFragment.isAdded()) {
            applyContentFragment.setArguments(bundle);
        }
        if (!sendContentFragment.isAdded()) {
            sendContentFragment.setArguments(bundle);
        }
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(adapter);

        // Keeps tabs and pager in step both ways: checking a button moves the pager, and selecting
        // a page checks the matching button.
        rgAssetUseApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAssetApplyContent:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbAssetSendContent:
                        myViewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });

        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        rbAssetApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbAssetSendContent.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens on the send page: checking this button fires the listener above, which moves the
        // pager to index 1.
        rbAssetSendContent.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                // The fragment's submit() acts as a gate; the order is posted only when it returns
                // true.
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {

        String url;
        // Quick-experience mode posts to the demo server over http, otherwise to the configured
        // server over https; both use the same path.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Issue/Requisition/put";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Issue/Requisition/put";
        }
        L.e(url);

        // The checkbox state is written to the order and stored as this user's default before the
        // request, so it is kept even if the post later fails.
        useSendOrder.setForceComplete(cbSendOrderToCloseApply.isChecked());
        applyToggle.setToggle(cbSendOrderToCloseApply.isChecked());
        applyToggleDao.insertOrReplace(applyToggle);
        L.e(gson.toJson(useSendOrder));
        // Asynchronous post; the progress dialog shown in onBefore is dismissed in both onError
        // and onResponse.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(useSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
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
            public void onResponse(boolean status, NewOrganBaseResponse result) {
                L.e(result.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (status) {
                    // A non-empty usage check result stops the normal finish path: the screen
                    // stays open and the user gets a dialog instead.
                    if (result.getUsageCheckResult() != null && result.getUsageCheckResult().size() > 0) {
                        // The callback forwards the asset ids it receives to the send fragment's
                        // refreshOverUse; a returned level other than 1 or 2 shows no dialog at
                        // all.
                        int usageCheckResult = UsageCheckResultUtils.getWarnType(result.getUsageCheckResult(), new UsageCheckResultUtils.UsageCheckResultsRefreshDetailsCallBack() {
                            @Override
                            public void onRefresh(List<String> assetIds) {
                                sendContentFragment.refreshOverUse(assetIds);
                            }
                        });
                        if (usageCheckResult == 1) {
                            //警告但可以提交
                            DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                                    mContext.getString(R.string.over_use_warn_text), false);
                            dialogPublic.setCancleListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            // Confirming sets ignoreUsageCheck and calls submit again, which
                            // re-reads the checkbox and reposts the whole order; the flag stays
                            // set on useSendOrder for any later submit from this screen.
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    useSendOrder.setIgnoreUsageCheck(true);
                                    submit();
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        } else if (usageCheckResult == 2) {
                            //警告且禁止提交
                            DialogPublic dialogPublic = DialogPublic.showDialog(mContext,
                                    mContext.getString(R.string.over_use_forbidden_text)
                                    , true);
                            // Only a close action is offered here, so the order cannot be forced
                            // through.
                            dialogPublic.setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogPublic.dismiss();
                                }
                            });
                            dialogPublic.show();
                        }
                    } else {
                        // The signature screen opens only when asset-use signing is set to 1, the
                        // server returned a nonzero signature id and a non-empty serial number;
                        // otherwise the screen just closes.
                        if (signatureSetting.getAssetUseIsSignature() == 1 && result.getSignatureId() != 0 && !TextUtils.isEmpty(result.getSerialNo())) {
                            Intent intent = new Intent(mContext, ManageAssetUseSignatureActivity.class);
                            intent.putExtra("unSignatureId", result.getSignatureId());
                            intent.putExtra("serialNo", result.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_USE_RETURN);
                            mContext.startActivity(intent);
                        }
                        // Refresh events for the asset detail and both manage lists are posted
                        // whether or not the signature screen opened, then this activity finishes.
                        EventBus.getDefault().post(new UpdateManageAssetDetail());
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetUseFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                        finish();
                    }
                } else {
                    // On a failed status the server's message is shown briefly and the screen
                    // stays open for another try.
                    T.showShort(mContext, result.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Tab Fragment适配器
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the instances collected in initView; FragmentPagerAdapter calls getItem only
            // for a position whose fragment is not already in the FragmentManager.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void signatureSetting(boolean isSuccess, SignatureSetting setting) {
        // Loaded settings replace the instance made in onCreate and are saved to preferences; on
        // failure that first instance stays.
        if (isSuccess) {
            signatureSetting = setting;
            SharedPreferencesUtil.saveSignature(mContext, setting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed is dismissed so it does not
        // outlive its window.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}

/*
 * Edits a borrow send order in three steps. onCreate takes the order detail from the intent,
 * starts loading the signature settings, and requests the borrow application it came from. Only
 * after a non-empty answer does initView copy header fields into borrowSendOrder. It then hands
 * one Bundle to both tab fragments and links the ViewPager with the radio group. Submit asks the
 * send fragment to validate, posts borrowSendOrder as JSON, may open a signature screen,
 * broadcasts refresh events and closes.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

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
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.EditAssetBorrowApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.EditAssetBorrowSendContentFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a borrow send order that was made from a borrow application naming assets,
 * specifications or asset types (the "applyOrderDetail" extra). It fetches the application first,
 * then shows an apply tab and a send tab, and submits the send order to /v1/Issue/Borrow/put.
 */
public class EditAssetBorrowSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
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
    @BindView(R.id.rgAssetBorrowApply)
    RadioGroup rgAssetBorrowApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    /**
     * Starting intent; it carries the "applyOrderDetail" extra that onCreate reads.
     */
    private Intent intent;
    private Context mContext;

    private MyProgressDialog progress;
    /**
     * Taken from the intent extra and used before the network call, so a missing extra makes
     * getApplicationId fail in onCreate.
     */
    private ApplyBorrowOrderDetail borrowOrderDetail;
    /**
     * Stays null until the application request returns a non-empty result; initView reads it, so
     * initView must not run earlier.
     */
    private ApplyBorrowOrder borrowOrder;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both fragments are created with the activity but get their arguments only in initView,
     * before the pager adapter is set.
     */
    private EditAssetBorrowApplyContentFragment applyContentFragment = new EditAssetBorrowApplyContentFragment();
    private EditAssetBorrowSendContentFragment sendContentFragment = new EditAssetBorrowSendContentFragment();
    /**
     * The single order object that initView fills and places in the Bundle under "applySendOrder";
     * submit serializes this same instance.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder = new ApplyBorrowSendOrder<>();
    private Gson gson = new Gson();
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_asset_borrow_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        borrowOrderDetail = (ApplyBorrowOrderDetail) intent.getSerializableExtra("applyOrderDetail");
        //签名配置
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        // The view is set up only from this request's success path; on a failed answer the tabs
        // stay empty.
        checkApplyBorrowOrderDetail(borrowOrderDetail.getApplicationId());
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));
        //发出单主体内容
        borrowSendOrder.setSerialNo(borrowOrderDetail.getSerialNo());
        borrowSendOrder.setApplicationNo(borrowOrder.getSerialNo());
        borrowSendOrder.setApplyEmployeeNo(borrowOrderDetail.getUserEmployeeNo());
        borrowSendOrder.setBorrowUser(borrowOrderDetail.getBorrowUser());
        borrowSendOrder.setCompanyCode(borrowOrder.getCompanyCode());
        borrowSendOrder.setDepartmentCode(borrowOrder.getDepartmentCode());

        // Cleared first so a second initView call does not add the two fragments twice.
        fragments.clear();
        // One Bundle carries all three objects to both fragments, so each tab sees the same
        // application, detail and send order.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", borrowOrder);
        bundle.putSerializable("applyOrderDetail", borrowOrderDetail);
        bundle.putSerializable("applySendOrder", borrowSendOrder);
        applyContentFragment.setArguments(bundle);
        sendContentFragment.setArguments(bundle);
        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        myViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager()));
        // Moving the pager checks the matching radio button, with page 0 for the apply tab and 1
        // for the send tab.
        myViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbAssetApplyContent.setChecked(true);
                        break;
                    case 1:
                        rbAssetSendContent.setChecked(true);
                        break;
                }
            }
        });
        // The reverse link, where checking a radio button moves the pager; this listener must be
        // set before the default check below, or the pager would stay on page 0.
        rgAssetBorrowApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
        //默认显示发出内容
        rbAssetSendContent.setChecked(true);
    }

    /**
     * 获取借用申请单
     */
    private void checkApplyBorrowOrderDetail(String id) {
        // Quick-experience mode uses plain http with the demo host; otherwise https with the
        // configured host. submit builds its address the same way.
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Application/Borrow?Id=" + id;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyBorrowOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Skips dismissal once the activity is finishing; onDestroy dismisses a dialog
                // that is still showing.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.showShort(mContext, e.toString());
                // A failed fetch closes the screen, since nothing can be edited without the
                // application.
                finish();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyBorrowOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyBorrowOrder> list = response.getResults();
                    // An empty or null result list, or a null first entry, leaves borrowOrder null
                    // and the view uninitialised, with no message.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        borrowOrder = list.get(0);
                        initView();
                    }
                } else {
                    // A non-success answer shows the server's message but keeps the screen open,
                    // unlike a transport error.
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
                //发出内容校验通过才提交
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String url = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        url += "/v1/Issue/Borrow/put";
        L.e(url);
        // Read at submit time, so the box's state at the moment of the tap decides forceComplete.
        borrowSendOrder.setForceComplete(cbSendOrderToCloseApply.isChecked());
        L.e(gson.toJson(borrowSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(borrowSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                // On a transport error the screen stays open, so the user can submit again.
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    //电子签名
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                        Intent signatureIntent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        signatureIntent.putExtra("unSignatureId", response.getSignatureId());
                        signatureIntent.putExtra("serialNo", response.getSerialNo());
                        signatureIntent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(signatureIntent);
                    }
                    // These events let the asset detail, the application detail and the two asset
                    // list screens refresh after the change.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new ApplyBorrowOrderDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // A rejected submit shows the server message and keeps the edits on screen.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Inner class reading the activity's fragments list, so positions 0 and 1 match the radio
     * mapping set up in initView.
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
        // Only a successful load replaces the field and saves it to preferences; otherwise the
        // instance made in onCreate stays in use.
        if (b) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed here so it does not outlive the activity's window; progress is set
        // to null only when it was showing.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}

/*
 * Builds a send (issue) order for an existing borrow application and posts it to the server.
 * onCreate reads the borrow order passed as "applyOrder" and loads the user's saved "close
 * application" toggle. It also starts loading the signature settings. initView then seeds a new
 * send order from the borrow order and passes both objects to a two-page pager, whose radio
 * buttons and pages are kept in step. Submitting runs the send page's check, saves the toggle,
 * posts the order as JSON, and on success may open the signature screen, posts list-refresh events
 * and closes.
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
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.ApplyToggleDao;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyAssetDetailModel;
import com.syneren.physicalinventory.model.approve.ApplyBorrowOrder;
import com.syneren.physicalinventory.model.approve.ApplyBorrowSendOrder;
import com.syneren.physicalinventory.model.approve.ApplyToggle;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.AddAssetBorrowApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.borrow.fragment.AddAssetBorrowSendContentFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetBorrowSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class AddAssetBorrowSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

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

    /**
     * Read from the intent in onCreate; initView dereferences it at once, so the extra must be
     * present.
     */
    private ApplyBorrowOrder borrowOrder;
    /**
     * The request body: initView fills its application number, applicant, borrower, company and
     * department from borrowOrder, and submit() serializes it with Gson.
     */
    private ApplyBorrowSendOrder<ApplyAssetDetailModel> borrowSendOrder = new ApplyBorrowSendOrder<>();
    private TabFragmentPagerAdapter mViewPagerAdapter;
    /**
     * Pages of the pager, in order: index 0 is the application content and index 1 the send
     * content, matching both position switches in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context mContext;
    private MyProgressDialog progress;
    private AddAssetBorrowApplyContentFragment applyContentFragment = new AddAssetBorrowApplyContentFragment();
    private AddAssetBorrowSendContentFragment sendContentFragment = new AddAssetBorrowSendContentFragment();
    private Gson gson = new Gson();
    /**
     * Remembers the "close application" checkbox per order type and user; it is written back on
     * every submit.
     */
    private ApplyToggle applyToggle;
    private ApplyToggleDao applyToggleDao;
    private Intent intent;
    @BindView(R.id.cbSendOrderToCloseApply)
    CheckBox cbSendOrderToCloseApply;
    /**
     * Replaced by the instance the callback delivers when loading succeeds; otherwise the one
     * created in onCreate is kept.
     */
    SignatureSetting signatureSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_borrow_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // The dialog is created before any request so submit's callbacks can show and dismiss it.
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        applyToggleDao = MyApplication.getInstance().getDaoSession().getApplyToggleDao();
        // Finds the saved toggle for borrow orders and the current user id; unique() gives null
        // when no row matches.
        applyToggle = applyToggleDao.queryBuilder().where(ApplyToggleDao.Properties.OrderType.eq(ApplyToggle.ASSET_BORROW_ORDER), ApplyToggleDao.Properties.HandleUserId.eq(SharedPreferencesUtil.getUserId(mContext))).unique();
        // With no saved row, an unsaved record is built so initView can read it and submit can
        // insertOrReplace it.
        if (applyToggle == null) {
            applyToggle = new ApplyToggle();
            applyToggle.setOrderType(ApplyToggle.ASSET_BORROW_ORDER);
            applyToggle.setHandleUserId(SharedPreferencesUtil.getUserId(mContext));
        }
        borrowOrder = (ApplyBorrowOrder) intent.getSerializableExtra("applyOrder");
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result comes back through signatureSetting(boolean, SignatureSetting) below; submit
        // reads whatever instance is current when the response arrives.
        signatureSetting.signatureSetting(mContext);
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_borrows));
        // Restores the checkbox to the value saved on this user's last borrow send order.
        cbSendOrderToCloseApply.setChecked(applyToggle.getToggle());
        // Maps fields across: the borrow order's serial number becomes the application number, and
        // its receiving employee's name becomes the borrower.
        borrowSendOrder.setApplicationNo(borrowOrder.getSerialNo());
        borrowSendOrder.setApplyEmployeeNo(borrowOrder.getApplyEmployeeNo());
        borrowSendOrder.setBorrowUser(borrowOrder.getReceiveEmployeeName());
        borrowSendOrder.setCompanyCode(borrowOrder.getCompanyCode());
        borrowSendOrder.setDepartmentCode(borrowOrder.getDepartmentCode());
        // Cleared so the adapter never sees the two pages twice if this runs again.
        fragments.clear();

        // One bundle is shared by both pages, so each fragment gets the borrow order and the send
        // order under the same keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", borrowOrder);
        bundle.putSerializable("applySendOrder", borrowSendOrder);
        applyContentFragment.setArguments(bundle);
        sendContentFragment.setArguments(bundle);

        fragments.add(applyContentFragment);
        fragments.add(sendContentFragment);
        // The adapter reads the fragments list directly, so the list must be filled before the
        // adapter is set.
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);
        // Radio to page: each button picks the page at the matching index; other ids are ignored.
        rgAssetBorrowApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                {
                    switch (checkedId) {
                        case R.id.rbAssetApplyContent:
                            myViewPager.setCurrentItem(0);
                            break;
                        case R.id.rbAssetSendContent:
                            myViewPager.setCurrentItem(1);
                            break;
                    }
                }
            }
        });
        // Page to radio: a swipe checks the matching button, whose listener then asks for the page
        // already shown.
        myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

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

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the send page; checking this button fires the group listener, which moves the
        // pager to index 1.
        rbAssetSendContent.setChecked(true);
    }

    /**
     * The send order is posted only when the send page's own submit() returns true; otherwise
     * nothing is sent.
     */
    @Override
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                if (sendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        String url = null;
        // Quick-experience mode posts over plain HTTP to the demo host; otherwise HTTPS is used
        // with the configured host.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Issue/Borrow/put";
        L.e(url);
        // The checkbox is copied into the payload as forceComplete and saved to the database
        // before the request, so the choice is kept even if the post fails.
        borrowSendOrder.setForceComplete(cbSendOrderToCloseApply.isChecked());
        applyToggle.setToggle(cbSendOrderToCloseApply.isChecked());
        applyToggleDao.insertOrReplace(applyToggle);
        L.e(gson.toJson(borrowSendOrder));
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(borrowSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                // The dialog is shown here but dismissed in onError and onResponse, not in
                // onAfter.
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
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean response, NewOrganBaseResponse baseResponse) {
                L.e(baseResponse.toString());
                if (progress != null) {
                    progress.dismiss();
                }
                if (response) {
                    // The signature screen opens only when borrow signing is set to 1 and the
                    // response carries a non-zero signature id and a non-empty serial number.
                    if (signatureSetting.getAssetBorrowIsSignature() == 1 && baseResponse.getSignatureId() != 0 && !TextUtils.isEmpty(baseResponse.getSerialNo())) {
                        Intent intent = new Intent(mContext, ManageAssetBorrowSignatureActivity.class);
                        intent.putExtra("unSignatureId", baseResponse.getSignatureId());
                        intent.putExtra("serialNo", baseResponse.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_BORROW_REVERT);
                        mContext.startActivity(intent);
                    }
                    // Tells the asset detail view and the two list fragments, named by their
                    // simple class names, to reload before this screen closes.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetBorrowRevertFragment.class.getSimpleName()));

                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On a rejected request the server's status message is shown and the screen
                    // stays open, so the user can correct the order and submit again.
                    T.showShort(mContext, baseResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Serves pages straight from the activity's fragments list, so its count and order follow that
     * list.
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
    public void signatureSetting(boolean sucess, SignatureSetting signatureSetting) {
        if (sucess) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, this.signatureSetting);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}

/*
 * Lets the user fill in and submit an asset-return send order. A ViewPager holds two fragments,
 * apply content at page 0 and send content at page 1. Both receive one shared argument bundle: the
 * return order taken from the launching intent and the send order that is later posted. A radio
 * group and the pager keep each other in step. The submit button first asks the send fragment to
 * validate, then posts the send order as JSON. On success it may open a signature screen,
 * broadcasts refresh events and closes. Signature settings are requested in onCreate and replaced
 * when the callback reports success.
 */
package com.syneren.physicalinventory.ui.approve.revert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.syneren.physicalinventory.model.approve.ApplyReturnOrder;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.revert.fragment.AddAssetRevertApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.revert.fragment.AddAssetRevertSendContentFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the click listener for btnBack and btnSubmit, and the signature-settings callback
 * that updates signatureSetting.
 */
public class AddAssetRevertSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.rgAssetRevertApply)
    RadioGroup rgAssetRevertApply;
    @BindView(R.id.rbAssetApplyContent)
    RadioButton rbAssetApplyContent;
    @BindView(R.id.rbAssetSendContent)
    RadioButton rbAssetSendContent;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    /**
     * Created in onCreate and replaced only when signatureSetting() reports success. Otherwise
     * submit()'s signature check reads the instance created here.
     */
    SignatureSetting signatureSetting;
    private TabFragmentPagerAdapter mViewPagerAdapter;
    /**
     * Backs the pager adapter by index: 0 is the apply fragment and 1 is the send fragment,
     * matching the radio buttons and page positions.
     */
    private List<Fragment> fragments;
    private AddAssetRevertApplyContentFragment revertApplyContentFragment;
    private AddAssetRevertSendContentFragment revertSendContentFragment;
    private ApplyReturnOrder returnOrder;
    private ApplyRevertSendOrder<String> revertSendOrder;
    private MyProgressDialog progress;
    private Context mContext;
    private Intent intent;

    private Gson gson;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_revert_send_order);
        ButterKnife.bind(this);

        mContext = this;
        intent = getIntent();
        gson = new Gson();
        // submit() serializes this object. This class fills in nothing beyond constructing it
        // here or taking it back from the restored send fragment.
        revertSendOrder = new ApplyRevertSendOrder<>();
        fragments = new ArrayList<>();
        // FragmentPagerAdapter tags each fragment it adds as "android:switcher:" + pager id + ":"
        // + position. After a recreation, looking the fragments up by that tag reuses the restored
        // instances. Without this, new instances would be created that the adapter never displays.
        revertApplyContentFragment = (AddAssetRevertApplyContentFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myViewPager + ":0");
        revertSendContentFragment = (AddAssetRevertSendContentFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.myViewPager + ":1");
        // If either fragment is missing, both are rebuilt, so the pair always gets the same fresh
        // bundle in initView.
        if (revertApplyContentFragment == null || revertSendContentFragment == null) {
            revertApplyContentFragment = new AddAssetRevertApplyContentFragment();
            revertSendContentFragment = new AddAssetRevertSendContentFragment();
        } else {
            // On restore, the order is taken from the send fragment's arguments, so submit() posts
            // the object held there rather than the empty one created above. This assumes that
            // fragment still has its arguments.
            revertSendOrder = (ApplyRevertSendOrder<String>) revertSendContentFragment.getArguments().getSerializable("applySendOrder");
        }

        // Shown in the request's onBefore and dismissed in onAfter.
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color),true);
        // Null if the launching intent lacks "applyOrder"; it is passed to the fragments as given.
        returnOrder = (ApplyReturnOrder) intent.getSerializableExtra("applyOrder");

        // The callback may replace this instance; see signatureSetting() below.
        signatureSetting = new SignatureSetting();
        signatureSetting.setCallback(this);
        signatureSetting.signatureSetting(mContext);
        // Runs last because it puts returnOrder and revertSendOrder into the fragment bundle.
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_returns));
        fragments.clear();
        // One bundle serves both fragments, so they read the same applyOrder and applySendOrder
        // entries.
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder",returnOrder);
        bundle.putSerializable("applySendOrder",revertSendOrder);
        // Arguments are set only on newly built fragments. Restored fragments already carry
        // theirs, and setting arguments on a fragment whose state has been saved can throw.
        if (revertSendContentFragment.getArguments() == null) {
            revertApplyContentFragment.setArguments(bundle);
            revertSendContentFragment.setArguments(bundle);
        }
        fragments.add(revertApplyContentFragment);
        fragments.add(revertSendContentFragment);
        mViewPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(mViewPagerAdapter);
        // Tab to page: checking a radio button moves the pager to the matching position.
        rgAssetRevertApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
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
        // Page to tab: swiping checks the matching radio button. The two listeners do not loop,
        // because re-checking the checked button and re-selecting the current page fire no further
        // callbacks.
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the send tab. When this changes the check, the group listener moves the pager
        // to page 1.
        rbAssetSendContent.setChecked(true);
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The send fragment's submit() acts as a gate: nothing is posted unless it returns
                // true.
                if(this.revertSendContentFragment.submit()){
                    this.submit();
                }
                break;
            case R.id.btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String serverUrl = SharedPreferencesUtil.getIsQuickExperience(mContext)?"http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext):"https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String url = serverUrl + "/v1/Issue/Asset/Revert/put";
        L.e(url);
        L.e(gson.toJson(revertSendOrder));
        // The body is the JSON of revertSendOrder, the same object the send fragment received in
        // its arguments when built here.
        OkHttp3ClientManager.postAsyn(mContext, url, gson.toJson(revertSendOrder), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {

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
                // Network errors are logged and shown briefly. The screen stays open.
                L.e(e.toString());
                T.showShort(mContext, e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                if (isSuccess) {
                    if(signatureSetting.getAssetRevertIsSignature()==1){
                        if (response.getSignatureId() != 0 && !TextUtils.isEmpty(response.getSerialNo())) {
                            // Started before finish(), so the signature screen remains after this
                            // activity closes.
                            Intent intent = new Intent(mContext, ManageAssetReturnSignatureActivity.class);
                            intent.putExtra("unSignatureId", response.getSignatureId());
                            intent.putExtra("serialNo",response.getSerialNo());
                            intent.putExtra("billType", SignatureState.BILLTYPE_ASSET_RETURN);
                            mContext.startActivity(intent);
                        }
                    }
                    // Asks the asset detail screen and two list fragments, identified by their
                    // simple class names, to reload after the return is recorded.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetReturnFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    // On a server-side failure the screen stays open and shows the status message.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Inner, not static, so it reads the activity's fragments list directly. Position n returns
     * fragments.get(n), and getCount() equals the list size of 2.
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
    public void signatureSetting(boolean isSuccess, SignatureSetting signatureSetting) {
        if (isSuccess) {
            this.signatureSetting = signatureSetting;
            SharedPreferencesUtil.saveSignature(mContext, signatureSetting);
        }
    }
}

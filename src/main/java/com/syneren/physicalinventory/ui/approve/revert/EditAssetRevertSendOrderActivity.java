/*
 * Loads a return application from the server, shows it beside an editable send form on two pager
 * pages, and posts the send order back. onCreate reads the detail passed by the caller, starts the
 * signature-settings lookup, then fetches the application. Only a successful fetch with at least
 * one result reaches initView, which builds the pages and gives both of them revertSendOrder, the
 * application and the detail in their arguments. Submit first needs the send page's submit() to
 * return true, then posts revertSendOrder as JSON. On success it may open a signature screen, then
 * posts EventBus refresh events and finishes.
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
import com.syneren.physicalinventory.model.approve.ApplyRevertOrderDetail;
import com.syneren.physicalinventory.model.approve.ApplyRevertSendOrder;
import com.syneren.physicalinventory.model.eventbus.UpdateListEntity;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.approve.revert.fragment.EditAssetRevertApplyContentFragment;
import com.syneren.physicalinventory.ui.approve.revert.fragment.EditAssetRevertSendContentFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.signature.SignatureSetting;
import com.syneren.physicalinventory.ui.signature.assetmanage.ManageAssetReturnSignatureActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditAssetRevertSendOrderActivity extends SwipeBackActivity implements View.OnClickListener, SignatureSetting.SignatureSettingCallback {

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
    @BindView(R.id.rgAssetRevertApply)
    RadioGroup rgAssetRevertApply;
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private Context mContext;
    private Intent intent;
    private MyProgressDialog progress;
    private ApplyReturnOrder returnOrder;
    /**
     * Order posted on submit. initView replaces it with the one held in an already existing send
     * page's arguments, then stamps the detail's serial number on it.
     */
    private ApplyRevertSendOrder<String> revertSendOrder = new ApplyRevertSendOrder<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Default page instances. initView swaps in any instance the FragmentManager already holds, so
     * these fields refer to the fragments the pager really shows.
     */
    private EditAssetRevertApplyContentFragment revertApplyContentFragment = new EditAssetRevertApplyContentFragment();
    private EditAssetRevertSendContentFragment revertSendContentFragment = new EditAssetRevertSendContentFragment();
    private Gson gson = new Gson();
    /**
     * Read from the "applyOrderDetail" extra. It must be non-null, because the fetch URL and
     * initView call its getters without checks.
     */
    private ApplyRevertOrderDetail detail;
    /**
     * Read at submit to decide on signing. It starts as the instance made in onCreate and is
     * replaced only when the callback reports enable as true.
     */
    SignatureSetting signatureSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asset_revert_send_order);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        progress = MyProgressDialog.createDialog(mContext);
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        detail = (ApplyRevertOrderDetail) intent.getSerializableExtra("applyOrderDetail");

        signatureSetting=new SignatureSetting();
        signatureSetting.setCallback(this);
        // The result arrives through signatureSetting(boolean, SignatureSetting) at the end of
        // this class.
        signatureSetting.signatureSetting(mContext);
        // The fetch needs detail, so it must come after the extra is read.
        checkApplyReturnOrderDetail();
    }

    private void checkApplyReturnOrderDetail() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Application/Revert" + "?Id=" + detail.getApplicationId();
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyReturnOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The dialog is dismissed only while the activity is alive, since the response can
                // arrive after the user has left.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged and shown. initView is not reached, so no pages are set up and
                // submit is disabled.
                L.e(e.toString());
                T.showShort(mContext, e.toString());
                btnSubmit.setEnabled(false);
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyReturnOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<ApplyReturnOrder> results = response.getResults();
                    // A null or empty result list shows no message and builds no pages, leaving an
                    // empty pager.
                    if (results != null && results.size() > 0) {
                        returnOrder = results.get(0);
                        if (returnOrder != null) {
                            initView();
                        }
                    }
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.asset_returns));
        // FragmentPagerAdapter reattaches fragments that the FragmentManager restored by tag and
        // then does not call getItem for them. Keeping the fields on those instances makes submit
        // talk to the page on screen, and reuses the send order stored in that page's arguments.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof EditAssetRevertApplyContentFragment) {
                revertApplyContentFragment = (EditAssetRevertApplyContentFragment) f;
            } else if (f instanceof EditAssetRevertSendContentFragment && f.getArguments() != null) {
                revertSendContentFragment = (EditAssetRevertSendContentFragment) f;
                revertSendOrder = (ApplyRevertSendOrder<String>) f.getArguments().getSerializable("applySendOrder");
            }
        }

        // Set on every build so the posted order always carries the serial number of the detail
        // this screen was opened with.
        revertSendOrder.setSerialNo(detail.getSerialNo());
        fragments.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("applyOrder", returnOrder);
        bundle.putSerializable("applyOrderDetail", detail);
        bundle.putSerializable("applySendOrder", revertSendOrder);
        // Arguments go only to pages not yet added. A reused page keeps its arguments, and setting
        // arguments on an added fragment can throw.
        if (!revertApplyContentFragment.isAdded()) {
            revertApplyContentFragment.setArguments(bundle);
        }
        if (!revertSendContentFragment.isAdded()) {
            revertSendContentFragment.setArguments(bundle);
        }
        // Order matters: index 0 is the application page and index 1 is the send page, matching
        // the indices used by both listeners below.
        fragments.add(revertApplyContentFragment);
        fragments.add(revertSendContentFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(adapter);
        // The radio group and the pager mirror each other: a checked button selects its page, and
        // a selected page checks its button.
        rgAssetRevertApply.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rbAssetApplyContent:
                        myViewPager.setCurrentItem(0);
                        break;
                    case R.id.rbAssetSendContent:
                        myViewPager.setCurrentItem(1);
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
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the send page. Checking this button fires the group listener, which moves the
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
                // The send page's submit() must return true before anything is posted. If it
                // returns false, the screen stays as it is.
                if (revertSendContentFragment.submit()) {
                    submit();
                }
                break;
        }
    }

    /**
     * Uses the same host choice as the fetch, then posts revertSendOrder serialized by Gson as the
     * JSON body to "/v1/Issue/Asset/Revert/put".
     */
    private void submit() {
        String url = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        url = url + "/v1/Issue/Asset/Revert/put";
        L.e(url);
        L.e(gson.toJson(revertSendOrder));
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
                // Errors are only logged. The activity stays open and onAfter still dismisses the
                // dialog, so the user can submit again.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse response) {
                L.e(response.toString());
                // Every successful response ends with the refresh events and finish. The signature
                // screen is started first, and only when the asset-return setting equals 1, the
                // response has a nonzero signature id and its serial number is not empty.
                if (isSuccess) {
                    //需要签名
                    if( signatureSetting.getAssetRevertIsSignature()==1 && response.getSignatureId()!=0&& !TextUtils.isEmpty(response.getSerialNo()))
                    {
                        Intent intent = new Intent(mContext, ManageAssetReturnSignatureActivity.class);
                        intent.putExtra("unSignatureId",response.getSignatureId());
                        intent.putExtra("serialNo",response.getSerialNo());
                        intent.putExtra("billType", SignatureState.BILLTYPE_ASSET_RETURN);
                        mContext.startActivity(intent);
                    }
                    // Refresh events for subscribers elsewhere. The two UpdateListEntity events
                    // carry the simple class names of ManageAssetReturnFragment and
                    // ManageAssetListFragment.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());
                    EventBus.getDefault().post(new ApplyRevertOrderDetail());
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetReturnFragment.class.getSimpleName()));
                    EventBus.getDefault().post(new UpdateListEntity(ManageAssetListFragment.class.getSimpleName()));
                    finish();
                } else {
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }

    /**
     * Serves the pages from the fragments list, so it shows the two pages once initView has filled
     * the list.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {//显示第几个页面
            return fragments.get(position);
        }

        @Override
        public int getCount() {//有多少个页面选项
            return fragments.size();
        }
    }

    /**
     * Only an enabled setting replaces the field and is saved to preferences. Otherwise submit
     * keeps using the instance created in onCreate.
     */
    @Override
    public void signatureSetting(boolean enable, SignatureSetting setting) {
        if(enable)
        {
            this.signatureSetting=setting;
            SharedPreferencesUtil.saveSignature(mContext,setting);
        }
    }
}

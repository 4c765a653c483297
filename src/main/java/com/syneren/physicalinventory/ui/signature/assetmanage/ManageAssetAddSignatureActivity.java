/*
 * Shows one asset's detail on a signature screen. onCreate sets the title and requests the asset
 * by the inherited serialNo. The async callback stores the first result in asset, then calls
 * initView to fill the header views and initControls to build four detail tabs. The four tab
 * fragments start as new field instances; after a state restore, each is swapped for the instance
 * the fragment manager already holds, so tab arguments later land on those instances. asset is the
 * shared state: initView, the photo click handler and every fragment's arguments read it, and the
 * header stays unfilled until the request returns a non-empty result.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.assetmanage.AssetViewPagerAdapter;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.ui.signature.assetmanage.asset.AssetSignatureAttachmentDetailFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.asset.AssetSignatureBasicMessDetailFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.asset.AssetSignatureFinanceMessDetailFragment;
import com.syneren.physicalinventory.ui.signature.assetmanage.asset.AssetSignatureMaintenanceDetailFragment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/***
 * 签字模板
 * 资产管理-资产增加 add
 */
public class ManageAssetAddSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.tvAssetBarCode)
    TextView tvAssetBarCode;
    @BindView(R.id.tvAssetName)
    TextView tvAssetName;
    @BindView(R.id.tvAssetType)
    TextView tvAssetType;
    @BindView(R.id.tvBuyDate)
    TextView tvBuyDate;
    @BindView(R.id.tvManagePeople)
    TextView tvManagePeople;
    @BindView(R.id.tvAssetSpace)
    TextView tvAssetSpace;
    @BindView(R.id.tvAssetMeasureunit)
    TextView tvAssetMeasureunit;
    @BindView(R.id.tvAssetSN)
    TextView tvAssetSN;
    @BindView(R.id.imgAssetPhoto)
    ImageView imgAssetPhoto;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.myViewPager)
    InScrollViewViewPager myViewPager;
    /**
     * Created eagerly so initControls always has four pages; onRestoreInstanceState may replace
     * each with the instance restored by the fragment manager.
     */
    private AssetSignatureBasicMessDetailFragment basicMessDetailFragment = new AssetSignatureBasicMessDetailFragment();
    private AssetSignatureFinanceMessDetailFragment financeMessDetailFragment = new AssetSignatureFinanceMessDetailFragment();
    private AssetSignatureMaintenanceDetailFragment maintenanceDetailFragment = new AssetSignatureMaintenanceDetailFragment();
    private AssetSignatureAttachmentDetailFragment attachmentDetailFragment = new AssetSignatureAttachmentDetailFragment();
    /**
     * Null until the request callback stores the first search result; initView returns early while
     * it is null.
     */
    ApplyChooseAsset asset;//查询到的资产

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.asset_detail));
        // serialNo is inherited from the base activity and is sent as the barcode search term; the
        // request is async, so the views fill later in the callback.
        getAssetDetail(serialNo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Looks up each page by the tag built from the pager's view id and positions 0 to 3. A
        // null result keeps the new field instance, while a found fragment of another type would
        // make the cast throw ClassCastException.
        Fragment to0 = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 0L));
        if (to0 != null)
            basicMessDetailFragment = (AssetSignatureBasicMessDetailFragment) to0;

        Fragment to1 = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 1L));
        if (to1 != null)
            financeMessDetailFragment = (AssetSignatureFinanceMessDetailFragment) to1;

        Fragment to2 = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 2L));
        if (to2 != null)
            maintenanceDetailFragment = (AssetSignatureMaintenanceDetailFragment) to2;

        Fragment to3 = getSupportFragmentManager().findFragmentByTag(makeFragmentName(myViewPager.getId(), 3L));
        if (to3 != null)
            attachmentDetailFragment = (AssetSignatureAttachmentDetailFragment) to3;
    }

    /**
     * 生成ViewPager中fragment的tag，用于恢复已有的fragment
     */
    private static String makeFragmentName(int viewId, long index) {
        // Example: view id 42 and index 1 give "android:switcher:42:1", the tag format
        // FragmentPagerAdapter gives the fragments it adds.
        return "android:switcher:" + viewId + ":" + index;
    }

    private void initView() {
        // Guards the callback path; with no asset every header view keeps its layout text and no
        // listeners are set.
        if (asset == null) {
            return;
        }

        tvAssetBarCode.setText(asset.getBarcode());//条码
        tvAssetName.setText(asset.getName());//名称

        // flag starts true, so the first tap clears the ellipsis and turns off single-line to show
        // the full name. The second tap restores one line with an END ellipsis, and later taps
        // keep alternating.
        tvAssetName.setOnClickListener(new View.OnClickListener() {
            boolean flag = true;

            @Override
            public void onClick(View v) {
                if (flag) {
                    flag = false;
                    tvAssetName.setEllipsize(null);
                } else {
                    flag = true;
                    tvAssetName.setEllipsize(TextUtils.TruncateAt.END);
                }
                //控制是否单行显示
                tvAssetName.setSingleLine(flag);
            }
        });

        tvAssetType.setText(asset.getAssetTypeName());//公用设备、计算机设备
        // The purchase date is stored in seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic before formatting to year-month-day.
        tvBuyDate.setText(DateFormatUtil.longToString(asset.getPurchasedDate() * 1000L, "yyyy-MM-dd"));
        tvManagePeople.setText(asset.getSupervisor());
        tvAssetSpace.setText(asset.getSpecs());//规格
        tvAssetMeasureunit.setText(asset.getMeasureUnit());//计量单位
        tvAssetSN.setText(asset.getSn());//sn

        // The tag holds the thumbnail path and the placeholder is drawn first, so a null or empty
        // path leaves the default image. The tag check compares against the same path that was
        // just set.
        imgAssetPhoto.setTag(asset.getThumbnailPath());
        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (imgAssetPhoto.getTag() != null) {
            if (!TextUtils.isEmpty(asset.getThumbnailPath()) && asset.getThumbnailPath().equals(imgAssetPhoto.getTag())) {
                // A path containing "http" anywhere is used as a full URL. Any other path is
                // appended to the fixed image host prefix, so "/a.jpg" becomes that prefix
                // followed by "/a.jpg".
                ImageLoader.getInstance().displayImage(
                        asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() :
                                "https://images.example" + asset.getThumbnailPath(), imgAssetPhoto,MyApplication.displayImageOptions);
            }
        }

        // Opens the full picture path, not the thumbnail, through ImageUtil with the inherited
        // progress dialog. An empty picture path makes the tap do nothing; otherwise the same http
        // test and host prefix apply.
        imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath().contains("http")
                            ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress,MyApplication.displayImageOptions, mContext);
                }
            }
        });

        // Each branch compares the state with an integer resource and sets colour, badge
        // background and label; the first match wins, and USED_VALUE and USE_USED_VALUE both show
        // as in use. A state matching none leaves the text empty and keeps the layout's colour and
        // background.
        String strState = "";
        if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) ||
                asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            //已启用|在用
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            strState = mContext.getResources().getString(R.string.asset_useing);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            //闲置
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            strState = mContext.getResources().getString(R.string.asset_idle);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            //借用中
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            strState = mContext.getResources().getString(R.string.asset_borrow);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            //已清理
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            strState = mContext.getResources().getString(R.string.asset_scrap);

        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            //调拨中
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            strState = mContext.getResources().getString(R.string.asset_transfering);

        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            //修理中
            tvAssetState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            tvAssetState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            strState = mContext.getResources().getString(R.string.asset_repairing);
        }
        tvAssetState.setText(strState);
    }

    /**
     * 设置viewpager
     */
    private void initControls() {
        // All four fragments share one Bundle holding the asset under the key "asset", so each
        // reads the same object.
        List<Fragment> listFragment = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("asset", asset);
        basicMessDetailFragment.setArguments(bundle);
        financeMessDetailFragment.setArguments(bundle);
        maintenanceDetailFragment.setArguments(bundle);
        attachmentDetailFragment.setArguments(bundle);

        // Fragment order must match the title order below, since the adapter pairs fragments and
        // titles by index: basic, finance, maintenance, attachment.
        listFragment.add(basicMessDetailFragment);
        listFragment.add(financeMessDetailFragment);
        listFragment.add(maintenanceDetailFragment);
        listFragment.add(attachmentDetailFragment);

        List<String> listTabTitle = new ArrayList<>();
        listTabTitle.add(mContext.getString(R.string.asset_basic_message));
        listTabTitle.add(mContext.getString(R.string.asset_finance_message));
        listTabTitle.add(mContext.getString(R.string.asset_maintenance_message));
        listTabTitle.add(mContext.getString(R.string.asset_attachment_message));

        //tab添加标题
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, so the tabs
        // shown come from listTabTitle.
        tabLayout.addTab(tabLayout.newTab().setText(listTabTitle.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(listTabTitle.get(1)));

        // The adapter works with the activity's fragment manager. The offscreen limit of 4 is at
        // least the page count, so every page stays alive once created and switching tabs does not
        // recreate fragments.
        AssetViewPagerAdapter viewPagerAdapter = new AssetViewPagerAdapter(getSupportFragmentManager());
        //设置缓存数量
        myViewPager.setOffscreenPageLimit(4);
        //设置ViewPager的适配器
        viewPagerAdapter.setFragments(listFragment);
        viewPagerAdapter.setTabTitles(listTabTitle);
        // The adapter must be set before setupWithViewPager so the tab layout can read the page
        // titles from it.
        myViewPager.setAdapter(viewPagerAdapter);
        //将TabLayout和ViewPager进行绑定
        tabLayout.setupWithViewPager(myViewPager);
    }

    /**
     * 获取资产详情
     *
     * @param barCode 资产条码
     */
    private void getAssetDetail(String barCode) {
        // Quick-experience mode uses plain http with the demo host; otherwise the request uses
        // https with the configured host.
        String beforeUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" +
                SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        String firstUrl = MessageFormat.format("{0}/v1/private/Fuzzy/Asset", beforeUrl);
        // The barcode is sent as the Barcode query value, together with two fixed flags.
        String completeUrl = firstUrl + MessageFormat.format("?Barcode={0}&requireHierarchies=true&FilterByPermission=1", barCode);
        L.e(completeUrl);

        // The callback shows the progress dialog before sending and dismisses it afterwards unless
        // the activity is finishing, so a closing window is not touched.
        OkHttp3ClientManager.getAsyn(mContext, completeUrl, new OkHttp3MyResultCallback<NewOrganBaseResponse<ApplyChooseAsset>>() {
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
                // Network or parse errors only log and toast, and the views stay empty.
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<ApplyChooseAsset> response) {
                L.e(response.toString());
                if (isSuccess) {
                    // A failed or empty response returns without drawing anything or showing a
                    // message; when several assets match, only the first is used.
                    List<ApplyChooseAsset> list = response.getResults();
                    if (list == null || list.size() <= 0) {
                        return;
                    }

                    asset = list.get(0);
                    // Both setup steps read asset, so they run only once it is set and non-null.
                    if (asset != null) {
                        //初始化视图
                        initView();
                        //初始化控件
                        initControls();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound by the generated binding, or binding throws.
        return R.layout.activity_signature_manage_asset_add;
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

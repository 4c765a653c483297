/*
 * Shows the stored result of checking one asset in a physical inventory. It reads the asset, a
 * check id and a flag from the launching Intent, then fills the header (barcode, name, marked
 * badge, change-state text, tags, remark) from the asset and from local database queries. Two
 * fragments get the same Bundle holding the asset and check id, and a ViewPager pages between
 * them. The two header tabs and the pager stay in step through setTablayout, which runs on every
 * page change, whether it comes from a tab tap or a swipe. onCreate must bind views and fetch the
 * DAOs before initView runs, because initView reads oldAsset and queries through those DAOs.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.db.AssetsDao;
import com.syneren.physicalinventory.db.CheckTagDao;
import com.syneren.physicalinventory.db.InventoryDao;
import com.syneren.physicalinventory.model.Assets;
import com.syneren.physicalinventory.model.Inventory;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.ui.adapter.assetmanage.CheckViewPagerAdapter;
import com.syneren.physicalinventory.ui.inventory.physical.AssetCurrentMessageFragment;
import com.syneren.physicalinventory.ui.inventory.physical.AssetOverViewFragment;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PhysicalOverResultActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.tvAssetBarcode)
    TextView tvAssetBarcode;
    @BindView(R.id.tvAssetState)
    TextView tvAssetState;
    @BindView(R.id.tvAssetDetail)
    TextView tvAssetDetail;
    @BindView(R.id.tvAssetName)
    TextView tvAssetName;
    @BindView(R.id.tvAssetSign)
    TextView tvAssetSign;
    @BindView(R.id.cbCurrentMessage)
    CheckBox cbCurrentMessage;
    @BindView(R.id.tvCurrentMessage)
    TextView tvCurrentMessage;
    @BindView(R.id.rbCurrentMessage)
    LinearLayout rbCurrentMessage;
    @BindView(R.id.cbAssetOverView)
    CheckBox cbAssetOverView;
    @BindView(R.id.tvAssetOverView)
    TextView tvAssetOverView;
    @BindView(R.id.rbAssetOverView)
    LinearLayout rbAssetOverView;
    @BindView(R.id.rgAssetCheckDetail)
    LinearLayout rgAssetCheckDetail;
    @BindView(R.id.myViewPager)
    InScrollViewViewPager myViewPager;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.flAssetLabels)
    TagFlowLayout flAssetLabels;

    private InventoryDao inventoryDao;

    private AssetsDao assetsDao;

    /**
     * Both fragments are created with the activity; initView gives them their arguments before the
     * adapter attaches them.
     */
    private AssetOverViewFragment overViewFragment = new AssetOverViewFragment();

    private AssetCurrentMessageFragment currentMessageFragment = new AssetCurrentMessageFragment();

    /**
     * Order matters: index 0 is the current-message page and index 1 the overview page, matching
     * the positions used by setTablayout and the two tab click handlers.
     */
    private List<Fragment> fragments = new ArrayList<>();

    boolean isState;

    private Context mContext;

    /**
     * Holds the launching Intent at first, then is overwritten by onClick with the Intent that
     * opens the detail screen.
     */
    private Intent intent;

    /**
     * Deserialized from the "oldAsset" extra and null when that extra is absent, in which case
     * initView sets only the title and builds no pages.
     */
    Assets oldAsset;

    /**
     * From the "assetCheckId" extra, defaulting to 0 when missing; it filters the tag lookup and
     * is passed on to both fragments.
     */
    long checkId;

    private CheckTagDao checkTagDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_over_result);
        ButterKnife.bind(this);
        mContext = this;
        // All three DAOs come from the one DaoSession held by the application object.
        inventoryDao = MyApplication.getInstance().getDaoSession().getInventoryDao();
        assetsDao = MyApplication.getInstance().getDaoSession().getAssetsDao();
        checkTagDao = MyApplication.getInstance().getDaoSession().getCheckTagDao();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext,R.color.main_white_color), true);
        // Intent data is read before initView, which depends on oldAsset and checkId.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        intent = getIntent();
        isState = intent.getBooleanExtra("isState", false);
        oldAsset = (Assets) intent.getSerializableExtra("oldAsset");
        checkId = intent.getLongExtra("assetCheckId",0);
    }

    /**
     * Styles the two tabs for a page index. Position 0 colours the current-message label blue and
     * checks its box, while the overview label turns black and its box is unchecked; position 1
     * does the reverse. Any other position changes nothing, so a third page would need its own
     * case.
     */
    public void setTablayout(int position) {
        switch (position) {
            case 0:
                tvCurrentMessage.setTextColor(ContextCompat.getColor(mContext,R.color.blue_color));
                cbCurrentMessage.setChecked(true);
                tvAssetOverView.setTextColor(ContextCompat.getColor(mContext,R.color.main_black_color));
                cbAssetOverView.setChecked(false);
                break;
            case 1:
                tvCurrentMessage.setTextColor(ContextCompat.getColor(mContext,R.color.main_black_color));
                cbCurrentMessage.setChecked(false);
                tvAssetOverView.setTextColor(ContextCompat.getColor(mContext,R.color.blue_color));
                cbAssetOverView.setChecked(true);
                break;
        }
    }
    /**
     * 显示标签
     * @param list
     */
    private void showTags(ArrayList<Tag> list) {
        // The anonymous adapter captures list. When list is null or position is past its end,
        // getView returns an "add label" chip instead of a tag chip.
        TagAdapter<Tag> tagTagAdapter = new TagAdapter<Tag>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Tag tag) {
                if (list == null || position >= list.size()) {
                    View tagViewFlow = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tvFlowAssetCheckUsedMessage = tagViewFlow.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvFlowAssetCheckUsedMessage.setText(mContext.getString(R.string.add_label));
                    return tagViewFlow;
                }
                String str = tag.getName();
                View tagView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                LinearLayout parentLayout = tagView.findViewById(R.id.parentLayout);
                TextView tvFlowAssetCheckUsedMessage = tagView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                // Relies on the chip layout's background being a GradientDrawable; tinting that
                // shape recolours the chip.
                GradientDrawable drawable = (GradientDrawable) parentLayout.getBackground();
                if (!TextUtils.isEmpty(tag.getBackgroundColor())){
                    // Stored colours may lack the leading '#', so "FF0000" becomes "#FF0000"
                    // before Color.parseColor, which rejects the bare form. The Tag object itself
                    // is updated, so later getView calls see the prefixed value.
                    if(!tag.getBackgroundColor().contains("#")){
                        tag.setBackgroundColor("#"+tag.getBackgroundColor());
                    }
                    drawable.setTint(Color.parseColor(tag.getBackgroundColor()));
                }
                if (!TextUtils.isEmpty(tag.getForeColor())) {
                    if(!tag.getForeColor().contains("#")){
                        tag.setForeColor("#"+tag.getForeColor());
                    }
                    tvFlowAssetCheckUsedMessage.setTextColor(Color.parseColor(tag.getForeColor()));
                }
                tvFlowAssetCheckUsedMessage.setText(str);
                return tagView;
            }
        };
        tagTagAdapter.setShowAddTag(false);
        flAssetLabels.setAdapter(tagTagAdapter);
        // A null or empty list hides the label row, so an asset with no tags for this check shows
        // no row at all.
        if (list != null && list.size() > 0){
            flAssetLabels.setVisibility(View.VISIBLE);
        }else {
            flAssetLabels.setVisibility(View.GONE);
        }
    }
    private void initView() {

        tvTitle.setText(mContext.getString(R.string.asset_check_result));
        if (oldAsset != null) {
            // Tags are matched on both check id and barcode, so only tags recorded for this asset
            // in this check appear; CheckTagConvertTagUtils turns the CheckTag rows into the Tag
            // objects the adapter expects.
            showTags(CheckTagConvertTagUtils.checkTagConvertTag(checkTagDao.queryBuilder().where(CheckTagDao.Properties.CheckId.eq(checkId), CheckTagDao.Properties.Barcode.eq(oldAsset.getBarcode())).build().list()));
            tvAssetBarcode.setText(oldAsset.getBarcode());
            tvAssetName.setText(oldAsset.getAssetName());
            // Looks up this asset's inventory for the user id stored in shared preferences;
            // unique() yields null when nothing matches.
            Inventory inventory = inventoryDao.queryBuilder().where(InventoryDao.Properties.Id.eq(oldAsset.getCheckId()), InventoryDao.Properties.DownUserId.eq(SharedPreferencesUtil.getUserId(mContext))).build().unique();
            // The marked badge is set only when that inventory exists and its state is true;
            // otherwise tvAssetSign keeps the visibility given in the layout.
            if (inventory != null && inventory.getState()) {
                if (oldAsset.getIsMarked()) {
                    tvAssetSign.setVisibility(View.VISIBLE);
                    tvAssetSign.setText(mContext.getString(R.string.signed));
                    tvAssetSign.setBackground(ContextCompat.getDrawable(mContext,R.drawable.corners_border_white_2dp_bg));
                    tvAssetSign.setTextColor(ContextCompat.getColor(mContext,R.color.main_white_color));
                } else {
                    tvAssetSign.setVisibility(View.INVISIBLE);
                }
            }
            // The detail link is shown for every check state except the one in
            // CheckState_REAL_SURPLUS_CHECK.
            if (oldAsset != null && oldAsset.getCheckState() != mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {
                tvAssetDetail.setVisibility(View.VISIBLE);
            } else {
                tvAssetDetail.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(oldAsset.getChangeState())) {
                if (!TextUtils.isEmpty(oldAsset.getChangeState())) {
                    tvAssetState.setVisibility(View.VISIBLE);
                    String str = "";
                    // Numeric change states are mapped to localized labels by comparing them with
                    // integer resources. For example, if changeState is the digits of USED_VALUE
                    // or USE_USED_VALUE, the label becomes asset_useing. A number matching none of
                    // them leaves str empty, so the state view is visible but blank. Non-numeric
                    // text is shown as stored.
                    if (TextUtils.isDigitsOnly(oldAsset.getChangeState())) {
                        if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.USED_VALUE) || Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_useing);
                        } else if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_idle);
                        } else if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_borrow);
                        } else if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_scrap);
                        } else if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_transfering);
                        } else if (Integer.parseInt(oldAsset.getChangeState()) == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
                            str = mContext.getResources().getString(R.string.asset_repairing);
                        }
                    } else {
                        str = oldAsset.getChangeState();
                    }
                    tvAssetState.setText(str);
                } else {
                    tvAssetState.setVisibility(View.GONE);
                }
            } else {
                tvAssetState.setVisibility(View.GONE);
            }

            // One Bundle carries the asset and check id to both fragments.
            Bundle bundle = new Bundle();
            bundle.putSerializable("asset", oldAsset);
            bundle.putLong("assetCheckId", checkId);
            overViewFragment.setArguments(bundle);
            currentMessageFragment.setArguments(bundle);
            fragments.add(currentMessageFragment);
            fragments.add(overViewFragment);
            CheckViewPagerAdapter adapter = new CheckViewPagerAdapter(getSupportFragmentManager());
            adapter.setFragments(fragments);
            // Setting the offscreen limit to the page count keeps both fragments alive, so
            // switching tabs never rebuilds them.
            myViewPager.setOffscreenPageLimit(adapter.getCount());
            myViewPager.setAdapter(adapter);
            // On a new adapter the pager is already at 0, so this call fires no onPageSelected;
            // setTablayout(0) is therefore called directly to style the first tab.
            myViewPager.setCurrentItem(0);
            setTablayout(0);
            // Tab taps only move the pager; the page-change listener below does the restyling, so
            // taps and swipes both go through setTablayout.
            rbCurrentMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myViewPager.setCurrentItem(0);
                }
            });

            rbAssetOverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myViewPager.setCurrentItem(1);
                }
            });
            myViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTablayout(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tvRemark.setText(oldAsset.getComment());
        }
    }

    /**
     * Back and Sure both just close the screen. The detail case opens ManageAssetDetailH5Activity
     * with the asset barcode under "assetBarcode", reusing the intent field.
     */
    @OnClick({R.id.btnBack, R.id.btnSure, R.id.tvAssetDetail})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
            case R.id.btnSure:
                finish();
                break;
            case R.id.tvAssetDetail:
                intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode", oldAsset.getBarcode());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

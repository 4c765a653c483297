/*
 * Shows the more-settings menu and starts one management screen for each tapped row. onCreate
 * binds the views through ButterKnife and hides the unused title-bar button. From the stored
 * payment record it then shows either the two consumables rows or the not-activated note, never
 * both. Taps arrive through onClick, which ButterKnife wires for the ids listed in @OnClick.
 */
package com.syneren.physicalinventory.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.UserPayment;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

/**
 * 更多设置
 * Base data reached from Settings: asset types, address types, and, when the enterprise has the
 * consumables module, goods archives and warehouses. Without the module those two entries are
 * replaced by the "not activated" note.
 */
public class MoreSettingActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call, so
     * nothing may use them earlier.
     */
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.layoutAssetType)
    LinearLayout layoutAssetType;
    @BindView(R.id.layoutAddressType)
    LinearLayout layoutAddressType;
    @BindView(R.id.layoutHcGoodArchives)
    LinearLayout layoutHcGoodArchives;
    @BindView(R.id.layoutHcRepertory)
    LinearLayout layoutHcRepertory;
    @BindView(R.id.layoutNonActivated)
    LinearLayout layoutNonActivated;
    @BindView(R.id.scrollViewMoreSetting)
    NestedScrollView scrollViewMoreSetting;

    /**
     * Set to this activity in onCreate and used as the context for strings and intents.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // This must run after setContentView and before any bound field is used below.
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        tvTitle.setText(mContext.getString(R.string.more_setting_title));
        btnPublic.setVisibility(View.GONE);

        //易耗品模块是否开通(企业当前购买信息, 登录后由主界面保存)
        UserPayment payment = SharedPreferencesUtil.getUserCurrentPayment(mContext);
        // A null payment (nothing saved yet) counts as not activated. The module must also be paid
        // and not expired: a paid but expired module gives false, which hides both consumables
        // rows and shows the note.
        boolean hcActivated = payment != null && payment.isPaidHc() && !payment.isExpireHc();
        layoutHcGoodArchives.setVisibility(hcActivated ? View.VISIBLE : View.GONE);
        layoutHcRepertory.setVisibility(hcActivated ? View.VISIBLE : View.GONE);
        layoutNonActivated.setVisibility(hcActivated ? View.GONE : View.VISIBLE);
    }

    /**
     * The annotation, not setOnClickListener, routes taps here. layoutNonActivated is not in the
     * list, so tapping the note does nothing, and ids outside the switch have no effect.
     */
    @OnClick({R.id.btnBack, R.id.layoutAssetType, R.id.layoutAddressType, R.id.layoutHcGoodArchives, R.id.layoutHcRepertory})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.layoutAssetType: //资产类型管理
                startActivity(new Intent(mContext, AssetTypeManageActivity.class));
                break;
            case R.id.layoutAddressType: //地点类型
                startActivity(new Intent(mContext, AddressTypeManageActivity.class));
                break;
            case R.id.layoutHcGoodArchives: //品目/物品类型管理
                startActivity(new Intent(mContext, HcCategoryAndGoodManageActivity.class));
                break;
            case R.id.layoutHcRepertory: //物品库存管理
                startActivity(new Intent(mContext, HcRepertoryManageActivity.class));
                break;
        }
    }
}

/*
 * Shows the system-management screen inside a host activity with a navigation drawer. Each of six
 * entry rows is shown or hidden depending on whether its menu id is in the systemManageMenus list
 * from the fragment arguments, and tapping a visible row starts the matching management activity.
 * The userMenus and assetManageMenus lists are passed to MessageIconUtils, which redraws the
 * notification badge on every resume and whenever an UpdateNotifiaction event is posted on the
 * EventBus. The fragment registers with the EventBus when its view is created and unregisters when
 * the view is destroyed, and it re-applies a white, light status bar whenever it becomes visible.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.eventbus.UpdateNotifiaction;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.ui.more.AddressTypeManageActivity;
import com.syneren.physicalinventory.ui.more.AssetTypeManageActivity;
import com.syneren.physicalinventory.ui.more.HcCategoryAndGoodManageActivity;
import com.syneren.physicalinventory.ui.more.HcRepertoryManageActivity;
import com.syneren.physicalinventory.util.MessageIconUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemManageFragment extends BaseMenuFragment implements View.OnClickListener{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnMenu)
    ImageButton btnMenu;
    @BindView(R.id.imgNewMessage)
    ImageView imgNewMessage;
    @BindView(R.id.layoutNotification)
    RelativeLayout layoutNotification;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.layoutOrganManage)
    LinearLayout layoutOrganManage;
    @BindView(R.id.layoutEmployeeManage)
    LinearLayout layoutEmployeeManage;
    @BindView(R.id.layoutAssetType)
    LinearLayout layoutAssetType;
    @BindView(R.id.layoutAddressType)
    LinearLayout layoutAddressType;
    @BindView(R.id.layoutHcGoodArchives)
    LinearLayout layoutHcGoodArchives;
    @BindView(R.id.layoutHcRepertory)
    LinearLayout layoutHcRepertory;

    /**
     * Reused by every launch branch in onClick; it only ever holds the most recent Intent.
     */
    private Intent intent;

    /**
     * These start as empty lists, so with no arguments initView hides all six rows and the badge
     * helper gets empty lists rather than null.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> systemMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMneus = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super runs first because layoutTitle and the other bound fields are used right below,
        // and mView is returned at the end.
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        // Paired with unregister in onDestroyView; EventBus throws when the same subscriber
        // registers twice, so each view creation must be matched by a destruction before the next
        // one.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        StatusBar.topViewHeight(mContext, layoutTitle);
        if (getArguments() != null) {
            // Each list replaces its empty default; the casts are unchecked, so a wrong element
            // type would show up only later, when the list is read.
            slideMenus = (ArrayList<Menus>) getArguments().getSerializable("userMenus");
            systemMenus = (ArrayList<Menus>) getArguments().getSerializable("systemManageMenus");
            assetManageMneus = (ArrayList<Menus>) getArguments().getSerializable("assetManageMenus");
        }
        // Must come after the argument reads, because row visibility is decided from systemMenus.
        initView();
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The status bar belongs to the whole window, so its colour and light mode are re-applied
        // each time this fragment becomes visible, not only when its view is created.
        if (isVisible){
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    private void initView(){
        // Each probe Menus is built from an id alone, so matching depends on how Menus.equals
        // compares it. For example, if systemMenus holds only the organ and area menus,
        // layoutOrganManage and layoutAddressType become VISIBLE and the other four rows are GONE.
        if (systemMenus.indexOf(new Menus(Menus.ORGAN_MANAGE_MENU_ID)) >= 0){
            layoutOrganManage.setVisibility(View.VISIBLE);
        }else{
            layoutOrganManage.setVisibility(View.GONE);
        }
        if (systemMenus.indexOf(new Menus(Menus.EMPLOYEE_MANAGE_MENU_ID)) >= 0){
            layoutEmployeeManage.setVisibility(View.VISIBLE);
        }else{
            layoutEmployeeManage.setVisibility(View.GONE);
        }
        if (systemMenus.indexOf(new Menus(Menus.ASSET_TYPE_MENU_ID)) >= 0){
            layoutAssetType.setVisibility(View.VISIBLE);
        }else{
            layoutAssetType.setVisibility(View.GONE);
        }
        if (systemMenus.indexOf(new Menus(Menus.AREA_MENU_ID)) >= 0){
            layoutAddressType.setVisibility(View.VISIBLE);
        }else{
            layoutAddressType.setVisibility(View.GONE);
        }
        if (systemMenus.indexOf(new Menus(Menus.ITEM_ARCHIVES_MENU_ID)) >= 0){
            layoutHcGoodArchives.setVisibility(View.VISIBLE);
        }else{
            layoutHcGoodArchives.setVisibility(View.GONE);
        }
        if (systemMenus.indexOf(new Menus(Menus.STORAGE_MANAGE_MENU_ID)) >= 0){
            layoutHcRepertory.setVisibility(View.VISIBLE);
        }else{
            layoutHcRepertory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_manage;
    }

    @OnClick({R.id.btnMenu,R.id.layoutOrganManage,R.id.layoutEmployeeManage,R.id.layoutAssetType,R.id.layoutAddressType,R.id.layoutHcGoodArchives,R.id.layoutHcRepertory})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnMenu: //菜单
                // The drawer is toggled on the host activity, so this fragment has no state of its
                // own to update.
                mActivity.toggleNav();
                break;
            case R.id.layoutOrganManage: //组织管理
                // The organ and employee screens are launched through mContext, and the other four
                // through the fragment's own startActivity.
                intent = new Intent(mContext, OrganManageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.layoutEmployeeManage: //职员管理
                intent = new Intent(mContext, EmployeeManageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.layoutAssetType: //资产类型管理
                intent = new Intent(mContext, AssetTypeManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutAddressType: //地点类型
                intent = new Intent(mContext, AddressTypeManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutHcGoodArchives: //品目/物品类型管理
                intent = new Intent(mContext, HcCategoryAndGoodManageActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutHcRepertory: //物品库存管理
                intent = new Intent(mContext, HcRepertoryManageActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the badge update needs because
     * it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateNotifiaction msg) {
        // The same call as in onResume, so an event and a resume both redraw the badge from the
        // same two menu lists.
        MessageIconUtils.newMessage(mContext,true,layoutNotification,imgNewMessage,slideMenus,assetManageMneus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recomputed each time the fragment comes back to the foreground, not only
        // when an event arrives.
        MessageIconUtils.newMessage(mContext,true,layoutNotification,imgNewMessage,slideMenus,assetManageMneus);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views have been torn
        // down, and it allows the next onCreateView to register again.
        EventBus.getDefault().unregister(this);
    }

}

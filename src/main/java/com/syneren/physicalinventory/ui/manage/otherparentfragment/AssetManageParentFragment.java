/*
 * Hosts the asset management screen as a child AssetManageFragment and owns a right-hand filter
 * drawer that is rebuilt for whichever management page is passed to initOrderFilterView. Filter
 * state lives in assetFilterMap, keyed by each page's simple class name; every AssetFilterModel
 * carries id, display value and code strings plus the view showing them. Text watchers, chooser
 * activities (startActivityForResult paired with onActivityResult), camera scans and hardware
 * scanners all write into those same models and views. Closing the drawer recolours the child's
 * filter icon and asks the current page to reload. Device scanners are attached in onResume and
 * stopped or unregistered in onPause, and scans not aimed at a filter input go to the child's
 * visible page.
 */
package com.syneren.physicalinventory.ui.manage.otherparentfragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.AssetRepairState;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.OwnCompany;
import com.syneren.physicalinventory.model.StandardSpec;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.filter.FilterViewStyleUtils;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterModel;
import com.syneren.physicalinventory.model.filter.assetfilter.AssetFilterUtils;
import com.syneren.physicalinventory.model.state.BorrowState;
import com.syneren.physicalinventory.model.state.TransferState;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.AssetManageFragment;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetRepairStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTransferStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAssetTypeActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseBorrowRevertStateActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseLabelsActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOrganOtherActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOwnCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseStandardSpecActivity;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetBorrowRevertFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetClearScrapFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetEntityChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetFinanceFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetListFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetMaintenanceChangeFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetRepairFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetReturnFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetTransferFragment;
import com.syneren.physicalinventory.ui.manage.otherfragment.ManageAssetUseFragment;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mContext, mActivity, mView, imm and isFirstVisible are not declared here, so they are inherited
 * from BaseMenuFragment; getLayoutId at the bottom supplies this fragment's layout resource.
 */
public class AssetManageParentFragment extends BaseMenuFragment {

    /**
     * Root of the filter drawer. It is used straight after super.onCreateView for the status bar
     * height, and later for the drawer listener and every findViewById of the drawer's rows and
     * buttons, so it must already be bound when onCreateView continues past the super call.
     */
    @BindView(R.id.drawerManage)
    public DrawerLayout drawerLayout;

    /**
     * Read from the menuId argument (0 when the key is absent) and handed unchanged to
     * AssetManageFragment in initView; nothing else in this class reads it.
     */
    public int menuId;

    /**
     * Outer navigation drawer supplied through setMenuDrawerLayout. While the filter drawer is
     * fully open it is locked closed, and it is unlocked again when the filter drawer closes. A
     * null value is tolerated: both lock calls are skipped.
     */
    private DrawerLayout menuDrawerLayout;

    /**
     * Page whose filters the drawer currently shows. It is assigned in initOrderFilterView and
     * read by getCurrentFragmentAssetFilters, onRequestPermissionsResult, onActivityResult,
     * rfidRefresh and the drawer-close refresh. onRequestPermissionsResult calls getClass() on it,
     * so it must be set before a scan permission result arrives.
     */
    private Fragment mCurrentFragmet;

    /**
     * AssetManageFragment
     */
    public AssetManageFragment assetManageFragment = new AssetManageFragment();

    /**
     * Created in onCreateView. The drawer's scan buttons hand it the target EditText before
     * starting a decode, and onResume and onPause register and unregister its receiver on
     * isYouBoXun devices.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    /**
     * 获取传递过来的用户权限
     */
    public ArrayList<Menus> slidMenus = new ArrayList<>();

    /**
     * 筛选视图集合
     */
    public Map<String, List<AssetFilterModel>> assetFilterMap = new HashMap<>();

    /**
     * 资产管理二级菜单
     */
    public ArrayList<Menus> assetManageMenus= new ArrayList<>();

    /**
     * Empty by default. onCreateView overwrites it from the arguments, which leaves null if the
     * bundle lacks the key. setAssetBarcode keeps this field and the child in step.
     */
    public String assetBarcode = "";

    /**
     * Same lifecycle as assetBarcode, but filled from the assetState argument key and forwarded
     * through setAssetState.
     */
    public String assetStateValue= "";

    /**
     * Only stores the reference. The drawer listener reads the field when a drawer event fires, so
     * the host may call this before or after onCreateView and the locking still takes effect.
     */
    public void setMenuDrawerLayout(DrawerLayout menuDrawerLayout) {
        this.menuDrawerLayout=menuDrawerLayout;
    }

    /**
     * Forwards immediately to the child instance, which exists from construction. The field is
     * also what initView writes into the child's arguments, so both routes carry the same value.
     */
    public void setAssetBarcode(String assetBarcode) {
        this.assetBarcode = assetBarcode;
        assetManageFragment.setAssetBarcode(assetBarcode);
    }

    /**
     * Mirrors setAssetBarcode for the state string. Note the child's argument key is assetState
     * while the field is assetStateValue.
     */
    public void setAssetState(String assetState) {
        this.assetStateValue = assetState;
        assetManageFragment.setAssetState(assetState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The super call runs first so mView and drawerLayout exist. Arguments
        // are read before initView because initView copies them into the child's bundle. The OEM
        // scanner helper is built before any drawer scan button can reach it. initEvent runs last
        // to attach the drawer listener.
        super.onCreateView(inflater, container, savedInstanceState);
        // Sets the inherited first-visibility flag to true each time the view is created.
        isFirstVisible = true;
        // Light status bar with dark icons. onFragmentVisibleChange reapplies the same pair
        // whenever the fragment becomes visible again.
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        // Adjusts the drawer for the status bar height through the StatusBar helper, using the
        // just-bound drawerLayout.
        StatusBar.drawerLayoutHeight(mContext, drawerLayout);
        // Without arguments, every field keeps its initializer value. With arguments, any missing
        // key replaces the field with null, or 0 for menuId, including the empty-list defaults of
        // the two menu lists.
        Bundle bundle = getArguments();
        if (bundle != null) {
            assetBarcode = bundle.getString("assetBarcode");
            // The cast checks only for ArrayList at run time because generics are erased. A stored
            // value of another Serializable type throws ClassCastException here, and null passes
            // through unchanged.
            assetManageMenus = (ArrayList<Menus>) bundle.getSerializable("assetManageMenus");
            assetStateValue = bundle.getString("assetState");
            // The userMenus list is kept in slidMenus and forwarded to the child in initView under
            // the same key.
            slidMenus = (ArrayList<Menus>) bundle.getSerializable("userMenus");
            menuId = bundle.getInt("menuId");
        }

        // The helper needs a context, so it cannot be a field initializer. It must exist before
        // the drawer rows are built, because their scan callbacks call setView on it.
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        initView();
        // Fills assetFilterMap before any page can call initOrderFilterView; until then the drawer
        // has no rows.
        initOrderFilterData();
        initEvent();
        // mView is the inherited root view; the super call's return value is not used.
        return mView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Adds nothing beyond the base behaviour.
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the becoming-visible case is handled. Hiding the fragment leaves the status bar as
        // it is.
        if (isVisible){
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    public void initView() {
        // Uses the child fragment manager, so AssetManageFragment's lifecycle follows this
        // fragment's.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A fresh bundle is built from the current fields on each call, so the child always
        // receives the values read in onCreateView or set through the setters before this point.
        Bundle bundle = new Bundle();
        bundle.putString("assetBarcode", assetBarcode);
        bundle.putString("assetState", assetStateValue);
        bundle.putSerializable("userMenus", slidMenus);
        bundle.putSerializable("assetManageMenus", assetManageMenus);
        bundle.putInt("menuId",menuId);
        // Arguments go on the same instance that the setters talk to, so later setter calls and
        // this bundle describe one child.
        assetManageFragment.setArguments(bundle);
        // Replaces whatever occupies R.id.container, which must exist in this fragment's layout,
        // with the shared child instance.
        transaction.replace(R.id.container, assetManageFragment);
        // Allows the commit even after the activity saved its state; if that happens, the
        // transaction may be lost on restore instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    //使用抽取rfid标签的方法
    public void rfidRefresh(String Epc){
        // Forwards an RFID EPC only when the drawer's current page is the asset list. On any other
        // page, or before initOrderFilterView has run, the EPC is dropped.
        if (mCurrentFragmet instanceof ManageAssetListFragment) {
            ((ManageAssetListFragment)mCurrentFragmet).rfidRefresh(Epc);
        }
    }

    /**
     * iData设备 扫码处理
     * @param code 条码
     */
    public void iDataScanBarcode(String code){
        // Passes the code straight to AssetManageFragment. Unlike the scanner callbacks in
        // onResume, it is not normalised through ScanBarcodeResultHandle first.
        assetManageFragment.iDataScanBarcode(code);
    }

    public void initOrderFilterData() {
        // Reassigns the whole map from AssetFilterUtils on every onCreateView. Models held by
        // earlier drawer views are no longer reached through the map after this.
        assetFilterMap = AssetFilterUtils.initOrderFilterData(mContext);
    }

    public List<AssetFilterModel> getCurrentFragmentAssetFilters() {
        // Starts from an empty list. An unset or unrecognised current page therefore yields an
        // empty list, while a recognised page whose key is missing from the map yields null, so
        // callers must check for null.
        List<AssetFilterModel> assetFilterList = new ArrayList<>();
        if (mCurrentFragmet instanceof ManageAssetListFragment) {
            // Lookup key is the page class's simple name, the same key scheme used in
            // initOrderFilterView, getAssetFilter and onActivityResult.
            assetFilterList = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetUseFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetReturnFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetReturnFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetBorrowRevertFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetBorrowRevertFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetEntityChangeFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetEntityChangeFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetMaintenanceChangeFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetMaintenanceChangeFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetFinanceFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetFinanceFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetRepairFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetRepairFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetClearScrapFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetClearScrapFragment.class.getSimpleName());
        } else if (mCurrentFragmet instanceof ManageAssetTransferFragment) {
            assetFilterList = assetFilterMap.get(ManageAssetTransferFragment.class.getSimpleName());
        }
        // The returned list is the map's own list, not a copy, so callers that change models
        // change the drawer's state.
        return assetFilterList;
    }


    public void initOrderFilterView(Fragment fragment) {
        // A null argument changes nothing, so mCurrentFragmet and the drawer keep the previous
        // page.
        if (fragment != null) {
            // Set before the type checks. A page of an unlisted type therefore becomes current
            // while the drawer keeps the previous page's rows and buttons.
            mCurrentFragmet = fragment;
            if (fragment instanceof ManageAssetListFragment) {
                // Each recognised page rebuilds the drawer from its own list. If the map lacks
                // that key, initDrawerRightLayout receives null and the drawer is emptied.
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetListFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetUseFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetReturnFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetReturnFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetBorrowRevertFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetBorrowRevertFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetTransferFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetTransferFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetRepairFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetRepairFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetClearScrapFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetClearScrapFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetEntityChangeFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetEntityChangeFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetMaintenanceChangeFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetMaintenanceChangeFragment.class.getSimpleName()));
            } else if (fragment instanceof ManageAssetFinanceFragment) {
                initDrawerRightLayout(fragment, assetFilterMap.get(ManageAssetFinanceFragment.class.getSimpleName()));
            }
        }
    }

    public void setDrawerLayoutEnable() {

    }

    /**
     * 改变筛选视图
     *
     * @param assetFilters 筛选条件集合
     */
    public void changeFilterIcon(List<AssetFilterModel> assetFilters) {
        // Turns the icon blue when any drawer-visible filter has a non-empty id or value. Example:
        // a barcode filter with value "" plus a company filter with id "12", both in the drawer,
        // makes isBlue true. Filters outside the drawer are ignored even when filled. A null list
        // gives the plain icon.
        boolean isBlue = false;
        if (assetFilters != null) {
            for (int i = 0; i < assetFilters.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilters.get(i);
                // Either string counts, so a state chooser that stores only a display value still
                // marks the filter as active.
                if (assetFilterModel.isInDrawerLayout() && (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) || !TextUtils.isEmpty(assetFilterModel.getFilterDataValue()))) {
                    isBlue = true;
                }
            }
        }
        // imgFilter belongs to the child and may not exist yet if its view has not been created;
        // in that case no icon change happens.
        if (assetManageFragment.imgFilter != null) {
            if (isBlue) {
                assetManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
            } else {
                assetManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
            }
        }
    }

    public void resetFilterIcon(List<AssetFilterModel> assetFilters) {
        // Clears id, value and code on every model except the compare, state and signature-state
        // spinner types, which keep their selections. Bound views are not touched, so the reset
        // button rebuilds the rows right after calling this. A null list does nothing.
        if (assetFilters != null) {
            for (int i = 0; i < assetFilters.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilters.get(i);
                if (assetFilterModel.getFilterType() != AssetFilterModel.SpinnerAssetCompareType && assetFilterModel.getFilterType() != AssetFilterModel.SpinnerAssetStateType && assetFilterModel.getFilterType() != AssetFilterModel.SpinnerAssetSignatureStateType) {
                    assetFilterModel.setFilterDataValue("");
                    assetFilterModel.setFilterDataId("");
                    assetFilterModel.setFilterCode("");
                }
            }
        }
    }

    /**
     * 重新设置view上的数据到models
     *
     * @param layoutFilterParent
     * @param assetFilterModels
     */
    private void resetLayoutFilterModelsDataAndView(LinearLayout layoutFilterParent, List<AssetFilterModel> assetFilterModels) {
        // Discards every existing row, then builds one row per model whose isInDrawerLayout() is
        // true, in list order. Each row shows the model's stored value, and the created value view
        // is stored back on the model through setValueTextView. onActivityResult, the permission
        // handler and the scanner callbacks use that stored view to update the input later.
        layoutFilterParent.removeAllViews();
        if (assetFilterModels != null) {
            // The icon is recomputed from the stored model values before any view is built, so it
            // reflects the model state rather than what is on screen.
            changeFilterIcon(assetFilterModels);
            for (int i = 0; i < assetFilterModels.size(); i++) {
                AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                // Models outside the drawer keep their values and still count for getAssetFilter
                // lookups, but they get no row and no bound view from this method.
                if (assetFilterModel.isInDrawerLayout()) {
                    LinearLayout layoutItem = new LinearLayout(mContext);
                    LinearLayout.LayoutParams layoutItemParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutItem.setLayoutParams(layoutItemParams);
                    // Vertical padding of 5 dp is converted to pixels for the current display
                    // density.
                    layoutItem.setPadding(0, DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 5));
                    layoutItem.setOrientation(LinearLayout.VERTICAL);
                    TextView textViewTitle = new TextView(mContext);
                    FilterViewStyleUtils.setLabelTextView(mContext, textViewTitle);
                    textViewTitle.setText(assetFilterModel.getFilterTitle());
                    // The title view is always configured but is added only when the title is
                    // non-empty, so untitled filters start directly with their input.
                    if (!TextUtils.isEmpty(assetFilterModel.getFilterTitle())) {
                        layoutItem.addView(textViewTitle);
                    }

                    // Scan-capable text input. Its onScanBarcode callback picks a scanner by
                    // device: isChengWei scans into this EditText through Barcode2D, isYouBoXun
                    // hands the EditText to the OEM helper and starts decoding, and any other
                    // device uses the camera scanner with request code 101.
                    // onRequestPermissionsResult and onActivityResult map code 101 back to this
                    // filter type.
                    if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetBarcodeType) {//盘点单名称
                        EditText editText = new EditText(mContext);
                        LinearLayout layoutEditText = FilterViewStyleUtils.setScanInputEditTextStyle(mContext, editText, new FilterViewStyleUtils.OnScanInPutCallBack() {
                            @Override
                            public void onScanBarcode() {
                                if (MyApplication.getInstance().isChengWei()){
                                    MyApplication.getInstance().getBarcode2D().startScan(editText);
                                }else if (MyApplication.getInstance().isYouBoXun()){
                                    // The view is given to the helper before decoding starts, so
                                    // its view-specific callback in onResume knows which EditText
                                    // to fill.
                                    oemHongWaiScanUtils.setView(editText);
                                    MyApplication.mScanManager.startDecode();
                                }else {
                                    // Before Android 6.0, permissions are granted at install time,
                                    // so the camera scan starts without a runtime check.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        setBarcode(editText, 101);
                                    } else {
                                        // Without camera permission, an explanation dialog appears
                                        // first. Its confirm action requests camera and
                                        // phone-state permissions with code 101, and the scan then
                                        // resumes from onRequestPermissionsResult rather than
                                        // here.
                                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                            DialogRequestPermission.showDialog(mContext, permissions, v -> requestPermissions(permissions, 101));
                                        } else {
                                            setBarcode(editText, 101);
                                        }
                                    }
                                }
                            }
                        });
                        layoutItem.addView(layoutEditText);
                        // The text is set before the watcher is attached, so restoring the stored
                        // value does not echo back into the model.
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit writes the trimmed text to the model at once. The
                                // model therefore holds the current input even if the user never
                                // presses confirm. Example: typing "  A12 " stores "A12".
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        // Binding the EditText lets onActivityResult case 101 and the scanner
                        // callbacks set its text, which this watcher then copies into the model.
                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetSNNoType) {//条码
                        // Same scan-capable input as the branch above, but the camera path uses
                        // request code 100. Permission and hand-input results for code 100 look up
                        // EditTextAssetSNNoType.
                        EditText editText = new EditText(mContext);
                        LinearLayout layoutEditText = FilterViewStyleUtils.setScanInputEditTextStyle(mContext, editText, new FilterViewStyleUtils.OnScanInPutCallBack() {
                            @Override
                            public void onScanBarcode() {
                                if (MyApplication.getInstance().isChengWei()){
                                    MyApplication.getInstance().getBarcode2D().startScan(editText);
                                }else if (MyApplication.getInstance().isYouBoXun()){
                                    oemHongWaiScanUtils.setView(editText);
                                    MyApplication.mScanManager.startDecode();
                                }else {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                        setBarcode(editText, 100);
                                    } else {
                                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                            // Code 100 ties the permission answer back to this
                                            // filter type in onRequestPermissionsResult.
                                            DialogRequestPermission.showDialog(mContext, permissions, v -> requestPermissions(permissions, 100));
                                        } else {
                                            setBarcode(editText, 100);
                                        }
                                    }
                                }
                            }
                        });
                        layoutItem.addView(layoutEditText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetNameType) {//资产编码
                        // Plain input without a scan or clear button, styled by setEditTextStyle.
                        // Like the other text filters it is pre-filled from the model, and each
                        // edit stores the trimmed text.
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetRFIDType) {//备注
                        EditText editText = new EditText(mContext);
                        // Input with a delete icon. Tapping the icon empties the EditText, and the
                        // watcher below then stores "" in the model, which counts as inactive for
                        // changeFilterIcon.
                        LinearLayout layoutEditText = FilterViewStyleUtils.setHaveDelIconEditTextStyle(mContext, editText, new FilterViewStyleUtils.OnEditTextDelIconOnClick() {
                            @Override
                            public void onEditTextDelete() {
                                editText.setText("");
                            }
                        });
                        layoutItem.addView(layoutEditText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextOrderNoType) {//RFID卡号
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetAddressType) {//资产别名
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextPeopleType) {//资产名称
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextSupervisorType) {//资产标准规格
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextReportRepairPeopleType) {//规格型号
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextOrderMakerType) {//批次号
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextTransferOutPeopleType) {//厂家编号
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);

                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextTransferInPeopleType) {//生产厂家
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetProviderType) {//供应商
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        layoutItem.addView(editText);
                        editText.setText(assetFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });

                        assetFilterModel.setValueTextView(editText);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetTypeType) {//资产类别
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseAssetTypeActivity.class);
                                // The previous selection is rebuilt only when both id and value
                                // are set. Ids split on ASCII commas, names on the full-width
                                // comma that case 10004 joins them with, and codes on ASCII
                                // commas. Example: id "3,7", value "Desk，Chair" and code "D,C"
                                // give items (3, Desk, D) and (7, Chair, C). Every id must parse
                                // as a long, and names and codes need at least as many parts as
                                // ids, or the click throws.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) && !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    ArrayList<NewAssetType> assetTypes = new ArrayList<>();
                                    String[] ids = assetFilterModel.getFilterDataId().split(",");
                                    String[] names = assetFilterModel.getFilterDataValue().split("，");
                                    String[] codes = assetFilterModel.getFilterCode().split(",");
                                    for (int i = 0; i < ids.length; i++) {
                                        NewAssetType assetType = new NewAssetType();
                                        assetType.setId(Long.parseLong(ids[i]));
                                        assetType.setName(names[i]);
                                        assetType.setCode(codes[i]);
                                        assetTypes.add(assetType);
                                    }
                                    intent.putExtra("assetType", assetTypes);
                                }
                                // Multi-select mode. The joined result is handled by case 10004,
                                // which applies it only while the asset list page is current.
                                intent.putExtra("IsMoreChoose", true);
                                startActivityForResult(intent, 10004);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerStandedSpecType) {//标准规格
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, ChooseStandardSpecActivity.class);
                                // Single selection: the whole id string is parsed as one long, so
                                // it must hold exactly one number. The preselection goes out under
                                // the key StandardSpec, while case 50003 reads the answer from
                                // StandardSpecs.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) && !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    ArrayList<StandardSpec> standardSpecs = new ArrayList<>();
                                    StandardSpec standardSpec = new StandardSpec();
                                    standardSpec.setId(Long.parseLong(assetFilterModel.getFilterDataId()));
                                    standardSpec.setAssetName(assetFilterModel.getFilterDataValue());
                                    standardSpecs.add(standardSpec);
                                    intent.putExtra("StandardSpec", standardSpecs);
                                }
                                // The result is applied only while the asset list page is current,
                                // and only the first returned spec is kept.
                                startActivityForResult(intent, 50003);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);

                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerOwnCompanyType) {//归属公司(新)
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseOwnCompanyActivity.class);
                                // The preselection is sent whenever an id exists, even if the
                                // display value is empty. Code 10003 is applied only while the
                                // finance page is current.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId())) {
                                    ArrayList<OwnCompany> ownCompanies = new ArrayList<>();
                                    OwnCompany ownCompany = new OwnCompany();
                                    ownCompany.setId(Long.parseLong(assetFilterModel.getFilterDataId()));
                                    ownCompany.setCode(assetFilterModel.getFilterCode());
                                    ownCompany.setName(assetFilterModel.getFilterDataValue());
                                    ownCompanies.add(ownCompany);
                                    intent.putExtra("company", ownCompanies);
                                }
                                startActivityForResult(intent, 10003);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTransferOutCompanyType) {//来源公司
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Source-company chooser. It shares ChooseCompanyActivity and the
                                // company extra key with the target and owning company rows; only
                                // request code 10009 tells its result apart, and that code is
                                // handled for the transfer page alone.
                                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId())) {
                                    ArrayList<NewCompany> companies = new ArrayList<>();
                                    NewCompany company = new NewCompany();
                                    company.setId(Long.parseLong(assetFilterModel.getFilterDataId()));
                                    company.setName(assetFilterModel.getFilterDataValue());
                                    company.setCode(assetFilterModel.getFilterCode());
                                    companies.add(company);
                                    intent.putExtra("company", companies);
                                }
                                startActivityForResult(intent, 10009);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTransferInCompanyType) {//目标公司
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Target-company chooser using the same activity and extras as the
                                // source company. Code 10010 routes the answer to
                                // SpinnerTransferInCompanyType on the transfer page.
                                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId())) {
                                    ArrayList<NewCompany> companies = new ArrayList<>();
                                    NewCompany company = new NewCompany();
                                    company.setId(Long.parseLong(assetFilterModel.getFilterDataId()));
                                    company.setName(assetFilterModel.getFilterDataValue());
                                    company.setCode(assetFilterModel.getFilterCode());
                                    companies.add(company);
                                    intent.putExtra("company", companies);
                                }
                                startActivityForResult(intent, 10010);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseCompanyType) {//所属公司
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Owning-company chooser. Its result, code 10001, also clears the
                                // department filter when the company changes, because departments
                                // are picked within a company.
                                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId())) {
                                    ArrayList<NewCompany> companies = new ArrayList<>();
                                    NewCompany company = new NewCompany();
                                    company.setId(Long.parseLong(assetFilterModel.getFilterDataId()));
                                    company.setName(assetFilterModel.getFilterDataValue());
                                    company.setCode(assetFilterModel.getFilterCode());
                                    companies.add(company);
                                    intent.putExtra("company", companies);
                                }
                                startActivityForResult(intent, 10001);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseDepartmentType) {//所属部门
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AssetFilterModel assetFilterModel1 = null;
                                // Finds the company filter in the same page list. With several
                                // matches the last one wins, because the loop does not stop early.
                                for (int j = 0; j < assetFilterModels.size(); j++) {
                                    AssetFilterModel assetFilterModel2 = assetFilterModels.get(j);
                                    if (assetFilterModel2.getFilterType() == AssetFilterModel.SpinnerUseCompanyType) {
                                        assetFilterModel1 = assetFilterModel2;
                                    }
                                }
                                // The branch depends on what the company view displays, not on the
                                // stored id. That view must exist, which requires the company
                                // filter to be a drawer row built with this list. With a company
                                // shown, departments are picked within it (result 10002);
                                // otherwise an organisation picker limited to departments is used
                                // (result 10008).
                                if (assetFilterModel1 != null && !TextUtils.isEmpty(assetFilterModel1.getValueTextView().getText())) {
                                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                                    intent.putExtra("IsMoreChoose", true);
                                    // The company id is passed as its stored string, not parsed,
                                    // so the department chooser receives it exactly as case 10001
                                    // stored it.
                                    intent.putExtra("companyId", assetFilterModel1.getFilterDataId());

                                    if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) && !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                        ArrayList<NewDepartment> departments = new ArrayList<>();
                                        String[] ids = assetFilterModel.getFilterDataId().split(",");
                                        // Department names are split on ASCII commas, matching how
                                        // cases 10002 and 10008 join them. Ids must be numeric,
                                        // and names and codes need at least as many parts as ids.
                                        String[] names = assetFilterModel.getFilterDataValue().split(",");
                                        String[] codes = assetFilterModel.getFilterCode().split(",");
                                        for (int i = 0; i < ids.length; i++) {
                                            NewDepartment department = new NewDepartment();
                                            department.setId(Long.parseLong(ids[i]));
                                            department.setName(names[i]);
                                            department.setCode(codes[i]);
                                            departments.add(department);
                                        }
                                        intent.putExtra("department", departments);
                                    }

                                    startActivityForResult(intent, 10002);
                                } else {
                                    Intent intent = new Intent(mContext, ChooseOrganOtherActivity.class);
                                    intent.putExtra("IsMoreChoose", true);

                                    if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) && !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                        ArrayList<Organization> organList = new ArrayList<>();
                                        String[] ids = assetFilterModel.getFilterDataId().split(",");
                                        String[] names = assetFilterModel.getFilterDataValue().split(",");
                                        String[] codes = assetFilterModel.getFilterCode().split(",");
                                        for (int i = 0; i < ids.length; i++) {
                                            Organization organ = new Organization();
                                            organ.setId(Long.parseLong(ids[i]));
                                            organ.setName(names[i]);
                                            organ.setCode(codes[i]);
                                            // Preselected entries are marked as departments rather
                                            // than companies, in line with IsOnlyChooseDep below.
                                            organ.setIsCompany(false);
                                            organList.add(organ);
                                        }
                                        intent.putExtra("organ", organList);
                                    }
                                    intent.putExtra("IsOnlyChooseDep", true);

                                    startActivityForResult(intent, 10008);
                                }
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAddressTypeType) {//地址类别
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                                // Handled like the asset type chooser: names split on the
                                // full-width comma that case 10005 joins with, and multi-select
                                // enabled. Case 10005 accepts the result on the list, use and
                                // return pages.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) && !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                                    String[] ids = assetFilterModel.getFilterDataId().split(",");
                                    String[] names = assetFilterModel.getFilterDataValue().split("，");
                                    String[] codes = assetFilterModel.getFilterCode().split(",");
                                    for (int i = 0; i < ids.length; i++) {
                                        NewAddressType addressType = new NewAddressType();
                                        addressType.setId(Long.parseLong(ids[i]));
                                        addressType.setName(names[i]);
                                        addressType.setCode(codes[i]);
                                        addressTypes.add(addressType);
                                    }
                                    intent.putExtra("addressType", addressTypes);
                                }
                                intent.putExtra("IsMoreChoose", true);
                                startActivityForResult(intent, 10005);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetIsRevertType) {//借用归还状态
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseBorrowRevertStateActivity.class);
                                // Unlike the multi-selects, the preselection is sent when either
                                // the id or the value is non-empty. The state's value field
                                // carries the filter id and its name carries the display text.
                                // Code 20002 is applied only on the borrow/revert page.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) || !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    BorrowState borrowState = new BorrowState();
                                    borrowState.setName(assetFilterModel.getFilterDataValue());
                                    borrowState.setValue(assetFilterModel.getFilterDataId());
                                    intent.putExtra("borrowRevertState", borrowState);
                                }

                                startActivityForResult(intent, 20002);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetRepairStateType) {//资产维修状态
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseAssetRepairStateActivity.class);
                                // Same either-string preselection as the borrow state. Code 20003
                                // is applied only while the repair page is current.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) || !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    AssetRepairState repairState = new AssetRepairState();
                                    repairState.setName(assetFilterModel.getFilterDataValue());
                                    repairState.setValue(assetFilterModel.getFilterDataId());
                                    intent.putExtra("assetRepairState", repairState);
                                }
                                startActivityForResult(intent, 20003);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetTransferStateType) {//资产调拨状态
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseAssetTransferStateActivity.class);
                                // TransferState stores the filter id through setId, unlike the two
                                // state choosers above, which use setValue. Case 20004 reads it
                                // back with getId on the transfer page.
                                if (!TextUtils.isEmpty(assetFilterModel.getFilterDataId()) || !TextUtils.isEmpty(assetFilterModel.getFilterDataValue())) {
                                    TransferState transferState = new TransferState();
                                    transferState.setId(assetFilterModel.getFilterDataId());
                                    transferState.setName(assetFilterModel.getFilterDataValue());
                                    intent.putExtra("transferState", transferState);
                                }
                                startActivityForResult(intent, 20004);
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetTransferDirectionType) {
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTagsType) {//标签
                        // The model stores tags only as comma-joined names. Each name is turned
                        // back into a Tag of type 1 with no colours, so showTags applies no tint
                        // for these entries.
                        TagFlowLayout assetLabelsFlowLayout = new TagFlowLayout(mContext);
                        TextView textViewValue = new TextView(mContext);
                        String tagValue = assetFilterModel.getFilterDataValue();
                        ArrayList<Tag> tags = new ArrayList<>();
                        if (!TextUtils.isEmpty(tagValue)) {
                            String[] tagNanes = assetFilterModel.getFilterDataValue().split(",");
                            for (String tagName : tagNanes) {
                                Tag tag = new Tag();
                                tag.setName(tagName);
                                tag.setType(1);
                                tags.add(tag);
                            }
                        }
                        LinearLayout layoutChooseTextView = FilterViewStyleUtils.setChooseTagsStyle(mContext, assetLabelsFlowLayout, textViewValue);
                        layoutChooseTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list is rebuilt from the model on each click instead of
                                // reusing the one built above, so it includes any selection made
                                // through case 60005 since the drawer was drawn.
                                String tagValue = assetFilterModel.getFilterDataValue();
                                ArrayList<Tag> tags = new ArrayList<>();
                                if (!TextUtils.isEmpty(tagValue)) {
                                    String[] tagNanes = assetFilterModel.getFilterDataValue().split(",");
                                    for (String tagName : tagNanes) {
                                        Tag tag = new Tag();
                                        tag.setName(tagName);
                                        tag.setType(1);
                                        tags.add(tag);
                                    }
                                }
                                Intent intent = new Intent(mContext, ChooseLabelsActivity.class);
                                intent.putExtra("Tags", tags);
                                // Same request code as a tap on a single tag in showTags, so both
                                // routes land in case 60005.
                                startActivityForResult(intent, 60005);
                            }
                        });

                        // The adapter is bound before the row is added, so either the flow layout
                        // or the placeholder text is visible from the start.
                        showTags(assetLabelsFlowLayout, textViewValue, tags);

                        layoutItem.addView(layoutChooseTextView);
                        assetFilterModel.setValueTextView(textViewValue);
                        // Both views are stored so that case 60005 can redraw the tags and
                        // placeholder in place without rebuilding the drawer.
                        assetFilterModel.setValueTagView(assetLabelsFlowLayout);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.DateBuyStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateUsedStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateReturnStartType
                            || assetFilterModel.getFilterType() == AssetFilterModel.DateBorrowStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateRevertStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateTransferOutStartType
                            || assetFilterModel.getFilterType() == AssetFilterModel.DateTransferInStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateClearStartType || assetFilterModel.getFilterType() == AssetFilterModel.DateBusinessStartType) {//开始日期
                        // Nine start-date types share this branch, and each is paired with its own
                        // end type in the click handler. The date TextView itself is the value
                        // view, with no chooser wrapper around it.
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        FilterViewStyleUtils.setDateTextViewStyle(mContext, textViewValue, FilterViewStyleUtils.START_DATE_TYPE);
                        textViewValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AssetFilterModel assetFilterModel1 = null;
                                for (int j = 0; j < assetFilterModels.size(); j++) {
                                    AssetFilterModel assetFilterModel2 = assetFilterModels.get(j);
                                    // Pairs this start filter with its matching end filter, for
                                    // example DateBuyStartType with DateBuyEndType. Mismatched
                                    // types never satisfy any clause, and if several models match,
                                    // the last one is used.
                                    if ((assetFilterModel.getFilterType() == AssetFilterModel.DateBuyStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBuyEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateUsedStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateUsedEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateReturnStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateReturnEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateBorrowStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBorrowEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateRevertStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateRevertEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateTransferOutStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateTransferOutEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateTransferInStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateTransferInEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateClearStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateClearEndType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateBusinessStartType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBusinessEndType)) {
                                        assetFilterModel1 = assetFilterModel2;
                                    }
                                }
                                // DateFormatUtil builds the dialog around textViewValue; the
                                // watcher below copies whatever text ends up in the view into the
                                // model.
                                DatePickerDialog dialog = DateFormatUtil.dateDialog(mContext, textViewValue);
                                DatePicker datePicker = dialog.getDatePicker();
                                // When the paired end date is set, its time becomes the picker's
                                // maximum, so a start later than the end cannot be picked. The
                                // stored end text is parsed with pattern yyyy-MM-dd and must be in
                                // that form.
                                if (assetFilterModel1 != null && !TextUtils.isEmpty(assetFilterModel1.getFilterDataValue())) {
                                    datePicker.setMaxDate(DateFormatUtil.StrToDate(assetFilterModel1.getFilterDataValue(), "yyyy-MM-dd").getTime());
                                }
                                dialog.show();
                            }
                        });
                        textViewValue.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Not trimmed, unlike the text inputs; the date is stored exactly
                                // as displayed.
                                assetFilterModel.setFilterDataValue(textViewValue.getText().toString());
                            }
                        });


                        layoutItem.addView(textViewValue);
                        assetFilterModel.setValueTextView(textViewValue);
                    } else if (assetFilterModel.getFilterType() == AssetFilterModel.DateBuyEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateUsedEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateReturnEndType
                            || assetFilterModel.getFilterType() == AssetFilterModel.DateBorrowEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateRevertEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateTransferOutEndType
                            || assetFilterModel.getFilterType() == AssetFilterModel.DateTransferInEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateClearEndType || assetFilterModel.getFilterType() == AssetFilterModel.DateBusinessEndType) {//结束日期
                        // Mirror of the start-date branch for the nine end types. Here the paired
                        // start date limits the picker from below.
                        TextView textViewValue = new TextView(mContext);
                        textViewValue.setText(assetFilterModel.getFilterDataValue());
                        FilterViewStyleUtils.setDateTextViewStyle(mContext, textViewValue, FilterViewStyleUtils.END_DATE_TYPE);
                        textViewValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AssetFilterModel assetFilterModel1 = null;
                                for (int j = 0; j < assetFilterModels.size(); j++) {
                                    AssetFilterModel assetFilterModel2 = assetFilterModels.get(j);
                                    // Finds the start filter that matches this end type, for
                                    // example DateClearEndType with DateClearStartType. If several
                                    // models match, the last one is used.
                                    if ((assetFilterModel.getFilterType() == AssetFilterModel.DateBuyEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBuyStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateUsedEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateUsedStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateReturnEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateReturnStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateBorrowEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBorrowStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateRevertEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateRevertStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateTransferOutEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateTransferOutStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateTransferInEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateTransferInStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateClearEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateClearStartType)
                                            || (assetFilterModel.getFilterType() == AssetFilterModel.DateBusinessEndType && assetFilterModel2.getFilterType() == AssetFilterModel.DateBusinessStartType)) {
                                        assetFilterModel1 = assetFilterModel2;
                                    }
                                }
                                DatePickerDialog dialog = DateFormatUtil.dateDialog(mContext, textViewValue);
                                DatePicker datePicker = dialog.getDatePicker();
                                // A set start date becomes the picker's minimum, so an end earlier
                                // than the start cannot be chosen. The start text must also use
                                // the yyyy-MM-dd pattern.
                                if (assetFilterModel1 != null && !TextUtils.isEmpty(assetFilterModel1.getFilterDataValue())) {
                                    datePicker.setMinDate(DateFormatUtil.StrToDate(assetFilterModel1.getFilterDataValue(), "yyyy-MM-dd").getTime());
                                }
                                dialog.show();
                            }
                        });

                        textViewValue.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                assetFilterModel.setFilterDataValue(textViewValue.getText().toString());
                            }
                        });

                        layoutItem.addView(textViewValue);
                        assetFilterModel.setValueTextView(textViewValue);
                    }

                    // Every drawer row ends with a divider, including rows whose type has no input
                    // branch and so shows only a title.
                    View lineView = FilterViewStyleUtils.getLineViewStyle(mContext);
                    layoutItem.addView(lineView);
                    layoutFilterParent.addView(layoutItem);
                }
            }
        }
    }

    /**
     * 显示标签
     *
     * @param assetLabelsFlowLayout
     * @param tags
     */
    private void showTags(TagFlowLayout assetLabelsFlowLayout, TextView textView,ArrayList<Tag> tags) {
        // The adapter renders positions inside the list as coloured tag chips, and positions at or
        // beyond tags.size() as the add-label item. The chooser requests started from the chips
        // pass the same list object given here.
        TagAdapter<Tag> tagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag s) {
                // Passing a null list still builds an adapter; this check then sends every
                // position to the add-label layout.
                if (tags != null && position < tags.size()) {
                    Tag tag = tags.get(position);
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow,
                            assetLabelsFlowLayout, false);
                    LinearLayout parentLayout = tagView.findViewById(R.id.parentLayout);
                    TextView textView = tagView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    textView.setText(tag.getName());
                    // The item layout's background must be a GradientDrawable, or this cast
                    // throws. The drawable is tinted directly rather than replaced.
                    GradientDrawable bgDrawable = (GradientDrawable) parentLayout.getBackground();
                    // A colour without a leading # is fixed inside the Tag itself before parsing,
                    // for example "FF8800" becomes "#FF8800", and the change persists on that Tag.
                    // Color.parseColor throws IllegalArgumentException if the text is still not a
                    // colour.
                    if (!TextUtils.isEmpty(s.getBackgroundColor())) {
                        if (!s.getBackgroundColor().contains("#")) {
                            s.setBackgroundColor("#" + s.getBackgroundColor());
                        }
                        bgDrawable.setTint(Color.parseColor(s.getBackgroundColor()));
                    }
                    // The text colour follows the same #-prefix rule; an empty value leaves the
                    // layout's default text colour.
                    if (!TextUtils.isEmpty(s.getForeColor())) {
                        if (!s.getForeColor().contains("#")) {
                            s.setForeColor("#" + s.getForeColor());
                        }
                        textView.setTextColor(Color.parseColor(s.getForeColor()));
                    }
                    return tagView;
                } else {
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow,
                            assetLabelsFlowLayout, false);
                    TextView textView = tagView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    textView.setText(mContext.getString(R.string.add_label));
                    return tagView;
                }
            }
        };
        // These adapter flags are set before setAdapter so the flow layout lays out with them from
        // the first pass.
        tagAdapter.setShowAddTag(false);
        tagAdapter.setUnShowDatasAll(false);
        tagAdapter.setIncreaseSpacing(true);
        assetLabelsFlowLayout.setAdapter(tagAdapter);
        // Tapping any chip opens the label chooser with the list captured when showTags ran. The
        // answer returns through case 60005, the same as a click on the row.
        assetLabelsFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(mContext, ChooseLabelsActivity.class);
                intent.putExtra("Tags", tags);
                startActivityForResult(intent, 60005);
                // Returning false reports the tap as not consumed by this listener.
                return false;
            }
        });
        // An empty or null list shows the placeholder TextView and hides the flow layout; a
        // non-empty list does the opposite.
        if (tags != null && tags.size() > 0) {
            textView.setVisibility(View.GONE);
            assetLabelsFlowLayout.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            assetLabelsFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化二维码
     *
     * @param editText
     */
    private void setBarcode(TextView editText, int requestCode) {
        // Starts the camera scanner for one filter input. On decode, the CaptureActivity is
        // closed, the code is normalised, and a non-null result is written into the view, whose
        // watcher then updates the model. The hand-input switch opens ScanBarcodeHandInputActivity
        // through this fragment with requestCode, so a typed code comes back in onActivityResult
        // under the ScanBarcode extra.
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String code) {
                // The callback's context is the scanner screen itself; it is cast so QrScan can
                // finish it before the view is updated.
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                code = ScanBarcodeResultHandle.scanBarcodeHandleResult(code);
                // A null result from ScanBarcodeResultHandle means the code is dropped and the
                // input keeps its previous text.
                if (code != null) {
                    editText.setText(code);
                }
            }
        }, new ActivityCallBack() {
            @Override
            public void callBack() {

            }
        }, true, new SwitchHandInputCallBack() {
            @Override
            public void onSwitchHandInput(Activity context) {
                Intent intent = new Intent(context, ScanBarcodeHandInputActivity.class);
                // With NO_HISTORY, the hand-input screen is not kept on the back stack once the
                // user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // Started from this fragment rather than from the scanner activity passed in, so
                // the result arrives in this fragment's onActivityResult under code 100 or 101.
                startActivityForResult(intent, requestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the scan that was waiting for permission: code 100 goes to the SN-number filter
        // and 101 to the barcode filter, each looked up by type in the current page's list. Only
        // the first grant result is checked, which is the camera entry in the requested array.
        // Other codes go to the base class.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AssetFilterModel assetFilterModel = getAssetFilter(mCurrentFragmet.getClass().getSimpleName(), AssetFilterModel.EditTextAssetSNNoType);
                    // Null when the current page has no filter of this type, and the scan is then
                    // skipped. The filter's value view must exist, which holds when its drawer row
                    // was built.
                    if (assetFilterModel != null){
                        setBarcode(assetFilterModel.getValueTextView(), 100);
                    }
                } else {
                    // A denied camera permission shows a short toast and no scan starts; the user
                    // can tap the scan button again.
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AssetFilterModel assetFilterModel = getAssetFilter(mCurrentFragmet.getClass().getSimpleName(), AssetFilterModel.EditTextAssetBarcodeType);
                    if (assetFilterModel != null){
                        setBarcode(assetFilterModel.getValueTextView(), 101);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 获取筛选信息
     *
     * @param classSimpleName fragment名
     * @param type 筛选类型
     * @return AssetFilterModel
     */
    public AssetFilterModel getAssetFilter(String classSimpleName, int type) {
        // Returns the first model of the given type in that page's list, or null when the page has
        // no list or no such model. onActivityResult instead keeps the last match; the two agree
        // whenever each type appears at most once per page.
        List<AssetFilterModel> filterAssets = assetFilterMap.get(classSimpleName);
        if (filterAssets != null) {
            for (int i = 0; i < filterAssets.size(); i++) {
                AssetFilterModel assetFilterModel = filterAssets.get(i);
                if (assetFilterModel.getFilterType() == type) {
                    return assetFilterModel;
                }
            }
        }
        return null;
    }

    /**
     * ActionBarDrawerToggle serves here only as a drawer listener on the filter drawer; it is
     * added as a listener and not attached to an action bar.
     */
    private void initEvent() {
        // 实例化ActionBarDrawerToggle
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                mActivity, /* host Activity */
                drawerLayout, /* DrawerLayout object */
                R.string.open, /* "open drawer" description */
                R.string.close /* "close drawer" description */
        ) {
            /** Called when a drawer has settled in a completely opened state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Locks the outer menu drawer closed while the filter drawer is fully open, so it
                // cannot be swiped out over the filters.
                if (menuDrawerLayout != null){
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            }

            /** Called when a drawer has settled in a completely closed state.*/
            public void onDrawerClosed(View drawerView) {
                // Fires for every close, whether by swipe, by confirm or by reset, so each close
                // leads to one reload of the current page.
                super.onDrawerClosed(drawerView);
                if (menuDrawerLayout != null){
                    menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
                // Hides the keyboard left open by a filter input, using the inherited input method
                // manager, before the page reloads.
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                // The icon is recomputed from the current page's models, which the watchers and
                // result handlers have already updated.
                changeFilterIcon(getCurrentFragmentAssetFilters());
                refershFragment(mCurrentFragmet);
            }
        };

        // 设置ActionBarDrawerToggle
        drawerLayout.removeDrawerListener(actionBarDrawerToggle);
        // The listener is added once per onCreateView, because initEvent runs once per view
        // creation.
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    /**
     * 打开或者关闭侧滑栏
     */
    public void toggleNav() {
        // The filter drawer sits on the end side. Closing it through this call still fires
        // onDrawerClosed, and with it the page reload.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Rebuilds the rows for this page and sets new confirm and reset click listeners, which
     * replace any earlier ones, so both buttons act on the list passed in. A null list leaves the
     * rows empty, and both buttons still close the drawer.
     */
    private void initDrawerRightLayout(Fragment fragment, List<AssetFilterModel> assetFilterModels) {
        LinearLayout layoutFilterParent = drawerLayout.findViewById(R.id.layoutFilterParent);
        Button drawerSure = drawerLayout.findViewById(R.id.drawer_sure);
        Button drawerReset = drawerLayout.findViewById(R.id.drawer_reset);
        //重新设置view上的数据到models
        resetLayoutFilterModelsDataAndView(layoutFilterParent, assetFilterModels);
        // Confirm does not copy values from the views, because the watchers have already stored
        // them. It recolours the icon and closes the drawer, and the close callback reloads the
        // page.
        drawerSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                changeFilterIcon(assetFilterModels);
                toggleNav();
            }
        });
        // Reset clears the model strings, rebuilds the rows so the inputs show their empty values
        // with fresh views and watchers, then closes the drawer so the page reloads with the
        // cleared filters.
        drawerReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                resetFilterIcon(assetFilterModels);
                // The rebuild also recolours the icon, because it calls changeFilterIcon on the
                // cleared models before building views.
                resetLayoutFilterModelsDataAndView(layoutFilterParent, assetFilterModels);
                toggleNav();
            }
        });
        //侧滑菜单颜色的透明度
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * 刷新当前fragment的列表
     *
     * @param currentFragment fragment
     */
    private void refershFragment(Fragment currentFragment) {
        // Each recognised page except the transfer page gets an empty message with what = 0 on its
        // mHandler after 500 ms; the transfer page's refresh() is called at once. A null or
        // unrecognised fragment is ignored.
        if (currentFragment instanceof ManageAssetListFragment) {
            ((ManageAssetListFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetUseFragment) {
            ((ManageAssetUseFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetReturnFragment) {
            ((ManageAssetReturnFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetBorrowRevertFragment) {
            ((ManageAssetBorrowRevertFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            ((ManageAssetMaintenanceChangeFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetEntityChangeFragment) {
            ((ManageAssetEntityChangeFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetFinanceFragment) {
            ((ManageAssetFinanceFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetRepairFragment) {
            ((ManageAssetRepairFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetClearScrapFragment) {
            ((ManageAssetClearScrapFragment) currentFragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (currentFragment instanceof ManageAssetTransferFragment) {
            ((ManageAssetTransferFragment) currentFragment).refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so backing out of a chooser keeps the previous
        // filter. For RESULT_OK, data is assumed to be non-null. Each case finds its filter model
        // by type (the last match wins) and updates id, display value, code and the bound view
        // together; an empty or missing selection clears them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                // Hand-typed code from the SN-number filter's scanner. Setting the view's text
                // lets its watcher store the trimmed value. This extra is not passed through
                // ScanBarcodeResultHandle, unlike camera and hardware scans.
                String assetBarcode = data.getStringExtra("ScanBarcode");
                // Uses whatever page is current, so the code lands in the SN-number input of the
                // page showing in the drawer. The model's value view must exist.
                List<AssetFilterModel> assetFilterModels = getCurrentFragmentAssetFilters();
                if (assetFilterModels != null) {
                    for (int i = 0; i < assetFilterModels.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetSNNoType) {
                            assetFilterModel.getValueTextView().setText(assetBarcode);
                        }
                    }
                }
                break;
            case 101:
                // Same as code 100, but the hand-typed code goes into the barcode filter's input.
                String assetBarcode1 = data.getStringExtra("ScanBarcode");
                List<AssetFilterModel> assetFilterModels1 = getCurrentFragmentAssetFilters();
                if (assetFilterModels1 != null) {
                    for (int i = 0; i < assetFilterModels1.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels1.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.EditTextAssetBarcodeType) {
                            assetFilterModel.getValueTextView().setText(assetBarcode1);
                        }
                    }
                }
                break;
            case 10004://资产类别筛选多选
                // Applied only while the asset list page is current; on other pages the answer is
                // dropped. Example: types (3, Desk, D) and (7, Chair, C) join to id "3,7", value
                // "Desk，Chair" with a full-width comma, and code "D,C", the form the chooser click
                // splits again.
                ArrayList<NewAssetType> assetTypes = (ArrayList<NewAssetType>) data.getSerializableExtra("assetType");
                List<AssetFilterModel> assetFilterModels2 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels2 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                }
                if (assetFilterModels2 != null) {
                    AssetFilterModel assetFilterModel2 = null;
                    for (int i = 0; i < assetFilterModels2.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels2.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetTypeType) {
                            assetFilterModel2 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel2 != null) {
                        // A null or empty selection clears all three strings and the text, which
                        // changeFilterIcon then treats as inactive.
                        if (assetTypes != null && assetTypes.size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            StringBuilder codes = new StringBuilder();
                            for (int i = 0; i < assetTypes.size(); i++) {
                                NewAssetType assetType = assetTypes.get(i);
                                // The separator goes after every item except the last, so there is
                                // no trailing comma. A single item such as (4, Lamp, L) stores
                                // plain "4", "Lamp" and "L".
                                if (i < assetTypes.size() - 1) {
                                    ids.append(assetType.getId()).append(",");
                                    names.append(assetType.getName()).append("，");
                                    codes.append(assetType.getCode()).append(",");
                                } else {
                                    ids.append(assetType.getId());
                                    names.append(assetType.getName());
                                    codes.append(assetType.getCode());
                                }
                            }

                            assetFilterModel2.setFilterDataId(ids.toString());
                            assetFilterModel2.setFilterDataValue(names.toString());
                            assetFilterModel2.setFilterCode(codes.toString());
                            assetFilterModel2.getValueTextView().setText(names.toString());
                        } else {
                            assetFilterModel2.setFilterDataId("");
                            assetFilterModel2.setFilterDataValue("");
                            assetFilterModel2.setFilterCode("");
                            assetFilterModel2.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 50003://资产标准规格选择
                // Only the first returned spec is used; its id is stored as a decimal string and
                // no code is stored for this filter.
                ArrayList<StandardSpec> standardSpecs = (ArrayList<StandardSpec>) data.getSerializableExtra("StandardSpecs");
                List<AssetFilterModel> assetFilterModels3 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels3 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                }
                if (assetFilterModels3 != null) {
                    AssetFilterModel assetFilterModel3 = null;
                    for (int i = 0; i < assetFilterModels3.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels3.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerStandedSpecType) {
                            assetFilterModel3 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel3 != null) {
                        if (standardSpecs != null && standardSpecs.size() > 0) {
                            StandardSpec standardSpec = standardSpecs.get(0);
                            assetFilterModel3.setFilterDataValue(standardSpec.getAssetName());
                            assetFilterModel3.setFilterDataId(String.valueOf(standardSpec.getId()));
                            assetFilterModel3.getValueTextView().setText(standardSpec.getAssetName());
                        } else {
                            assetFilterModel3.setFilterDataValue("");
                            assetFilterModel3.setFilterDataId("");
                            assetFilterModel3.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10003://所属公司（归属公司）(新)
                // Accepted only on the finance page, and only the first company is used. Its code
                // is stored too, so the next click can preselect it.
                ArrayList<OwnCompany> ownCompanies = (ArrayList<OwnCompany>) data.getSerializableExtra("company");
                List<AssetFilterModel> assetFilterModels4 = null;
                if (mCurrentFragmet instanceof ManageAssetFinanceFragment) {
                    assetFilterModels4 = assetFilterMap.get(ManageAssetFinanceFragment.class.getSimpleName());
                }
                if (assetFilterModels4 != null) {
                    AssetFilterModel assetFilterModel4 = null;
                    for (int i = 0; i < assetFilterModels4.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels4.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerOwnCompanyType) {
                            assetFilterModel4 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel4 != null) {
                        if (ownCompanies != null && ownCompanies.size() > 0) {
                            OwnCompany ownCompany = ownCompanies.get(0);
                            assetFilterModel4.setFilterDataId(String.valueOf(ownCompany.getId()));
                            assetFilterModel4.setFilterCode(ownCompany.getCode());
                            assetFilterModel4.setFilterDataValue(ownCompany.getName());
                            assetFilterModel4.getValueTextView().setText(ownCompany.getName());
                        } else {
                            assetFilterModel4.setFilterDataId("");
                            assetFilterModel4.setFilterCode("");
                            assetFilterModel4.setFilterDataValue("");
                            assetFilterModel4.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10009://来源公司
                // Accepted only on the transfer page and written to the source-company filter;
                // only the first company is used.
                ArrayList<NewCompany> companies2 = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                List<AssetFilterModel> assetFilterModels5 = null;
                if (mCurrentFragmet instanceof ManageAssetTransferFragment) {
                    assetFilterModels5 = assetFilterMap.get(ManageAssetTransferFragment.class.getSimpleName());
                }
                if (assetFilterModels5 != null) {
                    AssetFilterModel assetFilterModel5 = null;
                    for (int i = 0; i < assetFilterModels5.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels5.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTransferOutCompanyType) {
                            assetFilterModel5 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel5 != null) {
                        if (companies2 != null && companies2.size() > 0) {
                            NewCompany company = companies2.get(0);
                            assetFilterModel5.setFilterDataId(String.valueOf(company.getId()));
                            assetFilterModel5.setFilterDataValue(company.getName());
                            assetFilterModel5.setFilterCode(company.getCode());
                            assetFilterModel5.getValueTextView().setText(company.getName());
                        } else {
                            assetFilterModel5.setFilterDataId("");
                            assetFilterModel5.setFilterDataValue("");
                            assetFilterModel5.setFilterCode("");
                            assetFilterModel5.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10010://目标公司
                // Same as code 10009, but written to the target-company filter, which is how the
                // shared company chooser's answers are told apart.
                ArrayList<NewCompany> companies3 = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                List<AssetFilterModel> assetFilterModels6 = null;
                if (mCurrentFragmet instanceof ManageAssetTransferFragment) {
                    assetFilterModels6 = assetFilterMap.get(ManageAssetTransferFragment.class.getSimpleName());
                }
                if (assetFilterModels6 != null) {
                    AssetFilterModel assetFilterModel6 = null;
                    for (int i = 0; i < assetFilterModels6.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels6.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTransferInCompanyType) {
                            assetFilterModel6 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel6 != null) {
                        if (companies3 != null && companies3.size() > 0) {
                            NewCompany company = companies3.get(0);
                            assetFilterModel6.setFilterDataId(String.valueOf(company.getId()));
                            assetFilterModel6.setFilterDataValue(company.getName());
                            assetFilterModel6.setFilterCode(company.getCode());
                            assetFilterModel6.getValueTextView().setText(company.getName());
                        } else {
                            assetFilterModel6.setFilterDataId("");
                            assetFilterModel6.setFilterDataValue("");
                            assetFilterModel6.setFilterCode("");
                            assetFilterModel6.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10002://点击选择所属部门
                // Accepted on the list and use pages. Departments are joined with ASCII commas in
                // names as well as ids and codes, matching the split in the department click
                // handler.
                ArrayList<NewDepartment> departments = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                List<AssetFilterModel> assetFilterModels14 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels14 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetUseFragment) {
                    assetFilterModels14 = assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName());
                }
                if (assetFilterModels14 != null) {
                    AssetFilterModel assetFilterModel14 = null;
                    for (int i = 0; i < assetFilterModels14.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels14.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseDepartmentType) {
                            assetFilterModel14 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel14 != null) {
                        if (departments != null && departments.size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            StringBuilder codes = new StringBuilder();
                            for (int i = 0; i < departments.size(); i++) {
                                NewDepartment department = departments.get(i);
                                if (i < departments.size() - 1) {
                                    ids.append(department.getId()).append(",");
                                    names.append(department.getName()).append(",");
                                    codes.append(department.getCode()).append(",");
                                } else {
                                    ids.append(department.getId());
                                    names.append(department.getName());
                                    codes.append(department.getCode());
                                }
                            }

                            assetFilterModel14.setFilterDataId(ids.toString());
                            assetFilterModel14.setFilterDataValue(names.toString());
                            assetFilterModel14.setFilterCode(codes.toString());
                            assetFilterModel14.getValueTextView().setText(names.toString());
                        } else {
                            assetFilterModel14.setFilterDataId("");
                            assetFilterModel14.setFilterDataValue("");
                            assetFilterModel14.setFilterCode("");
                            assetFilterModel14.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10001://点击选择所属公司
                // Accepted on the list, use, return and finance pages. Only the first company is
                // used, and choosing a different company resets the department filter.
                ArrayList<NewCompany> otherCompanies = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                List<AssetFilterModel> assetFilterModels7 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels7 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetUseFragment) {
                    assetFilterModels7 = assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetReturnFragment) {
                    assetFilterModels7 = assetFilterMap.get(ManageAssetReturnFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetFinanceFragment) {
                    assetFilterModels7 = assetFilterMap.get(ManageAssetFinanceFragment.class.getSimpleName());
                }
                if (assetFilterModels7 != null) {
                    AssetFilterModel assetFilterModel7 = null;
                    for (int i = 0; i < assetFilterModels7.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels7.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseCompanyType) {
                            assetFilterModel7 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel7 != null) {
                        if (otherCompanies != null && otherCompanies.size() > 0) {
                            NewCompany company = otherCompanies.get(0);
                            String lastAssetBelongToCompanyId = assetFilterModel7.getFilterDataId();
                            // 公司为空或变更时清空已选部门
                            if (TextUtils.isEmpty(lastAssetBelongToCompanyId) || (!TextUtils.isEmpty(lastAssetBelongToCompanyId) && Long.parseLong(lastAssetBelongToCompanyId) != company.getId())) {
                                // Departments are cleared when the stored company id is empty or
                                // differs from the chosen one. Example: stored "5" with company 8
                                // chosen clears them; stored "5" with 5 chosen keeps them; stored
                                // "" clears them. A non-empty stored id must be numeric for
                                // parseLong. The department views must exist, which holds for
                                // drawer rows.
                                for (int i = 0; i < assetFilterModels7.size(); i++) {
                                    AssetFilterModel assetFilterModel = assetFilterModels7.get(i);
                                    if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseDepartmentType) {
                                        assetFilterModel.setFilterDataId("");
                                        assetFilterModel.setFilterDataValue("");
                                        assetFilterModel.setFilterCode("");
                                        assetFilterModel.getValueTextView().setText("");
                                    }
                                }
                            }

                            assetFilterModel7.setFilterDataId(String.valueOf(company.getId()));
                            assetFilterModel7.setFilterDataValue(company.getName());
                            assetFilterModel7.setFilterCode(company.getCode());
                            assetFilterModel7.getValueTextView().setText(company.getName());
                        } else {
                            // An empty selection clears the company and also any department, since
                            // the department chooser depends on the displayed company.
                            assetFilterModel7.setFilterDataId("");
                            assetFilterModel7.setFilterDataValue("");
                            assetFilterModel7.setFilterCode("");
                            assetFilterModel7.getValueTextView().setText("");
                            for (int i = 0; i < assetFilterModels7.size(); i++) {
                                AssetFilterModel assetFilterModel = assetFilterModels7.get(i);
                                if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseDepartmentType) {
                                    assetFilterModel.setFilterDataId("");
                                    assetFilterModel.setFilterDataValue("");
                                    assetFilterModel.setFilterCode("");
                                    assetFilterModel.getValueTextView().setText("");
                                }
                            }
                        }
                    }
                }
                break;
            case 10008://点击选择所属部门（组织机构）
                // Accepted on the list and use pages. Organisations are written into the same
                // department filter as code 10002, joined with ASCII commas.
                ArrayList<Organization> organList = (ArrayList<Organization>) data.getSerializableExtra("organ");
                List<AssetFilterModel> assetFilterModels8 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels8 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetUseFragment) {
                    assetFilterModels8 = assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName());
                }
                if (assetFilterModels8 != null) {
                    AssetFilterModel assetFilterModel8 = null;
                    for (int i = 0; i < assetFilterModels8.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels8.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerUseDepartmentType) {
                            assetFilterModel8 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel8 != null) {
                        if (organList != null && organList.size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            StringBuilder codes = new StringBuilder();
                            for (int i = 0; i < organList.size(); i++) {
                                Organization organ = organList.get(i);
                                if (i < organList.size() - 1) {
                                    ids.append(organ.getId()).append(",");
                                    names.append(organ.getName()).append(",");
                                    codes.append(organ.getCode()).append(",");
                                } else {
                                    ids.append(organ.getId());
                                    names.append(organ.getName());
                                    codes.append(organ.getCode());
                                }
                            }
                            assetFilterModel8.setFilterDataId(ids.toString());
                            assetFilterModel8.setFilterDataValue(names.toString());
                            assetFilterModel8.setFilterCode(codes.toString());
                            assetFilterModel8.getValueTextView().setText(names.toString());

                        } else {
                            assetFilterModel8.setFilterDataId("");
                            assetFilterModel8.setFilterDataValue("");
                            assetFilterModel8.setFilterCode("");
                            assetFilterModel8.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 10005:
                // Accepted on the list, use and return pages. Names are joined with the full-width
                // comma, matching the split in the address-type click handler.
                ArrayList<NewAddressType> addressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
                List<AssetFilterModel> assetFilterModels9 = null;
                if (mCurrentFragmet instanceof ManageAssetListFragment) {
                    assetFilterModels9 = assetFilterMap.get(ManageAssetListFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetUseFragment) {
                    assetFilterModels9 = assetFilterMap.get(ManageAssetUseFragment.class.getSimpleName());
                } else if (mCurrentFragmet instanceof ManageAssetReturnFragment) {
                    assetFilterModels9 = assetFilterMap.get(ManageAssetReturnFragment.class.getSimpleName());
                }
                if (assetFilterModels9 != null) {
                    AssetFilterModel assetFilterModel9 = null;
                    for (int i = 0; i < assetFilterModels9.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels9.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAddressTypeType) {
                            assetFilterModel9 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel9 != null) {
                        if (addressTypes != null && addressTypes.size() > 0) {
                            StringBuilder ids = new StringBuilder();
                            StringBuilder names = new StringBuilder();
                            StringBuilder codes = new StringBuilder();
                            for (int i = 0; i < addressTypes.size(); i++) {
                                NewAddressType addressType = addressTypes.get(i);
                                if (i < addressTypes.size() - 1) {
                                    ids.append(addressType.getId()).append(",");
                                    names.append(addressType.getName()).append("，");
                                    codes.append(addressType.getCode()).append(",");
                                } else {
                                    ids.append(addressType.getId());
                                    names.append(addressType.getName());
                                    codes.append(addressType.getCode());
                                }
                            }
                            assetFilterModel9.setFilterDataId(ids.toString());
                            assetFilterModel9.setFilterDataValue(names.toString());
                            assetFilterModel9.setFilterCode(codes.toString());
                            assetFilterModel9.getValueTextView().setText(names.toString());
                        } else {
                            assetFilterModel9.setFilterDataId("");
                            assetFilterModel9.setFilterDataValue("");
                            assetFilterModel9.setFilterCode("");
                            assetFilterModel9.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 60005://选择标签
                // Uses whatever page is current. The tags are redrawn first, then their names are
                // stored comma-joined, for example "A" and "B" become "A,B"; colours and other tag
                // data are not kept. A null list stores "" and shows the placeholder. The tag view
                // must exist, so the tags row must have been built.
                ArrayList<Tag> tags = (ArrayList<Tag>) data.getSerializableExtra("Tags");
                List<AssetFilterModel> assetFilterModels10 = getCurrentFragmentAssetFilters();
                if (assetFilterModels10 != null) {
                    for (int i = 0; i < assetFilterModels10.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels10.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerTagsType) {
                            showTags(assetFilterModel.getValueTagView(), assetFilterModel.getValueTextView(), tags);
                            StringBuilder value = new StringBuilder();
                            if (tags != null) {
                                for (int j = 0; j < tags.size(); j++) {
                                    Tag tag = tags.get(j);
                                    if (j < tags.size() - 1) {
                                        value.append(tag.getName()).append(",");
                                    } else {
                                        value.append(tag.getName());
                                    }
                                }
                            }
                            assetFilterModel.setFilterDataValue(value.toString());
                        }
                    }
                }
                break;
            case 20002://归还状态选择
                // Accepted only on the borrow/revert page. The state's value becomes the filter id
                // and its name becomes the display text; a null state clears both.
                BorrowState borrowState = (BorrowState) data.getSerializableExtra("borrowRevertState");
                List<AssetFilterModel> assetFilterModels11 = null;
                if (mCurrentFragmet instanceof ManageAssetBorrowRevertFragment) {
                    assetFilterModels11 = assetFilterMap.get(ManageAssetBorrowRevertFragment.class.getSimpleName());
                }
                if (assetFilterModels11 != null) {
                    AssetFilterModel assetFilterModel11 = null;
                    for (int i = 0; i < assetFilterModels11.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels11.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetIsRevertType) {
                            assetFilterModel11 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel11 != null) {
                        if (borrowState != null) {
                            assetFilterModel11.setFilterDataId(borrowState.getValue());
                            assetFilterModel11.setFilterDataValue(borrowState.getName());
                            assetFilterModel11.getValueTextView().setText(borrowState.getName());
                        } else {
                            assetFilterModel11.setFilterDataId("");
                            assetFilterModel11.setFilterDataValue("");
                            assetFilterModel11.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 20003://维修状态选择
                // Accepted only on the repair page, with the same value/name mapping as the borrow
                // state.
                AssetRepairState assetRepairState = (AssetRepairState) data.getSerializableExtra("assetRepairState");
                List<AssetFilterModel> assetFilterModels12 = null;
                if (mCurrentFragmet instanceof ManageAssetRepairFragment) {
                    assetFilterModels12 = assetFilterMap.get(ManageAssetRepairFragment.class.getSimpleName());
                }
                if (assetFilterModels12 != null) {
                    AssetFilterModel assetFilterModel12 = null;
                    for (int i = 0; i < assetFilterModels12.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels12.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetRepairStateType) {
                            assetFilterModel12 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel12 != null) {
                        if (assetRepairState != null) {
                            assetFilterModel12.setFilterDataId(assetRepairState.getValue());
                            assetFilterModel12.setFilterDataValue(assetRepairState.getName());
                            assetFilterModel12.getValueTextView().setText(assetRepairState.getName());
                        } else {
                            assetFilterModel12.setFilterDataId("");
                            assetFilterModel12.setFilterDataValue("");
                            assetFilterModel12.getValueTextView().setText("");
                        }
                    }
                }
                break;
            case 20004://调拨状态选择
                // Accepted only on the transfer page. The state's id becomes the filter id,
                // matching how the click handler filled TransferState.
                TransferState transferState = (TransferState) data.getSerializableExtra("transferState");
                List<AssetFilterModel> assetFilterModels13 = null;
                if (mCurrentFragmet instanceof ManageAssetTransferFragment) {
                    assetFilterModels13 = assetFilterMap.get(ManageAssetTransferFragment.class.getSimpleName());
                }
                if (assetFilterModels13 != null) {
                    AssetFilterModel assetFilterModel13 = null;
                    for (int i = 0; i < assetFilterModels13.size(); i++) {
                        AssetFilterModel assetFilterModel = assetFilterModels13.get(i);
                        if (assetFilterModel.getFilterType() == AssetFilterModel.SpinnerAssetTransferStateType) {
                            assetFilterModel13 = assetFilterModel;
                        }
                    }
                    if (assetFilterModel13 != null) {
                        if (transferState != null) {
                            assetFilterModel13.setFilterDataId(transferState.getId());
                            assetFilterModel13.setFilterDataValue(transferState.getName());
                            assetFilterModel13.getValueTextView().setText(transferState.getName());
                        } else {
                            assetFilterModel13.setFilterDataId("");
                            assetFilterModel13.setFilterDataValue("");
                            assetFilterModel13.getValueTextView().setText("");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 扫描桌面
     *
     * @param barcode 条码
     */
    private void fragmentScanBarcode(String barcode){
        // Routes a hardware-scanner result that was not aimed at a filter input to
        // AssetManageFragment's visible page. The page is read from the child's currentFragment
        // field, not from mCurrentFragmet. The list page gets scanResultCallBack, the others
        // scanBarcodeCheck, and any other page drops the code.
        if (assetManageFragment.currentFragment instanceof ManageAssetListFragment) {
            //资产盘点：扫描桌面Barcode回调
            assetManageFragment.manageAssetListFragment.scanResultCallBack(barcode);
        } else if (assetManageFragment.currentFragment instanceof ManageAssetUseFragment) {
            //资产领用：扫描桌面Barcode回调
            assetManageFragment.manageAssetUseFragment.scanBarcodeCheck(barcode);
        } else if (assetManageFragment.currentFragment instanceof ManageAssetReturnFragment) {
            //资产归还：扫描桌面Barcode回调
            assetManageFragment.manageAssetReturnFragment.scanBarcodeCheck(barcode);
        } else if (assetManageFragment.currentFragment instanceof ManageAssetBorrowRevertFragment) {
            //借用归还：扫描桌面Barcode回调
            assetManageFragment.manageAssetBorrowRevertFragment.scanBarcodeCheck(barcode);
        } else if (assetManageFragment.currentFragment instanceof ManageAssetTransferFragment) {
            //资产调拨：扫描桌面Barcode回调
            assetManageFragment.manageAssetTransferFragment.scanBarcodeCheck(barcode);
        }  else if (assetManageFragment.currentFragment instanceof ManageAssetRepairFragment) {
            //资产维修：扫描桌面Barcode回调
            assetManageFragment.manageAssetRepairFragment.scanBarcodeCheck(barcode);
        }  else if (assetManageFragment.currentFragment instanceof ManageAssetClearScrapFragment) {
            //清理报废：扫描桌面Barcode回调
            assetManageFragment.manageAssetClearScrapFragment.scanBarcodeCheck(barcode);
        }  else if (assetManageFragment.currentFragment instanceof ManageAssetEntityChangeFragment) {
            //实体变更：扫码桌面Barcode回调
            assetManageFragment.manageAssetEntityChangeFragment.scanBarcodeCheck(barcode);
        }  else if (assetManageFragment.currentFragment instanceof ManageAssetMaintenanceChangeFragment) {
            //保养变更：扫码桌面Barcode回调
            assetManageFragment.manageAssetMaintenanceChangeFragment.scanBarcodeCheck(barcode);
        }  else if (assetManageFragment.currentFragment instanceof ManageAssetFinanceFragment) {
            //财务变更：扫码桌面Barcode回调
            assetManageFragment.manageAssetFinanceFragment.scanBarcodeCheck(barcode);
        }
    }

    @Override
    public void onResume() {
        // Scanners are attached here and released in onPause, so they deliver only while this
        // fragment is resumed. The two device checks are separate ifs, each handling its own
        // device kind.
        super.onResume();
        if (MyApplication.getInstance().isChengWei()){
            // Results without a target view go to fragmentScanBarcode. Results tied to a view,
            // from a drawer scan button's startScan(editText), are written into that view, which
            // must be an EditText. The request-code variant is ignored.
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String s) {
                    // A null result from the normaliser drops the scan, so no page receives it.
                    s = ScanBarcodeResultHandle.scanBarcodeHandleResult(s);
                    if (s != null) {
                        fragmentScanBarcode(s);
                    }
                }

                @Override
                public void getBarcode(View v, String barcode) {
                    barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcode != null) {
                        ((EditText) v).setText(barcode);
                    }
                }

                @Override
                public void getBarcode(int requestCode, String barcode) {

                }
            });
        }
        if (MyApplication.getInstance().isYouBoXun()){
            // Same split as the Barcode2D callback: a view-bound result fills the EditText passed
            // to setView, a plain result goes to the visible page, and the request-code variant is
            // ignored.
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View v,String barcode) {
                    barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcode != null) {
                        ((EditText) v).setText(barcode);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {
                    barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (barcode != null) {
                        fragmentScanBarcode(barcode);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }
            });
            // Registered after the callback is installed, so the first broadcast already has a
            // handler. onPause passes false to undo it.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }

    @Override
    public void onPause() {
        // Stops the Barcode2D scan and unregisters the OEM receiver, under the same device checks
        // as onResume, so each attach has a matching release.
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()){
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain drawerManage, container, layoutFilterParent, drawer_sure and
        // drawer_reset, because this class looks each of them up.
        return R.layout.fragment_asset_manage_parent;
    }
}

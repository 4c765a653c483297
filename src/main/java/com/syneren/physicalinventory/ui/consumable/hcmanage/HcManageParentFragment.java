/*
 * Hosts the consumables management screen: it places one child fragment (hcManageFragment) in
 * R.id.container and runs a right-hand filter drawer for whichever page fragment was last
 * registered through initOrderFilterView. Filter definitions live in hcFilterMap, keyed by the
 * simple class name of each of six page fragment types, and the HcFilterModel objects in it are
 * the single shared state: drawer rows, the reset button, chooser results and scanners all write
 * into them. Chooser activities are started with request codes that onActivityResult maps back to
 * one filter type of the current page. Closing the drawer recolors the child's filter icon and
 * posts a delayed message to the current page's handler. Barcodes arrive from the camera scan
 * module, a hand-input activity, or device scanners opened in onResume and released in onPause.
 */
package com.syneren.physicalinventory.ui.consumable.hcmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.scanbarcode.ActivityCallBack;
import com.fenrofen.baseutils.scanbarcode.CaptureActivity;
import com.fenrofen.baseutils.scanbarcode.IScanModuleCallBack;
import com.fenrofen.baseutils.scanbarcode.QrScan;
import com.fenrofen.baseutils.scanbarcode.SwitchHandInputCallBack;
import com.fenrofen.statusbar.StatusBar;
import com.fenrofen.statusbar.StatusBarCompat;
import com.handmark.pulltorefresh.library.extras.recycleview.DensityUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.Menus;
import com.syneren.physicalinventory.model.NewCompany;
import com.syneren.physicalinventory.model.NewDepartment;
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.Repertory;
import com.syneren.physicalinventory.model.datasetting.Organization;
import com.syneren.physicalinventory.model.filter.FilterViewStyleUtils;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterModel;
import com.syneren.physicalinventory.model.filter.hcfilter.HcFilterUtils;
import com.syneren.physicalinventory.model.state.HcStorageState;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcInStorageStateActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageCategoryActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcManageRepertoryActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcOutStorageStateActivity;
import com.syneren.physicalinventory.ui.consumable.choose.ChooseHcTransferStateActivity;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageGoodStockFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageLossOutStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageOutAndReturnStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageSurplusInStorageFragment;
import com.syneren.physicalinventory.ui.consumable.hcfragment.HcManageTransferFragment;
import com.syneren.physicalinventory.ui.interfaces.IBarcodeResult;
import com.syneren.physicalinventory.ui.manage.choose.ChooseCompanyActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseDepartmentActivity;
import com.syneren.physicalinventory.ui.manage.choose.ChooseOrganOtherActivity;
import com.syneren.physicalinventory.ui.module.BaseMenuFragment;
import com.syneren.physicalinventory.ui.scanbarcode.ScanBarcodeHandInputActivity;
import com.syneren.physicalinventory.util.OEMHongWaiScanUtils;
import com.syneren.physicalinventory.util.ScanBarcodeResultHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclass of BaseMenuFragment that wires the drawer, filter models and scanners together; the
 * layout it inflates comes from getLayoutId, and onCreateView reads mView, mActivity and mContext,
 * so those must be ready once super.onCreateView returns.
 */
public class HcManageParentFragment extends BaseMenuFragment {

    /**
     * Injected through the ButterKnife binding; onCreateView uses it right after
     * super.onCreateView, so the binding has to exist by then. It is the right-hand filter drawer,
     * and its children layoutFilterParent, drawer_sure and drawer_reset are looked up through it.
     */
    @BindView(R.id.drawerManage)
    public DrawerLayout drawerLayout;
    /**
     * Created in the constructor rather than in onCreateView, so setGoodBarcode, iDataScanBarcode
     * and the scanner callbacks can reach it at any time; the same instance is put into the
     * container by initView, and its imgFilter is recolored by changeFilterIcon and
     * resetFilterIcon.
     */
    public HcManageFragment hcManageFragment;
    /**
     * Assigned only in initDrawerRightLayout; the drawer-closed callback and the drawer buttons
     * call it, so initOrderFilterView must have run at least once before the drawer is used.
     */
    private InputMethodManager imm;
    /**
     * The outer menu drawer supplied by setMenuDrawerLayout; the filter drawer's listener locks
     * and unlocks it, so it must be set before the filter drawer is opened or closed.
     */
    private DrawerLayout menuDrawerLayout;
    /**
     * Maps a page fragment's simple class name to its list of filter models, rebuilt wholesale by
     * initOrderFilterData. Because the drawer views, the reset button and onActivityResult all
     * mutate the same model objects held here, a page's filter values persist across drawer
     * rebuilds until reset.
     */
    public Map<String, List<HcFilterModel>> hcFilterMap = new HashMap<>();
    /**
     * Starts as an empty string but is overwritten from the arguments in onCreateView;
     * Bundle.getString returns null when the key is absent, and that value is passed on to the
     * child unchanged.
     */
    private String goodBarcode = "";
    /**
     * The page fragment last passed to initOrderFilterView; it decides which filter list the
     * drawer-close refresh, permission result and onActivityResult work on. It stays null until a
     * page registers itself.
     */
    private Fragment mCurrentFragmet;
    /**
     * The three menu lists are read from the arguments and handed through unchanged to
     * hcManageFragment in initView; if an argument key is missing the field becomes null rather
     * than keeping this empty list.
     */
    private ArrayList<Menus> slideMenus = new ArrayList<>();
    private ArrayList<Menus> hcManageMenus = new ArrayList<>();
    private ArrayList<Menus> assetManageMenus = new ArrayList<>();

    /**
     * Builds the child fragment eagerly so setters called before the view exists still have a
     * target.
     */
    public HcManageParentFragment() {
        hcManageFragment = new HcManageFragment();
    }

    public void setMenuDrawerLayout(DrawerLayout menuDrawerLayout) {
        this.menuDrawerLayout = menuDrawerLayout;
    }

    /**
     * Stores the barcode for the next initView and forwards it straight to the child, which
     * already exists from the constructor.
     */
    public void setGoodBarcode(String goodBarcode) {
        this.goodBarcode = goodBarcode;
        hcManageFragment.setGoodBarcode(goodBarcode);
    }


    /**
     * Created in onCreateView, then used by the scan button of barcode rows, by onResume and by
     * onPause; onResume relies on it having been created first.
     */
    OEMHongWaiScanUtils oemHongWaiScanUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        isFirstVisible = true;
        // The same status bar color and light mode are applied again in onFragmentVisibleChange
        // when the fragment becomes visible.
        StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
        StatusBarCompat.setStatusBarLightMode(mActivity);
        StatusBar.drawerLayoutHeight(mContext, drawerLayout);
        oemHongWaiScanUtils = new OEMHongWaiScanUtils(mContext);

        // With no arguments every field keeps its default: an empty barcode and empty menu lists.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodBarcode = bundle.getString("hcGoodBarcode");
            // Unchecked casts of Serializable extras; a missing key yields null, which is stored
            // and forwarded as null.
            slideMenus = (ArrayList<Menus>) bundle.getSerializable("userMenus");
            hcManageMenus = (ArrayList<Menus>) bundle.getSerializable("hcManageMenus");
            assetManageMenus = (ArrayList<Menus>) bundle.getSerializable("assetManageMenus");
        }
        // initOrderFilterData only fills the map; the drawer stays empty until a page calls
        // initOrderFilterView with itself.
        initView();
        initOrderFilterData();
        initEvent();

        return mView;
    }

    /**
     * Passes a scanned barcode through to the child fragment without any processing here.
     */
    public void iDataScanBarcode(String barcode) {
        hcManageFragment.iDataScanBarcode(barcode);
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            StatusBarCompat.setStatusBarColor(mActivity, ContextCompat.getColor(mContext, R.color.main_white_color));
            StatusBarCompat.setStatusBarLightMode(mActivity);
        }
    }

    /**
     * Puts hcManageFragment into R.id.container of this fragment's own layout through the child
     * fragment manager, after giving it a bundle with the barcode and the three menu lists under
     * the same keys this fragment reads in onCreateView.
     */
    public void initView() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("hcGoodBarcode", goodBarcode);
        bundle.putSerializable("userMenus", slideMenus);
        bundle.putSerializable("hcManageMenus", hcManageMenus);
        bundle.putSerializable("assetManageMenus", assetManageMenus);
        hcManageFragment.setArguments(bundle);
        ft.replace(R.id.container, hcManageFragment);
        // commitAllowingStateLoss lets the transaction commit even after the host state has been
        // saved; the trade-off is that the change can be lost if the state is then restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Replaces the whole map with fresh model lists from HcFilterUtils; any drawer rows built
     * earlier keep pointing at the old models, so the drawer should be rebuilt through
     * initOrderFilterView afterwards.
     */
    public void initOrderFilterData() {
        hcFilterMap = HcFilterUtils.initOrderFilterData(mContext);
    }

    /**
     * Registers a page fragment as current and rebuilds the drawer from its filter list. Null is
     * ignored; a fragment of another type still becomes current but the drawer is not rebuilt.
     * Each branch looks up the key by the tested class, so an instance of HcManageTransferFragment
     * uses the list stored under "HcManageTransferFragment".
     */
    public void initOrderFilterView(Fragment fragment) {
        if (fragment != null) {
            mCurrentFragmet = fragment;
            if (fragment instanceof HcManageGoodStockFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageGoodStockFragment.class.getSimpleName()));
            } else if (fragment instanceof HcManageInStorageFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageInStorageFragment.class.getSimpleName()));
            } else if (fragment instanceof HcManageSurplusInStorageFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageSurplusInStorageFragment.class.getSimpleName()));
            } else if (fragment instanceof HcManageOutAndReturnStorageFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName()));
            } else if (fragment instanceof HcManageLossOutStorageFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageLossOutStorageFragment.class.getSimpleName()));
            } else if (fragment instanceof HcManageTransferFragment) {
                initDrawerRightLayout(fragment, hcFilterMap.get(HcManageTransferFragment.class.getSimpleName()));
            }
        }
    }

    /**
     * Returns the current page's filter list by the same class-to-key mapping as
     * initOrderFilterView. With no current page, or an unmatched type, the result is a new empty
     * list; if the map lacks the key the result is null, which is why callers check for null.
     */
    public List<HcFilterModel> getCurrentFragmentHcFilters() {
        List<HcFilterModel> hcFilterModels = new ArrayList<>();
        if (mCurrentFragmet != null) {
            if (mCurrentFragmet instanceof HcManageGoodStockFragment) {
                hcFilterModels = hcFilterMap.get(HcManageGoodStockFragment.class.getSimpleName());
            } else if (mCurrentFragmet instanceof HcManageInStorageFragment) {
                hcFilterModels = hcFilterMap.get(HcManageInStorageFragment.class.getSimpleName());
            } else if (mCurrentFragmet instanceof HcManageSurplusInStorageFragment) {
                hcFilterModels = hcFilterMap.get(HcManageSurplusInStorageFragment.class.getSimpleName());
            } else if (mCurrentFragmet instanceof HcManageOutAndReturnStorageFragment) {
                hcFilterModels = hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName());
            } else if (mCurrentFragmet instanceof HcManageLossOutStorageFragment) {
                hcFilterModels = hcFilterMap.get(HcManageLossOutStorageFragment.class.getSimpleName());
            } else if (mCurrentFragmet instanceof HcManageTransferFragment) {
                hcFilterModels = hcFilterMap.get(HcManageTransferFragment.class.getSimpleName());
            }
        }
        return hcFilterModels;
    }

    /**
     * Opens the camera scan module and writes the normalized result into the given view. The
     * decode callback casts its context to CaptureActivity, closes it, and skips the write when
     * ScanBarcodeResultHandle returns null. Switching to hand input starts
     * ScanBarcodeHandInputActivity for RequestCode, so the typed barcode comes back through
     * onActivityResult.
     */
    private void setBarcode(TextView editText, int RequestCode) {
        QrScan.getInstance().launchScan(mContext, new IScanModuleCallBack() {
            @Override
            public void OnReceiveDecodeResult(Context context, String result) {
                CaptureActivity captureActivity = (CaptureActivity) context;
                QrScan.getInstance().finishScan(captureActivity);
                String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(result);
                if (barcode != null) {
                    editText.setText(barcode);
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
                // FLAG_ACTIVITY_NO_HISTORY keeps the hand-input activity out of the back stack
                // once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("IsScanAssetBarcode", false);
                startActivityForResult(intent, RequestCode);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 201:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission callback does not carry the EditText that asked for the scan,
                    // so the barcode filter of the current page is found again and its value view,
                    // stored by resetLayoutFilterModelsDataAndView, receives the scan.
                    HcFilterModel currentFilter = null;
                    if (mCurrentFragmet instanceof HcManageInStorageFragment) {
                        currentFilter = getHcFilter(HcManageInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    } else if (mCurrentFragmet instanceof HcManageSurplusInStorageFragment) {
                        currentFilter = getHcFilter(HcManageSurplusInStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    } else if (mCurrentFragmet instanceof HcManageOutAndReturnStorageFragment) {
                        currentFilter = getHcFilter(HcManageOutAndReturnStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    } else if (mCurrentFragmet instanceof HcManageLossOutStorageFragment) {
                        currentFilter = getHcFilter(HcManageLossOutStorageFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    } else if (mCurrentFragmet instanceof HcManageTransferFragment) {
                        currentFilter = getHcFilter(HcManageTransferFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    } else if (mCurrentFragmet instanceof HcManageGoodStockFragment) {
                        currentFilter = getHcFilter(HcManageGoodStockFragment.class.getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    }
                    if (currentFilter != null) {
                        // Passing 201 again means a switch to hand input returns to case 201 of
                        // onActivityResult, which writes into the same barcode filter.
                        setBarcode(currentFilter.getValueTextView(), 201);
                    }
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_scan_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Linear search of one page's list for the first model of the given filter type. Returns null
     * when the key is not in the map or no model matches; for example
     * ("HcManageInStorageFragment", EditTextHcGoodBarcodeType) yields that page's barcode model
     * only if its list contains one.
     */
    public HcFilterModel getHcFilter(String fragment, int filterType) {
        List<HcFilterModel> hcFilterModels = hcFilterMap.get(fragment);
        if (hcFilterModels != null) {
            for (int i = 0; i < hcFilterModels.size(); i++) {
                HcFilterModel hcFilterModel = hcFilterModels.get(i);
                if (hcFilterModel.getFilterType() == filterType) {
                    return hcFilterModel;
                }
            }
        }
        return null;
    }

    /**
     * Attaches a drawer listener that ties the filter drawer to the outer menu drawer and to the
     * current page. Opening locks the outer drawer closed so it cannot be swiped open on top;
     * closing unlocks it, hides the keyboard, recolors the filter icon from the current values and
     * refreshes the current page. The close path runs however the drawer is closed: the sure
     * button, the reset button or a swipe.
     */
    private void initEvent() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(mActivity, drawerLayout, R.string.open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                menuDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
                changeFilterIcon(getCurrentFragmentHcFilters());
                refershFragment(mCurrentFragmet);
            }
        };
        //set the toggle listener to the drawer
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
    }


    /**
     * Opens or closes the drawer on the end edge, the right side in a left-to-right layout;
     * closing it ends in onDrawerClosed, which triggers the page refresh.
     */
    public void toggleNav() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }


    /**
     * Rebuilds the drawer's rows for one page and rebinds both buttons so their listeners capture
     * this page's list. The sure button only hides the keyboard and closes the drawer, because the
     * models were already updated by text watchers and chooser results. The reset button clears
     * the models first and then rebuilds the rows, so the new views show empty values before the
     * drawer closes and the page refreshes.
     */
    private void initDrawerRightLayout(Fragment fragment, List<HcFilterModel> hcFilterModels) {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayout layoutFilterParent = drawerLayout.findViewById(R.id.layoutFilterParent);
        Button drawer_sure = drawerLayout.findViewById(R.id.drawer_sure);
        Button drawer_reset = drawerLayout.findViewById(R.id.drawer_reset);
        resetLayoutFilterModelsDataAndView(layoutFilterParent, hcFilterModels);
        drawer_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                toggleNav();
            }
        });
        drawer_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                resetFilterIcon(hcFilterModels);
                resetLayoutFilterModelsDataAndView(layoutFilterParent, hcFilterModels);
                toggleNav();

            }
        });
        //取消侧滑过渡背景色
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * Clears value, id, code and parent code of every model except the SpinnerHcCompareType and
     * SpinnerHcSignatureType ones, which keep what they hold. It touches only the models, not
     * their views, which is why the reset button rebuilds the rows right after; the child's icon
     * is set back to the plain filter icon.
     */
    private void resetFilterIcon(List<HcFilterModel> hcFilterModels) {
        if (hcFilterModels != null) {
            for (int i = 0; i < hcFilterModels.size(); i++) {
                HcFilterModel hcFilterModel = hcFilterModels.get(i);
                if (hcFilterModel.getFilterType() != HcFilterModel.SpinnerHcCompareType
                        && hcFilterModel.getFilterType() != HcFilterModel.SpinnerHcSignatureType) {
                    hcFilterModel.setFilterDataValue("");
                    hcFilterModel.setFilterDataId("");
                    hcFilterModel.setFilterCode("");
                    hcFilterModel.setFilterParentCode("");
                }
            }
        }
        if (hcManageFragment.imgFilter != null) {
            hcManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
        }
    }

    /**
     * Shows the highlighted filter icon when at least one drawer model has a non-empty id or
     * value, otherwise the plain icon. For example a list holding a barcode model with value "123"
     * and empty others counts 1 and turns the icon blue; filled models not shown in the drawer are
     * not counted, and a null list leaves the icon plain.
     */
    private void changeFilterIcon(List<HcFilterModel> hcFilterModels) {
        boolean removeIsNullData = false;
        int size = 0;
        if (hcFilterModels != null) {
            for (int i = 0; i < hcFilterModels.size(); i++) {
                HcFilterModel hcFilterModel = hcFilterModels.get(i);
                if (hcFilterModel.isInDrawerLayout()
                        && (!TextUtils.isEmpty(hcFilterModel.getFilterDataId())
                        || !TextUtils.isEmpty(hcFilterModel.getFilterDataValue()))) {
                    size++;
                }
            }
            if (size > 0) {
                removeIsNullData = true;
            } else {
                removeIsNullData = false;
            }
        }
        // imgFilter belongs to the child's view and may not exist yet, so the icon is only changed
        // once it is non-null.
        if (hcManageFragment.imgFilter != null) {
            if (removeIsNullData) {
                hcManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter_blue));
            } else {
                hcManageFragment.imgFilter.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_filter));
            }
        }
    }

    /**
     * Clears the drawer container and builds one vertical row per model shown in the drawer: an
     * optional title, an input chosen by filter type, then a divider. Every input view is stored
     * on its model with setValueTextView, which is how onActivityResult and the permission handler
     * later update the screen. A model of an unmatched type still gets its title and divider but
     * no input.
     */
    private void resetLayoutFilterModelsDataAndView(LinearLayout layoutFilterParent, List<HcFilterModel> hcFilterModels) {
        layoutFilterParent.removeAllViews();
        if (hcFilterModels != null) {
            changeFilterIcon(hcFilterModels);
            for (int i = 0; i < hcFilterModels.size(); i++) {
                final HcFilterModel hcFilterModel = hcFilterModels.get(i);
                if (hcFilterModel.isInDrawerLayout()) {
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Five density-independent pixels above and below each row, converted to
                    // pixels for the current screen.
                    linearLayout.setPadding(0, DensityUtil.dip2px(mContext, 5), 0, DensityUtil.dip2px(mContext, 5));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView tvLabel = new TextView(mContext);
                    FilterViewStyleUtils.setLabelTextView(mContext, tvLabel);
                    tvLabel.setText(hcFilterModel.getFilterTitle());
                    // The label is built for every row but added only when the title is non-empty,
                    // so a row without a title starts directly with its input.
                    if (!TextUtils.isEmpty(hcFilterModel.getFilterTitle())) {
                        linearLayout.addView(tvLabel);
                    }
                    // Barcode rows get an input with a scan button. For isChengWei the device
                    // reader scans straight into this EditText; for isYouBoXun the EditText is
                    // registered with oemHongWaiScanUtils and the result arrives in the view
                    // callback set in onResume; otherwise the camera scanner is used.
                    if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcGoodBarcodeType) {
                        EditText editText = new EditText(mContext);
                        linearLayout.addView(FilterViewStyleUtils.setScanInputEditTextStyle(mContext, editText, new FilterViewStyleUtils.OnScanInPutCallBack() {
                            @Override
                            public void onScanBarcode() {
                                if (MyApplication.getInstance().isChengWei()) {
                                    MyApplication.getInstance().getBarcode2D().startScan(editText);
                                } else if (MyApplication.getInstance().isYouBoXun()) {
                                    oemHongWaiScanUtils.setView(editText);
                                    MyApplication.mScanManager.startDecode();
                                } else {
                                    // From API level 23 the camera permission must be granted at
                                    // run time; older versions skip the check and scan directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            // Request code 201 routes the answer to
                                            // onRequestPermissionsResult, which starts the scan
                                            // once permission is granted.
                                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 201);
                                        } else {
                                            setBarcode(editText, 201);
                                        }
                                    } else {
                                        setBarcode(editText, 201);
                                    }
                                }
                            }
                        }));
                        // The stored value is shown before the watcher is attached, so filling the
                        // field here does not write back into the model.
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Every edit stores the trimmed text; typing " A12 " leaves "A12"
                                // in the model while the field still shows the spaces.
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        // Registers this EditText so scan results from onActivityResult case 201
                        // and the permission path land in it.
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcGoodNameType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcOrderNoType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcAgenterType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcTransferOutAgenterType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcTransferInAgenterType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.EditTextHcOutStorageUserType) {
                        EditText editText = new EditText(mContext);
                        FilterViewStyleUtils.setEditTextStyle(mContext, editText);
                        linearLayout.addView(editText);
                        editText.setText(hcFilterModel.getFilterDataValue());
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                hcFilterModel.setFilterDataValue(editText.getText().toString().trim());
                            }
                        });
                        hcFilterModel.setValueTextView(editText);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcGoodTypeType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcManageCategoryActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    HcCategory hcCategory = new HcCategory();
                                    hcCategory.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                    hcCategory.setCode(hcFilterModel.getFilterCode());
                                    hcCategory.setName(hcFilterModel.getFilterDataValue());
                                    intent.putExtra("hcCategory", hcCategory);
                                }
                                startActivityForResult(intent, 40001);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcRepertoryType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    ArrayList<Repertory> hcRepertories = new ArrayList<Repertory>();
                                    Repertory hcRepertory = new Repertory();
                                    hcRepertory.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                    hcRepertory.setName(hcFilterModel.getFilterDataValue());
                                    hcRepertory.setCode(hcFilterModel.getFilterCode());
                                    hcRepertory.setParentCode(hcFilterModel.getFilterParentCode());
                                    hcRepertories.add(hcRepertory);
                                    intent.putExtra("hcRepertory", hcRepertories);
                                }
                                startActivityForResult(intent, 40002);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcInStorageOrderTypeType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcInStorageStateActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) || !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    HcStorageState hcStorageState = new HcStorageState();
                                    hcStorageState.setValue(hcFilterModel.getFilterDataId());
                                    hcStorageState.setName(hcFilterModel.getFilterDataValue());
                                    intent.putExtra("hcStorageState", hcStorageState);
                                }
                                startActivityForResult(intent, 40003);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageOrderTypeType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcOutStorageStateActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) || !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    HcStorageState hcStorageState = new HcStorageState();
                                    hcStorageState.setValue(hcFilterModel.getFilterDataId());
                                    hcStorageState.setName(hcFilterModel.getFilterDataValue());
                                    intent.putExtra("hcStorageState", hcStorageState);
                                }
                                startActivityForResult(intent, 40004);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferStateType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcTransferStateActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) || !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    HcStorageState hcStorageState = new HcStorageState();
                                    hcStorageState.setValue(hcFilterModel.getFilterDataId());
                                    hcStorageState.setName(hcFilterModel.getFilterDataValue());
                                    intent.putExtra("hcStorageState", hcStorageState);
                                }
                                startActivityForResult(intent, 40005);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferOutRepertoryType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    ArrayList<Repertory> hcRepertories = new ArrayList<Repertory>();
                                    Repertory hcRepertory = new Repertory();
                                    hcRepertory.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                    hcRepertory.setName(hcFilterModel.getFilterDataValue());
                                    hcRepertory.setCode(hcFilterModel.getFilterCode());
                                    hcRepertory.setParentCode(hcFilterModel.getFilterParentCode());
                                    hcRepertories.add(hcRepertory);
                                    intent.putExtra("hcRepertory", hcRepertories);
                                }
                                startActivityForResult(intent, 40006);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferInRepertoryType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseHcManageRepertoryActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    ArrayList<Repertory> hcRepertories = new ArrayList<Repertory>();
                                    Repertory hcRepertory = new Repertory();
                                    hcRepertory.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                    hcRepertory.setName(hcFilterModel.getFilterDataValue());
                                    hcRepertory.setCode(hcFilterModel.getFilterCode());
                                    hcRepertory.setParentCode(hcFilterModel.getFilterParentCode());
                                    hcRepertories.add(hcRepertory);
                                    intent.putExtra("hcRepertory", hcRepertories);
                                }
                                startActivityForResult(intent, 40007);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageCompanyType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseCompanyActivity.class);
                                if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                    ArrayList<NewCompany> companyArrayList = new ArrayList<>();
                                    NewCompany company = new NewCompany();
                                    company.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                    company.setName(hcFilterModel.getFilterDataValue());
                                    company.setCode(hcFilterModel.getFilterCode());
                                    companyArrayList.add(company);
                                    intent.putExtra("company", companyArrayList);
                                }
                                startActivityForResult(intent, 10001);
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    } else if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageDepartmentType) {
                        TextView textView = new TextView(mContext);
                        textView.setText(hcFilterModel.getFilterDataValue());
                        LinearLayout linearLayoutEdit = FilterViewStyleUtils.setChooseTextViewStyle(mContext, textView);
                        linearLayoutEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HcFilterModel organFilterModel = null;
                                // The loop keeps the last company-type model found. Its local
                                // hcFilterModel hides the captured department model only inside
                                // the loop; from the company check onward the name again means the
                                // department filter.
                                for (int i = 0; i < hcFilterModels.size(); i++) {
                                    HcFilterModel hcFilterModel = hcFilterModels.get(i);
                                    if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageCompanyType) {
                                        organFilterModel = hcFilterModel;
                                    }
                                }
                                if (organFilterModel != null && !TextUtils.isEmpty(organFilterModel.getValueTextView().getText())) {
                                    Intent intent = new Intent(mContext, ChooseDepartmentActivity.class);
                                    intent.putExtra("companyId", organFilterModel.getFilterDataId());
                                    intent.putExtra("companyCode", organFilterModel.getFilterCode());
                                    if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                        ArrayList<NewDepartment> newDepartments = new ArrayList<>();
                                        NewDepartment newDepartment = new NewDepartment();
                                        newDepartment.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                        newDepartment.setName(hcFilterModel.getFilterDataValue());
                                        newDepartment.setCode(hcFilterModel.getFilterCode());
                                        newDepartments.add(newDepartment);
                                        intent.putExtra("department", newDepartments);
                                    }
                                    startActivityForResult(intent, 10002);
                                } else {
                                    Intent intent = new Intent(mContext, ChooseOrganOtherActivity.class);
                                    intent.putExtra("IsMoreChoose", false);
                                    if (!TextUtils.isEmpty(hcFilterModel.getFilterDataId()) && !TextUtils.isEmpty(hcFilterModel.getFilterDataValue())) {
                                        ArrayList<Organization> organizationArrayList = new ArrayList<>();
                                        Organization organization = new Organization();
                                        organization.setId(Long.parseLong(hcFilterModel.getFilterDataId()));
                                        organization.setName(hcFilterModel.getFilterDataValue());
                                        organization.setCode(hcFilterModel.getFilterCode());
                                        organization.setIsCompany(false);
                                        organizationArrayList.add(organization);
                                        intent.putExtra("organ", organizationArrayList);
                                    }
                                    intent.putExtra("IsOnlyChooseDep", true);
                                    startActivityForResult(intent, 10008);
                                }
                            }
                        });
                        linearLayout.addView(linearLayoutEdit);
                        hcFilterModel.setValueTextView(textView);
                    }
                    // The divider is added last so it sits below the row's input.
                    linearLayout.addView(FilterViewStyleUtils.getLineViewStyle(mContext));
                    // Repertory rows are inserted at position 0 so they appear at the top; several
                    // are stacked in reverse order, so a list of name, repertory, transfer-out
                    // repertory shows transfer-out, repertory, name.
                    if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcRepertoryType
                            || hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferOutRepertoryType
                            || hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferInRepertoryType) {
                        layoutFilterParent.addView(linearLayout, 0);
                    } else {
                        layoutFilterParent.addView(linearLayout);
                    }
                }
            }
        }
    }

    /**
     * Sends an empty message with what 0 to the page's own handler 500 ms later; null or other
     * fragment types are ignored.
     */
    private void refershFragment(Fragment fragment) {
        if (fragment instanceof HcManageInStorageFragment) {
            ((HcManageInStorageFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (fragment instanceof HcManageSurplusInStorageFragment) {
            ((HcManageSurplusInStorageFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (fragment instanceof HcManageOutAndReturnStorageFragment) {
            ((HcManageOutAndReturnStorageFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (fragment instanceof HcManageLossOutStorageFragment) {
            ((HcManageLossOutStorageFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (fragment instanceof HcManageTransferFragment) {
            ((HcManageTransferFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        } else if (fragment instanceof HcManageGoodStockFragment) {
            ((HcManageGoodStockFragment) fragment).mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    String scanBarcode = data.getStringExtra("ScanBarcode");
                    // Hand-input barcode (case 201); the key comes from the current page's runtime
                    // class name and the text goes into the barcode row's view, whose watcher then
                    // updates the model's value.
                    HcFilterModel currentFilter = getHcFilter(mCurrentFragmet.getClass().getSimpleName(), HcFilterModel.EditTextHcGoodBarcodeType);
                    if (currentFilter != null) {
                        currentFilter.getValueTextView().setText(scanBarcode);
                    }
                    break;
                case 40001:
                    // The category chooser returns a list; only its first element is used.
                    ArrayList<HcCategory> hcCategories = (ArrayList<HcCategory>) data.getSerializableExtra("hcCategory");
                    HcFilterModel currentCategoryFilter = null;
                    List<HcFilterModel> hcFilterModels = getCurrentFragmentHcFilters();
                    if (hcFilterModels != null) {
                        for (int i = 0; i < hcFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcGoodTypeType) {
                                currentCategoryFilter = hcFilterModel;
                            }
                        }
                        if (currentCategoryFilter != null) {
                            if (hcCategories != null && hcCategories.size() > 0) {
                                HcCategory hcCategory = hcCategories.get(0);
                                currentCategoryFilter.setFilterDataId(String.valueOf(hcCategory.getId()));
                                currentCategoryFilter.setFilterDataValue(hcCategory.getName());
                                currentCategoryFilter.setFilterCode(hcCategory.getCode());
                                currentCategoryFilter.getValueTextView().setText(hcCategory.getName());
                            } else {
                                currentCategoryFilter.setFilterDataId("");
                                currentCategoryFilter.setFilterDataValue("");
                                currentCategoryFilter.setFilterCode("");
                                currentCategoryFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // The state choosers return a single object rather than a list, and a null object
                // clears the filter.
                case 40003:
                    HcStorageState hcInStorageState = (HcStorageState) data.getSerializableExtra("hcStorageState");
                    HcFilterModel currentStorageStateFilter = null;
                    List<HcFilterModel> hcInStorageStateFilterModels = getCurrentFragmentHcFilters();
                    if (hcInStorageStateFilterModels != null) {
                        for (int i = 0; i < hcInStorageStateFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcInStorageStateFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcInStorageOrderTypeType) {
                                currentStorageStateFilter = hcFilterModel;
                            }
                        }
                        if (currentStorageStateFilter != null) {
                            if (hcInStorageState != null) {
                                currentStorageStateFilter.setFilterDataId(hcInStorageState.getValue());
                                currentStorageStateFilter.setFilterDataValue(hcInStorageState.getName());
                                currentStorageStateFilter.getValueTextView().setText(hcInStorageState.getName());
                            } else {
                                currentStorageStateFilter.setFilterDataId("");
                                currentStorageStateFilter.setFilterDataValue("");
                                currentStorageStateFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                case 40004:
                    HcStorageState hcOutStorageState = (HcStorageState) data.getSerializableExtra("hcStorageState");
                    HcFilterModel currentOutStorageStateFilter = null;
                    List<HcFilterModel> hcOutStorageStateFilterModels = getCurrentFragmentHcFilters();
                    if (hcOutStorageStateFilterModels != null) {
                        for (int i = 0; i < hcOutStorageStateFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcOutStorageStateFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageOrderTypeType) {
                                currentOutStorageStateFilter = hcFilterModel;
                            }
                        }
                        if (currentOutStorageStateFilter != null) {
                            if (hcOutStorageState != null) {
                                currentOutStorageStateFilter.setFilterDataId(hcOutStorageState.getValue());
                                currentOutStorageStateFilter.setFilterDataValue(hcOutStorageState.getName());
                                currentOutStorageStateFilter.getValueTextView().setText(hcOutStorageState.getName());
                            } else {
                                currentOutStorageStateFilter.setFilterDataId("");
                                currentOutStorageStateFilter.setFilterDataValue("");
                                currentOutStorageStateFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                case 40005:
                    HcStorageState hcTransferState = (HcStorageState) data.getSerializableExtra("hcStorageState");
                    HcFilterModel currentTransferStateFilter = null;
                    List<HcFilterModel> hcTransferStateFilterModels = getCurrentFragmentHcFilters();
                    if (hcTransferStateFilterModels != null) {
                        for (int i = 0; i < hcTransferStateFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcTransferStateFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferStateType) {
                                currentTransferStateFilter = hcFilterModel;
                            }
                        }
                        if (currentTransferStateFilter != null) {
                            if (hcTransferState != null) {
                                currentTransferStateFilter.setFilterDataId(hcTransferState.getValue());
                                currentTransferStateFilter.setFilterDataValue(hcTransferState.getName());
                                currentTransferStateFilter.getValueTextView().setText(hcTransferState.getName());
                            } else {
                                currentTransferStateFilter.setFilterDataId("");
                                currentTransferStateFilter.setFilterDataValue("");
                                currentTransferStateFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // Repertory results also carry the parent code, copied along with id, name and
                // code.
                case 40002:
                    ArrayList<Repertory> hcRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                    HcFilterModel currentRepertoryFilter = null;
                    List<HcFilterModel> hcRepertoryFilterModels = getCurrentFragmentHcFilters();
                    if (hcRepertoryFilterModels != null) {
                        for (int i = 0; i < hcRepertoryFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcRepertoryFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcRepertoryType) {
                                currentRepertoryFilter = hcFilterModel;
                            }
                        }
                        if (currentRepertoryFilter != null) {
                            if (hcRepertories != null && hcRepertories.size() > 0) {
                                Repertory hcRepertory = hcRepertories.get(0);
                                currentRepertoryFilter.setFilterDataId(String.valueOf(hcRepertory.getId()));
                                currentRepertoryFilter.setFilterDataValue(hcRepertory.getName());
                                currentRepertoryFilter.setFilterCode(hcRepertory.getCode());
                                currentRepertoryFilter.setFilterParentCode(hcRepertory.getParentCode());
                                currentRepertoryFilter.getValueTextView().setText(hcRepertory.getName());
                            } else {
                                currentRepertoryFilter.setFilterDataId("");
                                currentRepertoryFilter.setFilterDataValue("");
                                currentRepertoryFilter.setFilterCode("");
                                currentRepertoryFilter.setFilterParentCode("");
                                currentRepertoryFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // Transfer-out repertory (code 40006) writes only into the
                // SpinnerHcTransferOutRepertoryType model.
                case 40006:
                    ArrayList<Repertory> hctranNewRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                    HcFilterModel hctranNewcurrentRepertoryFilter = null;
                    List<HcFilterModel> hctranNewcurrentRepertoryFilterModels = getCurrentFragmentHcFilters();
                    if (hctranNewcurrentRepertoryFilterModels != null) {
                        for (int i = 0; i < hctranNewcurrentRepertoryFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hctranNewcurrentRepertoryFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferOutRepertoryType) {
                                hctranNewcurrentRepertoryFilter = hcFilterModel;
                            }
                        }
                        if (hctranNewcurrentRepertoryFilter != null) {
                            if (hctranNewRepertories != null && hctranNewRepertories.size() > 0) {
                                Repertory hctranNewRepertory = hctranNewRepertories.get(0);
                                hctranNewcurrentRepertoryFilter.setFilterDataId(String.valueOf(hctranNewRepertory.getId()));
                                hctranNewcurrentRepertoryFilter.setFilterDataValue(hctranNewRepertory.getName());
                                hctranNewcurrentRepertoryFilter.setFilterCode(hctranNewRepertory.getCode());
                                hctranNewcurrentRepertoryFilter.setFilterParentCode(hctranNewRepertory.getParentCode());
                                hctranNewcurrentRepertoryFilter.getValueTextView().setText(hctranNewRepertory.getName());
                            } else {
                                hctranNewcurrentRepertoryFilter.setFilterDataId("");
                                hctranNewcurrentRepertoryFilter.setFilterDataValue("");
                                hctranNewcurrentRepertoryFilter.setFilterCode("");
                                hctranNewcurrentRepertoryFilter.setFilterParentCode("");
                                hctranNewcurrentRepertoryFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // Transfer-in repertory (code 40007) writes only into the
                // SpinnerHcTransferInRepertoryType model.
                case 40007:
                    ArrayList<Repertory> hctranOrderRepertories = (ArrayList<Repertory>) data.getSerializableExtra("hcRepertory");
                    HcFilterModel hctransOrdercurrentRepertoryFilter = null;
                    List<HcFilterModel> hctransOrdercurrentRepertoryFilterModels = getCurrentFragmentHcFilters();
                    if (hctransOrdercurrentRepertoryFilterModels != null) {
                        for (int i = 0; i < hctransOrdercurrentRepertoryFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hctransOrdercurrentRepertoryFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcTransferInRepertoryType) {
                                hctransOrdercurrentRepertoryFilter = hcFilterModel;
                            }
                        }
                        if (hctransOrdercurrentRepertoryFilter != null) {
                            if (hctranOrderRepertories != null && hctranOrderRepertories.size() > 0) {
                                Repertory hctransOrderRepertory = hctranOrderRepertories.get(0);
                                hctransOrdercurrentRepertoryFilter.setFilterDataId(String.valueOf(hctransOrderRepertory.getId()));
                                hctransOrdercurrentRepertoryFilter.setFilterDataValue(hctransOrderRepertory.getName());
                                hctransOrdercurrentRepertoryFilter.setFilterCode(hctransOrderRepertory.getCode());
                                hctransOrdercurrentRepertoryFilter.setFilterParentCode(hctransOrderRepertory.getParentCode());
                                hctransOrdercurrentRepertoryFilter.getValueTextView().setText(hctransOrderRepertory.getName());
                            } else {
                                hctransOrdercurrentRepertoryFilter.setFilterDataId("");
                                hctransOrdercurrentRepertoryFilter.setFilterDataValue("");
                                hctransOrdercurrentRepertoryFilter.setFilterCode("");
                                hctransOrdercurrentRepertoryFilter.setFilterParentCode("");
                                hctransOrdercurrentRepertoryFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // Company results are applied only while the out-and-return page is current. With
                // a stored id of "12", picking company 12 changes nothing, while picking 15 stores
                // 15 and clears the department so it cannot belong to another company; an empty
                // result clears both.
                case 10001:
                    ArrayList<NewCompany> companyList = (ArrayList<NewCompany>) data.getSerializableExtra("company");
                    HcFilterModel companyfilter = null;
                    List<HcFilterModel> newHcFilterModels = null;
                    if (mCurrentFragmet instanceof HcManageOutAndReturnStorageFragment) {
                        newHcFilterModels = hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName());
                    }
                    if (newHcFilterModels != null) {
                        for (int i = 0; i < newHcFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = newHcFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageCompanyType) {
                                companyfilter = hcFilterModel;
                            }
                        }
                        if (companyfilter != null) {
                            if (companyList != null && companyList.size() > 0) {
                                NewCompany company = companyList.get(0);
                                //选中一样的公司时，过滤项不变
                                if (TextUtils.isEmpty(companyfilter.getFilterDataId())
                                        || (!TextUtils.isEmpty(companyfilter.getFilterDataId()) && Long.parseLong(companyfilter.getFilterDataId()) != company.getId())) {
                                    companyfilter.setFilterDataId(String.valueOf(company.getId()));
                                    companyfilter.setFilterDataValue(company.getName());
                                    companyfilter.setFilterCode(company.getCode());
                                    companyfilter.getValueTextView().setText(company.getName());
                                    //设置公司list，过滤项重置
                                    for (int i = 0; i < newHcFilterModels.size(); i++) {
                                        HcFilterModel hcFilterModel = newHcFilterModels.get(i);
                                        if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageDepartmentType) {
                                            hcFilterModel.setFilterDataId("");
                                            hcFilterModel.setFilterDataValue("");
                                            hcFilterModel.setFilterCode("");
                                            hcFilterModel.getValueTextView().setText("");
                                        }
                                    }
                                }
                            } else {
                                companyfilter.setFilterDataId("");
                                companyfilter.setFilterDataValue("");
                                companyfilter.setFilterCode("");
                                companyfilter.getValueTextView().setText("");
                                //设置公司list，过滤项重置
                                for (int i = 0; i < newHcFilterModels.size(); i++) {
                                    HcFilterModel hcFilterModel = newHcFilterModels.get(i);
                                    if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageDepartmentType) {
                                        hcFilterModel.setFilterDataId("");
                                        hcFilterModel.setFilterDataValue("");
                                        hcFilterModel.setFilterCode("");
                                        hcFilterModel.getValueTextView().setText("");
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Department results from ChooseDepartmentActivity, again applied only on the
                // out-and-return page.
                case 10002:
                    ArrayList<NewDepartment> departmentList = (ArrayList<NewDepartment>) data.getSerializableExtra("department");
                    HcFilterModel departmentfilter = null;
                    List<HcFilterModel> departmentListfilterModels = null;
                    if (mCurrentFragmet instanceof HcManageOutAndReturnStorageFragment) {
                        departmentListfilterModels = hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName());
                    }
                    if (departmentListfilterModels != null) {
                        for (int i = 0; i < departmentListfilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = departmentListfilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageDepartmentType) {
                                departmentfilter = hcFilterModel;
                            }
                        }
                        if (departmentfilter != null) {
                            if (departmentList != null && departmentList.size() > 0) {
                                NewDepartment department = departmentList.get(0);
                                departmentfilter.setFilterDataId(String.valueOf(department.getId()));
                                departmentfilter.setFilterDataValue(department.getName());
                                departmentfilter.setFilterCode(department.getCode());
                                departmentfilter.getValueTextView().setText(department.getName());
                            } else {
                                departmentfilter.setFilterDataId("");
                                departmentfilter.setFilterDataValue("");
                                departmentfilter.setFilterCode("");
                                departmentfilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
                // The organization picked without a company is stored in the department filter, so
                // both department paths share one model; the id is turned into text by string
                // concatenation.
                case 10008:
                    ArrayList<Organization> hcOutOrganList = (ArrayList<Organization>) data.getSerializableExtra("organ");
                    HcFilterModel hcOutOrganFilter = null;
                    List<HcFilterModel> hcOutOrganFilterModels = null;
                    if (mCurrentFragmet instanceof HcManageOutAndReturnStorageFragment) {
                        hcOutOrganFilterModels = hcFilterMap.get(HcManageOutAndReturnStorageFragment.class.getSimpleName());
                    }
                    if (hcOutOrganFilterModels != null) {
                        for (int i = 0; i < hcOutOrganFilterModels.size(); i++) {
                            HcFilterModel hcFilterModel = hcOutOrganFilterModels.get(i);
                            if (hcFilterModel.getFilterType() == HcFilterModel.SpinnerHcOutStorageDepartmentType) {
                                hcOutOrganFilter = hcFilterModel;
                            }
                        }
                        if (hcOutOrganFilter != null) {
                            if (hcOutOrganList != null && hcOutOrganList.size() > 0) {
                                Organization organization = hcOutOrganList.get(0);
                                hcOutOrganFilter.setFilterDataId(organization.getId() + "");
                                hcOutOrganFilter.setFilterDataValue(organization.getName());
                                hcOutOrganFilter.setFilterCode(organization.getCode());
                                hcOutOrganFilter.getValueTextView().setText(organization.getName());
                            } else {
                                hcOutOrganFilter.setFilterDataId("");
                                hcOutOrganFilter.setFilterDataValue("");
                                hcOutOrganFilter.setFilterCode("");
                                hcOutOrganFilter.getValueTextView().setText("");
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().open(new IBarcodeResult() {
                @Override
                public void getBarcode(String barCode) {
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCode);
                    if (barcode != null) {
                        hcManageFragment.scanBarcodeCallBack(barcode);
                    }
                }

                @Override
                public void getBarcode(View editText, String barCode) {
                    String barcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barCode);
                    if (barcode != null) {
                        ((EditText) editText).setText(barcode);
                    }
                }


                @Override
                public void getBarcode(int requestCode, String barcode) {

                }

            });
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.setOemHongWaiScanBarcodeCallBack(new OEMHongWaiScanUtils.OEMHongWaiScanBarcodeCallBack() {
                @Override
                public void onScanSuccess(View view, String barcode) {
                    String resultBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (resultBarcode != null) {
                        ((EditText) view).setText(resultBarcode);
                    }
                }

                @Override
                public void onScanSuccess(String barcode) {
                    String resultBarcode = ScanBarcodeResultHandle.scanBarcodeHandleResult(barcode);
                    if (resultBarcode != null) {
                        hcManageFragment.scanBarcodeCallBack(resultBarcode);
                    }
                }

                @Override
                public void onScanSuccess(int requestCode, String barcode) {

                }


            });
            // Registration is paired with registerReceiver(false) in onPause, so the callbacks are
            // only active while the fragment is resumed.
            oemHongWaiScanUtils.registerReceiver(true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (MyApplication.getInstance().isChengWei()) {
            MyApplication.getInstance().getBarcode2D().stopScan();
        }
        if (MyApplication.getInstance().isYouBoXun()) {
            oemHongWaiScanUtils.registerReceiver(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hc_manage_parent;
    }

    public void setDrawerLayoutEnable() {

    }
}

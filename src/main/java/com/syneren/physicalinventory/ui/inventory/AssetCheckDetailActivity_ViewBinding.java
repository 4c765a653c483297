/*
 * Connects the views of an AssetCheckDetailActivity layout to the activity's fields with Butter
 * Knife, and sends clicks from sixteen of those views to the activity's single onClick(View)
 * handler. The constructor looks up every id under one root view. Utils throws
 * IllegalStateException if an id is missing or the view has the wrong class. Clickable views are
 * also held in private fields so that unbind() can later detach their listeners. unbind() nulls
 * every bound activity field and every listener, and it may run only once. A second call throws
 * because the target reference is already gone.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.HorizontalPageView;
import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

/**
 * Implements Butter Knife's Unbinder, so the activity keeps this object and calls unbind() when
 * its views are torn down. One instance covers one bind followed by one unbind.
 */
public class AssetCheckDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled in. It is non-null from construction until unbind(),
     * and its null value is the only marker that the bindings were cleared.
     */
    private AssetCheckDetailActivity target;

    /**
     * Untyped references to the sixteen views that get click listeners, kept only so unbind() can
     * detach those listeners again. Views bound without a listener need no such field.
     */
    private View btnBackView;
    private View btnSyncDataView;
    private View imgScanBarcodeView;
    private View btnNewSurplusView;
    private View tvAssetStateView;
    private View tvAssetTypeView;
    private View tvUseCompanyView;
    private View tvUseDepView;
    private View tvOwnCompanyView;
    private View tvAreaView;
    private View tvSignView;
    private View imgFilterScanBarcodeView;
    private View imgFilterScanSnNoView;
    private View layoutFilterView;
    private View imgArrowLabelView;
    private View layoutChooseTagsView;

    /**
     * Uses the whole window as the search root, so it must run after the activity's content view
     * is set. Otherwise the first required lookup, tvCheckOrderState, throws
     * IllegalStateException.
     */
    public AssetCheckDetailActivity_ViewBinding(AssetCheckDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds each field in turn against ids found under source. target is final because every
     * anonymous click listener below captures it. If a lookup fails partway, the fields assigned
     * before the failure stay set on the activity.
     */
    public AssetCheckDetailActivity_ViewBinding(final AssetCheckDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast together. The quoted text is used
        // only to build the error message when the id is absent or the view is not a TextView.
        target.tvCheckOrderState = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderState, "field 'tvCheckOrderState'", TextView.class);
        target.tvCheckOrderName = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderName, "field 'tvCheckOrderName'", TextView.class);
        target.tvCheckOrderCheckState = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderCheckState, "field 'tvCheckOrderCheckState'", TextView.class);
        target.tvCreateUser = Utils.findRequiredViewAsType(source, R.id.tvCreateUser, "field 'tvCreateUser'", TextView.class);
        target.tvCheckSum = Utils.findRequiredViewAsType(source, R.id.tvCheckSum, "field 'tvCheckSum'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
        target.tvCompleteDate = Utils.findRequiredViewAsType(source, R.id.tvCompleteDate, "field 'tvCompleteDate'", TextView.class);
        // Clickable views take two steps. The raw View is stored for unbind(), then castView
        // checks that it is an ImageButton before assigning the typed field, so a class mismatch
        // fails before any listener is attached.
        btnBackView = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(btnBackView, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        // Every listener forwards to the same target.onClick(View), so that handler can only tell
        // the sixteen sources apart through the view it receives, for example by its id. Butter
        // Knife's DebouncingOnClickListener filters out clicks that arrive in quick succession
        // before calling doClick.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.hvFilter = Utils.findRequiredViewAsType(source, R.id.hvFilter, "field 'hvFilter'", HorizontalPageView.class);
        target.layoutFilterParent = Utils.findRequiredViewAsType(source, R.id.layoutFilterParent, "field 'layoutFilterParent'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        // Same two-step pattern as btnBack, but the cast requires a Button (or subclass) in the
        // layout.
        btnSyncDataView = Utils.findRequiredView(source, R.id.btnSyncData, "field 'btnSyncData' and method 'onClick'");
        target.btnSyncData = Utils.castView(btnSyncDataView, R.id.btnSyncData, "field 'btnSyncData'", Button.class);
        btnSyncDataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, so findRequiredView only checks that the id exists and applies no
        // type check.
        target.lineSyncScanBarcode = Utils.findRequiredView(source, R.id.lineSyncScanBarcode, "field 'lineSyncScanBarcode'");
        // Must be an ImageButton. The filter's scan icons further down are only required to be
        // ImageViews.
        imgScanBarcodeView = Utils.findRequiredView(source, R.id.imgScanBarcode, "field 'imgScanBarcode' and method 'onClick'");
        target.imgScanBarcode = Utils.castView(imgScanBarcodeView, R.id.imgScanBarcode, "field 'imgScanBarcode'", ImageButton.class);
        imgScanBarcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Another plain View lookup with no cast and no listener.
        target.lineScanBarcodeNewSurplus = Utils.findRequiredView(source, R.id.lineScanBarcodeNewSurplus, "field 'lineScanBarcodeNewSurplus'");
        // Its clicks go to onClick alongside the toolbar and sync buttons; onClick must handle it
        // by the view identity.
        btnNewSurplusView = Utils.findRequiredView(source, R.id.btnNewSurplus, "field 'btnNewSurplus' and method 'onClick'");
        target.btnNewSurplus = Utils.castView(btnNewSurplusView, R.id.btnNewSurplus, "field 'btnNewSurplus'", Button.class);
        btnNewSurplusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the selector text views in the filter form get click listeners. The
        // EditTexts beside them are bound without any, so typing in them never reaches onClick.
        tvAssetStateView = Utils.findRequiredView(source, R.id.tvAssetState, "field 'tvAssetState' and method 'onClick'");
        target.tvAssetState = Utils.castView(tvAssetStateView, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
        tvAssetStateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Free-text filter inputs are looked up as EditText. A layout element of another class
        // under these ids throws at bind time.
        target.etBarcode = Utils.findRequiredViewAsType(source, R.id.etBarcode, "field 'etBarcode'", EditText.class);
        target.layoutBarcode = Utils.findRequiredViewAsType(source, R.id.layoutBarcode, "field 'layoutBarcode'", LinearLayout.class);
        target.etSNNum = Utils.findRequiredViewAsType(source, R.id.etSNNum, "field 'etSNNum'", EditText.class);
        target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        // Selector for asset type; like tvAssetState, it is cast to TextView and routed to
        // onClick.
        tvAssetTypeView = Utils.findRequiredView(source, R.id.tvAssetType, "field 'tvAssetType' and method 'onClick'");
        target.tvAssetType = Utils.castView(tvAssetTypeView, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        tvAssetTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etSpecs = Utils.findRequiredViewAsType(source, R.id.etSpecs, "field 'etSpecs'", EditText.class);
        // The use-company, use-department, own-company and area selectors that follow repeat the
        // same store, cast and listen sequence.
        tvUseCompanyView = Utils.findRequiredView(source, R.id.tvUseCompany, "field 'tvUseCompany' and method 'onClick'");
        target.tvUseCompany = Utils.castView(tvUseCompanyView, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        tvUseCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvUseDepView = Utils.findRequiredView(source, R.id.tvUseDep, "field 'tvUseDep' and method 'onClick'");
        target.tvUseDep = Utils.castView(tvUseDepView, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        tvUseDepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The cast to TextView still accepts a Button or EditText in the layout, since both extend
        // TextView.
        tvOwnCompanyView = Utils.findRequiredView(source, R.id.tvOwnCompany, "field 'tvOwnCompany' and method 'onClick'");
        target.tvOwnCompany = Utils.castView(tvOwnCompanyView, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
        tvOwnCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last of the four organisation and location selectors before the address input.
        tvAreaView = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(tvAreaView, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Despite its prefix, tvAddress is bound as an EditText, so the layout must declare an
        // EditText (or subclass) under R.id.tvAddress.
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
        // Clickable TextView: the stored tvSignView is what unbind() later detaches.
        tvSignView = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
        target.tvSign = Utils.castView(tvSignView, R.id.tvSign, "field 'tvSign'", TextView.class);
        tvSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btnReset and btnSure are bound without listeners here, so their clicks do not reach
        // onClick through this binding.
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
        // The field name differs from the resource id; the id drawer_layout is what the layout
        // must define.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        target.layoutSecondTitle = Utils.findRequiredViewAsType(source, R.id.layoutSecondTitle, "field 'layoutSecondTitle'", LinearLayout.class);
        target.imgCheckOrderState = Utils.findRequiredViewAsType(source, R.id.imgCheckOrderState, "field 'imgCheckOrderState'", ImageView.class);
        // The filter scan icons are cast to ImageView, a looser requirement than imgScanBarcode's
        // ImageButton.
        imgFilterScanBarcodeView = Utils.findRequiredView(source, R.id.imgFilterScanBarcode, "field 'imgFilterScanBarcode' and method 'onClick'");
        target.imgFilterScanBarcode = Utils.castView(imgFilterScanBarcodeView, R.id.imgFilterScanBarcode, "field 'imgFilterScanBarcode'", ImageView.class);
        imgFilterScanBarcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same as imgFilterScanBarcode; both icons share the one onClick handler.
        imgFilterScanSnNoView = Utils.findRequiredView(source, R.id.imgFilterScanSnNo, "field 'imgFilterScanSnNo' and method 'onClick'");
        target.imgFilterScanSnNo = Utils.castView(imgFilterScanSnNoView, R.id.imgFilterScanSnNo, "field 'imgFilterScanSnNo'", ImageView.class);
        imgFilterScanSnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain View lookup; any class of view under this id is accepted.
        target.lineFilterTop = Utils.findRequiredView(source, R.id.lineFilterTop, "field 'lineFilterTop'");
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        // A LinearLayout made clickable. On Android, setOnClickListener also marks the view
        // clickable, so the whole container reacts to taps.
        layoutFilterView = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
        target.layoutFilter = Utils.castView(layoutFilterView, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        layoutFilterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining fields down to the check-user row are bound by type only, with no click
        // wiring.
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        // Bound as a CheckBox with no listener here, so its state changes are not routed through
        // this binding.
        target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.layoutAssetCheckRoot = Utils.findRequiredViewAsType(source, R.id.layoutAssetCheckRoot, "field 'layoutAssetCheckRoot'", CoordinatorLayout.class);
        target.tvAssetCheckAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCheckAssetCount, "field 'tvAssetCheckAssetCount'", TextView.class);
        target.layoutTabLayoutParent = Utils.findRequiredViewAsType(source, R.id.layoutTabLayoutParent, "field 'layoutTabLayoutParent'", LinearLayout.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", FrameLayout.class);
        target.layoutToolBar = Utils.findRequiredViewAsType(source, R.id.layoutToolBar, "field 'layoutToolBar'", RelativeLayout.class);
        target.layoutOrderOverview = Utils.findRequiredViewAsType(source, R.id.layoutOrderOverview, "field 'layoutOrderOverview'", LinearLayout.class);
        target.layoutFilterChildRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterChildRoot, "field 'layoutFilterChildRoot'", LinearLayout.class);
        // A second TabLayout under its own id, separate from tabLayout bound earlier.
        target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsing_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsing_layout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutRightFilter = Utils.findRequiredViewAsType(source, R.id.layoutRightFilter, "field 'layoutRightFilter'", LinearLayout.class);
        target.layoutCheckUser = Utils.findRequiredViewAsType(source, R.id.layoutCheckUser, "field 'layoutCheckUser'", LinearLayout.class);
        // Plain View lookup, like the other line fields.
        target.lineCheckUser = Utils.findRequiredView(source, R.id.lineCheckUser, "field 'lineCheckUser'");
        // Bound as an EditText with no listener.
        target.etCheckUser = Utils.findRequiredViewAsType(source, R.id.etCheckUser, "field 'etCheckUser'", EditText.class);
        target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
        // Clickable ImageView, the fifteenth of the sixteen views routed to onClick.
        imgArrowLabelView = Utils.findRequiredView(source, R.id.imgArrowLabel, "field 'imgArrowLabel' and method 'onClick'");
        target.imgArrowLabel = Utils.castView(imgArrowLabelView, R.id.imgArrowLabel, "field 'imgArrowLabel'", ImageView.class);
        imgArrowLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A LinearLayout made clickable, like layoutFilter. Its stored reference is the last
        // listener cleared in unbind().
        layoutChooseTagsView = Utils.findRequiredView(source, R.id.layoutChooseTags, "field 'layoutChooseTags' and method 'onClick'");
        target.layoutChooseTags = Utils.castView(layoutChooseTagsView, R.id.layoutChooseTags, "field 'layoutChooseTags'", LinearLayout.class);
        layoutChooseTagsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Final lookup: if it throws, every earlier field has already been assigned on the
        // activity.
        target.tvChooseTags = Utils.findRequiredViewAsType(source, R.id.tvChooseTags, "field 'tvChooseTags'", TextView.class);
    }

    /**
     * Reverses the constructor. After it returns, the activity's bound fields are null and no view
     * holds a listener from this object.
     */
    @Override
    public void unbind() {
        // Reads target into a local and clears the field before doing anything else. A second call
        // therefore sees null and throws instead of clearing twice.
        AssetCheckDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected with the discarded
        // layout. Activity code that reads these fields afterwards gets null and must not assume
        // they are still set.
        target.tvCheckOrderState = null;
        target.tvCheckOrderName = null;
        target.tvCheckOrderCheckState = null;
        target.tvCreateUser = null;
        target.tvCheckSum = null;
        target.tvCreateDate = null;
        target.tvCompleteDate = null;
        // For clickable views, the typed field and the private View reference point to the same
        // object. This clears the typed one; the private one is cleared with its listener below.
        target.btnBack = null;
        target.tvTitle = null;
        target.hvFilter = null;
        target.layoutFilterParent = null;
        target.tabLayout = null;
        target.myViewPager = null;
        target.btnSyncData = null;
        target.lineSyncScanBarcode = null;
        target.imgScanBarcode = null;
        target.lineScanBarcodeNewSurplus = null;
        target.btnNewSurplus = null;
        target.tvAssetState = null;
        target.etBarcode = null;
        target.layoutBarcode = null;
        target.etSNNum = null;
        target.etAssetName = null;
        target.etUserName = null;
        target.tvAssetType = null;
        target.etSpecs = null;
        target.tvUseCompany = null;
        target.tvUseDep = null;
        target.tvOwnCompany = null;
        target.tvArea = null;
        target.tvAddress = null;
        target.tvSign = null;
        target.btnReset = null;
        target.btnSure = null;
        // Every field assigned in the constructor is nulled here, including the ones bound without
        // listeners.
        target.drawerLayout = null;
        target.image = null;
        target.tvOrderName = null;
        target.layoutSecondTitle = null;
        target.imgCheckOrderState = null;
        target.imgFilterScanBarcode = null;
        target.imgFilterScanSnNo = null;
        target.lineFilterTop = null;
        target.layoutButtons = null;
        target.layoutFilter = null;
        target.imgFilter = null;
        target.cbSwitchStyle = null;
        target.dropDownMenu = null;
        target.layoutAssetCheckRoot = null;
        target.tvAssetCheckAssetCount = null;
        target.layoutTabLayoutParent = null;
        target.layoutHeader = null;
        target.layoutToolBar = null;
        target.layoutOrderOverview = null;
        target.layoutFilterChildRoot = null;
        target.tabLayout1 = null;
        target.appBarLayout = null;
        target.collapsing_layout = null;
        target.toolbar = null;
        target.layoutRightFilter = null;
        target.layoutCheckUser = null;
        target.lineCheckUser = null;
        target.etCheckUser = null;
        target.flAssetLabels = null;
        target.imgArrowLabel = null;
        target.layoutChooseTags = null;
        target.tvChooseTags = null;

        // Removing each listener drops the view's captured reference to target. Within each pair
        // the order matters: nulling the field first would make the setOnClickListener call throw
        // a NullPointerException.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSyncDataView.setOnClickListener(null);
        btnSyncDataView = null;
        // The same detach-then-null pair repeats for each stored clickable view, in the order the
        // constructor bound them.
        imgScanBarcodeView.setOnClickListener(null);
        imgScanBarcodeView = null;
        btnNewSurplusView.setOnClickListener(null);
        btnNewSurplusView = null;
        tvAssetStateView.setOnClickListener(null);
        tvAssetStateView = null;
        tvAssetTypeView.setOnClickListener(null);
        tvAssetTypeView = null;
        // The organisation and location selectors are detached in the same order they were wired.
        tvUseCompanyView.setOnClickListener(null);
        tvUseCompanyView = null;
        tvUseDepView.setOnClickListener(null);
        tvUseDepView = null;
        tvOwnCompanyView.setOnClickListener(null);
        tvOwnCompanyView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvSignView.setOnClickListener(null);
        tvSignView = null;
        // The filter scan icons are released the same way as the toolbar controls.
        imgFilterScanBarcodeView.setOnClickListener(null);
        imgFilterScanBarcodeView = null;
        imgFilterScanSnNoView.setOnClickListener(null);
        imgFilterScanSnNoView = null;
        layoutFilterView.setOnClickListener(null);
        layoutFilterView = null;
        imgArrowLabelView.setOnClickListener(null);
        imgArrowLabelView = null;
        // Last of the sixteen. After this the binding holds no reference to the activity or any of
        // its views.
        layoutChooseTagsView.setOnClickListener(null);
        layoutChooseTagsView = null;
    }
}

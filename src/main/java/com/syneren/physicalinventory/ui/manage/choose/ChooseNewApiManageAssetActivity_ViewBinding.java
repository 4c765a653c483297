/*
 * Looks up the views of ChooseNewApiManageAssetActivity's layout, stores each in a field of the
 * activity, and connects fifteen of them to the activity's single onClick method. The two-argument
 * constructor does all the binding in one pass over a root view. unbind reverses it: it clears
 * every field it set on the activity and removes the click listeners. The binding object and the
 * activity share that set of fields. Binding must come after the layout exists, and unbind may run
 * only once.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

/**
 * Holds the bound activity plus a reference to every view that got a listener, so that unbind can
 * undo the bindings without looking anything up again.
 */
public class ChooseNewApiManageAssetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards; unbind uses this to detect a
     * second call.
     */
    private ChooseNewApiManageAssetActivity target;

    /**
     * Each of these fields keeps one view that received a click listener below, because unbind
     * must detach those listeners. Views bound only as fields are not kept here, since they have
     * no listener to remove.
     */
    private View view7f090086;
    private View view7f090359;
    private View view7f090288;
    private View view7f0902c6;
    private View view7f090628;
    private View view7f090764;
    private View view7f0907a9;
    private View view7f0907ab;
    private View view7f09061b;
    private View view7f0905fd;
    private View view7f090187;
    private View view7f090188;
    private View view7f0900fb;
    private View view7f090097;
    private View view7f090343;

    /**
     * Binds against the window's decor view, so the activity must already have a window whose
     * content contains every required id. In practice this means calling it after the layout is
     * set; otherwise the first required lookup throws.
     */
    public ChooseNewApiManageAssetActivity_ViewBinding(ChooseNewApiManageAssetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup goes through ButterKnife's Utils, which throws IllegalStateException when an id
     * is absent from source or when the view is not of the requested class. Binding is therefore
     * all-or-nothing in practice: a missing view stops construction, and fields after it stay
     * unset. The quoted strings feed only those error messages.
     */
    public ChooseNewApiManageAssetActivity_ViewBinding(final ChooseNewApiManageAssetActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views follow a four-step pattern: find the view untyped, cast it into the
        // activity field, keep it in a viewXXXX field for unbind, then attach a listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        view7f090086 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before its re-enable post
        // from the previous click has run. A fast double tap therefore reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same target.onClick, passing the
                // clicked view. The activity must tell the fifteen sources apart by the view, for
                // example by its id. Renaming or splitting the handler means changing all of these
                // calls.
                target.onClick(v);
            }
        });
        // Plain field bindings: the view is looked up and cast in one call, gets no listener, and
        // needs no cleanup beyond nulling the field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        // The whole filter row is clickable, not just imgFilter above, so a tap anywhere in
        // layoutFilter reaches onClick.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
        target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        view7f090359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        // The list is bound as the pull-to-refresh wrapper rather than a bare ListView, so the
        // activity reaches the inner list through that library's API.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
        // The camera icon next to etAssetBarcode is clickable. Its EditText is bound without a
        // listener, so typing there never triggers onClick.
        view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
        target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetBarcode = Utils.findRequiredViewAsType(source, R.id.drawerAssetBarcode, "field 'drawerAssetBarcode'", LinearLayout.class);
        target.etAssetSN = Utils.findRequiredViewAsType(source, R.id.etAssetSN, "field 'etAssetSN'", EditText.class);
        // Same arrangement as the barcode row: the camera icon gets the listener and etAssetSN
        // stays a plain field.
        view = Utils.findRequiredView(source, R.id.imgSnNoCamera, "field 'imgSnNoCamera' and method 'onClick'");
        target.imgSnNoCamera = Utils.castView(view, R.id.imgSnNoCamera, "field 'imgSnNoCamera'", ImageView.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetSN = Utils.findRequiredViewAsType(source, R.id.drawerAssetSN, "field 'drawerAssetSN'", LinearLayout.class);
        target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
        target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'", LinearLayout.class);
        target.etAssetUser = Utils.findRequiredViewAsType(source, R.id.etAssetUser, "field 'etAssetUser'", EditText.class);
        target.drawerAssetUser = Utils.findRequiredViewAsType(source, R.id.drawerAssetUser, "field 'drawerAssetUser'", LinearLayout.class);
        target.etAssetAddress = Utils.findRequiredViewAsType(source, R.id.etAssetAddress, "field 'etAssetAddress'", EditText.class);
        target.drawerAssetAddress = Utils.findRequiredViewAsType(source, R.id.drawerAssetAddress, "field 'drawerAssetAddress'", LinearLayout.class);
        // These drawer values are TextViews with click listeners rather than EditTexts, so their
        // content is set by whatever onClick opens, not typed directly.
        view = Utils.findRequiredView(source, R.id.tvAssetType, "field 'tvAssetType' and method 'onClick'");
        target.tvAssetType = Utils.castView(view, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        view7f090628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerStandardSpec = Utils.findRequiredViewAsType(source, R.id.drawerStandardSpec, "field 'drawerStandardSpec'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvStandardSpec, "field 'tvStandardSpec' and method 'onClick'");
        target.tvStandardSpec = Utils.castView(view, R.id.tvStandardSpec, "field 'tvStandardSpec'", TextView.class);
        view7f090764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetType = Utils.findRequiredViewAsType(source, R.id.drawerAssetType, "field 'drawerAssetType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUseCompany, "field 'tvUseCompany' and method 'onClick'");
        target.tvUseCompany = Utils.castView(view, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        view7f0907a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseCompany, "field 'drawerAssetUseCompany'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUseDep, "field 'tvUseDep' and method 'onClick'");
        target.tvUseDep = Utils.castView(view, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        view7f0907ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetUseDep = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseDep, "field 'drawerAssetUseDep'", LinearLayout.class);
        // tvOrderState gets no listener here, unlike the other drawer TextViews; any interaction
        // with it has to be wired elsewhere.
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
        target.drawerOrderState = Utils.findRequiredViewAsType(source, R.id.drawerOrderState, "field 'drawerOrderState'", LinearLayout.class);
        // The start and end date views are bound separately and share drawerAssetDate as their
        // container, which is bound after both.
        view = Utils.findRequiredView(source, R.id.tvAssetStartDate, "field 'tvAssetStartDate' and method 'onClick'");
        target.tvAssetStartDate = Utils.castView(view, R.id.tvAssetStartDate, "field 'tvAssetStartDate'", TextView.class);
        view7f09061b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAssetEndDate, "field 'tvAssetEndDate' and method 'onClick'");
        target.tvAssetEndDate = Utils.castView(view, R.id.tvAssetEndDate, "field 'tvAssetEndDate'", TextView.class);
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.drawerAssetDate = Utils.findRequiredViewAsType(source, R.id.drawerAssetDate, "field 'drawerAssetDate'", LinearLayout.class);
        // The layout id drawer_reset differs from the field name drawerReset. The description
        // string names the field, so an error message names the field rather than the id.
        view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
        target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
        view7f090187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
        target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Typed as the androidx DrawerLayout; a layout that uses another drawer class fails the
        // cast here.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
        // Because cbAllChoose is a CheckBox, Android toggles its checked state before the click
        // listener runs. onClick therefore reads the new state.
        view = Utils.findRequiredView(source, R.id.cbAllChoose, "field 'cbAllChoose' and method 'onClick'");
        target.cbAllChoose = Utils.castView(view, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
        view7f0900fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
        target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        // TagFlowLayout and DropDownMenu come from the imported libraries; these lookups fail if
        // the layout uses different classes for these ids.
        target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
        target.imgArrowLabel = Utils.findRequiredViewAsType(source, R.id.imgArrowLabel, "field 'imgArrowLabel'", ImageView.class);
        // The whole tag row is the click target, while tvChooseTags inside it is bound afterwards
        // as a plain field.
        view = Utils.findRequiredView(source, R.id.layoutChooseTags, "field 'layoutChooseTags' and method 'onClick'");
        target.layoutChooseTags = Utils.castView(view, R.id.layoutChooseTags, "field 'layoutChooseTags'", LinearLayout.class);
        view7f090343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvChooseTags = Utils.findRequiredViewAsType(source, R.id.tvChooseTags, "field 'tvChooseTags'", TextView.class);
    }

    /**
     * Undoes the constructor: it nulls the activity's view fields and detaches the listeners. It
     * must be called exactly once, typically when the activity is being destroyed.
     */
    @Override
    public void unbind() {
        ChooseNewApiManageAssetActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding no longer refers to the activity even
        // though the local copy is still used below.
        this.target = null;

        // Nulls the same forty-eight fields the constructor assigned, so the activity no longer
        // holds views from the torn-down layout. Code that reads these fields after unbind gets
        // null.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.dropDownMenu = null;
        target.imgFilter = null;
        target.layoutFilter = null;
        target.cbSwitchStyle = null;
        target.tvNoRecode = null;
        target.mListView = null;
        target.mRootView = null;
        target.etAssetBarcode = null;
        target.imgBarcodeCamera = null;
        target.drawerAssetBarcode = null;
        target.etAssetSN = null;
        target.imgSnNoCamera = null;
        target.drawerAssetSN = null;
        target.etAssetName = null;
        target.drawerAssetName = null;
        target.etAssetUser = null;
        target.drawerAssetUser = null;
        target.etAssetAddress = null;
        target.drawerAssetAddress = null;
        target.tvAssetType = null;
        target.drawerStandardSpec = null;
        target.tvStandardSpec = null;
        target.drawerAssetType = null;
        target.tvUseCompany = null;
        target.drawerAssetUseCompany = null;
        target.tvUseDep = null;
        target.drawerAssetUseDep = null;
        target.tvOrderState = null;
        target.drawerOrderState = null;
        target.tvAssetStartDate = null;
        target.tvAssetEndDate = null;
        target.drawerAssetDate = null;
        target.drawerReset = null;
        target.drawerSure = null;
        target.drawerLayout = null;
        target.toolbarLine = null;
        target.cbAllChoose = null;
        target.tvAssetCount = null;
        target.tvAssetCountUnit = null;
        target.btnConfirm = null;
        target.layoutButtons = null;
        target.flAssetLabels = null;
        target.imgArrowLabel = null;
        target.layoutChooseTags = null;
        target.tvChooseTags = null;

        // Each listener is an anonymous class that captured target, so a view still holding one
        // would keep the activity reachable. Clearing the listener removes that link, and a late
        // click can no longer call onClick on an unbound activity. These fields are never null
        // here because the constructor's required lookups would have thrown first.
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f090628.setOnClickListener(null);
        view7f090628 = null;
        view7f090764.setOnClickListener(null);
        view7f090764 = null;
        view7f0907a9.setOnClickListener(null);
        view7f0907a9 = null;
        view7f0907ab.setOnClickListener(null);
        view7f0907ab = null;
        view7f09061b.setOnClickListener(null);
        view7f09061b = null;
        view7f0905fd.setOnClickListener(null);
        view7f0905fd = null;
        view7f090187.setOnClickListener(null);
        view7f090187 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        // The last pair, for layoutChooseTags, follows the same clear-then-null order. Any click
        // view added to the constructor needs a matching field and a matching pair here, or its
        // listener stays attached after unbind.
        view7f090343.setOnClickListener(null);
        view7f090343 = null;
    }
}

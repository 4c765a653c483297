/*
 * Connects the fragment's widget fields to the views in an inflated layout and routes taps on
 * three of them to the fragment's onClick. The constructor finds each widget by resource id under
 * source and stores it on the target. The three clickable views are also kept in this object's own
 * fields, so unbind can still reach them after the target's fields are cleared. unbind nulls every
 * field it set on the target, removes the three click listeners, and drops its own references.
 */
package com.syneren.physicalinventory.ui.consumable.hcmanage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

public class HcManageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null here means the bindings are
     * already gone.
     */
    private HcManageFragment target;
    /**
     * These three views are held here rather than read back from the target because unbind clears
     * the target's fields before it detaches the listeners.
     */
    private View btnMenuView;
    private View btnDropDownMenuView;
    private View layoutFilterView;

    public HcManageFragment_ViewBinding(final HcManageFragment target, View source) {
        this.target = target;

        View view;
        // If no view has this id, or the view is not a CheckBox, the lookup fails with an
        // exception whose message includes the quoted field description, and the constructor does
        // not finish.
        target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
        // Looked up as a plain View first, then cast, so the same reference can be stored in
        // btnMenuView for removing the listener later.
        view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
        target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
        btnMenuView = view;
        // The debouncing listener ignores a second tap that arrives before the first has been
        // handled, so a fast double tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // btnMenu, btnDropDownMenu and layoutFilter all call this same method, so onClick
                // has to tell them apart by the clicked view, for example by its id.
                target.onClick(clicked);
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
        target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
        target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
        // The resource id is layout_title while the field is layoutTitle; renaming one does not
        // rename the other.
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.layoutTabLayout = Utils.findRequiredViewAsType(source, R.id.layoutTabLayout, "field 'layoutTabLayout'", LinearLayout.class);
        target.tvAllMenuMess = Utils.findRequiredViewAsType(source, R.id.tvAllMenuMess, "field 'tvAllMenuMess'", TextView.class);
        target.imgShadow = Utils.findRequiredViewAsType(source, R.id.imgShadow, "field 'imgShadow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btnDropDownMenu, "field 'btnDropDownMenu' and method 'onClick'");
        target.btnDropDownMenu = Utils.castView(view, R.id.btnDropDownMenu, "field 'btnDropDownMenu'", ImageButton.class);
        btnDropDownMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        // Unlike the other two clickable views, this one is a LinearLayout, so the whole filter
        // row takes the tap.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
        target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        layoutFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // As with layoutTitle, the id app_bar and the field name appBar differ.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        target.btnNewCreate = Utils.findRequiredViewAsType(source, R.id.btnNewCreate, "field 'btnNewCreate'", Button.class);
        target.btnScanBarcode = Utils.findRequiredViewAsType(source, R.id.btnScanBarcode, "field 'btnScanBarcode'", ImageButton.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still has the
        // fragment to work on.
        HcManageFragment target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbSwitchStyle = null;
        target.btnMenu = null;
        target.tvSearch = null;
        target.layoutSearch = null;
        target.imgNotification = null;
        target.imgNewMessage = null;
        target.layoutNotification = null;
        target.layoutTitle = null;
        target.tabLayout = null;
        target.layoutTabLayout = null;
        target.tvAllMenuMess = null;
        target.imgShadow = null;
        target.btnDropDownMenu = null;
        target.dropDownMenu = null;
        target.imgFilter = null;
        target.layoutFilter = null;
        target.layoutFilterRoot = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBar = null;
        target.myViewPager = null;
        target.btnNewCreate = null;
        target.btnScanBarcode = null;
        target.layoutButtons = null;

        // Detaching each listener drops the anonymous listener, which holds the fragment, so the
        // view no longer keeps the fragment reachable.
        btnMenuView.setOnClickListener(null);
        btnMenuView = null;
        btnDropDownMenuView.setOnClickListener(null);
        btnDropDownMenuView = null;
        layoutFilterView.setOnClickListener(null);
        layoutFilterView = null;
    }
}

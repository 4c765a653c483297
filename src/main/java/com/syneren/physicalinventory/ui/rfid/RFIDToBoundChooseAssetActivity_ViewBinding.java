/*
 * Looks up the views of an RFIDToBoundChooseAssetActivity's layout, stores each one into the
 * activity's matching field, and attaches click listeners to fourteen of them that all forward to
 * the activity's single onClick method. The two-argument constructor does all binding in one pass,
 * and the one-argument constructor only supplies the window's decor view as the place to search.
 * State is shared with the activity through its fields, plus the private references kept here to
 * each view that got a listener. unbind may run once, after construction; it nulls all 42 bound
 * activity fields and detaches every listener, so no view keeps a path back to the activity.
 */
package com.syneren.physicalinventory.ui.rfid;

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
 * Held by the activity as an Unbinder, so the only operation callers use after construction is
 * unbind.
 */
public class RFIDToBoundChooseAssetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
     * second call.
     */
    private RFIDToBoundChooseAssetActivity target;

    /**
     * Each of these fourteen fields keeps one view that received a click listener in the
     * constructor, only so unbind can remove that listener later; they are never read for anything
     * else.
     */
    private View view7f090086;
    private View view7f090359;
    private View view7f0900c5;
    private View view7f090098;
    private View view7f090288;
    private View view7f0902c6;
    private View view7f090628;
    private View view7f0907a9;
    private View view7f0907ab;
    private View view7f09061b;
    private View view7f0905fd;
    private View view7f090187;
    private View view7f090188;
    private View view7f090343;

    /**
     * The decor view is searched, so the activity's content view must already be set, or the first
     * required lookup fails and binding aborts.
     */
    public RFIDToBoundChooseAssetActivity_ViewBinding(RFIDToBoundChooseAssetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target is final because every anonymous listener below captures it. A missing view or a
     * view of the wrong class makes the lookup throw, naming the field from the description
     * string; fields bound before the failure stay set, and no instance is returned to unbind
     * them.
     */
    public RFIDToBoundChooseAssetActivity_ViewBinding(final RFIDToBoundChooseAssetActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the activity field,
        // saved in its own private field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        view7f090086 = view;
        // The debouncing listener collapses rapid repeat taps, so a double tap on back does not
        // run onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through unchanged; since all fourteen listeners call
                // the same method, onClick has to tell the sources apart from that view.
                target.onClick(clickedView);
            }
        });
        // Views without a listener are found and cast in one call and are not kept here, because
        // unbind only needs to null the activity's field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
        // Stored as a plain View with no cast, so any view class under this id is accepted.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        // A whole LinearLayout is made clickable here, so taps anywhere in it reach onClick, not
        // just on the image bound above.
        view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
        target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
        view7f090359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        // Bound as the pull-to-refresh wrapper class rather than a bare list view; a layout using
        // an ordinary list under this id would fail the cast.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.btnNewSurplus, "field 'btnNewSurplus' and method 'onClick'");
        target.btnNewSurplus = Utils.castView(view, R.id.btnNewSurplus, "field 'btnNewSurplus'", Button.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirmBound, "field 'btnConfirmBound' and method 'onClick'");
        target.btnConfirmBound = Utils.castView(view, R.id.btnConfirmBound, "field 'btnConfirmBound'", Button.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        // From here on, filter rows follow one pattern: an input or picker view, then the
        // LinearLayout that contains that row.
        target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
        target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
        view7f090288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetBarcode = Utils.findRequiredViewAsType(source, R.id.drawerAssetBarcode, "field 'drawerAssetBarcode'", LinearLayout.class);
        target.etAssetSN = Utils.findRequiredViewAsType(source, R.id.etAssetSN, "field 'etAssetSN'", EditText.class);
        // Same pattern as the barcode camera image: field and click source share one lookup.
        view = Utils.findRequiredView(source, R.id.imgSnNoCamera, "field 'imgSnNoCamera' and method 'onClick'");
        target.imgSnNoCamera = Utils.castView(view, R.id.imgSnNoCamera, "field 'imgSnNoCamera'", ImageView.class);
        view7f0902c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetSN = Utils.findRequiredViewAsType(source, R.id.drawerAssetSN, "field 'drawerAssetSN'", LinearLayout.class);
        target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
        target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'", LinearLayout.class);
        target.etAssetUser = Utils.findRequiredViewAsType(source, R.id.etAssetUser, "field 'etAssetUser'", EditText.class);
        target.drawerAssetUser = Utils.findRequiredViewAsType(source, R.id.drawerAssetUser, "field 'drawerAssetUser'", LinearLayout.class);
        target.etAssetAddress = Utils.findRequiredViewAsType(source, R.id.etAssetAddress, "field 'etAssetAddress'", EditText.class);
        target.drawerAssetAddress = Utils.findRequiredViewAsType(source, R.id.drawerAssetAddress, "field 'drawerAssetAddress'", LinearLayout.class);
        // Unlike the EditText rows above, the type row uses a clickable TextView, so its value
        // arrives through onClick instead of the keyboard.
        view = Utils.findRequiredView(source, R.id.tvAssetType, "field 'tvAssetType' and method 'onClick'");
        target.tvAssetType = Utils.castView(view, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
        view7f090628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetType = Utils.findRequiredViewAsType(source, R.id.drawerAssetType, "field 'drawerAssetType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUseCompany, "field 'tvUseCompany' and method 'onClick'");
        target.tvUseCompany = Utils.castView(view, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        view7f0907a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseCompany, "field 'drawerAssetUseCompany'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvUseDep, "field 'tvUseDep' and method 'onClick'");
        target.tvUseDep = Utils.castView(view, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        view7f0907ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetUseDep = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseDep, "field 'drawerAssetUseDep'", LinearLayout.class);
        // The start and end date views each get their own listener but share the single container
        // bound after them, unlike the other rows.
        view = Utils.findRequiredView(source, R.id.tvAssetStartDate, "field 'tvAssetStartDate' and method 'onClick'");
        target.tvAssetStartDate = Utils.castView(view, R.id.tvAssetStartDate, "field 'tvAssetStartDate'", TextView.class);
        view7f09061b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAssetEndDate, "field 'tvAssetEndDate' and method 'onClick'");
        target.tvAssetEndDate = Utils.castView(view, R.id.tvAssetEndDate, "field 'tvAssetEndDate'", TextView.class);
        view7f0905fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.drawerAssetDate = Utils.findRequiredViewAsType(source, R.id.drawerAssetDate, "field 'drawerAssetDate'", LinearLayout.class);
        // The resource id uses an underscore while the field name does not; the description string
        // carries the field name so a failure message points at drawerReset.
        view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
        target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
        view7f090187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
        target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The drawer itself has no listener; opening and closing it is left to the activity.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
        target.imgArrowLabel = Utils.findRequiredViewAsType(source, R.id.imgArrowLabel, "field 'imgArrowLabel'", ImageView.class);
        // The tag row is clickable as a whole; the TextView bound next has no listener of its own,
        // so its taps reach onClick only through this layout.
        view = Utils.findRequiredView(source, R.id.layoutChooseTags, "field 'layoutChooseTags' and method 'onClick'");
        target.layoutChooseTags = Utils.castView(view, R.id.layoutChooseTags, "field 'layoutChooseTags'", LinearLayout.class);
        view7f090343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvChooseTags = Utils.findRequiredViewAsType(source, R.id.tvChooseTags, "field 'tvChooseTags'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the activity can still be reached after the field is cleared
        // on the next line.
        RFIDToBoundChooseAssetActivity target = this.target;
        // A second call, or a call after a previous clear, fails fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any activity code that still reads one of these fields gets
        // null, so unbind has to come after the last use of the views.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.toolbarLine = null;
        target.dropDownMenu = null;
        target.imgFilter = null;
        target.layoutFilter = null;
        target.cbSwitchStyle = null;
        target.tvNoRecode = null;
        target.mListView = null;
        target.btnNewSurplus = null;
        target.btnConfirmBound = null;
        target.layoutButtons = null;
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
        target.drawerAssetType = null;
        target.tvUseCompany = null;
        target.drawerAssetUseCompany = null;
        target.tvUseDep = null;
        target.drawerAssetUseDep = null;
        target.tvAssetStartDate = null;
        target.tvAssetEndDate = null;
        target.drawerAssetDate = null;
        target.drawerReset = null;
        target.drawerSure = null;
        target.drawerLayout = null;
        target.flAssetLabels = null;
        target.imgArrowLabel = null;
        target.layoutChooseTags = null;
        target.tvChooseTags = null;

        // Removing the listener drops the anonymous object that captured the activity. Every
        // private view field was set in the constructor, which either finished or threw, so none
        // is null when this runs.
        view7f090086.setOnClickListener(null);
        // Clearing the reference also releases the view itself from this object.
        view7f090086 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090288.setOnClickListener(null);
        view7f090288 = null;
        view7f0902c6.setOnClickListener(null);
        view7f0902c6 = null;
        view7f090628.setOnClickListener(null);
        view7f090628 = null;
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
        view7f090343.setOnClickListener(null);
        view7f090343 = null;
    }
}

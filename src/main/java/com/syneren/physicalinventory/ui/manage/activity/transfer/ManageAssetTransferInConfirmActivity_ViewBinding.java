/*
 * Looks up every view the transfer-in confirmation screen uses under one root view and stores each
 * on the activity's fields. It attaches debounced click listeners to the nine clickable views, and
 * all of them forward to the same activity onClick. This binding has no base class, so every field
 * is resolved here. unbind nulls the activity's fields, then detaches and drops each listener
 * view, and it throws if called a second time, so the binding is single-use.
 */
package com.syneren.physicalinventory.ui.manage.activity.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ManageAssetTransferInConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and unbind uses that as its already-cleared marker.
     */
    private ManageAssetTransferInConfirmActivity target;

    /**
     * Raw views that received a click listener. They are held apart from the activity's typed
     * fields so their listeners can still be removed in unbind after those fields are nulled.
     */
    private View btnBackView;
    private View btnPublicView;
    private View btnRepulseView;
    private View btnConfirmTransferInView;
    private View imgBarcodeCameraView;
    private View drawerResetView;
    private View drawerSureView;
    private View tvAssetStateView;
    private View btnScanConfirmView;

    public ManageAssetTransferInConfirmActivity_ViewBinding(ManageAssetTransferInConfirmActivity target) {
        // Uses the window's decor view as the search root, so the whole content the activity has
        // set is searched. Any required id missing from it makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public ManageAssetTransferInConfirmActivity_ViewBinding(final ManageAssetTransferInConfirmActivity target,
                                                            View source) {
        this.target = target;

        // Reused for each clickable view: findRequiredView fetches it as a plain View, castView
        // checks its type, and then the same instance is remembered and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackView = view;
        // Butterknife's debouncing listener drops a tap that arrives before the previous one has
        // been handled, so a quick double tap reaches onClick once. The activity receives the
        // tapped view and has to tell the buttons apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        // Same pattern as btnBack. Each clickable view gets its own listener instance, but all of
        // them call the one onClick.
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        btnPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnRepulse, "field 'btnRepulse' and method 'onClick'");
        target.btnRepulse = Utils.castView(view, R.id.btnRepulse, "field 'btnRepulse'", Button.class);
        btnRepulseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn' and method 'onClick'");
        target.btnConfirmTransferIn = Utils.castView(view, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn'", Button.class);
        btnConfirmTransferInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views without click handling are fetched and type-checked in one call, so a wrong widget
        // type in the layout fails here rather than at first use.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);

        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);

        // The field name differs from the id drawer_layout; only the id matters for the lookup.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);

        // Stored as a plain View, so no type check is made.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");

        target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
        target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
        imgBarcodeCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.drawerAssetBarcode = Utils.findRequiredViewAsType(source, R.id.drawerAssetBarcode, "field 'drawerAssetBarcode'", LinearLayout.class);

        target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
        target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'",
                LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
        target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
        drawerResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
        target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
        drawerSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound without a listener in this class, unlike the drawer buttons.
        target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
        target.tvAssetChoosedCount = Utils.findRequiredViewAsType(source, R.id.tvAssetChoosedCount, "field 'tvAssetChoosedCount'", TextView.class);
        target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
        // A TextView is made tappable here: setting the listener directly also marks it clickable,
        // even if the layout does not.
        view = Utils.findRequiredView(source, R.id.tvAssetState, "field 'tvAssetState' and method 'onClick'");
        target.tvAssetState = Utils.castView(view, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
        tvAssetStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.drawerAssetState = Utils.findRequiredViewAsType(source, R.id.drawerAssetState, "field 'drawerAssetState'",
                LinearLayout.class);

        // Bound as a LinearLayout, so the whole container is the tap target rather than a Button.
        view = Utils.findRequiredView(source, R.id.btnScanConfirm, "field 'btnScanConfirm' and method 'onClick'");
        target.btnScanConfirm = Utils.castView(view, R.id.btnScanConfirm, "field 'btnScanConfirm'", LinearLayout.class);
        btnScanConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.layoutScanConfirm = Utils.findRequiredViewAsType(source, R.id.layoutScanConfirm, "field 'layoutScanConfirm'", LinearLayout.class);
    }

    /**
     * Meant to run once, before the activity is discarded. Afterwards the activity's view fields
     * are null, and code touching them would throw a NullPointerException.
     */
    @Override
    public void unbind() {
        ManageAssetTransferInConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a failure partway through still leaves this binding marked
        // as used.
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.btnRepulse = null;
        target.btnConfirmTransferIn = null;
        target.mListView = null;
        target.parentLayout = null;
        target.layoutButtons = null;

        target.drawerLayout = null;

        target.toolbarLine = null;

        target.etAssetBarcode = null;
        target.imgBarcodeCamera = null;
        target.drawerAssetBarcode = null;

        target.etAssetName = null;
        target.drawerAssetName = null;
        target.drawerReset = null;
        target.drawerSure = null;

        target.cbAllChoose = null;
        target.tvAssetChoosedCount = null;
        target.tvAssetCountUnit = null;
        target.tvAssetState = null;
        target.drawerAssetState = null;
        target.btnScanConfirm = null;
        target.layoutScanConfirm = null;

        // Listeners are removed through the saved views because the activity's copies were nulled
        // above. This drops the views' references to the anonymous listeners, which hold the
        // activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnPublicView.setOnClickListener(null);
        btnPublicView = null;
        btnRepulseView.setOnClickListener(null);
        btnRepulseView = null;
        btnConfirmTransferInView.setOnClickListener(null);
        btnConfirmTransferInView = null;
        imgBarcodeCameraView.setOnClickListener(null);
        imgBarcodeCameraView = null;
        drawerResetView.setOnClickListener(null);
        drawerResetView = null;
        drawerSureView.setOnClickListener(null);
        drawerSureView = null;
        tvAssetStateView.setOnClickListener(null);
        tvAssetStateView = null;
        btnScanConfirmView.setOnClickListener(null);
        btnScanConfirmView = null;
    }
}

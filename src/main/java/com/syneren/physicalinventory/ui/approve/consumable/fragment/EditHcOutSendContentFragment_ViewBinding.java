/*
 * Binds the views of an inflated layout into the fields of an EditHcOutSendContentFragment. It
 * routes clicks on six of those layouts to the fragment's single onClick method. The constructor
 * does all lookups and listener wiring in one pass over the source view. unbind undoes it exactly
 * once: it nulls every bound field and detaches the six listeners, using the target field as the
 * marker of whether bindings are still live.
 */
package com.syneren.physicalinventory.ui.approve.consumable.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditHcOutSendContentFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; unbind sets it to null, and a null value is how a
     * second unbind call is detected and rejected.
     */
    private EditHcOutSendContentFragment target;

    /**
     * Each of the six click-view fields keeps the exact view that received a listener, so unbind
     * can detach it without looking it up again; they are assigned only in the constructor.
     */
    private View outStorageWarehouseClickView;
    private View businessDateClickView;
    private View useDepClickView;
    private View rootOtherFeildClickView;
    private View outStorageTypeClickView;
    private View allocateAssetClickView;

    /**
     * The source is the root view searched by id. Every lookup here is a required one, so a
     * missing id or a view of the wrong class stops binding with an exception naming the field,
     * rather than leaving a field null.
     */
    public EditHcOutSendContentFragment_ViewBinding(final EditHcOutSendContentFragment target, View source) {
        this.target = target;

        target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
        target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
        // For clickable layouts the view is found once as a plain View, cast to LinearLayout for
        // the fragment field, and then the same reference receives the listener and is saved for
        // unbind; the local variable is reused for each of the six.
        View view = Utils.findRequiredView(source, R.id.layoutOutStorageWarehouse, "field 'layoutOutStorageWarehouse' and method 'onClick'");
        target.layoutOutStorageWarehouse = Utils.castView(view, R.id.layoutOutStorageWarehouse, "field 'layoutOutStorageWarehouse'", LinearLayout.class);
        outStorageWarehouseClickView = view;
        // The debouncing listener suppresses rapid repeated clicks. All six listeners pass the
        // clicked view itself to target.onClick, so the fragment must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutBusinessDate, "field 'layoutBusinessDate' and method 'onClick'");
        target.layoutBusinessDate = Utils.castView(view, R.id.layoutBusinessDate, "field 'layoutBusinessDate'", LinearLayout.class);
        businessDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        // layoutUser and layoutUseCompany are bound as fields only and receive no click listener,
        // unlike layoutUseDep.
        target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", LinearLayout.class);
        target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        target.layoutUseCompany = Utils.findRequiredViewAsType(source, R.id.layoutUseCompany, "field 'layoutUseCompany'", LinearLayout.class);
        target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutUseDep, "field 'layoutUseDep' and method 'onClick'");
        target.layoutUseDep = Utils.castView(view, R.id.layoutUseDep, "field 'layoutUseDep'", LinearLayout.class);
        useDepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
        // tvRemark is looked up as an EditText, so the fragment field must be an EditText or one
        // of its supertypes, or binding fails.
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
        target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
        target.mlSendProducts = Utils.findRequiredViewAsType(source, R.id.mlSendProducts, "field 'mlSendProducts'", CustomListView.class);
        target.rvSendProducts = Utils.findRequiredViewAsType(source, R.id.rvSendProducts, "field 'rvSendProducts'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
        target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        rootOtherFeildClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tvOutStorageType = Utils.findRequiredViewAsType(source, R.id.tvOutStorageType, "field 'tvOutStorageType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutOutStorageType, "field 'layoutOutStorageType' and method 'onClick'");
        target.layoutOutStorageType = Utils.castView(view, R.id.layoutOutStorageType, "field 'layoutOutStorageType'", LinearLayout.class);
        outStorageTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // lineAllocateAsset is bound as a plain View with no cast, so any view class in the layout
        // is accepted.
        target.lineAllocateAsset = Utils.findRequiredView(source, R.id.lineAllocateAsset, "field 'lineAllocateAsset'");
        target.tvAllocateAsset = Utils.findRequiredViewAsType(source, R.id.tvAllocateAsset, "field 'tvAllocateAsset'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset' and method 'onClick'");
        target.layoutAllocateAsset = Utils.castView(view, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset'", LinearLayout.class);
        allocateAssetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated call
        // throws IllegalStateException instead of clearing fields twice.
        EditHcOutSendContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOutStorageOrderNumber = null;
        target.tvOutStorageWarehouse = null;
        target.layoutOutStorageWarehouse = null;
        target.tvBusinessDate = null;
        target.layoutBusinessDate = null;
        target.tvUser = null;
        target.layoutUser = null;
        target.tvUseCompany = null;
        target.layoutUseCompany = null;
        target.tvUseDep = null;
        target.layoutUseDep = null;
        target.tvOrderMaker = null;
        target.tvOrderMakeDate = null;
        target.tvRemark = null;
        target.tvHcCount = null;
        target.mlSendProducts = null;
        target.rvSendProducts = null;
        target.nestedScrollView = null;
        target.rootOtherFeild = null;
        target.tvOutStorageType = null;
        target.layoutOutStorageType = null;
        target.lineAllocateAsset = null;
        target.tvAllocateAsset = null;
        target.layoutAllocateAsset = null;

        // Detaching each listener drops the anonymous listener that captures the fragment, so the
        // views no longer reference it after unbind.
        outStorageWarehouseClickView.setOnClickListener(null);
        outStorageWarehouseClickView = null;
        businessDateClickView.setOnClickListener(null);
        businessDateClickView = null;
        useDepClickView.setOnClickListener(null);
        useDepClickView = null;
        rootOtherFeildClickView.setOnClickListener(null);
        rootOtherFeildClickView = null;
        outStorageTypeClickView.setOnClickListener(null);
        outStorageTypeClickView = null;
        allocateAssetClickView.setOnClickListener(null);
        allocateAssetClickView = null;
    }
}

/*
 * Connects AddHcOutSendContentFragment's view fields to views found by id in a root view and
 * routes clicks on six layout rows to the fragment's onClick(View). The constructor looks up each
 * view in turn; for a clickable row it keeps the raw View in a private field, stores the cast
 * LinearLayout in the fragment, and attaches a debouncing listener that forwards the clicked view.
 * unbind reverses this: it nulls every fragment field, then removes each stored listener and drops
 * the stored view. Binding must happen before the fragment uses the fields, and unbind may run
 * only once.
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

public class AddHcOutSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  private AddHcOutSendContentFragment target;

  /**
   * Raw references to the six clickable rows, kept so unbind can detach their listeners after the
   * fragment fields are nulled.
   */
  private View layoutOutStorageWarehouseView;
  private View layoutBusinessDateView;
  private View layoutUseDepView;
  private View rootOtherFeildView;
  private View layoutOutStorageTypeView;
  private View layoutAllocateAssetView;

  /**
   * target is final because every anonymous listener below captures it; any required id missing
   * from source, or a view of the wrong class, throws IllegalStateException naming the field.
   */
  public AddHcOutSendContentFragment_ViewBinding(final AddHcOutSendContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    // Clickable rows use findRequiredView then castView in two steps, so the untyped View can be
    // both saved for unbind and given a listener while the fragment receives the LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutOutStorageWarehouse, "field 'layoutOutStorageWarehouse' and method 'onClick'");
    target.layoutOutStorageWarehouse = Utils.castView(view, R.id.layoutOutStorageWarehouse, "field 'layoutOutStorageWarehouse'", LinearLayout.class);
    layoutOutStorageWarehouseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches doClick once; every row forwards to the same target.onClick, which must tell rows
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBusinessDate, "field 'layoutBusinessDate' and method 'onClick'");
    target.layoutBusinessDate = Utils.castView(view, R.id.layoutBusinessDate, "field 'layoutBusinessDate'", LinearLayout.class);
    layoutBusinessDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    // layoutUser and layoutUseCompany are bound without a listener, so taps on them never reach
    // onClick through this binding.
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'layoutUser'", LinearLayout.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.layoutUseCompany = Utils.findRequiredViewAsType(source, R.id.layoutUseCompany, "field 'layoutUseCompany'", LinearLayout.class);
    target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUseDep, "field 'layoutUseDep' and method 'onClick'");
    target.layoutUseDep = Utils.castView(view, R.id.layoutUseDep, "field 'layoutUseDep'", LinearLayout.class);
    layoutUseDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    // tvRemark is looked up as an EditText, so the fragment field must be typed EditText or a
    // supertype of it.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", EditText.class);
    target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
    target.mlSendProducts = Utils.findRequiredViewAsType(source, R.id.mlSendProducts, "field 'mlSendProducts'", CustomListView.class);
    target.rvSendProducts = Utils.findRequiredViewAsType(source, R.id.rvSendProducts, "field 'rvSendProducts'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOutStorageType = Utils.findRequiredViewAsType(source, R.id.tvOutStorageType, "field 'tvOutStorageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutOutStorageType, "field 'layoutOutStorageType' and method 'onClick'");
    target.layoutOutStorageType = Utils.castView(view, R.id.layoutOutStorageType, "field 'layoutOutStorageType'", LinearLayout.class);
    layoutOutStorageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineAllocateAsset is bound as a plain View with no type check, since findRequiredView does
    // no cast.
    target.lineAllocateAsset = Utils.findRequiredView(source, R.id.lineAllocateAsset, "field 'lineAllocateAsset'");
    target.tvAllocateAsset = Utils.findRequiredViewAsType(source, R.id.tvAllocateAsset, "field 'tvAllocateAsset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset' and method 'onClick'");
    target.layoutAllocateAsset = Utils.castView(view, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset'", LinearLayout.class);
    layoutAllocateAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment fields first and the listeners after; clearing this.target up front makes a
   * second call throw rather than dereference the already-nulled view fields.
   */
  @Override
  public void unbind() {
    AddHcOutSendContentFragment target = this.target;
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

    // Detaching each listener drops the view's reference to the anonymous listener and through it
    // to the fragment, so the view hierarchy no longer keeps the fragment reachable.
    layoutOutStorageWarehouseView.setOnClickListener(null);
    layoutOutStorageWarehouseView = null;
    layoutBusinessDateView.setOnClickListener(null);
    layoutBusinessDateView = null;
    layoutUseDepView.setOnClickListener(null);
    layoutUseDepView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
    layoutOutStorageTypeView.setOnClickListener(null);
    layoutOutStorageTypeView = null;
    layoutAllocateAssetView.setOnClickListener(null);
    layoutAllocateAssetView = null;
  }
}

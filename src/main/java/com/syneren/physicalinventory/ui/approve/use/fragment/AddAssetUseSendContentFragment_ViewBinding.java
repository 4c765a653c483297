/*
 * Wires the views of a layout root into the fields of AddAssetUseSendContentFragment and routes
 * taps on three of them to the fragment's onClick, then undoes all of it on unbind. The
 * constructor looks up each view by resource id and stores it straight into the fragment's fields,
 * so it must run after the layout exists and before the fragment reads those fields. The three
 * clickable views are also kept in this binding's own fields so unbind can detach their listeners.
 * Each instance binds one fragment, and unbind may be called only once.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddAssetUseSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private AddAssetUseSendContentFragment target;

  /**
   * Kept only so unbind can remove the listener this binding installed, since nulling the
   * fragment's field alone would leave the listener on the view.
   */
  private View layoutUseAssetDateView;
  private View layoutUseAreaView;
  private View rootOtherFeildView;

  public AddAssetUseSendContentFragment_ViewBinding(final AddAssetUseSendContentFragment target,
      View source) {
    this.target = target;

    // Reused reference for the three views that need both a field assignment and a click listener.
    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout edit that drops or retypes a view fails here at bind time rather than later as a
    // null field; the quoted text names the field in that error.
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layoutUserName, "field 'layoutUserName'", LinearLayout.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field and also
    // given the listener; the message names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate' and method 'onClick'");
    target.layoutUseAssetDate = Utils.castView(view, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate'", LinearLayout.class);
    layoutUseAssetDateView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and all three listeners
    // forward to the same target.onClick, so the fragment must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUseUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseUseCompany, "field 'tvUseUseCompany'", TextView.class);
    target.layoutUseUseCompany = Utils.findRequiredViewAsType(source, R.id.layoutUseUseCompany, "field 'layoutUseUseCompany'", LinearLayout.class);
    target.tvUseUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseUseDep, "field 'tvUseUseDep'", TextView.class);
    target.layoutUseUseDep = Utils.findRequiredViewAsType(source, R.id.layoutUseUseDep, "field 'layoutUseUseDep'", LinearLayout.class);
    target.tvUseArea = Utils.findRequiredViewAsType(source, R.id.tvUseArea, "field 'tvUseArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUseArea, "field 'layoutUseArea' and method 'onClick'");
    target.layoutUseArea = Utils.castView(view, R.id.layoutUseArea, "field 'layoutUseArea'", LinearLayout.class);
    layoutUseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tvUseAddress, "field 'tvUseAddress'", AutoCompleteTextView.class);
    target.layoutUseAddress = Utils.findRequiredViewAsType(source, R.id.layoutUseAddress, "field 'layoutUseAddress'", LinearLayout.class);
    target.tvExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.tvExpectCancleDate, "field 'tvExpectCancleDate'", TextView.class);
    target.layoutExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectCancleDate, "field 'layoutExpectCancleDate'", LinearLayout.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAssetUseSendContentFragment target = this.target;
    // A second unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding drops its reference to the fragment even if a later step
    // throws.
    this.target = null;

    target.tvAssetUserName = null;
    target.layoutUserName = null;
    target.tvUseAssetDate = null;
    target.layoutUseAssetDate = null;
    target.tvUseUseCompany = null;
    target.layoutUseUseCompany = null;
    target.tvUseUseDep = null;
    target.layoutUseUseDep = null;
    target.tvUseArea = null;
    target.layoutUseArea = null;
    target.tvUseAddress = null;
    target.layoutUseAddress = null;
    target.tvExpectCancleDate = null;
    target.layoutExpectCancleDate = null;
    target.tvOrderMaker = null;
    target.etExplain = null;
    target.tvAssetCount = null;
    target.mlSendAsset = null;
    target.rootOtherFeild = null;

    // The anonymous listeners hold the fragment through the captured target, so removing them
    // keeps the views from keeping the fragment reachable.
    layoutUseAssetDateView.setOnClickListener(null);
    layoutUseAssetDateView = null;
    layoutUseAreaView.setOnClickListener(null);
    layoutUseAreaView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
  }
}

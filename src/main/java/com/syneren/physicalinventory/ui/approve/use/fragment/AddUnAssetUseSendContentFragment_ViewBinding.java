/*
 * Links each annotated field of the fragment to the view with the same id in source. It also wires
 * the three clickable layouts (date, area, other fields) to target.onClick through debouncing
 * listeners. Each required lookup fails with the given field description if the view is missing or
 * has the wrong type. unbind undoes all of this once, clearing the fragment's view fields and the
 * stored click views.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddUnAssetUseSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AddUnAssetUseSendContentFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View layoutUseAssetDateView;

  private View layoutUseAreaView;

  private View rootOtherFeildView;

  public AddUnAssetUseSendContentFragment_ViewBinding(AddUnAssetUseSendContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layoutUserName, "field 'layoutUserName'", LinearLayout.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    // Found as a plain View first, then cast, so the same reference can serve as the field, the
    // stored click view and the listener owner.
    view = Utils.findRequiredView(source, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate' and method 'onClick'");
    target.layoutUseAssetDate = Utils.castView(view, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate'", LinearLayout.class);
    layoutUseAssetDateView = view;
    // DebouncingOnClickListener passes one click at a time on to doClick, so a rapid double tap
    // does not open the date dialog or a child activity twice.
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
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvSearchAdd = Utils.findRequiredViewAsType(source, R.id.tvSearchAdd, "field 'tvSearchAdd'", TextView.class);
    target.tvScanAdd = Utils.findRequiredViewAsType(source, R.id.tvScanAdd, "field 'tvScanAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    AddUnAssetUseSendContentFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to the view tree, so later use of
    // these fields after unbind meets null.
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
    target.cbAllChoose = null;
    target.tvSearchAdd = null;
    target.tvScanAdd = null;
    target.tvDelete = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    layoutUseAssetDateView.setOnClickListener(null);
    layoutUseAssetDateView = null;
    layoutUseAreaView.setOnClickListener(null);
    layoutUseAreaView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
  }
}

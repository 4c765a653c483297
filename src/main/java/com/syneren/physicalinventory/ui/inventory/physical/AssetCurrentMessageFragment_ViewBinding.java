/*
 * Connects AssetCurrentMessageFragment to its inflated layout. The constructor looks up each view
 * by id and stores it in the fragment's matching field, and for the user, department and
 * location-type rows it also routes clicks to the fragment's onClick. unbind reverses this by
 * nulling every field and removing the three click listeners, and it may be called only once per
 * binding.
 */
package com.syneren.physicalinventory.ui.inventory.physical;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetCurrentMessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AssetCurrentMessageFragment target;

  /**
   * The three clickable rows are kept in fields so unbind can remove their listeners after the
   * fragment fields are cleared.
   */
  private View viewAssetUserName;

  private View viewAssetUseDep;

  private View viewAssetAddressType;

  public AssetCurrentMessageFragment_ViewBinding(final AssetCurrentMessageFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain every id used here.
    target.tvAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvAssetUseCompany, "field 'tvAssetUseCompany'", TextView.class);
    target.tvLabelUserName = Utils.findRequiredViewAsType(source, R.id.tvLabelUserName, "field 'tvLabelUserName'", TextView.class);
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.tvLabelUseDep = Utils.findRequiredViewAsType(source, R.id.tvLabelUseDep, "field 'tvLabelUseDep'", TextView.class);
    target.tvAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvAssetUseDep, "field 'tvAssetUseDep'", TextView.class);
    target.tvLabelAddressType = Utils.findRequiredViewAsType(source, R.id.tvLabelAddressType, "field 'tvLabelAddressType'", TextView.class);
    target.tvAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetAddressType, "field 'tvAssetAddressType'", TextView.class);
    target.tvAssetAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetAddress, "field 'tvAssetAddress'", TextView.class);
    target.tvAssetChecker = Utils.findRequiredViewAsType(source, R.id.tvAssetChecker, "field 'tvAssetChecker'", TextView.class);
    target.layoutChecker = Utils.findRequiredViewAsType(source, R.id.layoutChecker, "field 'layoutChecker'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetCheckAmount = Utils.findRequiredViewAsType(source, R.id.layoutAssetCheckAmount, "field 'layoutAssetCheckAmount'", LinearLayout.class);
    // The view is fetched once, then cast and stored both in the fragment and locally, so the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.layoutAssetUserName, "field 'layoutAssetUserName' and method 'onClick'");
    target.layoutAssetUserName = Utils.castView(view, R.id.layoutAssetUserName, "field 'layoutAssetUserName'", LinearLayout.class);
    viewAssetUserName = view;
    // The debouncing listener suppresses repeat clicks arriving in quick succession before passing
    // the click on to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAssetUseDep, "field 'layoutAssetUseDep' and method 'onClick'");
    target.layoutAssetUseDep = Utils.castView(view, R.id.layoutAssetUseDep, "field 'layoutAssetUseDep'", LinearLayout.class);
    viewAssetUseDep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAssetAddressType, "field 'layoutAssetAddressType' and method 'onClick'");
    target.layoutAssetAddressType = Utils.castView(view, R.id.layoutAssetAddressType, "field 'layoutAssetAddressType'", LinearLayout.class);
    viewAssetAddressType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCheckTime = Utils.findRequiredViewAsType(source, R.id.layoutCheckTime, "field 'layoutCheckTime'", LinearLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tvCheckTime, "field 'tvCheckTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetCurrentMessageFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetUseCompany = null;
    target.tvLabelUserName = null;
    target.tvAssetUserName = null;
    target.tvLabelUseDep = null;
    target.tvAssetUseDep = null;
    target.tvLabelAddressType = null;
    target.tvAssetAddressType = null;
    target.tvAssetAddress = null;
    target.tvAssetChecker = null;
    target.layoutChecker = null;
    target.tvAssetCount = null;
    target.layoutAssetCheckAmount = null;
    target.layoutAssetUserName = null;
    target.layoutAssetUseDep = null;
    target.layoutAssetAddressType = null;
    target.layoutCheckTime = null;
    target.tvCheckTime = null;

    // Removing the listeners stops the row views from holding the fragment through the anonymous
    // listener classes.
    viewAssetUserName.setOnClickListener(null);
    viewAssetUserName = null;
    viewAssetUseDep.setOnClickListener(null);
    viewAssetUseDep = null;
    viewAssetAddressType.setOnClickListener(null);
    viewAssetAddressType = null;
  }
}

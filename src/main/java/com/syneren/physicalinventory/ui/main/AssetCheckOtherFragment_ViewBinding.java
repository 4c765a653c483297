/*
 * Binds the two radio buttons, the radio group and the view pager of an AssetCheckOtherFragment to
 * its fields and sets no listeners. ButterKnife.bind in the base fragment finds and calls this
 * (target, View) constructor. unbind nulls the four fields and throws if called a second time.
 */
package com.syneren.physicalinventory.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetCheckOtherFragment_ViewBinding implements Unbinder {
  private AssetCheckOtherFragment target;

  public AssetCheckOtherFragment_ViewBinding(AssetCheckOtherFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated view or has the wrong type.
    target.rbAssetChecking = Utils.findRequiredViewAsType(source, R.id.rbAssetChecking, "field 'rbAssetChecking'", RadioButton.class);
    target.rbAssetChecked = Utils.findRequiredViewAsType(source, R.id.rbAssetChecked, "field 'rbAssetChecked'", RadioButton.class);
    target.rgAssetCheckOrderState = Utils.findRequiredViewAsType(source, R.id.rgAssetCheckOrderState, "field 'rgAssetCheckOrderState'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AssetCheckOtherFragment target = this.target;
    // The target is cleared first, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbAssetChecking = null;
    target.rbAssetChecked = null;
    target.rgAssetCheckOrderState = null;
    target.myViewPager = null;
  }
}

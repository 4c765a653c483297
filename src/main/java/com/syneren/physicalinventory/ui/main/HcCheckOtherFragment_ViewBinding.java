/*
 * Assigns the fragment's two tab radio buttons, their RadioGroup and the ViewPager from the given
 * view root, and clears them again in unbind. It sets no listeners, because the fragment wires its
 * own in initView.
 */
package com.syneren.physicalinventory.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCheckOtherFragment_ViewBinding implements Unbinder {
  private HcCheckOtherFragment target;

  public HcCheckOtherFragment_ViewBinding(HcCheckOtherFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.rbHcChecking = Utils.findRequiredViewAsType(source, R.id.rbHcChecking, "field 'rbHcChecking'", RadioButton.class);
    target.rbHcChecked = Utils.findRequiredViewAsType(source, R.id.rbHcChecked, "field 'rbHcChecked'", RadioButton.class);
    target.rgHcCheckOrderState = Utils.findRequiredViewAsType(source, R.id.rgHcCheckOrderState, "field 'rgHcCheckOrderState'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HcCheckOtherFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHcChecking = null;
    target.rbHcChecked = null;
    target.rgHcCheckOrderState = null;
    target.myViewPager = null;
  }
}

/*
 * Binds toolbar, tab, pager, submit and checkbox views onto the fields of
 * AddUnAssetUseSendOrderActivity, using the same ids as the asset-use send screen, so its layout
 * must contain all of them. Back and submit clicks reach the activity's onClick through debounced
 * listeners, and unbind clears every field and both listeners exactly once.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddUnAssetUseSendOrderActivity_ViewBinding implements Unbinder {
  private AddUnAssetUseSendOrderActivity target;

  private View btnBackView;
  private View btnSubmitView;

  /**
   * Searches from the window's decor view, so binding must happen after the content view is set.
   */
  public AddUnAssetUseSendOrderActivity_ViewBinding(AddUnAssetUseSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUnAssetUseSendOrderActivity_ViewBinding(final AddUnAssetUseSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong type fails at once with an exception naming the field, instead of a
    // later null dereference.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debounced listener drops a burst of repeated taps so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Bound without a cast because the field type is View.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetUseApply = Utils.findRequiredViewAsType(source, R.id.rgAssetUseApply, "field 'rgAssetUseApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Submit gets the same debounced forwarding as the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddUnAssetUseSendOrderActivity target = this.target;
    // Second unbind call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbAssetApplyContent = null;
    target.rbAssetSendContent = null;
    target.rgAssetUseApply = null;
    target.myViewPager = null;
    target.btnSubmit = null;
    target.cbSendOrderToCloseApply = null;

    // Clearing listeners stops the buttons from calling onClick on an unbound activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

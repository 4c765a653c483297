/*
 * Connects an AddUnAssetBorrowSendOrderActivity to its layout. The constructor looks up each
 * required view under a root view, assigns it to the matching activity field, and sends clicks on
 * btnBack and btnSubmit to the activity's onClick. unbind reverses this: it nulls every field it
 * set and detaches both click listeners. unbind can run only once per binding, because it clears
 * target first.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddUnAssetBorrowSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private AddUnAssetBorrowSendOrderActivity target;

  /**
   * The back and submit views are kept here so unbind can remove the listeners attached to them,
   * which capture the activity.
   */
  private View btnBackView;

  private View btnSubmitView;

  @UiThread
  public AddUnAssetBorrowSendOrderActivity_ViewBinding(AddUnAssetBorrowSendOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUnAssetBorrowSendOrderActivity_ViewBinding(final AddUnAssetBorrowSendOrderActivity target,
          View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetBorrowApply = Utils.findRequiredViewAsType(source, R.id.rgAssetBorrowApply, "field 'rgAssetBorrowApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnAssetBorrowSendOrderActivity target = this.target;
    // A second unbind call fails here instead of going on to dereference the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbAssetApplyContent = null;
    target.rbAssetSendContent = null;
    target.rgAssetBorrowApply = null;
    target.myViewPager = null;
    target.btnSubmit = null;
    target.cbSendOrderToCloseApply = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

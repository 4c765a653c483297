/*
 * Connects AddAssetBorrowSendOrderActivity's layout views to its fields and sends clicks on the
 * back and submit buttons to its onClick; unbind() clears both. The one-argument constructor uses
 * the activity window's decor view as the lookup root. The two clickable views are also kept in
 * fields of this binding so their listeners can be removed on unbind. One instance unbinds once.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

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

public class AddAssetBorrowSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind() sets it to null, and a later call sees that and throws.
   */
  private AddAssetBorrowSendOrderActivity target;

  private View viewBtnBack;

  private View viewBtnSubmit;

  /**
   * For an activity, every view is looked up under its window's decor view, so this must run after
   * setContentView.
   */
  public AddAssetBorrowSendOrderActivity_ViewBinding(AddAssetBorrowSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAssetBorrowSendOrderActivity_ViewBinding(final AddAssetBorrowSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // error names the field from the description.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    this.viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // toolbarLine is stored as a plain View, so no type cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetBorrowApply = Utils.findRequiredViewAsType(source, R.id.rgAssetBorrowApply, "field 'rgAssetBorrowApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    this.viewBtnSubmit = view;
    // Debounced: a fast double tap on submit reaches onClick once, giving one validation and at
    // most one request per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AddAssetBorrowSendOrderActivity target = this.target;
    // Guards against a second unbind(), which would otherwise try to clear listeners on references
    // already set to null.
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

    // The listeners close over the activity, so they are removed here to keep the views from
    // holding it after unbind.
    this.viewBtnBack.setOnClickListener(null);
    this.viewBtnBack = null;
    this.viewBtnSubmit.setOnClickListener(null);
    this.viewBtnSubmit = null;
  }
}

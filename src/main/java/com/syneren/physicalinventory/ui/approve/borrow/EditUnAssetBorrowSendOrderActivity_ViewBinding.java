/*
 * Fills the activity's view fields from its layout and routes back and submit clicks to its
 * onClick, then clears both on unbind. Views come from the window's decor view unless another root
 * is given. The activity's content must be set before construction. Every lookup is required and
 * type-checked, so a missing id or a wrong widget type fails at construction rather than later.
 * Calling unbind twice throws.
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

public class EditUnAssetBorrowSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what blocks a second unbind.
   */
  private EditUnAssetBorrowSendOrderActivity target;

  /**
   * Kept so unbind can detach the click listener once the target no longer points at the button.
   */
  private View btnBackView;

  private View btnSubmitView;

  public EditUnAssetBorrowSendOrderActivity_ViewBinding(
      EditUnAssetBorrowSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUnAssetBorrowSendOrderActivity_ViewBinding(
      final EditUnAssetBorrowSendOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string mentions the field and the onClick method, so a failure message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Back and submit share one handler; the clicked view is passed through so onClick can branch
    // on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Taken as a plain View, so any widget type is accepted.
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EditUnAssetBorrowSendOrderActivity target = this.target;
    // target is cleared first, so a repeat call fails here.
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

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // listener objects.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Looks up the activity's views by id, stores them in its fields and sends clicks on the back and
 * submit buttons to the activity's onClick; unbind later undoes all of this. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set.
 * Each required lookup throws at construction if its id is missing or the view has the wrong type.
 * unbind may run only once.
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

public class EditAssetBorrowSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private EditAssetBorrowSendOrderActivity target;

  /**
   * Held apart from target.btnBack so unbind can still reach the view to remove its listener after
   * the target's fields are nulled.
   */
  private View btnBackView;

  private View btnSubmitView;

  public EditAssetBorrowSendOrderActivity_ViewBinding(
      EditAssetBorrowSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAssetBorrowSendOrderActivity_ViewBinding(
      final EditAssetBorrowSendOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view's error says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Both buttons forward to the same onClick, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Bound as a plain View, so no type check is made for this one.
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
    EditAssetBorrowSendOrderActivity target = this.target;
    // Nulling target before the fields makes a second call throw here instead of working on
    // cleared views.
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

    // Removing the listeners drops the anonymous listeners, which each capture target, from views
    // that may outlive the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

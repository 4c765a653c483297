/*
 * Binds AddHcOutSendOrderActivity's annotated view fields from its layout and routes taps on the
 * back and submit buttons to the activity's onClick through debounced listeners. unbind nulls the
 * fields and detaches both listeners, and fails if called twice. The two clickable views are kept
 * here so their listeners can be removed after the activity's fields are cleared.
 */
package com.syneren.physicalinventory.ui.approve.consumable;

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

public class AddHcOutSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there to reject a second call.
   */
  private AddHcOutSendOrderActivity target;

  private View view7f090086;

  private View view7f0900e3;

  /**
   * For an activity, the search root is the window's decor view, which holds the whole content
   * layout.
   */
  public AddHcOutSendOrderActivity_ViewBinding(AddHcOutSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHcOutSendOrderActivity_ViewBinding(final AddHcOutSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it is both stored in btnBack and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debounced listener turns a fast double tap into one onClick, so back cannot run finish()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Stored as a plain View, so no type cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAHcOutApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAHcOutApplyContent, "field 'rbAHcOutApplyContent'", RadioButton.class);
    target.rbHcOutSendContent = Utils.findRequiredViewAsType(source, R.id.rbHcOutSendContent, "field 'rbHcOutSendContent'", RadioButton.class);
    target.rgHcOutApply = Utils.findRequiredViewAsType(source, R.id.rgHcOutApply, "field 'rgHcOutApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0900e3 = view;
    // A quick double tap on submit produces one onClick call, which yields one request.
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
    AddHcOutSendOrderActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbAHcOutApplyContent = null;
    target.rbHcOutSendContent = null;
    target.rgHcOutApply = null;
    target.myViewPager = null;
    target.btnSubmit = null;
    target.cbSendOrderToCloseApply = null;

    // Uses the stored references, because the activity's btnBack and btnSubmit fields are already
    // null at this point.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}

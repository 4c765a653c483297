/*
 * ButterKnife binding for EditHcOutSendOrderActivity. The constructor looks up each required view
 * by id in the source view and stores it in the activity's field; a missing id or a wrong view
 * type throws. The back and submit buttons are routed to the activity's onClick through debouncing
 * listeners. unbind reverses all of this once.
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

public class EditHcOutSendOrderActivity_ViewBinding implements Unbinder {
  private EditHcOutSendOrderActivity target;

  private View btnBackView;

  private View btnSubmitView;

  public EditHcOutSendOrderActivity_ViewBinding(EditHcOutSendOrderActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditHcOutSendOrderActivity_ViewBinding(final EditHcOutSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click methods are found and type-checked in one call.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAHcOutApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAHcOutApplyContent, "field 'rbAHcOutApplyContent'", RadioButton.class);
    target.rbHcOutSendContent = Utils.findRequiredViewAsType(source, R.id.rbHcOutSendContent, "field 'rbHcOutSendContent'", RadioButton.class);
    target.rgHcOutApply = Utils.findRequiredViewAsType(source, R.id.rgHcOutApply, "field 'rgHcOutApply'", RadioGroup.class);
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
    EditHcOutSendOrderActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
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

    // Listeners are removed and the stored views dropped, so nothing here keeps the activity
    // reachable after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

/*
 * Connects the asset-return send screen's layout to that activity's view fields, and later
 * disconnects it. The constructor finds and type-checks each required view under a root view. It
 * attaches debounced click listeners to the back and submit buttons, both forwarding to the
 * activity's onClick. unbind() must run at most once: it clears the fields and removes both
 * listeners.
 */
package com.syneren.physicalinventory.ui.approve.revert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddAssetRevertSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); null marks that unbinding has already happened.
   */
  private AddAssetRevertSendOrderActivity target;

  /**
   * The back and submit views are kept here so their listeners can be removed after the activity's
   * fields are nulled.
   */
  private View btnBackView;

  private View btnSubmitView;

  public AddAssetRevertSendOrderActivity_ViewBinding(AddAssetRevertSendOrderActivity target) {
    // Searches the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddAssetRevertSendOrderActivity_ViewBinding(final AddAssetRevertSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetRevertApply = Utils.findRequiredViewAsType(source, R.id.rgAssetRevertApply, "field 'rgAssetRevertApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    // Submit is wired like back, so the activity's onClick must tell them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddAssetRevertSendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbAssetApplyContent = null;
    target.rbAssetSendContent = null;
    target.rgAssetRevertApply = null;
    target.myViewPager = null;
    target.btnSubmit = null;

    // Done through the saved views because the activity's button fields were just set to null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

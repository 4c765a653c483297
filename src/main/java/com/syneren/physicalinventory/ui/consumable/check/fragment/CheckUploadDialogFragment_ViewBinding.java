package com.syneren.physicalinventory.ui.consumable.check.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Fills the bound view fields of CheckUploadDialogFragment from its inflated layout and routes
 * clicks on both buttons to its onClick(). unbind() undoes all of this and may run only once.
 */
public class CheckUploadDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), which is how a second unbind is detected.
   */
  private CheckUploadDialogFragment target;

  /**
   * Kept so that unbind() can detach the click listeners it set.
   */
  private View btnCancleClickView;
  private View btnSureClickView;

  @UiThread
  public CheckUploadDialogFragment_ViewBinding(final CheckUploadDialogFragment target,
                                               View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    target.cbSurplusItem = Utils.findRequiredViewAsType(source, R.id.cbSurplusItem, "field 'cbSurplusItem'", CheckBox.class);
    target.cbSurplusStorage = Utils.findRequiredViewAsType(source, R.id.cbSurplusStorage, "field 'cbSurplusStorage'", CheckBox.class);
    target.cbLossStorage = Utils.findRequiredViewAsType(source, R.id.cbLossStorage, "field 'cbLossStorage'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", Button.class);
    btnCancleClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUploadDialogFragment target = this.target;
    // The first call set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckResult = null;
    target.cbSurplusItem = null;
    target.cbSurplusStorage = null;
    target.cbLossStorage = null;
    target.btnCancle = null;
    target.btnSure = null;

    // Removes the listeners so the views no longer reach the fragment through them.
    btnCancleClickView.setOnClickListener(null);
    btnCancleClickView = null;
    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}

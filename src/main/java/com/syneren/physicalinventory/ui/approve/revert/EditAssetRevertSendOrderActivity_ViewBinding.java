/*
 * Binds the activity's views by id, checking that each one exists and has the expected type, and
 * routes taps on the back and submit buttons to the activity's onClick through debouncing
 * listeners. The two clickable views are kept so unbind can detach their listeners. unbind clears
 * every bound field and may run only once.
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

public class EditAssetRevertSendOrderActivity_ViewBinding implements Unbinder {
  private EditAssetRevertSendOrderActivity target;

  private View btnBackView;
  private View btnSubmitView;

  /**
   * Looks views up under the window's decor view, so it must run after setContentView, or
   * findRequiredView throws for the first missing id.
   */
  public EditAssetRevertSendOrderActivity_ViewBinding(EditAssetRevertSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAssetRevertSendOrderActivity_ViewBinding(final EditAssetRevertSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is absent.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the main thread
    // re-enables clicks, so one double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Submit gets the same debouncing as back, which keeps a quick double tap from starting two
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAssetRevertSendOrderActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of clearing fields
    // again.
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

    // Listeners are detached because each one holds the activity as its final target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

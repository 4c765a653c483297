/*
 * Connects EditAssetUseSendOrderActivity's @BindView fields to views found under a root view,
 * which defaults to the window's decor view. It also routes the back and submit buttons to the
 * activity's onClick through debouncing listeners. unbind reverses all of this: it nulls every
 * bound field and removes the two listeners. It may be called only once.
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

public class EditAssetUseSendOrderActivity_ViewBinding implements Unbinder {
  private EditAssetUseSendOrderActivity target;

  private View btnBackClickView;
  private View btnSubmitClickView;

  public EditAssetUseSendOrderActivity_ViewBinding(EditAssetUseSendOrderActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EditAssetUseSendOrderActivity_ViewBinding(final EditAssetUseSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the layout lacks this id. The
    // view is kept so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so the activity does not finish or submit twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // toolbarLine is declared as a plain View, so no type cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetUseApply = Utils.findRequiredViewAsType(source, R.id.rgAssetUseApply, "field 'rgAssetUseApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    // The submit button gets the same lookup and debounced routing as the back button. The
    // activity tells the two apart by view id in onClick.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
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
    EditAssetUseSendOrderActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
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

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}

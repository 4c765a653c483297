/*
 * Binds btnPublic on top of the base class's bindings and routes its clicks through a debouncing
 * listener to the activity's onClick. unbind clears the field and the listener, then delegates to
 * the base class.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageTransferActivity_ViewBinding;

public class AddHcManageTransferActivity_ViewBinding extends BaseHcManageTransferActivity_ViewBinding {
  private AddHcManageTransferActivity target;

  private View view1808;

  public AddHcManageTransferActivity_ViewBinding(AddHcManageTransferActivity target) {
    // The window's decor view serves as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public AddHcManageTransferActivity_ViewBinding(final AddHcManageTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is required, so a layout without btnPublic fails here.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view1808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHcManageTransferActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;

    view1808.setOnClickListener(null);
    view1808 = null;

    super.unbind();
  }
}

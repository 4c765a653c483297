/*
 * Wires the btnPublic button of AddHcManageOutStorageActivity after the base out-storage binding
 * has bound its own views. The one-argument constructor uses the activity window's decor view as
 * the root, and the lookup fails if btnPublic is not found there. Clicks go through a debouncing
 * listener, which drops rapid repeats, to target.onClick.
 */
package com.syneren.physicalinventory.ui.consumable.outstorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageOutStorageActivity_ViewBinding;

public class AddHcManageOutStorageActivity_ViewBinding extends BaseHcManageOutStorageActivity_ViewBinding {
  private AddHcManageOutStorageActivity target;

  private View btnPublicView;

  public AddHcManageOutStorageActivity_ViewBinding(AddHcManageOutStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHcManageOutStorageActivity_ViewBinding(final AddHcManageOutStorageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHcManageOutStorageActivity target = this.target;
    // A second unbind finds target null and throws, so the binding is released at most once. The
    // base unbind runs last, after this class has dropped its own references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

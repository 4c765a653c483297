/*
 * Connects the activity's btnPublic field to the layout's button and routes its clicks to the
 * activity's onClick through a debouncing listener, on top of the base class bindings. unbind
 * clears the field and the listener, then calls the base unbind; a second unbind throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.consumable.lossoutstorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageLossOutStorageActivity_ViewBinding;

public class AddHcManageLossOutStorageActivity_ViewBinding extends BaseHcManageLossOutStorageActivity_ViewBinding {
  private AddHcManageLossOutStorageActivity target;

  private View btnPublicView;

  public AddHcManageLossOutStorageActivity_ViewBinding(AddHcManageLossOutStorageActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  public AddHcManageLossOutStorageActivity_ViewBinding(final AddHcManageLossOutStorageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the button is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddHcManageLossOutStorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

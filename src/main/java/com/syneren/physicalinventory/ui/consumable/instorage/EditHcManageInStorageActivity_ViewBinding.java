/*
 * Binds the edit activity's submit button once the base class bindings are in place. Clicks on it
 * go through a debouncing listener to the activity's onClick. unbind clears the button and its
 * listener before the base bindings.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageInStorageActivity_ViewBinding;

public class EditHcManageInStorageActivity_ViewBinding extends BaseHcManageInStorageActivity_ViewBinding {
  private EditHcManageInStorageActivity target;

  private View btnPublicView;

  public EditHcManageInStorageActivity_ViewBinding(EditHcManageInStorageActivity target) {
    // This constructor uses the window's decor view as the root in which the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public EditHcManageInStorageActivity_ViewBinding(final EditHcManageInStorageActivity target,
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
    EditHcManageInStorageActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;

    // The listener is removed so the view no longer calls into the released activity.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

/*
 * Binds btnPublic to the activity's field and sends its clicks to onClick through a debouncing
 * listener, after the base binding has set up the inherited views. unbind clears the field and the
 * listener, then lets the base class release its own bindings.
 */
package com.syneren.physicalinventory.ui.consumable.instorage;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.consumable.base.BaseHcManageReversalInStorageActivity_ViewBinding;

public class EditHcManageReversalInStorageActivity_ViewBinding extends BaseHcManageReversalInStorageActivity_ViewBinding {
  private EditHcManageReversalInStorageActivity target;

  /**
   * The view is kept so that unbind can remove its click listener.
   */
  private View btnPublicView;

  public EditHcManageReversalInStorageActivity_ViewBinding(EditHcManageReversalInStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHcManageReversalInStorageActivity_ViewBinding(final EditHcManageReversalInStorageActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditHcManageReversalInStorageActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

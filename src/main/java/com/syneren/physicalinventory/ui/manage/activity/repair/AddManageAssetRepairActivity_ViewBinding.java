/*
 * Attaches AddManageAssetRepairActivity's publish button and RecyclerView on top of the base
 * manage-assets binding; the constructor fills the activity's fields, and unbind nulls them,
 * detaches the click listener and then hands off to the base unbind.
 */
package com.syneren.physicalinventory.ui.manage.activity.repair;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetRepairActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetRepairActivity target;

  private View btnPublicView;

  public AddManageAssetRepairActivity_ViewBinding(AddManageAssetRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddManageAssetRepairActivity_ViewBinding(final AddManageAssetRepairActivity target,
      View source) {
    // The base constructor binds the shared views before this class adds its own.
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
    // Fails with an exception quoting the description when mListView is missing or is not a
    // RecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddManageAssetRepairActivity target = this.target;
    // Unbind is one-shot: a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    // btnPublicView is kept only so its listener can be removed here.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

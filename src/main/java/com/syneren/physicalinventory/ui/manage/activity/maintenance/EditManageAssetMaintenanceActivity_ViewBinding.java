/*
 * Looks up btnPublic and mListView in EditManageAssetMaintenanceActivity's layout, stores them in
 * the activity's fields, and sends btnPublic clicks to the activity's onClick; the base binding
 * runs first and is unbound last.
 */
package com.syneren.physicalinventory.ui.manage.activity.maintenance;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class EditManageAssetMaintenanceActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private EditManageAssetMaintenanceActivity target;

  private View btnPublicView;

  public EditManageAssetMaintenanceActivity_ViewBinding(EditManageAssetMaintenanceActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetMaintenanceActivity_ViewBinding(
      final EditManageAssetMaintenanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    // castView throws if the view found under this id is not a Button.
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // The debouncing listener ignores further clicks until the re-enable posted after the last
    // accepted click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditManageAssetMaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    // Drops the anonymous listener, which holds a reference to the activity.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

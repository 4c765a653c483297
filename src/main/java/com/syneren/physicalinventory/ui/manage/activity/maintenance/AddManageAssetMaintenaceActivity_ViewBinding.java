/*
 * Binds the publish button and list view of AddManageAssetMaintenaceActivity after the base class
 * has bound its own views, and releases them in the reverse order on unbind. Clicks on btnPublic
 * go to the activity's onClick, and unbind may run only once, leaving the activity's fields null.
 */
package com.syneren.physicalinventory.ui.manage.activity.maintenance;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetMaintenaceActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetMaintenaceActivity target;

  private View btnPublicView;

  public AddManageAssetMaintenaceActivity_ViewBinding(AddManageAssetMaintenaceActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddManageAssetMaintenaceActivity_ViewBinding(final AddManageAssetMaintenaceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if the layout lacks btnPublic.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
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
    AddManageAssetMaintenaceActivity target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    // Base views are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}

/*
 * Binds AddManageAssetReturnActivity's submit button and list from a root view and routes button
 * clicks to the activity's onClick. unbind releases them and may run only once. The base binding
 * handles inherited views first when binding and last when unbinding.
 */
package com.syneren.physicalinventory.ui.manage.activity.useandreturn;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetReturnActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetReturnActivity target;

  private View btnPublicView;

  public AddManageAssetReturnActivity_ViewBinding(AddManageAssetReturnActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public AddManageAssetReturnActivity_ViewBinding(final AddManageAssetReturnActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddManageAssetReturnActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    // Detaches the listener so the view no longer holds the activity.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

/*
 * Binds btnPublic and mListView from the source view, which by default is the activity's decor
 * view, and routes btnPublic clicks to the activity's onClick. unbind clears both fields and the
 * click listener before the base binding; calling it a second time throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class EditManageAssetBorrowActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private EditManageAssetBorrowActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's field is cleared.
   */
  private View btnPublicView;

  public EditManageAssetBorrowActivity_ViewBinding(EditManageAssetBorrowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetBorrowActivity_ViewBinding(final EditManageAssetBorrowActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditManageAssetBorrowActivity target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

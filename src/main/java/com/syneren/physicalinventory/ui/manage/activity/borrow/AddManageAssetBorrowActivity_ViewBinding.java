/*
 * ButterKnife binding for the borrow screen: it finds the submit button and asset list in the
 * given view tree, assigns them to the activity's fields, and routes button clicks to the
 * activity's onClick through a debouncing listener. unbind clears these references and the
 * listener before delegating to the base binding.
 */
package com.syneren.physicalinventory.ui.manage.activity.borrow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetBorrowActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetBorrowActivity target;

  private View btnPublicView;

  @UiThread
  public AddManageAssetBorrowActivity_ViewBinding(AddManageAssetBorrowActivity target) {
    // With no source view given, the activity's window decor view serves as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManageAssetBorrowActivity_ViewBinding(final AddManageAssetBorrowActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // submit.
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
    AddManageAssetBorrowActivity target = this.target;
    // A second unbind call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    // Detaching the listener lets the view stop holding a reference to the activity.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

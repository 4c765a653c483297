/*
 * Connects the finance add screen's submit button and asset list to the activity through
 * ButterKnife, after the base manage-assets binding has connected its views. The constructor finds
 * the views and routes button taps to the activity's onClick, and unbind clears all of it once.
 */
package com.syneren.physicalinventory.ui.manage.activity.finance;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetFinanceActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetFinanceActivity target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View btnPublicView;

  @UiThread
  public AddManageAssetFinanceActivity_ViewBinding(AddManageAssetFinanceActivity target) {
    // Uses the window's decor view as the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManageAssetFinanceActivity_ViewBinding(final AddManageAssetFinanceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if R.id.btnPublic is not present; the text names the field and method bound.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // Quick repeated taps are dropped here, so one press submits once.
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
    AddManageAssetFinanceActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

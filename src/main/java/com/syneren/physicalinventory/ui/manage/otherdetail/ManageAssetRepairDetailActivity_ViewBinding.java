/*
 * Connects ManageAssetRepairDetailActivity's view fields to views found under a root view and
 * routes clicks on btnBack and btnEdit to the activity's onClick, using ButterKnife's Unbinder
 * contract. The constructor must run after the activity's layout is set, because every lookup is
 * required and fails when the id is absent; unbind later reverses the wiring exactly once.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class ManageAssetRepairDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetRepairDetailActivity target;

  /**
   * Kept so unbind can still reach the back button and detach its listener after the activity's
   * field has been nulled.
   */
  private View view7f090086;

  private View view7f0900a7;

  public ManageAssetRepairDetailActivity_ViewBinding(ManageAssetRepairDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetRepairDetailActivity_ViewBinding(final ManageAssetRepairDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    // Fetched as a plain View first so one reference serves both the typed field cast below and
    // the kept listener handle.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener ignores a second click that lands before the first click's
    // handling has finished, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetRepairDetailActivity target = this.target;
    // A second call throws, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnEdit = null;
    target.layoutButtons = null;

    // Listeners are cleared through the kept references because the activity's fields are already
    // null at this point.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
  }
}

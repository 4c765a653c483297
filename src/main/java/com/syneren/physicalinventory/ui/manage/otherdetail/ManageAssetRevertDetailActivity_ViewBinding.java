/*
 * Connects ManageAssetRevertDetailActivity's view fields to views under a root view and routes
 * clicks on btnBack and btnPublic to the activity's onClick, matching the ids in its OnClick
 * annotation. Every lookup is required, so the constructor fails when the layout lacks any of the
 * ids; unbind detaches the two listeners and nulls every field, and may run only once.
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

public class ManageAssetRevertDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetRevertDetailActivity target;

  /**
   * Holds the back button so unbind can remove its listener after the target's field is cleared.
   */
  private View view7f090086;

  /**
   * Holds the btnPublic view for the same reason.
   */
  private View view7f0900d1;

  public ManageAssetRevertDetailActivity_ViewBinding(ManageAssetRevertDetailActivity target) {
    // Searches the whole activity layout by starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetRevertDetailActivity_ViewBinding(final ManageAssetRevertDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Taken as a plain View first so the same reference is cast into the field and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has finished
    // being handled, so a quick double tap opens the workflow screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views get no listener; a missing id still throws, naming the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.btnGoToRevert = Utils.findRequiredViewAsType(source, R.id.btnGoToRevert, "field 'btnGoToRevert'", Button.class);
    target.btnCheckApplyContent = Utils.findRequiredViewAsType(source, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent'", Button.class);
  }

  @Override
  public void unbind() {
    ManageAssetRevertDetailActivity target = this.target;
    // Calling unbind again throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.layoutButtons = null;
    target.btnGoToRevert = null;
    target.btnCheckApplyContent = null;

    // Listeners come off through the kept references because the target's fields are null by now.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
  }
}

/*
 * Connects the activity's annotated fields to its layout. The constructor finds each required view
 * by id in the source view (the window's decor view by default), casts it to the field's type, and
 * stores it on the target. The back, workflow and edit buttons also get listeners that forward
 * clicks to the activity's onClick. unbind clears the stored fields and listeners, and a second
 * call throws.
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

public class ManageAssetMaintenanceDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetMaintenanceDetailActivity target;

  private View btnBackView;
  private View btnPublicView;
  private View btnEditView;

  /**
   * Uses the whole window content as the search root for view lookups.
   */
  public ManageAssetMaintenanceDetailActivity_ViewBinding(ManageAssetMaintenanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetMaintenanceDetailActivity_ViewBinding(final ManageAssetMaintenanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // Kept so unbind can detach the listener after the target's field is cleared.
    btnBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one is handled,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetMaintenanceDetailActivity target = this.target;
    // A null target marks a binding that is already unbound, so repeated unbinds fail loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.layoutButtons = null;

    // Detaching listeners drops their references to the activity, letting it be garbage collected.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}

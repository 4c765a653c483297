/*
 * Wires HcManageRefundStorageDetailActivity's ButterKnife fields to its layout. The constructor
 * finds seven required views under a root view and assigns them to the activity. It attaches
 * debounced click listeners to the back, workflow, edit and delete buttons, and each of these
 * calls the activity's onClick with the clicked view. unbind nulls those fields and removes the
 * listeners, and calling it a second time throws.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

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

public class HcManageRefundStorageDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set. unbind clears it, which marks the binding as already
   * released.
   */
  private HcManageRefundStorageDetailActivity target;

  /**
   * A separate reference to the back button view, kept so the listener can be removed in unbind
   * independently of the activity's field. The other three button views are kept the same way.
   */
  private View btnBackView;

  private View btnPublicView;

  private View btnEditView;

  private View btnDeleteView;

  public HcManageRefundStorageDetailActivity_ViewBinding(
      HcManageRefundStorageDetailActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageRefundStorageDetailActivity_ViewBinding(
      final HcManageRefundStorageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.btnBack is missing from the layout, naming the field and the onClick method
    // in the error. castView then checks the type against ImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Repeated quick clicks are filtered before doClick runs. All four buttons share onClick,
    // which decides by view id.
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
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's updateData toggles this container to show or hide the edit and delete
    // buttons.
    target.layoutHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutHandleButtons, "field 'layoutHandleButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageRefundStorageDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.layoutHandleButtons = null;

    // Detaching listeners still works after the activity's fields are nulled, because these views
    // are held by the binding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}

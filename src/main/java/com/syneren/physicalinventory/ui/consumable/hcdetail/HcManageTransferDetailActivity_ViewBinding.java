/*
 * Binds views from the activity's layout onto the activity's fields with ButterKnife helpers, and
 * sends clicks on five buttons to the activity's single onClick method. The constructor finds each
 * view by id and casts it to the field's type. For each clickable view it also keeps the view
 * here, so that unbind can later detach its listener. unbind works once per binding: it clears the
 * activity's fields and removes the listeners, so the activity stops holding the views.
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

public class HcManageTransferDetailActivity_ViewBinding implements Unbinder {
  private HcManageTransferDetailActivity target;
  /**
   * These views are kept only so unbind can clear their click listeners; the plain fields need no
   * such reference.
   */
  private View viewBtnBack;
  private View viewBtnPublic;
  private View viewBtnEdit;
  private View viewBtnDelete;
  private View viewBtnTransferConfirm;

  public HcManageTransferDetailActivity_ViewBinding(HcManageTransferDetailActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity, or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageTransferDetailActivity_ViewBinding(HcManageTransferDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener swallows repeat clicks that arrive before it resets, so a fast
    // double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable, so there is no listener to detach and no stored view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    viewBtnPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransferConfirm, "field 'btnTransferConfirm' and method 'onClick'");
    target.btnTransferConfirm = Utils.castView(view, R.id.btnTransferConfirm, "field 'btnTransferConfirm'", Button.class);
    viewBtnTransferConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.layoutEditButtons = Utils.findRequiredViewAsType(source, R.id.layoutEditButtons, "field 'layoutEditButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageTransferDetailActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnTransferConfirm = null;
    target.layoutButtons = null;
    target.layoutEditButtons = null;

    // The anonymous listeners capture target, so removing them keeps clicks after unbind from
    // reaching the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPublic.setOnClickListener(null);
    viewBtnPublic = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnTransferConfirm.setOnClickListener(null);
    viewBtnTransferConfirm = null;
  }
}

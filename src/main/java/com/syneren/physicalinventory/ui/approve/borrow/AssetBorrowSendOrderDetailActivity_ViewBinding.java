/*
 * Wires AssetBorrowSendOrderDetailActivity to its layout. Each required view is looked up in a
 * root view and cast into the activity's fields. Five buttons get debounced listeners that all
 * call the activity's single onClick, which tells them apart by view id. The binder keeps
 * references to the target and to each clicked view, so unbind can null the fields and detach the
 * listeners exactly once.
 */
package com.syneren.physicalinventory.ui.approve.borrow;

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

/**
 * Binder in the generated style: finds the views AssetBorrowSendOrderDetailActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class AssetBorrowSendOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AssetBorrowSendOrderDetailActivity target;

  /**
   * Each clickable view is held separately from the target field so unbind can still reach it to
   * clear its listener after the target field is nulled.
   */
  private View btnBackView;

  private View btnPublicView;

  private View btnCheckApplyContentView;

  private View btnEditView;

  private View btnGoToRevertView;

  public AssetBorrowSendOrderDetailActivity_ViewBinding(AssetBorrowSendOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AssetBorrowSendOrderDetailActivity_ViewBinding(final AssetBorrowSendOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without handlers are cast straight into the target with no stored reference, because
    // nothing needs detaching later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoToRevert, "field 'btnGoToRevert' and method 'onClick'");
    target.btnGoToRevert = Utils.castView(view, R.id.btnGoToRevert, "field 'btnGoToRevert'", Button.class);
    btnGoToRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent' and method 'onClick'");
    target.btnCheckApplyContent = Utils.castView(view, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent'", Button.class);
    btnCheckApplyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    AssetBorrowSendOrderDetailActivity target = this.target;
    // A second unbind call throws instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer refers to views after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.layoutButtons = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.btnEdit = null;
    target.btnGoToRevert = null;
    target.btnCheckApplyContent = null;
    target.mListView = null;

    // Clearing the listeners removes the anonymous classes' references to the target from the
    // views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnCheckApplyContentView.setOnClickListener(null);
    btnCheckApplyContentView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnGoToRevertView.setOnClickListener(null);
    btnGoToRevertView = null;
  }
}

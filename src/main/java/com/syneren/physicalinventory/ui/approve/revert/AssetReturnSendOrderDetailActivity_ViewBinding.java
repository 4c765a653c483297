/*
 * Connects AssetReturnSendOrderDetailActivity to its layout. It assigns seven view fields from a
 * root view and routes four buttons (Back, Public, Edit, CheckApplyContent) to the activity's
 * onClick through debouncing listeners. The single-argument constructor uses the window's decor
 * view as the root. unbind reverses every assignment and listener, and may run only once.
 */
package com.syneren.physicalinventory.ui.approve.revert;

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

public class AssetReturnSendOrderDetailActivity_ViewBinding implements Unbinder {
  private AssetReturnSendOrderDetailActivity target;

  /**
   * Kept so unbind can detach listeners from these exact views after the target's fields are
   * cleared.
   */
  private View btnBackView;
  private View btnPublicView;
  private View btnEditView;
  private View btnCheckApplyContentView;

  public AssetReturnSendOrderDetailActivity_ViewBinding(
      AssetReturnSendOrderDetailActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AssetReturnSendOrderDetailActivity_ViewBinding(
      final AssetReturnSendOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener swallows rapid repeat taps before forwarding a click to the
    // activity. The same pattern is used for all four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent' and method 'onClick'");
    target.btnCheckApplyContent = Utils.castView(view, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent'", Button.class);
    btnCheckApplyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AssetReturnSendOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the views can be collected along with it.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.layoutButtons = null;
    target.btnCheckApplyContent = null;

    // Detaching the listeners stops the views from holding the target through the listener
    // closures.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCheckApplyContentView.setOnClickListener(null);
    btnCheckApplyContentView = null;
  }
}

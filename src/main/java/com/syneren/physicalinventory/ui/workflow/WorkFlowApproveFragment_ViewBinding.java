/*
 * Wires the fragment's annotated fields to views in the inflated layout and routes the title
 * button's clicks to the fragment's onClick. The constructor looks up each view by id and fails if
 * any view is missing or of the wrong type. It keeps a reference to the button so unbind can
 * detach the listener. unbind nulls every field and may run only once.
 */
package com.syneren.physicalinventory.ui.workflow;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.webview.ProgressWebView;
import com.syneren.physicalinventory.R;

public class WorkFlowApproveFragment_ViewBinding implements Unbinder {
  private WorkFlowApproveFragment target;

  private View btnMenuView;

  public WorkFlowApproveFragment_ViewBinding(final WorkFlowApproveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // one tap reaches onClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WorkFlowApproveFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.tvTitle = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;
    target.layoutTitle = null;
    target.mWebView = null;

    // Detaching the listener releases the anonymous class that holds a reference to the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}

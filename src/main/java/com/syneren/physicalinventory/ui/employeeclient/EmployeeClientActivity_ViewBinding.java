/*
 * Binds an EmployeeClientActivity's fields to the views in its layout and sends clicks on the
 * back, refresh and close buttons to the activity's onClick. The constructor looks up each view by
 * id and casts it where a concrete type is needed. It keeps the three clickable views so unbind
 * can detach their listeners later. unbind clears the activity's fields and the listeners, and it
 * may run only once per binding.
 */
package com.syneren.physicalinventory.ui.employeeclient;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.webview.ProgressWebView;
import com.syneren.physicalinventory.R;

public class EmployeeClientActivity_ViewBinding implements Unbinder {
  private EmployeeClientActivity target;

  /**
   * These are held apart from the activity's fields because unbind must still reach them to remove
   * their listeners after those fields are nulled.
   */
  private View btnBackView;
  private View btnRefreshView;
  private View btnCloseView;

  public EmployeeClientActivity_ViewBinding(EmployeeClientActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeClientActivity_ViewBinding(final EmployeeClientActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing, findRequiredView throws an error whose message names this field and
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRefresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btnRefresh, "field 'btnRefresh'", ImageView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbarLine keeps the plain View type, so no cast is done.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmployeeClientActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnRefresh = null;
    target.btnClose = null;
    target.toolbarLine = null;
    target.webView = null;
    target.rootLayout = null;

    // Detaching the listeners drops their references to the activity held by these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

/*
 * Binds EmployeeManageActivity's view fields to views found by ID in a root view, and sends clicks
 * on eight of them into the activity's single onClick(View). The constructor looks up each
 * required view and stores it in the activity. For each clickable view it also keeps a private
 * reference, so unbind() can later detach the listener it attached. unbind() may run only once.
 * Afterwards the activity's view fields are null and no bound view holds a listener that points
 * back at the activity.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class EmployeeManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value here is what marks the binding as
   * cleared.
   */
  private EmployeeManageActivity target;

  /**
   * These eight View fields are not read by the activity; they let unbind() reach the same view
   * objects that received listeners in the constructor.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f090295;

  private View view7f090713;

  private View view7f090079;

  private View view7f0900a7;

  private View view7f0900a2;

  private View view7f090096;

  public EmployeeManageActivity_ViewBinding(EmployeeManageActivity target) {
    // Searches from the window's decor view, so every ID is looked up across the whole window. The
    // content view must already be set, or the first lookup throws an exception naming btnBack.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeManageActivity_ViewBinding(final EmployeeManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent under source, and castView
    // throws if the view is not an ImageButton; the quoted strings name the field and method in
    // those errors.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // Every listener captures the final target and forwards to target.onClick, so the activity
    // must tell the buttons apart by the clicked view's id; DebouncingOnClickListener filters out
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so no private
    // View field is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    // The layout must hold a PullToRefreshListView under this ID, or construction fails at the
    // cast.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.layoutEmployee = Utils.findRequiredViewAsType(source, R.id.layoutEmployee, "field 'layoutEmployee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddEmployee, "field 'btnAddEmployee' and method 'onClick'");
    target.btnAddEmployee = Utils.castView(view, R.id.btnAddEmployee, "field 'btnAddEmployee'", LinearLayout.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAddEmployee = Utils.findRequiredViewAsType(source, R.id.layoutAddEmployee, "field 'layoutAddEmployee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHandleEmployee = Utils.findRequiredViewAsType(source, R.id.layoutHandleEmployee, "field 'layoutHandleEmployee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeManageActivity target = this.target;
    // Because this.target is nulled before anything is cleared, a second unbind() fails fast here
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to the view tree after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.container = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.layoutEmployee = null;
    target.btnAddEmployee = null;
    target.layoutAddEmployee = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.layoutHandleEmployee = null;
    target.btnClose = null;

    // The anonymous listeners hold a reference to the activity, so each one is removed; otherwise
    // a view that outlives the binding would keep the activity reachable. All eight fields are
    // non-null here because the constructor assigns every one before it returns.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}

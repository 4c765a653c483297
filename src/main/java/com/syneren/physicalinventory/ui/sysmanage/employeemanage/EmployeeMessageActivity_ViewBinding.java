/*
 * Connects EmployeeMessageActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also routes clicks on the back, edit and
 * delete buttons to the activity's single onClick. The three clickable views are kept so unbind
 * can later remove their listeners and null every field that was set; unbind may run only once,
 * and a second call throws.
 */
package com.syneren.physicalinventory.ui.sysmanage.employeemanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import com.syneren.physicalinventory.R;

public class EmployeeMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the bindings as
   * released.
   */
  private EmployeeMessageActivity target;

  /**
   * The back button view, kept only so unbind can detach its listener; the next two fields do the
   * same for the edit and delete buttons.
   */
  private View view7f090086;

  private View view7f0900a7;

  private View view7f0900a2;

  @UiThread
  public EmployeeMessageActivity_ViewBinding(EmployeeMessageActivity target) {
    // Uses the window's decor view as the search root, so the window must already hold the content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeMessageActivity_ViewBinding(final EmployeeMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imgHeadPhoto = Utils.findRequiredViewAsType(source, R.id.imgHeadPhoto, "field 'imgHeadPhoto'", ImageView.class);
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tvEmployeeName, "field 'tvEmployeeName'", TextView.class);
    target.tvEmployeeCode = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
    target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tvEmployeeStatus, "field 'tvEmployeeStatus'", TextView.class);
    target.tvEmployeeCompany = Utils.findRequiredViewAsType(source, R.id.tvEmployeeCompany, "field 'tvEmployeeCompany'", TextView.class);
    target.tvEmployeeDep = Utils.findRequiredViewAsType(source, R.id.tvEmployeeDep, "field 'tvEmployeeDep'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
    // A clickable button is found first as a plain View so the same object can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches onClick once. All three buttons share the activity's onClick, which
    // must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FloatTitleRecycleView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeMessageActivity target = this.target;
    // Fails fast on a second unbind instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding its views after unbinding.
    target.image = null;
    target.imgHeadPhoto = null;
    target.tvEmployeeName = null;
    target.tvEmployeeCode = null;
    target.tvEmployeeStatus = null;
    target.tvEmployeeCompany = null;
    target.tvEmployeeDep = null;
    target.tvEmployeePhone = null;
    target.tvEmployeeEmail = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbar = null;
    target.collapsingLayout = null;
    target.appBarLayout = null;
    target.mListView = null;
    target.btnEdit = null;
    target.btnDelete = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}

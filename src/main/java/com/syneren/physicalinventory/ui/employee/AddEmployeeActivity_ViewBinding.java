/*
 * Binds AddEmployeeActivity's view fields to views found by id under a source view, and routes
 * clicks on the back button, submit button and three chooser rows to the activity's onClick. Each
 * clickable view is also kept in a field of its own, so unbind can detach its listener. unbind
 * nulls every bound field on the activity and can run only once per binding.
 */
package com.syneren.physicalinventory.ui.employee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  private AddEmployeeActivity target;

  /**
   * These five fields hold the clickable views so their listeners can be removed in unbind;
   * display-only views are not kept here.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f09037a;

  private View view7f0903eb;

  private View view7f0903ee;

  /**
   * Searches from the window's decor view, so the layout must already be set, as onCreate does
   * before binding.
   */
  public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener suppresses rapid repeat clicks, then forwards the view to onClick,
    // where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display text or take input are found and cast in one call, with no listener
    // attached.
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
    target.etEmployeeCode = Utils.findRequiredViewAsType(source, R.id.etEmployeeCode, "field 'etEmployeeCode'", EditText.class);
    target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.etEmployeeName, "field 'etEmployeeName'", EditText.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDepartment = Utils.findRequiredViewAsType(source, R.id.tvUseDepartment, "field 'tvUseDepartment'", TextView.class);
    target.etEmployeePhone = Utils.findRequiredViewAsType(source, R.id.etEmployeePhone, "field 'etEmployeePhone'", EditText.class);
    target.etEmployeeMail = Utils.findRequiredViewAsType(source, R.id.etEmployeeMail, "field 'etEmployeeMail'", EditText.class);
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tvJobStatus, "field 'tvJobStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUseCompany, "field 'layoutUseCompany' and method 'onClick'");
    target.layoutUseCompany = Utils.castView(view, R.id.layoutUseCompany, "field 'layoutUseCompany'", LinearLayout.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUseDepartment, "field 'layoutUseDepartment' and method 'onClick'");
    target.layoutUseDepartment = Utils.castView(view, R.id.layoutUseDepartment, "field 'layoutUseDepartment'", LinearLayout.class);
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutJobStatus, "field 'layoutJobStatus' and method 'onClick'");
    target.layoutJobStatus = Utils.castView(view, R.id.layoutJobStatus, "field 'layoutJobStatus'", LinearLayout.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of running the cleanup again.
    AddEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etEmployeeCode = null;
    target.etEmployeeName = null;
    target.tvUseCompany = null;
    target.tvUseDepartment = null;
    target.etEmployeePhone = null;
    target.etEmployeeMail = null;
    target.tvJobStatus = null;
    target.layoutUseCompany = null;
    target.layoutUseDepartment = null;
    target.layoutJobStatus = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which each
    // hold the activity.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0903eb.setOnClickListener(null);
    view7f0903eb = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
  }
}

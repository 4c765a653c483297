/*
 * Attaches EditDepartmentActivity's button, title and two input fields to the views found by id
 * under a root view. By default that root is the activity window's decor view. Taps on the back
 * and confirm buttons go through debouncing listeners to the activity's onClick, which tells the
 * two apart by view id. unbind clears the six view fields, removes both listeners and drops the
 * target. Calling it again throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.sysmanage.organmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditDepartmentActivity_ViewBinding implements Unbinder {
  private EditDepartmentActivity target;

  /**
   * These references let unbind detach the click listeners without reading the target's fields,
   * which it has already nulled.
   */
  private View btnBackView;
  private View btnSureView;

  public EditDepartmentActivity_ViewBinding(EditDepartmentActivity target) {
    // Because the root is the decor view, this constructor needs the content view to be set first.
    // The activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EditDepartmentActivity_ViewBinding(final EditDepartmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.etDepartmentCode = Utils.findRequiredViewAsType(source, R.id.etDepartmentCode, "field 'etDepartmentCode'", EditText.class);
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.etDepartmentName, "field 'etDepartmentName'", EditText.class);
    // The confirm button is looked up as a plain View first, so the same reference serves both the
    // typed field and the listener.
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDepartmentActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call fails fast instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etDepartmentCode = null;
    target.etDepartmentName = null;
    target.btnSure = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

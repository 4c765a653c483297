/*
 * Connects EditEmployeeActivity to its layout: the constructor finds each view by resource id,
 * casts it to the type of the activity's field and stores it there, and unbind undoes all of it.
 * Seven of the views (btnBack, btnPublic and five layout rows) also get a click listener that
 * forwards to the activity's single onClick(View), so that method must tell the views apart by the
 * view it receives. Each clickable view is also kept in a private field here, so its listener can
 * be detached later. The binding holds the target only until unbind, which may run once.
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

public class EditEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private EditEmployeeActivity target;

  /**
   * Holds the btnBack view so unbind can remove its listener; the six fields below play the same
   * role for the other clickable views, in the same order they are bound.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f0903eb;

  private View view7f0903ee;

  private View view7f09037a;

  private View view7f0903e7;

  private View view7f0903e6;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the lookups below fail because the ids cannot be found.
   */
  public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditEmployeeActivity_ViewBinding(final EditEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and the description
    // string goes into that message; castView then throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener suppresses clicks that follow each other too closely, so a quick
    // double tap reaches onClick once; the anonymous class captures target, which is why unbind
    // must clear these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and is used for views that
    // get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etEmployeeCode = Utils.findRequiredViewAsType(source, R.id.etEmployeeCode, "field 'etEmployeeCode'", EditText.class);
    target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.etEmployeeName, "field 'etEmployeeName'", EditText.class);
    target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    target.tvUseDepartment = Utils.findRequiredViewAsType(source, R.id.tvUseDepartment, "field 'tvUseDepartment'", TextView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tvEmployeePhone, "field 'tvEmployeePhone'", TextView.class);
    target.tvEmployeeEmail = Utils.findRequiredViewAsType(source, R.id.tvEmployeeEmail, "field 'tvEmployeeEmail'", TextView.class);
    target.tvJobStatus = Utils.findRequiredViewAsType(source, R.id.tvJobStatus, "field 'tvJobStatus'", TextView.class);
    // The layout rows, not the text views inside them, take the clicks, so a tap anywhere on a row
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.layoutUseCompany, "field 'layoutUseCompany' and method 'onClick'");
    target.layoutUseCompany = Utils.castView(view, R.id.layoutUseCompany, "field 'layoutUseCompany'", LinearLayout.class);
    view7f0903eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUseDepartment, "field 'layoutUseDepartment' and method 'onClick'");
    target.layoutUseDepartment = Utils.castView(view, R.id.layoutUseDepartment, "field 'layoutUseDepartment'", LinearLayout.class);
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutJobStatus, "field 'layoutJobStatus' and method 'onClick'");
    target.layoutJobStatus = Utils.castView(view, R.id.layoutJobStatus, "field 'layoutJobStatus'", LinearLayout.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUpdatePhone, "field 'layoutUpdatePhone' and method 'onClick'");
    target.layoutUpdatePhone = Utils.castView(view, R.id.layoutUpdatePhone, "field 'layoutUpdatePhone'", LinearLayout.class);
    view7f0903e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUpdatePhone = Utils.findRequiredViewAsType(source, R.id.tvUpdatePhone, "field 'tvUpdatePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUpdateEmail, "field 'layoutUpdateEmail' and method 'onClick'");
    target.layoutUpdateEmail = Utils.castView(view, R.id.layoutUpdateEmail, "field 'layoutUpdateEmail'", LinearLayout.class);
    view7f0903e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUpdateEmail = Utils.findRequiredViewAsType(source, R.id.tvUpdateEmail, "field 'tvUpdateEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before any other work, so a repeated call throws "Bindings
    // already cleared." instead of clearing twice.
    EditEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views once the binding
    // is undone.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etEmployeeCode = null;
    target.etEmployeeName = null;
    target.tvUseCompany = null;
    target.tvUseDepartment = null;
    target.tvEmployeePhone = null;
    target.tvEmployeeEmail = null;
    target.tvJobStatus = null;
    target.layoutUseCompany = null;
    target.layoutUseDepartment = null;
    target.layoutJobStatus = null;
    target.layoutUpdatePhone = null;
    target.tvUpdatePhone = null;
    target.layoutUpdateEmail = null;
    target.tvUpdateEmail = null;

    // Removing each listener drops the reference it holds to the activity; the field is then
    // nulled so this binding keeps no view either.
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
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
    view7f0903e6.setOnClickListener(null);
    view7f0903e6 = null;
  }
}

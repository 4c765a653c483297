/*
 * Connects an EditCompanyActivity to the views of its layout and sends taps on the back and
 * confirm buttons to the activity's onClick. Each view is looked up by id under a root view, which
 * is the window's decor view unless one is passed. The view fields are filled in constructor
 * order, and unbind later undoes this binding.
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

public class EditCompanyActivity_ViewBinding implements Unbinder {
  private EditCompanyActivity target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners after the
   * target's own fields have been cleared.
   */
  private View btnBackView;
  private View btnSureView;

  /**
   * Binds against the whole window, so setContentView must already have run or the lookups will
   * not find the views.
   */
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCompanyActivity_ViewBinding(final EditCompanyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener filters out rapid repeated taps before it forwards a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.etCompanyCode, "field 'etCompanyCode'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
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
    EditCompanyActivity target = this.target;
    // A second unbind throws, because the first call nulls target. This makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etCompanyCode = null;
    target.etCompanyName = null;
    target.btnSure = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

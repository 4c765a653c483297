/*
 * Connects EditAddressTypeActivity's annotated fields to views found under a root view, and routes
 * btnBack and btnSure clicks to the activity's onClick. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type. It keeps the two clickable views so unbind
 * can detach their listeners later. unbind nulls every field and may be called only once.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditAddressTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private EditAddressTypeActivity target;

  private View btnBackView;

  private View btnSureView;

  @UiThread
  public EditAddressTypeActivity_ViewBinding(EditAddressTypeActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view, so this
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressTypeActivity_ViewBinding(final EditAddressTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The click is forwarded to the activity's onClick with the clicked view, which onClick then
    // switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are only looked up and cast to their declared type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.etAddressTypeCode = Utils.findRequiredViewAsType(source, R.id.etAddressTypeCode, "field 'etAddressTypeCode'", EditText.class);
    target.etAddressTypeName = Utils.findRequiredViewAsType(source, R.id.etAddressTypeName, "field 'etAddressTypeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvParentTypeCode = Utils.findRequiredViewAsType(source, R.id.tvParentTypeCode, "field 'tvParentTypeCode'", TextView.class);
    target.tvParentTypeName = Utils.findRequiredViewAsType(source, R.id.tvParentTypeName, "field 'tvParentTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressTypeActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etAddressTypeCode = null;
    target.etAddressTypeName = null;
    target.btnSure = null;
    target.btnClose = null;
    target.toolbarLine = null;
    target.tvParentTypeCode = null;
    target.tvParentTypeName = null;

    // The stored views are used here because the target's fields were nulled just above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

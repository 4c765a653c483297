/*
 * Connects EditHcRepertoryActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id and casts it to the field's type. For the back
 * button, the confirm button and the company label, it also installs a DebouncingOnClickListener
 * that forwards to the activity's onClick. unbind reverses this by nulling every field and
 * listener, and may run only once.
 */
package com.syneren.physicalinventory.ui.more.hcrepertory;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditHcRepertoryActivity_ViewBinding implements Unbinder {
  private EditHcRepertoryActivity target;

  private View btnBackView;

  private View btnSureView;

  private View tvOwnCompanyView;

  public EditHcRepertoryActivity_ViewBinding(EditHcRepertoryActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  public EditHcRepertoryActivity_ViewBinding(final EditHcRepertoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain every bound view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores clicks that follow another before it re-enables, so rapid
    // repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only these three ids are wired to onClick, so its switch receives no other view.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.etHcRepertoryCode = Utils.findRequiredViewAsType(source, R.id.etHcRepertoryCode, "field 'etHcRepertoryCode'", EditText.class);
    target.etHcRepertoryName = Utils.findRequiredViewAsType(source, R.id.etHcRepertoryName, "field 'etHcRepertoryName'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tvOwnCompany, "field 'tvOwnCompany' and method 'onClick'");
    target.tvOwnCompany = Utils.castView(view, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    tvOwnCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbIsShare = Utils.findRequiredViewAsType(source, R.id.cbIsShare, "field 'cbIsShare'", CheckBox.class);
    target.tvParentRepertoryCode = Utils.findRequiredViewAsType(source, R.id.tvParentRepertoryCode, "field 'tvParentRepertoryCode'", TextView.class);
    target.tvParentRepertoryName = Utils.findRequiredViewAsType(source, R.id.tvParentRepertoryName, "field 'tvParentRepertoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    EditHcRepertoryActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etHcRepertoryCode = null;
    target.etHcRepertoryName = null;
    target.btnSure = null;
    target.btnClose = null;
    target.toolbarLine = null;
    target.tvOwnCompany = null;
    target.cbIsShare = null;
    target.tvParentRepertoryCode = null;
    target.tvParentRepertoryName = null;

    // Listeners are removed from the kept views so they no longer hold the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvOwnCompanyView.setOnClickListener(null);
    tvOwnCompanyView = null;
  }
}

/*
 * Wires CreateHcCheckOrderActivity to its layout. Each annotated field is looked up by id and
 * assigned. The back, confirm, repertory and other-checker views get listeners that call the
 * activity's onClick. ButterKnife.bind creates an instance from onCreate, and unbind reverses the
 * work by clearing the fields and detaching the four listeners.
 */
package com.syneren.physicalinventory.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class CreateHcCheckOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is also how a second unbind is detected.
   */
  private CreateHcCheckOrderActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View btnBackView;

  private View btnSureView;

  private View layoutHcRepertoryView;

  private View layoutHcOtherCheckerView;

  public CreateHcCheckOrderActivity_ViewBinding(CreateHcCheckOrderActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateHcCheckOrderActivity_ViewBinding(final CreateHcCheckOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView fails the
    // same way if the view has another type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset, posted
    // after the accepted click, has run. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // btnPublic is bound here but gets no listener.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.etHcCheckOrderName = Utils.findRequiredViewAsType(source, R.id.etHcCheckOrderName, "field 'etHcCheckOrderName'", EditText.class);
    target.tvHcRepertory = Utils.findRequiredViewAsType(source, R.id.tvHcRepertory, "field 'tvHcRepertory'", TextView.class);
    target.tvHcCheckLeader = Utils.findRequiredViewAsType(source, R.id.tvHcCheckLeader, "field 'tvHcCheckLeader'", TextView.class);
    target.tvHcOtherChecker = Utils.findRequiredViewAsType(source, R.id.tvHcOtherChecker, "field 'tvHcOtherChecker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHcRepertory, "field 'layoutHcRepertory' and method 'onClick'");
    target.layoutHcRepertory = Utils.castView(view, R.id.layoutHcRepertory, "field 'layoutHcRepertory'", LinearLayout.class);
    layoutHcRepertoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHcOtherChecker, "field 'layoutHcOtherChecker' and method 'onClick'");
    target.layoutHcOtherChecker = Utils.castView(view, R.id.layoutHcOtherChecker, "field 'layoutHcOtherChecker'", LinearLayout.class);
    layoutHcOtherCheckerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbIsEnableHandleCheck = Utils.findRequiredViewAsType(source, R.id.cbIsEnableHandleCheck, "field 'cbIsEnableHandleCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CreateHcCheckOrderActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listeners drops the references between the activity and its views
    // in both directions.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etHcCheckOrderName = null;
    target.tvHcRepertory = null;
    target.tvHcCheckLeader = null;
    target.tvHcOtherChecker = null;
    target.btnSure = null;
    target.layoutHcRepertory = null;
    target.layoutHcOtherChecker = null;
    target.cbIsEnableHandleCheck = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    layoutHcRepertoryView.setOnClickListener(null);
    layoutHcRepertoryView = null;
    layoutHcOtherCheckerView.setOnClickListener(null);
    layoutHcOtherCheckerView = null;
  }
}

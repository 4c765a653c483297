/*
 * Binds the views of an ApproveApplyHcOutDetailActivity layout onto that activity's fields and
 * wires its three buttons to the activity's onClick. The constructor looks up each id in a source
 * view, checks its type and assigns it to the target. unbind reverses this by nulling every field
 * and removing the listeners. The binder owns the target reference, and unbind may run only once
 * per binder.
 */
package com.syneren.physicalinventory.ui.approve.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class ApproveApplyHcOutDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which treats a null value here as a sign that unbind already ran.
   */
  private ApproveApplyHcOutDetailActivity target;

  /**
   * Kept only so unbind can detach this button's listener, because the target's own field is
   * nulled before the listeners are removed.
   */
  private View btnBackView;
  private View btnNoApprovedView;
  private View btnApprovedView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has called
   * setContentView; before that, the required lookups find nothing and throw.
   */
  public ApproveApplyHcOutDetailActivity_ViewBinding(ApproveApplyHcOutDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApproveApplyHcOutDetailActivity_ViewBinding(final ApproveApplyHcOutDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, so every bound id must
    // exist in the layout. The description text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener lets one tap through and ignores further taps until its re-enable
    // runs on the main thread, so a double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons go to the same onClick, which must tell them apart by view id.
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.mlHcOutMessage = Utils.findRequiredViewAsType(source, R.id.mlHcOutMessage, "field 'mlHcOutMessage'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.btnNoApproved, "field 'btnNoApproved' and method 'onClick'");
    target.btnNoApproved = Utils.castView(view, R.id.btnNoApproved, "field 'btnNoApproved'", Button.class);
    btnNoApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btnApproved, "field 'btnApproved' and method 'onClick'");
    target.btnApproved = Utils.castView(view, R.id.btnApproved, "field 'btnApproved'", Button.class);
    btnApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.imgApproveState = Utils.findRequiredViewAsType(source, R.id.imgApproveState, "field 'imgApproveState'", ImageView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApproveApplyHcOutDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is first held in a local variable so its fields can still be cleared after the
    // member is nulled.
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
    target.tvApplyExplain = null;
    target.tvCount = null;
    target.mlHcOutMessage = null;
    target.btnNoApproved = null;
    target.line = null;
    target.btnApproved = null;
    target.layoutButtons = null;
    target.imgApproveState = null;
    target.rootOtherFeild = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNoApprovedView.setOnClickListener(null);
    btnNoApprovedView = null;
    btnApprovedView.setOnClickListener(null);
    btnApprovedView = null;
  }
}

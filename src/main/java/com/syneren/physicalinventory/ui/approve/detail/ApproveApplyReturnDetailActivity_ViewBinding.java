/*
 * Connects the views of the return-detail layout to ApproveApplyReturnDetailActivity's fields and
 * routes its back, reject and approve buttons to the activity's onClick. Construction resolves
 * each required id inside a source view, checks its class and stores it on the target. unbind
 * undoes that by nulling the fields and detaching the listeners. The binder holds the target until
 * unbind, which works only once. It also binds tvApplyRefundTime and tvApplyNumber, which setData
 * fills.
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

public class ApproveApplyReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binder as already unbound.
   */
  private ApproveApplyReturnDetailActivity target;

  /**
   * Held so unbind can remove the button's listener after the target's field has been nulled.
   */
  private View btnBackView;
  private View btnNoApprovedView;
  private View btnApprovedView;

  /**
   * Searches from the decor view, so the content view must already be set. onCreate does this by
   * calling ButterKnife.bind only after setContentView.
   */
  public ApproveApplyReturnDetailActivity_ViewBinding(ApproveApplyReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApproveApplyReturnDetailActivity_ViewBinding(final ApproveApplyReturnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so the layout and the
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Debouncing ignores repeat taps until the main thread re-enables clicks, so a quick double
    // tap cannot open two approval dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the activity's onClick, where the view id chooses between finish, reject and
        // approve.
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvApplyPeople = Utils.findRequiredViewAsType(source, R.id.tvApplyPeople, "field 'tvApplyPeople'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.tvApplyPeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleCompany, "field 'tvApplyPeopleCompany'", TextView.class);
    target.tvApplyPeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyPeopleDep, "field 'tvApplyPeopleDep'", TextView.class);
    target.tvApplyRefundTime = Utils.findRequiredViewAsType(source, R.id.tvApplyRefundTime, "field 'tvApplyRefundTime'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // The typed lookup checks that this view is a CustomListView and throws if it is not.
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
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
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.imgApproveState = Utils.findRequiredViewAsType(source, R.id.imgApproveState, "field 'imgApproveState'", ImageView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApproveApplyReturnDetailActivity target = this.target;
    // Repeat calls throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvApplyRefundTime = null;
    target.tvApplyExplain = null;
    target.mlAssetMessage = null;
    target.btnNoApproved = null;
    target.line = null;
    target.btnApproved = null;
    target.layoutButtons = null;
    target.tvCount = null;
    target.tvApplyNumber = null;
    target.imgApproveState = null;
    target.rootOtherFeild = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNoApprovedView.setOnClickListener(null);
    btnNoApprovedView = null;
    btnApprovedView.setOnClickListener(null);
    btnApprovedView = null;
  }
}

/*
 * Binds the views of an ApproveApplyBorrowDetailActivity layout to that activity's fields and
 * sends clicks on three buttons to its onClick. The constructor finds each view by id under a root
 * view, casts it to the field's type and stores it on the target. The three clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind clears
 * every field the constructor set and may run only once.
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

public class ApproveApplyBorrowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards means the bindings are already cleared.
   */
  private ApproveApplyBorrowDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here; the next two fields serve the
   * same purpose for the other two buttons.
   */
  private View view7f090086;

  private View view7f0900c7;

  private View view7f090084;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window. The content view must already be set when this runs.
   */
  public ApproveApplyBorrowDetailActivity_ViewBinding(ApproveApplyBorrowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field if the id is missing under source or the view
   * has the wrong type. The quoted text is the description used in that error.
   */
  public ApproveApplyBorrowDetailActivity_ViewBinding(final ApproveApplyBorrowDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is looked up once as a plain View, so the same object can be cast into the
    // field and also be given a click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener merges rapid repeated taps into a single call. It forwards the
    // clicked view so that onClick can choose its action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvApplyExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvApplyExpectRevertDate, "field 'tvApplyExpectRevertDate'", TextView.class);
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    target.mlBorrowSpecMessage = Utils.findRequiredViewAsType(source, R.id.mlBorrowSpecMessage, "field 'mlBorrowSpecMessage'", CustomListView.class);
    target.mlBorrowAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlBorrowAssetMessage, "field 'mlBorrowAssetMessage'", CustomListView.class);
    // Same pattern as the back button: one lookup fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.btnNoApproved, "field 'btnNoApproved' and method 'onClick'");
    target.btnNoApproved = Utils.castView(view, R.id.btnNoApproved, "field 'btnNoApproved'", Button.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The approve button is bound the same way and goes to the same onClick.
    view = Utils.findRequiredView(source, R.id.btnApproved, "field 'btnApproved' and method 'onClick'");
    target.btnApproved = Utils.castView(view, R.id.btnApproved, "field 'btnApproved'", Button.class);
    view7f090084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tvApplyNumber, "field 'tvApplyNumber'", TextView.class);
    target.tvStandardSpecCount = Utils.findRequiredViewAsType(source, R.id.tvStandardSpecCount, "field 'tvStandardSpecCount'", TextView.class);
    target.layoutStandardSpecTitle = Utils.findRequiredViewAsType(source, R.id.layoutStandardSpecTitle, "field 'layoutStandardSpecTitle'", LinearLayout.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.layoutAssetTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTitle, "field 'layoutAssetTitle'", LinearLayout.class);
    target.imgApproveState = Utils.findRequiredViewAsType(source, R.id.imgApproveState, "field 'imgApproveState'", ImageView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before any clearing, so a second call hits
    // the check and throws instead of touching the activity again.
    ApproveApplyBorrowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
    target.tvApplyExpectRevertDate = null;
    target.tvApplyExplain = null;
    target.mlBorrowSpecMessage = null;
    target.mlBorrowAssetMessage = null;
    target.btnNoApproved = null;
    target.line = null;
    target.btnApproved = null;
    target.layoutButtons = null;
    target.tvApplyNumber = null;
    target.tvStandardSpecCount = null;
    target.layoutStandardSpecTitle = null;
    target.tvAssetCount = null;
    target.layoutAssetTitle = null;
    target.imgApproveState = null;
    target.rootOtherFeild = null;

    // Listeners are removed through the stored views because the target's button fields are
    // already null at this point.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090084.setOnClickListener(null);
    view7f090084 = null;
  }
}

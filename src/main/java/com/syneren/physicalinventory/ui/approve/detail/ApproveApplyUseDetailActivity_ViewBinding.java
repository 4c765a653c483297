/*
 * Connects the approval-detail activity's layout to that activity's view fields, and later
 * disconnects it. The constructor looks up each required view under a root view, casts it to the
 * field's type, and assigns it to the activity. It also attaches debounced click listeners to the
 * back, reject and approve buttons. All three listeners forward to the activity's single
 * onClick(View). unbind() must run at most once after construction: it clears every field it set
 * and removes the three listeners.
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

public class ApproveApplyUseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private ApproveApplyUseDetailActivity target;

  /**
   * Kept apart from target.btnBack so unbind() can still remove the listener after it has nulled
   * the activity's fields.
   */
  private View btnBackView;

  /**
   * Same role as btnBackView, for the reject button.
   */
  private View btnNoApprovedView;

  /**
   * Same role as btnBackView, for the approve button.
   */
  private View btnApprovedView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or every required lookup fails.
   */
  public ApproveApplyUseDetailActivity_ViewBinding(ApproveApplyUseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view is not of the
   * requested class. The exception message carries the quoted description, so a layout change that
   * drops or retypes any of these views fails here, at binding time.
   */
  public ApproveApplyUseDetailActivity_ViewBinding(final ApproveApplyUseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a lookup failure points to
    // both users of this view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Repeated fast taps are debounced before reaching the activity. Because all three buttons
    // share onClick, the activity must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.tvApplyUserName = Utils.findRequiredViewAsType(source, R.id.tvApplyUserName, "field 'tvApplyUserName'", TextView.class);
    target.layoutApplyUserName = Utils.findRequiredViewAsType(source, R.id.layoutApplyUserName, "field 'layoutApplyUserName'", LinearLayout.class);
    target.lineApplyUserName = Utils.findRequiredView(source, R.id.lineApplyUserName, "field 'lineApplyUserName'");
    target.tvApplyUsePeopleCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyUsePeopleCompany, "field 'tvApplyUsePeopleCompany'", TextView.class);
    target.layoutApplyUsePeopleCompany = Utils.findRequiredViewAsType(source, R.id.layoutApplyUsePeopleCompany, "field 'layoutApplyUsePeopleCompany'", LinearLayout.class);
    target.lineApplyUsePeopleCompany = Utils.findRequiredView(source, R.id.lineApplyUsePeopleCompany, "field 'lineApplyUsePeopleCompany'");
    target.tvApplyUsePeopleDep = Utils.findRequiredViewAsType(source, R.id.tvApplyUsePeopleDep, "field 'tvApplyUsePeopleDep'", TextView.class);
    target.layoutApplyUsePeopleDep = Utils.findRequiredViewAsType(source, R.id.layoutApplyUsePeopleDep, "field 'layoutApplyUsePeopleDep'", LinearLayout.class);
    target.lineApplyUsePeopleDep = Utils.findRequiredView(source, R.id.lineApplyUsePeopleDep, "field 'lineApplyUsePeopleDep'");
    target.tvApplyExplain = Utils.findRequiredViewAsType(source, R.id.tvApplyExplain, "field 'tvApplyExplain'", TextView.class);
    // Both list fields must be CustomListView in the layout; a plain ListView with these ids would
    // fail the type check.
    target.mlStandardAssetSpec = Utils.findRequiredViewAsType(source, R.id.mlStandardAssetSpec, "field 'mlStandardAssetSpec'", CustomListView.class);
    target.mlAssetMessage = Utils.findRequiredViewAsType(source, R.id.mlAssetMessage, "field 'mlAssetMessage'", CustomListView.class);
    // Bound like btnBack: the view is kept for unbind() and its clicks go to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btnNoApproved, "field 'btnNoApproved' and method 'onClick'");
    target.btnNoApproved = Utils.castView(view, R.id.btnNoApproved, "field 'btnNoApproved'", Button.class);
    btnNoApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The approve button is wired the same way, so onClick sees three ids in total: btnBack,
    // btnNoApproved and btnApproved.
    view = Utils.findRequiredView(source, R.id.btnApproved, "field 'btnApproved' and method 'onClick'");
    target.btnApproved = Utils.castView(view, R.id.btnApproved, "field 'btnApproved'", Button.class);
    btnApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.tvAssetTypeCount = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeCount, "field 'tvAssetTypeCount'", TextView.class);
    target.mlAssetType = Utils.findRequiredViewAsType(source, R.id.mlAssetType, "field 'mlAssetType'", CustomListView.class);
    target.layoutAssetTypeTitle = Utils.findRequiredViewAsType(source, R.id.layoutAssetTypeTitle, "field 'layoutAssetTypeTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApproveApplyUseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbinding. A field added to the constructor needs a matching line here.
    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvApplyPeople = null;
    target.tvApplyTime = null;
    target.tvApplyPeopleCompany = null;
    target.tvApplyPeopleDep = null;
    target.tvApplyUserName = null;
    target.layoutApplyUserName = null;
    target.lineApplyUserName = null;
    target.tvApplyUsePeopleCompany = null;
    target.layoutApplyUsePeopleCompany = null;
    target.lineApplyUsePeopleCompany = null;
    target.tvApplyUsePeopleDep = null;
    target.layoutApplyUsePeopleDep = null;
    target.lineApplyUsePeopleDep = null;
    target.tvApplyExplain = null;
    target.mlStandardAssetSpec = null;
    target.mlAssetMessage = null;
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
    target.tvAssetTypeCount = null;
    target.mlAssetType = null;
    target.layoutAssetTypeTitle = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null. Removing them also drops each anonymous listener's hold on the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNoApprovedView.setOnClickListener(null);
    btnNoApprovedView = null;
    btnApprovedView.setOnClickListener(null);
    btnApprovedView = null;
  }
}

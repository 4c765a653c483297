/*
 * Connects the views of MyApproveManageParentFragment's filter drawer to its fields and sends
 * clicks on the company, department, approve-status and order-type rows to the fragment's onClick;
 * unbind() undoes both. The constructor looks up each view by id under the source view and keeps
 * the four clickable rows in fields of its own. That way unbind() can still remove their listeners
 * after it has nulled the fragment's fields. One instance unbinds once; a second unbind() call
 * throws.
 */
package com.syneren.physicalinventory.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class MyApproveManageParentFragment_ViewBinding implements Unbinder {
  /**
   * Points to the bound fragment until unbind(); null here marks the bindings as already cleared.
   */
  private MyApproveManageParentFragment target;

  /**
   * The clickable rows are held as plain View references so their listeners can still be removed
   * after the matching fragment fields are set to null.
   */
  private View viewLayoutApplyCompany;

  private View viewLayoutApplyDep;

  private View viewLayoutApproveStatus;

  private View viewLayoutApplyOrderType;

  /**
   * Every id looked up here must exist under source; a missing or wrongly typed view makes the
   * lookup throw, and the quoted description names the field in that error.
   */
  public MyApproveManageParentFragment_ViewBinding(final MyApproveManageParentFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.layoutFilterParent = Utils.findRequiredViewAsType(source, R.id.layoutFilterParent, "field 'layoutFilterParent'", LinearLayout.class);
    target.drawerReset = Utils.findRequiredViewAsType(source, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    target.drawerSure = Utils.findRequiredViewAsType(source, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerManage, "field 'drawerLayout'", DrawerLayout.class);
    target.etApplyPeople = Utils.findRequiredViewAsType(source, R.id.etApplyPeople, "field 'etApplyPeople'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // The description names both the field and onClick because this row feeds both, so a lookup
    // error points at either use.
    view = Utils.findRequiredView(source, R.id.layoutApplyCompany, "field 'layoutApplyCompany' and method 'onClick'");
    target.layoutApplyCompany = Utils.castView(view, R.id.layoutApplyCompany, "field 'layoutApplyCompany'", LinearLayout.class);
    this.viewLayoutApplyCompany = view;
    // The debouncing listener drops further clicks until its re-enable step runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four rows call the same target.onClick, so that method must tell them apart by view
        // id.
        target.onClick(view);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutApplyDep, "field 'layoutApplyDep' and method 'onClick'");
    target.layoutApplyDep = Utils.castView(view, R.id.layoutApplyDep, "field 'layoutApplyDep'", LinearLayout.class);
    this.viewLayoutApplyDep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutApproveStatus, "field 'layoutApproveStatus' and method 'onClick'");
    target.layoutApproveStatus = Utils.castView(view, R.id.layoutApproveStatus, "field 'layoutApproveStatus'", LinearLayout.class);
    this.viewLayoutApproveStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutApplyOrderType, "field 'layoutApplyOrderType' and method 'onClick'");
    target.layoutApplyOrderType = Utils.castView(view, R.id.layoutApplyOrderType, "field 'layoutApplyOrderType'", LinearLayout.class);
    this.viewLayoutApplyOrderType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvApplyOrderType = Utils.findRequiredViewAsType(source, R.id.tvApplyOrderType, "field 'tvApplyOrderType'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so this.target can be cleared before the fragment's
    // fields are reset.
    MyApproveManageParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.layoutFilterParent = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.etApplyPeople = null;
    target.tvCompany = null;
    target.layoutApplyCompany = null;
    target.tvDepartment = null;
    target.layoutApplyDep = null;
    target.tvApplyStatus = null;
    target.layoutApproveStatus = null;
    target.layoutApplyOrderType = null;
    target.tvApplyOrderType = null;

    // The listeners close over the fragment, so they are removed here; otherwise the rows would
    // keep the fragment reachable after unbind.
    this.viewLayoutApplyCompany.setOnClickListener(null);
    this.viewLayoutApplyCompany = null;
    this.viewLayoutApplyDep.setOnClickListener(null);
    this.viewLayoutApplyDep = null;
    this.viewLayoutApproveStatus.setOnClickListener(null);
    this.viewLayoutApproveStatus = null;
    this.viewLayoutApplyOrderType.setOnClickListener(null);
    this.viewLayoutApplyOrderType = null;
  }
}

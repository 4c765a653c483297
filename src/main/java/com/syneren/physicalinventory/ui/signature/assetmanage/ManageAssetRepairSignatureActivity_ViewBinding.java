/*
 * Connects the repair signature screen's fields to views in its layout and releases them. The
 * constructor first lets the base binding attach the inherited views. Then it resolves each field
 * by id with a typed, required lookup, so a missing view or a mismatched class stops binding with
 * an error that names the field. unbind clears target before nulling the fields, so a repeat call
 * throws, and it calls the base binding last. The fields bound here must stay in step with the
 * activity's @BindView fields.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.unenableview.UnEnableScrollGridView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetRepairSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetRepairSignatureActivity target;

  public ManageAssetRepairSignatureActivity_ViewBinding(ManageAssetRepairSignatureActivity target) {
    // Searches from the window's decor view, so it only works once the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetRepairSignatureActivity_ViewBinding(ManageAssetRepairSignatureActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvRepairOrderNo = Utils.findRequiredViewAsType(source, R.id.tvRepairOrderNo, "field 'tvRepairOrderNo'", TextView.class);
    target.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tvRepairContent, "field 'tvRepairContent'", TextView.class);
    target.tvRepairMoney = Utils.findRequiredViewAsType(source, R.id.tvRepairMoney, "field 'tvRepairMoney'", TextView.class);
    target.tvRepairUser = Utils.findRequiredViewAsType(source, R.id.tvRepairUser, "field 'tvRepairUser'", TextView.class);
    target.tvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tvRepairStatus, "field 'tvRepairStatus'", TextView.class);
    target.tvProcesser = Utils.findRequiredViewAsType(source, R.id.tvProcesser, "field 'tvProcesser'", TextView.class);
    target.tvBusinessCreateDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessCreateDate, "field 'tvBusinessCreateDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    // The photo grid is looked up as UnEnableScrollGridView, so the layout must declare that class
    // for the typed lookup to succeed.
    target.gvRepairPhoto = Utils.findRequiredViewAsType(source, R.id.gvRepairPhoto, "field 'gvRepairPhoto'", UnEnableScrollGridView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    // The contact and appointment fields are declared further down in the activity, but they are
    // bound here like the rest.
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tvContactWay, "field 'tvContactWay'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tvAppointmentTime, "field 'tvAppointmentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAssetRepairSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepairOrderNo = null;
    target.tvRepairContent = null;
    target.tvRepairMoney = null;
    target.tvRepairUser = null;
    target.tvRepairStatus = null;
    target.tvProcesser = null;
    target.tvBusinessCreateDate = null;
    target.tvRemark = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.gvRepairPhoto = null;
    target.rootOtherFeild = null;
    target.tvContactWay = null;
    target.tvAppointmentTime = null;

    // Base fields are released after this class's fields, reversing the constructor's order.
    super.unbind();
  }
}

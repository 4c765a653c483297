/*
 * Binds the add-asset activity's views. The two-argument constructor first lets the base binding
 * bind its own fields, then looks up each view by id in source and assigns it to the matching
 * field. unbind clears the same fields and then calls the base unbind. The one-argument
 * constructor binds against the activity window's decor view.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetAddSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetAddSignatureActivity target;

  public ManageAssetAddSignatureActivity_ViewBinding(ManageAssetAddSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetAddSignatureActivity_ViewBinding(ManageAssetAddSignatureActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has another type, so the layout must provide all thirteen views.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvAssetBarCode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarCode, "field 'tvAssetBarCode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.tvBuyDate, "field 'tvBuyDate'", TextView.class);
    target.tvManagePeople = Utils.findRequiredViewAsType(source, R.id.tvManagePeople, "field 'tvManagePeople'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvAssetMeasureunit = Utils.findRequiredViewAsType(source, R.id.tvAssetMeasureunit, "field 'tvAssetMeasureunit'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", InScrollViewViewPager.class);
  }

  @Override
  public void unbind() {
    ManageAssetAddSignatureActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.tvAssetBarCode = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvBuyDate = null;
    target.tvManagePeople = null;
    target.tvAssetSpace = null;
    target.tvAssetMeasureunit = null;
    target.tvAssetSN = null;
    target.imgAssetPhoto = null;
    target.tvAssetState = null;
    target.tabLayout = null;
    target.myViewPager = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}

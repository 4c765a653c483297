/*
 * Connects the loss out-storage signature activity's view fields to the views in its layout, and
 * releases them again. The base binding runs first for the inherited views, then each field here
 * is looked up by its id. unbind clears these fields and calls the base unbind last, which is the
 * reverse order.
 */
package com.syneren.physicalinventory.ui.signature.consumable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class HcManageLossOutStorageSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private HcManageLossOutStorageSignatureActivity target;

  public HcManageLossOutStorageSignatureActivity_ViewBinding(
      HcManageLossOutStorageSignatureActivity target) {
    // With no root view given, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageLossOutStorageSignatureActivity_ViewBinding(
      HcManageLossOutStorageSignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from the layout or the
    // view has another type, so the layout and the fields must stay in step.
    target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
    target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
    target.tvOutStorageDate = Utils.findRequiredViewAsType(source, R.id.tvOutStorageDate, "field 'tvOutStorageDate'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageLossOutStorageSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity's layout.
    target.tvOutStorageOrderNumber = null;
    target.tvOutStorageWarehouse = null;
    target.tvOutStorageDate = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvRemark = null;
    target.tvHcCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    super.unbind();
  }
}

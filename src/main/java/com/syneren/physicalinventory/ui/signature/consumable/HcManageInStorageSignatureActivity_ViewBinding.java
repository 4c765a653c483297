/*
 * Connects the in-storage signature activity's view fields to the views in its layout, and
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

public class HcManageInStorageSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  /**
   * Set to null once unbind has run, which is how a second unbind is detected.
   */
  private HcManageInStorageSignatureActivity target;

  public HcManageInStorageSignatureActivity_ViewBinding(HcManageInStorageSignatureActivity target) {
    // With no root view given, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageInStorageSignatureActivity_ViewBinding(HcManageInStorageSignatureActivity target,
                                                        View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing from the layout or the
    // view has another type, so the layout and the fields must stay in step.
    target.tvStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvStorageOrderNumber, "field 'tvStorageOrderNumber'", TextView.class);
    target.tvStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvStorageWarehouse, "field 'tvStorageWarehouse'", TextView.class);
    target.tvStorageDate = Utils.findRequiredViewAsType(source, R.id.tvStorageDate, "field 'tvStorageDate'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvStorageComment = Utils.findRequiredViewAsType(source, R.id.tvStorageComment, "field 'tvStorageComment'", TextView.class);
    target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
    target.lvStorage = Utils.findRequiredViewAsType(source, R.id.lvStorage, "field 'lvStorage'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageInStorageSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity's layout.
    target.tvStorageOrderNumber = null;
    target.tvStorageWarehouse = null;
    target.tvStorageDate = null;
    target.tvSupplier = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvStorageComment = null;
    target.tvHcCount = null;
    target.lvStorage = null;
    target.rootOtherFeild = null;

    super.unbind();
  }
}

/*
 * Binds the surplus inbound signature activity's views to its fields and releases them again. The
 * base binding runs first for inherited views. Then each of the ten views is looked up by id in
 * the source view and cast to its field's type. unbind clears those fields in the same order and
 * calls the base class last.
 */
package com.syneren.physicalinventory.ui.signature.consumable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class HcManageSurplusInStorageSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the fields; it is null after unbind.
   */
  private HcManageSurplusInStorageSignatureActivity target;

  public HcManageSurplusInStorageSignatureActivity_ViewBinding(
      HcManageSurplusInStorageSignatureActivity target) {
    // Binding against the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageSurplusInStorageSignatureActivity_ViewBinding(
      HcManageSurplusInStorageSignatureActivity target, View source) {
    // The base class's views are bound before this class's own views.
    super(target, source);

    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws with the field
    // named in the message.
    target.tvStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvStorageOrderNumber, "field 'tvStorageOrderNumber'", TextView.class);
    target.tvStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvStorageWarehouse, "field 'tvStorageWarehouse'", TextView.class);
    target.tvStorageDate = Utils.findRequiredViewAsType(source, R.id.tvStorageDate, "field 'tvStorageDate'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
    target.tvStorageComment = Utils.findRequiredViewAsType(source, R.id.tvStorageComment, "field 'tvStorageComment'", TextView.class);
    target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageSurplusInStorageSignatureActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding cannot be used again.
    this.target = null;

    target.tvStorageOrderNumber = null;
    target.tvStorageWarehouse = null;
    target.tvStorageDate = null;
    target.tvSupplier = null;
    target.tvOrderMaker = null;
    target.tvOrderMakeDate = null;
    target.tvStorageComment = null;
    target.tvHcCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // The base class's fields are released after this class's own, which reverses the binding
    // order.
    super.unbind();
  }
}

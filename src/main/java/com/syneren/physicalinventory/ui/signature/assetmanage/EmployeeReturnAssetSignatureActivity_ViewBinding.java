/*
 * Binds the employee asset-return signing screen's ten views onto the activity's fields after the
 * base binding has bound the shared signing views from the same source, and clears them in the
 * opposite order on unbind. A binding is used once: the constructor fills the fields, unbind nulls
 * them and drops the target, and a second unbind throws.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

/**
 * Binder in the generated style for the views that EmployeeReturnAssetSignatureActivity declares with @BindView.
 * The base binding binds the signing views first.
 */
public class EmployeeReturnAssetSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
   */
  private EmployeeReturnAssetSignatureActivity target;

  public EmployeeReturnAssetSignatureActivity_ViewBinding(EmployeeReturnAssetSignatureActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeReturnAssetSignatureActivity_ViewBinding(EmployeeReturnAssetSignatureActivity target, View source) {
    // Runs first, so the signing views are bound before this screen's own.
    super(target, source);

    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent from source or the view
    // is not of the given type.
    target.tvAssetReturnNo = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnNo, "field 'tvAssetReturnNo'", TextView.class);
    target.tvReturnUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnUseCompany, "field 'tvReturnUseCompany'", TextView.class);
    target.tvReturnAssetDate = Utils.findRequiredViewAsType(source, R.id.tvReturnAssetDate, "field 'tvReturnAssetDate'", TextView.class);
    target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", TextView.class);
    target.tvReturnExplain = Utils.findRequiredViewAsType(source, R.id.tvReturnExplain, "field 'tvReturnExplain'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmployeeReturnAssetSignatureActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetReturnNo = null;
    target.tvReturnUseCompany = null;
    target.tvReturnAssetDate = null;
    target.tvReturnArea = null;
    target.tvReturnAddress = null;
    target.tvReturnExplain = null;
    target.tvOrderMaker = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // Called last, after this screen's fields are cleared, so the base binding releases its views
    // after this one's.
    super.unbind();
  }
}

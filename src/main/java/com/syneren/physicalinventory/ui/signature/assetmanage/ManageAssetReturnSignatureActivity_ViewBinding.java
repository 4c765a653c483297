/*
 * Binds the return-order signature screen's views to the fields of a
 * ManageAssetReturnSignatureActivity and later clears them. The constructor lets the base binding
 * fill the inherited fields first, then looks up each field's view by id and casts it to the
 * declared type. unbind must be called at most once, after binding; it nulls this class's fields
 * before handing over to the base unbind.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetReturnSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetReturnSignatureActivity target;

  /**
   * With no root view given, the window's decor view is used, so every id is searched across the
   * whole activity layout.
   */
  public ManageAssetReturnSignatureActivity_ViewBinding(ManageAssetReturnSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetReturnSignatureActivity_ViewBinding(ManageAssetReturnSignatureActivity target,
      View source) {
    // The base binding runs first so the inherited signature fields are set before this screen's
    // own fields.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name is what that error message reports.
    target.tvAssetReturnNo = Utils.findRequiredViewAsType(source, R.id.tvAssetReturnNo, "field 'tvAssetReturnNo'", TextView.class);
    target.tvReturnAssetDate = Utils.findRequiredViewAsType(source, R.id.tvReturnAssetDate, "field 'tvReturnAssetDate'", TextView.class);
    target.tvReturnUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnUseCompany, "field 'tvReturnUseCompany'", TextView.class);
    target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvReturnExplain = Utils.findRequiredViewAsType(source, R.id.tvReturnExplain, "field 'tvReturnExplain'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetReturnSignatureActivity target = this.target;
    // A second call finds target already null and throws, so the same binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetReturnNo = null;
    target.tvReturnAssetDate = null;
    target.tvReturnUseCompany = null;
    target.tvReturnArea = null;
    target.tvReturnAddress = null;
    target.tvOrderMaker = null;
    target.tvReturnExplain = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.tvBusinessOwnCompany = null;
    target.rootOtherFeild = null;

    // The base fields are cleared last, after this class has released its own views.
    super.unbind();
  }
}

/*
 * Binds the requisition-order signature screen's views to the fields of a
 * ManageAssetUseSignatureActivity and clears them again. Construction binds the inherited fields
 * through the base binding, then looks up each id in the root view and casts it to the field's
 * type, failing at once if one is missing. unbind may run only once: it drops the held activity,
 * nulls each field it set and then lets the base unbind clear the inherited ones.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetUseSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetUseSignatureActivity target;

  /**
   * The window's decor view is the default root, so lookups cover the activity's full layout.
   */
  public ManageAssetUseSignatureActivity_ViewBinding(ManageAssetUseSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetUseSignatureActivity_ViewBinding(ManageAssetUseSignatureActivity target,
      View source) {
    // The base constructor must run first so the inherited views are bound before the subclass
    // fields.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or the view is not the requested class; the
    // quoted name identifies the field in that error.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvUseOrderNo = Utils.findRequiredViewAsType(source, R.id.tvUseOrderNo, "field 'tvUseOrderNo'", TextView.class);
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    target.tvUseUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseUseCompany, "field 'tvUseUseCompany'", TextView.class);
    target.tvUseUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseUseDep, "field 'tvUseUseDep'", TextView.class);
    target.tvUseArea = Utils.findRequiredViewAsType(source, R.id.tvUseArea, "field 'tvUseArea'", TextView.class);
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tvUseAddress, "field 'tvUseAddress'", TextView.class);
    target.tvExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.tvExpectCancleDate, "field 'tvExpectCancleDate'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    // The custom-field row is bound here because the activity attaches its click handler to it
    // once the order data arrives.
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetUseSignatureActivity target = this.target;
    // Clearing twice throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.tvUseOrderNo = null;
    target.tvAssetUserName = null;
    target.tvUseAssetDate = null;
    target.tvUseUseCompany = null;
    target.tvUseUseDep = null;
    target.tvUseArea = null;
    target.tvUseAddress = null;
    target.tvExpectCancleDate = null;
    target.tvOrderMaker = null;
    target.tvExplain = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // Calling the base unbind last also releases the inherited fields bound in the constructor.
    super.unbind();
  }
}

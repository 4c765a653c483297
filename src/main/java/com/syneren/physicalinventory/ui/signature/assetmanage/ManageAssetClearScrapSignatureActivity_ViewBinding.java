/*
 * Binds the clear/scrap signature activity's nine views on top of the base binding and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view, so it works
 * only once the content view is set. Each lookup throws if the id is absent or the view has
 * another type. unbind() is single-use: it drops its target reference first, so a second call
 * throws IllegalStateException.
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

public class ManageAssetClearScrapSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetClearScrapSignatureActivity target;

  public ManageAssetClearScrapSignatureActivity_ViewBinding(
      ManageAssetClearScrapSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetClearScrapSignatureActivity_ViewBinding(
      ManageAssetClearScrapSignatureActivity target, View source) {
    // The base binding runs first, so the shared views are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvClearScrapOrderNo = Utils.findRequiredViewAsType(source, R.id.tvClearScrapOrderNo, "field 'tvClearScrapOrderNo'", TextView.class);
    target.tvClearDate = Utils.findRequiredViewAsType(source, R.id.tvClearDate, "field 'tvClearDate'", TextView.class);
    target.tvClearUser = Utils.findRequiredViewAsType(source, R.id.tvClearUser, "field 'tvClearUser'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetClearScrapSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.tvClearScrapOrderNo = null;
    target.tvClearDate = null;
    target.tvClearUser = null;
    target.tvRemark = null;
    target.tvAssetCount = null;
    target.tvBusinessOwnCompany = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // Base bindings are released only after this class has nulled its own fields.
    super.unbind();
  }
}

/*
 * Binds the borrow-signature activity's views with ButterKnife. The base binding first binds the
 * shared views. Each constructor then looks up every required view by resource id in the given
 * root and stores it in the activity's matching field. unbind() reverses this by nulling those
 * fields before the base fields. The binding holds its target until unbind(), so unbind() works
 * once and a second call throws.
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

public class ManageAssetBorrowSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private ManageAssetBorrowSignatureActivity target;

  public ManageAssetBorrowSignatureActivity_ViewBinding(
      ManageAssetBorrowSignatureActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetBorrowSignatureActivity_ViewBinding(ManageAssetBorrowSignatureActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvBorrowOrderNo = Utils.findRequiredViewAsType(source, R.id.tvBorrowOrderNo, "field 'tvBorrowOrderNo'", TextView.class);
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
    target.tvAssetBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowDate, "field 'tvAssetBorrowDate'", TextView.class);
    target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
    target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetBorrowSignatureActivity target = this.target;
    // A null target means unbind() already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.tvBorrowOrderNo = null;
    target.tvBorrowUser = null;
    target.tvAssetBorrowDate = null;
    target.tvExpectRevertDate = null;
    target.tvOrderMaker = null;
    target.tvExplain = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // Runs last, so the base class clears its own bindings after this subclass's fields are
    // nulled.
    super.unbind();
  }
}

/*
 * Connects the borrow signing page's nine views to its fields and clears them on unbind, layered
 * on the base signing page binding. The one-argument constructor searches the activity's decor
 * view. The base binding runs first for the inherited views, and on unbind this class clears its
 * own fields before the base clears its part.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class EmployeeBorrowAssetSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
  private EmployeeBorrowAssetSignatureActivity target;

  @UiThread
  public EmployeeBorrowAssetSignatureActivity_ViewBinding(
      EmployeeBorrowAssetSignatureActivity target) {
    // The decor view is the window root, so every view in the inflated layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeBorrowAssetSignatureActivity_ViewBinding(
      EmployeeBorrowAssetSignatureActivity target, View source) {
    // The base binding runs before this class's lookups, so inherited fields are set first.
    super(target, source);

    this.target = target;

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
    EmployeeBorrowAssetSignatureActivity target = this.target;
    // target is nulled below, so a second unbind throws here before it reaches the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBorrowOrderNo = null;
    target.tvBorrowUser = null;
    target.tvAssetBorrowDate = null;
    target.tvExpectRevertDate = null;
    target.tvOrderMaker = null;
    target.tvExplain = null;
    target.tvAssetCount = null;
    target.mListView = null;
    target.rootOtherFeild = null;

    // Called last, after this class's fields are cleared.
    super.unbind();
  }
}

/*
 * Binds the fragment's view fields to views found by id in the given source view, and attaches
 * click handling to two rows. Each lookup requires the view to exist and to have the field's type,
 * so a layout that lacks an id fails in the constructor. The borrow date row and the other-field
 * row are also kept in binder fields, because unbind needs them to detach the click listeners it
 * added. unbind works only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddUnAssetBorrowSendContentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private AddUnAssetBorrowSendContentFragment target;

  /**
   * Kept only so unbind can remove the click listener from the borrow date row.
   */
  private View layoutBorrowDateView;

  /**
   * Kept only so unbind can remove the click listener from the other-field row.
   */
  private View rootOtherFeildView;

  public AddUnAssetBorrowSendContentFragment_ViewBinding(final AddUnAssetBorrowSendContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a broken
    // layout fails here rather than as a null field later.
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
    target.layoutBorrowUser = Utils.findRequiredViewAsType(source, R.id.layoutBorrowUser, "field 'layoutBorrowUser'", LinearLayout.class);
    target.tvAssetBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowDate, "field 'tvAssetBorrowDate'", TextView.class);
    // The view is looked up once and then both cast into the fragment field and stored locally;
    // the message names the field and the method so a failure points to both uses.
    view = Utils.findRequiredView(source, R.id.layoutBorrowDate, "field 'layoutBorrowDate' and method 'onClick'");
    target.layoutBorrowDate = Utils.castView(view, R.id.layoutBorrowDate, "field 'layoutBorrowDate'", LinearLayout.class);
    layoutBorrowDateView = view;
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows forward to the same target.onClick, which has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
    target.layoutExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectRevertDate, "field 'layoutExpectRevertDate'", LinearLayout.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
    // Same pattern as the borrow date row: one lookup serves the field, the local reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvSearchAdd = Utils.findRequiredViewAsType(source, R.id.tvSearchAdd, "field 'tvSearchAdd'", TextView.class);
    target.tvScanAdd = Utils.findRequiredViewAsType(source, R.id.tvScanAdd, "field 'tvScanAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the method clear fields through it while
    // any later call stops at the null check.
    AddUnAssetBorrowSendContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBorrowUser = null;
    target.layoutBorrowUser = null;
    target.tvAssetBorrowDate = null;
    target.layoutBorrowDate = null;
    target.tvExpectRevertDate = null;
    target.layoutExpectRevertDate = null;
    target.tvOrderMaker = null;
    target.etExplain = null;
    target.tvAssetCount = null;
    target.mlSendAsset = null;
    target.rootOtherFeild = null;
    target.cbAllChoose = null;
    target.tvSearchAdd = null;
    target.tvScanAdd = null;
    target.tvDelete = null;

    // The binder's own references are used here because the fragment fields were just set to null;
    // without this the views would keep listeners that call back into the fragment.
    layoutBorrowDateView.setOnClickListener(null);
    layoutBorrowDateView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
  }
}

/*
 * Copies the views of one borrow-and-return list row into the fields of
 * NewManageAssetBorrowRevertRvAdapter.ViewHolder, and later clears them again. The constructor
 * looks up each view in the row by its resource id and stores it on the holder. unbind drops those
 * references and the link to the holder. ButterKnife.bind in the holder's own constructor starts
 * this, so every field is filled before the adapter's onBindViewHolder reads it, and unbind can
 * succeed only once per binding.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class NewManageAssetBorrowRevertRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private NewManageAssetBorrowRevertRvAdapter.ViewHolder target;

  /**
   * source is the inflated row view, and every lookup searches its tree. A missing id fails at
   * once with an exception naming the field from the quoted text, so the layout has to contain all
   * of these ids.
   */
  public NewManageAssetBorrowRevertRvAdapter$ViewHolder_ViewBinding(
      NewManageAssetBorrowRevertRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvBorrowOrderNo = Utils.findRequiredViewAsType(source, R.id.tvBorrowOrderNo, "field 'tvBorrowOrderNo'", TextView.class);
    target.tvAssetBorrowerName = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowerName, "field 'tvAssetBorrowerName'", TextView.class);
    target.tvAssetBorrowCount = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowCount, "field 'tvAssetBorrowCount'", TextView.class);
    // Typed lookups also check the view's class, so an id that points at another widget type fails
    // here instead of at first use.
    target.imgBorrowState = Utils.findRequiredViewAsType(source, R.id.imgBorrowState, "field 'imgBorrowState'", ImageView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvBorrow = Utils.findRequiredViewAsType(source, R.id.tvBorrow, "field 'tvBorrow'", TextView.class);
    target.imgBorrowPoint = Utils.findRequiredViewAsType(source, R.id.imgBorrowPoint, "field 'imgBorrowPoint'", ImageView.class);
    target.tvBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvBorrowDate, "field 'tvBorrowDate'", TextView.class);
    target.tvExpectRevert = Utils.findRequiredViewAsType(source, R.id.tvExpectRevert, "field 'tvExpectRevert'", TextView.class);
    target.imgExpectRevertPoint = Utils.findRequiredViewAsType(source, R.id.imgExpectRevertPoint, "field 'imgExpectRevertPoint'", ImageView.class);
    target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
    target.tvRealRevert = Utils.findRequiredViewAsType(source, R.id.tvRealRevert, "field 'tvRealRevert'", TextView.class);
    target.imgRealRevertPoint = Utils.findRequiredViewAsType(source, R.id.imgRealRevertPoint, "field 'imgRealRevertPoint'", ImageView.class);
    target.tvRealRevertDate = Utils.findRequiredViewAsType(source, R.id.tvRealRevertDate, "field 'tvRealRevertDate'", TextView.class);
    // The three connector lines are only recolored or hidden, so they are looked up as plain View
    // without a type check.
    target.lineBorrowAndExpectRevert = Utils.findRequiredView(source, R.id.lineBorrowAndExpectRevert, "field 'lineBorrowAndExpectRevert'");
    target.lineExpectRevertAndRealRevert = Utils.findRequiredView(source, R.id.lineExpectRevertAndRealRevert, "field 'lineExpectRevertAndRealRevert'");
    target.lineGoToRevertTop = Utils.findRequiredView(source, R.id.lineGoToRevertTop, "field 'lineGoToRevertTop'");
    target.tvGoToRevert = Utils.findRequiredViewAsType(source, R.id.tvGoToRevert, "field 'tvGoToRevert'", TextView.class);
    target.layoutGoToRevert = Utils.findRequiredViewAsType(source, R.id.layoutGoToRevert, "field 'layoutGoToRevert'", LinearLayout.class);
    // rootLayout is the view that receives the adapter's whole-row click listener.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewManageAssetBorrowRevertRvAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call has already nulled target, so a repeat call
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the holder.
    this.target = null;

    // Nulling each field lets the row views be released even while the holder object itself is
    // still referenced.
    target.tvAssetSignatureState = null;
    target.tvBorrowOrderNo = null;
    target.tvAssetBorrowerName = null;
    target.tvAssetBorrowCount = null;
    target.imgBorrowState = null;
    target.tvOrderState = null;
    target.tvBorrow = null;
    target.imgBorrowPoint = null;
    target.tvBorrowDate = null;
    target.tvExpectRevert = null;
    target.imgExpectRevertPoint = null;
    target.tvExpectRevertDate = null;
    target.tvRealRevert = null;
    target.imgRealRevertPoint = null;
    target.tvRealRevertDate = null;
    target.lineBorrowAndExpectRevert = null;
    target.lineExpectRevertAndRealRevert = null;
    target.lineGoToRevertTop = null;
    target.tvGoToRevert = null;
    target.layoutGoToRevert = null;
    target.rootLayout = null;
  }
}

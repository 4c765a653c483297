/*
 * Wires the fragment's annotated fields to views under a given root. Each view is looked up by id
 * and cast to its field type, and the two clickable containers get debounced listeners that
 * forward to the fragment's onClick. unbind() reverses this by nulling the fields and removing the
 * listeners. It can run only once, because the second call throws.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddAssetBorrowSendContentFragment_ViewBinding implements Unbinder {
  private AddAssetBorrowSendContentFragment target;

  /**
   * Kept so unbind() can remove the click listener.
   */
  private View layoutBorrowDateView;

  private View rootOtherFeildView;

  public AddAssetBorrowSendContentFragment_ViewBinding(
      final AddAssetBorrowSendContentFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing under source or the view is not of
    // the given class.
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
    target.layoutBorrowUser = Utils.findRequiredViewAsType(source, R.id.layoutBorrowUser, "field 'layoutBorrowUser'", LinearLayout.class);
    target.tvAssetBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowDate, "field 'tvAssetBorrowDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutBorrowDate, "field 'layoutBorrowDate' and method 'onClick'");
    target.layoutBorrowDate = Utils.castView(view, R.id.layoutBorrowDate, "field 'layoutBorrowDate'", LinearLayout.class);
    layoutBorrowDateView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its debounce resets, so a
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
    target.layoutExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectRevertDate, "field 'layoutExpectRevertDate'", LinearLayout.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAssetBorrowSendContentFragment target = this.target;
    // A second call finds target already cleared and throws.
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

    // Removing the listeners drops the views' reference to the fragment through the anonymous
    // listener.
    layoutBorrowDateView.setOnClickListener(null);
    layoutBorrowDateView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
  }
}

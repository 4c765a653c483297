/*
 * Binds the views of an EditUnAssetBorrowSendContentFragment layout to that fragment's fields and
 * routes taps on the borrow-date row and the rootOtherFeild row to the fragment's onClick. The
 * constructor does all lookups against one source view, and unbind undoes them. The two clickable
 * views are kept in this object's own fields because unbind nulls the fragment's fields before it
 * removes their listeners. After unbind, the binding cannot be used again.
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

public class EditUnAssetBorrowSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a second call.
   */
  private EditUnAssetBorrowSendContentFragment target;

  /**
   * The layoutBorrowDate view, stored here so unbind can detach its listener after the fragment's
   * field has been nulled.
   */
  private View view7f090324;

  /**
   * The rootOtherFeild view, kept for the same reason as the field above.
   */
  private View view7f0904ff;

  /**
   * source is the root to search, normally the fragment's inflated view. Each required lookup
   * throws if its id is missing or has the wrong type, and the quoted description goes into that
   * error message.
   */
  public EditUnAssetBorrowSendContentFragment_ViewBinding(
      final EditUnAssetBorrowSendContentFragment target, View source) {
    this.target = target;

    View view;
    target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
    target.layoutBorrowUser = Utils.findRequiredViewAsType(source, R.id.layoutBorrowUser, "field 'layoutBorrowUser'", LinearLayout.class);
    target.tvAssetBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowDate, "field 'tvAssetBorrowDate'", TextView.class);
    // This view is both stored and given a listener, so it is found once as a plain View and then
    // cast, rather than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.layoutBorrowDate, "field 'layoutBorrowDate' and method 'onClick'");
    target.layoutBorrowDate = Utils.castView(view, R.id.layoutBorrowDate, "field 'layoutBorrowDate'", LinearLayout.class);
    view7f090324 = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the earlier one has been
    // handled, so a quick double tap produces one onClick call.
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
    // Handled the same way as layoutBorrowDate: stored, cast and given a debounced listener that
    // forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    view7f0904ff = view;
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
    EditUnAssetBorrowSendContentFragment target = this.target;
    // Calling unbind a second time fails fast instead of touching fields that are already cleared.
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

    // Listeners are removed through the saved references, because the fragment's fields were
    // nulled just above.
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
  }
}

/*
 * Fills the view fields of an EditUnAssetUseSendContentFragment from its inflated layout and later
 * releases them. The constructor finds each view in source by resource id and checks its type
 * before storing it on the target. Three of the views, the date row, the area row and
 * rootOtherFeild, also get a debouncing click listener that calls target.onClick, and their plain
 * View references are kept in this object. unbind clears the target fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditUnAssetUseSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditUnAssetUseSendContentFragment target;

  /**
   * Kept apart from the target field so unbind can still remove the listener after it has nulled
   * the field on the fragment.
   */
  private View layoutUseAssetDateView;

  private View layoutUseAreaView;

  private View rootOtherFeildView;

  public EditUnAssetUseSendContentFragment_ViewBinding(final EditUnAssetUseSendContentFragment target,
      View source) {
    this.target = target;

    // Holder reused for each of the three views that need both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error.
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layoutUserName, "field 'layoutUserName'", LinearLayout.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field, given a
    // listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate' and method 'onClick'");
    target.layoutUseAssetDate = Utils.castView(view, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate'", LinearLayout.class);
    layoutUseAssetDateView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same target.onClick, so that method must tell the rows
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.tvUseUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseUseCompany, "field 'tvUseUseCompany'", TextView.class);
    target.layoutUseUseCompany = Utils.findRequiredViewAsType(source, R.id.layoutUseUseCompany, "field 'layoutUseUseCompany'", LinearLayout.class);
    target.tvUseUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseUseDep, "field 'tvUseUseDep'", TextView.class);
    target.layoutUseUseDep = Utils.findRequiredViewAsType(source, R.id.layoutUseUseDep, "field 'layoutUseUseDep'", LinearLayout.class);
    target.tvUseArea = Utils.findRequiredViewAsType(source, R.id.tvUseArea, "field 'tvUseArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutUseArea, "field 'layoutUseArea' and method 'onClick'");
    target.layoutUseArea = Utils.castView(view, R.id.layoutUseArea, "field 'layoutUseArea'", LinearLayout.class);
    layoutUseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The address view is checked as an AutoCompleteTextView, so the layout must declare that type
    // at this id or binding throws.
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tvUseAddress, "field 'tvUseAddress'", AutoCompleteTextView.class);
    target.layoutUseAddress = Utils.findRequiredViewAsType(source, R.id.layoutUseAddress, "field 'layoutUseAddress'", LinearLayout.class);
    target.tvExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.tvExpectCancleDate, "field 'tvExpectCancleDate'", TextView.class);
    target.layoutExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectCancleDate, "field 'layoutExpectCancleDate'", LinearLayout.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    // The asset list is bound as CustomListView from the baseutils library, not as a platform list
    // view.
    target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvSearchAdd = Utils.findRequiredViewAsType(source, R.id.tvSearchAdd, "field 'tvSearchAdd'", TextView.class);
    target.tvScanAdd = Utils.findRequiredViewAsType(source, R.id.tvScanAdd, "field 'tvScanAdd'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    EditUnAssetUseSendContentFragment target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so even if a later step fails this binding counts as
    // already cleared.
    this.target = null;

    // Nulling each field drops the fragment's hold on views from a layout that is being torn down.
    target.tvAssetUserName = null;
    target.layoutUserName = null;
    target.tvUseAssetDate = null;
    target.layoutUseAssetDate = null;
    target.tvUseUseCompany = null;
    target.layoutUseUseCompany = null;
    target.tvUseUseDep = null;
    target.layoutUseUseDep = null;
    target.tvUseArea = null;
    target.layoutUseArea = null;
    target.tvUseAddress = null;
    target.layoutUseAddress = null;
    target.tvExpectCancleDate = null;
    target.layoutExpectCancleDate = null;
    target.tvOrderMaker = null;
    target.etExplain = null;
    target.tvAssetCount = null;
    target.mlSendAsset = null;
    target.rootOtherFeild = null;
    target.cbAllChoose = null;
    target.tvSearchAdd = null;
    target.tvScanAdd = null;
    target.tvDelete = null;

    // Listeners are removed through the kept View references because the fragment's fields were
    // already set to null above.
    layoutUseAssetDateView.setOnClickListener(null);
    layoutUseAssetDateView = null;
    layoutUseAreaView.setOnClickListener(null);
    layoutUseAreaView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
  }
}

/*
 * Binds the fragment's annotated view fields and click handlers from a root view, and releases
 * them again. The constructor looks up each required view by id, casts it and assigns it to the
 * target field. The three clickable layouts get listeners that forward to target.onClick, and
 * those views are kept so unbind can detach the listeners. unbind nulls every field and may run
 * only once.
 */
package com.syneren.physicalinventory.ui.approve.use.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetUseSendContentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which nulls it and uses that null as its run-once guard.
   */
  private EditAssetUseSendContentFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLayoutUseAssetDate;

  private View viewRootOtherFeild;

  private View viewLayoutUseArea;

  /**
   * Each findRequiredView lookup fails with an exception if the id is missing from source, so the
   * layout must contain every bound id.
   */
  public EditAssetUseSendContentFragment_ViewBinding(final EditAssetUseSendContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvAssetUserName, "field 'tvAssetUserName'", TextView.class);
    target.layoutUserName = Utils.findRequiredViewAsType(source, R.id.layoutUserName, "field 'layoutUserName'", LinearLayout.class);
    target.tvUseAssetDate = Utils.findRequiredViewAsType(source, R.id.tvUseAssetDate, "field 'tvUseAssetDate'", TextView.class);
    // The description string names both the field and the method, for use in the lookup's error
    // message.
    view = Utils.findRequiredView(source, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate' and method 'onClick'");
    target.layoutUseAssetDate = Utils.castView(view, R.id.layoutUseAssetDate, "field 'layoutUseAssetDate'", LinearLayout.class);
    viewLayoutUseAssetDate = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, then
    // calls doClick, which routes to the fragment's switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    viewLayoutUseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tvUseAddress, "field 'tvUseAddress'", AutoCompleteTextView.class);
    target.layoutUseAddress = Utils.findRequiredViewAsType(source, R.id.layoutUseAddress, "field 'layoutUseAddress'", LinearLayout.class);
    target.tvExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.tvExpectCancleDate, "field 'tvExpectCancleDate'", TextView.class);
    target.layoutExpectCancleDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectCancleDate, "field 'layoutExpectCancleDate'", LinearLayout.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    viewRootOtherFeild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the target first, then the fields, then the listeners.
   */
  @Override
  public void unbind() {
    EditAssetUseSendContentFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    viewLayoutUseAssetDate.setOnClickListener(null);
    viewLayoutUseAssetDate = null;
    viewLayoutUseArea.setOnClickListener(null);
    viewLayoutUseArea = null;
    viewRootOtherFeild.setOnClickListener(null);
    viewRootOtherFeild = null;
  }
}

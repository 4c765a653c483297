/*
 * Binds HomePageManageFragment's header, task counters, report tab group, view pager and refresh
 * layout to the views of its layout. It attaches debouncing click listeners to five views, the
 * menu button, the scan-barcode row and the three task rows, each forwarding to target.onClick.
 * unbind nulls every field, detaches those listeners and refuses a second call. The constructor
 * must run on the UI thread with the fragment's root view as `source`.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.weight.MySwipeRefreshLayout;

public class HomePageManageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the guard in unbind uses to detect a repeat call.
   */
  private HomePageManageFragment target;

  /**
   * The five clickable views are kept here so unbind can detach their listeners independently of
   * the fragment fields.
   */
  private View btnMenuClickView;

  private View btnScanBarcodeClickView;

  private View layoutCheckTaskClickView;

  private View layoutSignatureTaskClickView;

  private View layoutUnApproveTaskClickView;

  @UiThread
  public HomePageManageFragment_ViewBinding(final HomePageManageFragment target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split so the same view serves as the field and carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuClickView = view;
    // Repeat clicks in quick succession are suppressed by the debouncing listener before the
    // fragment's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    // The layout id layout_title maps to the field layoutTitle.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvUnCheckCount = Utils.findRequiredViewAsType(source, R.id.tvUnCheckCount, "field 'tvUnCheckCount'", TextView.class);
    target.tvUnSignCount = Utils.findRequiredViewAsType(source, R.id.tvUnSignCount, "field 'tvUnSignCount'", TextView.class);
    target.rbAssetReport = Utils.findRequiredViewAsType(source, R.id.rbAssetReport, "field 'rbAssetReport'", RadioButton.class);
    target.rbHcReport = Utils.findRequiredViewAsType(source, R.id.rbHcReport, "field 'rbHcReport'", RadioButton.class);
    target.rgReport = Utils.findRequiredViewAsType(source, R.id.rgReport, "field 'rgReport'", RadioGroup.class);
    // The pager is bound as UnEnableScrollViewPager; any other view type under that id fails here.
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", UnEnableScrollViewPager.class);
    // btnScanBarcode is bound as a LinearLayout, not a Button.
    view = Utils.findRequiredView(source, R.id.btnScanBarcode, "field 'btnScanBarcode' and method 'onClick'");
    target.btnScanBarcode = Utils.castView(view, R.id.btnScanBarcode, "field 'btnScanBarcode'", LinearLayout.class);
    btnScanBarcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id collapsing_layout maps to collapsingToolbarLayout.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layoutCheckTask, "field 'layoutCheckTask' and method 'onClick'");
    target.layoutCheckTask = Utils.castView(view, R.id.layoutCheckTask, "field 'layoutCheckTask'", LinearLayout.class);
    layoutCheckTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSignatureTask, "field 'layoutSignatureTask' and method 'onClick'");
    target.layoutSignatureTask = Utils.castView(view, R.id.layoutSignatureTask, "field 'layoutSignatureTask'", LinearLayout.class);
    layoutSignatureTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain View, so there is no type check.
    target.lineRadioGroup = Utils.findRequiredView(source, R.id.lineRadioGroup, "field 'lineRadioGroup'");
    target.layoutScanBarcode = Utils.findRequiredViewAsType(source, R.id.layoutScanBarcode, "field 'layoutScanBarcode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutUnApproveTask, "field 'layoutUnApproveTask' and method 'onClick'");
    target.layoutUnApproveTask = Utils.castView(view, R.id.layoutUnApproveTask, "field 'layoutUnApproveTask'", LinearLayout.class);
    layoutUnApproveTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnApproveCount = Utils.findRequiredViewAsType(source, R.id.tvUnApproveCount, "field 'tvUnApproveCount'", TextView.class);
    // Bound as the app's MySwipeRefreshLayout type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageManageFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after its view is gone.
    target.btnMenu = null;
    target.tvTitle = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;
    target.layoutTitle = null;
    target.tvUnCheckCount = null;
    target.tvUnSignCount = null;
    target.rbAssetReport = null;
    target.rbHcReport = null;
    target.rgReport = null;
    target.myViewPager = null;
    target.btnScanBarcode = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.layoutCheckTask = null;
    target.layoutSignatureTask = null;
    target.lineRadioGroup = null;
    target.layoutScanBarcode = null;
    target.layoutUnApproveTask = null;
    target.tvUnApproveCount = null;
    target.swipeRefreshLayout = null;

    // Each click view's listener is removed before its reference is dropped, so the views stop
    // pointing at the fragment.
    btnMenuClickView.setOnClickListener(null);
    btnMenuClickView = null;
    btnScanBarcodeClickView.setOnClickListener(null);
    btnScanBarcodeClickView = null;
    layoutCheckTaskClickView.setOnClickListener(null);
    layoutCheckTaskClickView = null;
    layoutSignatureTaskClickView.setOnClickListener(null);
    layoutSignatureTaskClickView = null;
    layoutUnApproveTaskClickView.setOnClickListener(null);
    layoutUnApproveTaskClickView = null;
  }
}

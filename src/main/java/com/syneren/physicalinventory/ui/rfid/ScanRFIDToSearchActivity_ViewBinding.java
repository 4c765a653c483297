/*
 * Binds the RFID search screen's views to fields of ScanRFIDToSearchActivity and sends taps on the
 * back button to its onClick through a debouncing listener; unbind undoes both. The one-argument
 * constructor looks views up in the window's decor view, so the activity must have set its content
 * view first or the required-view lookups fail. Only the back button gets a listener, so only its
 * view is kept here for unbinding.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.GifView;
import com.syneren.physicalinventory.R;

public class ScanRFIDToSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a second unbind then finds null and throws.
   */
  private ScanRFIDToSearchActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to drop its listener
   * after that field is nulled.
   */
  private View btnBackView;

  @UiThread
  public ScanRFIDToSearchActivity_ViewBinding(ScanRFIDToSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanRFIDToSearchActivity_ViewBinding(final ScanRFIDToSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception ButterKnife throws if the id is absent from
    // the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // A quick double tap runs onClick only once, because ButterKnife's debouncing listener ignores
    // clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; each one must exist in the layout with exactly the
    // stated type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvAssetFilterCount = Utils.findRequiredViewAsType(source, R.id.tvAssetFilterCount, "field 'tvAssetFilterCount'", TextView.class);
    target.tvAssetCheckFilterAddressType = Utils.findRequiredViewAsType(source, R.id.tvAssetCheckFilterAddressType, "field 'tvAssetCheckFilterAddressType'", TextView.class);
    target.tvAssetCheckFilterAddress = Utils.findRequiredViewAsType(source, R.id.tvAssetCheckFilterAddress, "field 'tvAssetCheckFilterAddress'", TextView.class);
    target.tvInAreaBoundedCount = Utils.findRequiredViewAsType(source, R.id.tvInAreaBoundedCount, "field 'tvInAreaBoundedCount'", TextView.class);
    target.tvOutAreaBoundedCount = Utils.findRequiredViewAsType(source, R.id.tvOutAreaBoundedCount, "field 'tvOutAreaBoundedCount'", TextView.class);
    target.tvUnFoundAssetRFIDCount = Utils.findRequiredViewAsType(source, R.id.tvUnFoundAssetRFIDCount, "field 'tvUnFoundAssetRFIDCount'", TextView.class);
    target.layoutToolBar = Utils.findRequiredViewAsType(source, R.id.layoutToolBar, "field 'layoutToolBar'", RelativeLayout.class);
    target.tvScanRFIDPrompt = Utils.findRequiredViewAsType(source, R.id.tvScanRFIDPrompt, "field 'tvScanRFIDPrompt'", TextView.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gifView, "field 'gifView'", GifView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanRFIDToSearchActivity target = this.target;
    // Clearing target before touching the views makes unbind one-shot: any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the activity from holding views once it has been unbound.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvAssetFilterCount = null;
    target.tvAssetCheckFilterAddressType = null;
    target.tvAssetCheckFilterAddress = null;
    target.tvInAreaBoundedCount = null;
    target.tvOutAreaBoundedCount = null;
    target.tvUnFoundAssetRFIDCount = null;
    target.layoutToolBar = null;
    target.tvScanRFIDPrompt = null;
    target.gifView = null;

    // The anonymous listener holds the activity, so it is removed to cut the link from the view
    // back to it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

/*
 * Binds HcReportFragment's fields to the views of its inflated layout. It wires the three
 * clickable views to the fragment's onClick through debouncing listeners, and unbind later nulls
 * the fields and detaches those listeners. The constructor must run on the UI thread with the
 * fragment's root view as `source`.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcReportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private HcReportFragment target;

  /**
   * The clickable views are kept here apart from the fragment fields, so unbind can still remove
   * their listeners after nulling the fields.
   */
  private View btnHcInStorageClickView;

  private View layoutSafelyInventoryAlarmClickView;

  private View btnHcCategoryCountBackClickView;

  @UiThread
  public HcReportFragment_ViewBinding(final HcReportFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.imgNoHc = Utils.findRequiredViewAsType(source, R.id.imgNoHc, "field 'imgNoHc'", ImageView.class);
    // The clickable views are found first, then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnHcInStorage, "field 'btnHcInStorage' and method 'onClick'");
    target.btnHcInStorage = Utils.castView(view, R.id.btnHcInStorage, "field 'btnHcInStorage'", Button.class);
    btnHcInStorageClickView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick,
    // which forwards the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNoHc = Utils.findRequiredViewAsType(source, R.id.layoutNoHc, "field 'layoutNoHc'", LinearLayout.class);
    target.tvDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvDueAssetCount, "field 'tvDueAssetCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSafelyInventoryAlarm, "field 'layoutSafelyInventoryAlarm' and method 'onClick'");
    target.layoutSafelyInventoryAlarm = Utils.castView(view, R.id.layoutSafelyInventoryAlarm, "field 'layoutSafelyInventoryAlarm'", LinearLayout.class);
    layoutSafelyInventoryAlarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHcOverView = Utils.findRequiredViewAsType(source, R.id.layoutHcOverView, "field 'layoutHcOverView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnHcCategoryCountBack, "field 'btnHcCategoryCountBack' and method 'onClick'");
    target.btnHcCategoryCountBack = Utils.castView(view, R.id.btnHcCategoryCountBack, "field 'btnHcCategoryCountBack'", Button.class);
    btnHcCategoryCountBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HcReportFragment target = this.target;
    // A second unbind throws instead of running on with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.imgNoHc = null;
    target.btnHcInStorage = null;
    target.layoutNoHc = null;
    target.tvDueAssetCount = null;
    target.layoutSafelyInventoryAlarm = null;
    target.layoutHcOverView = null;
    target.btnHcCategoryCountBack = null;
    target.line = null;

    // Removing the listeners drops their references to the fragment from the views.
    btnHcInStorageClickView.setOnClickListener(null);
    btnHcInStorageClickView = null;
    layoutSafelyInventoryAlarmClickView.setOnClickListener(null);
    layoutSafelyInventoryAlarmClickView = null;
    btnHcCategoryCountBackClickView.setOnClickListener(null);
    btnHcCategoryCountBackClickView = null;
  }
}

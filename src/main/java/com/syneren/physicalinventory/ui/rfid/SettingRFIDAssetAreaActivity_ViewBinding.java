/*
 * Ties six fields of SettingRFIDAssetAreaActivity to views in its layout and sends taps on the
 * address type text, the sure button, the skip link and the close button to the activity's
 * onClick, each through its own debouncing listener. The four clickable views are also kept in
 * this binder's fields, so unbind can remove their listeners after nulling the activity's fields.
 * The one-argument constructor looks views up in the window's decor view, so the content view has
 * to be set before binding.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class SettingRFIDAssetAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a second call throws.
   */
  private SettingRFIDAssetAreaActivity target;

  /**
   * This and the next three fields exist only so unbind can reach the views that carry listeners.
   */
  private View tvRFIDAssetAddressTypeView;

  private View btnSureView;

  private View tvSkipSettingView;

  private View btnCloseView;

  @UiThread
  public SettingRFIDAssetAreaActivity_ViewBinding(SettingRFIDAssetAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRFIDAssetAreaActivity_ViewBinding(final SettingRFIDAssetAreaActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is not a TextView, ButterKnife throws with this description.
    view = Utils.findRequiredView(source, R.id.tvRFIDAssetAddressType, "field 'tvRFIDAssetAddressType' and method 'onClick'");
    target.tvRFIDAssetAddressType = Utils.castView(view, R.id.tvRFIDAssetAddressType, "field 'tvRFIDAssetAddressType'", TextView.class);
    tvRFIDAssetAddressTypeView = view;
    // All four listeners call the same onClick, which tells them apart by view id; debouncing lets
    // a fast double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener; the activity adds its own text watcher to this field.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AutoCompleteTextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkipSetting, "field 'tvSkipSetting' and method 'onClick'");
    target.tvSkipSetting = Utils.castView(view, R.id.tvSkipSetting, "field 'tvSkipSetting'", TextView.class);
    tvSkipSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRFIDAssetAreaActivity target = this.target;
    // Clearing target first makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views.
    target.tvRFIDAssetAddressType = null;
    target.etAddress = null;
    target.layoutAddress = null;
    target.btnSure = null;
    target.tvSkipSetting = null;
    target.btnClose = null;

    // Each listener holds the activity, so removing it lets the views outlive the activity without
    // keeping it alive.
    tvRFIDAssetAddressTypeView.setOnClickListener(null);
    tvRFIDAssetAddressTypeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvSkipSettingView.setOnClickListener(null);
    tvSkipSettingView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

/*
 * Connects ChoosePrintDeviceActivity's annotated fields to the views of its layout and routes
 * clicks on btnBack, btnPublic and layoutPrintOrientation to the activity's onClick. The
 * constructor looks up each view by ID, casts it to the field's type, and keeps the three
 * clickable views so that unbind can later detach their listeners and null every field. Binding
 * must happen after setContentView, because the lookups search the view tree that already exists.
 */
package com.syneren.physicalinventory.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChoosePrintDeviceActivity_ViewBinding implements Unbinder {
  private ChoosePrintDeviceActivity target;

  private View btnBackView;

  private View btnPublicView;

  private View layoutPrintOrientationView;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public ChoosePrintDeviceActivity_ViewBinding(ChoosePrintDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePrintDeviceActivity_ViewBinding(final ChoosePrintDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the ID is
    // missing from the layout, so a layout change fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView likewise fails at bind time if the view found is not an ImageButton.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // Kept only so that unbind can remove this listener.
    btnBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap on Back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check is applied.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvPrintOrientation = Utils.findRequiredViewAsType(source, R.id.tvPrintOrientation, "field 'tvPrintOrientation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutPrintOrientation, "field 'layoutPrintOrientation' and method 'onClick'");
    target.layoutPrintOrientation = Utils.castView(view, R.id.layoutPrintOrientation, "field 'layoutPrintOrientation'", LinearLayout.class);
    layoutPrintOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbIxvoDor = Utils.findRequiredViewAsType(source, R.id.rbIxvoDor, "field 'rbIxvoDor'", RadioButton.class);
    target.rbJingChen = Utils.findRequiredViewAsType(source, R.id.rbJingChen, "field 'rbJingChen'", RadioButton.class);
    target.rbDeTong = Utils.findRequiredViewAsType(source, R.id.rbDeTong, "field 'rbDeTong'", RadioButton.class);
    target.rgPrinterDevice = Utils.findRequiredViewAsType(source, R.id.rgPrinterDevice, "field 'rgPrinterDevice'", RadioGroup.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ChoosePrintDeviceActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvPrintOrientation = null;
    target.layoutPrintOrientation = null;
    target.rbIxvoDor = null;
    target.rbJingChen = null;
    target.rbDeTong = null;
    target.rgPrinterDevice = null;
    target.line = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    layoutPrintOrientationView.setOnClickListener(null);
    layoutPrintOrientationView = null;
  }
}

/*
 * Binds ChoosePrintOrientationActivity's fields to its layout views by ID and sends clicks on
 * btnBack, btnPublic, rbHorizontal and rbVertical to the activity's onClick. The constructor keeps
 * each of those four clickable views so that unbind can clear their listeners after nulling the
 * activity's fields. unbind may run only once; a second call throws.
 */
package com.syneren.physicalinventory.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChoosePrintOrientationActivity_ViewBinding implements Unbinder {
  private ChoosePrintOrientationActivity target;

  private View btnBackView;

  private View btnPublicView;

  private View rbHorizontalView;

  private View rbVerticalView;

  public ChoosePrintOrientationActivity_ViewBinding(ChoosePrintOrientationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePrintOrientationActivity_ViewBinding(final ChoosePrintOrientationActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing ID throws IllegalStateException with this description, and the cast that follows
    // fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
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
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    view = Utils.findRequiredView(source, R.id.rbHorizontal, "field 'rbHorizontal' and method 'onClick'");
    target.rbHorizontal = Utils.castView(view, R.id.rbHorizontal, "field 'rbHorizontal'", RadioButton.class);
    rbHorizontalView = view;
    // The radio button still toggles its own checked state when clicked; this listener only
    // forwards the click to onClick, whose switch takes no action for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbVertical, "field 'rbVertical' and method 'onClick'");
    target.rbVertical = Utils.castView(view, R.id.rbVertical, "field 'rbVertical'", RadioButton.class);
    rbVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group is bound only so the activity can access it as a field; no listener is attached.
    target.rgPrinterOrientation = Utils.findRequiredViewAsType(source, R.id.rgPrinterOrientation, "field 'rgPrinterOrientation'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ChoosePrintOrientationActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbHorizontal = null;
    target.rbVertical = null;
    target.rgPrinterOrientation = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    // Each stored view drops its listener so it no longer refers to the activity.
    rbHorizontalView.setOnClickListener(null);
    rbHorizontalView = null;
    rbVerticalView.setOnClickListener(null);
    rbVerticalView = null;
  }
}

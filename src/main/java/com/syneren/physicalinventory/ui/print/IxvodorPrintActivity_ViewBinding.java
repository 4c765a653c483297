/*
 * Connects the print activity's layout to its view fields and sends clicks on the back and print
 * buttons to its onClick method. The constructor looks up each view by id under a root view. It
 * keeps the two clickable views so that unbind can detach their listeners and clear every field it
 * set.
 */
package com.syneren.physicalinventory.ui.print;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binds IxvodorPrintActivity's views. Only btnBack and btnPrintBitmap get click listeners, and
 * unbind must undo each step.
 */
public class IxvodorPrintActivity_ViewBinding implements Unbinder {
  private IxvodorPrintActivity target;

  /**
   * Kept only so that unbind can remove the back button's listener.
   */
  private View view7f090086;

  private View view7f0900d0;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public IxvodorPrintActivity_ViewBinding(IxvodorPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IxvodorPrintActivity_ViewBinding(final IxvodorPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, with an error naming the field, when the id is missing from
    // the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener ignores extra clicks that arrive before the first one is handled, so
    // a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvPrinter = Utils.findRequiredViewAsType(source, R.id.tvPrinter, "field 'tvPrinter'", TextView.class);
    target.imgBarcode = Utils.findRequiredViewAsType(source, R.id.imgBarcode, "field 'imgBarcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnPrintBitmap, "field 'btnPrintBitmap' and method 'onClick'");
    target.btnPrintBitmap = Utils.castView(view, R.id.btnPrintBitmap, "field 'btnPrintBitmap'", Button.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IxvodorPrintActivity target = this.target;
    // A second unbind call throws. This works because target is cleared on the first call, right
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvPrinter = null;
    target.imgBarcode = null;
    target.btnPrintBitmap = null;

    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}

/*
 * Connects PrintAssetActivity's layout to its view fields and sends clicks on three views to the
 * activity's single onClick method: the back button, the print button and the printer-connect
 * text. Each clickable view is also kept in a field so that unbind can remove its listener. unbind
 * then clears every field it set, along with the target.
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

public class PrintAssetActivity_ViewBinding implements Unbinder {
  private PrintAssetActivity target;

  private View view7f090086;

  private View view7f0900d0;

  private View view7f090718;

  /**
   * Looks up views under the window's decor view, so the whole activity layout is searched.
   */
  public PrintAssetActivity_ViewBinding(PrintAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintAssetActivity_ViewBinding(final PrintAssetActivity target, View source) {
    this.target = target;

    View view;
    // An id missing from the layout makes the lookup throw, with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // Each listener passes on the clicked view itself, so onClick has to switch on the view id to
    // tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvPrinter = Utils.findRequiredViewAsType(source, R.id.tvPrinter, "field 'tvPrinter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPrintBitmap, "field 'btnPrintBitmap' and method 'onClick'");
    target.btnPrintBitmap = Utils.castView(view, R.id.btnPrintBitmap, "field 'btnPrintBitmap'", Button.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBarcode = Utils.findRequiredViewAsType(source, R.id.imgBarcode, "field 'imgBarcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPrinterConnect, "field 'tvPrinterConnect' and method 'onClick'");
    target.tvPrinterConnect = Utils.castView(view, R.id.tvPrinterConnect, "field 'tvPrinterConnect'", TextView.class);
    view7f090718 = view;
    // tvPrinterConnect is a TextView, yet it receives clicks through the same path as the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintAssetActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvPrinter = null;
    target.btnPrintBitmap = null;
    target.imgBarcode = null;
    target.tvPrinterConnect = null;

    // Listeners are removed through the stored view fields, because the activity's own fields were
    // set to null just above.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f090718.setOnClickListener(null);
    view7f090718 = null;
  }
}

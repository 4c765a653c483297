/*
 * Binds ScanBarcodeHandInputActivity's six view fields by id and sends clicks on its three buttons
 * to its onClick method. Each click listener is a DebouncingOnClickListener, which ignores rapid
 * repeated clicks. The button views are kept so that unbind can detach their listeners. unbind
 * clears the fields and the listeners, and calling it twice throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.scanbarcode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ScanBarcodeHandInputActivity_ViewBinding implements Unbinder {
  private ScanBarcodeHandInputActivity target;

  private View btnBackView;
  private View btnPublicView;
  private View btnSureView;

  public ScanBarcodeHandInputActivity_ViewBinding(ScanBarcodeHandInputActivity target) {
    // With no root given, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ScanBarcodeHandInputActivity_ViewBinding(final ScanBarcodeHandInputActivity target,
      View source) {
    this.target = target;

    View view;
    // Each button is found once, cast to its field type and stored for unbind. It then gets a
    // listener that passes the clicked view to target.onClick, which switches on the view's id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
    target.tvScanBarcodePrompt = Utils.findRequiredViewAsType(source, R.id.tvScanBarcodePrompt, "field 'tvScanBarcodePrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanBarcodeHandInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etAssetBarcode = null;
    target.tvScanBarcodePrompt = null;
    target.btnSure = null;

    // Listeners are removed from the kept views so the cleared activity can no longer be reached
    // through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

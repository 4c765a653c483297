/*
 * Connects AssetRFIDBoundActivity's annotated fields to views found by id under a root view and
 * sends clicks on tvRFIDAutoBound and btnClose to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses everything, nulling each
 * field and removing both click listeners; it works once, and a second call throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetRFIDBoundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private AssetRFIDBoundActivity target;

  /**
   * Holds the auto-bind view so unbind can remove its listener after the activity field is
   * cleared; the next field does the same for the close button.
   */
  private View view7f090723;

  private View view7f090096;

  public AssetRFIDBoundActivity_ViewBinding(AssetRFIDBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or wrong view type fails here with the quoted field
   * description in the message.
   */
  public AssetRFIDBoundActivity_ViewBinding(final AssetRFIDBoundActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.tvAssetRFIDPromptTitle = Utils.findRequiredViewAsType(source, R.id.tvAssetRFIDPromptTitle, "field 'tvAssetRFIDPromptTitle'", TextView.class);
    target.layoutAssetRFIDScanPrompt = Utils.findRequiredViewAsType(source, R.id.layoutAssetRFIDScanPrompt, "field 'layoutAssetRFIDScanPrompt'", LinearLayout.class);
    // The view is looked up once and then both cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tvRFIDAutoBound, "field 'tvRFIDAutoBound' and method 'onClick'");
    target.tvRFIDAutoBound = Utils.castView(view, R.id.tvRFIDAutoBound, "field 'tvRFIDAutoBound'", TextView.class);
    view7f090723 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssetRFIDCode = Utils.findRequiredViewAsType(source, R.id.tvAssetRFIDCode, "field 'tvAssetRFIDCode'", TextView.class);
    target.layoutStartScanRFID = Utils.findRequiredViewAsType(source, R.id.layoutStartScanRFID, "field 'layoutStartScanRFID'", LinearLayout.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetBarCode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarCode, "field 'tvAssetBarCode'", TextView.class);
    target.tvCurrentAssetRFID = Utils.findRequiredViewAsType(source, R.id.tvCurrentAssetRFID, "field 'tvCurrentAssetRFID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBoundPrompt = Utils.findRequiredViewAsType(source, R.id.tvBoundPrompt, "field 'tvBoundPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetRFIDBoundActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.tvAssetRFIDPromptTitle = null;
    target.layoutAssetRFIDScanPrompt = null;
    target.tvRFIDAutoBound = null;
    target.tvAssetRFIDCode = null;
    target.layoutStartScanRFID = null;
    target.tvAssetName = null;
    target.tvAssetBarCode = null;
    target.tvCurrentAssetRFID = null;
    target.btnClose = null;
    target.tvBoundPrompt = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // set to null above.
    view7f090723.setOnClickListener(null);
    view7f090723 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}

/*
 * Wires the three views of an unsigned-list child row into its holder and releases them again. The
 * constructor finds each view by id inside the given row view and casts it to the declared widget
 * type, failing if one is missing; unbind clears the holder fields and the stored target.
 */
package com.syneren.physicalinventory.ui.signature;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class UnSignatureAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private UnSignatureAdapter.ChildViewHolder target;

  @UiThread
  public UnSignatureAdapter$ChildViewHolder_ViewBinding(UnSignatureAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvHandlerName = Utils.findRequiredViewAsType(source, R.id.tvHandlerName, "field 'tvHandlerName'", TextView.class);
    target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSignatureAdapter.ChildViewHolder target = this.target;
    // Clearing target first means a second unbind reaches this check and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvHandlerName = null;
    target.layoutItem = null;
  }
}

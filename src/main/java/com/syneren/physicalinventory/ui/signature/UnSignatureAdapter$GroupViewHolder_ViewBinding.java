/*
 * Wires the group header's name view into its holder by id and clears it again on unbind; the
 * stored target is nulled, so unbind may run only once.
 */
package com.syneren.physicalinventory.ui.signature;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class UnSignatureAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private UnSignatureAdapter.GroupViewHolder target;

  @UiThread
  public UnSignatureAdapter$GroupViewHolder_ViewBinding(UnSignatureAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the row layout has no view with this id or that view is not a
    // TextView.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSignatureAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
  }
}

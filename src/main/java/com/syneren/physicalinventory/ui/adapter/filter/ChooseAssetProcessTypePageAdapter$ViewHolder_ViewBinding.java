/*
 * Binds the checkbox and row layout of one process-type row onto its holder and sets them back to
 * null on unbind, which can run only once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseAssetProcessTypePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetProcessTypePageAdapter.ViewHolder target;

  @UiThread
  public ChooseAssetProcessTypePageAdapter$ViewHolder_ViewBinding(
      ChooseAssetProcessTypePageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing or belongs to a view of another type, naming the field in the
    // error.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootManagerLayout = Utils.findRequiredViewAsType(source, R.id.rootManagerLayout, "field 'rootManagerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAssetProcessTypePageAdapter.ViewHolder target = this.target;
    // A repeat unbind throws at the check above, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootManagerLayout = null;
  }
}

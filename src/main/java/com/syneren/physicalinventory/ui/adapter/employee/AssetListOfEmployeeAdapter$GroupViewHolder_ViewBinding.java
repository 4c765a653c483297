/*
 * Wires the four views of a group header row (label, count, unit and icon) onto its holder and
 * releases them on unbind. The constructor resolves each id within source and assigns it. unbind
 * refuses a second call by checking the stored holder, which it nulls before clearing the fields.
 */
package com.syneren.physicalinventory.ui.adapter.employee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AssetListOfEmployeeAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private AssetListOfEmployeeAdapter.GroupViewHolder target;

  @UiThread
  public AssetListOfEmployeeAdapter$GroupViewHolder_ViewBinding(
      AssetListOfEmployeeAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Every id here is required; a header layout without one of them makes this constructor throw.
    target.tvLableName = Utils.findRequiredViewAsType(source, R.id.tvLableName, "field 'tvLableName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetListOfEmployeeAdapter.GroupViewHolder target = this.target;
    // A null target means unbind already ran, so throwing here makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLableName = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.imgIcon = null;
  }
}

/*
 * Connects the four text views of a process-record row to
 * ManageAssetProcessRecordAdapter.ViewHolder, whose ButterKnife.bind call finds this class through
 * its name. unbind sets those fields back to null. Each lookup throws when the row layout lacks
 * the id or holds another view type. unbind throws on a second call because the target has already
 * been cleared.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ManageAssetProcessRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageAssetProcessRecordAdapter.ViewHolder target;

  public ManageAssetProcessRecordAdapter$ViewHolder_ViewBinding(ManageAssetProcessRecordAdapter.ViewHolder target, View source) {
    // Kept so unbind can reach the holder; after unbind it is null, which marks the bindings as
    // released.
    this.target = target;

    target.tvProcessDate = Utils.findRequiredViewAsType(source, R.id.tvProcessDate, "field 'tvProcessDate'", TextView.class);
    target.tvProcesser = Utils.findRequiredViewAsType(source, R.id.tvProcesser, "field 'tvProcesser'", TextView.class);
    target.tvProcessWay = Utils.findRequiredViewAsType(source, R.id.tvProcessWay, "field 'tvProcessWay'", TextView.class);
    target.tvProcessContent = Utils.findRequiredViewAsType(source, R.id.tvProcessContent, "field 'tvProcessContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAssetProcessRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProcessDate = null;
    target.tvProcesser = null;
    target.tvProcessWay = null;
    target.tvProcessContent = null;
  }
}

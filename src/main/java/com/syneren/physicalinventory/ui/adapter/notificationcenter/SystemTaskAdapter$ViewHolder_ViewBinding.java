/*
 * Fills the five view fields of SystemTaskAdapter.ViewHolder from an inflated system-message row
 * when ButterKnife.bind runs in the holder's constructor, and nulls them on unbind. A missing id
 * or a wrong view type makes the lookup throw with the quoted field name.
 */
package com.syneren.physicalinventory.ui.adapter.notificationcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class SystemTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbound.
   */
  private SystemTaskAdapter.ViewHolder target;

  public SystemTaskAdapter$ViewHolder_ViewBinding(SystemTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tvMessageType, "field 'tvMessageType'", TextView.class);
    target.tvHeaderCreateDate = Utils.findRequiredViewAsType(source, R.id.tvHeaderCreateDate, "field 'tvHeaderCreateDate'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tvMessageContent, "field 'tvMessageContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemTaskAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageType = null;
    target.tvHeaderCreateDate = null;
    target.tvCreateDate = null;
    target.tvMessageContent = null;
    target.layoutContent = null;
  }
}

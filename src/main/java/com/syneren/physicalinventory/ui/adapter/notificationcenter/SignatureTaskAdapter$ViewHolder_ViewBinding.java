/*
 * Fills the nine view fields of SignatureTaskAdapter.ViewHolder from an inflated notification row,
 * and clears them again on unbind. ButterKnife.bind, called in the holder's constructor, finds
 * this class by the holder's class name and passes it the row. Every lookup therefore runs once
 * per inflated row, and a recycled row keeps its fields.
 */
package com.syneren.physicalinventory.ui.adapter.notificationcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class SignatureTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SignatureTaskAdapter.ViewHolder target;

  public SignatureTaskAdapter$ViewHolder_ViewBinding(SignatureTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, and the
    // error names the quoted field. Layout and holder must therefore change together.
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tvMessageType, "field 'tvMessageType'", TextView.class);
    target.tvMessageChildType = Utils.findRequiredViewAsType(source, R.id.tvMessageChildType, "field 'tvMessageChildType'", TextView.class);
    target.tvHeaderCreateDate = Utils.findRequiredViewAsType(source, R.id.tvHeaderCreateDate, "field 'tvHeaderCreateDate'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tvCreateDate, "field 'tvCreateDate'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tvLabelName, "field 'tvLabelName'", TextView.class);
    target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'layoutContent'", LinearLayout.class);
    target.imgUnRead = Utils.findRequiredViewAsType(source, R.id.imgUnRead, "field 'imgUnRead'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the holder's views can still be cleared
    // below.
    SignatureTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageType = null;
    target.tvMessageChildType = null;
    target.tvHeaderCreateDate = null;
    target.tvCreateDate = null;
    target.tvOrderNo = null;
    target.tvLabelName = null;
    target.tvOrderMaker = null;
    target.layoutContent = null;
    target.imgUnRead = null;
  }
}

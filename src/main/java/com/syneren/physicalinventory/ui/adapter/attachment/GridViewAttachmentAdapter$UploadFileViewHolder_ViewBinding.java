/*
 * Binds the upload cell's two views to UploadFileViewHolder and clears them on unbind. The root
 * here is a RelativeLayout rather than the FrameLayout the other holders use, and a second unbind
 * throws.
 */
package com.syneren.physicalinventory.ui.adapter.attachment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GridViewAttachmentAdapter$UploadFileViewHolder_ViewBinding implements Unbinder {
  private GridViewAttachmentAdapter.UploadFileViewHolder target;

  @UiThread
  public GridViewAttachmentAdapter$UploadFileViewHolder_ViewBinding(
      GridViewAttachmentAdapter.UploadFileViewHolder target, View source) {
    this.target = target;

    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    // The upload layout's root view must be a RelativeLayout, or this lookup throws.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAttachmentAdapter.UploadFileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAttachment = null;
    target.rootLayout = null;
  }
}

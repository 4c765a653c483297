/*
 * Wires a PhotoViewHolder to its image item layout: on construction, each of the five annotated
 * fields receives the view with the matching id from the item view, and unbind releases all five
 * so the holder no longer points at them. ButterKnife.bind locates this class from the holder's
 * class name.
 */
package com.syneren.physicalinventory.ui.adapter.attachment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class GridViewAttachmentAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private GridViewAttachmentAdapter.PhotoViewHolder target;

  @UiThread
  public GridViewAttachmentAdapter$PhotoViewHolder_ViewBinding(
      GridViewAttachmentAdapter.PhotoViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the photo layout lacks the
    // id or holds a view of another type.
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.imgDel, "field 'imgDel'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAttachmentAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of clearing the
    // fields twice.
    this.target = null;

    target.imgAttachment = null;
    target.imgDel = null;
    target.progress = null;
    target.rootLayout = null;
    target.tvFileName = null;
  }
}

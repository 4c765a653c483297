/*
 * Copies seven views (a back button, a title, three action rows, a RecyclerView and a parent
 * layout) from a layout into same-named fields of a BaseHcManageReturnOutStorageActivity, and sets
 * them back to null on unbind.
 */
package com.syneren.physicalinventory.ui.consumable.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class BaseHcManageReturnOutStorageActivity_ViewBinding implements Unbinder {
  private BaseHcManageReturnOutStorageActivity target;

  public BaseHcManageReturnOutStorageActivity_ViewBinding(
      BaseHcManageReturnOutStorageActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseHcManageReturnOutStorageActivity_ViewBinding(
      BaseHcManageReturnOutStorageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutHandlerAdd = Utils.findRequiredViewAsType(source, R.id.layoutHandlerAdd, "field 'layoutHandlerAdd'", LinearLayout.class);
    target.layoutScanAdd = Utils.findRequiredViewAsType(source, R.id.layoutScanAdd, "field 'layoutScanAdd'", LinearLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layoutDelete, "field 'layoutDelete'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseHcManageReturnOutStorageActivity target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.layoutHandlerAdd = null;
    target.layoutScanAdd = null;
    target.layoutDelete = null;
    target.mListView = null;
    target.parentLayout = null;
  }
}

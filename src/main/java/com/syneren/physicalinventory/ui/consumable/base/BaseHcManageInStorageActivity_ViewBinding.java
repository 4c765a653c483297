/*
 * Finds seven views in the target's layout by id, stores them in the target's fields, and nulls
 * them again on unbind. Each instance can unbind only once.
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

/**
 * Binder in the generated style for the views that BaseHcManageInStorageActivity declares with @BindView; the
 * bindings of its subclasses extend it.
 */
public class BaseHcManageInStorageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private BaseHcManageInStorageActivity target;

  public BaseHcManageInStorageActivity_ViewBinding(BaseHcManageInStorageActivity target) {
    // Searches from the window's decor view, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public BaseHcManageInStorageActivity_ViewBinding(BaseHcManageInStorageActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or the view has
    // a different type; the quoted text names the field in that message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.layoutHandlerAdd = Utils.findRequiredViewAsType(source, R.id.layoutHandlerAdd, "field 'layoutHandlerAdd'", LinearLayout.class);
    target.layoutScanAdd = Utils.findRequiredViewAsType(source, R.id.layoutScanAdd, "field 'layoutScanAdd'", LinearLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layoutDelete, "field 'layoutDelete'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseHcManageInStorageActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.btnBack = null;
    target.tvTitle = null;
    target.mListView = null;
    target.layoutHandlerAdd = null;
    target.layoutScanAdd = null;
    target.layoutDelete = null;
    target.parentLayout = null;
  }
}

/*
 * Looks up seven views by id and writes them into the target activity's fields. unbind later
 * clears them and works only once per instance.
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
 * Binder in the generated style for the views that BaseHcManageOutStorageActivity declares with @BindView; the
 * bindings of its subclasses extend it.
 */
public class BaseHcManageOutStorageActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind marks the binder as used up.
   */
  private BaseHcManageOutStorageActivity target;

  public BaseHcManageOutStorageActivity_ViewBinding(BaseHcManageOutStorageActivity target) {
    // Root for the lookups is the window's decor view, so setContentView has to come first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException naming the field when an id is missing or its view is not of the
   * requested class.
   */
  public BaseHcManageOutStorageActivity_ViewBinding(BaseHcManageOutStorageActivity target, View source) {
    this.target = target;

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
    BaseHcManageOutStorageActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before clearing the activity's fields.
    this.target = null;

    // Clearing these fields lets the view tree be freed while the activity object lives on.
    target.btnBack = null;
    target.tvTitle = null;
    target.layoutHandlerAdd = null;
    target.layoutScanAdd = null;
    target.layoutDelete = null;
    target.mListView = null;
    target.parentLayout = null;
  }
}

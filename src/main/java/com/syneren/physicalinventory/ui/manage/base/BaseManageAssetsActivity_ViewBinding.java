/*
 * Fills the six views shared by the asset-management pages into BaseManageAssetsActivity's fields
 * and nulls them on unbind. No view gets a listener here. Subclass bindings call this constructor
 * first and this unbind last, so the state check here runs at the end of their unbind.
 */
package com.syneren.physicalinventory.ui.manage.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style for the views that BaseManageAssetsActivity declares with @BindView; the
 * bindings of its subclasses extend it.
 */
public class BaseManageAssetsActivity_ViewBinding implements Unbinder {
  private BaseManageAssetsActivity target;

  /**
   * Looks up views under the window's decor view, so setContentView must come first.
   */
  public BaseManageAssetsActivity_ViewBinding(BaseManageAssetsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseManageAssetsActivity_ViewBinding(BaseManageAssetsActivity target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.tvSearchAdd = Utils.findRequiredViewAsType(source, R.id.tvSearchAdd, "field 'tvSearchAdd'", TextView.class);
    target.tvScanAdd = Utils.findRequiredViewAsType(source, R.id.tvScanAdd, "field 'tvScanAdd'", TextView.class);
    // btnBack is only stored, with no listener at this level.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseManageAssetsActivity target = this.target;
    // Throws on a second unbind; with a subclass binding, the subclass's own check throws before
    // this one is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.tvSearchAdd = null;
    target.tvScanAdd = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
  }
}

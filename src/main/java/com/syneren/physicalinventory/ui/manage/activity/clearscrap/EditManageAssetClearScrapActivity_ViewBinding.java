/*
 * Binds the activity's btnPublic and mListView fields to views under a root view, after the base
 * class's bindings, and sends btnPublic clicks through a debouncing listener to the activity's
 * onClick. unbind clears these fields and the listener, then lets the base clear its own; a second
 * call throws.
 */
package com.syneren.physicalinventory.ui.manage.activity.clearscrap;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class EditManageAssetClearScrapActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private EditManageAssetClearScrapActivity target;

  private View btnPublicView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public EditManageAssetClearScrapActivity_ViewBinding(EditManageAssetClearScrapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetClearScrapActivity_ViewBinding(final EditManageAssetClearScrapActivity target,
                                                       View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks the view; the description text names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditManageAssetClearScrapActivity target = this.target;
    // The target is set to null below, so this check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

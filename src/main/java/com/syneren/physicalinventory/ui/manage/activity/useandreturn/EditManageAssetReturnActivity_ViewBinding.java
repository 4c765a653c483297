/*
 * Adds the return page's own views to the bindings of BaseManageAssetsActivity. The base binding
 * fills the shared fields first, then this one fills btnPublic and mListView and routes btnPublic
 * clicks to the activity's onClick(View). unbind clears this level's fields and listener before
 * handing on to the base unbind.
 */
package com.syneren.physicalinventory.ui.manage.activity.useandreturn;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

/**
 * Binder in the generated style: finds the views EditManageAssetReturnActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class EditManageAssetReturnActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  /**
   * Private to this level; the base binding keeps its own reference to the same activity.
   */
  private EditManageAssetReturnActivity target;

  private View btnPublicView;

  public EditManageAssetReturnActivity_ViewBinding(EditManageAssetReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetReturnActivity_ViewBinding(final EditManageAssetReturnActivity target, View source) {
    // The base lookups must run first, so a missing base view throws before any of this class's
    // fields are set.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditManageAssetReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    // Called last so the base check and clearing run only after this level is undone.
    super.unbind();
  }
}

/*
 * Binds the use page's views on top of BaseManageAssetsActivity's bindings. The super constructor
 * fills the shared fields, then btnPublic and mListView are filled here and btnPublic gets a
 * debounced listener that forwards to the activity's onClick(View). unbind undoes this level and
 * then calls the base unbind.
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
 * Binder in the generated style: finds the views EditManageAssetUseActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class EditManageAssetUseActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  /**
   * Separate from the base binding's own private target; both refer to the same activity.
   */
  private EditManageAssetUseActivity target;

  private View btnPublicView;

  public EditManageAssetUseActivity_ViewBinding(EditManageAssetUseActivity target) {
    // Uses the decor view, so the activity's content must be set before the binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetUseActivity_ViewBinding(final EditManageAssetUseActivity target, View source) {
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
    EditManageAssetUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    btnPublicView.setOnClickListener(null);
    // The base unbind comes after this, so one call clears the whole chain.
    btnPublicView = null;

    super.unbind();
  }
}

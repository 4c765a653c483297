/*
 * Connects the activity's btnPublic and mListView fields to views in its layout after the base
 * class binding, and sends btnPublic clicks to the activity's onClick. unbind may run only once:
 * it nulls the fields, detaches the click listener, then unbinds the base.
 */
package com.syneren.physicalinventory.ui.manage.activity.clearscrap;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.manage.base.BaseManageAssetsActivity_ViewBinding;

public class AddManageAssetClearScrapActivity_ViewBinding extends BaseManageAssetsActivity_ViewBinding {
  private AddManageAssetClearScrapActivity target;

  private View btnPublicView;

  @UiThread
  public AddManageAssetClearScrapActivity_ViewBinding(AddManageAssetClearScrapActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManageAssetClearScrapActivity_ViewBinding(final AddManageAssetClearScrapActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is absent; the description names both the field and the click method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // ButterKnife's debouncing listener, which drops rapid repeat clicks.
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
    AddManageAssetClearScrapActivity target = this.target;
    // A second unbind fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;

    // Detaches the listener, which holds the activity, so the view no longer refers to it.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;

    super.unbind();
  }
}

/*
 * Binds the fragment's list and empty-state text to their views by id, and clears both fields
 * again on unbind.
 */
package com.syneren.physicalinventory.ui.main.assetcheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetCheckOverFragment_ViewBinding implements Unbinder {
  private AssetCheckOverFragment target;

  public AssetCheckOverFragment_ViewBinding(AssetCheckOverFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws an error naming the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetCheckOverFragment target = this.target;
    // Unbinding works only once; a second call throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvNoRecode = null;
  }
}

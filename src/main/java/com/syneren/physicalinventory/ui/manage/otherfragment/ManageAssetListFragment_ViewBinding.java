/*
 * Fills ManageAssetListFragment's RecyclerView, SmartRefreshLayout and empty-state TextView fields
 * from the given root view. No click handlers are set, and unbind() sets the three fields back to
 * null.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style for the views that ManageAssetListFragment declares with @BindView.
 */
public class ManageAssetListFragment_ViewBinding implements Unbinder {
  private ManageAssetListFragment target;

  /**
   * Expects the fragment's inflated root as source. An absent id or wrong view class throws
   * IllegalStateException during construction.
   */
  public ManageAssetListFragment_ViewBinding(ManageAssetListFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind() throws IllegalStateException.
    ManageAssetListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refreshLayout = null;
    target.tvNoRecode = null;
  }
}

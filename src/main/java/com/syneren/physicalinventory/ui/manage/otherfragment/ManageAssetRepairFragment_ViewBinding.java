/*
 * Binds ManageAssetRepairFragment's three annotated fields to views looked up by id in the source
 * view; findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * fields again.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetRepairFragment_ViewBinding implements Unbinder {
  private ManageAssetRepairFragment target;

  @UiThread
  public ManageAssetRepairFragment_ViewBinding(ManageAssetRepairFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetRepairFragment target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.tvNoRecode = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the fragment's single list widget from the inflated view and clears it again on unbind.
 * The fragment calls unbind from onDestroyView.
 */
package com.syneren.physicalinventory.ui.manage.choose.chooseaddresstype;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseAddressTypePageFragment_ViewBinding implements Unbinder {
  private ChooseAddressTypePageFragment target;

  public ChooseAddressTypePageFragment_ViewBinding(ChooseAddressTypePageFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks mListView or it is not a PullToRefreshRecyclerView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressTypePageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}

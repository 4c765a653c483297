package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * ButterKnife.bind locates this class by name and fills the holder's fields. A missing or wrongly
 * typed view throws at bind time.
 */
public class ChooseAssetSourcePageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAssetSourcePageAdapter.ViewHolder target;

  public ChooseAssetSourcePageAdapter$ViewHolder_ViewBinding(
      ChooseAssetSourcePageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseAssetSourcePageAdapter.ViewHolder target = this.target;
    // Unbinding twice throws. The fields are nulled so the holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.rootLayout = null;
  }
}

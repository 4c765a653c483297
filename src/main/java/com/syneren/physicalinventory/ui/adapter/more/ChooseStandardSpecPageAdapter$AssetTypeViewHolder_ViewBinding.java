/*
 * Connects an AssetTypeViewHolder to the five views of its row by looking up each one by id in the
 * given source view and casting it to the field's type, then clears those fields on unbind. The
 * constructor must run first, and unbind works only once, because a second call finds the target
 * already gone and throws.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseStandardSpecPageAdapter$AssetTypeViewHolder_ViewBinding implements Unbinder {
  private ChooseStandardSpecPageAdapter.AssetTypeViewHolder target;

  public ChooseStandardSpecPageAdapter$AssetTypeViewHolder_ViewBinding(
      ChooseStandardSpecPageAdapter.AssetTypeViewHolder target, View source) {
    this.target = target;

    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseStandardSpecPageAdapter.AssetTypeViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssetTypeName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.cbChoose = null;
    target.rootLayout = null;
  }
}

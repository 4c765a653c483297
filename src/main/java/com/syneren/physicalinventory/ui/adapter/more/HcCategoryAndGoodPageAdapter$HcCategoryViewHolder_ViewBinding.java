/*
 * Connects an HcCategoryViewHolder's fields to the views of a category row through ButterKnife.
 * The constructor looks up seven views by ID in the given root view and stores each one in the
 * holder, and unbind() sets all seven back to null. unbind() works once per binding: it clears the
 * stored holder and throws on a second call.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcCategoryAndGoodPageAdapter$HcCategoryViewHolder_ViewBinding implements Unbinder {
  private HcCategoryAndGoodPageAdapter.HcCategoryViewHolder target;

  @UiThread
  public HcCategoryAndGoodPageAdapter$HcCategoryViewHolder_ViewBinding(HcCategoryAndGoodPageAdapter.HcCategoryViewHolder target,
      View source) {
    // Kept so that unbind() knows which holder to clear; null marks the bindings as already
    // cleared.
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view is not of the given
    // class, and the quoted text names the field in that error message.
    target.tvHcCategoryName = Utils.findRequiredViewAsType(source, R.id.tvHcCategoryName, "field 'tvHcCategoryName'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.layoutDetial = Utils.findRequiredViewAsType(source, R.id.layoutDetial, "field 'layoutDetial'", LinearLayout.class);
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", FrameLayout.class);
    target.tvIsDisable = Utils.findRequiredViewAsType(source, R.id.tvIsDisable, "field 'tvIsDisable'", TextView.class);
  }

  @Override
  public void unbind() {
    HcCategoryAndGoodPageAdapter.HcCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHcCategoryName = null;
    target.imgArrow = null;
    target.tvFirstLetter = null;
    target.layoutDetial = null;
    target.cbChoose = null;
    target.rootLayout = null;
    target.tvIsDisable = null;
  }
}

/*
 * Connects a ChooseCompanyPageAdapter.ViewHolder to its row view. The constructor finds the
 * checkbox, name and first-letter texts, root layout and arrow image by id and stores them on the
 * holder. unbind nulls them again and may run only once.
 */
package com.syneren.physicalinventory.ui.adapter.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ChooseCompanyPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind depends on this.
   */
  private ChooseCompanyPageAdapter.ViewHolder target;

  public ChooseCompanyPageAdapter$ViewHolder_ViewBinding(ChooseCompanyPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the row or is not of the given type, so all
    // five views must exist in the inflated layout.
    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.rootCompanyLayout = Utils.findRequiredViewAsType(source, R.id.rootCompanyLayout, "field 'rootCompanyLayout'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCompanyPageAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.cbChoose = null;
    target.tvCompanyName = null;
    target.tvFirstLetter = null;
    target.rootCompanyLayout = null;
    target.imgArrow = null;
  }
}

/*
 * Binds the views of an HcPhysicalOverResultActivity to its fields and sends clicks on btnBack and
 * btnConfirm to its onClick, then undoes both in unbind. Every other view is only looked up and
 * cast, and gets no click listener here. The target is held from construction until unbind, which
 * may run only once.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcPhysicalOverResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings were already released.
   */
  private HcPhysicalOverResultActivity target;

  /**
   * Kept only so unbind can detach the click listeners on these two views.
   */
  private View btnBackView;
  private View btnConfirmView;

  public HcPhysicalOverResultActivity_ViewBinding(HcPhysicalOverResultActivity target) {
    // Searches the decor view, so setContentView must have run first; the activity's onCreate
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public HcPhysicalOverResultActivity_ViewBinding(final HcPhysicalOverResultActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing btnBack id, or a view there that is not an ImageButton, throws an error naming the
    // field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Debounced so a burst of taps reaches onClick once; onClick then finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or the
    // type differs, even for views that setViewData may later hide.
    target.tvHcSign = Utils.findRequiredViewAsType(source, R.id.tvHcSign, "field 'tvHcSign'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    target.imgHcPhoto = Utils.findRequiredViewAsType(source, R.id.imgHcPhoto, "field 'imgHcPhoto'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRealNum = Utils.findRequiredViewAsType(source, R.id.tvRealNum, "field 'tvRealNum'", TextView.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tvRealMoney, "field 'tvRealMoney'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    // btnConfirm needs the separate find and cast because its view is also kept for unbind; its
    // click also ends in finish.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the method null the field first, so a second call
    // throws instead of clearing twice.
    HcPhysicalOverResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvHcSign = null;
    target.tvItemName = null;
    target.tvItemCode = null;
    target.tvBatch = null;
    target.layoutBatch = null;
    target.tvItemType = null;
    target.tvGoodCode = null;
    target.tvSpecs = null;
    target.imgHcPhoto = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.tvStockNum = null;
    target.tvMoney = null;
    target.tvRealNum = null;
    target.tvRealMoney = null;
    target.tvRemark = null;
    target.btnConfirm = null;

    // Listeners are removed after the fields are nulled, so neither view keeps a reference to the
    // finished activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

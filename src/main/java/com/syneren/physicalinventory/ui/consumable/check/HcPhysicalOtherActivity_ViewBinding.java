/*
 * Binds the views of an HcPhysicalOtherActivity to its fields and sends clicks on five of them to
 * the activity's onClick, then undoes both in unbind. The constructor looks each view up by
 * resource id under a source view and casts it to the field's widget type. For the clickable views
 * it also keeps the view in a private field, so unbind can detach the listener later. The binding
 * holds the target from construction until unbind, and unbind may run only once.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class HcPhysicalOtherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it was already
   * called.
   */
  private HcPhysicalOtherActivity target;

  /**
   * Kept only so unbind can clear the click listeners on these views; the activity's own fields
   * are nulled separately.
   */
  private View btnBackView;
  private View tvBatchView;
  private View layoutCameraPhotoView;
  private View btnConfirmView;
  private View imgDeleteView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public HcPhysicalOtherActivity_ViewBinding(HcPhysicalOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HcPhysicalOtherActivity_ViewBinding(final HcPhysicalOtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against ImageButton and throws, naming the field, if the
    // layout holds another widget type.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view on so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
    // tvBatch is both a field and a click target, so it goes through the same find, cast, keep and
    // listen steps as btnBack rather than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tvBatch, "field 'tvBatch' and method 'onClick'");
    target.tvBatch = Utils.castView(view, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvGoodCode = Utils.findRequiredViewAsType(source, R.id.tvGoodCode, "field 'tvGoodCode'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
    target.imgHcPhoto = Utils.findRequiredViewAsType(source, R.id.imgHcPhoto, "field 'imgHcPhoto'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.etRealNum = Utils.findRequiredViewAsType(source, R.id.etRealNum, "field 'etRealNum'", EditText.class);
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.etRealMoney, "field 'etRealMoney'", EditText.class);
    target.cbSign = Utils.findRequiredViewAsType(source, R.id.cbSign, "field 'cbSign'", CheckBox.class);
    target.cameraAssetPhoto = Utils.findRequiredViewAsType(source, R.id.cameraAssetPhoto, "field 'cameraAssetPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
    target.layoutCameraPhoto = Utils.castView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
    layoutCameraPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the lines below still reach the
    // activity while a repeat call sees null and throws.
    HcPhysicalOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at its views after unbinding.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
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
    target.etRealNum = null;
    target.etRealMoney = null;
    target.cbSign = null;
    target.cameraAssetPhoto = null;
    target.layoutCameraPhoto = null;
    target.etRemark = null;
    target.btnConfirm = null;
    target.imgDelete = null;

    // Removing the listeners breaks the link that each anonymous listener holds from its view back
    // to the target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    layoutCameraPhotoView.setOnClickListener(null);
    layoutCameraPhotoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}

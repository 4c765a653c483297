/*
 * Binds the views of an HcRealPhysicalActivity layout to the activity's fields and sends clicks on
 * nine of those views to the activity's single onClick(View) handler. The constructor looks up
 * each id under the source view, checks its type and stores it on the target. For each clickable
 * view it also keeps its own reference, so the listener can be removed later. unbind() is meant to
 * run once after binding: it nulls every target field and detaches the nine listeners. A second
 * call throws IllegalStateException.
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

public class HcRealPhysicalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value here means the bindings have already been cleared.
   */
  private HcRealPhysicalActivity target;

  /**
   * Each clickable view is held here as well as on the target, so unbind() can still detach its
   * listener after the target's fields have been nulled.
   */
  private View btnBackView;

  private View imgItemCodeCameraView;

  private View imgGoodCodeCameraView;

  private View tvBatchView;

  private View layoutCameraPhotoView;

  private View btnConfirmView;

  private View layoutItemTypeView;

  private View rootOtherFeildView;

  private View imgDeleteView;

  public HcRealPhysicalActivity_ViewBinding(HcRealPhysicalActivity target) {
    // Binds against the window's decor view, which is the root of the whole window, so every id in
    // the content view can be found; setContentView must therefore have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public HcRealPhysicalActivity_ViewBinding(final HcRealPhysicalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, with this description in its message, when the id is absent from the
    // source hierarchy, so a layout without btnBack stops binding at this point.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks that the found view is an ImageButton and fails with the field description
    // if it is some other type.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in quick succession before
    // forwarding it, which guards against double taps on the same action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick, so the activity must tell them
        // apart by view id.
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and no separate
    // reference is kept because unbind() has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.etItemCode = Utils.findRequiredViewAsType(source, R.id.etItemCode, "field 'etItemCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgItemCodeCamera, "field 'imgItemCodeCamera' and method 'onClick'");
    target.imgItemCodeCamera = Utils.castView(view, R.id.imgItemCodeCamera, "field 'imgItemCodeCamera'", ImageView.class);
    imgItemCodeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etItemName = Utils.findRequiredViewAsType(source, R.id.etItemName, "field 'etItemName'", EditText.class);
    target.etGoodCode = Utils.findRequiredViewAsType(source, R.id.etGoodCode, "field 'etGoodCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgGoodCodeCamera, "field 'imgGoodCodeCamera' and method 'onClick'");
    target.imgGoodCodeCamera = Utils.castView(view, R.id.imgGoodCodeCamera, "field 'imgGoodCodeCamera'", ImageView.class);
    imgGoodCodeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBatch, "field 'tvBatch' and method 'onClick'");
    target.tvBatch = Utils.castView(view, R.id.tvBatch, "field 'tvBatch'", TextView.class);
    tvBatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBatch = Utils.findRequiredViewAsType(source, R.id.layoutBatch, "field 'layoutBatch'", LinearLayout.class);
    // lineBatch is bound as a plain View with no cast, so any widget type with this id is
    // accepted.
    target.lineBatch = Utils.findRequiredView(source, R.id.lineBatch, "field 'lineBatch'");
    target.etTrademark = Utils.findRequiredViewAsType(source, R.id.etTrademark, "field 'etTrademark'", EditText.class);
    target.etSpecs = Utils.findRequiredViewAsType(source, R.id.etSpecs, "field 'etSpecs'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.etUnit, "field 'etUnit'", EditText.class);
    target.etStorageUpper = Utils.findRequiredViewAsType(source, R.id.etStorageUpper, "field 'etStorageUpper'", EditText.class);
    target.etStorageLower = Utils.findRequiredViewAsType(source, R.id.etStorageLower, "field 'etStorageLower'", EditText.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tvStockNum, "field 'tvStockNum'", TextView.class);
    target.etRealNum = Utils.findRequiredViewAsType(source, R.id.etRealNum, "field 'etRealNum'", EditText.class);
    target.etRealMoney = Utils.findRequiredViewAsType(source, R.id.etRealMoney, "field 'etRealMoney'", EditText.class);
    target.cbSign = Utils.findRequiredViewAsType(source, R.id.cbSign, "field 'cbSign'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
    target.layoutCameraPhoto = Utils.castView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
    layoutCameraPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cameraAssetPhoto = Utils.findRequiredViewAsType(source, R.id.cameraAssetPhoto, "field 'cameraAssetPhoto'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutItemType and rootOtherFeild are LinearLayouts, so clicking anywhere inside their area
    // reaches onClick and not only a single child widget.
    view = Utils.findRequiredView(source, R.id.layoutItemType, "field 'layoutItemType' and method 'onClick'");
    target.layoutItemType = Utils.castView(view, R.id.layoutItemType, "field 'layoutItemType'", LinearLayout.class);
    layoutItemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HcRealPhysicalActivity target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so that any later call fails at the null check even if a
    // step below throws.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views, so the activity stops
    // holding the view hierarchy once it is unbound.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvItemType = null;
    target.etItemCode = null;
    target.imgItemCodeCamera = null;
    target.etItemName = null;
    target.etGoodCode = null;
    target.imgGoodCodeCamera = null;
    target.tvBatch = null;
    target.layoutBatch = null;
    target.lineBatch = null;
    target.etTrademark = null;
    target.etSpecs = null;
    target.etUnit = null;
    target.etStorageUpper = null;
    target.etStorageLower = null;
    target.tvStockNum = null;
    target.etRealNum = null;
    target.etRealMoney = null;
    target.cbSign = null;
    target.layoutCameraPhoto = null;
    target.cameraAssetPhoto = null;
    target.etRemark = null;
    target.btnConfirm = null;
    target.layoutItemType = null;
    target.rootOtherFeild = null;
    target.imgDelete = null;

    // Removing the listeners breaks the link from each view back to the activity; the local
    // references are then cleared as well.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgItemCodeCameraView.setOnClickListener(null);
    imgItemCodeCameraView = null;
    imgGoodCodeCameraView.setOnClickListener(null);
    imgGoodCodeCameraView = null;
    tvBatchView.setOnClickListener(null);
    tvBatchView = null;
    layoutCameraPhotoView.setOnClickListener(null);
    layoutCameraPhotoView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutItemTypeView.setOnClickListener(null);
    layoutItemTypeView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}

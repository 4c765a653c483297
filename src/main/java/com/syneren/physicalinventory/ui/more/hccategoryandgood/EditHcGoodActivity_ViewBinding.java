/*
 * Connects the views of the consumable goods edit layout to the fields of EditHcGoodActivity.
 * Seven views, the back, publish, two barcode scan, camera photo, other-field and delete controls,
 * also send their clicks to the activity's single onClick, which tells them apart by view id. The
 * other views are bound as fields only. unbind clears all twenty fields and removes the seven
 * listeners.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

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

public class EditHcGoodActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is set to null in unbind, which marks the bindings as
   * cleared.
   */
  private EditHcGoodActivity target;

  /**
   * This field and the six below hold the clickable views only so that unbind can detach their
   * listeners.
   */
  private View btnBackView;

  private View btnPublicView;

  private View imgScanItemBarcodeView;

  private View imgScanGoodBarcodeView;

  private View layoutCameraPhotoView;

  private View rootOtherFeildView;

  private View imgDeleteView;

  /**
   * Uses the activity's decor view as the root, so every id must exist in the activity's content.
   */
  public EditHcGoodActivity_ViewBinding(EditHcGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when its id is absent or the view has a different type, so a renamed or
   * removed view fails at bind time.
   */
  public EditHcGoodActivity_ViewBinding(final EditHcGoodActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Debouncing: a second click on any bound view before the next frame is ignored, so the
    // activity's onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Unlike on the category screen, btnPublic here also gets a click handler that goes to
    // onClick.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Item code, item name and goods code are bound as text inputs only; the scan buttons below
    // are separate clickable views.
    target.editItemCode = Utils.findRequiredViewAsType(source, R.id.editItemCode, "field 'editItemCode'", EditText.class);
    target.editItemName = Utils.findRequiredViewAsType(source, R.id.editItemName, "field 'editItemName'", EditText.class);
    target.editGoodCode = Utils.findRequiredViewAsType(source, R.id.editGoodCode, "field 'editGoodCode'", EditText.class);
    // Both scan icons send their clicks to the same onClick as the other controls.
    view = Utils.findRequiredView(source, R.id.imgScanItemBarcode, "field 'imgScanItemBarcode' and method 'onClick'");
    target.imgScanItemBarcode = Utils.castView(view, R.id.imgScanItemBarcode, "field 'imgScanItemBarcode'", ImageView.class);
    imgScanItemBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgScanGoodBarcode, "field 'imgScanGoodBarcode' and method 'onClick'");
    target.imgScanGoodBarcode = Utils.castView(view, R.id.imgScanGoodBarcode, "field 'imgScanGoodBarcode'", ImageView.class);
    imgScanGoodBarcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editBrandTrademark = Utils.findRequiredViewAsType(source, R.id.editBrandTrademark, "field 'editBrandTrademark'", EditText.class);
    target.editSpecs = Utils.findRequiredViewAsType(source, R.id.editSpecs, "field 'editSpecs'", EditText.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.editUnit, "field 'editUnit'", EditText.class);
    // Price and the two storage limits are plain text inputs; these bindings set no input
    // restrictions.
    target.editItemPrice = Utils.findRequiredViewAsType(source, R.id.editItemPrice, "field 'editItemPrice'", EditText.class);
    target.editStorageLowwer = Utils.findRequiredViewAsType(source, R.id.editStorageLowwer, "field 'editStorageLowwer'", EditText.class);
    target.editStorageUpper = Utils.findRequiredViewAsType(source, R.id.editStorageUpper, "field 'editStorageUpper'", EditText.class);
    // The disable checkbox is bound as a field with no listener.
    target.cbDisable = Utils.findRequiredViewAsType(source, R.id.cbDisable, "field 'cbDisable'", CheckBox.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.editRemark, "field 'editRemark'", EditText.class);
    target.imgHcPhoto = Utils.findRequiredViewAsType(source, R.id.imgHcPhoto, "field 'imgHcPhoto'", ImageView.class);
    // The photo layout, not the imgHcPhoto image above it, is the part that receives clicks.
    view = Utils.findRequiredView(source, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
    target.layoutCameraPhoto = Utils.castView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
    layoutCameraPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A LinearLayout bound as clickable, so a tap anywhere inside it reaches onClick unless a
    // child consumes it.
    view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
    target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    rootOtherFeildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last clickable view; it uses the same routing as the others.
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

  /**
   * A second call throws once target is null; the first clears every view field on the activity.
   */
  @Override
  public void unbind() {
    EditHcGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.editItemCode = null;
    target.editItemName = null;
    target.editGoodCode = null;
    target.imgScanItemBarcode = null;
    target.imgScanGoodBarcode = null;
    target.editBrandTrademark = null;
    target.editSpecs = null;
    target.editUnit = null;
    target.editItemPrice = null;
    target.editStorageLowwer = null;
    target.editStorageUpper = null;
    target.cbDisable = null;
    target.editRemark = null;
    target.imgHcPhoto = null;
    target.layoutCameraPhoto = null;
    target.rootOtherFeild = null;
    target.imgDelete = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // cleared.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgScanItemBarcodeView.setOnClickListener(null);
    imgScanItemBarcodeView = null;
    imgScanGoodBarcodeView.setOnClickListener(null);
    imgScanGoodBarcodeView = null;
    layoutCameraPhotoView.setOnClickListener(null);
    layoutCameraPhotoView = null;
    rootOtherFeildView.setOnClickListener(null);
    rootOtherFeildView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}

/*
 * Connects EditAssetSpecActivity to its layout. Each required view is found by id and cast into
 * the activity's fields. Four of the views (back, camera photo, confirm and delete) forward their
 * clicks to the activity's single onClick. unbind clears every field and detaches the four
 * listeners, so it may be called only once.
 */
package com.syneren.physicalinventory.ui.more.assettype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditAssetSpecActivity_ViewBinding implements Unbinder {
  private EditAssetSpecActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View backClickView;
  private View cameraClickView;
  private View sureClickView;
  private View deleteClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before
   * binding.
   */
  public EditAssetSpecActivity_ViewBinding(EditAssetSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAssetSpecActivity_ViewBinding(final EditAssetSpecActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from the layout, and
    // castView throws if the view is not of the declared type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backClickView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the first one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views route to the same onClick and pass the clicked view.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // toolbarLine is not cast, so it is stored as a plain View.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvAssetTypeName = Utils.findRequiredViewAsType(source, R.id.tvAssetTypeName, "field 'tvAssetTypeName'", TextView.class);
    target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
    target.etAssetSpace = Utils.findRequiredViewAsType(source, R.id.etAssetSpace, "field 'etAssetSpace'", EditText.class);
    target.etMeasureUnit = Utils.findRequiredViewAsType(source, R.id.etMeasureUnit, "field 'etMeasureUnit'", EditText.class);
    target.etOriginalValue = Utils.findRequiredViewAsType(source, R.id.etOriginalValue, "field 'etOriginalValue'", EditText.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
    target.layoutCameraPhoto = Utils.castView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAssetSpecActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvAssetTypeName = null;
    target.etAssetName = null;
    target.etAssetSpace = null;
    target.etMeasureUnit = null;
    target.etOriginalValue = null;
    target.imgAssetPhoto = null;
    target.layoutCameraPhoto = null;
    target.btnSure = null;
    target.imgDelete = null;

    // Removing the listeners stops a late click from calling onClick on an activity whose fields
    // are already null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}

/*
 * Connects the activity's view fields and click handlers to the views in a layout root, and undoes
 * this in unbind. The single-argument constructor uses the activity window's decor view as the
 * root. Both the back and confirm buttons route clicks to the activity's onClick through a
 * debouncing listener. Calling unbind a second time throws.
 */
package com.syneren.physicalinventory.ui.more.assettype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditAssetTypeActivity_ViewBinding implements Unbinder {
  private EditAssetTypeActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View backView;
  private View sureView;

  public EditAssetTypeActivity_ViewBinding(EditAssetTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAssetTypeActivity_ViewBinding(final EditAssetTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source. The description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener filters out rapid repeated clicks, so one tap on a button triggers
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvParentTypeCode = Utils.findRequiredViewAsType(source, R.id.tvParentTypeCode, "field 'tvParentTypeCode'", TextView.class);
    target.tvParentTypeName = Utils.findRequiredViewAsType(source, R.id.tvParentTypeName, "field 'tvParentTypeName'", TextView.class);
    target.tvParentLimitYear = Utils.findRequiredViewAsType(source, R.id.tvParentLimitYear, "field 'tvParentLimitYear'", TextView.class);
    target.etTypeCode = Utils.findRequiredViewAsType(source, R.id.etTypeCode, "field 'etTypeCode'", EditText.class);
    target.etTypeName = Utils.findRequiredViewAsType(source, R.id.etTypeName, "field 'etTypeName'", EditText.class);
    target.etLimitYear = Utils.findRequiredViewAsType(source, R.id.etLimitYear, "field 'etLimitYear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAssetTypeActivity target = this.target;
    // Clearing target first means a repeated unbind fails here, before it reaches the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvParentTypeCode = null;
    target.tvParentTypeName = null;
    target.tvParentLimitYear = null;
    target.etTypeCode = null;
    target.etTypeName = null;
    target.etLimitYear = null;
    target.btnSure = null;

    // Removing the listeners drops their references to the activity held by the button views.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

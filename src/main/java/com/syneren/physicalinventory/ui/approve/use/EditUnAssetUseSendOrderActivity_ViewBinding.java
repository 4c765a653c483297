/*
 * Connects the views of EditUnAssetUseSendOrderActivity to its fields by resource id, sends clicks
 * on the back and submit buttons to the activity's onClick, and undoes all of this in unbind. The
 * constructor looks up each required view in the source hierarchy and casts it to the field's
 * type. It keeps the two clickable views in fields of its own, because unbind clears the
 * activity's fields before it removes their listeners. unbind works only once, and a second call
 * throws.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditUnAssetUseSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where null becomes the marker that the bindings are
   * already cleared.
   */
  private EditUnAssetUseSendOrderActivity target;

  /**
   * Kept apart from target.btnBack so the click listener can still be removed after unbind has
   * nulled the activity field.
   */
  private View btnBackView;

  private View btnSubmitView;

  /**
   * With an activity as target, the window's decor view is used as the source, so lookups search
   * the whole window.
   */
  public EditUnAssetUseSendOrderActivity_ViewBinding(EditUnAssetUseSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditUnAssetUseSendOrderActivity_ViewBinding(final EditUnAssetUseSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this text names both the
    // field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing wrapper lets quick repeated taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that have no click handler are found and cast in a single step, and a wrong type fails
    // here.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // toolbarLine is bound as a plain View, so no cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.rbAssetApplyContent = Utils.findRequiredViewAsType(source, R.id.rbAssetApplyContent, "field 'rbAssetApplyContent'", RadioButton.class);
    target.rbAssetSendContent = Utils.findRequiredViewAsType(source, R.id.rbAssetSendContent, "field 'rbAssetSendContent'", RadioButton.class);
    target.rgAssetUseApply = Utils.findRequiredViewAsType(source, R.id.rgAssetUseApply, "field 'rgAssetUseApply'", RadioGroup.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Back and submit both call the same onClick with the clicked view, so the activity has to
    // tell them apart by that view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.cbSendOrderToCloseApply = Utils.findRequiredViewAsType(source, R.id.cbSendOrderToCloseApply, "field 'cbSendOrderToCloseApply'", CheckBox.class);
  }

  @Override
  public void unbind() {
    EditUnAssetUseSendOrderActivity target = this.target;
    // A second unbind finds target already null and fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.rbAssetApplyContent = null;
    target.rbAssetSendContent = null;
    target.rgAssetUseApply = null;
    target.myViewPager = null;
    target.btnSubmit = null;
    target.cbSendOrderToCloseApply = null;

    // Listeners are removed through the kept references, because the activity's button fields are
    // already null at this point.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

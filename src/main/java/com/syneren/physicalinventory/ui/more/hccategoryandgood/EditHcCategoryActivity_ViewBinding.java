/*
 * Connects the views of the category edit layout to EditHcCategoryActivity's fields and sends
 * clicks on the back and confirm buttons to its onClick. unbind later undoes both. The two
 * constructors differ only in the root view they search.
 */
package com.syneren.physicalinventory.ui.more.hccategoryandgood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditHcCategoryActivity_ViewBinding implements Unbinder {
  private EditHcCategoryActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View btnBackView;

  private View btnSureView;

  /**
   * Uses the activity's decor view as the root in which every id is looked up.
   */
  public EditHcCategoryActivity_ViewBinding(EditHcCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception when the id is missing from the layout or the view has
   * another type, so a layout change shows up at bind time.
   */
  public EditHcCategoryActivity_ViewBinding(final EditHcCategoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that comes right after another before the next frame,
    // so a fast double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // btnPublic is bound as a field only; no click handler is attached to it here.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tvHigherTypeCode = Utils.findRequiredViewAsType(source, R.id.tvHigherTypeCode, "field 'tvHigherTypeCode'", TextView.class);
    target.tvHigherTypeName = Utils.findRequiredViewAsType(source, R.id.tvHigherTypeName, "field 'tvHigherTypeName'", TextView.class);
    target.editItemTypeCode = Utils.findRequiredViewAsType(source, R.id.editItemTypeCode, "field 'editItemTypeCode'", EditText.class);
    target.editItemTypeName = Utils.findRequiredViewAsType(source, R.id.editItemTypeName, "field 'editItemTypeName'", EditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.editRemark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called once; a second call throws because target has already been cleared. It nulls
   * every view field and removes both listeners, so the views no longer refer to the activity.
   */
  @Override
  public void unbind() {
    EditHcCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvHigherTypeCode = null;
    target.tvHigherTypeName = null;
    target.editItemTypeCode = null;
    target.editItemTypeName = null;
    target.editRemark = null;
    target.btnSure = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

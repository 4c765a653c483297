/*
 * Binds EditManageAssetRepairActivity's layout directly through Unbinder, with no base binding, so
 * it covers the title, list, container layout and four buttons itself. btnBack, btnConfirm and
 * btnCancle all forward clicks to the same onClick, which must tell them apart by the clicked
 * view; btnPublic is bound as a field but gets no listener. unbind clears every field and detaches
 * the three listeners, and may be called only once.
 */
package com.syneren.physicalinventory.ui.manage.activity.repair;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class EditManageAssetRepairActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EditManageAssetRepairActivity target;

  /**
   * The three saved views exist only so unbind can remove their listeners.
   */
  private View btnBackView;

  private View btnConfirmView;

  private View btnCancleView;

  public EditManageAssetRepairActivity_ViewBinding(EditManageAssetRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetRepairActivity_ViewBinding(final EditManageAssetRepairActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description if btnBack is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // No click listener is attached to btnPublic by this binding.
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Same debounced forwarding as btnBack, so a quick tap on another debounced button is ignored
    // until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditManageAssetRepairActivity target = this.target;
    // Throws on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.parentLayout = null;
    target.btnConfirm = null;
    target.btnCancle = null;

    // Listeners are removed after the fields are nulled; no super.unbind follows, since this class
    // has no parent binding to release.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
  }
}

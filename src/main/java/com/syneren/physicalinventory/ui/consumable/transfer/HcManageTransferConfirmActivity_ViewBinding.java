/*
 * Looks up the activity's annotated views under a given root view, stores them into its fields,
 * and routes clicks on the back, cancel and confirm buttons to the activity's onClick. The three
 * button views are kept so unbind can remove their listeners. unbind also clears every bound field
 * and may run only once.
 */
package com.syneren.physicalinventory.ui.consumable.transfer;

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

public class HcManageTransferConfirmActivity_ViewBinding implements Unbinder {
  private HcManageTransferConfirmActivity target;

  private View btnBackView;

  private View btnCancleView;

  private View btnTransferConfirmView;

  /**
   * Uses the window's decor view as the root, so every looked-up id must be present in the
   * activity's content.
   */
  public HcManageTransferConfirmActivity_ViewBinding(HcManageTransferConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HcManageTransferConfirmActivity_ViewBinding(final HcManageTransferConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at binding time when the id is missing, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // A DebouncingOnClickListener ignores a click that comes right after another one before the
    // next frame, which helps keep a quick double tap on confirm from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", Button.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTransferConfirm, "field 'btnTransferConfirm' and method 'onClick'");
    target.btnTransferConfirm = Utils.castView(view, R.id.btnTransferConfirm, "field 'btnTransferConfirm'", Button.class);
    btnTransferConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageTransferConfirmActivity target = this.target;
    // A second call throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.parentLayout = null;
    target.btnCancle = null;
    target.btnTransferConfirm = null;
    target.layoutButtons = null;

    // Listeners are removed so the button views no longer hold references back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    btnTransferConfirmView.setOnClickListener(null);
    btnTransferConfirmView = null;
  }
}

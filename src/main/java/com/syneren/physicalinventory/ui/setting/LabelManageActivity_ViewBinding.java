/*
 * Binds LabelManageActivity's fields to its layout by ID, including two FlowLayout containers, and
 * forwards clicks on btnBack and btnPublic to the activity's onClick. Those two views are kept so
 * that unbind can detach their listeners after clearing every field, and a second unbind throws.
 */
package com.syneren.physicalinventory.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.internal.FlowLayout;
import com.syneren.physicalinventory.R;

public class LabelManageActivity_ViewBinding implements Unbinder {
  private LabelManageActivity target;

  private View btnBackView;

  private View btnPublicView;

  public LabelManageActivity_ViewBinding(LabelManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelManageActivity_ViewBinding(final LabelManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnClose is bound as a TextView only; this binding attaches no click listener to it.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // The field name differs from the layout ID: currentTagContainer reads R.id.tagContainer, so
    // renaming either side must keep this pairing.
    target.currentTagContainer = Utils.findRequiredViewAsType(source, R.id.tagContainer, "field 'currentTagContainer'", FlowLayout.class);
    // Both containers must be the FlowLayout from the Material library's internal package, or the
    // typed lookup throws at bind time.
    target.historyTagContainer = Utils.findRequiredViewAsType(source, R.id.historyTagContainer, "field 'historyTagContainer'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    LabelManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.currentTagContainer = null;
    target.historyTagContainer = null;

    // Only the two views that received listeners need this cleanup.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
  }
}

/*
 * Attaches the in-storage order detail activity's widget fields to views under a given root, and
 * sends clicks on eight buttons to the activity's single onClick. The constructor looks up each
 * view by id, casts it where a concrete type is needed and stores it in the target's field. For
 * each clickable view it also keeps the view in its own field, so unbind can detach the listener
 * later. unbind may run only once: it drops the target reference first, then nulls every injected
 * field and removes each click listener.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class HcManageInStorageOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private HcManageInStorageOrderDetailActivity target;

  /**
   * This field and the seven like it below hold only the clickable views, so unbind can reach them
   * after the target's fields are nulled.
   */
  private View backView;

  private View publicView;

  private View needSignatureEditView;

  private View needSignatureDeleteView;

  private View noSignatureEditView;

  private View noSignatureDeleteView;

  private View noSignatureReversalView;

  private View reversalView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout; the content view must already be set.
   */
  public HcManageInStorageOrderDetailActivity_ViewBinding(HcManageInStorageOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HcManageInStorageOrderDetailActivity_ViewBinding(final HcManageInStorageOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view is needed for the cast, the kept
    // reference and the listener.
    View view;
    // findRequiredView throws when the id is absent from the layout, and puts the description
    // string into the error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener filters rapid repeat clicks before delegating, so one tap cannot
    // trigger the activity's handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers use the combined find-and-cast call, and no extra reference is
    // kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar line is bound as a plain View because it needs no cast.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    // Each button that shares onClick is wired the same way; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit' and method 'onClick'");
    target.btnNeedSigantureEdit = Utils.castView(view, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit'", Button.class);
    needSignatureEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete' and method 'onClick'");
    target.btnNeedSigantureDelete = Utils.castView(view, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete'", Button.class);
    needSignatureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNeedSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNeedSigantureHandleButtons, "field 'layoutNeedSigantureHandleButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit' and method 'onClick'");
    target.btnNoSigantureEdit = Utils.castView(view, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit'", Button.class);
    noSignatureEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete' and method 'onClick'");
    target.btnNoSigantureDelete = Utils.castView(view, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete'", Button.class);
    noSignatureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNoSigantureReversal, "field 'btnNoSigantureReversal' and method 'onClick'");
    target.btnNoSigantureReversal = Utils.castView(view, R.id.btnNoSigantureReversal, "field 'btnNoSigantureReversal'", Button.class);
    noSignatureReversalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNoSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNoSigantureHandleButtons, "field 'layoutNoSigantureHandleButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReversal, "field 'btnReversal' and method 'onClick'");
    target.btnReversal = Utils.castView(view, R.id.btnReversal, "field 'btnReversal'", Button.class);
    reversalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button container and the two divider lines are bound without listeners, so unbind only
    // nulls their fields.
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
  }

  @Override
  public void unbind() {
    HcManageInStorageOrderDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the bindings count as released even if a
    // later step fails.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.mListView = null;
    target.btnNeedSigantureEdit = null;
    target.btnNeedSigantureDelete = null;
    target.layoutNeedSigantureHandleButtons = null;
    target.btnNoSigantureEdit = null;
    target.btnNoSigantureDelete = null;
    target.btnNoSigantureReversal = null;
    target.layoutNoSigantureHandleButtons = null;
    target.btnReversal = null;
    target.layoutButtons = null;
    target.lineLeft = null;
    target.lineRight = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the activity, alive after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    publicView.setOnClickListener(null);
    publicView = null;
    needSignatureEditView.setOnClickListener(null);
    needSignatureEditView = null;
    needSignatureDeleteView.setOnClickListener(null);
    needSignatureDeleteView = null;
    noSignatureEditView.setOnClickListener(null);
    noSignatureEditView = null;
    noSignatureDeleteView.setOnClickListener(null);
    noSignatureDeleteView = null;
    noSignatureReversalView.setOnClickListener(null);
    noSignatureReversalView = null;
    reversalView.setOnClickListener(null);
    reversalView = null;
  }
}

/*
 * Connects an activity's layout views to its fields and routes button clicks to it, then undoes
 * both. The two-argument constructor looks up each required view by resource id and casts it to
 * the field's type. It stores the view on the activity. For the eight buttons it also installs a
 * debouncing listener that forwards to the activity's one onClick method, and keeps the button in
 * a field here. unbind clears the activity's view fields and detaches those listeners, and works
 * only once per binding.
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

public class HcOutSendOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is live; unbind sets it to null, and a second unbind uses that to
   * detect an already-cleared binding.
   */
  private HcOutSendOrderDetailActivity target;

  /**
   * Each of these fields keeps the view that received a click listener, so unbind can detach it
   * after the activity's own fields have already been nulled.
   */
  private View btnBackClickView;
  private View btnPublicClickView;
  private View btnNoSigantureEditClickView;
  private View btnNoSigantureDeleteClickView;
  private View btnNoSigantureReturnClickView;
  private View btnNeedSigantureEditClickView;
  private View btnNeedSigantureDeleteClickView;
  private View btnReturnClickView;

  public HcOutSendOrderDetailActivity_ViewBinding(HcOutSendOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required-view lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public HcOutSendOrderDetailActivity_ViewBinding(final HcOutSendOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView throws if the found view is not an ImageButton, so the layout and the field type
    // must agree.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every button below forwards to this same onClick, which therefore has to tell the
        // buttons apart by the clicked view.
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call; it is used for views that get no
    // click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Kept as a plain View, so no cast is made and any view type under this id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // The list is a PullToRefreshListView; a plain ListView under this id would fail the cast.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit' and method 'onClick'");
    target.btnNoSigantureEdit = Utils.castView(view, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit'", Button.class);
    btnNoSigantureEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
    view = Utils.findRequiredView(source, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete' and method 'onClick'");
    target.btnNoSigantureDelete = Utils.castView(view, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete'", Button.class);
    btnNoSigantureDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
    view = Utils.findRequiredView(source, R.id.btnNoSigantureReturn, "field 'btnNoSigantureReturn' and method 'onClick'");
    target.btnNoSigantureReturn = Utils.castView(view, R.id.btnNoSigantureReturn, "field 'btnNoSigantureReturn'", Button.class);
    btnNoSigantureReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Container for the btnNoSiganture buttons and their divider lines, bound so the activity can
    // show or hide them as a group.
    target.layoutNoSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNoSigantureHandleButtons, "field 'layoutNoSigantureHandleButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit' and method 'onClick'");
    target.btnNeedSigantureEdit = Utils.castView(view, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit'", Button.class);
    btnNeedSigantureEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete' and method 'onClick'");
    target.btnNeedSigantureDelete = Utils.castView(view, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete'", Button.class);
    btnNeedSigantureDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Container for the two btnNeedSiganture buttons, bound the same way as the other button
    // layout.
    target.layoutNeedSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNeedSigantureHandleButtons, "field 'layoutNeedSigantureHandleButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnReturn, "field 'btnReturn' and method 'onClick'");
    target.btnReturn = Utils.castView(view, R.id.btnReturn, "field 'btnReturn'", Button.class);
    btnReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcOutSendOrderDetailActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.mListView = null;
    target.btnNoSigantureEdit = null;
    target.lineLeft = null;
    target.btnNoSigantureDelete = null;
    target.lineRight = null;
    target.btnNoSigantureReturn = null;
    target.layoutNoSigantureHandleButtons = null;
    target.btnNeedSigantureEdit = null;
    target.btnNeedSigantureDelete = null;
    target.layoutNeedSigantureHandleButtons = null;
    target.btnReturn = null;
    target.layoutButtons = null;

    // The anonymous listeners capture target, so removing them from each button also drops the
    // views' reference back to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnPublicClickView.setOnClickListener(null);
    btnPublicClickView = null;
    btnNoSigantureEditClickView.setOnClickListener(null);
    btnNoSigantureEditClickView = null;
    btnNoSigantureDeleteClickView.setOnClickListener(null);
    btnNoSigantureDeleteClickView = null;
    btnNoSigantureReturnClickView.setOnClickListener(null);
    btnNoSigantureReturnClickView = null;
    btnNeedSigantureEditClickView.setOnClickListener(null);
    btnNeedSigantureEditClickView = null;
    btnNeedSigantureDeleteClickView.setOnClickListener(null);
    btnNeedSigantureDeleteClickView = null;
    btnReturnClickView.setOnClickListener(null);
    btnReturnClickView = null;
  }
}

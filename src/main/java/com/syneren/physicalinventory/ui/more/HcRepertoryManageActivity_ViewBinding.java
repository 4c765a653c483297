/*
 * Binds HcRepertoryManageActivity's layout into twenty-one activity fields and sends clicks from
 * nine of them to the activity's onClick(View) through debounced listeners. Each clickable view is
 * also kept in a private field, so unbind can detach its listener after nulling the activity
 * fields. The source view must already hold every listed id, the constructor fails at the first
 * missing or mistyped one, and unbind works only once.
 */
package com.syneren.physicalinventory.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views HcRepertoryManageActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class HcRepertoryManageActivity_ViewBinding implements Unbinder {
  private HcRepertoryManageActivity target;

  /**
   * Declared alphabetically, unlike the binding order in the constructor; unbind follows this
   * order when releasing listeners.
   */
  private View btnBackView;

  private View btnDeleteView;

  private View btnDisableView;

  private View btnEditView;

  private View btnPublicView;

  private View btnStartUseView;

  private View imgClearView;

  private View layoutAddHcRepertoryView;

  private View tvPreviousOrganView;

  public HcRepertoryManageActivity_ViewBinding(HcRepertoryManageActivity target) {
    // Searches from the decor view, which contains the activity's layout only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * final lets the nine anonymous listeners capture target. Because they do, the views hold on to
   * the activity until unbind removes them.
   */
  public HcRepertoryManageActivity_ViewBinding(final HcRepertoryManageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: untyped lookup, typed cast into the activity field, copy
    // into the binder field, then the listener.
    View view;
    // If btnDelete is missing, findRequiredView throws IllegalStateException whose message
    // includes "field 'btnDelete' and method 'onClick'"; castView throws if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // The debouncing listener suppresses a tap that comes before the main thread re-enables clicks
    // after the last one. That state is shared by every such listener, so quick taps across
    // different buttons collapse to one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the view is passed on, so the activity tells the nine sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisable, "field 'btnDisable' and method 'onClick'");
    target.btnDisable = Utils.castView(view, R.id.btnDisable, "field 'btnDisable'", Button.class);
    btnDisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartUse, "field 'btnStartUse' and method 'onClick'");
    target.btnStartUse = Utils.castView(view, R.id.btnStartUse, "field 'btnStartUse'", Button.class);
    btnStartUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button-group containers and the list views take no clicks, so each is bound with a
    // single typed lookup.
    target.layoutHandleHcRepertory = Utils.findRequiredViewAsType(source, R.id.layoutHandleHcRepertory, "field 'layoutHandleHcRepertory'", LinearLayout.class);
    target.layoutStartUseHcRepertory = Utils.findRequiredViewAsType(source, R.id.layoutStartUseHcRepertory, "field 'layoutStartUseHcRepertory'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    // A LinearLayout acting as a button: it takes the same onClick path as the real buttons.
    view = Utils.findRequiredView(source, R.id.layoutAddHcRepertory, "field 'layoutAddHcRepertory' and method 'onClick'");
    target.layoutAddHcRepertory = Utils.castView(view, R.id.layoutAddHcRepertory, "field 'layoutAddHcRepertory'", LinearLayout.class);
    layoutAddHcRepertoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAddRepertory gets no listener of its own.
    target.tvAddRepertory = Utils.findRequiredViewAsType(source, R.id.tvAddRepertory, "field 'tvAddRepertory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    // Despite the btn prefix, btnAddSameHcRepertory is bound as a LinearLayout with no listener,
    // so this binder routes none of its clicks.
    target.btnAddSameHcRepertory = Utils.findRequiredViewAsType(source, R.id.btnAddSameHcRepertory, "field 'btnAddSameHcRepertory'", LinearLayout.class);
    // The previous-organ breadcrumb text is clickable; tvCurrentOrgan after it is not.
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    tvPreviousOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // layoutHcRepertory is the only RelativeLayout here, and the typed lookup throws if the layout
    // changes that view's type.
    target.layoutHcRepertory = Utils.findRequiredViewAsType(source, R.id.layoutHcRepertory, "field 'layoutHcRepertory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HcRepertoryManageActivity target = this.target;
    // An already unbound binder throws here, since the first call nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these twenty-one fields frees the views and turns any later use by the activity into
    // a NullPointerException.
    target.btnDelete = null;
    target.btnDisable = null;
    target.btnStartUse = null;
    target.layoutHandleHcRepertory = null;
    target.layoutStartUseHcRepertory = null;
    target.mListView = null;
    target.tvNoRecode = null;
    target.layoutAddHcRepertory = null;
    target.tvAddRepertory = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnEdit = null;
    target.btnPublic = null;
    target.etSearch = null;
    target.imgClear = null;
    target.layoutCrumbView = null;
    target.btnAddSameHcRepertory = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.container = null;
    target.layoutHcRepertory = null;

    // The activity fields are gone by now, so the nine binder copies are what let each listener,
    // and with it the captured activity, be detached.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnDisableView.setOnClickListener(null);
    btnDisableView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnStartUseView.setOnClickListener(null);
    btnStartUseView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    layoutAddHcRepertoryView.setOnClickListener(null);
    layoutAddHcRepertoryView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
  }
}

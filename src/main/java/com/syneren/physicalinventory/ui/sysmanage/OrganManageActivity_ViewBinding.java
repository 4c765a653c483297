/*
 * Binds OrganManageActivity's view fields to views found by ID under a root view, and routes
 * clicks on eleven of those views into the activity's onClick(View). The constructor resolves each
 * required view, with a cast that fails fast on a type mismatch. For each clickable view it keeps
 * a private reference, which unbind() later uses to remove the listener. unbind() may be called
 * only once. It clears the twenty-two activity fields and then detaches all eleven listeners, so
 * the views stop pointing back at the activity.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class OrganManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); once set to null, any further unbind()
   * call throws.
   */
  private OrganManageActivity target;

  /**
   * The eleven View fields below mirror the click-wired views one to one; adding a new clickable
   * binding needs a field here and matching lines in unbind().
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f090713;

  private View view7f0900a7;

  private View view7f0900a2;

  private View view7f0900a4;

  private View view7f0900c4;

  private View view7f0900c2;

  private View view7f090295;

  private View view7f090096;

  private View view7f0900e2;

  public OrganManageActivity_ViewBinding(OrganManageActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrganManageActivity_ViewBinding(final OrganManageActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing, findRequiredView throws IllegalStateException; if the view is not an
    // ImageButton, castView throws; the quoted text names the field in the message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // Each listener forwards to target.onClick with the clicked view, so the activity's onClick
    // must switch on the view id for all eleven buttons; repeated quick taps are filtered by
    // DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and need no saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisable, "field 'btnDisable' and method 'onClick'");
    target.btnDisable = Utils.castView(view, R.id.btnDisable, "field 'btnDisable'", Button.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fetched without a type, so lineNewOrgan can be any kind of View in the layout, but it must
    // still exist.
    target.lineNewOrgan = Utils.findRequiredView(source, R.id.lineNewOrgan, "field 'lineNewOrgan'");
    target.layoutHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutHandleButtons, "field 'layoutHandleButtons'", LinearLayout.class);
    // The ID, the field and the message all use btnNewSameLevelComapny exactly as spelled;
    // renaming it means changing the layout ID, the activity field and the unbind() line together.
    view = Utils.findRequiredView(source, R.id.btnNewSameLevelComapny, "field 'btnNewSameLevelComapny' and method 'onClick'");
    target.btnNewSameLevelComapny = Utils.castView(view, R.id.btnNewSameLevelComapny, "field 'btnNewSameLevelComapny'", Button.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewLowerLevelDepartment, "field 'btnNewLowerLevelDepartment' and method 'onClick'");
    target.btnNewLowerLevelDepartment = Utils.castView(view, R.id.btnNewLowerLevelDepartment, "field 'btnNewLowerLevelDepartment'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutNewButtons = Utils.findRequiredViewAsType(source, R.id.layoutNewButtons, "field 'layoutNewButtons'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the list must be a PullToRefreshRecyclerView, not the PullToRefreshListView used on the
    // employee screen; a layout with the other type fails the cast during construction.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnStartUse is the last click-wired view; its container, layoutStartUseButtons, is bound
    // next as a plain typed lookup.
    view = Utils.findRequiredView(source, R.id.btnStartUse, "field 'btnStartUse' and method 'onClick'");
    target.btnStartUse = Utils.castView(view, R.id.btnStartUse, "field 'btnStartUse'", Button.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutStartUseButtons = Utils.findRequiredViewAsType(source, R.id.layoutStartUseButtons, "field 'layoutStartUseButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganManageActivity target = this.target;
    // Nulling this.target first makes a repeated unbind() throw here, instead of calling
    // setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer references its old views once unbinding is
    // done.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.tvNoRecode = null;
    target.container = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnDisable = null;
    target.lineNewOrgan = null;
    target.layoutHandleButtons = null;
    target.btnNewSameLevelComapny = null;
    target.btnNewLowerLevelDepartment = null;
    target.layoutNewButtons = null;
    target.etSearch = null;
    target.imgClear = null;
    target.mListView = null;
    target.btnClose = null;
    target.btnStartUse = null;
    target.layoutStartUseButtons = null;

    // The listeners capture the activity, so each one is detached before its field is cleared;
    // otherwise a view that is still alive would keep the activity reachable.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}

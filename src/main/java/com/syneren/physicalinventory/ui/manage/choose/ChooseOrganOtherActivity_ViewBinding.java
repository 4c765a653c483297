/*
 * Binds thirteen views of ChooseOrganOtherActivity's layout into the activity's fields, using a
 * plain EditText for search and a PullToRefreshRecyclerView list. Back, close, public,
 * previous-organ and clear get debounced listeners that forward to the activity's onClick(View).
 * The constructor performs every lookup against a single root view, and any missing id or wrong
 * type throws IllegalStateException. unbind() nulls the activity's fields, then removes the five
 * listeners via the private View fields saved during binding.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views ChooseOrganOtherActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class ChooseOrganOtherActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled in unbind(), and a null here means the bindings were already cleared.
   */
  private ChooseOrganOtherActivity target;

  private View btnBackView;

  private View btnCloseView;

  private View btnPublicView;

  private View tvPreviousOrganView;

  private View imgClearView;

  /**
   * Binds against the window's decor view, so the content view must be set beforehand or the
   * required lookups throw.
   */
  public ChooseOrganOtherActivity_ViewBinding(ChooseOrganOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failed lookup or cast throws at that field, leaving the fields bound before it set and all
   * later fields unset.
   */
  public ChooseOrganOtherActivity_ViewBinding(final ChooseOrganOtherActivity target, View source) {
    this.target = target;

    View view;
    // Found as a View once so the same instance can go into target.btnBack and into btnBackView
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Every clickable view here calls the same target.onClick, which must branch on the clicked
    // view. The debounce suppresses clicks on all debounced views until the main thread's next
    // queued task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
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
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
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
    // Typed as EditText, so any EditText subclass under R.id.etSearch passes the check.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutEmployee = Utils.findRequiredViewAsType(source, R.id.layoutEmployee, "field 'layoutEmployee'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind() throw instead of
    // clearing again.
    ChooseOrganOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the activity instance is still alive.
    target.btnBack = null;
    target.btnClose = null;
    target.btnPublic = null;
    target.layoutCrumbView = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.layoutEmployee = null;
    target.container = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views because target's fields are already null; each
    // listener captures target, so this also breaks the views' references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}

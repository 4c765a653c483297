/*
 * Connects the borrow/revert state chooser's views to ChooseBorrowRevertStateActivity by filling
 * twelve fields from the layout. Four of those views (back, the public button, the clear icon and
 * the previous-organ crumb) get debounced listeners that call the activity's onClick(View). unbind
 * nulls the fields, then removes the four listeners through the views kept here.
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
 * Binder in the generated style: finds the views ChooseBorrowRevertStateActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class ChooseBorrowRevertStateActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks it so it runs only once.
   */
  private ChooseBorrowRevertStateActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View btnBackView;

  private View btnPublicView;

  private View imgClearView;

  private View tvPreviousOrganView;

  /**
   * Binds against the decor view, so run it only after the layout is set.
   */
  public ChooseBorrowRevertStateActivity_ViewBinding(ChooseBorrowRevertStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBorrowRevertStateActivity_ViewBinding(final ChooseBorrowRevertStateActivity target, View source) {
    this.target = target;

    View view;
    // Found as a View and then cast, so one reference serves as both the field and the listener's
    // owner; either step throws with the quoted field name if the id is absent or has another
    // type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The clicked view is passed through unchanged, which lets one onClick tell the four sources
    // apart; the debouncing base ignores repeat clicks until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // etSearch gets no listener here; only the clear icon is wired.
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
    // The previous-organ TextView is clickable like a button, while tvCurrentOrgan below is only
    // stored.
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
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    // The list is the pull-to-refresh recycler view, so the layout must declare that class for
    // this id or the cast throws.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseBorrowRevertStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.container = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.layoutSearch = null;

    // Detaching after the fields are nulled leaves no listener that still holds the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
  }
}

/*
 * Connects the activity's view fields to the views with matching ids under a source view, and
 * routes clicks on the back, confirm, clear and breadcrumb views to the activity's onClick. A
 * lookup throws an exception naming the field when a required view is missing or has the wrong
 * type. unbind reverses this once: it nulls the fields and removes the four click listeners.
 */
package com.syneren.physicalinventory.ui.choose;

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

public class ChooseCheckResultActivity_ViewBinding implements Unbinder {
  private ChooseCheckResultActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * inflated the layout.
   */
  public ChooseCheckResultActivity_ViewBinding(ChooseCheckResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCheckResultActivity_ViewBinding(final ChooseCheckResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing-view error points at each
    // of them.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // handles its next posted message, which filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutSource = Utils.findRequiredViewAsType(source, R.id.layoutSource, "field 'layoutSource'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseCheckResultActivity target = this.target;
    // A second call throws, because the first call clears target.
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
    target.layoutSource = null;

    // The listeners are removed so the views no longer reach the activity through their click
    // callbacks.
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

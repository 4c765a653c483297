/*
 * Binds the activity's view fields to views found by id in a source view. It also routes clicks on
 * the back, confirm, clear and previous-level views to the activity's single onClick. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses both steps
 * and may run only once.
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

public class ChooseApplyOrderTypeActivity_ViewBinding implements Unbinder {
  private ChooseApplyOrderTypeActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View btnBackClickView;
  private View btnPublicClickView;
  private View imgClearClickView;
  private View previousOrganClickView;

  public ChooseApplyOrderTypeActivity_ViewBinding(ChooseApplyOrderTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseApplyOrderTypeActivity_ViewBinding(final ChooseApplyOrderTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source, and castView throws when the
    // view is not of the expected class. The description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickView = view;
    // A debouncing listener drops further clicks, on any such listener, until a posted re-enable
    // runs on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    previousOrganClickView = view;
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
    ChooseApplyOrderTypeActivity target = this.target;
    // A second call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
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

    // Removing the listeners drops their references to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnPublicClickView.setOnClickListener(null);
    btnPublicClickView = null;
    imgClearClickView.setOnClickListener(null);
    imgClearClickView = null;
    previousOrganClickView.setOnClickListener(null);
    previousOrganClickView = null;
  }
}

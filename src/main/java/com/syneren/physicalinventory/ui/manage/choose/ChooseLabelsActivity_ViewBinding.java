/*
 * Connects ChooseLabelsActivity's bound fields to the views under a given root and routes clicks
 * on the back, confirm and clear views to its onClick. unbind undoes all of this: it nulls the
 * fields and detaches the listeners.
 */
package com.syneren.physicalinventory.ui.manage.choose;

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

public class ChooseLabelsActivity_ViewBinding implements Unbinder {
  private ChooseLabelsActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;

  /**
   * Uses the window's decor view as the root, so every view in the activity's layout can be found.
   */
  public ChooseLabelsActivity_ViewBinding(ChooseLabelsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLabelsActivity_ViewBinding(final ChooseLabelsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a repeated click that comes before the next frame, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are only looked up and cast to their declared type.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPreviousOrgan = Utils.findRequiredViewAsType(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.tvSearchNoRecode = Utils.findRequiredViewAsType(source, R.id.tvSearchNoRecode, "field 'tvSearchNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.searchListView, "field 'searchListView'", PullToRefreshRecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", FrameLayout.class);
    target.layoutDatas = Utils.findRequiredViewAsType(source, R.id.layoutDatas, "field 'layoutDatas'", FrameLayout.class);
  }

  /**
   * Unbinding is allowed only once: the target is cleared first, so a second call finds null and
   * throws.
   */
  @Override
  public void unbind() {
    ChooseLabelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.tvNoRecode = null;
    target.tvSearchNoRecode = null;
    target.mListView = null;
    target.searchListView = null;
    target.layoutSearch = null;
    target.layoutDatas = null;

    // Detaching the listeners stops them from calling onClick on an activity whose fields are now
    // null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}

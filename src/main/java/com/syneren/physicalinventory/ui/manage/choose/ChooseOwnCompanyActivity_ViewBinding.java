/*
 * Looks up the views of a ChooseOwnCompanyActivity layout by id, stores them in the activity's
 * fields, and routes clicks on five of them to the activity's single onClick method. unbind later
 * reverses all of this. The constructor must run after the layout is in place, because each lookup
 * throws if an id is missing or a view has the wrong type. The five clickable views are also kept
 * here, because unbind needs them to detach listeners after it has cleared the activity's own
 * fields.
 */
package com.syneren.physicalinventory.ui.manage.choose;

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

public class ChooseOwnCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null to detect a second call.
   */
  private ChooseOwnCompanyActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners, since the matching
   * activity fields are cleared before that step.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;
  private View btnCloseView;

  /**
   * Binds against the window's decor view, so the whole activity hierarchy is searched. The
   * content view must already be set or the required lookups throw.
   */
  public ChooseOwnCompanyActivity_ViewBinding(ChooseOwnCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseOwnCompanyActivity_ViewBinding(final ChooseOwnCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not an ImageButton, so a layout mismatch shows up at bind time rather than at
    // first use.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores further taps until a re-enable it posts to the main thread
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which can tell the buttons apart only by the
        // View it receives.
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
    // This layout's bottom panel is bound as layoutCompany. The spec-choosing binding binds
    // layoutAssetType in the same slot instead.
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layoutCompany, "field 'layoutCompany'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled before anything else
   * is cleared.
   */
  @Override
  public void unbind() {
    ChooseOwnCompanyActivity target = this.target;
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
    target.layoutCompany = null;
    target.btnClose = null;

    // Each anonymous listener holds the activity as target, so removing them stops the views from
    // keeping a path back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

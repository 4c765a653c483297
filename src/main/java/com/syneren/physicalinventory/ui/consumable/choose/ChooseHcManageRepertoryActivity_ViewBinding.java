/*
 * Connects the views of ChooseHcManageRepertoryActivity's layout to that activity's fields, and
 * sends clicks on five of them to its onClick. The constructor looks up each id under a root view,
 * casts the view to the field's type and stores it in the activity. The five clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. unbind may run only once: it clears target first, so a second call throws.
 */
package com.syneren.physicalinventory.ui.consumable.choose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcManageRepertoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings are already cleared.
   */
  private ChooseHcManageRepertoryActivity target;

  /**
   * The clickable views are held here, apart from the activity, so unbind can still reach them to
   * remove their listeners.
   */
  private View btnBackView;
  private View btnCloseView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;

  @UiThread
  public ChooseHcManageRepertoryActivity_ViewBinding(ChooseHcManageRepertoryActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity must already have set its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseHcManageRepertoryActivity_ViewBinding(final ChooseHcManageRepertoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is found, cast to its field type, remembered, then given a debouncing
    // listener that drops rapid repeat taps and passes the tapped view to target.onClick, which
    // tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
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
    // Views with no click handler are found and cast in one call.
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
    target.layoutHcRepertory = Utils.findRequiredViewAsType(source, R.id.layoutHcRepertory, "field 'layoutHcRepertory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before any cleanup, so a repeated unbind
    // fails at the null check instead of touching views twice.
    ChooseHcManageRepertoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the activity no longer holds on to the layout.
    target.btnBack = null;
    target.btnClose = null;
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
    target.layoutHcRepertory = null;

    // Each listener captures target, so it is removed from its view before that view reference is
    // dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
  }
}

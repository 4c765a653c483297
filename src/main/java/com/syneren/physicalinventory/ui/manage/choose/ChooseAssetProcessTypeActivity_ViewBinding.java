/*
 * Connects an already inflated ChooseAssetProcessTypeActivity layout to that activity. The
 * constructor looks up each required view by id under a root view and casts it into the matching
 * target field. Clicks on four of those views go through debounced listeners to the target's
 * single onClick. unbind later nulls every field the constructor set and detaches those four
 * listeners, using the views kept for that purpose. The calls pair up: one construction, then at
 * most one unbind, since a second unbind throws.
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
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class ChooseAssetProcessTypeActivity_ViewBinding implements Unbinder {
  private ChooseAssetProcessTypeActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listeners after it
   * has nulled those fields.
   */
  private View btnBackView;
  private View btnPublicView;
  private View tvPreviousOrganView;
  private View imgClearView;

  public ChooseAssetProcessTypeActivity_ViewBinding(ChooseAssetProcessTypeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAssetProcessTypeActivity_ViewBinding(final ChooseAssetProcessTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, when the id is absent, so a
    // field is never left null.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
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
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layoutManager, "field 'layoutManager'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAssetProcessTypeActivity target = this.target;
    // The target is cleared on the first call, so a repeat call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etSearch = null;
    target.container = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.mListView = null;
    target.tvNoRecode = null;
    target.layoutManager = null;
    target.imgClear = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}

/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on five views
 * to its onClick. Each lookup fails with an exception naming the field when the id is missing.
 * Each click listener is a ButterKnife debouncing one that drops rapid repeat taps. unbind
 * reverses the work by clearing the fields and listeners, and calling it a second time throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseHcManageCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where a null target marks the binding as cleared.
   */
  private ChooseHcManageCategoryActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the activity's fields are
   * set to null.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;
  private View btnCloseView;

  public ChooseHcManageCategoryActivity_ViewBinding(ChooseHcManageCategoryActivity target) {
    // Uses the window's decor view as the search root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHcManageCategoryActivity_ViewBinding(final ChooseHcManageCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast, because the same view also gets a listener. The message
    // names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Forwards to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handling are found and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    tvPreviousOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutHcCategory = Utils.findRequiredViewAsType(source, R.id.layoutHcCategory, "field 'layoutHcCategory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseHcManageCategoryActivity target = this.target;
    // Guards against a second unbind, after the target has already been cleared.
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
    target.layoutHcCategory = null;
    target.btnClose = null;

    // Listeners are removed from the kept views so those views no longer call into the activity.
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

/*
 * Connects the activity's annotated fields to views in the layout and sends clicks on the back,
 * confirm, clear and previous-level views to its onClick. Each id is looked up under the decor
 * view unless a source view is given, and binding fails when a required view is missing or has the
 * wrong type. unbind clears the fields and listeners and may run only once.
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

public class ChooseOutStorageTypeActivity_ViewBinding implements Unbinder {
  private ChooseOutStorageTypeActivity target;

  /**
   * Kept so unbind can detach the click listeners from these four views after the fields are
   * nulled.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;

  public ChooseOutStorageTypeActivity_ViewBinding(ChooseOutStorageTypeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first; onCreate
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseOutStorageTypeActivity_ViewBinding(final ChooseOutStorageTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is what the error message quotes when the id is missing or the view
    // cast fails.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onClick once.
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
    ChooseOutStorageTypeActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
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

    // Removing the listeners keeps the views from holding on to the activity through the click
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

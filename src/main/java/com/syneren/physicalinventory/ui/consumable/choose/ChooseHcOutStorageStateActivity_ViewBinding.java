/*
 * Butter Knife binder for ChooseHcOutStorageStateActivity: the constructor finds each required
 * view by id under a root view, casts it and stores it in the activity's fields. It also wires
 * btnBack, btnPublic, tvPreviousOrgan and imgClear to the activity's onClick through debouncing
 * listeners. unbind reverses this by nulling every field and detaching those four listeners. It
 * must run at most once per binding.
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

public class ChooseHcOutStorageStateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind also uses a null value here to detect that bindings
   * were already cleared.
   */
  private ChooseHcOutStorageStateActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the next three view fields do the
   * same for btnPublic, tvPreviousOrgan and imgClear.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f090713;

  private View view7f090295;

  /**
   * Searches from the window's decor view, so setContentView must already have run, or the
   * required lookups below fail.
   */
  public ChooseHcOutStorageStateActivity_ViewBinding(ChooseHcOutStorageStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHcOutStorageStateActivity_ViewBinding(final ChooseHcOutStorageStateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the hierarchy, and the description
    // string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseHcOutStorageStateActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw here instead of
    // repeating the work.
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
    target.layoutSearch = null;
    target.imgClear = null;

    // Detaching the listeners drops their references to the activity, which they captured as the
    // final target.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
  }
}

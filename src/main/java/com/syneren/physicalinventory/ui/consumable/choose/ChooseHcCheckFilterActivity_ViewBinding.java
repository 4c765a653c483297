/*
 * Connects ChooseHcCheckFilterActivity to its layout. Each annotated field is looked up by id
 * under a root view and cast to its declared type. The four clickable views get listeners that
 * forward to target.onClick. The views must already exist, so binding follows setContentView.
 * unbind reverses this work and may be called only once.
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

public class ChooseHcCheckFilterActivity_ViewBinding implements Unbinder {
  private ChooseHcCheckFilterActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the activity's own fields
   * are cleared separately.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f090713;

  private View view7f090295;

  public ChooseHcCheckFilterActivity_ViewBinding(ChooseHcCheckFilterActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseHcCheckFilterActivity_ViewBinding(final ChooseHcCheckFilterActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw with this description, which names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener ignores further clicks until a task it posts to the main thread has
    // run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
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
    view7f090713 = view;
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
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseHcCheckFilterActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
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

    // Detaching the listeners means the views no longer hold the anonymous listeners that refer to
    // the activity.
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

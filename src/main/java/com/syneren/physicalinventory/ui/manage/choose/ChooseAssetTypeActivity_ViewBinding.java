/*
 * Binds the views of a ChooseAssetTypeActivity layout into the activity's fields, using
 * ButterKnife helpers. The constructor looks up each view by id and casts it to the field's type.
 * For five clickable views it also installs a debouncing listener that forwards to the activity's
 * single onClick. unbind undoes this once: it nulls the fields, detaches those listeners and marks
 * the binding as cleared.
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

public class ChooseAssetTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ChooseAssetTypeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View btnBackClickable;
  private View btnPublicClickable;
  private View imgClearClickable;
  private View tvPreviousOrganClickable;
  private View btnCloseClickable;

  public ChooseAssetTypeActivity_ViewBinding(ChooseAssetTypeActivity target) {
    // The window's decor view is the lookup root, so any id in the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAssetTypeActivity_ViewBinding(final ChooseAssetTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks that the found view is an ImageButton before it is stored, so a layout
    // mismatch fails here during binding.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickable = view;
    // All five click listeners forward to the same target.onClick, which must branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    tvPreviousOrganClickable = view;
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
    target.layoutAssetType = Utils.findRequiredViewAsType(source, R.id.layoutAssetType, "field 'layoutAssetType'", RelativeLayout.class);
    // Unlike the other activity's onClick list, btnClose is wired here as well, so the target's
    // onClick is expected to handle its id.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAssetTypeActivity target = this.target;
    // unbind is allowed once per binding; a second call throws because target was already nulled.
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
    target.layoutAssetType = null;
    target.btnClose = null;

    // Clearing each listener drops the anonymous listener that captured the activity, so the views
    // no longer reference it.
    btnBackClickable.setOnClickListener(null);
    btnBackClickable = null;
    btnPublicClickable.setOnClickListener(null);
    btnPublicClickable = null;
    imgClearClickable.setOnClickListener(null);
    imgClearClickable = null;
    tvPreviousOrganClickable.setOnClickListener(null);
    tvPreviousOrganClickable = null;
    btnCloseClickable.setOnClickListener(null);
    btnCloseClickable = null;
  }
}

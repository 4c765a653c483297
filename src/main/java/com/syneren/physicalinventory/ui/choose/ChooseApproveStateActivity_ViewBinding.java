/*
 * Looks up the activity's views by id from a root view and assigns them to its fields, failing
 * with a descriptive message if a view is missing or has the wrong type. The back, confirm, clear
 * and previous-crumb views each get a debouncing click listener that forwards the click to the
 * activity's onClick. Those four views are kept in fields so that unbind can detach their
 * listeners after nulling the activity's fields.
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

public class ChooseApproveStateActivity_ViewBinding implements Unbinder {
  private ChooseApproveStateActivity target;

  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;

  /**
   * Binds against the activity window's decor view, so ids are searched across the whole window
   * content.
   */
  public ChooseApproveStateActivity_ViewBinding(ChooseApproveStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseApproveStateActivity_ViewBinding(final ChooseApproveStateActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what appears in the exception if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to onClick, so
    // a double tap on a button that finishes the screen is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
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
    target.layoutSource = Utils.findRequiredViewAsType(source, R.id.layoutSource, "field 'layoutSource'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseApproveStateActivity target = this.target;
    // Unbinding is one-shot; a second call throws because target was nulled the first time.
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

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listener classes.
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

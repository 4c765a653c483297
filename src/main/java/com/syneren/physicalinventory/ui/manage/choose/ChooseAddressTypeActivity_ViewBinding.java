/*
 * Binds ChooseAddressTypeActivity to its layout: the constructor looks up each view in a source
 * view, stores it in the activity's fields, and gives five of them debouncing click listeners that
 * all forward to the activity's single onClick. The one-argument constructor uses the window's
 * decor view as the source. unbind later nulls every field the constructor set and detaches the
 * five listeners, and it can run once per binding.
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

public class ChooseAddressTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, so a second unbind finds null and throws.
   */
  private ChooseAddressTypeActivity target;

  /**
   * The view fields keep each view that got a click listener, so unbind can detach it without
   * looking it up again.
   */
  private View view7f090086;

  private View view7f0900d1;

  private View view7f090295;

  private View view7f090713;

  private View view7f090096;

  public ChooseAddressTypeActivity_ViewBinding(ChooseAddressTypeActivity target) {
    // The decor view only contains the layout once the activity has set its content view, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAddressTypeActivity_ViewBinding(final ChooseAddressTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against ImageButton and throws with the field description if
    // the type does not match.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // Each bound click goes through the same target.onClick, so that method must tell the views
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click listener are found and cast in one call and need no stored copy for
    // unbind.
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
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.layoutAddressType = Utils.findRequiredViewAsType(source, R.id.layoutAddressType, "field 'layoutAddressType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbarLine is bound as a plain View, so no cast is checked.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
  }

  @Override
  public void unbind() {
    ChooseAddressTypeActivity target = this.target;
    // Clearing this.target before the fields makes any later unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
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
    target.layoutAddressType = null;
    target.btnClose = null;
    target.toolbarLine = null;

    // The listeners capture target, so they are removed from the views as well as the references
    // being dropped.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
  }
}

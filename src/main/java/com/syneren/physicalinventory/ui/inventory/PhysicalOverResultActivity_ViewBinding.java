/*
 * Connects the activity's annotated fields and click handlers to the inflated layout;
 * ButterKnife.bind(this) in onCreate uses it. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor looks up each required view by id and casts it
 * to the field's type. For btnBack, tvAssetDetail and btnSure it also keeps the view and installs
 * a debouncing listener that forwards to the activity's onClick. unbind clears every field and
 * those three listeners, and it may run only once.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

public class PhysicalOverResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound flag.
   */
  private PhysicalOverResultActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View btnBackView;
  private View tvAssetDetailView;
  private View btnSureView;

  public PhysicalOverResultActivity_ViewBinding(PhysicalOverResultActivity target) {
    // The decor view is the root of the whole window, so ids are found within the content set by
    // setContentView; binding must therefore come after setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalOverResultActivity_ViewBinding(final PhysicalOverResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException carrying this description when the id is missing from the
    // layout, so the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap on Back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Combines lookup and cast; a view of the wrong class fails with an exception naming the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Declared as a plain View, so no cast is needed.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAssetDetail, "field 'tvAssetDetail' and method 'onClick'");
    target.tvAssetDetail = Utils.castView(view, R.id.tvAssetDetail, "field 'tvAssetDetail'", TextView.class);
    tvAssetDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSign = Utils.findRequiredViewAsType(source, R.id.tvAssetSign, "field 'tvAssetSign'", TextView.class);
    target.cbCurrentMessage = Utils.findRequiredViewAsType(source, R.id.cbCurrentMessage, "field 'cbCurrentMessage'", CheckBox.class);
    target.tvCurrentMessage = Utils.findRequiredViewAsType(source, R.id.tvCurrentMessage, "field 'tvCurrentMessage'", TextView.class);
    target.rbCurrentMessage = Utils.findRequiredViewAsType(source, R.id.rbCurrentMessage, "field 'rbCurrentMessage'", LinearLayout.class);
    target.cbAssetOverView = Utils.findRequiredViewAsType(source, R.id.cbAssetOverView, "field 'cbAssetOverView'", CheckBox.class);
    target.tvAssetOverView = Utils.findRequiredViewAsType(source, R.id.tvAssetOverView, "field 'tvAssetOverView'", TextView.class);
    target.rbAssetOverView = Utils.findRequiredViewAsType(source, R.id.rbAssetOverView, "field 'rbAssetOverView'", LinearLayout.class);
    target.rgAssetCheckDetail = Utils.findRequiredViewAsType(source, R.id.rgAssetCheckDetail, "field 'rgAssetCheckDetail'", LinearLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", InScrollViewViewPager.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PhysicalOverResultActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvAssetBarcode = null;
    target.tvAssetState = null;
    target.tvAssetDetail = null;
    target.tvAssetName = null;
    target.tvAssetSign = null;
    target.cbCurrentMessage = null;
    target.tvCurrentMessage = null;
    target.rbCurrentMessage = null;
    target.cbAssetOverView = null;
    target.tvAssetOverView = null;
    target.rbAssetOverView = null;
    target.rgAssetCheckDetail = null;
    target.myViewPager = null;
    target.tvRemark = null;
    target.btnSure = null;
    target.flAssetLabels = null;

    // Detaching the listeners from the saved views stops them from still pointing at the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvAssetDetailView.setOnClickListener(null);
    tvAssetDetailView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

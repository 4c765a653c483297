/*
 * Binds EditManageAssetActivity's view fields from its layout and routes clicks on the back and
 * submit buttons to its onClick. The constructor looks up each required view and attaches
 * debounced click listeners. unbind clears the fields and listeners and can run only once.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

public class EditManageAssetActivity_ViewBinding implements Unbinder {
  private EditManageAssetActivity target;

  private View btnBackView;
  private View btnSubmitView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public EditManageAssetActivity_ViewBinding(EditManageAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetActivity_ViewBinding(final EditManageAssetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id isn't in the layout, so a layout missing any bound view
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on submit posts START once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditManageAssetActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tabLayout = null;
    target.myViewPager = null;
    target.btnSubmit = null;

    // The listeners are removed so the views no longer hold references to the activity through
    // these callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

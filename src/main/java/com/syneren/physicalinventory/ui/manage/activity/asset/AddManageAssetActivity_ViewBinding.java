/*
 * Connects AddManageAssetActivity's annotated fields to views found under a root view, checking
 * that each exists and casting it to the declared type. Taps on the back and submit buttons are
 * routed to the activity's onClick through a debouncing listener. unbind clears every field and
 * both listeners, and it may be called only once per binding.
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

public class AddManageAssetActivity_ViewBinding implements Unbinder {
  private AddManageAssetActivity target;

  /**
   * Keeps the back button so unbind can detach its listener after the activity's field is cleared.
   */
  private View view7f090086;

  /**
   * Keeps the submit button for the same reason.
   */
  private View view7f0900e3;

  public AddManageAssetActivity_ViewBinding(AddManageAssetActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddManageAssetActivity_ViewBinding(final AddManageAssetActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with the given description if the id is missing, instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // The debouncing listener drops rapid repeat taps, so one tap sends a single START.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddManageAssetActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.tabLayout = null;
    target.myViewPager = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the references back to the activity held by the anonymous
    // listeners.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}

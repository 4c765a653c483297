/*
 * Fills the six view fields of an AuthorityFragment from its layout and routes btnMenu clicks to
 * the fragment's onClick through a debouncing listener. The menu button view is kept here so
 * unbind can detach its listener after nulling every field; unbind throws if called again.
 */
package com.syneren.physicalinventory.ui.authority;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class AuthorityFragment_ViewBinding implements Unbinder {
  private AuthorityFragment target;

  /**
   * Kept so unbind can remove the listener after target.btnMenu is nulled.
   */
  private View btnMenuView;

  public AuthorityFragment_ViewBinding(final AuthorityFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The layout id layout_title feeds the field layoutTitle, which AuthorityFragment passes to
    // StatusBar.topViewHeight.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // Debouncing drops rapid repeat taps, so one fast double tap toggles the navigation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuthorityFragment target = this.target;
    // Guards against a second unbind, which the fragment would cause by calling onDestroyView
    // twice without a new onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutTitle = null;
    target.btnMenu = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;

    // Done after the fields are cleared, through the kept reference, so the button no longer calls
    // into the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
  }
}

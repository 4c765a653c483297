/*
 * Binds a fragment's system-management screen: it looks up twelve views in a source view tree,
 * stores them in the fragment's fields, and attaches click handlers to seven of them. The
 * constructor does all the lookups and listener wiring at once, and unbind reverses it. Each
 * clickable view is also kept in a private field so unbind can detach its listener after the
 * fragment's fields are cleared. Every click handler forwards to the fragment's single onClick
 * with the clicked view, so that method receives clicks from the menu button and all six
 * management rows.
 */
package com.syneren.physicalinventory.ui.sysmanage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class SystemManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private SystemManageFragment target;

  /**
   * References to the seven clickable views, held only so unbind can remove their listeners even
   * after the fragment's own fields are nulled.
   */
  private View btnMenuView;
  private View layoutOrganManageView;
  private View layoutEmployeeManageView;
  private View layoutAssetTypeView;
  private View layoutAddressTypeView;
  private View layoutHcRepertoryView;
  private View layoutHcGoodArchivesView;

  /**
   * Must run with a source tree that contains every referenced id, because each lookup here is a
   * required lookup.
   */
  public SystemManageFragment_ViewBinding(final SystemManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string names the field and method in that message; castView then throws if the view is not
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so onClick
    // does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views only get a field and no listener, so they are looked up and cast in a
    // single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // The six management rows follow the same pattern as btnMenu: required lookup, cast to
    // LinearLayout, remember the view, then forward debounced clicks to onClick.
    view = Utils.findRequiredView(source, R.id.layoutOrganManage, "field 'layoutOrganManage' and method 'onClick'");
    target.layoutOrganManage = Utils.castView(view, R.id.layoutOrganManage, "field 'layoutOrganManage'", LinearLayout.class);
    layoutOrganManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutEmployeeManage, "field 'layoutEmployeeManage' and method 'onClick'");
    target.layoutEmployeeManage = Utils.castView(view, R.id.layoutEmployeeManage, "field 'layoutEmployeeManage'", LinearLayout.class);
    layoutEmployeeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAssetType, "field 'layoutAssetType' and method 'onClick'");
    target.layoutAssetType = Utils.castView(view, R.id.layoutAssetType, "field 'layoutAssetType'", LinearLayout.class);
    layoutAssetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAddressType, "field 'layoutAddressType' and method 'onClick'");
    target.layoutAddressType = Utils.castView(view, R.id.layoutAddressType, "field 'layoutAddressType'", LinearLayout.class);
    layoutAddressTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHcRepertory, "field 'layoutHcRepertory' and method 'onClick'");
    target.layoutHcRepertory = Utils.castView(view, R.id.layoutHcRepertory, "field 'layoutHcRepertory'", LinearLayout.class);
    layoutHcRepertoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHcGoodArchives, "field 'layoutHcGoodArchives' and method 'onClick'");
    target.layoutHcGoodArchives = Utils.castView(view, R.id.layoutHcGoodArchives, "field 'layoutHcGoodArchives'", LinearLayout.class);
    layoutHcGoodArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws, since target is cleared on the first call.
   */
  @Override
  public void unbind() {
    SystemManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields so that a repeated call fails fast at the check above.
    this.target = null;

    target.btnMenu = null;
    target.tvTitle = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;
    target.layoutTitle = null;
    target.layoutOrganManage = null;
    target.layoutEmployeeManage = null;
    target.layoutAssetType = null;
    target.layoutAddressType = null;
    target.layoutHcRepertory = null;
    target.layoutHcGoodArchives = null;

    // Listeners are removed through the saved views because the fragment fields were just set to
    // null; dropping them stops the views from keeping the anonymous listeners and, through them,
    // the fragment.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    layoutOrganManageView.setOnClickListener(null);
    layoutOrganManageView = null;
    layoutEmployeeManageView.setOnClickListener(null);
    layoutEmployeeManageView = null;
    layoutAssetTypeView.setOnClickListener(null);
    layoutAssetTypeView = null;
    layoutAddressTypeView.setOnClickListener(null);
    layoutAddressTypeView = null;
    layoutHcRepertoryView.setOnClickListener(null);
    layoutHcRepertoryView = null;
    layoutHcGoodArchivesView.setOnClickListener(null);
    layoutHcGoodArchivesView = null;
  }
}

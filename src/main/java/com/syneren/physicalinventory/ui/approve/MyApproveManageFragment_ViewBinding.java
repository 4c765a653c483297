/*
 * Binds the views of one fragment layout to fields of a MyApproveManageFragment and wires five of
 * them to its onClick handler. The constructor looks up each view by id under the given root view
 * and assigns it to the matching fragment field. For clickable views, the constructor casts the
 * view, keeps it in a private field and attaches a debouncing click listener that forwards to
 * target.onClick. unbind reverses this: it nulls every fragment field, detaches the five listeners
 * and may be called only once per binding.
 */
package com.syneren.physicalinventory.ui.approve;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class MyApproveManageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind, which sets
   * it to null and rejects any later call.
   */
  private MyApproveManageFragment target;

  /**
   * Kept separately from the fragment's own fields so unbind can still reach these views to remove
   * their listeners after it has nulled the fragment's fields.
   */
  private View btnMenuView;
  private View imgClearView;
  private View layoutFilterView;
  private View btnNoApprovedView;
  private View btnApprovedView;

  /**
   * Every lookup is required, so a layout lacking any of these ids, or holding a view of a
   * different type, makes construction fail instead of leaving a null field. The quoted
   * description string names the field and is used only in that failure message.
   */
  public MyApproveManageFragment_ViewBinding(final MyApproveManageFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views follow a fixed sequence: find the untyped view, cast it into the fragment
    // field, remember it, then attach the listener. The remembered view is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    btnMenuView = view;
    // The debouncing listener drops clicks that arrive in quick succession after one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same onClick, so the fragment must tell the sources apart
        // from the clicked view, for example by its id.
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
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.layoutChildParent = Utils.findRequiredViewAsType(source, R.id.layoutChildParent, "field 'layoutChildParent'", LinearLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnNoApproved, "field 'btnNoApproved' and method 'onClick'");
    target.btnNoApproved = Utils.castView(view, R.id.btnNoApproved, "field 'btnNoApproved'", Button.class);
    btnNoApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btnApproved, "field 'btnApproved' and method 'onClick'");
    target.btnApproved = Utils.castView(view, R.id.btnApproved, "field 'btnApproved'", Button.class);
    btnApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is cleared. A second unbind then sees
    // null and throws instead of nulling fields of a fragment that may have been bound again.
    MyApproveManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references lets the fragment outlive its destroyed view hierarchy without
    // keeping those views reachable.
    target.btnMenu = null;
    target.etSearch = null;
    target.imgClear = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;
    target.layoutTitle = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.layoutFilterRoot = null;
    target.tvNumber = null;
    target.cbAllChoose = null;
    target.layoutChildParent = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.btnNoApproved = null;
    target.line = null;
    target.btnApproved = null;
    target.layoutButtons = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener.
    // Nulling the stored view then drops the binding's own hold on it.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
    btnNoApprovedView.setOnClickListener(null);
    btnNoApprovedView = null;
    btnApprovedView.setOnClickListener(null);
    btnApprovedView = null;
  }
}

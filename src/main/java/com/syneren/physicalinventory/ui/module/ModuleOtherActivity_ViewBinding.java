/*
 * Connects ModuleOtherActivity to its drawer screen. The constructor stores three container views,
 * ten menu rows, four user-info views, a copy-address text and a help-center text in the
 * activity's fields, and hooks eleven clickable views to the activity's single onClick(View).
 * unbind undoes this in two passes: first it nulls the nineteen activity fields, then it detaches
 * and drops the eleven listener views the binder kept for itself. The constructor must run after
 * the content view is set, and unbind works only once.
 */
package com.syneren.physicalinventory.ui.module;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views ModuleOtherActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class ModuleOtherActivity_ViewBinding implements Unbinder {
  private ModuleOtherActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove the click listener after
   * those fields are nulled. The other ten private View fields serve the same purpose.
   */
  private View layoutHomePageView;

  private View layoutAssetManageView;

  private View layoutHcManageView;

  private View layoutCheckManageView;

  private View layoutApproveManageView;

  private View layoutSysManageView;

  private View layoutHandoverEmployeeClientView;

  private View layoutSettingView;

  private View layoutHelpCenterView;

  private View layoutLogoutView;

  private View tvCopyAddressView;

  public ModuleOtherActivity_ViewBinding(ModuleOtherActivity target) {
    // Searches from the window's decor view, so this works only after setContentView; called
    // earlier, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it. Those listeners keep
   * the activity reachable from its views until unbind detaches them.
   */
  public ModuleOtherActivity_ViewBinding(final ModuleOtherActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view: it is looked up untyped, cast into
    // the activity field, saved in the matching binder field and given a listener.
    View view;
    // leftDrawer and drawerLayout differ from their snake_case ids. If either view is absent or of
    // another type, the call throws IllegalStateException naming the field.
    target.leftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    // The description names both the field and onClick, so a missing layoutHomePage id is reported
    // as needed by both.
    view = Utils.findRequiredView(source, R.id.layoutHomePage, "field 'layoutHomePage' and method 'onClick'");
    target.layoutHomePage = Utils.castView(view, R.id.layoutHomePage, "field 'layoutHomePage'", LinearLayout.class);
    layoutHomePageView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the main thread
    // re-enables clicks. Its flag is shared by all instances, so a tap on a second menu row in
    // that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view itself, so the activity's onClick must tell the eleven
        // sources apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAssetManage, "field 'layoutAssetManage' and method 'onClick'");
    target.layoutAssetManage = Utils.castView(view, R.id.layoutAssetManage, "field 'layoutAssetManage'", LinearLayout.class);
    layoutAssetManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHcManage, "field 'layoutHcManage' and method 'onClick'");
    target.layoutHcManage = Utils.castView(view, R.id.layoutHcManage, "field 'layoutHcManage'", LinearLayout.class);
    layoutHcManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCheckManage, "field 'layoutCheckManage' and method 'onClick'");
    target.layoutCheckManage = Utils.castView(view, R.id.layoutCheckManage, "field 'layoutCheckManage'", LinearLayout.class);
    layoutCheckManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutApproveManage, "field 'layoutApproveManage' and method 'onClick'");
    target.layoutApproveManage = Utils.castView(view, R.id.layoutApproveManage, "field 'layoutApproveManage'", LinearLayout.class);
    layoutApproveManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSysManage, "field 'layoutSysManage' and method 'onClick'");
    target.layoutSysManage = Utils.castView(view, R.id.layoutSysManage, "field 'layoutSysManage'", LinearLayout.class);
    layoutSysManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHandoverEmployeeClient, "field 'layoutHandoverEmployeeClient' and method 'onClick'");
    target.layoutHandoverEmployeeClient = Utils.castView(view, R.id.layoutHandoverEmployeeClient, "field 'layoutHandoverEmployeeClient'", LinearLayout.class);
    layoutHandoverEmployeeClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'onClick'");
    target.layoutSetting = Utils.castView(view, R.id.layoutSetting, "field 'layoutSetting'", LinearLayout.class);
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHelpCenter, "field 'layoutHelpCenter' and method 'onClick'");
    target.layoutHelpCenter = Utils.castView(view, R.id.layoutHelpCenter, "field 'layoutHelpCenter'", LinearLayout.class);
    layoutHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLogout, "field 'layoutLogout' and method 'onClick'");
    target.layoutLogout = Utils.castView(view, R.id.layoutLogout, "field 'layoutLogout'", LinearLayout.class);
    layoutLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are display-only, so they are bound with one typed lookup and get no
    // listener or binder field.
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tvLoginName, "field 'tvLoginName'", TextView.class);
    target.tvLoginEmail = Utils.findRequiredViewAsType(source, R.id.tvLoginEmail, "field 'tvLoginEmail'", TextView.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.imgUserHead, "field 'imgUserHead'", ImageView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    // The copy-address text is the only TextView in this binder that receives clicks.
    view = Utils.findRequiredView(source, R.id.tvCopyAddress, "field 'tvCopyAddress' and method 'onClick'");
    target.tvCopyAddress = Utils.castView(view, R.id.tvCopyAddress, "field 'tvCopyAddress'", TextView.class);
    tvCopyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last, after the click wiring; like the user-info views it carries no listener.
    target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.tvHelpCenter, "field 'tvHelpCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    ModuleOtherActivity target = this.target;
    // Throws on a second call because the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the discarded views be collected. Any later use by the
    // activity then fails with NullPointerException instead of touching stale views.
    target.leftDrawer = null;
    target.drawerLayout = null;
    target.contentFrame = null;
    target.layoutHomePage = null;
    target.layoutAssetManage = null;
    target.layoutHcManage = null;
    target.layoutCheckManage = null;
    target.layoutApproveManage = null;
    target.layoutSysManage = null;
    target.layoutHandoverEmployeeClient = null;
    target.layoutSetting = null;
    target.layoutHelpCenter = null;
    target.layoutLogout = null;
    target.tvLoginName = null;
    target.tvLoginEmail = null;
    target.imgUserHead = null;
    target.tvLogout = null;
    target.tvCopyAddress = null;
    target.tvHelpCenter = null;

    // Detaching each listener breaks the chain from view to listener to activity. The binder's own
    // View copies are needed here because the activity fields above are already null.
    layoutHomePageView.setOnClickListener(null);
    layoutHomePageView = null;
    layoutAssetManageView.setOnClickListener(null);
    layoutAssetManageView = null;
    layoutHcManageView.setOnClickListener(null);
    layoutHcManageView = null;
    layoutCheckManageView.setOnClickListener(null);
    layoutCheckManageView = null;
    layoutApproveManageView.setOnClickListener(null);
    layoutApproveManageView = null;
    layoutSysManageView.setOnClickListener(null);
    layoutSysManageView = null;
    layoutHandoverEmployeeClientView.setOnClickListener(null);
    layoutHandoverEmployeeClientView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutHelpCenterView.setOnClickListener(null);
    layoutHelpCenterView = null;
    layoutLogoutView.setOnClickListener(null);
    layoutLogoutView = null;
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
  }
}

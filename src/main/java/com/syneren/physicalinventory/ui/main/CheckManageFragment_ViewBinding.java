/*
 * Connects a CheckManageFragment to the views under a given root. The constructor finds each
 * required view by resource id, casts it to the field's widget type and stores it on the fragment.
 * Six of those views also get a debouncing click listener that forwards to the fragment's single
 * onClick method. The binding keeps its own references to those six views so that unbind can later
 * detach their listeners. It must be built after the fragment's layout exists, and unbind may run
 * only once, because a second call throws.
 */
package com.syneren.physicalinventory.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.fenrofen.baseutils.unenableview.UnEnableScrollViewPager;
import com.syneren.physicalinventory.R;

/**
 * 盘点管理 Fragment 的 ButterKnife ViewBinding 类
 * 用于绑定视图和点击事件
 */
public class CheckManageFragment_ViewBinding implements Unbinder {
  /** 绑定的目标 Fragment 对象 */
  private CheckManageFragment target;

  /** 各视图的点击事件目标引用，用于解绑时清除监听器 */
  private View btnMenuClickTarget;
  private View btnCreateCheckOrderClickTarget;
  private View tvStartCreateTimeClickTarget;
  private View tvEndCreateTimeClickTarget;
  private View imgFilterClickTarget;
  private View tvRepertoryNameClickTarget;

  /**
   * 构造方法，绑定 Fragment 视图
   *
   * @param target Fragment 对象
   * @param source Fragment 的根视图
   */
  public CheckManageFragment_ViewBinding(final CheckManageFragment target, View source) {
    // The reference lets unbind reach the fragment's fields, and it also serves as the flag that
    // unbind checks: non-null means bound, null means released.
    this.target = target;

    // 绑定菜单按钮，并设置点击事件
    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // absent from source. A layout that lacks any bound view therefore fails here, not later with
    // a null field. The view is fetched untyped because it is needed for both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'onClick'");
    // castView throws if the layout declares a widget other than ImageButton, so changing the
    // widget in XML means changing the fragment's field type too.
    target.btnMenu = Utils.castView(view, R.id.btnMenu, "field 'btnMenu'", ImageButton.class);
    // This is held apart from target.btnMenu because unbind nulls the fragment's fields first and
    // still needs this view afterwards to remove its listener.
    btnMenuClickTarget = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives before clicks are
    // re-enabled on the main thread after a handled one, so a fast double tap is forwarded once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding forwards to this same onClick, so the fragment must
        // tell them apart by the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    // 绑定资产盘点单选按钮
    target.rbAssetCheck = Utils.findRequiredViewAsType(source, R.id.rbAssetCheck, "field 'rbAssetCheck'", RadioButton.class);
    // 绑定 HC 盘点单选按钮
    target.rbHcCheck = Utils.findRequiredViewAsType(source, R.id.rbHcCheck, "field 'rbHcCheck'", RadioButton.class);
    // 绑定盘点类型切换按钮组
    target.rgCheckManage = Utils.findRequiredViewAsType(source, R.id.rgCheckManage, "field 'rgCheckManage'", RadioGroup.class);
    // 绑定消息提醒图标
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    // 绑定新消息标识
    target.imgNewMessage = Utils.findRequiredViewAsType(source, R.id.imgNewMessage, "field 'imgNewMessage'", ImageView.class);
    // 绑定消息提醒布局
    target.layoutNotification = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
    // 绑定标题栏布局
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // 绑定 ViewPager 控件
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", UnEnableScrollViewPager.class);
    // 绑定创建盘点单按钮，并设置点击事件
    view = Utils.findRequiredView(source, R.id.btnCreateCheckOrder, "field 'btnCreateCheckOrder' and method 'onClick'");
    // The create-order control is bound as a LinearLayout rather than a Button, so the whole row
    // is the tap target and p0 is that layout.
    target.btnCreateCheckOrder = Utils.castView(view, R.id.btnCreateCheckOrder, "field 'btnCreateCheckOrder'", LinearLayout.class);
    btnCreateCheckOrderClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定盘点单名称输入框
    target.etCheckOrderName = Utils.findRequiredViewAsType(source, R.id.etCheckOrderName, "field 'etCheckOrderName'", EditText.class);
    // 绑定侧滑-单据名称布局
    target.drawerOrderName = Utils.findRequiredViewAsType(source, R.id.drawerOrderName, "field 'drawerOrderName'", LinearLayout.class);
    // 绑定创建开始时间文本控件，并设置点击事件
    view = Utils.findRequiredView(source, R.id.tvStartCreateTime, "field 'tvStartCreateTime' and method 'onClick'");
    // The create-time text views are themselves clickable, so their taps reach onClick exactly
    // like the buttons' taps, with p0 being the TextView.
    target.tvStartCreateTime = Utils.castView(view, R.id.tvStartCreateTime, "field 'tvStartCreateTime'", TextView.class);
    tvStartCreateTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定创建结束时间文本控件，并设置点击事件
    view = Utils.findRequiredView(source, R.id.tvEndCreateTime, "field 'tvEndCreateTime' and method 'onClick'");
    target.tvEndCreateTime = Utils.castView(view, R.id.tvEndCreateTime, "field 'tvEndCreateTime'", TextView.class);
    tvEndCreateTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定侧滑-创建时间布局
    target.drawerCreatTime = Utils.findRequiredViewAsType(source, R.id.drawerCreatTime, "field 'drawerCreatTime'", LinearLayout.class);
    // 绑定重置按钮（侧滑菜单）
    target.drawerReset = Utils.findRequiredViewAsType(source, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    // 绑定确定按钮（侧滑菜单）
    target.drawerSure = Utils.findRequiredViewAsType(source, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    // 绑定侧滑布局
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // 绑定下拉菜单控件
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    // 绑定过滤按钮，并设置点击事件
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onClick'");
    // The filter icon is an ImageView with a listener; layoutFilter and layoutFilterRoot below are
    // bound without one.
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定过滤布局
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    // 绑定切换样式复选框
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    // 绑定过滤布局根容器
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    // 绑定侧滑-库房名称布局
    target.drawerRepertoryName = Utils.findRequiredViewAsType(source, R.id.drawerRepertoryName, "field 'drawerRepertoryName'", LinearLayout.class);
    // 绑定库房名称文本控件，并设置点击事件
    view = Utils.findRequiredView(source, R.id.tvRepertoryName, "field 'tvRepertoryName' and method 'onClick'");
    // tvRepertoryName is the last clickable view; its listener is also the last one removed in
    // unbind.
    target.tvRepertoryName = Utils.castView(view, R.id.tvRepertoryName, "field 'tvRepertoryName'", TextView.class);
    tvRepertoryNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * 解绑视图，清除绑定关系
   */
  @Override
  public void unbind() {
    // The local copy lets the rest of the method keep using the fragment after the field has been
    // cleared.
    CheckManageFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, which exposes teardown that runs
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent before any view field is touched.
    this.target = null;

    // After this block, any fragment code that reads these fields sees null, so such code must not
    // run after unbind.
    target.btnMenu = null;
    target.rbAssetCheck = null;
    target.rbHcCheck = null;
    target.rgCheckManage = null;
    target.imgNotification = null;
    target.imgNewMessage = null;
    target.layoutNotification = null;
    target.layoutTitle = null;
    target.myViewPager = null;
    target.btnCreateCheckOrder = null;
    target.etCheckOrderName = null;
    target.drawerOrderName = null;
    target.tvStartCreateTime = null;
    target.tvEndCreateTime = null;
    target.drawerCreatTime = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.layoutFilterRoot = null;
    target.drawerRepertoryName = null;
    target.tvRepertoryName = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops these views
    // from keeping the fragment reachable and stops a later tap from calling onClick with its
    // fields already null.
    btnMenuClickTarget.setOnClickListener(null);
    btnMenuClickTarget = null;
    btnCreateCheckOrderClickTarget.setOnClickListener(null);
    btnCreateCheckOrderClickTarget = null;
    tvStartCreateTimeClickTarget.setOnClickListener(null);
    tvStartCreateTimeClickTarget = null;
    tvEndCreateTimeClickTarget.setOnClickListener(null);
    tvEndCreateTimeClickTarget = null;
    imgFilterClickTarget.setOnClickListener(null);
    imgFilterClickTarget = null;
    tvRepertoryNameClickTarget.setOnClickListener(null);
    tvRepertoryNameClickTarget = null;
  }
}

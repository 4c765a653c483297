/*
 * Connects a CreateAssetCheckOrderActivity to its layout. Each required view is found by id in the
 * given root, cast to the field's widget type and assigned to the activity. Eleven of those views
 * also get a debouncing click listener that forwards to the activity's single onClick method. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set, or the first lookup throws. The binding keeps its own handles on the eleven
 * clickable views; unbind nulls every activity field, then detaches those listeners, and may run
 * only once.
 */
package com.syneren.physicalinventory.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * CreateAssetCheckOrderActivity 的 ButterKnife ViewBinding 类
 * 用于绑定视图和点击事件
 */
public class CreateAssetCheckOrderActivity_ViewBinding implements Unbinder {
  /** 绑定的目标 Activity 对象 */
  private CreateAssetCheckOrderActivity target;

  /** 各视图的点击事件目标引用，用于解绑时清除监听器 */
  private View btnBackClickTarget;
  /**
   * Together with btnBackClickTarget, these eleven fields mirror the views that get listeners in
   * the constructor. Each is non-null when unbind runs, because the constructor either assigns
   * every one of them or throws.
   */
  private View btnSureClickTarget;
  private View layoutAssignUseNameClickTarget;
  private View layoutStartBuyDateClickTarget;
  private View layoutEndBuyDateClickTarget;
  private View layoutUseCompanyAndDepartmentClickTarget;
  private View layoutOwnCompanyClickTarget;
  private View layoutAssetTypeClickTarget;
  private View layoutAreaClickTarget;
  private View layoutManagePeopleClickTarget;
  private View layoutAssetStateClickTarget;

  /**
   * 构造方法，使用 Activity 的 DecorView 进行绑定
   *
   * @param target Activity 对象
   */
  public CreateAssetCheckOrderActivity_ViewBinding(CreateAssetCheckOrderActivity target) {
    // getDecorView returns the window's top-level view, so the lookups search the whole window. If
    // the layout has not been set, the required ids are missing and the two-argument constructor
    // throws at btnBack.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * 构造方法，绑定 Activity 视图
   *
   * @param target Activity 对象
   * @param source Activity 的根视图
   */
  public CreateAssetCheckOrderActivity_ViewBinding(CreateAssetCheckOrderActivity target, View source) {
    // This is stored so unbind can reach the activity's fields; once unbind sets it to null, the
    // binding counts as released.
    this.target = target;

    // 绑定返回按钮，并设置点击事件
    View view;
    // The error text names both the field and the onClick method, so a layout missing btnBack
    // reports which binding needed it. The untyped view is kept for the listener below.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    // castView throws if btnBack is not an ImageButton in the layout, so the XML widget and this
    // field type must change together.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackClickTarget = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops a repeated tap that
    // arrives before the previous one has been handled and clicks are re-enabled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views call this one method, so onClick must branch on the passed
        // view, for example on its id.
        target.onClick(p0);
      }
    });
    // 绑定标题文本控件
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // 绑定发布按钮
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // 绑定资产盘点单名称输入框
    target.etAssetCheckOrderName = Utils.findRequiredViewAsType(source, R.id.etAssetCheckOrderName, "field 'etAssetCheckOrderName'", EditText.class);
    // 绑定分配使用人文本控件
    target.tvAssignUseName = Utils.findRequiredViewAsType(source, R.id.tvAssignUseName, "field 'tvAssignUseName'", TextView.class);
    // 绑定备注输入框
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    // 绑定是否全部盘点复选框
    target.cbIsAllCheck = Utils.findRequiredViewAsType(source, R.id.cbIsAllCheck, "field 'cbIsAllCheck'", CheckBox.class);
    // 绑定是否包含调拨资产复选框
    target.cbIsHaveTransfer = Utils.findRequiredViewAsType(source, R.id.cbIsHaveTransfer, "field 'cbIsHaveTransfer'", CheckBox.class);
    // 绑定开始购买日期文本控件
    target.tvStartBuyDate = Utils.findRequiredViewAsType(source, R.id.tvStartBuyDate, "field 'tvStartBuyDate'", TextView.class);
    // 绑定结束购买日期文本控件
    target.tvEndBuyDate = Utils.findRequiredViewAsType(source, R.id.tvEndBuyDate, "field 'tvEndBuyDate'", TextView.class);
    // 绑定资产使用公司及部门文本控件
    target.tvUseCompanyAndDepartment = Utils.findRequiredViewAsType(source, R.id.tvUseCompanyAndDepartment, "field 'tvUseCompanyAndDepartment'", TextView.class);
    // 绑定资产所属公司文本控件
    target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
    // 绑定资产类型文本控件
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    // 绑定所属区域文本控件
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    // 绑定管理员文本控件
    target.tvManagePeople = Utils.findRequiredViewAsType(source, R.id.tvManagePeople, "field 'tvManagePeople'", TextView.class);
    // 绑定确认按钮，并设置点击事件
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'btnSure' and method 'onClick'");
    // btnSure is kept twice: as the typed Button field on the activity and as the click-target
    // reference below that unbind uses.
    target.btnSure = Utils.castView(view, R.id.btnSure, "field 'btnSure'", Button.class);
    btnSureClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定分配使用人布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutAssignUseName, "field 'layoutAssignUseName' and method 'onClick'");
    // The listener sits on the row layout, not on tvAssignUseName, so a tap anywhere on the row
    // reaches onClick with the LinearLayout as p0. The TextView itself gets no listener from this
    // binding.
    target.layoutAssignUseName = Utils.castView(view, R.id.layoutAssignUseName, "field 'layoutAssignUseName'", LinearLayout.class);
    layoutAssignUseNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定开始购买日期布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutStartBuyDate, "field 'layoutStartBuyDate' and method 'onClick'");
    // The start and end purchase-date rows follow the same pattern: the rows are clickable, while
    // tvStartBuyDate and tvEndBuyDate were bound earlier without listeners.
    target.layoutStartBuyDate = Utils.castView(view, R.id.layoutStartBuyDate, "field 'layoutStartBuyDate'", LinearLayout.class);
    layoutStartBuyDateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定结束购买日期布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutEndBuyDate, "field 'layoutEndBuyDate' and method 'onClick'");
    target.layoutEndBuyDate = Utils.castView(view, R.id.layoutEndBuyDate, "field 'layoutEndBuyDate'", LinearLayout.class);
    layoutEndBuyDateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定资产使用公司及部门布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutUseCompanyAndDepartment, "field 'layoutUseCompanyAndDepartment' and method 'onClick'");
    // From here through layoutAssetState the same pattern repeats for each row. The text view
    // paired with each row is bound separately: in the earlier block for most rows, and right
    // after the row for tvAssetState.
    target.layoutUseCompanyAndDepartment = Utils.castView(view, R.id.layoutUseCompanyAndDepartment, "field 'layoutUseCompanyAndDepartment'", LinearLayout.class);
    layoutUseCompanyAndDepartmentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定资产所属公司布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutOwnCompany, "field 'layoutOwnCompany' and method 'onClick'");
    target.layoutOwnCompany = Utils.castView(view, R.id.layoutOwnCompany, "field 'layoutOwnCompany'", LinearLayout.class);
    layoutOwnCompanyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定资产类型布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutAssetType, "field 'layoutAssetType' and method 'onClick'");
    target.layoutAssetType = Utils.castView(view, R.id.layoutAssetType, "field 'layoutAssetType'", LinearLayout.class);
    layoutAssetTypeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定所属区域布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutArea, "field 'layoutArea' and method 'onClick'");
    target.layoutArea = Utils.castView(view, R.id.layoutArea, "field 'layoutArea'", LinearLayout.class);
    layoutAreaClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定管理员布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutManagePeople, "field 'layoutManagePeople' and method 'onClick'");
    target.layoutManagePeople = Utils.castView(view, R.id.layoutManagePeople, "field 'layoutManagePeople'", LinearLayout.class);
    layoutManagePeopleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定资产状态布局，并设置点击事件
    view = Utils.findRequiredView(source, R.id.layoutAssetState, "field 'layoutAssetState' and method 'onClick'");
    // Unlike the other rows, its text view tvAssetState is bound after the row. This only affects
    // lookup order: if both are missing, the error names the row first.
    target.layoutAssetState = Utils.castView(view, R.id.layoutAssetState, "field 'layoutAssetState'", LinearLayout.class);
    layoutAssetStateClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 绑定资产状态文本控件
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    // 绑定是否包含附属资产复选框
    target.cbIsHaveAncillaryAssets = Utils.findRequiredViewAsType(source, R.id.cbIsHaveAncillaryAssets, "field 'cbIsHaveAncillaryAssets'", CheckBox.class);
    // 绑定是否需要拍照复选框
    target.cbIsNeedPhotograph = Utils.findRequiredViewAsType(source, R.id.cbIsNeedPhotograph, "field 'cbIsNeedPhotograph'", CheckBox.class);
    // 绑定仅相机拍照复选框
    target.cbIsPhotoFromCmeraOnly = Utils.findRequiredViewAsType(source, R.id.cbIsPhotoFromCmeraOnly, "field 'cbIsPhotoFromCmeraOnly'", CheckBox.class);
    // 绑定全部布局
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // 绑定员工-手动盘点复选框
    target.cbYgArrowManual = Utils.findRequiredViewAsType(source, R.id.cbYgArrowManual, "field 'cbYgArrowManual'", CheckBox.class);
    // 绑定员工-是否允许扫码复选框
    target.cbYgIsAllowScan = Utils.findRequiredViewAsType(source, R.id.cbYgIsAllowScan, "field 'cbYgIsAllowScan'", CheckBox.class);
    // 绑定管理员-盘点复选框
    target.cbAdminCheck = Utils.findRequiredViewAsType(source, R.id.cbAdminCheck, "field 'cbAdminCheck'", CheckBox.class);
    // 绑定管理员-手动盘点复选框
    target.cbAdminArrowManual = Utils.findRequiredViewAsType(source, R.id.cbAdminArrowManual, "field 'cbAdminArrowManual'", CheckBox.class);
    // 绑定管理员-是否允许扫码复选框
    target.cbAdminIsAllowScan = Utils.findRequiredViewAsType(source, R.id.cbAdminIsAllowScan, "field 'cbAdminIsAllowScan'", CheckBox.class);
    // 绑定管理员-是否允许rfid复选框
    target.cbAdminIsAllowRfid = Utils.findRequiredViewAsType(source, R.id.cbAdminIsAllowRfid, "field 'cbAdminIsAllowRfid'", CheckBox.class);
  }

  /**
   * 解绑视图，清除绑定关系
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep clearing the activity's fields after the binding's own
    // reference has been set to null.
    CreateAssetCheckOrderActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing, so a doubled teardown is reported at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked released before any field is touched.
    this.target = null;

    // Activity fields are cleared before the listeners are removed, so any activity code that
    // reads these fields after unbind sees null.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.etAssetCheckOrderName = null;
    target.tvAssignUseName = null;
    target.etRemark = null;
    target.cbIsAllCheck = null;
    target.cbIsHaveTransfer = null;
    target.tvStartBuyDate = null;
    target.tvEndBuyDate = null;
    target.tvUseCompanyAndDepartment = null;
    target.tvOwnCompany = null;
    target.tvAssetType = null;
    target.tvArea = null;
    target.tvManagePeople = null;
    // btnSure appears here and again in the listener cleanup because the activity field and
    // btnSureClickTarget are separate references to the same view.
    target.btnSure = null;
    target.layoutAssignUseName = null;
    target.layoutStartBuyDate = null;
    target.layoutEndBuyDate = null;
    target.layoutUseCompanyAndDepartment = null;
    target.layoutOwnCompany = null;
    target.layoutAssetType = null;
    target.layoutArea = null;
    target.layoutManagePeople = null;
    target.layoutAssetState = null;
    target.tvAssetState = null;
    target.cbIsHaveAncillaryAssets = null;
    target.cbIsNeedPhotograph = null;
    target.cbIsPhotoFromCmeraOnly = null;
    target.llAll = null;
    target.cbYgArrowManual = null;
    target.cbYgIsAllowScan = null;
    target.cbAdminCheck = null;
    target.cbAdminArrowManual = null;
    target.cbAdminIsAllowScan = null;
    target.cbAdminIsAllowRfid = null;

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer keep the activity reachable. Nulling each click-target field then leaves this
    // binding holding no views.
    btnBackClickTarget.setOnClickListener(null);
    btnBackClickTarget = null;
    btnSureClickTarget.setOnClickListener(null);
    btnSureClickTarget = null;
    layoutAssignUseNameClickTarget.setOnClickListener(null);
    layoutAssignUseNameClickTarget = null;
    layoutStartBuyDateClickTarget.setOnClickListener(null);
    layoutStartBuyDateClickTarget = null;
    layoutEndBuyDateClickTarget.setOnClickListener(null);
    layoutEndBuyDateClickTarget = null;
    layoutUseCompanyAndDepartmentClickTarget.setOnClickListener(null);
    layoutUseCompanyAndDepartmentClickTarget = null;
    layoutOwnCompanyClickTarget.setOnClickListener(null);
    layoutOwnCompanyClickTarget = null;
    layoutAssetTypeClickTarget.setOnClickListener(null);
    layoutAssetTypeClickTarget = null;
    layoutAreaClickTarget.setOnClickListener(null);
    layoutAreaClickTarget = null;
    layoutManagePeopleClickTarget.setOnClickListener(null);
    layoutManagePeopleClickTarget = null;
    // layoutAssetState is the last of the eleven. A new clickable view added in the constructor
    // needs its own pair of lines here, or its listener keeps forwarding to the activity after
    // unbind.
    layoutAssetStateClickTarget.setOnClickListener(null);
    layoutAssetStateClickTarget = null;
  }
}

/*
 * ButterKnife Unbinder for the alarm activity. The one-argument constructor binds against the
 * window's decor view, and the two-argument one does the lookups and wiring. unbind then nulls
 * each field and detaches each listener, so it must run at most once.
 */
package com.syneren.physicalinventory.ui.homepage.hc;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

/**
 * Looks up the activity's views by id, assigns them to its fields, and routes the three buttons and
 * All Choose to onClick; unbind reverses this.
 */
public class HcSafelyInventoryAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private HcSafelyInventoryAlarmActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View btnBackView;
  private View btnPublicView;
  private View btnNoRemindView;
  private View cbAllChooseView;

  public HcSafelyInventoryAlarmActivity_ViewBinding(HcSafelyInventoryAlarmActivity target) {
    // Uses the decor view as the search root, so the views are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public HcSafelyInventoryAlarmActivity_ViewBinding(final HcSafelyInventoryAlarmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself
    // after a handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.tvDueHcCount = Utils.findRequiredViewAsType(source, R.id.tvDueHcCount, "field 'tvDueHcCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    // The checkbox also routes to onClick; its checked state is read there.
    view = Utils.findRequiredView(source, R.id.cbAllChoose, "field 'cbAllChoose' and method 'onClick'");
    target.cbAllChoose = Utils.castView(view, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    cbAllChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvHcCountUnit = Utils.findRequiredViewAsType(source, R.id.tvHcCountUnit, "field 'tvHcCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNoRemind, "field 'btnNoRemind' and method 'onClick'");
    target.btnNoRemind = Utils.castView(view, R.id.btnNoRemind, "field 'btnNoRemind'", Button.class);
    btnNoRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    HcSafelyInventoryAlarmActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.tvDueHcCount = null;
    target.mListView = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvHcCountUnit = null;
    target.btnNoRemind = null;
    target.layoutButtons = null;
    target.rootLayout = null;
    target.tvNoRecode = null;

    // Detaching listeners drops their references to the activity along with the view fields.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnNoRemindView.setOnClickListener(null);
    btnNoRemindView = null;
    cbAllChooseView.setOnClickListener(null);
    cbAllChooseView = null;
  }
}

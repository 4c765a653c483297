/*
 * Looks up the views of the apply-order chooser screen by resource id and stores them in the
 * fields of a ChooseApplyOrderActivity, then routes clicks on six of those views to the activity's
 * onClick. Construction does all lookups and listener wiring at once, so the layout must already
 * be attached to the given root. unbind reverses this by nulling every bound field and detaching
 * the six listeners, and it may run only once per instance. The six clickable views are also kept
 * in private fields, because unbind needs them after the activity's own fields are cleared.
 */
package com.syneren.physicalinventory.ui.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.dropdownmenu.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class ChooseApplyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, and a second unbind call then throws.
   */
  private ChooseApplyOrderActivity target;

  /**
   * Held apart from the activity's field so unbind can still reach the view to remove its click
   * listener.
   */
  private View viewBtnBack;

  private View viewTvApplyStartDate;

  private View viewTvApplyEndDate;

  private View viewLayoutFilter;

  private View viewLayoutApplyCompany;

  private View viewLayoutApplyDep;

  public ChooseApplyOrderActivity_ViewBinding(ChooseApplyOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView and findRequiredViewAsType call throws if the id is absent under source,
   * and castView throws if the view is not of the requested class, so binding is all-or-nothing
   * for a missing view.
   */
  public ChooseApplyOrderActivity_ViewBinding(final ChooseApplyOrderActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the local view is reused: it is found once, cast into the activity
    // field, saved for unbind and given a listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.onClick, so that method must branch on the id of
        // v to tell back, the two date fields, the filter and the company and department rows
        // apart.
        target.onClick(v);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.etApplyOrderNo = Utils.findRequiredViewAsType(source, R.id.etApplyOrderNo, "field 'etApplyOrderNo'", EditText.class);
    target.drawerApplyOrderNo = Utils.findRequiredViewAsType(source, R.id.drawerApplyOrderNo, "field 'drawerApplyOrderNo'", LinearLayout.class);
    target.etApplyer = Utils.findRequiredViewAsType(source, R.id.etApplyer, "field 'etApplyer'", EditText.class);
    target.drawerApplyer = Utils.findRequiredViewAsType(source, R.id.drawerApplyer, "field 'drawerApplyer'", LinearLayout.class);
    target.tvApplyCompany = Utils.findRequiredViewAsType(source, R.id.tvApplyCompany, "field 'tvApplyCompany'", TextView.class);
    target.drawerApplyCompany = Utils.findRequiredViewAsType(source, R.id.drawerApplyCompany, "field 'drawerApplyCompany'", LinearLayout.class);
    target.tvApplyDep = Utils.findRequiredViewAsType(source, R.id.tvApplyDep, "field 'tvApplyDep'", TextView.class);
    target.drawerApplyDep = Utils.findRequiredViewAsType(source, R.id.drawerApplyDep, "field 'drawerApplyDep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvApplyStartDate, "field 'tvApplyStartDate' and method 'onClick'");
    target.tvApplyStartDate = Utils.castView(view, R.id.tvApplyStartDate, "field 'tvApplyStartDate'", TextView.class);
    viewTvApplyStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplyEndDate, "field 'tvApplyEndDate' and method 'onClick'");
    target.tvApplyEndDate = Utils.castView(view, R.id.tvApplyEndDate, "field 'tvApplyEndDate'", TextView.class);
    viewTvApplyEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerApplyDate = Utils.findRequiredViewAsType(source, R.id.drawerApplyDate, "field 'drawerApplyDate'", LinearLayout.class);
    target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
    target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'", LinearLayout.class);
    // The resource ids here use underscores, while the fields use camel case, so a rename must
    // update both sides.
    target.drawerReset = Utils.findRequiredViewAsType(source, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    target.drawerSure = Utils.findRequiredViewAsType(source, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The filter layout is both a bound field and a click source; imgFilter inside it is bound
    // only as a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    target.etApplyExplain = Utils.findRequiredViewAsType(source, R.id.etApplyExplain, "field 'etApplyExplain'", EditText.class);
    target.drawerApplyExPlain = Utils.findRequiredViewAsType(source, R.id.drawerApplyExPlain, "field 'drawerApplyExPlain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutApplyCompany, "field 'layoutApplyCompany' and method 'onClick'");
    target.layoutApplyCompany = Utils.castView(view, R.id.layoutApplyCompany, "field 'layoutApplyCompany'", LinearLayout.class);
    viewLayoutApplyCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutApplyDep, "field 'layoutApplyDep' and method 'onClick'");
    target.layoutApplyDep = Utils.castView(view, R.id.layoutApplyDep, "field 'layoutApplyDep'", LinearLayout.class);
    viewLayoutApplyDep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Not safe to call twice on the same instance: the null check on target is the only guard
   * against it.
   */
  @Override
  public void unbind() {
    ChooseApplyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure during cleanup still leaves this binding
    // marked as unbound.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so views are not kept
    // alive through the activity after unbind.
    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.etApplyOrderNo = null;
    target.drawerApplyOrderNo = null;
    target.etApplyer = null;
    target.drawerApplyer = null;
    target.tvApplyCompany = null;
    target.drawerApplyCompany = null;
    target.tvApplyDep = null;
    target.drawerApplyDep = null;
    target.tvApplyStartDate = null;
    target.tvApplyEndDate = null;
    target.drawerApplyDate = null;
    target.etAssetName = null;
    target.drawerAssetName = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.layoutFilter = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.cbSwitchStyle = null;
    target.layoutFilterRoot = null;
    target.etApplyExplain = null;
    target.drawerApplyExPlain = null;
    target.layoutApplyCompany = null;
    target.layoutApplyDep = null;

    // Listeners are removed because each anonymous listener captures target; leaving them set
    // would let the views keep the activity reachable. These six private fields are non-null here
    // only because the constructor always fills them before unbind can run.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvApplyStartDate.setOnClickListener(null);
    viewTvApplyStartDate = null;
    viewTvApplyEndDate.setOnClickListener(null);
    viewTvApplyEndDate = null;
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
    viewLayoutApplyCompany.setOnClickListener(null);
    viewLayoutApplyCompany = null;
    viewLayoutApplyDep.setOnClickListener(null);
    viewLayoutApplyDep = null;
  }
}

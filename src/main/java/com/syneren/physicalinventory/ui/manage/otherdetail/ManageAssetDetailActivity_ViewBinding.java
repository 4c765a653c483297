/*
 * Wires the asset detail screen's layout views into fields of ManageAssetDetailActivity and sends
 * taps on seven of them to the activity's single onClick(View) handler. The constructor finds each
 * view by resource id under a root view, casts it to the field's type and assigns it to the
 * activity. For each clickable view it also keeps its own reference so the listener can be removed
 * later. unbind reverses all of this, clearing the activity's fields and detaching the listeners,
 * and may succeed only once per binding. onClick receives the tapped view as v, so that is where
 * the seven sources have to be told apart.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.google.android.material.tabs.TabLayout;
import com.syneren.physicalinventory.R;

public class ManageAssetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private ManageAssetDetailActivity target;

  /**
   * Each clickable view is also kept in a field like this one, one per listener, only so that
   * unbind can remove the listener.
   */
  private View btnBackView;

  private View btnPrintView;

  private View tvEditView;

  private View tvAssetManageView;

  private View tvCheckProcessView;

  private View layoutRFIDBoundView;

  private View flAssetLabelsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public ManageAssetDetailActivity_ViewBinding(ManageAssetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is searched under. A missing id makes findRequiredView throw
   * IllegalStateException naming the field from the description string, and a view of the wrong
   * class makes castView throw. A layout change that renames or retypes a bound view therefore
   * fails here at bind time instead of surfacing later as a null field.
   */
  public ManageAssetDetailActivity_ViewBinding(final ManageAssetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, finding a plain View and then casting it, because that same
    // View object also gets the listener and is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice. The anonymous listener captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPendingHandle = Utils.findRequiredViewAsType(source, R.id.imgPendingHandle, "field 'imgPendingHandle'", ImageView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    target.tvAssetBarCode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarCode, "field 'tvAssetBarCode'", TextView.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    target.tvAssetMeasureunit = Utils.findRequiredViewAsType(source, R.id.tvAssetMeasureunit, "field 'tvAssetMeasureunit'", TextView.class);
    target.tvAssetSN = Utils.findRequiredViewAsType(source, R.id.tvAssetSN, "field 'tvAssetSN'", TextView.class);
    target.tvAssetSpace = Utils.findRequiredViewAsType(source, R.id.tvAssetSpace, "field 'tvAssetSpace'", TextView.class);
    target.tvManagePeople = Utils.findRequiredViewAsType(source, R.id.tvManagePeople, "field 'tvManagePeople'", TextView.class);
    target.tvBuyDate = Utils.findRequiredViewAsType(source, R.id.tvBuyDate, "field 'tvBuyDate'", TextView.class);
    target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", InScrollViewViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAssetManage, "field 'tvAssetManage' and method 'onClick'");
    target.tvAssetManage = Utils.castView(view, R.id.tvAssetManage, "field 'tvAssetManage'", TextView.class);
    tvAssetManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckProcess, "field 'tvCheckProcess' and method 'onClick'");
    target.tvCheckProcess = Utils.castView(view, R.id.tvCheckProcess, "field 'tvCheckProcess'", TextView.class);
    tvCheckProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two divider lines are bound as plain Views because no subclass type is needed for them.
    target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.tvAssetSignatureState = Utils.findRequiredViewAsType(source, R.id.tvAssetSignatureState, "field 'tvAssetSignatureState'", TextView.class);
    target.tvAssetRFID = Utils.findRequiredViewAsType(source, R.id.tvAssetRFID, "field 'tvAssetRFID'", TextView.class);
    target.imgRFIDBtnIcon = Utils.findRequiredViewAsType(source, R.id.imgRFIDBtnIcon, "field 'imgRFIDBtnIcon'", ImageView.class);
    target.tvRFIDBtnText = Utils.findRequiredViewAsType(source, R.id.tvRFIDBtnText, "field 'tvRFIDBtnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutRFIDBound, "field 'layoutRFIDBound' and method 'onClick'");
    target.layoutRFIDBound = Utils.castView(view, R.id.layoutRFIDBound, "field 'layoutRFIDBound'", LinearLayout.class);
    layoutRFIDBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTextArrow = Utils.findRequiredViewAsType(source, R.id.imgTextArrow, "field 'imgTextArrow'", ImageView.class);
    // The tag flow layout itself is clickable here, so a tap anywhere on it reaches onClick with
    // the layout as v.
    view = Utils.findRequiredView(source, R.id.flAssetLabels, "field 'flAssetLabels' and method 'onClick'");
    target.flAssetLabels = Utils.castView(view, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    flAssetLabelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call sees null and throws instead
    // of running against a released activity.
    ManageAssetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view tree be garbage-collected even if the activity
    // object outlives it.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.btnPrint = null;
    target.imgPendingHandle = null;
    target.tvAssetState = null;
    target.tvAssetBarCode = null;
    target.tvAssetName = null;
    target.tvAssetType = null;
    target.tvAssetMeasureunit = null;
    target.tvAssetSN = null;
    target.tvAssetSpace = null;
    target.tvManagePeople = null;
    target.tvBuyDate = null;
    target.imgAssetPhoto = null;
    target.tabLayout = null;
    target.myViewPager = null;
    target.tvEdit = null;
    target.tvAssetManage = null;
    target.tvCheckProcess = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.layoutButtons = null;
    target.tvAssetSignatureState = null;
    target.tvAssetRFID = null;
    target.imgRFIDBtnIcon = null;
    target.tvRFIDBtnText = null;
    target.layoutRFIDBound = null;
    target.imgTextArrow = null;
    target.flAssetLabels = null;

    // Removing each listener drops that listener's captured reference to the activity. The stored
    // views are used here without a null check, so they must still be the ones the constructor
    // assigned.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAssetManageView.setOnClickListener(null);
    tvAssetManageView = null;
    tvCheckProcessView.setOnClickListener(null);
    tvCheckProcessView = null;
    layoutRFIDBoundView.setOnClickListener(null);
    layoutRFIDBoundView = null;
    flAssetLabelsView.setOnClickListener(null);
    flAssetLabelsView = null;
  }
}

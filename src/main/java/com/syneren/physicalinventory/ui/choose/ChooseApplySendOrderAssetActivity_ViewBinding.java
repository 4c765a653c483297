/*
 * Connects an activity's layout to its view fields and sends clicks on ten of those views to the
 * activity's single onClick handler. The constructor looks up each view by resource id and casts
 * it to its field's type. For each clickable view it also keeps its own reference, so the listener
 * can be removed later. unbind undoes this: it clears the stored activity, sets every bound field
 * to null, then detaches each listener and drops its stored view. unbind is meant to run once,
 * after construction; a second call throws.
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
import com.fenrofen.flowlayout.TagFlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class ChooseApplySendOrderAssetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ChooseApplySendOrderAssetActivity target;

  /**
   * This and the other private View fields duplicate the clickable views already stored on the
   * activity. unbind nulls the activity's fields before it removes listeners, so it needs its own
   * references to reach these views afterwards.
   */
  private View btnBackView;

  private View layoutFilterView;

  private View imgBarcodeCameraView;

  private View imgSnNoCameraView;

  private View tvAssetTypeView;

  private View tvUseCompanyView;

  private View tvUseDepView;

  private View drawerResetView;

  private View drawerSureView;

  private View layoutChooseTagsView;

  /**
   * Searches the window's decor view, which covers the activity's whole view tree. The content
   * view must already be set, or the first required lookup finds nothing and throws.
   */
  public ChooseApplySendOrderAssetActivity_ViewBinding(ChooseApplySendOrderAssetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains every id below. Every lookup is required, so a missing id
   * throws partway through, leaving the fields assigned before it in place.
   */
  public ChooseApplySendOrderAssetActivity_ViewBinding(ChooseApplySendOrderAssetActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing or the
    // view is not the expected type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // Saved only so unbind can clear this view's listener.
    btnBackView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts after a handled click. A fast double tap, even across two of these views, therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The ten clickable views share this one handler, so onClick must tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    // Same pattern as btnBack: find, cast, keep a reference for unbind, then attach a debounced
    // click that calls onClick.
    view = Utils.findRequiredView(source, R.id.layoutFilter, "field 'layoutFilter' and method 'onClick'");
    target.layoutFilter = Utils.castView(view, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbSwitchStyle = Utils.findRequiredViewAsType(source, R.id.cbSwitchStyle, "field 'cbSwitchStyle'", CheckBox.class);
    target.layoutFilterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFilterRoot, "field 'layoutFilterRoot'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    // Must be a PullToRefreshListView; any other view type under this id fails the cast check and
    // throws here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.etAssetBarcode = Utils.findRequiredViewAsType(source, R.id.etAssetBarcode, "field 'etAssetBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera' and method 'onClick'");
    target.imgBarcodeCamera = Utils.castView(view, R.id.imgBarcodeCamera, "field 'imgBarcodeCamera'", ImageView.class);
    imgBarcodeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerAssetBarcode = Utils.findRequiredViewAsType(source, R.id.drawerAssetBarcode, "field 'drawerAssetBarcode'", LinearLayout.class);
    target.etAssetSN = Utils.findRequiredViewAsType(source, R.id.etAssetSN, "field 'etAssetSN'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgSnNoCamera, "field 'imgSnNoCamera' and method 'onClick'");
    target.imgSnNoCamera = Utils.castView(view, R.id.imgSnNoCamera, "field 'imgSnNoCamera'", ImageView.class);
    imgSnNoCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerAssetSN = Utils.findRequiredViewAsType(source, R.id.drawerAssetSN, "field 'drawerAssetSN'", LinearLayout.class);
    target.etAssetName = Utils.findRequiredViewAsType(source, R.id.etAssetName, "field 'etAssetName'", EditText.class);
    target.drawerAssetName = Utils.findRequiredViewAsType(source, R.id.drawerAssetName, "field 'drawerAssetName'", LinearLayout.class);
    target.etAssetUser = Utils.findRequiredViewAsType(source, R.id.etAssetUser, "field 'etAssetUser'", EditText.class);
    target.drawerAssetUser = Utils.findRequiredViewAsType(source, R.id.drawerAssetUser, "field 'drawerAssetUser'", LinearLayout.class);
    target.etAssetAddress = Utils.findRequiredViewAsType(source, R.id.etAssetAddress, "field 'etAssetAddress'", EditText.class);
    target.drawerAssetAddress = Utils.findRequiredViewAsType(source, R.id.drawerAssetAddress, "field 'drawerAssetAddress'", LinearLayout.class);
    // Asset type, use company and use department labels are clickable, while the order state label
    // next to them is bound without a listener.
    view = Utils.findRequiredView(source, R.id.tvAssetType, "field 'tvAssetType' and method 'onClick'");
    target.tvAssetType = Utils.castView(view, R.id.tvAssetType, "field 'tvAssetType'", TextView.class);
    tvAssetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerAssetType = Utils.findRequiredViewAsType(source, R.id.drawerAssetType, "field 'drawerAssetType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUseCompany, "field 'tvUseCompany' and method 'onClick'");
    target.tvUseCompany = Utils.castView(view, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
    tvUseCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseCompany, "field 'drawerAssetUseCompany'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvUseDep, "field 'tvUseDep' and method 'onClick'");
    target.tvUseDep = Utils.castView(view, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
    tvUseDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerAssetUseDep = Utils.findRequiredViewAsType(source, R.id.drawerAssetUseDep, "field 'drawerAssetUseDep'", LinearLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.drawerOrderState = Utils.findRequiredViewAsType(source, R.id.drawerOrderState, "field 'drawerOrderState'", LinearLayout.class);
    // The layout id drawer_reset differs from the field name drawerReset. The message string names
    // the field, so errors point at the Java side.
    view = Utils.findRequiredView(source, R.id.drawer_reset, "field 'drawerReset' and method 'onClick'");
    target.drawerReset = Utils.castView(view, R.id.drawer_reset, "field 'drawerReset'", Button.class);
    drawerResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_sure, "field 'drawerSure' and method 'onClick'");
    target.drawerSure = Utils.castView(view, R.id.drawer_sure, "field 'drawerSure'", Button.class);
    drawerSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Must be the androidx DrawerLayout type, matching the import, for the cast to succeed.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flAssetLabels = Utils.findRequiredViewAsType(source, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    target.imgArrowLabel = Utils.findRequiredViewAsType(source, R.id.imgArrowLabel, "field 'imgArrowLabel'", ImageView.class);
    // The last clickable view. Its saved reference completes the ten that unbind detaches.
    view = Utils.findRequiredView(source, R.id.layoutChooseTags, "field 'layoutChooseTags' and method 'onClick'");
    target.layoutChooseTags = Utils.castView(view, R.id.layoutChooseTags, "field 'layoutChooseTags'", LinearLayout.class);
    layoutChooseTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChooseTags = Utils.findRequiredViewAsType(source, R.id.tvChooseTags, "field 'tvChooseTags'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be reached
    // below.
    ChooseApplySendOrderAssetActivity target = this.target;
    // Rejects a second call instead of ignoring it, so a repeated teardown shows up as an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the null check above even if a step below throws.
    this.target = null;

    // After these assignments, activity code that still reads any bound view field gets null. It
    // must not touch these views once unbind has run.
    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.dropDownMenu = null;
    target.imgFilter = null;
    target.layoutFilter = null;
    target.cbSwitchStyle = null;
    target.layoutFilterRoot = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.mRootView = null;
    target.etAssetBarcode = null;
    target.imgBarcodeCamera = null;
    target.drawerAssetBarcode = null;
    target.etAssetSN = null;
    target.imgSnNoCamera = null;
    target.drawerAssetSN = null;
    target.etAssetName = null;
    target.drawerAssetName = null;
    target.etAssetUser = null;
    target.drawerAssetUser = null;
    target.etAssetAddress = null;
    target.drawerAssetAddress = null;
    target.tvAssetType = null;
    target.drawerAssetType = null;
    target.tvUseCompany = null;
    target.drawerAssetUseCompany = null;
    target.tvUseDep = null;
    target.drawerAssetUseDep = null;
    target.tvOrderState = null;
    target.drawerOrderState = null;
    target.drawerReset = null;
    target.drawerSure = null;
    target.drawerLayout = null;
    target.flAssetLabels = null;
    target.imgArrowLabel = null;
    target.layoutChooseTags = null;
    target.tvChooseTags = null;

    // Each anonymous listener captured the activity, so removing it drops the path from the view
    // back to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
    imgBarcodeCameraView.setOnClickListener(null);
    imgBarcodeCameraView = null;
    imgSnNoCameraView.setOnClickListener(null);
    imgSnNoCameraView = null;
    tvAssetTypeView.setOnClickListener(null);
    tvAssetTypeView = null;
    tvUseCompanyView.setOnClickListener(null);
    tvUseCompanyView = null;
    tvUseDepView.setOnClickListener(null);
    tvUseDepView = null;
    drawerResetView.setOnClickListener(null);
    drawerResetView = null;
    drawerSureView.setOnClickListener(null);
    drawerSureView = null;
    layoutChooseTagsView.setOnClickListener(null);
    // Every stored view is now null; this binding holds no references and cannot be reused.
    layoutChooseTagsView = null;
  }
}

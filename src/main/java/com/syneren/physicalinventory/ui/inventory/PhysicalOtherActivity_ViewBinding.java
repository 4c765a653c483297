package com.syneren.physicalinventory.ui.inventory;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.unenableview.InScrollViewViewPager;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.syneren.physicalinventory.R;

/**
 * Binds the views of PhysicalOtherActivity's layout to its fields and routes clicks on eight of
 * them to target.onClick; unbind undoes both. The constructor looks each view up by id under a
 * source view, casts it to the field's type and stores it on the activity. Clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind may be
 * called only once, and afterwards the activity's view fields are null.
 */
public class PhysicalOtherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private PhysicalOtherActivity target;

  /**
   * Holds the btnBack view so unbind can remove its listener. The seven view fields below do the
   * same for the other clickable views.
   */
  private View view7f090086;

  private View view7f0905fc;

  private View view7f09032f;

  private View view7f09038c;

  private View view7f09020f;

  private View view7f09033b;

  private View view7f090299;

  private View view7f0905a7;

  /**
   * Searches the whole window, so the activity's content view must already be set or the required
   * lookups fail.
   */
  public PhysicalOtherActivity_ViewBinding(PhysicalOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw IllegalStateException with the quoted description,
   * and a view of the wrong class makes castView throw. The layout must therefore contain every id
   * below with a matching type.
   */
  public PhysicalOtherActivity_ViewBinding(final PhysicalOtherActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View so that the same reference can be cast into the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released, which guards against double taps. Every listener here forwards to the same
    // onClick, which has to tell the clicked views apart from the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are fetched and cast in a single step, and only the activity
    // field keeps them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // The field viewLine is filled from the toolbarLine id, so the field name and the id do not
    // match. Renaming either side must keep this pairing.
    target.viewLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvAssetBarcode = Utils.findRequiredViewAsType(source, R.id.tvAssetBarcode, "field 'tvAssetBarcode'", TextView.class);
    target.tvAssetState = Utils.findRequiredViewAsType(source, R.id.tvAssetState, "field 'tvAssetState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAssetDetail, "field 'tvAssetDetail' and method 'onClick'");
    target.tvAssetDetail = Utils.castView(view, R.id.tvAssetDetail, "field 'tvAssetDetail'", TextView.class);
    view7f0905fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
    target.tvAssetSign = Utils.findRequiredViewAsType(source, R.id.tvAssetSign, "field 'tvAssetSign'", TextView.class);
    target.cbCurrentMessage = Utils.findRequiredViewAsType(source, R.id.cbCurrentMessage, "field 'cbCurrentMessage'", CheckBox.class);
    target.tvCurrentMessage = Utils.findRequiredViewAsType(source, R.id.tvCurrentMessage, "field 'tvCurrentMessage'", TextView.class);
    target.rbCurrentMessage = Utils.findRequiredViewAsType(source, R.id.rbCurrentMessage, "field 'rbCurrentMessage'", LinearLayout.class);
    target.cbAssetOverView = Utils.findRequiredViewAsType(source, R.id.cbAssetOverView, "field 'cbAssetOverView'", CheckBox.class);
    target.tvAssetOverView = Utils.findRequiredViewAsType(source, R.id.tvAssetOverView, "field 'tvAssetOverView'", TextView.class);
    target.rbAssetOverView = Utils.findRequiredViewAsType(source, R.id.rbAssetOverView, "field 'rbAssetOverView'", LinearLayout.class);
    target.rgAssetCheckDetail = Utils.findRequiredViewAsType(source, R.id.rgAssetCheckDetail, "field 'rgAssetCheckDetail'", LinearLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", InScrollViewViewPager.class);
    target.tvNewAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.tvNewAssetUseCompany, "field 'tvNewAssetUseCompany'", TextView.class);
    target.tvNewAssetUseDep = Utils.findRequiredViewAsType(source, R.id.tvNewAssetUseDep, "field 'tvNewAssetUseDep'", TextView.class);
    target.tvNewAssetUserName = Utils.findRequiredViewAsType(source, R.id.tvNewAssetUserName, "field 'tvNewAssetUserName'", TextView.class);
    target.tvNewAssetAddressType = Utils.findRequiredViewAsType(source, R.id.tvNewAssetAddressType, "field 'tvNewAssetAddressType'", TextView.class);
    target.etNewAssetAddress = Utils.findRequiredViewAsType(source, R.id.etNewAssetAddress, "field 'etNewAssetAddress'", AutoCompleteTextView.class);
    target.cbSign = Utils.findRequiredViewAsType(source, R.id.cbSign, "field 'cbSign'", CheckBox.class);
    target.cameraAssetPhoto = Utils.findRequiredViewAsType(source, R.id.cameraAssetPhoto, "field 'cameraAssetPhoto'", ImageView.class);
    // layoutCameraPhoto, layoutNewAssetUserName, flAssetLabels, layoutCheckResult and imgDelete
    // follow the same pattern as btnBack: fetch, cast, store and attach the listener.
    view = Utils.findRequiredView(source, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto' and method 'onClick'");
    target.layoutCameraPhoto = Utils.castView(view, R.id.layoutCameraPhoto, "field 'layoutCameraPhoto'", LinearLayout.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.layoutNewAssetUseCompany = Utils.findRequiredViewAsType(source, R.id.layoutNewAssetUseCompany, "field 'layoutNewAssetUseCompany'", LinearLayout.class);
    target.layoutNewAssetUseDep = Utils.findRequiredViewAsType(source, R.id.layoutNewAssetUseDep, "field 'layoutNewAssetUseDep'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutNewAssetUserName, "field 'layoutNewAssetUserName' and method 'onClick'");
    target.layoutNewAssetUserName = Utils.castView(view, R.id.layoutNewAssetUserName, "field 'layoutNewAssetUserName'", LinearLayout.class);
    view7f09038c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutNewAssetAddressType = Utils.findRequiredViewAsType(source, R.id.layoutNewAssetAddressType, "field 'layoutNewAssetAddressType'", LinearLayout.class);
    // The tag flow layout both fills an activity field and takes a click handler, so it appears in
    // both clearing blocks of unbind.
    view = Utils.findRequiredView(source, R.id.flAssetLabels, "field 'flAssetLabels' and method 'onClick'");
    target.flAssetLabels = Utils.castView(view, R.id.flAssetLabels, "field 'flAssetLabels'", TagFlowLayout.class);
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoLabel = Utils.findRequiredViewAsType(source, R.id.tvNoLabel, "field 'tvNoLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutCheckResult, "field 'layoutCheckResult' and method 'onClick'");
    target.layoutCheckResult = Utils.castView(view, R.id.layoutCheckResult, "field 'layoutCheckResult'", LinearLayout.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tvCheckResult, "field 'tvCheckResult'", TextView.class);
    // Like viewLine, this is stored as a plain View with no cast.
    target.lineParentCheckResult = Utils.findRequiredView(source, R.id.lineParentCheckResult, "field 'lineParentCheckResult'");
    target.layoutParentCheckResult = Utils.findRequiredViewAsType(source, R.id.layoutParentCheckResult, "field 'layoutParentCheckResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageButton.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtImageComparison = Utils.findRequiredViewAsType(source, R.id.txtImageComparison, "field 'txtImageComparison'", TextView.class);
    // tvAddLabel only gets a click handler. No activity field holds it, so it is absent from the
    // field clearing in unbind and present only in the listener removal.
    view = Utils.findRequiredView(source, R.id.tvAddLabel, "method 'onClick'");
    view7f0905a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalOtherActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated call is caught by the check above
    // even if a later step in the first call threw.
    this.target = null;

    // Nulling each field drops the activity's references to the layout's views. Activity code must
    // not touch these fields after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.viewLine = null;
    target.tvAssetBarcode = null;
    target.tvAssetState = null;
    target.tvAssetDetail = null;
    target.tvAssetName = null;
    target.tvAssetSign = null;
    target.cbCurrentMessage = null;
    target.tvCurrentMessage = null;
    target.rbCurrentMessage = null;
    target.cbAssetOverView = null;
    target.tvAssetOverView = null;
    target.rbAssetOverView = null;
    target.rgAssetCheckDetail = null;
    target.myViewPager = null;
    target.tvNewAssetUseCompany = null;
    target.tvNewAssetUseDep = null;
    target.tvNewAssetUserName = null;
    target.tvNewAssetAddressType = null;
    target.etNewAssetAddress = null;
    target.cbSign = null;
    target.cameraAssetPhoto = null;
    target.layoutCameraPhoto = null;
    target.etRemark = null;
    target.btnSure = null;
    target.layoutNewAssetUseCompany = null;
    target.layoutNewAssetUseDep = null;
    target.layoutNewAssetUserName = null;
    target.layoutNewAssetAddressType = null;
    target.flAssetLabels = null;
    target.tvNoLabel = null;
    target.layoutCheckResult = null;
    target.tvCheckResult = null;
    target.lineParentCheckResult = null;
    target.layoutParentCheckResult = null;
    target.imgDelete = null;
    target.txtImageComparison = null;

    // Removing each listener releases the anonymous listener objects, which hold the activity
    // through the captured target.
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f09038c.setOnClickListener(null);
    view7f09038c = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    // The listener on tvAddLabel is removed here as well, even though no activity field refers to
    // that view.
    view7f0905a7.setOnClickListener(null);
    view7f0905a7 = null;
  }
}

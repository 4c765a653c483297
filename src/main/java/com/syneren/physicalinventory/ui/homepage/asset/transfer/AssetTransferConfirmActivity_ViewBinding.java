/*
 * Binds the activity's view fields by id and routes its four clickable views to the activity's
 * onClick. The constructor finds each view under a root view, casts it to the field's type, and
 * keeps the clickable views. unbind then clears every field and detaches each listener, and it can
 * succeed only once.
 */
package com.syneren.physicalinventory.ui.homepage.asset.transfer;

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

public class AssetTransferConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private AssetTransferConfirmActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View btnBackView;

  private View btnPublicView;

  private View cbAllChooseView;

  private View btnTransferInView;

  public AssetTransferConfirmActivity_ViewBinding(AssetTransferConfirmActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AssetTransferConfirmActivity_ViewBinding(final AssetTransferConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView fails when the view has another type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Clicks pass through a debouncing listener before reaching the activity's onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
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
    target.tvTransferAssetCount = Utils.findRequiredViewAsType(source, R.id.tvTransferAssetCount, "field 'tvTransferAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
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
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTransferIn, "field 'btnTransferIn' and method 'onClick'");
    target.btnTransferIn = Utils.castView(view, R.id.btnTransferIn, "field 'btnTransferIn'", Button.class);
    btnTransferInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetTransferConfirmActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.tvTransferAssetCount = null;
    target.mListView = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnTransferIn = null;
    target.layoutButtons = null;
    target.rootLayout = null;

    // Detaching the listeners stops further clicks from reaching the activity after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    cbAllChooseView.setOnClickListener(null);
    cbAllChooseView = null;
    btnTransferInView.setOnClickListener(null);
    btnTransferInView = null;
  }
}

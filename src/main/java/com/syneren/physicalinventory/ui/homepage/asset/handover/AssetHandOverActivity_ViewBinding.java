/*
 * Connects each view field of the activity to the view with the matching id inside a root view,
 * and routes clicks on the back, batch and hand-over buttons to the activity's onClick. The
 * constructor does all the lookups, and unbind clears every field and listener again, so the two
 * must pair once per binding.
 */
package com.syneren.physicalinventory.ui.homepage.asset.handover;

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

public class AssetHandOverActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AssetHandOverActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these three buttons.
   */
  private View btnBackView;
  private View btnPublicView;
  private View btnHandOverView;

  public AssetHandOverActivity_ViewBinding(AssetHandOverActivity target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public AssetHandOverActivity_ViewBinding(final AssetHandOverActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.tvDueAssetCount = Utils.findRequiredViewAsType(source, R.id.tvDueAssetCount, "field 'tvDueAssetCount'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.cbAllChoose = Utils.findRequiredViewAsType(source, R.id.cbAllChoose, "field 'cbAllChoose'", CheckBox.class);
    target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
    target.tvAssetCountUnit = Utils.findRequiredViewAsType(source, R.id.tvAssetCountUnit, "field 'tvAssetCountUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnHandOver, "field 'btnHandOver' and method 'onClick'");
    target.btnHandOver = Utils.castView(view, R.id.btnHandOver, "field 'btnHandOver'", Button.class);
    btnHandOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutButtom = Utils.findRequiredViewAsType(source, R.id.layoutButtom, "field 'layoutButtom'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetHandOverActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.dropDownMenu = null;
    target.tvDueAssetCount = null;
    target.mListView = null;
    target.cbAllChoose = null;
    target.tvAssetCount = null;
    target.tvAssetCountUnit = null;
    target.btnHandOver = null;
    target.layoutButtom = null;
    target.rootLayout = null;

    // Detaching the listeners stops the buttons from holding a reference to the activity after
    // unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnHandOverView.setOnClickListener(null);
    btnHandOverView = null;
  }
}

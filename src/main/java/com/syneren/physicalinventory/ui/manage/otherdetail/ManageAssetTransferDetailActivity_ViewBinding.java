/*
 * Binds ManageAssetTransferDetailActivity's toolbar, list and action-button fields by looking up
 * each required view by id under a root view. Clicks on the back, workflow, cancel and confirm
 * buttons go to the activity's single onClick through debouncing listeners. unbind() undoes all of
 * this: it clears the target's fields and detaches the four click listeners, and it may be called
 * only once.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class ManageAssetTransferDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetTransferDetailActivity target;

  /**
   * The four clickable views are kept here so that unbind can still reach them after the target's
   * own fields have been set to null.
   */
  private View btnBackView;
  private View btnPublicView;
  private View btnCancleTransferView;
  private View btnConfirmTransferInView;

  public ManageAssetTransferDetailActivity_ViewBinding(ManageAssetTransferDetailActivity target) {
    // Uses the window's decor view as the root, so lookups can reach every view in the activity's
    // window; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetTransferDetailActivity_ViewBinding(final ManageAssetTransferDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is missing, and castView
    // checks that the view has the declared type before assignment.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    view = Utils.findRequiredView(source, R.id.btnCancleTransfer, "field 'btnCancleTransfer' and method 'onClick'");
    target.btnCancleTransfer = Utils.castView(view, R.id.btnCancleTransfer, "field 'btnCancleTransfer'", Button.class);
    btnCancleTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn' and method 'onClick'");
    target.btnConfirmTransferIn = Utils.castView(view, R.id.btnConfirmTransferIn, "field 'btnConfirmTransferIn'", Button.class);
    btnConfirmTransferInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ManageAssetTransferDetailActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.toolbarLine = null;
    target.btnCancleTransfer = null;
    target.btnConfirmTransferIn = null;
    target.layoutButtons = null;
    target.line = null;

    // Listeners are removed through the cached views rather than through the target's fields,
    // which were just set to null above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnCancleTransferView.setOnClickListener(null);
    btnCancleTransferView = null;
    btnConfirmTransferInView.setOnClickListener(null);
    btnConfirmTransferInView = null;
  }
}

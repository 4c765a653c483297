/*
 * Binds the activity's annotated view fields to views in its layout and sends btnBack taps to the
 * activity's onClick. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required, so a missing id or a wrong view type fails during binding with a message
 * naming the field. unbind clears every field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.tencent.smtt.sdk.WebView;

public class AddManageAssetH5Activity_ViewBinding implements Unbinder {
  private AddManageAssetH5Activity target;

  /**
   * The back button view is kept so unbind can remove its click listener.
   */
  private View btnBackView;

  public AddManageAssetH5Activity_ViewBinding(AddManageAssetH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddManageAssetH5Activity_ViewBinding(final AddManageAssetH5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops taps that come right after one it has just handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddManageAssetH5Activity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.webView = null;
    target.rootLayout = null;
    target.toolbar = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

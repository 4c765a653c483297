/*
 * Connects the edit-asset screen's layout views to the activity's fields. The constructor finds
 * each view by id under the given root and assigns it, failing if a view is missing or has the
 * wrong type. btnBack is also kept here so that unbind can remove its click listener. unbind
 * clears all the fields and that listener, and it can be called only once.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.tencent.smtt.sdk.WebView;

public class EditManageAssetH5Activity_ViewBinding implements Unbinder {
  private EditManageAssetH5Activity target;

  private View btnBackView;

  public EditManageAssetH5Activity_ViewBinding(EditManageAssetH5Activity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public EditManageAssetH5Activity_ViewBinding(final EditManageAssetH5Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps; each tap it accepts is passed to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditManageAssetH5Activity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.webView = null;
    target.rootLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

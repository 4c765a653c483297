/*
 * Binds the H5 asset detail screen's toolbar and web view to fields of ManageAssetDetailH5Activity
 * and sends back and print taps to its onClick(View). It follows the same find, cast and store
 * steps: each view is located by id under a root view, cast to its field's type and assigned.
 * unbind clears these fields and the two listeners, and may succeed only once.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;
import com.tencent.smtt.sdk.WebView;

public class ManageAssetDetailH5Activity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind throws.
   */
  private ManageAssetDetailH5Activity target;

  private View btnBackView;

  private View btnPrintView;

  public ManageAssetDetailH5Activity_ViewBinding(ManageAssetDetailH5Activity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetDetailH5Activity_ViewBinding(final ManageAssetDetailH5Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnClose is bound but gets no listener here, unlike btnBack and btnPrint, so any click
    // handling for it happens outside this binding.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // The field's type is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so the
    // layout must declare that class for the cast to succeed.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", ImageView.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetDetailH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.webView = null;
    target.rootLayout = null;
    target.btnPrint = null;
    target.toolbar = null;

    // Listeners are removed only from the two views that received one in the constructor.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
  }
}

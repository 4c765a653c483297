/*
 * Binds the web view, title, back button and agree / not-agree buttons of a WebClauseActivity.
 * Only the back button gets a click listener, which forwards to the activity's onClick. The agree
 * buttons are assigned to fields here, with no listener attached. unbind nulls the fields, then
 * clears the back listener, and throws if it is called twice.
 */
package com.syneren.physicalinventory.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.webview.ProgressWebView;
import com.syneren.physicalinventory.R;

public class WebClauseActivity_ViewBinding implements Unbinder {
  private WebClauseActivity target;

  private View btnBackView;

  public WebClauseActivity_ViewBinding(WebClauseActivity target) {
    // The decor view is the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public WebClauseActivity_ViewBinding(final WebClauseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
    target.btnNotAgree = Utils.findRequiredViewAsType(source, R.id.btnNotAgree, "field 'btnNotAgree'", Button.class);
  }

  @Override
  public void unbind() {
    WebClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnAgree = null;
    target.btnNotAgree = null;

    // btnBackView is still set here because only the target's field was nulled above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

/*
 * Binds HomePageH5ManageFragment's mWebView to the ProgressWebView with id webView in the given
 * layout. unbind clears it and throws if it was already cleared.
 */
package com.syneren.physicalinventory.ui.homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.webview.ProgressWebView;
import com.syneren.physicalinventory.R;

public class HomePageH5ManageFragment_ViewBinding implements Unbinder {
  private HomePageH5ManageFragment target;

  @UiThread
  public HomePageH5ManageFragment_ViewBinding(HomePageH5ManageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks webView or it is not a ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageH5ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat unbind fails at the check above.
    this.target = null;

    target.mWebView = null;
  }
}

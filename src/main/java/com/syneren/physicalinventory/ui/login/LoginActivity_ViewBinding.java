/*
 * Connects the login screen's views to LoginActivity by filling eleven fields from the layout. Six
 * of those views also get a click listener that forwards to the activity's single onClick(View).
 * The listener views are kept in their own fields so unbind can detach them after the activity's
 * references are cleared. Calling unbind a second time throws.
 */
package com.syneren.physicalinventory.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views LoginActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that as its flag.
   */
  private LoginActivity target;

  /**
   * These views carry a click listener and are kept only so unbind can remove it; each is the same
   * object as the matching field on the activity.
   */
  private View imgUseNameDelView;

  private View imgPasswordDelView;

  private View btnLoginView;

  private View tvQuickExperienceView;

  private View tvRegisterView;

  private View tvSettingView;

  /**
   * Binds against the window's decor view, so the content view must already be set or every
   * required lookup fails.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same reference can be cast into the field and also take
    // the listener; the quoted text names both the field and the method for the error thrown if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.imgUseNameDel, "field 'imgUseNameDel' and method 'onClick'");
    target.imgUseNameDel = Utils.castView(view, R.id.imgUseNameDel, "field 'imgUseNameDel'", ImageView.class);
    imgUseNameDelView = view;
    // After a click, the debouncing listener ignores further clicks on any debounced view until a
    // reset posted to the main thread has run, then calls doClick; the clicked view p0 is passed
    // through so the one onClick can tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a handler use the one-step lookup, which finds the view and checks its type
    // together.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgPasswordDel, "field 'imgPasswordDel' and method 'onClick'");
    target.imgPasswordDel = Utils.castView(view, R.id.imgPasswordDel, "field 'imgPasswordDel'", ImageView.class);
    imgPasswordDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.cbEye, "field 'cbEye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuickExperience, "field 'tvQuickExperience' and method 'onClick'");
    target.tvQuickExperience = Utils.castView(view, R.id.tvQuickExperience, "field 'tvQuickExperience'", TextView.class);
    tvQuickExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUseNameDel = null;
    target.etUserName = null;
    target.imgPasswordDel = null;
    target.etPassword = null;
    target.cbEye = null;
    target.btnLogin = null;
    target.tvQuickExperience = null;
    target.tvRegister = null;
    target.imgLogo = null;
    target.tvSetting = null;
    target.rootLayout = null;

    // Listeners are removed after the fields so the views no longer hold the anonymous classes,
    // which keep a reference to the activity.
    imgUseNameDelView.setOnClickListener(null);
    imgUseNameDelView = null;
    imgPasswordDelView.setOnClickListener(null);
    imgPasswordDelView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvQuickExperienceView.setOnClickListener(null);
    tvQuickExperienceView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}

/*
 * Copies the views of the quick-experience screen into the fields of a QuickExperienceActivity and
 * sends clicks on the back, send-code and start-experience buttons to that activity's onClick. The
 * three clickable views are also kept in this object's own fields, so unbind can still detach
 * their listeners after it has nulled the activity's fields. The bindings can be cleared only
 * once.
 */
package com.syneren.physicalinventory.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class QuickExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards means the bindings are already cleared.
   */
  private QuickExperienceActivity target;

  /**
   * Kept apart from target.btnBack, which unbind nulls before it removes this view's listener.
   */
  private View btnBackView;

  private View btnSendCodeView;

  private View btnStartExperienceView;

  public QuickExperienceActivity_ViewBinding(QuickExperienceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuickExperienceActivity_ViewBinding(final QuickExperienceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick, which must tell them apart from the view it is
        // given.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.etTelePhone = Utils.findRequiredViewAsType(source, R.id.etTelePhone, "field 'etTelePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnStartExperience, "field 'btnStartExperience' and method 'onClick'");
    target.btnStartExperience = Utils.castView(view, R.id.btnStartExperience, "field 'btnStartExperience'", Button.class);
    btnStartExperienceView = view;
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
    QuickExperienceActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.etTelePhone = null;
    target.btnSendCode = null;
    target.etCaptcha = null;
    target.btnStartExperience = null;
    target.rootLayout = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnStartExperienceView.setOnClickListener(null);
    btnStartExperienceView = null;
  }
}

/*
 * Connects RegisterThreeStepActivity's fields to views in its window, and sends taps on the back
 * button, login button and support-phone text to the activity's single onClick. The constructor
 * looks each view up under a root view and stores it in the activity; only the three tappable
 * views also get listeners and are kept here. unbind clears the activity fields and removes those
 * three listeners, and it may run only once.
 */
package com.syneren.physicalinventory.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class RegisterThreeStepActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the bindings as cleared.
   */
  private RegisterThreeStepActivity target;

  /**
   * This holds the back button so its listener can be removed on unbind.
   */
  private View view2131296390;

  /**
   * This holds the login button so its listener can be removed on unbind.
   */
  private View view2131296439;

  /**
   * This holds the support-phone text so its listener can be removed on unbind.
   */
  private View view2131297907;

  public RegisterThreeStepActivity_ViewBinding(RegisterThreeStepActivity target) {
    // Lookups search the whole window content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterThreeStepActivity_ViewBinding(final RegisterThreeStepActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup below throws if the view is missing. The description names both the field and
    // the method, for the error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view2131296390 = view;
    // The debouncing listener drops taps that come too close after one already handled, so one
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    // The step lines are bound as plain View, so the only check is that each view exists.
    target.lineBackground = Utils.findRequiredView(source, R.id.lineBackground, "field 'lineBackground'");
    target.lineThreeStep = Utils.findRequiredView(source, R.id.lineThreeStep, "field 'lineThreeStep'");
    target.lineSecondStep = Utils.findRequiredView(source, R.id.lineSecondStep, "field 'lineSecondStep'");
    target.lineFirstStep = Utils.findRequiredView(source, R.id.lineFirstStep, "field 'lineFirstStep'");
    target.imgFirstStep = Utils.findRequiredViewAsType(source, R.id.imgFirstStep, "field 'imgFirstStep'", ImageView.class);
    target.tvCreateAccount = Utils.findRequiredViewAsType(source, R.id.tvCreateAccount, "field 'tvCreateAccount'", TextView.class);
    target.imgSecondStep = Utils.findRequiredViewAsType(source, R.id.imgSecondStep, "field 'imgSecondStep'", ImageView.class);
    target.tvSetPassword = Utils.findRequiredViewAsType(source, R.id.tvSetPassword, "field 'tvSetPassword'", TextView.class);
    target.imgThreeStep = Utils.findRequiredViewAsType(source, R.id.imgThreeStep, "field 'imgThreeStep'", ImageView.class);
    target.tvCompleteRegister = Utils.findRequiredViewAsType(source, R.id.tvCompleteRegister, "field 'tvCompleteRegister'", TextView.class);
    // The login button is stored in a field and also given a listener, because onClick reads view
    // ids to pick the action.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    // The phone text is clickable as well, so tapping it reaches onClick's dial branch.
    view = Utils.findRequiredView(source, R.id.tvCustomerServiceTelephone, "field 'tvCustomerServiceTelephone' and method 'onClick'");
    target.tvCustomerServiceTelephone = Utils.castView(view, R.id.tvCustomerServiceTelephone, "field 'tvCustomerServiceTelephone'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterThreeStepActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null and must not be used.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.lineBackground = null;
    target.lineThreeStep = null;
    target.lineSecondStep = null;
    target.lineFirstStep = null;
    target.imgFirstStep = null;
    target.tvCreateAccount = null;
    target.imgSecondStep = null;
    target.tvSetPassword = null;
    target.imgThreeStep = null;
    target.tvCompleteRegister = null;
    target.btnLogin = null;
    target.toolbarLine = null;
    target.tvCustomerServiceTelephone = null;

    // Removing the three listeners drops their references to the activity.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;
  }
}

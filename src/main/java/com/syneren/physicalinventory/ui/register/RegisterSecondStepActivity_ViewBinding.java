/*
 * Connects the views of RegisterSecondStepActivity's window to that activity's fields, and sends
 * taps on its back and next buttons to the activity's onClick. unbind undoes both. The
 * two-argument constructor looks every view up under the given root, and the one-argument form
 * passes the activity window's decor view as that root. Each lookup is required, so a missing or
 * wrongly typed view throws at bind time, with the quoted field description in the message.
 */
package com.syneren.physicalinventory.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class RegisterSecondStepActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is also
   * how a repeated unbind is detected.
   */
  private RegisterSecondStepActivity target;

  /**
   * This is held only so unbind can remove the click listener from the back button.
   */
  private View view2131296390;

  /**
   * This is held only so unbind can remove the click listener from the next button.
   */
  private View view2131296454;

  public RegisterSecondStepActivity_ViewBinding(RegisterSecondStepActivity target) {
    // Lookups search the whole window content, so the activity must have called setContentView
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondStepActivity_ViewBinding(final RegisterSecondStepActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is both stored in a field and given a listener, so the description names
    // both for any error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view2131296390 = view;
    // DebouncingOnClickListener drops taps that come too close after one already handled, so a
    // fast double tap gives a single onClick call.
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
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    // Next gets the same field-plus-listener treatment as back. Both taps reach the one onClick,
    // which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbEyePassword = Utils.findRequiredViewAsType(source, R.id.cbEyePassword, "field 'cbEyePassword'", CheckBox.class);
    target.cbEyeConfirmPassword = Utils.findRequiredViewAsType(source, R.id.cbEyeConfirmPassword, "field 'cbEyeConfirmPassword'", CheckBox.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
  }

  @Override
  public void unbind() {
    RegisterSecondStepActivity target = this.target;
    // A second unbind throws here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, every one of these activity fields holds null, so the activity must not use
    // them after unbinding.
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
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnNext = null;
    target.cbEyePassword = null;
    target.cbEyeConfirmPassword = null;
    target.toolbarLine = null;

    // Removing the listeners stops the two buttons from holding anonymous listeners that reference
    // the activity.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}

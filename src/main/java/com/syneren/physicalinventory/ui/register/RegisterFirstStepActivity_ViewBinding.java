/*
 * Connects the register first-step screen's Java fields to the views in its layout, and forwards
 * taps on four of those views to the activity's onClick. The constructor looks up each view by id
 * inside a source view, stores it on the target, and keeps the four clickable views in its own
 * fields. unbind() later reverses this: it clears the target's fields, removes the four listeners
 * and drops its own references. The object is single-use: after unbind() the target is null, so a
 * second unbind() throws.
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

public class RegisterFirstStepActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it becomes null in unbind(), and that null is what marks the
   * bindings as already cleared.
   */
  private RegisterFirstStepActivity target;

  /**
   * Keeps the btnBack view so unbind() can detach its click listener after the target's own field
   * has been nulled.
   */
  private View view2131296390;

  /**
   * Same role for btnSendCode.
   */
  private View view2131296475;

  /**
   * Same role for tvClause.
   */
  private View view2131297885;

  /**
   * Same role for btnNext.
   */
  private View view2131296454;

  public RegisterFirstStepActivity_ViewBinding(RegisterFirstStepActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstStepActivity_ViewBinding(final RegisterFirstStepActivity target,
                                               View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description text
    // becomes part of that error so the missing binding can be named.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view2131296390 = view;
    // A debouncing listener ignores a rapid repeat click that arrives before the previous one has
    // been handled, then passes the view to the activity's single onClick, which tells the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get fields, with no listener, so they need no extra reference for unbind().
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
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
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.etEnterpriseName, "field 'etEnterpriseName'", EditText.class);
    target.etLinkMan = Utils.findRequiredViewAsType(source, R.id.etLinkMan, "field 'etLinkMan'", EditText.class);
    target.etTelePhone = Utils.findRequiredViewAsType(source, R.id.etTelePhone, "field 'etTelePhone'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    // The send-code button is bound like btnBack: a field on the target plus a kept view for
    // removing its listener.
    view = Utils.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btnSendCode, "field 'btnSendCode'", Button.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbClause = Utils.findRequiredViewAsType(source, R.id.cbClause, "field 'cbClause'", CheckBox.class);
    // The clause text is clickable too, while the checkbox above it gets only a field.
    view = Utils.findRequiredView(source, R.id.tvClause, "field 'tvClause' and method 'onClick'");
    target.tvClause = Utils.castView(view, R.id.tvClause, "field 'tvClause'", TextView.class);
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is the last of the four views whose clicks are forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
  }

  @Override
  public void unbind() {
    RegisterFirstStepActivity target = this.target;
    // Checking target first makes a second unbind() fail loudly instead of throwing a
    // NullPointerException on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity stop holding its views once bindings are
    // cleared.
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
    target.etEnterpriseName = null;
    target.etLinkMan = null;
    target.etTelePhone = null;
    target.etCaptcha = null;
    target.btnSendCode = null;
    target.cbClause = null;
    target.tvClause = null;
    target.btnNext = null;
    target.toolbarLine = null;

    // Removing each listener matters because each anonymous listener holds the target; otherwise
    // the views would keep the activity reachable.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}

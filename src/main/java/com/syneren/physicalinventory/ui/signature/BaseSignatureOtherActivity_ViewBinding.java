/*
 * Looks up eleven views inside a given root view by resource id and stores each one, cast to its
 * expected widget class, in the matching field of BaseSignatureOtherActivity. unbind reverses this
 * by nulling every field, and it can run only once per binding.
 */
package com.syneren.physicalinventory.ui.signature;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.accgile.purevalue.signature.views.SignaturePad;
import com.syneren.physicalinventory.R;

public class BaseSignatureOtherActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private BaseSignatureOtherActivity target;

  public BaseSignatureOtherActivity_ViewBinding(BaseSignatureOtherActivity target) {
    // Searches the activity window's decor view, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSignatureOtherActivity_ViewBinding(BaseSignatureOtherActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error, so layout and field types must stay in step.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignaturePad.class);
    target.tvSignatureClear = Utils.findRequiredViewAsType(source, R.id.tvSignatureClear, "field 'tvSignatureClear'", TextView.class);
    target.btnSignatureConfirm = Utils.findRequiredViewAsType(source, R.id.btnSignatureConfirm, "field 'btnSignatureConfirm'", Button.class);
    target.tvChangeSignatureArea = Utils.findRequiredViewAsType(source, R.id.tvChangeSignatureArea, "field 'tvChangeSignatureArea'", TextView.class);
    target.tvSignaturePrompt = Utils.findRequiredViewAsType(source, R.id.tvSignaturePrompt, "field 'tvSignaturePrompt'", TextView.class);
    target.layoutSignature = Utils.findRequiredViewAsType(source, R.id.layoutSignature, "field 'layoutSignature'", RelativeLayout.class);
    target.btnSignatureReturn = Utils.findRequiredViewAsType(source, R.id.btnSignatureReturn, "field 'btnSignatureReturn'", Button.class);
    target.imgEnlargeArea = Utils.findRequiredViewAsType(source, R.id.imgEnlargeArea, "field 'imgEnlargeArea'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseSignatureOtherActivity target = this.target;
    // The target is read and cleared before any field is touched, so a second call fails here
    // instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view hierarchy.
    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.signatureView = null;
    target.tvSignatureClear = null;
    target.btnSignatureConfirm = null;
    target.tvChangeSignatureArea = null;
    target.tvSignaturePrompt = null;
    target.layoutSignature = null;
    target.btnSignatureReturn = null;
    target.imgEnlargeArea = null;
  }
}

/*
 * Binds five views of SignEnlargeActivity and sends clicks on tvBack and tvComplete to the
 * activity's onClick through debouncing listeners. It keeps those two views so that unbind can
 * detach their listeners as well as null the activity's fields.
 */
package com.syneren.physicalinventory.ui.signature;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.accgile.purevalue.signature.views.SignaturePad;
import com.syneren.physicalinventory.R;

public class SignEnlargeActivity_ViewBinding implements Unbinder {
  private SignEnlargeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewTvBack;

  private View viewTvComplete;

  public SignEnlargeActivity_ViewBinding(SignEnlargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignEnlargeActivity_ViewBinding(final SignEnlargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvSignArea = Utils.findRequiredViewAsType(source, R.id.tvSignArea, "field 'tvSignArea'", TextView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signatureView, "field 'signatureView'", SignaturePad.class);
    // The lookup and the cast are separate steps so the same View can be stored, cast into the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap on Complete posts the signature only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgRubber = Utils.findRequiredViewAsType(source, R.id.imgRubber, "field 'imgRubber'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignEnlargeActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignArea = null;
    target.signatureView = null;
    target.tvBack = null;
    target.tvComplete = null;
    target.imgRubber = null;

    // Removing the listeners matters because each one captured the activity and would otherwise
    // keep it reachable through the views.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}

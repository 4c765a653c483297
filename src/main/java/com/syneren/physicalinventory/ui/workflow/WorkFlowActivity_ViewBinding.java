/*
 * Binds WorkFlowActivity's views. The constructor finds each field's view by id in the given root,
 * throwing if one is missing or has the wrong type, and wires the back button's clicks to the
 * activity's onClick. unbind clears every field and the button's listener so the views no longer
 * reference the activity, and it may run only once.
 */
package com.syneren.physicalinventory.ui.workflow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class WorkFlowActivity_ViewBinding implements Unbinder {
  private WorkFlowActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on the back button.
   */
  private View view819;

  @UiThread
  public WorkFlowActivity_ViewBinding(WorkFlowActivity target) {
    // Without an explicit root, the window's decor view is searched; it holds the whole content
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkFlowActivity_ViewBinding(final WorkFlowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view819 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to the activity, so a fast double tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCurrentApproveState = Utils.findRequiredViewAsType(source, R.id.tvCurrentApproveState, "field 'tvCurrentApproveState'", TextView.class);
    target.imgApproveState = Utils.findRequiredViewAsType(source, R.id.imgApproveState, "field 'imgApproveState'", ImageView.class);
    target.layoutApproveWorkFlow = Utils.findRequiredViewAsType(source, R.id.layoutApproveWorkFlow, "field 'layoutApproveWorkFlow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFlowActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.btnPublic = null;
    target.toolbarLine = null;
    target.tvUserName = null;
    target.tvCurrentApproveState = null;
    target.imgApproveState = null;
    target.layoutApproveWorkFlow = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which holds
    // the activity.
    view819.setOnClickListener(null);
    view819 = null;
  }
}

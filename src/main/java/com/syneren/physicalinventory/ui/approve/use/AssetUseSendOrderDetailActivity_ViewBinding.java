/*
 * Finds the detail activity's views by id, stores them in its fields and routes clicks on the
 * back, workflow, edit and check-application buttons to the activity's onClick. unbind reverses
 * this: it clears the fields and click listeners and can run only once.
 */
package com.syneren.physicalinventory.ui.approve.use;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syneren.physicalinventory.R;

public class AssetUseSendOrderDetailActivity_ViewBinding implements Unbinder {
  private AssetUseSendOrderDetailActivity target;

  private View btnBackView;
  private View btnPublicView;
  private View btnEditView;
  private View btnCheckApplyContentView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public AssetUseSendOrderDetailActivity_ViewBinding(
      AssetUseSendOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetUseSendOrderDetailActivity_ViewBinding(final AssetUseSendOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // Kept so unbind can remove the listener from this view.
    btnBackView = view;
    // The debouncing listener ignores rapid repeat taps before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are looked up and cast to their type in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent' and method 'onClick'");
    target.btnCheckApplyContent = Utils.castView(view, R.id.btnCheckApplyContent, "field 'btnCheckApplyContent'", Button.class);
    btnCheckApplyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssetUseSendOrderDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.layoutButtons = null;
    target.btnEdit = null;
    target.btnCheckApplyContent = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCheckApplyContentView.setOnClickListener(null);
    btnCheckApplyContentView = null;
  }
}

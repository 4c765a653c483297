/*
 * ButterKnife view binding for the detail activity. The constructor finds the back, workflow and
 * edit buttons, the title, the list and the button bar in the given root view. It routes clicks on
 * the three buttons to the activity's onClick through debouncing listeners. unbind nulls those
 * fields and detaches the listeners, and it may run only once.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail;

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

public class ManageAssetEntityChangeDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetEntityChangeDetailActivity target;

  private View viewBtnBack;

  private View viewBtnPublic;

  private View viewBtnEdit;

  public ManageAssetEntityChangeDetailActivity_ViewBinding(
      ManageAssetEntityChangeDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetEntityChangeDetailActivity_ViewBinding(
      final ManageAssetEntityChangeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    viewBtnPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManageAssetEntityChangeDetailActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.layoutButtons = null;

    // Detaching the listeners stops the views from referring back to the activity through the
    // binding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPublic.setOnClickListener(null);
    viewBtnPublic = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}

/*
 * Connects the activity's ButterKnife-annotated fields to views found under a root view and sends
 * clicks on the publish, edit, cancel and back buttons to target.onClick through debouncing
 * listeners. unbind reverses this by clearing those fields and listeners. Only views in the
 * activity layout are bound here; the header fields are looked up by headView.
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

public class ManageAssetClearScrapDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetClearScrapDetailActivity target;

  /**
   * These hold the clicked views so unbind can remove their listeners after the target's fields
   * have been set to null.
   */
  private View btnPublicView;
  private View btnEditView;
  private View btnCancleClearScrapView;
  private View btnBackView;

  public ManageAssetClearScrapDetailActivity_ViewBinding(ManageAssetClearScrapDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups below search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetClearScrapDetailActivity_ViewBinding(final ManageAssetClearScrapDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a fast double tap does not start two activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their declared type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancleClearScrap, "field 'btnCancleClearScrap' and method 'onClick'");
    target.btnCancleClearScrap = Utils.castView(view, R.id.btnCancleClearScrap, "field 'btnCancleClearScrap'", Button.class);
    btnCancleClearScrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAssetClearScrapDetailActivity target = this.target;
    // A second call fails, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.btnCancleClearScrap = null;
    target.layoutButtons = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCancleClearScrapView.setOnClickListener(null);
    btnCancleClearScrapView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

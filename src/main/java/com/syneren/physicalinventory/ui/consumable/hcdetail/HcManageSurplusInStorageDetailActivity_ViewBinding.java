/*
 * Connects the views in HcManageSurplusInStorageDetailActivity's layout to the activity's fields,
 * and sends clicks on the back, public, edit and delete buttons to the activity's onClick. Every
 * lookup is required, so a missing id stops construction with an error that names the field.
 * unbind reverses the setup once: it nulls the activity's fields and detaches the four click
 * listeners, and a second call throws.
 */
package com.syneren.physicalinventory.ui.consumable.hcdetail;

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

public class HcManageSurplusInStorageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private HcManageSurplusInStorageDetailActivity target;

  /**
   * The clickable buttons are also kept here, so unbind can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View btnBackView;

  private View btnPublicView;

  private View btnEditView;

  private View btnDeleteView;

  public HcManageSurplusInStorageDetailActivity_ViewBinding(
      HcManageSurplusInStorageDetailActivity target) {
    // The window's decor view is the search root, so the activity must call setContentView before
    // it creates this binding.
    this(target, target.getWindow().getDecorView());
  }

  public HcManageSurplusInStorageDetailActivity_ViewBinding(
      final HcManageSurplusInStorageDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is not in the source tree,
    // naming the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap calls target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutHandleButtons, "field 'layoutHandleButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HcManageSurplusInStorageDetailActivity target = this.target;
    // The first call sets target to null, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.layoutHandleButtons = null;

    // Listeners are cleared on the saved views, because the target fields nulled above no longer
    // reach them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}

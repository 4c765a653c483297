/*
 * Binds the activity's annotated views and click handlers. The constructor looks up each required
 * view in the source view, which by default is the window's decor view, and assigns it to the
 * activity field. The three buttons are wired to the activity's onClick through debouncing
 * listeners and kept in fields so unbind can detach them. Unbind clears the activity fields and
 * listeners and may run once only.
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

public class ManageAssetFinanceDetailActivity_ViewBinding implements Unbinder {
  private ManageAssetFinanceDetailActivity target;

  private View view7f0900d1;

  private View view7f0900a7;

  private View view7f090086;

  public ManageAssetFinanceDetailActivity_ViewBinding(ManageAssetFinanceDetailActivity target) {
    // Binding against the decor view covers the whole content layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAssetFinanceDetailActivity_ViewBinding(final ManageAssetFinanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names the field and method for the error
    // report.
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    view7f0900d1 = view;
    // The debouncing listener drops repeated taps until the main thread has handled the previous
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f090086 = view;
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
    ManageAssetFinanceDetailActivity target = this.target;
    // A second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.mListView = null;
    target.btnEdit = null;
    target.layoutButtons = null;
    target.btnBack = null;
    target.tvTitle = null;

    // Listeners are detached so the button views no longer reference the activity.
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
  }
}

/*
 * Ties a GlobalHcManageSearchActivity to its views by finding each required view by id under a
 * root view, casting it and assigning it to the matching activity field. Clicks on the scan,
 * clear, cancel and clear-history views go through debouncing listeners to the activity's single
 * onClick. The same four views are also kept in private fields, because unbind nulls the
 * activity's fields first and then needs these copies to detach the listeners. A binding can be
 * unbound only once.
 */
package com.syneren.physicalinventory.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.flowlayout.TagFlowLayout;
import com.handmark.pulltorefresh.library.extras.recycleview.FloatTitleRecycleView;
import com.syneren.physicalinventory.R;

public class GlobalHcManageSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, whose null check relies on it.
   */
  private GlobalHcManageSearchActivity target;

  /**
   * Private copies of the clickable views, kept only so unbind can clear their listeners.
   */
  private View btnScanView;

  private View imgClearView;

  private View btnCancleView;

  private View imgClearRecordView;

  public GlobalHcManageSearchActivity_ViewBinding(GlobalHcManageSearchActivity target) {
    // Searches from the decor view, so this form needs the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalHcManageSearchActivity_ViewBinding(final GlobalHcManageSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is missing or the
    // view is of the wrong type.
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", ImageView.class);
    btnScanView = view;
    // One onClick serves four views, so it receives the clicked view and can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Without a click handler this view is found and cast in one step.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageButton.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = Utils.castView(view, R.id.btnCancle, "field 'btnCancle'", TextView.class);
    btnCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClearRecord, "field 'imgClearRecord' and method 'onClick'");
    target.imgClearRecord = Utils.castView(view, R.id.imgClearRecord, "field 'imgClearRecord'", ImageView.class);
    imgClearRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The history, list and empty-state views are bound without listeners.
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.flSearchHistory, "field 'flSearchHistory'", TagFlowLayout.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layoutSearchHistory, "field 'layoutSearchHistory'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FloatTitleRecycleView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    GlobalHcManageSearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.etSearch = null;
    target.imgClear = null;
    target.btnCancle = null;
    target.imgClearRecord = null;
    target.flSearchHistory = null;
    target.layoutSearchHistory = null;
    target.mListView = null;
    target.tvNoRecode = null;

    // Clears each listener before dropping the view reference, so no listener still holds the
    // activity.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    btnCancleView.setOnClickListener(null);
    btnCancleView = null;
    imgClearRecordView.setOnClickListener(null);
    imgClearRecordView = null;
  }
}

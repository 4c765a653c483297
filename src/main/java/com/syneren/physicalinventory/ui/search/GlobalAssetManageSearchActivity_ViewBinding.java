/*
 * Connects a GlobalAssetManageSearchActivity to its layout by storing each required view in the
 * activity's fields and sending clicks on four of them to its onClick. The constructor looks up
 * every view by id under a root view and casts it to its field's type, and Butter Knife's Utils
 * throws if a view is absent or has the wrong type. unbind reverses this: it clears the activity's
 * fields and detaches the four listeners, using the views kept in this object.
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

public class GlobalAssetManageSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this binding as spent.
   */
  private GlobalAssetManageSearchActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View btnScanView;

  private View imgClearView;

  private View btnCancleView;

  private View imgClearRecordView;

  public GlobalAssetManageSearchActivity_ViewBinding(GlobalAssetManageSearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalAssetManageSearchActivity_ViewBinding(final GlobalAssetManageSearchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", ImageView.class);
    btnScanView = view;
    // The listener captures the final target, and the scan, clear, cancel and clear-history views
    // all call the same onClick, which receives the clicked view and so can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Has no listener, so lookup and cast happen in one call and the view need not be kept.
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
    // These four views are display-only and get no listeners.
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.flSearchHistory, "field 'flSearchHistory'", TagFlowLayout.class);
    target.layoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layoutSearchHistory, "field 'layoutSearchHistory'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", FloatTitleRecycleView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after the field is cleared.
    GlobalAssetManageSearchActivity target = this.target;
    // unbind can run only once per binding: a second call finds target null and throws.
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

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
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

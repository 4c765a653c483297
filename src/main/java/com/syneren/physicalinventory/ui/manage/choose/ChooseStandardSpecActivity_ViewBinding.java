/*
 * Connects a ChooseStandardSpecActivity to its layout by finding each required view by id, casting
 * it to the field's type and assigning it. Clicks on back, public, clear, previous-level and close
 * are all forwarded to the activity's one onClick. The clickable views are remembered in this
 * object so unbind can strip their listeners after nulling the activity's fields. unbind works
 * once per binding: the target reference doubles as the "still bound" flag.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

public class ChooseStandardSpecActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null here means the bindings were
   * already released.
   */
  private ChooseStandardSpecActivity target;

  /**
   * Private copies of the clickable views, needed because unbind clears the activity's fields
   * before it detaches listeners.
   */
  private View btnBackView;
  private View btnPublicView;
  private View imgClearView;
  private View tvPreviousOrganView;
  private View btnCloseView;

  /**
   * Uses the decor view as the search root, so it must be called after the activity's content view
   * exists.
   */
  public ChooseStandardSpecActivity_ViewBinding(ChooseStandardSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseStandardSpecActivity_ViewBinding(final ChooseStandardSpecActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing btnBack id or a view that is not an ImageButton throws here, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // Taps are debounced: once one is accepted, more are dropped until a re-enable step queued on
    // the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every forwarded click lands in the same onClick, so that method must switch on the
        // clicked View.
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
    // toolbarLine is bound as a plain View with no cast, so any view type with this id is
    // accepted.
    target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
    target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
    tvPreviousOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    // layoutAssetType takes the place that layoutCompany holds in the company-choosing binding.
    // The other ids match that binding.
    target.layoutAssetType = Utils.findRequiredViewAsType(source, R.id.layoutAssetType, "field 'layoutAssetType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException, because target is already null on the second
   * call.
   */
  @Override
  public void unbind() {
    ChooseStandardSpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnPublic = null;
    // toolbarLine is cleared along with the other fields, so the activity must not touch it after
    // unbind.
    target.toolbarLine = null;
    target.etSearch = null;
    target.imgClear = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.layoutCrumbView = null;
    target.container = null;
    target.tvNoRecode = null;
    target.mListView = null;
    target.layoutAssetType = null;
    target.btnClose = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listener classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

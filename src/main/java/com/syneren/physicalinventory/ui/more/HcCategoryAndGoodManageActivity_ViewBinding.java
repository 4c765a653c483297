/*
 * Wires HcCategoryAndGoodManageActivity to its layout: it stores twenty-five views in the
 * activity's fields and hooks thirteen of them to the activity's single onClick(View), keeping a
 * private reference to each of those thirteen. The bound views include back and close controls,
 * several action buttons with the layouts that group them, breadcrumb texts, a search field with a
 * clear icon, and a pull-to-refresh list with its empty-record text. unbind clears the activity
 * fields first and the thirteen listeners second, and it works only once.
 */
package com.syneren.physicalinventory.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.IconCenterEditText;
import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

/**
 * Binder in the generated style: finds the views HcCategoryAndGoodManageActivity declares with @BindView
 * and routes its @OnClick views (debounced) to their methods.
 */
public class HcCategoryAndGoodManageActivity_ViewBinding implements Unbinder {
  private HcCategoryAndGoodManageActivity target;

  /**
   * There is one field per clickable view, declared in a different order from the binding below.
   * unbind releases them in this declaration order, which does not change the result.
   */
  private View btnPublicView;

  private View btnDeleteView;

  private View btnEditView;

  private View btnCloseView;

  private View btnNewHcGoodView;

  private View btnNewLowerLevelHcCategoryView;

  private View btnTypeDisableView;

  private View btnTypeEditView;

  private View btnTypeDeleteView;

  private View btnStartUseView;

  private View btnBackView;

  private View tvPreviousOrganView;

  private View imgClearView;

  public HcCategoryAndGoodManageActivity_ViewBinding(HcCategoryAndGoodManageActivity target) {
    // Single-argument form for activities. It binds against the window's decor view, so it must
    // run after setContentView or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the thirteen anonymous listeners can capture it. Until unbind removes them,
   * each clickable view keeps the activity reachable.
   */
  public HcCategoryAndGoodManageActivity_ViewBinding(final HcCategoryAndGoodManageActivity target, View source) {
    this.target = target;

    View view;
    // btnBack is looked up untyped, then castView checks that it is an ImageButton. Either step
    // throws IllegalStateException naming the field, for example when a layout renames the id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one. The flag is shared across instances, so a quick second tap on
    // any other bound button is ignored as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the clicked View, so the activity's single onClick must branch on
        // the view id to know which of the thirteen controls was tapped.
        target.onClick(p0);
      }
    });
    // A plain container, found and cast in one call because it carries no listener.
    target.layoutStartUse = Utils.findRequiredViewAsType(source, R.id.layoutStartUse, "field 'layoutStartUse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
    target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
    btnPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
    // btnClose is an ImageView rather than a Button, yet it takes clicks the same way; castView
    // throws if the layout supplies a view that is not an ImageView.
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A TextView used as a clickable breadcrumb entry; tvCurrentOrgan beside it is display-only.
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
    // lineNewHc is bound as a plain View with no type check, so a view of any class with this id
    // is accepted.
    target.lineNewHc = Utils.findRequiredView(source, R.id.lineNewHc, "field 'lineNewHc'");
    view = Utils.findRequiredView(source, R.id.btnNewHcGood, "field 'btnNewHcGood' and method 'onClick'");
    target.btnNewHcGood = Utils.castView(view, R.id.btnNewHcGood, "field 'btnNewHcGood'", Button.class);
    btnNewHcGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewLowerLevelHcCategory, "field 'btnNewLowerLevelHcCategory' and method 'onClick'");
    target.btnNewLowerLevelHcCategory = Utils.castView(view, R.id.btnNewLowerLevelHcCategory, "field 'btnNewLowerLevelHcCategory'", Button.class);
    btnNewLowerLevelHcCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layouts that group the action buttons, here and further down, are bound with a single
    // typed lookup because they take no clicks.
    target.layoutNewButtons = Utils.findRequiredViewAsType(source, R.id.layoutNewButtons, "field 'layoutNewButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnStartUse, "field 'btnStartUse' and method 'onClick'");
    target.btnStartUse = Utils.castView(view, R.id.btnStartUse, "field 'btnStartUse'", Button.class);
    btnStartUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTypeDisable, "field 'btnTypeDisable' and method 'onClick'");
    target.btnTypeDisable = Utils.castView(view, R.id.btnTypeDisable, "field 'btnTypeDisable'", Button.class);
    btnTypeDisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTypeEdit, "field 'btnTypeEdit' and method 'onClick'");
    target.btnTypeEdit = Utils.castView(view, R.id.btnTypeEdit, "field 'btnTypeEdit'", Button.class);
    btnTypeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTypeDelete, "field 'btnTypeDelete' and method 'onClick'");
    target.btnTypeDelete = Utils.castView(view, R.id.btnTypeDelete, "field 'btnTypeDelete'", Button.class);
    btnTypeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTypeHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutTypeHandleButtons, "field 'layoutTypeHandleButtons'", LinearLayout.class);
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
    target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // The list is the pull-to-refresh RecyclerView wrapper rather than a plain RecyclerView, so
    // the activity's field must have a type that this class can be assigned to.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
    target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
    // The clear icon goes through the same onClick as the buttons, while the search field bound
    // after it gets no listener here.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSearch uses a custom EditText class, and only the type check in this lookup ties the field
    // to that class.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
  }

  @Override
  public void unbind() {
    HcCategoryAndGoodManageActivity target = this.target;
    // A second unbind finds the reference already null and throws instead of repeating the
    // clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five activity fields are nulled, the thirteen clickable ones included, so
    // afterwards the activity must not read any of them.
    target.btnBack = null;
    target.layoutStartUse = null;
    target.btnPublic = null;
    target.tvTitle = null;
    target.btnClose = null;
    target.tvPreviousOrgan = null;
    target.tvCurrentOrgan = null;
    target.lineNewHc = null;
    target.btnNewHcGood = null;
    target.btnNewLowerLevelHcCategory = null;
    target.layoutNewButtons = null;
    target.btnStartUse = null;
    target.btnTypeDisable = null;
    target.btnTypeEdit = null;
    target.btnTypeDelete = null;
    target.layoutTypeHandleButtons = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.layoutHandleButtons = null;
    target.layoutCrumbView = null;
    target.container = null;
    target.mListView = null;
    target.tvNoRecode = null;
    target.imgClear = null;
    target.etSearch = null;

    // Listeners are removed through the binder's own references because the activity fields were
    // just nulled. Removing them drops the captured activity from every clickable view.
    btnPublicView.setOnClickListener(null);
    btnPublicView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnNewHcGoodView.setOnClickListener(null);
    btnNewHcGoodView = null;
    btnNewLowerLevelHcCategoryView.setOnClickListener(null);
    btnNewLowerLevelHcCategoryView = null;
    btnTypeDisableView.setOnClickListener(null);
    btnTypeDisableView = null;
    btnTypeEditView.setOnClickListener(null);
    btnTypeEditView = null;
    btnTypeDeleteView.setOnClickListener(null);
    btnTypeDeleteView = null;
    btnStartUseView.setOnClickListener(null);
    btnStartUseView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPreviousOrganView.setOnClickListener(null);
    tvPreviousOrganView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}

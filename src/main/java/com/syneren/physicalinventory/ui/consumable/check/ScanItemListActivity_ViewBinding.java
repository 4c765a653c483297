/*
 * Binds btnBack, tvTitle and lvScanItems of ScanItemListActivity and sends clicks on btnBack to
 * its onClick. unbind() nulls the three fields and detaches the listener; calling it a second time
 * throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ScanItemListActivity_ViewBinding implements Unbinder {
  private ScanItemListActivity target;

  private View btnBackView;

  public ScanItemListActivity_ViewBinding(ScanItemListActivity target) {
    // Uses the window's decor view as the root to search, so setContentView must have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ScanItemListActivity_ViewBinding(final ScanItemListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // Kept separately so unbind() can remove the listener after target.btnBack has been nulled.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Fails if the layout has no lvScanItems or if that view is not a ListView.
    target.lvScanItems = Utils.findRequiredViewAsType(source, R.id.lvScanItems, "field 'lvScanItems'", ListView.class);
  }

  @Override
  public void unbind() {
    ScanItemListActivity target = this.target;
    // A null target means unbind() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvScanItems = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

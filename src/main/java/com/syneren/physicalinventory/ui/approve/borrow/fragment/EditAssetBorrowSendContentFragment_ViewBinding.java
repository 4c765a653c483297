/*
 * Binds the fragment's views by id, routes clicks on the borrow-date and custom-field rows to its
 * onClick, and clears all of it again on unbind. The constructor fills the fragment's fields from
 * the source view and wraps the two clickable rows in debouncing listeners. It keeps those two
 * rows in its own fields so unbind can detach the listeners. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.syneren.physicalinventory.ui.approve.borrow.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class EditAssetBorrowSendContentFragment_ViewBinding implements Unbinder {
    private EditAssetBorrowSendContentFragment target;

    /**
     * Kept so unbind can remove the click listener from this same view.
     */
    private View layoutBorrowDateView;
    private View rootOtherFeildView;

    public EditAssetBorrowSendContentFragment_ViewBinding(final EditAssetBorrowSendContentFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has another
        // type, so the layout must contain every view listed here.
        target.tvBorrowUser = Utils.findRequiredViewAsType(source, R.id.tvBorrowUser, "field 'tvBorrowUser'", TextView.class);
        target.layoutBorrowUser = Utils.findRequiredViewAsType(source, R.id.layoutBorrowUser, "field 'layoutBorrowUser'", LinearLayout.class);
        target.tvAssetBorrowDate = Utils.findRequiredViewAsType(source, R.id.tvAssetBorrowDate, "field 'tvAssetBorrowDate'", TextView.class);
        // The description names both the field and the onClick method, so an error for a missing
        // view reports both uses.
        layoutBorrowDateView = Utils.findRequiredView(source, R.id.layoutBorrowDate, "field 'layoutBorrowDate' and method 'onClick'");
        target.layoutBorrowDate = Utils.castView(layoutBorrowDateView, R.id.layoutBorrowDate, "field 'layoutBorrowDate'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that follows too soon after one it already
        // handled, so a rapid double tap does not open two dialogs or activities.
        layoutBorrowDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tvExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.tvExpectRevertDate, "field 'tvExpectRevertDate'", TextView.class);
        target.layoutExpectRevertDate = Utils.findRequiredViewAsType(source, R.id.layoutExpectRevertDate, "field 'layoutExpectRevertDate'", LinearLayout.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.etExplain, "field 'etExplain'", EditText.class);
        target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
        target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
        rootOtherFeildView = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
        target.rootOtherFeild = Utils.castView(rootOtherFeildView, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        rootOtherFeildView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EditAssetBorrowSendContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.tvBorrowUser = null;
        target.layoutBorrowUser = null;
        target.tvAssetBorrowDate = null;
        target.layoutBorrowDate = null;
        target.tvExpectRevertDate = null;
        target.layoutExpectRevertDate = null;
        target.tvOrderMaker = null;
        target.etExplain = null;
        target.tvAssetCount = null;
        target.mlSendAsset = null;
        target.rootOtherFeild = null;

        // Listeners are removed before the view references are dropped, so the rows no longer hold
        // callbacks into the fragment.
        layoutBorrowDateView.setOnClickListener(null);
        layoutBorrowDateView = null;
        rootOtherFeildView.setOnClickListener(null);
        rootOtherFeildView = null;
    }
}

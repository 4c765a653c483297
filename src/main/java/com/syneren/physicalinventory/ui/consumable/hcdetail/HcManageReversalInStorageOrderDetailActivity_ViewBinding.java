/*
 * Binds the views of the reversal in-storage order detail screen to fields of the activity and
 * sends clicks on eight buttons to its single onClick method. The two-argument constructor looks
 * up each view by id under a root view, casts it to the field's type, and keeps every clickable
 * view in its own field so that unbind can later detach its listener. unbind is meant to run once
 * after binding: it nulls the activity's view fields and the click listeners, and a second call
 * throws. The activity-only constructor uses the window's decor view as the root, so the
 * activity's content view must already be set when it runs.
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

public class HcManageReversalInStorageOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, and that null is how a repeated
     * unbind is detected.
     */
    private HcManageReversalInStorageOrderDetailActivity target;
    /**
     * Each bound...View field keeps one clickable view so that unbind can clear its listener
     * without searching the view tree again.
     */
    private View boundBtnBackView;
    private View boundBtnPublicView;
    private View boundBtnNeedSigantureEditView;
    private View boundBtnNeedSigantureDeleteView;
    private View boundBtnNoSigantureEditView;
    private View boundBtnNoSigantureDeleteView;
    private View boundBtnNoSigantureReversalView;
    private View boundBtnReversalView;

    /**
     * Searches the whole window, so the layout has to be inflated before this constructor is
     * called.
     */
    public HcManageReversalInStorageOrderDetailActivity_ViewBinding(HcManageReversalInStorageOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required: a missing id makes Butter Knife throw with the description
     * string in the message, and a view of the wrong class fails in castView. Binding therefore
     * either completes or aborts partway.
     */
    public HcManageReversalInStorageOrderDetailActivity_ViewBinding(final HcManageReversalInStorageOrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are done as two steps because the untyped view is also needed
        // for the listener and for the field that unbind uses.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        boundBtnBackView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, and onClick tells the eight buttons apart by
                // its id.
                target.onClick(p0);
            }
        });
        // Views without a click method are looked up and typed in one call, and no reference is
        // kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        boundBtnPublicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is a plain View, so no cast or class check is applied.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
        // Only the outer pull-to-refresh wrapper is bound here. The inner list is reached through
        // it by the activity.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit' and method 'onClick'");
        target.btnNeedSigantureEdit = Utils.castView(view, R.id.btnNeedSigantureEdit, "field 'btnNeedSigantureEdit'", Button.class);
        boundBtnNeedSigantureEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete' and method 'onClick'");
        target.btnNeedSigantureDelete = Utils.castView(view, R.id.btnNeedSigantureDelete, "field 'btnNeedSigantureDelete'", Button.class);
        boundBtnNeedSigantureDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutNeedSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNeedSigantureHandleButtons, "field 'layoutNeedSigantureHandleButtons'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit' and method 'onClick'");
        target.btnNoSigantureEdit = Utils.castView(view, R.id.btnNoSigantureEdit, "field 'btnNoSigantureEdit'", Button.class);
        boundBtnNoSigantureEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete' and method 'onClick'");
        target.btnNoSigantureDelete = Utils.castView(view, R.id.btnNoSigantureDelete, "field 'btnNoSigantureDelete'", Button.class);
        boundBtnNoSigantureDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNoSigantureReversal, "field 'btnNoSigantureReversal' and method 'onClick'");
        target.btnNoSigantureReversal = Utils.castView(view, R.id.btnNoSigantureReversal, "field 'btnNoSigantureReversal'", Button.class);
        boundBtnNoSigantureReversalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutNoSigantureHandleButtons = Utils.findRequiredViewAsType(source, R.id.layoutNoSigantureHandleButtons, "field 'layoutNoSigantureHandleButtons'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnReversal, "field 'btnReversal' and method 'onClick'");
        target.btnReversal = Utils.castView(view, R.id.btnReversal, "field 'btnReversal'", Button.class);
        boundBtnReversalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
        target.lineLeft = Utils.findRequiredView(source, R.id.lineLeft, "field 'lineLeft'");
        target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
    }

    @Override
    public void unbind() {
        HcManageReversalInStorageOrderDetailActivity target = this.target;
        // This stops a second unbind from running against views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are touched, so that even a later failure leaves
        // the binding marked as unbound.
        this.target = null;

        // Nulling the fields drops the activity's references to views it no longer owns.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.toolbarLine = null;
        target.mListView = null;
        target.btnNeedSigantureEdit = null;
        target.btnNeedSigantureDelete = null;
        target.layoutNeedSigantureHandleButtons = null;
        target.btnNoSigantureEdit = null;
        target.btnNoSigantureDelete = null;
        target.btnNoSigantureReversal = null;
        target.layoutNoSigantureHandleButtons = null;
        target.btnReversal = null;
        target.layoutButtons = null;
        target.lineLeft = null;
        target.lineRight = null;

        // Each anonymous listener captures the target, so removing it stops the view from calling
        // onClick on an activity that has been unbound.
        boundBtnBackView.setOnClickListener(null);
        boundBtnBackView = null;
        boundBtnPublicView.setOnClickListener(null);
        boundBtnPublicView = null;
        boundBtnNeedSigantureEditView.setOnClickListener(null);
        boundBtnNeedSigantureEditView = null;
        boundBtnNeedSigantureDeleteView.setOnClickListener(null);
        boundBtnNeedSigantureDeleteView = null;
        boundBtnNoSigantureEditView.setOnClickListener(null);
        boundBtnNoSigantureEditView = null;
        boundBtnNoSigantureDeleteView.setOnClickListener(null);
        boundBtnNoSigantureDeleteView = null;
        boundBtnNoSigantureReversalView.setOnClickListener(null);
        boundBtnNoSigantureReversalView = null;
        boundBtnReversalView.setOnClickListener(null);
        boundBtnReversalView = null;
    }
}

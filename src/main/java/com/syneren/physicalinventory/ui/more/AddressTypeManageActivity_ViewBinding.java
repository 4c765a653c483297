/*
 * Wires the views of the address type management screen into an AddressTypeManageActivity and
 * routes ten of them to its single onClick(View) handler. The constructor looks up each view by
 * id, casts it to the type of the matching activity field and stores it there. It keeps a second
 * reference to each clickable view so that unbind() can later remove the listeners. unbind() must
 * run at most once: it nulls every field it filled, detaches every listener it set, and throws on
 * a second call.
 */
package com.syneren.physicalinventory.ui.more;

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

/**
 * Holds the activity only between construction and unbind(); the ten view fields below are read
 * only by unbind().
 */
public class AddressTypeManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(), so a null value means the bindings are already released and
     * blocks a second release.
     */
    private AddressTypeManageActivity target;

    /**
     * Each view that got a listener is kept here, because the activity's own field is nulled
     * before the listener is removed in unbind().
     */
    private View viewBtnBack;
    private View viewBtnPublic;
    private View viewImgClear;
    private View viewTvPreviousOrgan;
    private View viewLayoutAddAddressType;
    private View viewBtnEdit;
    private View viewBtnDelete;
    private View viewBtnDisable;
    private View viewBtnStartUse;
    private View viewBtnClose;

    /**
     * Uses the window's decor view as the lookup root, so every id below must exist somewhere in
     * the activity's inflated content, or construction fails.
     */
    public AddressTypeManageActivity_ViewBinding(AddressTypeManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source parameter lets the lookups run against any root view; each missing id or wrongly
     * typed view throws an IllegalStateException naming the field from the description string, so
     * a layout change that drops an id fails here rather than at first use.
     */
    public AddressTypeManageActivity_ViewBinding(final AddressTypeManageActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split for clickable views because the uncast View is also needed for
        // the listener and the field kept for unbind().
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // All clickable views share one handler, so target.onClick receives the tapped view and
        // must tell the views apart itself, typically by its id; the debouncing listener drops
        // clicks that arrive before its pending re-enable runs on the main thread, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without a click binding use the combined find-and-cast call and keep no extra
        // reference, since unbind() only has to null their field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        viewBtnPublic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
        viewImgClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
        target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
        viewTvPreviousOrgan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
        target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
        target.layoutAddressType = Utils.findRequiredViewAsType(source, R.id.layoutAddressType, "field 'layoutAddressType'", RelativeLayout.class);
        target.tvAddAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddAddressType, "field 'tvAddAddressType'", TextView.class);
        // Unlike the asset screen, btnAddSameAddressType only gets a field and no listener, while
        // layoutAddAddressType below is the clickable view for adding.
        target.btnAddSameAddressType = Utils.findRequiredViewAsType(source, R.id.btnAddSameAddressType, "field 'btnAddSameAddressType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layoutAddAddressType, "field 'layoutAddAddressType' and method 'onClick'");
        target.layoutAddAddressType = Utils.castView(view, R.id.layoutAddAddressType, "field 'layoutAddAddressType'", LinearLayout.class);
        viewLayoutAddAddressType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onClick'");
        target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
        viewBtnEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDisable, "field 'btnDisable' and method 'onClick'");
        target.btnDisable = Utils.castView(view, R.id.btnDisable, "field 'btnDisable'", Button.class);
        viewBtnDisable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutHandleAddressType = Utils.findRequiredViewAsType(source, R.id.layoutHandleAddressType, "field 'layoutHandleAddressType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnStartUse, "field 'btnStartUse' and method 'onClick'");
        target.btnStartUse = Utils.castView(view, R.id.btnStartUse, "field 'btnStartUse'", Button.class);
        viewBtnStartUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutStartUseAddressType = Utils.findRequiredViewAsType(source, R.id.layoutStartUseAddressType, "field 'layoutStartUseAddressType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // toolbarLine is stored as a plain View with no cast, so any view type with this id is
        // accepted.
        target.toolbarLine = Utils.findRequiredView(source, R.id.toolbarLine, "field 'toolbarLine'");
    }

    @Override
    public void unbind() {
        // Read into a local and cleared from the field before any work, so even if a later step
        // throws, a retry hits the already-cleared check instead of running half the release
        // again.
        AddressTypeManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree; code in the
        // activity that touches these fields after unbind() will see null.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.etSearch = null;
        target.imgClear = null;
        target.tvPreviousOrgan = null;
        target.tvCurrentOrgan = null;
        target.layoutCrumbView = null;
        target.container = null;
        target.tvNoRecode = null;
        target.mListView = null;
        target.layoutAddressType = null;
        target.tvAddAddressType = null;
        target.btnAddSameAddressType = null;
        target.layoutAddAddressType = null;
        target.btnEdit = null;
        target.btnDelete = null;
        target.btnDisable = null;
        target.layoutHandleAddressType = null;
        target.btnStartUse = null;
        target.layoutStartUseAddressType = null;
        target.btnClose = null;
        target.toolbarLine = null;

        // Removing each listener breaks the reference from the view to the anonymous listener,
        // which captures target; the saved fields are required here because the activity's copies
        // were already nulled above.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnPublic.setOnClickListener(null);
        viewBtnPublic = null;
        viewImgClear.setOnClickListener(null);
        viewImgClear = null;
        viewTvPreviousOrgan.setOnClickListener(null);
        viewTvPreviousOrgan = null;
        viewLayoutAddAddressType.setOnClickListener(null);
        viewLayoutAddAddressType = null;
        viewBtnEdit.setOnClickListener(null);
        viewBtnEdit = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnDisable.setOnClickListener(null);
        viewBtnDisable = null;
        viewBtnStartUse.setOnClickListener(null);
        viewBtnStartUse = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}

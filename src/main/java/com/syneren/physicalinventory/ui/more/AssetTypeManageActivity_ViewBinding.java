/*
 * Binds the asset type management screen's views into an AssetTypeManageActivity and routes eleven
 * of them to its single onClick(View) handler. The constructor finds each view by id under a root
 * view, casts it to the type of the activity field and stores it, and attaches a debouncing click
 * listener to the clickable ones. The listener views are also kept in this object. unbind() can
 * then null the activity's fields first and still detach each listener afterwards. A binding is
 * released once; a second unbind() throws.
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
 * Lives from construction to unbind(); the eleven view fields are written only by the constructor
 * and read only by unbind().
 */
public class AssetTypeManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind(), which is how a repeated release is detected.
     */
    private AssetTypeManageActivity target;

    /**
     * Kept so unbind() can remove the listener after the activity's own field for the same view is
     * already null.
     */
    private View viewBtnBack;
    private View viewBtnPublic;
    private View viewImgClear;
    private View viewTvPreviousOrgan;
    private View viewBtnAddSameAssetType;
    private View viewBtnEdit;
    private View viewBtnDelete;
    private View viewBtnDisable;
    private View viewBtnAddAssetSpec;
    private View viewBtnClose;
    private View viewBtnStartUse;

    /**
     * Looks views up under the activity window's decor view, so the activity's content must
     * already be set, or every required lookup below fails.
     */
    public AssetTypeManageActivity_ViewBinding(AssetTypeManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the field if the id is missing
     * under source, and each cast throws if the view is of another type than the field expects.
     */
    public AssetTypeManageActivity_ViewBinding(final AssetTypeManageActivity target, View source) {
        this.target = target;

        View view;
        // The uncast view is kept in a local so the same object can receive the listener and be
        // saved for unbind().
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        viewBtnBack = view;
        // Every listener forwards to the same target.onClick with the tapped view, so adding a
        // clickable view here also needs a branch in that handler; debouncing drops taps that come
        // before the listener's re-enable post runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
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
        // layoutAssetType and the text views around it take no clicks, so they are only found,
        // cast and assigned.
        target.layoutAssetType = Utils.findRequiredViewAsType(source, R.id.layoutAssetType, "field 'layoutAssetType'", RelativeLayout.class);
        target.tvAddAssetType = Utils.findRequiredViewAsType(source, R.id.tvAddAssetType, "field 'tvAddAssetType'", TextView.class);
        // Here the "add same type" view is clickable, while layoutAddAssetType below is only
        // stored; this is the reverse of the address type screen, which listens on its add layout
        // instead.
        view = Utils.findRequiredView(source, R.id.btnAddSameAssetType, "field 'btnAddSameAssetType' and method 'onClick'");
        target.btnAddSameAssetType = Utils.castView(view, R.id.btnAddSameAssetType, "field 'btnAddSameAssetType'", LinearLayout.class);
        viewBtnAddSameAssetType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutAddAssetType = Utils.findRequiredViewAsType(source, R.id.layoutAddAssetType, "field 'layoutAddAssetType'", LinearLayout.class);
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
        target.layoutHandleAssetType = Utils.findRequiredViewAsType(source, R.id.layoutHandleAssetType, "field 'layoutHandleAssetType'", LinearLayout.class);
        // lineTypeAndSpec is assigned as a plain View without a cast, so its layout element may be
        // of any view class.
        target.lineTypeAndSpec = Utils.findRequiredView(source, R.id.lineTypeAndSpec, "field 'lineTypeAndSpec'");
        target.tvAddAssetSpec = Utils.findRequiredViewAsType(source, R.id.tvAddAssetSpec, "field 'tvAddAssetSpec'", TextView.class);
        // btnAddAssetSpec is the one clickable view with no counterpart on the address type
        // screen, and onClick has to handle its id too.
        view = Utils.findRequiredView(source, R.id.btnAddAssetSpec, "field 'btnAddAssetSpec' and method 'onClick'");
        target.btnAddAssetSpec = Utils.castView(view, R.id.btnAddAssetSpec, "field 'btnAddAssetSpec'", LinearLayout.class);
        viewBtnAddAssetSpec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // btnStartUse is bound after btnClose here, and unbind() releases them in the same order;
        // the order carries no meaning because each listener is independent.
        view = Utils.findRequiredView(source, R.id.btnStartUse, "field 'btnStartUse' and method 'onClick'");
        target.btnStartUse = Utils.castView(view, R.id.btnStartUse, "field 'btnStartUse'", Button.class);
        viewBtnStartUse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutStartUseAssetType = Utils.findRequiredViewAsType(source, R.id.layoutStartUseAssetType, "field 'layoutStartUseAssetType'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Taking the target into a local and nulling the field before anything else makes the
        // already-cleared check fire on any later call.
        AssetTypeManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no view references from this binding, so its
        // code must not use these fields once unbind() has run.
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
        target.layoutAssetType = null;
        target.tvAddAssetType = null;
        target.btnAddSameAssetType = null;
        target.layoutAddAssetType = null;
        target.btnEdit = null;
        target.btnDelete = null;
        target.btnDisable = null;
        target.layoutHandleAssetType = null;
        target.lineTypeAndSpec = null;
        target.tvAddAssetSpec = null;
        target.btnAddAssetSpec = null;
        target.btnClose = null;
        target.btnStartUse = null;
        target.layoutStartUseAssetType = null;

        // Detaching each listener removes the captured reference to the activity held by the view,
        // and nulling the saved field drops this binding's own hold on the view.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnPublic.setOnClickListener(null);
        viewBtnPublic = null;
        viewImgClear.setOnClickListener(null);
        viewImgClear = null;
        viewTvPreviousOrgan.setOnClickListener(null);
        viewTvPreviousOrgan = null;
        viewBtnAddSameAssetType.setOnClickListener(null);
        viewBtnAddSameAssetType = null;
        viewBtnEdit.setOnClickListener(null);
        viewBtnEdit = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
        viewBtnDisable.setOnClickListener(null);
        viewBtnDisable = null;
        viewBtnAddAssetSpec.setOnClickListener(null);
        viewBtnAddAssetSpec = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnStartUse.setOnClickListener(null);
        viewBtnStartUse = null;
    }
}

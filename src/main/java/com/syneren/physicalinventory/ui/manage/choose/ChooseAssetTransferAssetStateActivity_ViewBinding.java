/*
 * Wires the activity's view fields and click handlers to its inflated layout. The constructors
 * look up each required view by id, cast it, store it in the activity, and route the four
 * clickable views to the activity's onClick through debouncing listeners. unbind reverses all of
 * this: it nulls the activity's fields, detaches the click listeners and refuses a second call.
 */
package com.syneren.physicalinventory.ui.manage.choose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.extras.recycleview.PullToRefreshRecyclerView;
import com.syneren.physicalinventory.R;

/**
 * des: 选择调拨状态列表界面的视图绑定
 * */

public class ChooseAssetTransferAssetStateActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which lets it detect being called twice.
     */
    private ChooseAssetTransferAssetStateActivity target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View btnBackClick,btnPublicClick,tvPreviousOrganClick,imgClearClick;

    public ChooseAssetTransferAssetStateActivity_ViewBinding(ChooseAssetTransferAssetStateActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseAssetTransferAssetStateActivity_ViewBinding(final ChooseAssetTransferAssetStateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes this description when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        btnBackClick = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        btnPublicClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
        target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
        tvPreviousOrganClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCurrentOrgan = Utils.findRequiredViewAsType(source, R.id.tvCurrentOrgan, "field 'tvCurrentOrgan'", TextView.class);
        target.layoutCrumbView = Utils.findRequiredViewAsType(source, R.id.layoutCrumbView, "field 'layoutCrumbView'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", PullToRefreshRecyclerView.class);
        target.tvNoRecode = Utils.findRequiredViewAsType(source, R.id.tvNoRecode, "field 'tvNoRecode'", TextView.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
        imgClearClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseAssetTransferAssetStateActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity's view fields are nulled next so it does not keep references to the
        // released views.
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.etSearch = null;
        target.container = null;
        target.tvPreviousOrgan = null;
        target.tvCurrentOrgan = null;
        target.layoutCrumbView = null;
        target.mListView = null;
        target.tvNoRecode = null;
        target.layoutSearch = null;
        target.imgClear = null;

        // Clearing each listener breaks the view-to-activity reference that the forwarding closure
        // holds.
        btnBackClick.setOnClickListener(null);
        btnBackClick = null;
        btnPublicClick.setOnClickListener(null);
        btnPublicClick = null;
        tvPreviousOrganClick.setOnClickListener(null);
        tvPreviousOrganClick = null;
        imgClearClick.setOnClickListener(null);
        imgClearClick = null;
    }
}

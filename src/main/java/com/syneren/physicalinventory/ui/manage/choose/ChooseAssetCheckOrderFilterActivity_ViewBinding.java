/*
 * Binds the views of an activity's layout to its fields and sends their clicks to the activity's
 * onClick. The constructor finds each view by id under a root view, casts it to the field's type,
 * and gives four clickable views a debouncing listener. Those four views are also kept here so
 * that unbind can remove their listeners. unbind nulls every field it set on the target and may be
 * called only once.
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

public class ChooseAssetCheckOrderFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private ChooseAssetCheckOrderFilterActivity target;

    /**
     * The four views that got click listeners, kept so unbind can detach those listeners without
     * searching the layout again.
     */
    private View view7f090086;
    private View view7f0900d1;
    private View view7f090295;
    private View view7f090713;

    public ChooseAssetCheckOrderFilterActivity_ViewBinding(ChooseAssetCheckOrderFilterActivity target) {
        // The window's decor view is the root of the whole window, so every id in the activity's
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseAssetCheckOrderFilterActivity_ViewBinding(final ChooseAssetCheckOrderFilterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so a renamed or removed id shows up when the activity is created.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        view7f090086 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, which tells the views apart by their
                // id.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPublic, "field 'btnPublic' and method 'onClick'");
        target.btnPublic = Utils.castView(view, R.id.btnPublic, "field 'btnPublic'", Button.class);
        view7f0900d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", IconCenterEditText.class);
        view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan' and method 'onClick'");
        target.tvPreviousOrgan = Utils.castView(view, R.id.tvPreviousOrgan, "field 'tvPreviousOrgan'", TextView.class);
        view7f090713 = view;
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
        target.layoutAssetCheckFilter = Utils.findRequiredViewAsType(source, R.id.layoutAssetCheckFilter, "field 'layoutAssetCheckFilter'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChooseAssetCheckOrderFilterActivity target = this.target;
        // A second unbind throws here rather than failing on the listener views, which are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.layoutAssetCheckFilter = null;

        // Removing the listeners drops the anonymous listeners' hold on the target, so the
        // activity is no longer reachable through its views.
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
        view7f090713.setOnClickListener(null);
        view7f090713 = null;
    }
}

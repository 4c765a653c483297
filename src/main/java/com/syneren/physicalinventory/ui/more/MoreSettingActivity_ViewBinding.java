/*
 * Binds the views of a MoreSettingActivity to its fields and sends clicks on five of them to the
 * activity's onClick. The constructor finds each required view by id under the source view, casts
 * it to the field's type and stores it on the target. Views with a click handler are also kept in
 * private fields so unbind can detach their listeners later. unbind clears everything once;
 * calling it a second time throws.
 */
package com.syneren.physicalinventory.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind and set to null there, which is how a second unbind call is detected.
     */
    private MoreSettingActivity target;

    /**
     * Kept only so unbind can remove the back button's click listener; the four view fields below
     * follow the same pattern for the other clickable rows.
     */
    private View view2131296390;

    private View view2131297046;

    private View view2131297011;

    private View view2131297131;

    private View view2131297135;

    public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content, or binding fails at construction.
        this(target, target.getWindow().getDecorView());
    }

    public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the error raised when the id is not found, naming
        // both the field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
        // castView checks the found view against ImageButton and fails with the same kind of
        // descriptive error if the layout uses another widget type.
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
        view2131296390 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one onClick; the activity tells them apart
                // by the view passed in.
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one step and are not kept here,
        // because unbind has no listener to remove from them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.btnPublic = Utils.findRequiredViewAsType(source, R.id.btnPublic, "field 'btnPublic'", Button.class);
        view = Utils.findRequiredView(source, R.id.layoutAssetType, "field 'layoutAssetType' and method 'onClick'");
        target.layoutAssetType = Utils.castView(view, R.id.layoutAssetType, "field 'layoutAssetType'", LinearLayout.class);
        view2131297046 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAddressType, "field 'layoutAddressType' and method 'onClick'");
        target.layoutAddressType = Utils.castView(view, R.id.layoutAddressType, "field 'layoutAddressType'", LinearLayout.class);
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHcGoodArchives, "field 'layoutHcGoodArchives' and method 'onClick'");
        target.layoutHcGoodArchives = Utils.castView(view, R.id.layoutHcGoodArchives, "field 'layoutHcGoodArchives'", LinearLayout.class);
        view2131297131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutHcRepertory, "field 'layoutHcRepertory' and method 'onClick'");
        target.layoutHcRepertory = Utils.castView(view, R.id.layoutHcRepertory, "field 'layoutHcRepertory'", LinearLayout.class);
        view2131297135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutNonActivated = Utils.findRequiredViewAsType(source, R.id.layoutNonActivated, "field 'layoutNonActivated'", LinearLayout.class);
        target.scrollViewMoreSetting = Utils.findRequiredViewAsType(source, R.id.scrollViewMoreSetting, "field 'scrollViewMoreSetting'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a repeated unbind throws instead of clearing twice.
        MoreSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.btnBack = null;
        target.tvTitle = null;
        target.btnPublic = null;
        target.layoutAssetType = null;
        target.layoutAddressType = null;
        target.layoutHcGoodArchives = null;
        target.layoutHcRepertory = null;
        target.layoutNonActivated = null;
        target.scrollViewMoreSetting = null;

        // Each anonymous listener holds the target, so it is removed from its view as well as the
        // view reference being dropped.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131297046.setOnClickListener(null);
        view2131297046 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131297131.setOnClickListener(null);
        view2131297131 = null;
        view2131297135.setOnClickListener(null);
        view2131297135 = null;
    }
}

/*
 * Binds the views of the send-content fragment's layout to the fragment's fields, and sends clicks
 * on five layout rows to the fragment's single onClick(View) handler. The constructor looks up
 * each required view in the source view and casts it to the declared widget type. For each
 * clickable row it also keeps a private reference, so the listener can be detached later. unbind()
 * reverses all of this: it clears the fragment's fields, removes the listeners, and works only
 * once per binding.
 */
package com.syneren.physicalinventory.ui.approve.revert.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;

public class AddAssetRevertSendContentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), and the null check there relies on this, so a second unbind() call
     * throws instead of clearing fields again.
     */
    private AddAssetRevertSendContentFragment target;

    /**
     * The clickable views are kept here as well as in the fragment's fields, so that unbind() can
     * still reach them to remove listeners after it has nulled those fields.
     */
    private View view7f0903b7;
    private View view7f0903b8;
    private View view7f0903b6;
    private View view7f090329;
    private View view7f0904ff;

    /**
     * Every lookup uses the findRequired variants, so a layout that lacks one of these IDs, or has
     * a view of another type under it, fails here with an exception that quotes the field
     * description, rather than leaving a field null.
     */
    public AddAssetRevertSendContentFragment_ViewBinding(final AddAssetRevertSendContentFragment target, View source) {
        this.target = target;

        View view;
        target.tvReturnAssetDate = Utils.findRequiredViewAsType(source, R.id.tvReturnAssetDate, "field 'tvReturnAssetDate'", TextView.class);
        // The description names both the field and the onClick method because this one view serves
        // both; the text is used only in the error message if the lookup fails.
        view = Utils.findRequiredView(source, R.id.layoutReturnAssetDate, "field 'layoutReturnAssetDate' and method 'onClick'");
        target.layoutReturnAssetDate = Utils.castView(view, R.id.layoutReturnAssetDate, "field 'layoutReturnAssetDate'", LinearLayout.class);
        view7f0903b7 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a reset
        // posted to the main thread has run, so a fast double tap on any of these rows reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the fragment's one onClick must tell the
                // five rows apart by the view's ID.
                target.onClick(p0);
            }
        });
        target.tvReturnUseCompany = Utils.findRequiredViewAsType(source, R.id.tvReturnUseCompany, "field 'tvReturnUseCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutReturnUseCompany, "field 'layoutReturnUseCompany' and method 'onClick'");
        target.layoutReturnUseCompany = Utils.castView(view, R.id.layoutReturnUseCompany, "field 'layoutReturnUseCompany'", LinearLayout.class);
        view7f0903b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReturnArea = Utils.findRequiredViewAsType(source, R.id.tvReturnArea, "field 'tvReturnArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layoutReturnArea, "field 'layoutReturnArea' and method 'onClick'");
        target.layoutReturnArea = Utils.castView(view, R.id.layoutReturnArea, "field 'layoutReturnArea'", LinearLayout.class);
        view7f0903b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The address field and its row get no listener; only the five rows stored in the fields
        // above have click handling.
        target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tvReturnAddress, "field 'tvReturnAddress'", AutoCompleteTextView.class);
        target.layoutReturnAddress = Utils.findRequiredViewAsType(source, R.id.layoutReturnAddress, "field 'layoutReturnAddress'", LinearLayout.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.etReturnExplain = Utils.findRequiredViewAsType(source, R.id.etReturnExplain, "field 'etReturnExplain'", EditText.class);
        target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
        target.mlSendAsset = Utils.findRequiredViewAsType(source, R.id.mlSendAsset, "field 'mlSendAsset'", CustomListView.class);
        view = Utils.findRequiredView(source, R.id.layoutBusinessOwnCompany, "field 'layoutBusinessOwnCompany' and method 'onClick'");
        target.layoutBusinessOwnCompany = Utils.castView(view, R.id.layoutBusinessOwnCompany, "field 'layoutBusinessOwnCompany'", LinearLayout.class);
        view7f090329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
        // rootOtherFeild is spelled exactly as the layout ID and the fragment field are spelled,
        // and all three must match for the lookup and the assignment to compile.
        view = Utils.findRequiredView(source, R.id.rootOtherFeild, "field 'rootOtherFeild' and method 'onClick'");
        target.rootOtherFeild = Utils.castView(view, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        view7f0904ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so that this.target can be cleared before the fragment's fields
        // are reset.
        AddAssetRevertSendContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvReturnAssetDate = null;
        target.layoutReturnAssetDate = null;
        target.tvReturnUseCompany = null;
        target.layoutReturnUseCompany = null;
        target.tvReturnArea = null;
        target.layoutReturnArea = null;
        target.tvReturnAddress = null;
        target.layoutReturnAddress = null;
        target.tvOrderMaker = null;
        target.etReturnExplain = null;
        target.tvAssetCount = null;
        target.mlSendAsset = null;
        target.layoutBusinessOwnCompany = null;
        target.tvBusinessOwnCompany = null;
        target.rootOtherFeild = null;

        // Listeners are removed through the stored views rather than through the fragment fields
        // nulled above. Removing them also drops each anonymous listener's captured reference to
        // the fragment.
        view7f0903b7.setOnClickListener(null);
        view7f0903b7 = null;
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f090329.setOnClickListener(null);
        view7f090329 = null;
        view7f0904ff.setOnClickListener(null);
        view7f0904ff = null;
    }
}

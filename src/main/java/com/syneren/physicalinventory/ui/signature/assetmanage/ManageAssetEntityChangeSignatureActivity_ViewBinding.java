/*
 * Binds the views of the asset entity change signature screen into the activity's fields, and
 * later clears them. The two-argument constructor first lets the base binding attach the views it
 * declares. It then looks up each of this screen's views by id in the given root. The one-argument
 * form uses the activity window's decor view as that root. unbind works in the reverse order: it
 * drops this class's references first, then lets the base binding clear its own, and it may run
 * only once per binding.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetEntityChangeSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
    /**
     * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private ManageAssetEntityChangeSignatureActivity target;

    /**
     * Convenience constructor for an activity whose content view is already set; it searches the
     * whole window from its decor view.
     */
    public ManageAssetEntityChangeSignatureActivity_ViewBinding(ManageAssetEntityChangeSignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManageAssetEntityChangeSignatureActivity_ViewBinding(ManageAssetEntityChangeSignatureActivity target, View source) {
        // The base binding runs first, so the inherited views are in place before this screen's
        // fields are assigned.
        super(target, source);

        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field in the message, when
        // the layout lacks the id or the view has another type. A layout change that drops any of
        // these ids therefore fails at bind time rather than later with a null field.
        target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
        target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tvChangeDate, "field 'tvChangeDate'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tvAssetName, "field 'tvAssetName'", TextView.class);
        target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tvSpecs, "field 'tvSpecs'", TextView.class);
        target.tvSNNum = Utils.findRequiredViewAsType(source, R.id.tvSNNum, "field 'tvSNNum'", TextView.class);
        target.tvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tvMeasureUnit, "field 'tvMeasureUnit'", TextView.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tvBuyTime, "field 'tvBuyTime'", TextView.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tvSupplier, "field 'tvSupplier'", TextView.class);
        target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        target.tvUseName = Utils.findRequiredViewAsType(source, R.id.tvUseName, "field 'tvUseName'", TextView.class);
        // Looked up without a type cast, so any kind of view is accepted for this id.
        target.lineManager = Utils.findRequiredView(source, R.id.lineManager, "field 'lineManager'");
        target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tvManagerName, "field 'tvManagerName'", TextView.class);
        target.layoutManager = Utils.findRequiredViewAsType(source, R.id.layoutManager, "field 'layoutManager'", LinearLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvUseLimit = Utils.findRequiredViewAsType(source, R.id.tvUseLimit, "field 'tvUseLimit'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
        target.layoutProperty = Utils.findRequiredViewAsType(source, R.id.layoutProperty, "field 'layoutProperty'", LinearLayout.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.tvChangeExplain = Utils.findRequiredViewAsType(source, R.id.tvChangeExplain, "field 'tvChangeExplain'", TextView.class);
        target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
        // The asset list is typed as CustomListView, so this id must refer to that class or a
        // subclass of it.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
        target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
        target.imgAssetPhoto = Utils.findRequiredViewAsType(source, R.id.imgAssetPhoto, "field 'imgAssetPhoto'", ImageView.class);
        target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        target.rootAssetOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootAssetOtherFeild, "field 'rootAssetOtherFeild'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManageAssetEntityChangeSignatureActivity target = this.target;
        // A second call finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        // Nulling every field releases the activity's references to the views, so any later use of
        // a field fails with a NullPointerException.
        target.tvChangeOrderNo = null;
        target.tvChangeDate = null;
        target.tvCategory = null;
        target.tvAssetName = null;
        target.tvSpecs = null;
        target.tvSNNum = null;
        target.tvMeasureUnit = null;
        target.tvBuyTime = null;
        target.tvSupplier = null;
        target.tvUseCompany = null;
        target.tvUseDep = null;
        target.tvUseName = null;
        target.lineManager = null;
        target.tvManagerName = null;
        target.layoutManager = null;
        target.tvArea = null;
        target.tvAddress = null;
        target.tvUseLimit = null;
        target.tvSource = null;
        target.layoutProperty = null;
        target.tvOrderMaker = null;
        target.tvChangeExplain = null;
        target.tvAssetCount = null;
        target.mListView = null;
        target.tvBusinessOwnCompany = null;
        target.imgAssetPhoto = null;
        target.rootOtherFeild = null;
        target.rootAssetOtherFeild = null;

        // The base binding clears its own fields last, reversing the order used in the
        // constructor.
        super.unbind();
    }
}

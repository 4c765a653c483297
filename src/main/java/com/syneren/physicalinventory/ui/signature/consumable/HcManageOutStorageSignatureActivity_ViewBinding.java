/*
 * Binds each view field of the out-storage signature activity to the view with the matching
 * resource id, and clears those fields again on unbind. The parent binding runs first through the
 * super constructor, and unbind nulls this class's fields before handing on to the parent's
 * unbind.
 */
package com.syneren.physicalinventory.ui.signature.consumable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class HcManageOutStorageSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
    /**
     * Activity whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private HcManageOutStorageSignatureActivity target;

    public HcManageOutStorageSignatureActivity_ViewBinding(HcManageOutStorageSignatureActivity target) {
        // When only the activity is given, lookups search its whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HcManageOutStorageSignatureActivity_ViewBinding(HcManageOutStorageSignatureActivity target, View source) {
        // The parent constructor runs before any lookup here, so the base class's fields are bound
        // first.
        super(target, source);

        this.target = target;

        // Each required lookup throws an exception if the id is missing from source or the view
        // has the wrong type; the quoted text names the field in that error message.
        target.tvOutStorageOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOutStorageOrderNumber, "field 'tvOutStorageOrderNumber'", TextView.class);
        target.tvOutStorageWarehouse = Utils.findRequiredViewAsType(source, R.id.tvOutStorageWarehouse, "field 'tvOutStorageWarehouse'", TextView.class);
        target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
        target.tvUseCompany = Utils.findRequiredViewAsType(source, R.id.tvUseCompany, "field 'tvUseCompany'", TextView.class);
        target.tvUseDep = Utils.findRequiredViewAsType(source, R.id.tvUseDep, "field 'tvUseDep'", TextView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
        target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        target.tvOutStorageType = Utils.findRequiredViewAsType(source, R.id.tvOutStorageType, "field 'tvOutStorageType'", TextView.class);
        target.tvAllocateAsset = Utils.findRequiredViewAsType(source, R.id.tvAllocateAsset, "field 'tvAllocateAsset'", TextView.class);
        // This field is declared as a plain View, so the untyped lookup is used and no cast is
        // needed.
        target.lineAllocateAsset = Utils.findRequiredView(source, R.id.lineAllocateAsset, "field 'lineAllocateAsset'");
        target.layoutAllocateAsset = Utils.findRequiredViewAsType(source, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HcManageOutStorageSignatureActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to its views after
        // unbinding.
        target.tvOutStorageOrderNumber = null;
        target.tvOutStorageWarehouse = null;
        target.tvBusinessDate = null;
        target.tvUseCompany = null;
        target.tvUseDep = null;
        target.tvUser = null;
        target.tvOrderMaker = null;
        target.tvOrderMakeDate = null;
        target.tvRemark = null;
        target.tvHcCount = null;
        target.mListView = null;
        target.rootOtherFeild = null;
        target.tvOutStorageType = null;
        target.tvAllocateAsset = null;
        target.lineAllocateAsset = null;
        target.layoutAllocateAsset = null;

        // The parent unbind comes last, after this class's own fields are cleared.
        super.unbind();
    }
}

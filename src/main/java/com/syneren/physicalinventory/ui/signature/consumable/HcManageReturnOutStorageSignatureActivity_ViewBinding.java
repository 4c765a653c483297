/*
 * Looks up every bound view of the return signature activity by resource id and assigns it to the
 * activity's fields, then clears those fields on unbind. The super constructor runs the parent
 * binding first, and unbind clears this class's fields before calling the parent's unbind.
 */
package com.syneren.physicalinventory.ui.signature.consumable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class HcManageReturnOutStorageSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
    /**
     * Bound activity; null after unbind, which is how a repeated unbind is detected.
     */
    private HcManageReturnOutStorageSignatureActivity target;

    public HcManageReturnOutStorageSignatureActivity_ViewBinding(HcManageReturnOutStorageSignatureActivity target) {
        // Uses the window's decor view as the root to search when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    public HcManageReturnOutStorageSignatureActivity_ViewBinding(HcManageReturnOutStorageSignatureActivity target, View source) {
        // The parent binding runs before the lookups below.
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong type makes the required lookup throw; the quoted
        // text names the field in the error.
        target.tvHcReturnOrderNo = Utils.findRequiredViewAsType(source, R.id.tvHcReturnOrderNo, "field 'tvHcReturnOrderNo'", TextView.class);
        target.tvRefundWarehouse = Utils.findRequiredViewAsType(source, R.id.tvRefundWarehouse, "field 'tvRefundWarehouse'", TextView.class);
        target.tvRefundDate = Utils.findRequiredViewAsType(source, R.id.tvRefundDate, "field 'tvRefundDate'", TextView.class);
        target.tvRefundCompany = Utils.findRequiredViewAsType(source, R.id.tvRefundCompany, "field 'tvRefundCompany'", TextView.class);
        target.tvRefundDep = Utils.findRequiredViewAsType(source, R.id.tvRefundDep, "field 'tvRefundDep'", TextView.class);
        target.tvRefunder = Utils.findRequiredViewAsType(source, R.id.tvRefunder, "field 'tvRefunder'", TextView.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.tvOrderMakeDate = Utils.findRequiredViewAsType(source, R.id.tvOrderMakeDate, "field 'tvOrderMakeDate'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvHcCount = Utils.findRequiredViewAsType(source, R.id.tvHcCount, "field 'tvHcCount'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
        target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
        target.tvCheckInType = Utils.findRequiredViewAsType(source, R.id.tvCheckInType, "field 'tvCheckInType'", TextView.class);
        // Plain View field, so the untyped lookup is used without a cast.
        target.lineAllocateAsset = Utils.findRequiredView(source, R.id.lineAllocateAsset, "field 'lineAllocateAsset'");
        target.tvAllocateAsset = Utils.findRequiredViewAsType(source, R.id.tvAllocateAsset, "field 'tvAllocateAsset'", TextView.class);
        target.layoutAllocateAsset = Utils.findRequiredViewAsType(source, R.id.layoutAllocateAsset, "field 'layoutAllocateAsset'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HcManageReturnOutStorageSignatureActivity target = this.target;
        // Throws on a second call, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.tvHcReturnOrderNo = null;
        target.tvRefundWarehouse = null;
        target.tvRefundDate = null;
        target.tvRefundCompany = null;
        target.tvRefundDep = null;
        target.tvRefunder = null;
        target.tvOrderMaker = null;
        target.tvOrderMakeDate = null;
        target.tvRemark = null;
        target.tvHcCount = null;
        target.mListView = null;
        target.rootOtherFeild = null;
        target.tvCheckInType = null;
        target.lineAllocateAsset = null;
        target.tvAllocateAsset = null;
        target.layoutAllocateAsset = null;

        // The parent unbind runs after this class's own fields are cleared.
        super.unbind();
    }
}

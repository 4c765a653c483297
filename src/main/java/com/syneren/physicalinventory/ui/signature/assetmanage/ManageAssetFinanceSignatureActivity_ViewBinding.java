/*
 * Binds the finance change screen's views into its activity fields and clears them again on
 * unbind. The constructor lets the base binding attach the inherited views first, then looks up
 * each of this screen's ids in the given root. When only the activity is passed, that root is the
 * window's decor view. unbind may run once; it clears this class's fields before the base binding
 * clears its own.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenrofen.baseutils.CustomListView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity_ViewBinding;

public class ManageAssetFinanceSignatureActivity_ViewBinding extends BaseSignatureOtherActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null, and a second unbind then throws.
     */
    private ManageAssetFinanceSignatureActivity target;

    public ManageAssetFinanceSignatureActivity_ViewBinding(ManageAssetFinanceSignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManageAssetFinanceSignatureActivity_ViewBinding(ManageAssetFinanceSignatureActivity target, View source) {
        super(target, source);

        this.target = target;

        // An id missing from the layout, or bound to a view of another type, makes the lookup
        // throw IllegalStateException naming the field. These ids must therefore stay in the
        // layout this activity returns from getLayoutId.
        target.tvChangeOrderNo = Utils.findRequiredViewAsType(source, R.id.tvChangeOrderNo, "field 'tvChangeOrderNo'", TextView.class);
        target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tvChangeDate, "field 'tvChangeDate'", TextView.class);
        target.tvOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvOwnCompany, "field 'tvOwnCompany'", TextView.class);
        target.tvOwnDep = Utils.findRequiredViewAsType(source, R.id.tvOwnDep, "field 'tvOwnDep'", TextView.class);
        target.tvTaxMoney = Utils.findRequiredViewAsType(source, R.id.tvTaxMoney, "field 'tvTaxMoney'", TextView.class);
        target.tvOriginalValue = Utils.findRequiredViewAsType(source, R.id.tvOriginalValue, "field 'tvOriginalValue'", TextView.class);
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
        target.tvResidualRate = Utils.findRequiredViewAsType(source, R.id.tvResidualRate, "field 'tvResidualRate'", TextView.class);
        target.tvInAccountDate = Utils.findRequiredViewAsType(source, R.id.tvInAccountDate, "field 'tvInAccountDate'", TextView.class);
        target.tvOrderMaker = Utils.findRequiredViewAsType(source, R.id.tvOrderMaker, "field 'tvOrderMaker'", TextView.class);
        target.tvChangeExplain = Utils.findRequiredViewAsType(source, R.id.tvChangeExplain, "field 'tvChangeExplain'", TextView.class);
        target.tvAssetCount = Utils.findRequiredViewAsType(source, R.id.tvAssetCount, "field 'tvAssetCount'", TextView.class);
        // The id must refer to a CustomListView or a subclass of it.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", CustomListView.class);
        target.tvBusinessOwnCompany = Utils.findRequiredViewAsType(source, R.id.tvBusinessOwnCompany, "field 'tvBusinessOwnCompany'", TextView.class);
        target.rootOtherFeild = Utils.findRequiredViewAsType(source, R.id.rootOtherFeild, "field 'rootOtherFeild'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ManageAssetFinanceSignatureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so the binding stops referring to the activity.
        this.target = null;

        target.tvChangeOrderNo = null;
        target.tvChangeDate = null;
        target.tvOwnCompany = null;
        target.tvOwnDep = null;
        target.tvTaxMoney = null;
        target.tvOriginalValue = null;
        target.tvTax = null;
        target.tvResidualRate = null;
        target.tvInAccountDate = null;
        target.tvOrderMaker = null;
        target.tvChangeExplain = null;
        target.tvAssetCount = null;
        target.mListView = null;
        target.tvBusinessOwnCompany = null;
        target.rootOtherFeild = null;

        // Base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}

/*
 * Fills the nine view fields of an out-storage row holder from an inflated row view, and clears
 * them again on unbind. The constructor does every lookup at once. unbind releases the holder and
 * each field, so each binding serves one bind and unbind cycle.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.baseutils.edittext.CLEditText;
import com.syneren.physicalinventory.R;

public class HcManageEditOutStorageGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private HcManageEditOutStorageGoodAdapter.ViewHolder target;

    public HcManageEditOutStorageGoodAdapter$ViewHolder_ViewBinding(HcManageEditOutStorageGoodAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife's required-view helper fails, naming the quoted field, if the id is missing
        // from the layout or the view is of another type. Two fields expect CLEditText rather than
        // TextView.
        target.tvItemCode = Utils.findRequiredViewAsType(source, R.id.tvItemCode, "field 'tvItemCode'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvOutStorageNum = Utils.findRequiredViewAsType(source, R.id.tvOutStorageNum, "field 'tvOutStorageNum'", CLEditText.class);
        target.tvOutStoragePrice = Utils.findRequiredViewAsType(source, R.id.tvOutStoragePrice, "field 'tvOutStoragePrice'", TextView.class);
        target.tvOutStorageMoney = Utils.findRequiredViewAsType(source, R.id.tvOutStorageMoney, "field 'tvOutStorageMoney'", TextView.class);
        target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tvBatch, "field 'tvBatch'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", CLEditText.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cbChoose, "field 'cbChoose'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local and the member is nulled before the fields are cleared,
        // so any later unbind call throws instead of acting twice.
        HcManageEditOutStorageGoodAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemCode = null;
        target.tvItemName = null;
        target.tvOutStorageNum = null;
        target.tvOutStoragePrice = null;
        target.tvOutStorageMoney = null;
        target.tvBatch = null;
        target.tvRemark = null;
        target.imgPhoto = null;
        target.cbChoose = null;
    }
}

/*
 * Looks up the pager, the three transfer radio buttons and their radio group in the given root
 * view and stores them in the ManageAssetTransferFragment's fields; unbind nulls them again. Each
 * lookup is required and type-checked, so a missing or mistyped view fails while binding instead
 * of later in the fragment's initView.
 */
package com.syneren.physicalinventory.ui.manage.otherfragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.physicalinventory.R;

public class ManageAssetTransferFragment_ViewBinding implements Unbinder {
    private ManageAssetTransferFragment target;

    public ManageAssetTransferFragment_ViewBinding(ManageAssetTransferFragment target, View source) {
        this.target = target;

        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
        target.rbTransferAll = Utils.findRequiredViewAsType(source, R.id.rbTransferAll, "field 'rbTransferAll'", RadioButton.class);
        target.rbTransferOut = Utils.findRequiredViewAsType(source, R.id.rbTransferOut, "field 'rbTransferOut'", RadioButton.class);
        target.rbTransferIn = Utils.findRequiredViewAsType(source, R.id.rbTransferIn, "field 'rbTransferIn'", RadioButton.class);
        target.rgAssetTransfer = Utils.findRequiredViewAsType(source, R.id.rgAssetTransfer, "field 'rgAssetTransfer'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ManageAssetTransferFragment target = this.target;
        // Unbind works only once: the target is cleared before the fields, so a second call throws
        // instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myViewPager = null;
        target.rbTransferAll = null;
        target.rbTransferOut = null;
        target.rbTransferIn = null;
        target.rgAssetTransfer = null;
    }
}

/*
 * Gives the guide-view library a fixed component for the in-storage button hint: a vertical
 * wrap-content view with anchor 2, fit position 32, x offset 50 and y offset -10. These values
 * differ from the anchor 4 and y offset 20 that its sibling components return.
 */
package com.syneren.physicalinventory.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrofen.guideview.Component;
import com.syneren.physicalinventory.R;

public class AssetManageInStorageButtonComponent implements Component {

    public AssetManageInStorageButtonComponent() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root the inflated root's layout_ attributes are dropped, so the params set
        // below decide its size.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_component_asset_manage_in_storage_button, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        return ll;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 50;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}

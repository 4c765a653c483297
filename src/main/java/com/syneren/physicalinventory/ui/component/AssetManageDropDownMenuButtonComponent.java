/*
 * Gives the guide-view library a fixed component: the inflated drop-down-menu button layout, set
 * to vertical wrap-content, with anchor 4, fit position 48, x offset -10 and y offset 20.
 */
package com.syneren.physicalinventory.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrofen.guideview.Component;
import com.syneren.physicalinventory.R;

public class AssetManageDropDownMenuButtonComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The null root discards the layout root's own layout_ attributes, so the wrap-content
        // params below are the only ones the view carries.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_component_asset_manage_dropdownmenu_button, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}

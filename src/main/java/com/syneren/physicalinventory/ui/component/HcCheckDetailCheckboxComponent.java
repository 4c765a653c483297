/*
 * Gives the guide-view library a fixed component: the inflated consumable detail-checkbox layout,
 * set to vertical wrap-content, with anchor 4, fit position 48, x offset 0 and y offset 20.
 */
package com.syneren.physicalinventory.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrofen.guideview.Component;
import com.syneren.physicalinventory.R;

public class HcCheckDetailCheckboxComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null root drops the layout root's own layout_ attributes, so
        // wrap-content params are set below; the cast needs a LinearLayout root.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_component_hc_check_detail_checkbox, null);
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
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}

/*
 * Supplies a guide-view component for the consumable check button. The layout is inflated as a
 * vertical wrap-content LinearLayout, and the constructor's menu count is the only state. A count
 * of 1 shrinks the arrow image to 20 dp, and a count of 2 gives an x offset of -40; anchor 4, fit
 * position 32 and y offset 20 are fixed.
 */
package com.syneren.physicalinventory.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.guideview.Component;
import com.syneren.physicalinventory.R;

public class HcCheckButtonComponent implements Component {

    /**
     * Read by getView and getXOffset; a value other than 1 or 2 leaves the layout's arrow size
     * unchanged and the x offset at 0.
     */
    private int checkMenusCount;

    public HcCheckButtonComponent(int checkMenusCount) {
        this.checkMenusCount = checkMenusCount;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_component_hc_check_button, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(lp);

        ImageView ivArrow = ll.findViewById(R.id.imgArrow);
        if (checkMenusCount == 1) {
            // New params fully replace the arrow's inflated ones, so its size becomes 20 dp by 20
            // dp with zero margins on every side.
            LinearLayout.LayoutParams arrowPs = new LinearLayout.LayoutParams(DensityUtils.dp2px(inflater.getContext(), 20),
                    DensityUtils.dp2px(inflater.getContext(), 20));
            arrowPs.setMargins(0, 0, 0, 0);
            ivArrow.setLayoutParams(arrowPs);
        }

        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        if (checkMenusCount == 2) {
            return -40;
        } else {
            return 0;
        }
    }

    @Override
    public int getYOffset() {
        return 20;
    }
}

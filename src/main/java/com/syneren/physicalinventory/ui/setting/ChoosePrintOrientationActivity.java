/*
 * Lets the user choose horizontal or vertical printing and saves the chosen label string under
 * "appPrinterOrientation" when the confirm button is pressed. initView preselects the matching
 * radio button from the stored value, with the horizontal label as the default.
 * ChoosePrintDeviceActivity reads the same key in onResume to show the result.
 */
package com.syneren.physicalinventory.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;

public class ChoosePrintOrientationActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.toolbarLine)
    View toolbarLine;
    @BindView(R.id.rbHorizontal)
    RadioButton rbHorizontal;
    @BindView(R.id.rbVertical)
    RadioButton rbVertical;
    @BindView(R.id.rgPrinterOrientation)
    RadioGroup rgPrinterOrientation;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_orientation_choose);
        ButterKnife.bind(this);
        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.print_direction));
        btnPublic.setVisibility(View.VISIBLE);
        btnPublic.setText(mContext.getString(R.string.sure));
        // The stored value is compared with the string resources. With nothing stored, the default
        // makes the first branch win; a value that matches neither label leaves both buttons
        // unchecked.
        if(SPUtils.get(mContext,"appPrinterOrientation",mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.horizontal_direction))){
            rbHorizontal.setChecked(true);
        }else if(SPUtils.get(mContext,"appPrinterOrientation",mContext.getString(R.string.horizontal_direction)).equals(mContext.getString(R.string.vertical_direction))){
            rbVertical.setChecked(true);
        }
    }

    /**
     * The radio buttons are bound to onClick but have no case in the switch, so tapping them only
     * changes the selection, and nothing is saved until btnPublic is pressed.
     */
    @OnClick({R.id.btnBack, R.id.btnPublic,R.id.rbHorizontal,R.id.rbVertical})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnPublic:
                // If neither button is checked, the preference is left untouched, but the screen
                // still closes.
                if(rbHorizontal.isChecked()){
                    SPUtils.put(mContext, "appPrinterOrientation",mContext.getString(R.string.horizontal_direction));
                }else if(rbVertical.isChecked()){
                    SPUtils.put(mContext, "appPrinterOrientation",mContext.getString(R.string.vertical_direction));
                }
                finish();
                break;
        }
    }
}

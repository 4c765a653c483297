/*
 * Screen that receives a list of inventoried assets and a list of read RFID tags through the
 * Intent that starts it, and sets a light status bar colour.
 */
package com.syneren.physicalinventory.ui.inventory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Assets;

import java.util.ArrayList;
import java.util.List;

public class ReadRFIDtoAssetsActivity extends SwipeBackActivity{


    /**
     *  盘点已经存在的固定资产集合
     */
    private List<Assets> assets = new ArrayList<>();
    private Context mContext;
    private Intent intent;
    /**
     *  盘点的标签集合
     */
    private List<String> rfids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_rfid_to_assets);
        // Binding comes after setContentView so that the layout's views exist when they are looked
        // up.
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        // mContext is assigned just above because getColor needs a context here.
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        // The empty initial lists are replaced here. getSerializableExtra returns null when a key
        // is absent, so both fields can be null afterwards. A value that is not an ArrayList
        // throws ClassCastException.
        assets = (ArrayList<Assets>) intent.getSerializableExtra("assetCheckAssets");
        rfids = (ArrayList<String>) intent.getSerializableExtra("rfids");
        initView();
    }

    private void initView() {

    }
}

/*
 * Shows a list of check items in a ListView through HcCheckItemAdapter, and closes when the back
 * button is pressed. onCreate reads three intent extras ("items", "isState" and "checkID") before
 * initView() runs, so the adapter receives these values when it is built.
 */
package com.syneren.physicalinventory.ui.consumable.check;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.adapter.storage.HcCheckItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScanItemListActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lvScanItems)
    ListView lvScanItems;

    HcCheckItemAdapter mAdapter;
    Context mContext;
    List<HcCheckItem> items = new ArrayList<>();
    private boolean state;
    private long checkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_item_list);
        ButterKnife.bind(this);

        mContext = this;
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.main_white_color), true);
        // A missing extra leaves items null, replacing the empty list from the field initialiser;
        // an extra that is not an ArrayList throws ClassCastException.
        items = (ArrayList<HcCheckItem>) getIntent().getSerializableExtra("items");
        // Falls back to false when the "isState" extra is absent, and checkID below falls back to
        // 0.
        state = getIntent().getBooleanExtra("isState", false);
        checkId = getIntent().getLongExtra("checkID", 0);
        initView();
    }

    private void initView(){
        tvTitle.setText(mContext.getString(R.string.item_list));
        // The adapter is given this activity's simple class name, "ScanItemListActivity", along
        // with state and checkId.
        mAdapter = new HcCheckItemAdapter(ScanItemListActivity.this,state,checkId,getClass().getSimpleName());
        mAdapter.setItems(items);
        lvScanItems.setAdapter(mAdapter);
    }

    /**
     * Both this annotation and the binding class route btnBack clicks here; any other id falls
     * through the switch with no effect.
     */
    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

/*
 * Lets the user edit one address string. The string comes from the launching intent's "address"
 * extra and is shown in an editable field. Pressing confirm returns it as the "address" extra with
 * RESULT_OK, while back finishes without setting a result. Tapping outside the focused input
 * closes the soft keyboard.
 */
package com.syneren.physicalinventory.ui.more.addresstype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.swipebacklayout.SwipeBackActivity;

import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.statusbar.StatusBar;
import com.syneren.physicalinventory.R;

public class EditAddressActivity extends SwipeBackActivity implements View.OnClickListener {

    private String address = "";

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnSure)
    Button btnSure;

    private Intent intent;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        mContext = this;
        intent = getIntent();
        StatusBar.setStatusBarLightMode(this, ContextCompat.getColor(mContext, R.color.main_white_color), true);
        address = intent.getStringExtra("address");
        initView();
    }

    private void initView() {
        tvTitle.setText(mContext.getString(R.string.update));
        // A missing extra shows an empty field rather than the text "null".
        etAddress.setText(address == null ? "" : address);
    }

    @OnClick({R.id.btnBack, R.id.btnSure})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                this.finish();
                break;
            case R.id.btnSure:
                Intent intent = new Intent();
                // The text is returned exactly as typed, including when it is empty.
                intent.putExtra("address", etAddress.getText().toString());
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The keyboard check runs only on ACTION_DOWN, and the event is still dispatched normally
        // afterwards, so the tap also reaches its target view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, event)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions follow the default path: the window handles them first, and if nothing
            // consumes them, onTouchEvent does.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }
}

/*
 * Shows a centered, near-full-width window where the user picks an address type and types an
 * address to narrow an RFID asset search, then opens ScanRFIDToSearchActivity with those filters.
 * initView fills both fields from the SPUtils keys areaOfRFIDScan and addressOfRFIDScan, and the
 * sure button writes them back before launching the scan screen. Each edit of the address box
 * sends an asynchronous request for up to five matching addresses and swaps them into the dropdown
 * adapter. The address type comes back from ChooseAddressTypeActivity under request code 30005 and
 * is held in addressTypeFilter, whose code travels with the scan intent.
 */
package com.syneren.physicalinventory.ui.rfid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.KeyBoardUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.SPUtils;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AssetCheckFilter;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.NewAddressType;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseAddressTypeActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SettingRFIDAssetAreaActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Replaced by each launch in onClick, so after onCreate it no longer holds the intent that
     * started this activity.
     */
    private Intent intent;

    @BindView(R.id.tvRFIDAssetAddressType)
    TextView tvRFIDAssetAddressType;

    @BindView(R.id.etAddress)
    AutoCompleteTextView etAddress;
    @BindView(R.id.layoutAddress)
    LinearLayout layoutAddress;

    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.tvSkipSetting)
    TextView tvSkipSetting;
    @BindView(R.id.btnClose)
    ImageView btnClose;

    /**
     * Set only from the picker's result; a type name restored from SPUtils leaves this null, so
     * the scan screen then gets an empty type code.
     */
    private NewAddressType addressTypeFilter;
    private AssetCheckFilter areaFilter;
    private StringAutoCompleteAdapter assetAddressAutoCompleteAdapter;
    /**
     * Starts empty and is replaced by the list from each successful autocomplete response.
     */
    private List<String> assetAddressDatas = new ArrayList<>();
    /**
     * Defaults to 0 when the caller sent no id; it is passed on unchanged to the scan screen.
     */
    private long assetCheckId;
    private boolean isNewInterface;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_check_rfid_area_setting);
        mContext = this;

        // Shapes the window as a centered panel: for a 1080 px screen and a 24 px widget_margin
        // the width is 1080 - 48 = 1032 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // FLAG_WATCH_OUTSIDE_TOUCH makes the window receive ACTION_OUTSIDE events for touches that
        // land outside it.
        lp.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (ScreenUtils.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.widget_margin) * 2);
        getWindow().setAttributes(lp);

        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses them.
        ButterKnife.bind(SettingRFIDAssetAreaActivity.this);
        intent = getIntent();
        assetCheckId = intent.getLongExtra("assetCheckId", 0);
        isNewInterface = intent.getBooleanExtra("assetCheckFilterIsNewInterface", false);

        initView();
    }

    public void initView() {
        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is switched
        // back on in the next line.
        tvSkipSetting.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSkipSetting.getPaint().setAntiAlias(true);

        // An empty stored value leaves the field blank.
        if (!TextUtils.isEmpty((String) SPUtils.get(mContext, "areaOfRFIDScan", ""))) {
            tvRFIDAssetAddressType.setText((String) SPUtils.get(mContext, "areaOfRFIDScan", ""));
        }
        if (!TextUtils.isEmpty((String) SPUtils.get(mContext, "addressOfRFIDScan", ""))) {
            // This runs before the TextWatcher is added, so the restored text sends no
            // autocomplete request.
            etAddress.setText((String) SPUtils.get(mContext, "addressOfRFIDScan", ""));
            // Puts the cursor after the restored text.
            etAddress.setSelection(etAddress.getText().length());
        }

        assetAddressAutoCompleteAdapter = new StringAutoCompleteAdapter(mContext);
        assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
        etAddress.setAdapter(assetAddressAutoCompleteAdapter);
        // With a threshold of 1, suggestions show after a single typed character.
        etAddress.setThreshold(1);
        // The dropdown spans the screen width minus 20 dp.
        etAddress.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20f));

        // Every edit fires a request, deletes and clearing included; responses come back
        // asynchronously, and the suggestions shown are from whichever one arrives last.
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autoCompleteAssetAddress(s.toString());
            }
        });
    }

    /**
     * In quick-experience mode the demo server is called over http, otherwise the configured
     * server over https; Uri.encode percent-escapes the typed text, and length=5 asks for at most
     * five addresses.
     */
    private void autoCompleteAssetAddress(String addressContains) {
        String url;
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(addressContains) + "&length=5";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) + "/v1/Asset/Address/AutoComplete?addressContains=" + Uri.encode(addressContains) + "&length=5";
        }
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<AutoCompleteResponse>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(boolean isSuccess, AutoCompleteResponse response) {
                L.e(response.toString());
                // Only a successful response changes the suggestions; a failed one, or an onError
                // call, leaves the previous list in place.
                if (isSuccess) {
                    // The adapter gets the new list reference and then a change notice to redraw
                    // the dropdown.
                    assetAddressDatas = response.getAddresses();
                    assetAddressAutoCompleteAdapter.setDatas(assetAddressDatas);
                    assetAddressAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

        });
    }

    /**
     * ButterKnife's listeners and the View.OnClickListener interface both land here; the view id
     * picks the branch.
     */
    @OnClick({R.id.btnClose, R.id.btnSure, R.id.tvRFIDAssetAddressType, R.id.tvSkipSetting})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                finish();
                break;
            case R.id.btnSure:
                // At least one of address type or address is required; with both empty a prompt
                // shows and the window stays open.
                if (TextUtils.isEmpty(tvRFIDAssetAddressType.getText())
                        && TextUtils.isEmpty(etAddress.getText())) {
                    T.showShort(mContext, mContext.getString(R.string.prompt_setting_asset_check_rfid_area));
                    return;
                }
                // The saved address is untrimmed, while the extra sent to the scan screen is
                // trimmed.
                SPUtils.put(mContext, "areaOfRFIDScan", tvRFIDAssetAddressType.getText().toString());
                SPUtils.put(mContext, "addressOfRFIDScan", etAddress.getText().toString());
                intent = new Intent(mContext, ScanRFIDToSearchActivity.class);
                intent.putExtra("assetCheckFilterAddressType", tvRFIDAssetAddressType.getText().toString());
                // Without a picker result in this session the code is sent as an empty string.
                intent.putExtra("assetCheckFilterAddressTypeCode", addressTypeFilter != null ? addressTypeFilter.getCode() : "");
                intent.putExtra("assetCheckFilterAddress", etAddress.getText().toString().trim());
                intent.putExtra("assetCheckId", assetCheckId);
                intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                startActivity(intent);
                // Finishing here means that going back from the scan screen skips this settings
                // window.
                finish();
                break;

            case R.id.tvRFIDAssetAddressType:
                intent = new Intent(mContext, ChooseAddressTypeActivity.class);
                // The current choice goes in as a one-element list so the picker can mark it;
                // IsMoreChoose false asks for a single choice.
                if (addressTypeFilter != null) {
                    ArrayList<NewAddressType> addressTypes = new ArrayList<>();
                    addressTypes.add(addressTypeFilter);
                    intent.putExtra("addressType", addressTypes);
                }
                intent.putExtra("IsMoreChoose", false);
                // 30005 must match the check in onActivityResult or the choice is ignored.
                startActivityForResult(intent, 30005);
                break;

            case R.id.tvSkipSetting:
                intent = new Intent(mContext, ScanRFIDToSearchActivity.class);
                intent.putExtra("assetCheckId", assetCheckId);
                intent.putExtra("assetCheckFilterIsNewInterface", isNewInterface);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current choice and text as they were.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 30005) {
            List<NewAddressType> addressTypes = (ArrayList<NewAddressType>) data.getSerializableExtra("addressType");
            // A missing or empty list clears the choice; otherwise only the first element is used.
            if (addressTypes == null || addressTypes.size() <= 0) {
                addressTypeFilter = null;
                tvRFIDAssetAddressType.setText("");
            } else {
                addressTypeFilter = addressTypes.get(0);
                tvRFIDAssetAddressType.setText(addressTypeFilter.getName());
            }
        }
    }

    /**
     * Hides the keyboard when a touch goes down outside the focused input and then dispatches
     * normally. Other actions go straight to the window, and to onTouchEvent if the window does
     * not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtils.isShouldHideInput(v, ev)) {
                KeyBoardUtils.closeKeybord(v, mContext);
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

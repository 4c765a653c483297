/*
 * Collects an asset's maintenance details (supplier, contact, phone, maintainer, maintenance due
 * date and memo) and writes them into the asset object passed in the fragment's arguments. Typing
 * in the supplier field sends a vendor autocomplete request, and each response replaces the
 * supplier dropdown's data. Picking a dropdown entry fills in the supplier name and contact. The
 * maintainer is chosen in a separate screen started for a result, and the returned manager is kept
 * both as an object and as its id. submitMaintenance checks that maintainer and due date are
 * either both set or both empty, then sends 0 on success or -1 on failure to the hosting
 * activity's handler.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AutoCompleteResponse;
import com.syneren.physicalinventory.model.Manager;
import com.syneren.physicalinventory.model.NewManageAsset;
import com.syneren.physicalinventory.model.Provider;
import com.syneren.physicalinventory.ui.adapter.autocomplete.ProviderAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The fields below are shared between the view listeners, the network callback, onActivityResult
 * and submitMaintenance, so they carry state across those calls.
 */
public class AddAssetMaintenanceFragment extends BaseAddAssetMessageFragment {

    private AutoCompleteTextView etSupplier;
    private AutoCompleteTextView etLinkMan;
    private AutoCompleteTextView etContactWay;
    private EditText etRepairRemark;
    private TextView tvRepairManager;
    private TextView tvRepairDueDate;
    private LinearLayout layoutRepairManager;
    private LinearLayout layoutRepairDueDate;

    /**
     * Read from the arguments in onCreateView; submitMaintenance writes the entered values into
     * this object.
     */
    private NewManageAsset asset;
    /**
     * Replaced by each successful autocomplete response, and indexed by dropdown position when an
     * item is clicked.
     */
    private List<Provider> providers;
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;

    /**
     * Id of the chosen maintainer, or null when none is chosen; onActivityResult keeps it in step
     * with manager.
     */
    private Long MaintenancePersonId;
    /**
     * Last chosen maintainer, sent back to the chooser so it can show the current selection.
     */
    private Manager manager;

    private List<String> linkManDatas;
    private List<String> connectWayDatas;

    /**
     * The lists are created here so the adapters get non-null, empty lists before any request
     * completes.
     */
    public AddAssetMaintenanceFragment() {
        providers = new ArrayList<>();
        linkManDatas = new ArrayList<>();
        connectWayDatas = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_asset_maintenance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The arguments must hold a NewManageAsset under "asset"; if getArguments() returns null,
        // this line throws.
        asset = (NewManageAsset) getArguments().getSerializable("asset");

        // initView must run before addListener, because the listeners and adapters are attached to
        // the views it looks up.
        initView(mView);
        addListener();
        return mView;
    }

    private void initView(View view) {
        etSupplier = (AutoCompleteTextView) view.findViewById(R.id.etSupplier);
        etLinkMan = (AutoCompleteTextView) view.findViewById(R.id.etLinkMan);
        etContactWay = (AutoCompleteTextView) view.findViewById(R.id.etContactWay);
        etRepairRemark = (EditText) view.findViewById(R.id.etRepairRemark);
        tvRepairManager = (TextView) view.findViewById(R.id.tvRepairManager);
        tvRepairDueDate = (TextView) view.findViewById(R.id.tvRepairDueDate);
        layoutRepairManager = (LinearLayout) view.findViewById(R.id.layoutRepairManager);
        layoutRepairDueDate = (LinearLayout) view.findViewById(R.id.layoutRepairDueDate);
    }

    private void addListener() {
        layoutRepairDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The due-date text view is handed to the date dialog; submitMaintenance later
                // reads the due date from that view's text.
                DateFormatUtil.dateDialog(mContext, tvRepairDueDate).show();
            }
        });
        layoutRepairManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseManagerActivity.class);
                // The current choice is wrapped in a list under the same "manager" key that
                // onActivityResult reads the result from.
                if (manager != null) {
                    ArrayList<Manager> datas = new ArrayList<>();
                    datas.add(manager);
                    intent.putExtra("manager", datas);
                }
                // This request code is matched in onActivityResult.
                startActivityForResult(intent, 10006);
            }
        });

        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        etSupplier.setAdapter(providerAutoCompleteAdapter);
        // A threshold of 1 lets the dropdown open after a single typed character.
        etSupplier.setThreshold(1);
        // The dropdown is the screen width minus 20dp, for example 1080px minus 60px at density 3,
        // giving 1020px.
        etSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20.0F));

        etSupplier.addTextChangedListener(new TextWatcher() {
                                              @Override
                                              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                              }

                                              @Override
                                              public void onTextChanged(CharSequence s, int start, int before, int count) {

                                              }

                                              @Override
                                              public void afterTextChanged(Editable s) {
                                                  // Every text change sends one request, including the
                                                  // setText done in onItemClick, so picking a supplier
                                                  // also triggers another lookup.
                                                  autoCompleteProvider(s.toString());
                                              }
                                          }
        );

        etSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in providers as the list stands at click time; the
                // provider's contacts are copied into the link-man field.
                Provider provider = providers.get(position);
                etSupplier.setText(provider.getName());
                etLinkMan.setText(provider.getContacts());
            }
        });

        StringAutoCompleteAdapter linkManAdapter = new StringAutoCompleteAdapter(mContext);
        linkManAdapter.setDatas(linkManDatas);
        etLinkMan.setAdapter(linkManAdapter);
        etLinkMan.setThreshold(1);
        etLinkMan.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20.0F));

        etLinkMan.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {

                                             }
                                         }
        );

        StringAutoCompleteAdapter connectWayAdapter = new StringAutoCompleteAdapter(mContext);
        connectWayAdapter.setDatas(connectWayDatas);
        etContactWay.setAdapter(connectWayAdapter);
        etContactWay.setThreshold(1);
        etContactWay.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20.0F));

        etContactWay.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                }

                                                @Override
                                                public void afterTextChanged(Editable editable) {

                                                }
                                            }
        );
    }

    private void autoCompleteProvider(String value) {
        String url;
        // Quick-experience mode targets the demo server over http; otherwise the configured server
        // is used over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // Uri.encode escapes the typed text, so "A&B" becomes "A%26B" and cannot break the query;
        // length=5 is sent as a fixed parameter.
        url += "/v1/Asset/Vendor/AutoComplete?nameContains=" + Uri.encode(value) + "&length=5";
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
                if (isSuccess) {
                    // The field is reassigned first and then given to the adapter, so the adapter
                    // and onItemClick read the same list.
                    providers = response.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception exception) {

            }
        });
    }

    public void submitMaintenance() {
        // Maintainer and due date must be set together. Manager empty with a date set asks for the
        // manager; manager set with no date asks for the date; both empty or both set falls
        // through to saving.
        if (TextUtils.isEmpty(tvRepairManager.getText()) && !TextUtils.isEmpty(tvRepairDueDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.repair_manager));
            // -1 tells the hosting activity that validation failed.
            mActivity.mHandler.sendEmptyMessage(-1);
        } else if (!TextUtils.isEmpty(tvRepairManager.getText()) && TextUtils.isEmpty(tvRepairDueDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.repair_due_date));
            mActivity.mHandler.sendEmptyMessage(-1);
        } else {
            // Every field is written even when its view is empty; with no maintainer, the id stays
            // null and the due date is an empty string.
            asset.setVendorName(etSupplier.getText().toString());
            asset.setVendorContacts(etLinkMan.getText().toString());
            asset.setVendorPhoneNumber(etContactWay.getText().toString());
            asset.setMaintainerId(MaintenancePersonId);
            asset.setMaintenanceExpiredDate(tvRepairDueDate.getText().toString());
            asset.setMaintenanceMemo(etRepairRemark.getText().toString());
            // 0 tells the hosting activity that the maintenance values are stored in the asset.
            mActivity.mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result returns here and keeps the current maintainer unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10006:
                // The chooser is expected to return a serializable list of Manager under
                // "manager"; only the first entry is used.
                List<Manager> datas = (List<Manager>) data.getSerializableExtra("manager");
                if (datas != null && datas.size() > 0) {
                    manager = datas.get(0);
                    MaintenancePersonId = manager.getId();
                    tvRepairManager.setText(manager.getName());
                } else {
                    manager = null;
                    MaintenancePersonId = null;
                    tvRepairManager.setText("");
                }
                break;
        }
    }
}

/*
 * Edits the maintenance part of an asset: supplier, contact, phone, repair manager, maintenance
 * expiry date and memo. onCreateView reads two serialized arguments: the ApplyChooseAsset that
 * prefills the form, and the NewManageAsset that submitMaintenance writes into. Both must be
 * present before the view is created. Typing in the supplier field queries a vendor auto-complete
 * endpoint and refreshes its drop-down, while the repair manager comes back from
 * ChooseManagerActivity through onActivityResult. submitMaintenance reports its outcome to the
 * host through mActivity.mHandler.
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
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.autocomplete.ProviderAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.adapter.autocomplete.StringAutoCompleteAdapter;
import com.syneren.physicalinventory.ui.manage.choose.ChooseManagerActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class EditAssetMaintenanceFragment extends BaseEditAssetMessageFragment {
    private AutoCompleteTextView etSupplier, etLinkMan, etContactWay;
    private TextView tvRepairManager;
    private TextView tvRepairDueDate;
    private EditText etRepairRemark;
    private LinearLayout layoutRepairManager;
    private LinearLayout layoutRepairDueDate;
    /**
     * Last manager picked in the chooser. It stays null after prefill, so the first chooser launch
     * passes no preselection even when the asset already has a maintainer.
     */
    private Manager manager;
    /**
     * Id sent as the maintainer on submit; it is seeded from the asset and then replaced or
     * cleared by onActivityResult.
     */
    private Long MaintenancePersonId;
    private ProviderAutoCompleteAdapter providerAutoCompleteAdapter;
    /**
     * Current vendor suggestions, replaced as a whole by each successful auto-complete response;
     * the item-click handler indexes into this list, so it must be the same data the adapter
     * shows.
     */
    private List<Provider> providers = new ArrayList<>();
    private List<String> linkManDatas = new ArrayList<>();
    private List<String> connectWayDatas = new ArrayList<>();
    private ApplyChooseAsset asset;
    private NewManageAsset newAsset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_asset_maintenance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be non-null and hold both keys; a missing asset makes initData throw
        // NullPointerException on its first getter.
        asset = (ApplyChooseAsset) getArguments().getSerializable("asset");
        newAsset = (NewManageAsset) getArguments().getSerializable("newAsset");
        // initView must come before initData, which writes into the views that initView looks up.
        initView(mView);
        initData();
        return mView;
    }

    private void initView(View v) {
        etSupplier = (AutoCompleteTextView) v.findViewById(R.id.etSupplier);
        etLinkMan = (AutoCompleteTextView) v.findViewById(R.id.etLinkMan);
        etContactWay = (AutoCompleteTextView) v.findViewById(R.id.etContactWay);
        tvRepairManager = (TextView) v.findViewById(R.id.tvRepairManager);
        tvRepairDueDate = (TextView) v.findViewById(R.id.tvRepairDueDate);
        etRepairRemark = (EditText) v.findViewById(R.id.etRepairRemark);
        layoutRepairManager = (LinearLayout) v.findViewById(R.id.layoutRepairManager);
        layoutRepairDueDate = (LinearLayout) v.findViewById(R.id.layoutRepairDueDate);
    }

    private void initData() {
        etSupplier.setText(asset.getVendor());
        etLinkMan.setText(asset.getVendorContacts());
        etContactWay.setText(asset.getVendorPhoneNumber());

        MaintenancePersonId = asset.getMaintainer();
        tvRepairManager.setText(asset.getMaintainerName());
        // The stored expiry is multiplied by 1000 before being formatted as yyyy-MM-dd; a null
        // expiry leaves the field empty, which submitMaintenance treats as no due date.
        tvRepairDueDate.setText(asset.getMaintenanceExpiredDate() != null ? DateFormatUtil.longToString(
                asset.getMaintenanceExpiredDate() * 1000L, "yyyy-MM-dd") : "");
        layoutRepairDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is written straight into tvRepairDueDate, and that text is what
                // submitMaintenance later sends.
                DateFormatUtil.dateDialog(mContext, tvRepairDueDate).show();
            }
        });
        etRepairRemark.setText(asset.getMaintenanceMemo());

        layoutRepairManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, ChooseManagerActivity.class);
                // Passing the current pick as a one-element list lets the chooser preselect it;
                // when nothing has been picked yet, the extra is left out.
                if (manager != null) {
                    ArrayList<Manager> all = new ArrayList<>();
                    all.add(manager);
                    i.putExtra("manager", all);
                }

                // 10006: choose repair manager
                startActivityForResult(i, 10006);
            }
        });

        //供应商联想
        providerAutoCompleteAdapter = new ProviderAutoCompleteAdapter(mContext);
        providerAutoCompleteAdapter.setDatas(providers);
        etSupplier.setAdapter(providerAutoCompleteAdapter);
        // A threshold of 1 shows the drop-down after a single typed character.
        etSupplier.setThreshold(1);
        // The drop-down spans the screen width minus 20 dp converted to pixels, so it leaves a
        // margin at the screen edges.
        etSupplier.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
        etSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires a new vendor request with the full current text, including the
                // setText done by the item-click handler below.
                autoCompleteProvider(s.toString());
            }
        });
        etSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes providers, which matches the adapter data because the
                // response handler replaces both together.
                Provider provider = providers.get(i);
                // Only the name and contact come from the chosen provider; the contact-way field
                // keeps whatever it held.
                etSupplier.setText(provider.getName());
                etLinkMan.setText(provider.getContacts());
            }
        });

        //联系人联想
        StringAutoCompleteAdapter linkManAdapter = new StringAutoCompleteAdapter(mContext);
        linkManAdapter.setDatas(linkManDatas);
        etLinkMan.setAdapter(linkManAdapter);
        etLinkMan.setThreshold(1);
        etLinkMan.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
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
        });


        StringAutoCompleteAdapter connectWayAdapter = new StringAutoCompleteAdapter(mContext);
        connectWayAdapter.setDatas(connectWayDatas);
        etContactWay.setAdapter(connectWayAdapter);
        etContactWay.setThreshold(1);
        etContactWay.setDropDownWidth(ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20));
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
        });

    }

    private void autoCompleteProvider(String key) {
        String url;
        // The quick-experience flag picks the demo server over plain http; otherwise the
        // configured server is used over https. Both URLs pass the key URL-encoded (for example, a
        // space becomes %20) together with length=5.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            url = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) +
                    "/v1/Asset/Vendor/AutoComplete?nameContains=" + Uri.encode(key) + "&length=5";
        } else {
            url = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext) +
                    "/v1/Asset/Vendor/AutoComplete?nameContains=" + Uri.encode(key) + "&length=5";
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
            public void onResponse(boolean success, AutoCompleteResponse response) {
                L.e(response.toString());
                if (success) {
                    // On success the list and the adapter data are swapped together, so item
                    // clicks index the same entries that are shown; on any other outcome the
                    // previous suggestions stay.
                    providers = response.getVendors();
                    providerAutoCompleteAdapter.setDatas(providers);
                    providerAutoCompleteAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    public void submitMaintenance() {
        // The manager and the due date must be set together. If exactly one is filled, submission
        // fails; if both are empty or both are filled, it passes. For example, a manager with a
        // blank date shows the due-date prompt, sends -1 and leaves newAsset untouched.
        if (TextUtils.isEmpty(tvRepairManager.getText()) && !TextUtils.isEmpty(tvRepairDueDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose)
                    + mContext.getString(R.string.repair_manager));
            // -1: submit failed
            mActivity.mHandler.sendEmptyMessage(-1);
        } else if (!TextUtils.isEmpty(tvRepairManager.getText()) && TextUtils.isEmpty(tvRepairDueDate.getText())) {
            T.showShort(mContext, mContext.getString(R.string.please_first_choose) + mContext.getString(R.string.repair_due_date));
            mActivity.mHandler.sendEmptyMessage(-1);
        } else {
            //供应商
            newAsset.setVendorName(etSupplier.getText().toString());
            //联系人
            newAsset.setVendorContacts(etLinkMan.getText().toString());
            //联系方式
            newAsset.setVendorPhoneNumber(etContactWay.getText().toString());
            //维修负责人
            newAsset.setMaintainerId(MaintenancePersonId);
            //维修过期时间(字符串）
            newAsset.setMaintenanceExpiredDate(tvRepairDueDate.getText().toString());
            //维保备注
            newAsset.setMaintenanceMemo(etRepairRemark.getText().toString());
            // 0: submit succeeded
            mActivity.mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the current selection unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 10006:
                //选择维护负责人
                ArrayList<Manager> selectManagers = (ArrayList<Manager>) data.getSerializableExtra("manager");
                // Only the first selected manager is kept. An empty or missing list clears the
                // manager, its id and the shown name, so a later submit with a due date but no
                // manager fails validation.
                if (selectManagers != null && selectManagers.size() > 0) {
                    manager = selectManagers.get(0);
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

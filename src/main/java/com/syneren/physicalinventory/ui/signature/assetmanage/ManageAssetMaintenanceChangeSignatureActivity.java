/*
 * Shows a maintenance change receipt, read-only, on a signature screen. onCreate sets the title
 * and issues one asynchronous GET for the receipt named by the inherited serialNo. On success the
 * first result is stored in maintenanceChange, and setData copies its fields into the text views
 * and its assets into a new list adapter. The custom-field row opens CustomFieldActivity in
 * read-only mode with the stored receipt's JSON. The base class's progress dialog covers the
 * request.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.MaintenanceAssetOrder;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderAssetDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ManageAssetMaintenanceChangeSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.tvSupplier)
    TextView tvSupplier;
    @BindView(R.id.tvLinkMan)
    TextView tvLinkMan;
    @BindView(R.id.tvContactWay)
    TextView tvContactWay;
    @BindView(R.id.tvLeader)
    TextView tvLeader;
    @BindView(R.id.tvMaintenanceExpiredDate)
    TextView tvMaintenanceExpiredDate;
    @BindView(R.id.tvMaintenanceMemo)
    TextView tvMaintenanceMemo;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.btnPublic)
    Button btnPublic;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    /**
     * Created anew by setData each time a receipt is shown.
     */
    NewManageAssetOrderAssetDetailAdapter mAdapter;

    /**
     * Receipt last loaded. It is null until the first successful response and is read by setData
     * and by the custom-field click.
     */
    private MaintenanceAssetOrder maintenanceChange;

    /**
     * Starts empty and is replaced by the receipt's own list in setData.
     */
    List<OrderAsset> assets = new ArrayList<OrderAsset>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.maintenance_change_order));
        // Runs only here, so the receipt loads once per creation and is not refreshed on resume.
        checkMaintenanceDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_manage_asset_maintenance_change;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads maintenanceChange, so it must be called only after that field is assigned.
     */
    private void setData() {
        tvBusinessOwnCompany.setText(maintenanceChange.getOwnerCompanyName());
        tvSupplier.setText(maintenanceChange.getProvider());
        tvLinkMan.setText(maintenanceChange.getProviderLinker());
        tvContactWay.setText(maintenanceChange.getContactWay());
        tvLeader.setText(maintenanceChange.getMaintenancePerson());
        // A null expiry date shows as empty. Otherwise the seconds value is multiplied by 1000
        // into milliseconds (2 becomes 2000) and formatted as year-month-day.
        tvMaintenanceExpiredDate.setText(maintenanceChange.getMaintenanceExpiredDate() != null ? DateFormatUtil.longToString(maintenanceChange.getMaintenanceExpiredDate() * 1000L, "yyyy-MM-dd") : "");
        tvMaintenanceMemo.setText(maintenanceChange.getMaintenanceMemo());

        assets = maintenanceChange.getAssets();
        // The count is the size of the receipt's asset list; for example, five assets display "5".
        tvAssetCount.setText(String.valueOf(assets.size()));
        mAdapter = new NewManageAssetOrderAssetDetailAdapter(mContext);
        mAdapter.setAssetList(assets);
        mListView.setAdapter(mAdapter);

        // The listener reads the maintenanceChange field at click time, so it uses whichever
        // receipt was loaded last.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // Fixed form id under the AssetFormId key, sent with the receipt's JSON and a true
                // ReadOnly flag.
                intent.putExtra("AssetFormId", "fd83ed96-a746-4eb5-9788-a1007603a78a");
                intent.putExtra("CustomFields", maintenanceChange.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
    }

    private void checkMaintenanceDetail() {
        String baseUrl;
        // Quick experience mode targets the stored demo server over http; otherwise the stored
        // server is reached over https.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            baseUrl = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);
        } else {
            baseUrl = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        String url = baseUrl + "/v1/Receipt/Maintenance?serialNo=" + serialNo;
        L.e(url);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<MaintenanceAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Skipped once the activity is finishing, so a late response does not touch its
                // dialog.
                if (!isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                L.e(e.toString());
                T.toastAsyncHttpError(mContext, e.fillInStackTrace());
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<MaintenanceAssetOrder> response) {
                L.e(response.toString());
                if (isSuccess) {
                    List<MaintenanceAssetOrder> data = response.getResults();
                    // Only the first result is used; null or empty results leave the screen
                    // unfilled.
                    if (data != null && data.size() > 0) {
                        // Assigned before setData, which reads this field.
                        maintenanceChange = data.get(0);
                        setData();
                    }
                } else {
                    // On failure the server's status message is shown as a short toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }

            }
        });
    }
}

/*
 * Shows one repair order read-only on a signature screen. onCreate sets the title and calls
 * getRepairs. getRepairs builds the order URL from stored server settings and serialNo, fetches
 * the order asynchronously and passes the first result to setData. setData fills the text fields
 * through showData and lists the order's assets. It also turns relative photo paths into absolute
 * URLs for the photo grid and makes the custom-field row open CustomFieldActivity in read-only
 * mode. The progress dialog is shown before the request and dismissed after it, unless the
 * activity is finishing.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.fenrofen.baseutils.unenableview.UnEnableScrollGridView;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.model.RepairAssetOrder;
import com.syneren.physicalinventory.ui.adapter.assetmanage.GridViewPhotoAdapter;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ManageAssetRepairSignatureActivity extends BaseSignatureOtherActivity {
    @BindView(R.id.tvRepairOrderNo)
    TextView tvRepairOrderNo;
    @BindView(R.id.tvRepairContent)
    TextView tvRepairContent;
    @BindView(R.id.tvRepairMoney)
    TextView tvRepairMoney;
    @BindView(R.id.tvRepairUser)
    TextView tvRepairUser;
    @BindView(R.id.tvRepairStatus)
    TextView tvRepairStatus;
    @BindView(R.id.tvProcesser)
    TextView tvProcesser;
    @BindView(R.id.tvBusinessCreateDate)
    TextView tvBusinessCreateDate;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.mListView)
    CustomListView mListView;

    @BindView(R.id.gvRepairPhoto)
    UnEnableScrollGridView gvRepairPhoto;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(mContext.getString(R.string.text_repair_registr));

        getRepairs();
    }

    /**
     * Called only from the response callback, with the first result. The parameter is final so the
     * click listener can read the order's data JSON after this method returns.
     */
    private void setData(final RepairAssetOrder repairAssetOrderDetail) {
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form id is a fixed constant passed unchanged. CustomFields carries the
                // order's stored JSON, and ReadOnly is set to true for the opened screen.
                intent.putExtra("AssetFormId", "6a492863-fc21-4778-8fda-4d2945960b1f");
                intent.putExtra("CustomFields", repairAssetOrderDetail.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });
        showData(repairAssetOrderDetail);
        List<OrderAsset> assets = repairAssetOrderDetail.getAssets() != null ? repairAssetOrderDetail.getAssets() : new ArrayList<OrderAsset>();

        // A missing list is treated as empty. An empty list shows 0 and an empty list view.
        tvAssetCount.setText(String.valueOf(assets.size()));
        NewManageAssetOrderDetailAdapter adapter = new NewManageAssetOrderDetailAdapter(mContext);
        adapter.setUseAssetsList(assets);
        mListView.setAdapter(adapter);

        GridViewPhotoAdapter gridViewPhotoAdapter = new GridViewPhotoAdapter(mContext);
        // A null photo list becomes an empty one, so the loop below does nothing and the grid gets
        // no items.
        List<MediaResource> medias = repairAssetOrderDetail.getMediaResources() != null ? repairAssetOrderDetail.getMediaResources() : new ArrayList<MediaResource>();
        if (medias != null) {
            for (int i = 0; i < medias.size(); i++) {
                MediaResource mediaResource = medias.get(i);
                String imgUrl = "https://media-storage.example";
                // A path that is null or already contains "http" is kept as it is; any other path
                // is prefixed with imgUrl. For example, "/a/1.jpg" becomes imgUrl + "/a/1.jpg".
                // The MediaResource objects of the order are changed in place, and thumbnails
                // follow the same rule.
                mediaResource.setSavePath(mediaResource.getSavePath() == null || mediaResource.getSavePath().contains("http") ? mediaResource.getSavePath() : imgUrl + mediaResource.getSavePath());
                mediaResource.setThumbPath(mediaResource.getThumbPath() == null || mediaResource.getThumbPath().contains("http") ? mediaResource.getThumbPath() : imgUrl + mediaResource.getThumbPath());
            }
        }
        gridViewPhotoAdapter.setEnable(false);
        gridViewPhotoAdapter.setMedias(medias);
        gvRepairPhoto.setAdapter(gridViewPhotoAdapter);
    }

    @BindView(R.id.tvContactWay)
    TextView tvContactWay;
    @BindView(R.id.tvAppointmentTime)
    TextView tvAppointmentTime;

    /**
     * Fills the plain text fields. A null amount shows as empty text rather than the word "null"
     * that String.valueOf would give.
     */
    private void showData(RepairAssetOrder repairAssetOrderDetail) {
        tvRepairOrderNo.setText(repairAssetOrderDetail.getSerialNo());
        tvProcesser.setText(repairAssetOrderDetail.getUser());
        tvRepairMoney.setText(repairAssetOrderDetail.getAmount() != null ? String.valueOf(repairAssetOrderDetail.getAmount()) : "");
        tvRepairContent.setText(repairAssetOrderDetail.getContent());
        tvRemark.setText(repairAssetOrderDetail.getComment());
        tvRepairUser.setText(repairAssetOrderDetail.getUserEmployeeName());

        // Status stays empty when it is null or matches none of the three repair-state integers.
        // Those integers are read from resources at each comparison.
        String status = "";
        if (repairAssetOrderDetail.getStatus() != null) {
            if (repairAssetOrderDetail.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIR_VALUE)) {
                status = mContext.getString(R.string.asset_report_repairing);
            } else if (repairAssetOrderDetail.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_REPAIRING_VALUE)) {
                status = mContext.getString(R.string.asset_repairing);
            } else if (repairAssetOrderDetail.getStatus() == mContext.getResources().getInteger(R.integer.RepairState_COMPLETED_VALUE)) {
                status = mContext.getString(R.string.completed);
            }
        }
        tvRepairStatus.setText(status);

        // The use date is stored in seconds and multiplied by 1000 for the millisecond formatter.
        // For example, 1600000000 becomes 1600000000000 before it is formatted as yyyy-MM-dd.
        tvBusinessCreateDate.setText(DateFormatUtil.longToString(repairAssetOrderDetail.getUseDate().longValue() * 1000L, "yyyy-MM-dd"));
        tvContactWay.setText(repairAssetOrderDetail.getContactInfo());
        tvAppointmentTime.setText(repairAssetOrderDetail.getContactDate());
    }

    private void getRepairs() {
        // In quick-experience mode the demo server address is used with http; otherwise the
        // configured server address is used with https.
        String openUrl = SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        // The order is chosen by serialNo, sent as a query parameter.
        String url = openUrl + "/v1/Receipt/Repair" + "?serialNo=" + serialNo;
        L.e(url);
        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<RepairAssetOrder>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The callback can arrive after the user has left, so dismiss is skipped for a
                // finishing activity whose window is going away.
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
            public void onResponse(boolean isSuccess, NewOrganBaseResponse<RepairAssetOrder> response) {
                L.e(response.toString());
                try {
                    if (isSuccess) {
                        // Only the first result is shown. A null or empty list leaves the screen
                        // unfilled, with no message.
                        List<RepairAssetOrder> resultes = response.getResults();
                        if (resultes != null && resultes.size() > 0) {
                            setData(resultes.get(0));
                        }
                    } else {
                        // A failed response shows the server's status message as a short toast.
                        T.showShort(mContext, response.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while filling the views is printed and swallowed, so the
                    // screen may stay partly filled.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        // Supplies this screen's layout, which must contain every id the view binding looks up, or
        // binding fails.
        return R.layout.activity_signature_manage_asset_repair;
    }

}

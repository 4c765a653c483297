/*
 * Shows a read-only entity-change order for signing. onCreate reads the admin flag and sets the
 * title, then requests the order named by the inherited serialNo. The callback hands the first
 * result to setData, which calls showData to fill the header, asset and picture views, then fills
 * the asset count and list. Click handlers let the user expand the asset name, open the photo, and
 * view the order's and the asset's extra fields read-only in CustomFieldActivity. Exceptions
 * thrown while the response is handled are caught in the callback.
 */
package com.syneren.physicalinventory.ui.signature.assetmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenrofen.baseutils.CustomListView;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.T;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.ExtensionField;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.OrderAsset;
import com.syneren.physicalinventory.ui.adapter.assetmanage.NewManageAssetOrderDetailAdapter;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.signature.BaseSignatureOtherActivity;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class ManageAssetEntityChangeSignatureActivity extends BaseSignatureOtherActivity {

    @BindView(R.id.tvUseDep)
    TextView tvUseDep;
    @BindView(R.id.layoutProperty)
    LinearLayout layoutProperty;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvMeasureUnit)
    TextView tvMeasureUnit;
    @BindView(R.id.tvBuyTime)
    TextView tvBuyTime;
    @BindView(R.id.tvSupplier)
    TextView tvSupplier;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvManagerName)
    TextView tvManagerName;
    @BindView(R.id.imgAssetPhoto)
    ImageView imgAssetPhoto;
    @BindView(R.id.tvOrderMaker)
    TextView tvOrderMaker;
    @BindView(R.id.layoutManager)
    LinearLayout layoutManager;
    @BindView(R.id.lineManager)
    View lineManager;
    @BindView(R.id.tvChangeDate)
    TextView tvChangeDate;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvChangeOrderNo)
    TextView tvChangeOrderNo;
    @BindView(R.id.tvUseCompany)
    TextView tvUseCompany;
    @BindView(R.id.rootOtherFeild)
    LinearLayout rootOtherFeild;
    @BindView(R.id.tvAssetName)
    TextView tvAssetName;
    @BindView(R.id.tvSpecs)
    TextView tvSpecs;
    @BindView(R.id.tvSNNum)
    TextView tvSNNum;
    @BindView(R.id.tvAssetCount)
    TextView tvAssetCount;
    @BindView(R.id.tvBusinessOwnCompany)
    TextView tvBusinessOwnCompany;
    @BindView(R.id.tvUseName)
    TextView tvUseName;
    @BindView(R.id.tvUseLimit)
    TextView tvUseLimit;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.mListView)
    CustomListView mListView;
    @BindView(R.id.tvChangeExplain)
    TextView tvChangeExplain;
    @BindView(R.id.rootAssetOtherFeild)
    LinearLayout rootAssetOtherFeild;
    /**
     * Read once in onCreate from preferences; showData uses it to show or hide the manager row.
     */
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must be set before getEntityChanges starts the request, so it is ready when the
        // asynchronous response reaches showData.
        isAdmin = SharedPreferencesUtil.getIsAdmin(mContext);
        tvTitle.setText(mContext.getString(R.string.entity_change));

        getEntityChanges();
    }

    private void setData(EntityChangeAssetOrder assetOrder) {
        showData(assetOrder);

        List<OrderAsset> assets = assetOrder.getAssets();
        // A null asset list throws here; the callback's catch prints it, leaving the header fields
        // that showData already filled.
        tvAssetCount.setText(String.valueOf(assets.size()));

        NewManageAssetOrderDetailAdapter adapter = new NewManageAssetOrderDetailAdapter(mContext);
        adapter.setUseAssetsList(assets);
        mListView.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_manage_asset_entitychange;
    }

    private void showData(final EntityChangeAssetOrder entityChange) {

        // Non-admin users see neither the manager row nor its divider line; the two views are
        // always toggled together.
        if (isAdmin) {
            lineManager.setVisibility(View.VISIBLE);
            layoutManager.setVisibility(View.VISIBLE);
        } else {
            lineManager.setVisibility(View.GONE);
            layoutManager.setVisibility(View.GONE);
        }
        tvBusinessOwnCompany.setText(entityChange.getOwnerCompanyName());
        tvChangeOrderNo.setText(entityChange.getSerialNo());
        // The change date in seconds is widened to long by 1000L and turned into milliseconds for
        // the yyyy-MM-dd text.
        tvChangeDate.setText(DateFormatUtil.longToString(entityChange.getChangeDate() * 1000L, "yyyy-MM-dd"));
        tvUseCompany.setText(entityChange.getUseCompanyName());
        tvUseDep.setText(entityChange.getUseDepartmentName());
        tvArea.setText(entityChange.getDistrict());
        tvAddress.setText(entityChange.getAddress());
        // The number is converted to a String because TextView.setText(int) would treat it as a
        // string resource id; a null use year shows empty text rather than "null".
        tvUseLimit.setText(entityChange.getUseYear() == null ? "" : String.valueOf(entityChange.getUseYear()));
        tvUseName.setText(entityChange.getAssetUser());
        tvChangeExplain.setText(entityChange.getComment());
        tvSpecs.setText(entityChange.getSpecs());
        tvSNNum.setText(entityChange.getSnNo());
        tvCategory.setText(entityChange.getAssetTypeName());
        tvAssetName.setText(entityChange.getAssetName());
        tvAssetName.setOnClickListener(new View.OnClickListener() {

            // Per-listener state, true while the name is on one line: the first click removes the
            // ellipsis and lets the name wrap over several lines, the next click restores a single
            // line ending in an ellipsis.
            boolean flag = true;

            @Override
            public void onClick(View view) {
                if (flag) {
                    flag = false;
                    tvAssetName.setEllipsize(null);
                } else {
                    flag = true;
                    tvAssetName.setEllipsize(TextUtils.TruncateAt.END);
                }
                tvAssetName.setSingleLine(flag);
            }
        });
        tvMeasureUnit.setText(entityChange.getMeasureUnit());
        // The cast to long applies before the multiplication, so large second values do not
        // overflow int: 3,000,000 seconds gives 3,000,000,000 ms, above Integer.MAX_VALUE. A null
        // buy date shows empty text.
        tvBuyTime.setText(entityChange.getBuyDate() != null ? DateFormatUtil.longToString((long) entityChange.getBuyDate() * 1000, "yyyy-MM-dd") : "");
        tvSupplier.setText(entityChange.getProvider());
        tvSource.setText(entityChange.getSourceName());
        tvManagerName.setText(entityChange.getSupervisor());
        tvOrderMaker.setText(entityChange.getOperator());


        //资产图片
        if (!TextUtils.isEmpty(entityChange.getPicPath())) {
            // relative picture paths are served from the picture host
            final String picUrl = entityChange.getPicPath().contains("http") ? entityChange.getPicPath() : "https://pictures.example" + entityChange.getPicPath();
            // A path containing http is used as a full URL; any other path is appended to the
            // fixed picture host. With a null or empty path no image is loaded and the photo gets
            // no click handler here.
            ImageLoader.getInstance().displayImage(picUrl,
                    imgAssetPhoto, MyApplication.displayImageOptions);

            imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // picUrl is final so this listener can reuse the URL built above, passing it
                    // to ImageUtil together with the progress dialog.
                    ImageUtil.loadImage(picUrl, progress, MyApplication.displayImageOptions, mContext);
                }

            });
        }

        // Opens the order's own extra fields (getDataJson) read-only under a fixed form id.
        rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //拓展字段点击事件
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "136cb87e-0b56-44f2-aaa4-2da33653435d");
                intent.putExtra("CustomFields", entityChange.getDataJson());
                intent.putExtra("ReadOnly", true);
                startActivity(intent);
            }
        });


        // Opens the asset's extra fields (getAssetDataJson) under a different fixed form id.
        // Unlike the order row, it also passes AssetExt true and AssetRequired false, and it
        // starts the screen for a result with request code 10025.
        rootAssetOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //拓展字段点击事件
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "ec2826ca-08ac-4eba-a629-ac2ce7b4f2a5");
                intent.putExtra("CustomFields", entityChange.getAssetDataJson());
                intent.putExtra("AssetRequired", false);
                intent.putExtra("ReadOnly", true);
                intent.putExtra("AssetExt", true);
                startActivityForResult(intent, 10025);
            }
        });
    }

    private void showPropertyView(ExtensionField field) {

        View viewExtensionField;
        if (field.getFieldType() != 1 && (field.getValue() == null || field.getValue().length() <= 20)) {
            viewExtensionField = LayoutInflater.from(mContext).inflate(R.layout.item_property_entitychange_show, layoutProperty, false);
        } else {
            viewExtensionField = LayoutInflater.from(mContext).inflate(R.layout.item_property_entitychange_show_v, layoutProperty, false);
        }
        TextView tvFieldName = viewExtensionField.findViewById(R.id.tvFieldName);
        TextView tvFieldValue = viewExtensionField.findViewById(R.id.tvFieldValue);
        tvFieldName.setText(field.getName());
        tvFieldValue.setText(field.getValue());

        layoutProperty.addView(viewExtensionField);
    }

    private void getEntityChanges() {

        StringBuilder strUrl = new StringBuilder();
        // Quick-experience mode uses the demo host over http; otherwise the configured host is
        // used over https, followed by the OtherChange path with serialNo appended.
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            strUrl.append("http://");
            strUrl.append(SharedPreferencesUtil.getDemoOpenSererUrl(mContext));
        } else {
            strUrl.append("https://");
            strUrl.append(SharedPreferencesUtil.getOpenSererUrl(mContext));
        }

        strUrl.append("/v1/Receipt/OtherChange?serialNo=" + serialNo);
        L.e(strUrl.toString());

        OkHttp3ClientManager.getAsyn(mContext, strUrl.toString(), new OkHttp3MyResultCallback<NewOrganBaseResponse<EntityChangeAssetOrder>>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Skips dismissing once the activity is finishing, since the response can arrive
                // after the screen has closed.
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
            public void onResponse(boolean isFromCache, NewOrganBaseResponse<EntityChangeAssetOrder> entityChangeAssetOrderNewOrganBaseResponse) {
                L.e(entityChangeAssetOrderNewOrganBaseResponse.toString());

                // Any exception from reading the response or filling the views is printed and
                // dropped, so the screen can remain partly filled.
                try {
                    // Only a response with isFromCache true is displayed, using its first result;
                    // otherwise the status message is toasted.
                    if (isFromCache) {
                        List<EntityChangeAssetOrder> entityChanges = entityChangeAssetOrderNewOrganBaseResponse.getResults();
                        if (entityChanges != null && entityChanges.size() > 0) {
                            setData(entityChanges.get(0));
                        }
                    } else {
                        T.showShort(mContext, entityChangeAssetOrderNewOrganBaseResponse.getResponseStatus().getMessage());
                    }
                } catch (Exception e) {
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

}

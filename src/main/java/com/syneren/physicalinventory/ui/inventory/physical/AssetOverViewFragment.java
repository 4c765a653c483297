/*
 * Shows overview details of the asset passed in the "asset" argument: a thumbnail photo that opens
 * the full picture when tapped, plus manager, specs, purchase date and serial number. Each text
 * field falls back to the default_content string when the asset's value is empty.
 */
package com.syneren.physicalinventory.ui.inventory.physical;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.Assets;

public class AssetOverViewFragment extends BaseAssetCheckPhysicalFragment {

    @BindView(R.id.tvManagePeople)
    TextView tvManagePeople;
    @BindView(R.id.tvAssetSpace)
    TextView tvAssetSpace;
    @BindView(R.id.tvBuyDate)
    TextView tvBuyDate;
    @BindView(R.id.tvAssetSN)
    TextView tvAssetSN;
    @BindView(R.id.imgAssetPhoto)
    ImageView imgAssetPhoto;
    private Assets assets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        assets = (Assets) getArguments().getSerializable("asset");
        initView();
        setData();
        return mView;
    }

    private void setData() {
        // The tag is set to the thumbnail path, and the placeholder drawable is shown before any
        // load starts, so a null path leaves the default image in place.
        imgAssetPhoto.setTag(assets.getAssetThumbPath());
        imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (assets.getAssetThumbPath() != null) {

            // A path containing "http" is used as it is; any other path is treated as relative and
            // prefixed with the picture host string.
            ImageLoader.getInstance().displayImage(assets.getAssetThumbPath().contains("http") ? assets.getAssetThumbPath() : "https://asset-pictures.example" + assets.getAssetThumbPath(), imgAssetPhoto, MyApplication.displayImageOptions);
        }
        imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap loads the full picture rather than the thumbnail, using the same http
                // prefix rule and the base class's progress view; an empty path makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(assets.getAssetPicPath())) {
                    ImageUtil.loadImage(assets.getAssetPicPath().contains("http") ? assets.getAssetPicPath() : "https://asset-pictures.example" + assets.getAssetPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        tvManagePeople.setText(TextUtils.isEmpty(assets.getManager()) ? mContext.getString(R.string.default_content) : assets.getManager());
        tvAssetSpace.setText(TextUtils.isEmpty(assets.getSpecs()) ? mContext.getString(R.string.default_content) : assets.getSpecs());
        // An empty date shows the default; a numeric one is read as seconds and multiplied by 1000
        // before formatting as year-month-day; other text is shown unchanged.
        tvBuyDate.setText(TextUtils.isEmpty(assets.getBuyDate()) ? mContext.getString(R.string.default_content) : TextUtils.isDigitsOnly(assets.getBuyDate()) ? DateFormatUtil.longToString(Long.parseLong(assets.getBuyDate()) * 1000, "yyyy-MM-dd") : assets.getBuyDate());
        tvAssetSN.setText(TextUtils.isEmpty(assets.getSNNo()) ? mContext.getString(R.string.default_content) : assets.getSNNo());
    }

    private void initView() {
    }

    @Override
    public int getLayoutId() {
        // Layout whose views the @BindView fields refer to.
        return R.layout.fragment_asset_check_overview;
    }

}

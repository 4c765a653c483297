/*
 * Shows the details of one consumable storage item in a dialog, either from an item already in
 * hand or by fetching it by code. checkHcGoodDetail builds a query URL from the stored server
 * settings and runs an async GET, showing a progress dialog between onBefore and onAfter. On
 * success it hands the first result to showDialog and shows the dialog that comes back. showDialog
 * fills the inflated layout from the item's fields, loads the thumbnail, opens the full picture
 * when the thumbnail is tapped, and sizes the window to the screen minus a margin on each side.
 */
package com.syneren.physicalinventory.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.fenrofen.baseutils.T;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

import okhttp3.Request;

public class DialogHcGoodDetail extends Dialog {

    public DialogHcGoodDetail(Context context) {
        super(context);
    }

    public DialogHcGoodDetail(Context context, int theme) {
        super(context, theme);
    }

    protected DialogHcGoodDetail(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only builds and configures the dialog, so the caller must call show(). storageItem must be
     * non-null, because its fields are read straight into the views.
     */
    public static DialogHcGoodDetail showDialog(Context context, StorageItem storageItem) {
        DialogHcGoodDetail dialog = new DialogHcGoodDetail(context, R.style.CustomDialog);

        // This progress dialog is only used when the thumbnail is tapped, where it is passed to
        // ImageUtil.loadImage for the full-size picture.
        final MyProgressDialog progress = MyProgressDialog.createDialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_hc_good_detail, null);
        TextView tvItemCode = layout.findViewById(R.id.tvItemCode);
        TextView tvItemName = layout.findViewById(R.id.tvItemName);
        TextView tvGoodCode = layout.findViewById(R.id.tvGoodCode);
        TextView tvBrandTradeMark = layout.findViewById(R.id.tvBrandTradeMark);
        TextView tvItemSpecs = layout.findViewById(R.id.tvItemSpecs);
        TextView tvDefaultPrice = layout.findViewById(R.id.tvDefaultPrice);
        TextView tvMeasureUnit = layout.findViewById(R.id.tvMeasureUnit);
        TextView tvStorageLower = layout.findViewById(R.id.tvStorageLower);
        TextView tvStorageUpper = layout.findViewById(R.id.tvStorageUpper);
        TextView tvRemark = layout.findViewById(R.id.tvRemark);
        ImageView imgGoodPhoto = layout.findViewById(R.id.imgGoodPhoto);
        ImageView btnClose = layout.findViewById(R.id.btnClose);

        tvItemCode.setText(storageItem.getCode());
        tvItemName.setText(storageItem.getName());
        tvGoodCode.setText(storageItem.getBarcode());
        tvBrandTradeMark.setText(storageItem.getLogo());
        tvItemSpecs.setText(storageItem.getSpecification());
        // The price is shown only when it is non-null and non-zero, so 0 gives an empty field and
        // 12.5 gives "12.5".
        tvDefaultPrice.setText((storageItem.getUnitPrice() != null && storageItem.getUnitPrice().floatValue() != 0.0F) ? String.valueOf(storageItem.getUnitPrice()) : "");
        tvMeasureUnit.setText(storageItem.getMeasureUnit());
        tvStorageLower.setText(String.valueOf(storageItem.getSafeStockLowerLimit()));
        tvStorageUpper.setText(String.valueOf(storageItem.getSafeStockUpperLimit()));
        tvRemark.setText(storageItem.getRemark());
        // The placeholder drawable is set first, so the view shows the default image while loading
        // or when there is no thumbnail path.
        imgGoodPhoto.setTag(storageItem.getThumbnailPath());
        imgGoodPhoto.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.default_img_photo));
        // The tag was just set to this same path, so the check passes whenever the thumbnail path
        // is non-empty.
        if (imgGoodPhoto.getTag() != null && !TextUtils.isEmpty(storageItem.getThumbnailPath()) && storageItem.getThumbnailPath().equals(imgGoodPhoto.getTag())) {
            // A path containing "http" is used as it is. Any other path is treated as relative and
            // prefixed with the picture host, so "/a/b.jpg" becomes the host followed by
            // "/a/b.jpg".
            ImageLoader.getInstance().displayImage(storageItem.getThumbnailPath().contains("http") ? storageItem.getThumbnailPath() : "https://pictures.example" + storageItem.getThumbnailPath(), imgGoodPhoto, MyApplication.displayImageOptions);
            imgGoodPhoto.setTag(storageItem.getThumbnailPath());
        }
        imgGoodPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-size picture is fetched only on tap and only when its path is
                // non-empty, using the same host-prefix rule as the thumbnail.
                if (!TextUtils.isEmpty(storageItem.getPicturePath())) {
                    ImageUtil.loadImage(storageItem.getPicturePath().contains("http") ? storageItem.getPicturePath() : "https://pictures.example" + storageItem.getPicturePath(), progress, MyApplication.displayImageOptions,context);
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Width is the screen width minus twice the margin dimension: a 1080 px screen with a 40
        // px margin gives 1000 px. The height on the next line follows the same rule.
        dialog.getWindow().getAttributes().width = (int) (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.getWindow().getAttributes().height = (int) (ScreenUtils.getScreenHeight(context) - context.getResources().getDimension(R.dimen.widget_logout_width_margin) * 2);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Quick-experience mode uses plain http with the demo host. Otherwise the request goes over
     * https to the configured host.
     */
    public static void checkHcGoodDetail(final Context mContext, String code) {
        String domain = "";
        if (SharedPreferencesUtil.getIsQuickExperience(mContext)) {
            domain = "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext);

        } else {
            domain = "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext);
        }
        // The code is URI-encoded so that characters such as spaces or "&" cannot break the query
        // string.
        String url = domain + "/v1/private/fuzzy/consumable" + "?code=" + Uri.encode(code) + "&include=total";
        L.e(url);
        // A new progress dialog is made per request. The callback shows it in onBefore and
        // dismisses it in onAfter.
        final MyProgressDialog progress = MyProgressDialog.createDialog(mContext);

        OkHttp3ClientManager.getAsyn(mContext, url, new OkHttp3MyResultCallback<NewOrganBaseResponse<StorageItem>>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                progress.dismiss();
            }

            @Override
            public void onError(Request request, Exception e) {
                // Errors are only logged, and the user sees no message.
                L.e(e.toString());
            }

            @Override
            public void onResponse(boolean success, NewOrganBaseResponse<StorageItem> response) {
                // The response is logged before success is checked, so it must be non-null here.
                L.e(response.toString());
                if (success) {
                    List<StorageItem> storageItems = response.getResults();
                    // Only the first match is shown: a fuzzy search returning three items shows
                    // the first one, and a null or empty list shows nothing.
                    if (storageItems != null && storageItems.size() > 0) {
                        StorageItem item = storageItems.get(0);
                        DialogHcGoodDetail.showDialog(mContext, item).show();
                    }
                } else {
                    // On failure, the server's status message is shown as a short toast.
                    T.showShort(mContext, response.getResponseStatus().getMessage());
                }
            }
        });
    }
}

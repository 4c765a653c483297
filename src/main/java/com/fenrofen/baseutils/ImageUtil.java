package com.fenrofen.baseutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.syneren.physicalinventory.R;

/**
 * Picture helpers: opening a remote picture full size and decoding a local one.
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Loads url with Universal-Image-Loader while progress (may be null) is shown, then opens
     * the picture full size in a DialogPhotoShow. A failed load closes the progress and toasts.
     */
    public static void loadImage(String url, final MyProgressDialog progress, DisplayImageOptions options,
                                 final Context context) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                dismiss(progress);
                DialogPhotoShow.createBigPhoto(context, loadedImage).show();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                dismiss(progress);
                L.e("loadImage", imageUri + " " + (failReason == null ? "" : failReason.getType()));
                T.showShort(context, context.getString(R.string.fenrofen_image_load_fail));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                dismiss(progress);
            }
        });
    }

    private static void dismiss(MyProgressDialog progress) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Decodes a local picture file, scaled down by powers of two so that neither side exceeds
     * 1280 px. A missing or unreadable file gives null.
     */
    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / sample > 1280 || bounds.outHeight / sample > 1280) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

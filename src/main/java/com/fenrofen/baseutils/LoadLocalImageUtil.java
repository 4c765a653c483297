/*
 * Hands local images to the shared Universal-Image-Loader by wrapping a file path or drawable id
 * in that library's URI scheme. The helper has one lazily created instance.
 */
package com.fenrofen.baseutils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Shows local pictures and drawables through Universal-Image-Loader.
 */
public class LoadLocalImageUtil {

    private static LoadLocalImageUtil instance;

    private LoadLocalImageUtil() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized LoadLocalImageUtil getInstance() {
        if (instance == null) {
            instance = new LoadLocalImageUtil();
        }
        return instance;
    }

    /**
     * Shows the file at an absolute path.
     */
    public void displayFromSDCard(String path, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(path), imageView, options);
    }

    /**
     * Shows a drawable resource.
     */
    public void displayFromDrawable(int imageId, ImageView imageView) {
        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(imageId)), imageView);
    }
}

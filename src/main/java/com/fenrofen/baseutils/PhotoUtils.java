/*
 * Starts the camera, the gallery or a file picker and turns the returned result into a local file
 * path. The open methods build an intent and hand it to start, and the caller passes the later
 * result to onActivityForResult. A camera result is read from the static cameraPhotoPath that
 * cameraIntent set, so cameraIntent must have run before that result arrives; other results are
 * read from the returned Uri. Pictures go through savePicture (a bounds pass, a sampled decode,
 * scaleAndRotate, the watermark, then JPEG writes), and every other result goes through copyFile.
 * The static watermark fields are shared by all callers and read only when a picture is saved.
 */
package com.fenrofen.baseutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Photos and files for upload. CamearAndAlbum starts the camera, the gallery or a file picker
 * and turns the result into a local file: pictures are rotated upright, reduced and saved as
 * JPEG (a full picture or a thumbnail), optionally with a watermark made of userName, the time,
 * latitude / longitude and fullAddress (set by the stocktaking screen); picked files are copied
 * under FileHelper's folder.
 */
public class PhotoUtils {

    /** Watermark: who took the photo. */
    public static String userName;
    /** Watermark: latitude text. */
    public static String latitude;
    /** Watermark: longitude text. */
    public static String longitude;
    /** Watermark: address text. */
    public static String fullAddress;

    /** Request type of the camera. */
    public static final int TYPE_CAMERA = 1;
    /** Request type of the gallery. */
    public static final int TYPE_ALBUM = 2;
    /** Request type of the file picker. */
    public static final int TYPE_FILE = 4;

    /**
     * The longest side a saved picture may have after reduction; it also sets how far
     * savePicture's power-of-two sampling may go.
     */
    private static final int FULL_MAX_SIDE = 1280;
    private static final int THUMB_MAX_SIDE = 240;
    /**
     * Starting JPEG qualities; savePicture lowers them by 10 on each pass while the file exceeds
     * maxFileSize, and writes no pass below 20.
     */
    private static final int FULL_QUALITY = 80;
    private static final int THUMB_QUALITY = 60;

    /** The file the camera writes to; kept static so it survives the camera activity. */
    private static String cameraPhotoPath;

    private PhotoUtils() {
    }

    /**
     * One instance can both start a request and convert its result, because the camera target is
     * kept in a static field rather than in the instance.
     */
    public static class CamearAndAlbum {

        private final Context context;

        public CamearAndAlbum(Context context) {
            // The application context is used when there is one, and it serves the FileHelper
            // folders and the FileProvider lookups.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        // ---- starting ---------------------------------------------------------------------

        public void openCamera(Activity activity, int requestCode) {
            // cameraIntent gives null when the folder or the provider URI fails; then no camera is
            // started and the caller gets no result.
            Intent intent = cameraIntent();
            if (intent != null) {
                start(activity, null, intent, requestCode);
            }
        }

        public void openCamera(Fragment fragment, int requestCode) {
            Intent intent = cameraIntent();
            if (intent != null) {
                start(null, fragment, intent, requestCode);
            }
        }

        public void openAlbum(Activity activity, int requestCode) {
            start(activity, null, albumIntent(), requestCode);
        }

        public void openAlbum(Fragment fragment, int requestCode) {
            start(null, fragment, albumIntent(), requestCode);
        }

        /**
         * Any file, with request code TYPE_FILE (4).
         */
        public void openFile(Fragment fragment) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The request code is always TYPE_FILE, so onActivityForResult sends these results to
            // copyFile unchanged, even images.
            start(null, fragment, Intent.createChooser(intent, null), TYPE_FILE);
        }

        /**
         * The fragment wins when both are given, so one of them must be non-null. Only
         * ActivityNotFoundException is caught; for openFile the logged action is the chooser's.
         */
        private void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
            try {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (ActivityNotFoundException e) {
                L.e("PhotoUtils", "no app for " + intent.getAction());
            }
        }

        private Intent cameraIntent() {
            File dir = new File(FileHelper.instance(context).getSDPATH(), "photo");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                L.e("PhotoUtils", "cannot create " + dir);
                return null;
            }
            // The name has one-second resolution, so two captures in the same second target the
            // same file. Locale.US keeps the digits ASCII.
            File photo = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
            } catch (IllegalArgumentException e) {
                L.e("PhotoUtils", "no file provider for " + photo + ": " + e);
                return null;
            }
            // Set only once the provider URI exists, so a failed attempt leaves the earlier path
            // in place.
            cameraPhotoPath = photo.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // These flags let the camera app write through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        private Intent albumIntent() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            return intent;
        }

        // ---- results ----------------------------------------------------------------------

        /**
         * The local file for a camera (1) or gallery (2) result: the full picture, or with
         * isThumb its thumbnail; watermarked when userName is set. null when nothing usable
         * came back.
         */
        public String onActivityForResult(Context context, int requestCode, Intent data, boolean isThumb) {
            // No size limit (Long.MAX_VALUE, so savePicture writes once), the original picked name
            // is not kept, compression is on, and the watermark is drawn exactly when userName is
            // non-empty.
            return onActivityForResult(context, requestCode, data, isThumb, false, Long.MAX_VALUE,
                    !TextUtils.isEmpty(userName), true);
        }

        /**
         * The local file for a camera (1), gallery (2) or file (4) result.
         *
         * @param isThumb       a thumbnail instead of the full picture (pictures only)
         * @param isAttachment  keep the picked file's own name (files are stored under
         *                      "attachment", pictures under "photo")
         * @param maxFileSize   pictures are saved at lower JPEG quality until they fit
         * @param addWatermark  draw the watermark on pictures
         * @param compress      reduce pictures; false keeps the camera file or copies the
         *                      picked one as it is
         * @return the path, or null when nothing usable came back
         */
        public String onActivityForResult(Context context, int requestCode, Intent data, boolean isThumb,
                                          boolean isAttachment, long maxFileSize, boolean addWatermark,
                                          boolean compress) {
            try {
                if (requestCode == TYPE_CAMERA) {
                    // The camera result ignores data; a capture that left no file at the expected
                    // path gives null.
                    if (TextUtils.isEmpty(cameraPhotoPath) || !new File(cameraPhotoPath).isFile()) {
                        return null;
                    }
                    // The raw camera file is returned only when compress, addWatermark and isThumb
                    // are all false.
                    if (!compress && !addWatermark && !isThumb) {
                        return cameraPhotoPath;
                    }
                    return savePicture(new FileInputStreamSource(cameraPhotoPath), isThumb, maxFileSize, addWatermark);
                }
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    return null;
                }
                ContentResolver resolver = context.getContentResolver();
                String type = resolver.getType(uri);
                // The content type decides; only when the resolver reports none is a gallery
                // result taken as an image.
                boolean isImage = type != null ? type.startsWith("image/") : requestCode == TYPE_ALBUM;
                // Gallery results are saved as pictures when any of compress, isThumb or
                // addWatermark is set. Other non-file request codes need an image type plus
                // compress or isThumb. Everything else, including every TYPE_FILE result, is
                // copied. A gallery item that is not decodable gives null from savePicture.
                if ((requestCode == TYPE_ALBUM && (compress || isThumb || addWatermark))
                        || (isImage && (compress || isThumb) && requestCode != TYPE_FILE)) {
                    return savePicture(new UriSource(resolver, uri), isThumb, maxFileSize, addWatermark);
                }
                return copyFile(resolver, uri, isAttachment);
            } catch (IOException | RuntimeException e) {
                L.e("PhotoUtils", "result " + requestCode + ": " + e);
                return null;
            }
        }

        /**
         * The file gets a generated "FILE_<millis>" name, with the extension FileHelper finds in
         * the display name, when the display name is empty or keepName is false.
         */
        private String copyFile(ContentResolver resolver, Uri uri, boolean keepName) throws IOException {
            String name = displayName(resolver, uri);
            if (TextUtils.isEmpty(name) || !keepName) {
                String ext = FileHelper.getFileExtName(name);
                name = "FILE_" + System.currentTimeMillis() + (TextUtils.isEmpty(ext) ? "" : "." + ext);
            }
            File dir = new File(FileHelper.instance(context).getSDPATH(), "attachment");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Slashes would be read as folders, so they are replaced. A file with the same name in
            // "attachment" is overwritten.
            File target = new File(dir, name.replace('/', '_'));
            InputStream in = resolver.openInputStream(uri);
            // Returning before the output is opened leaves no empty file behind.
            if (in == null) {
                return null;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            return target.getAbsolutePath();
        }

        /**
         * A file Uri uses its last path segment. Otherwise the provider's DISPLAY_NAME is read
         * from the first row, and the last path segment is the fallback when there is no row or
         * the query throws.
         */
        private String displayName(ContentResolver resolver, Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getLastPathSegment();
            }
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                L.e("PhotoUtils", "no name for " + uri + ": " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return uri.getLastPathSegment();
        }

        private String savePicture(Source source, boolean isThumb, long maxFileSize, boolean addWatermark)
                throws IOException {
            int maxSide = isThumb ? THUMB_MAX_SIDE : FULL_MAX_SIDE;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This pass reads only the size, so the source is opened again for the real decode;
            // that is why Source hands out fresh streams.
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // The sample size doubles while a halved side would still reach maxSide. Example:
            // 4000x3000 with 1280 stops at 2 (4000/4 = 1000 is too small) and decodes about
            // 2000x1500. For a 240 thumbnail it stops at 16, about 250x187.
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxSide
                    || bounds.outHeight / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                return null;
            }
            // Scaling finishes the reduction and the EXIF rotation makes the picture upright.
            // Example: 2000x1500 scaled by 0.64 and turned 90 degrees becomes 960x1280.
            bitmap = scaleAndRotate(bitmap, maxSide, source.orientation());
            // Thumbnails never get a watermark.
            if (addWatermark && !isThumb) {
                bitmap = watermark(bitmap);
            }
            File dir = new File(FileHelper.instance(context).getSDPATH(), "photo");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, (isThumb ? "thumb_" : "compress_") + System.currentTimeMillis() + ".jpg");
            int quality = isThumb ? THUMB_QUALITY : FULL_QUALITY;
            // Each pass rewrites the same file. Example: with a full picture still too large, it
            // writes at 80, 70, 60, 50, 40, 30 and 20, then stops even if the file is still too
            // large.
            do {
                OutputStream out = new FileOutputStream(target);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } finally {
                    out.close();
                }
                quality -= 10;
            } while (target.length() > maxFileSize && quality >= 20);
            // Only the path leaves this method, so the bitmap is freed here after the last write.
            bitmap.recycle();
            return target.getAbsolutePath();
        }

        private Bitmap decode(Source source, BitmapFactory.Options options) throws IOException {
            // Each call opens a new stream, and a null stream makes the decode give null.
            InputStream in = source.open();
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }
    }

    private static Bitmap scaleAndRotate(Bitmap bitmap, int maxSide, int degrees) {
        // The scale is capped at 1, so small pictures are never enlarged; the input is returned as
        // it is when it needs neither scaling nor rotation.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale >= 1f && degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degrees);
        // The scale is applied before the rotation, and filtering smooths the result; the input is
        // recycled only when a new bitmap came back.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Draws the watermark lines (user, time, coordinates, address) at the bottom left.
     */
    private static Bitmap watermark(Bitmap source) {
        // Canvas needs a mutable bitmap, so an immutable one is copied and the original recycled.
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != source) {
            source.recycle();
        }
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(userName)) {
            lines.add(userName);
        }
        // The time line is always added, so there is at least one line.
        lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            lines.add(latitude + ", " + longitude);
        }
        if (!TextUtils.isEmpty(fullAddress)) {
            lines.add(fullAddress);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size follows the width, with a 16 px minimum. Example: at 1280 wide the size is
        // about 42.7, the line height about 55.5 and the margin about 21.3.
        paint.setTextSize(Math.max(16f, bitmap.getWidth() / 30f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.3f;
        float margin = paint.getTextSize() / 2f;
        // The first baseline is placed so that the last one sits one margin above the bottom.
        // Example: three lines at height 960 start at about 960 - 21.3 - 111 = 827.7.
        float y = bitmap.getHeight() - margin - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    /** A picture that can be opened more than once (bounds pass, then decode). */
    private interface Source {
        InputStream open() throws IOException;

        /** Rotation needed to show the picture upright, in degrees. */
        int orientation();
    }

    /**
     * Reads the camera file from its path; each open gives a new stream, and EXIF is read from the
     * path directly.
     */
    private static class FileInputStreamSource implements Source {
        private final String path;

        FileInputStreamSource(String path) {
            this.path = path;
        }

        @Override
        public InputStream open() throws IOException {
            return new FileInputStream(path);
        }

        @Override
        public int orientation() {
            try {
                return degrees(new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException e) {
                // An unreadable EXIF block means the picture is not rotated.
                return 0;
            }
        }
    }

    /**
     * Each open asks the resolver for a new stream, and the orientation uses a separate stream
     * that is always closed; any failure there gives 0.
     */
    private static class UriSource implements Source {
        private final ContentResolver resolver;
        private final Uri uri;

        UriSource(ContentResolver resolver, Uri uri) {
            this.resolver = resolver;
            this.uri = uri;
        }

        @Override
        public InputStream open() throws IOException {
            return resolver.openInputStream(uri);
        }

        @Override
        public int orientation() {
            InputStream in = null;
            try {
                in = resolver.openInputStream(uri);
                if (in == null) {
                    return 0;
                }
                return degrees(new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL));
            } catch (IOException | RuntimeException e) {
                return 0;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Only the three plain rotations are mapped. Mirrored, transposed and unknown values give 0,
     * so such pictures are neither flipped nor turned.
     */
    private static int degrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

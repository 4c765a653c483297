/*
 * Shows an asset's attachments in a three-column grid and lets the user add photos, videos or
 * picked files, open existing items, and delete them. updateData stores the asset and edit flag,
 * then initView rebuilds the shared medias list and a new adapter. The add tile opens a popup
 * whose camera, video and file actions start activities, and permission requests come back through
 * onRequestPermissionsResult. onActivityResult turns each result into a local path, directly or
 * through an AsyncTask, and hands it to uploadAttachment. That method puts a placeholder at the
 * head of medias, uploads on a worker thread, then links the returned serial number to the asset's
 * barcode through bandAttachment; upload failures reach mHandler, which drops the head item again.
 */
package com.syneren.physicalinventory.ui.manage.otherdetail.asset;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.baseutils.AppUtils;
import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.OpenFileUtil;
import com.fenrofen.baseutils.PhotoUtils;
import com.fenrofen.baseutils.T;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.extras.recycleview.DividerGridItemDecoration;
import com.iceteck.silicompressorr.SiliCompressor;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.http.OkHttp3ClientManager;
import com.syneren.physicalinventory.http.OkHttp3MyResultCallback;
import com.syneren.physicalinventory.model.AttachmentResponse;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.adapter.attachment.GridViewAttachmentAdapter;
import com.syneren.physicalinventory.ui.dialog.DialogPhotoShow;
import com.syneren.physicalinventory.ui.dialog.DialogPublic;
import com.syneren.physicalinventory.ui.dialog.DialogRequestPermission;
import com.syneren.physicalinventory.util.AttachmentMediaUtils;
import com.syneren.physicalinventory.util.DownloadUtils;
import com.syneren.physicalinventory.util.MediaResourceType;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;
import com.syneren.physicalinventory.weight.pop.AttachmentHandlePopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Uses mView, mContext and mActivity, which are not declared in this class and so come from
 * BaseAssetMessDetailFragment.
 */
public class AssetAttachmentDetailFragment extends BaseAssetMessDetailFragment {
    /**
     * Set by updateData; its barcode is the objectNo for detach and attach requests, and initView
     * reads its attachments, so it must be non-null before initView runs.
     */
    private ApplyChooseAsset asset;
    /**
     * When false, initView adds no add tile and the adapter is told it is disabled.
     */
    private boolean isEnable;
    private RecyclerView gvAttachment;
    /**
     * Recreated on every initView; it opens the camera and file chooser and converts their
     * activity results into local paths.
     */
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    private GridViewAttachmentAdapter mAdapter;
    /**
     * Backs the adapter and is indexed directly by adapter positions, so its order must match the
     * grid; new uploads go to index 0 and the add tile, when present, is appended last.
     */
    private List<MediaResource> medias = new ArrayList<>();
    /**
     * One dialog shared by downloads, deletes, file picking and video compression; it is created
     * in onCreateView, so those paths depend on that having run.
     */
    private MyProgressDialog progress;
    private Gson gson = new Gson();
    /**
     * Message code that upload failure callbacks send to mHandler so the list is rolled back on
     * the main thread.
     */
    public static final int ERROR     = -1;
    /**
     * Kept as a field because uploadAttachment looks up the view at position 0 through it to show
     * that item's progress bar.
     */
    private GridLayoutManager gridLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first because the lines below read mContext and mView.
        super.onCreateView(inflater, container, savedInstanceState);
        progress = MyProgressDialog.createDialog(mContext);
        gvAttachment = mView.findViewById(R.id.gvAttachment);
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_asset_attachment_detail;
    }

    /**
     * Must be called after onCreateView, since initView uses gvAttachment and progress from there;
     * each call fully replaces the list and adapter.
     */
    public void updateData(boolean enable, ApplyChooseAsset item) {
        isEnable = enable;
        asset = item;
        initView();
    }

    private void initView() {

            // Cleared so that repeated updateData calls do not duplicate items.
            medias.clear();
            // A null attachment list is treated as empty, which leaves only the add tile or
            // nothing.
            List<MediaResource> attachments = asset.getAttachments() == null ? new ArrayList<>() : asset.getAttachments();

            for (int i = 0; i < attachments.size(); i++) {
                MediaResource mediaResource = attachments.get(i);
                // The type comes from the save path through the adapter's getFileType, and
                // onChoose branches on it to pick between add, image viewing and file opening.
                mediaResource.setType(GridViewAttachmentAdapter.getFileType(mediaResource.getSavePath()));
                    // Only attachments whose attachmentType is 2 are shown; all others are
                    // skipped.
                    if (mediaResource.getAttachmentType() == 2) {
                        medias.add(mediaResource);
                    }
            }

            // The add tile is appended only when editing is enabled, fewer than five items are
            // shown and the user setting allows uploads. For example, three attachments give four
            // entries, while five attachments give five entries and no tile.
            if (isEnable && medias.size() < 5 && SharedPreferencesUtil
                    .getUserEnableUploadAttachment(mContext)) {
                medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
            }
            // Three columns per row.
            gridLayoutManager = new GridLayoutManager(mContext, 3);
            gvAttachment.setLayoutManager(gridLayoutManager);
            // The guard keeps repeated initView calls from stacking one more divider decoration
            // each time.
            if (gvAttachment.getItemDecorationCount() == 0) {
                gvAttachment.addItemDecoration(new DividerGridItemDecoration(mContext,
                        android.R.color.transparent));
            }
            camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
            mAdapter = new GridViewAttachmentAdapter(mContext);
            mAdapter.setEnable(isEnable);
            mAdapter.setMedias(medias);
            gvAttachment.setAdapter(mAdapter);
            mAdapter.setOnItemChooseAttachemntClickListener(new GridViewAttachmentAdapter
                    .OnItemChooseAttachemntClickListener() {
                @Override
                public void onChoose(View v, int position) {
                    // Position indexes medias directly, so this relies on the adapter having been
                    // given this same list.
                    MediaResource mediaResource = medias.get(position);
                    // The add tile opens a popup with camera, video and file actions.
                    if (mediaResource.getType() == MediaResource.THUMB_PIC_TYPE) {
                        AttachmentHandlePopupWindow window = new AttachmentHandlePopupWindow(mActivity);
                        window.setCameraListener(view -> {
                            //条件成立，是android6.0以上的版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {      //如果没有授予权限，那么就申请权限
                                // Without camera permission, CAMERA and READ_PHONE_STATE are
                                // requested with code 99 after an explanation dialog; the return
                                // skips window.dismiss, so the popup stays open.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission
                                            .READ_PHONE_STATE};
                                    DialogRequestPermission.showDialog(mContext, permissions, dialogView ->
                                            AssetAttachmentDetailFragment.this.requestPermissions(permissions, 99));
                                    return;
                                } else {
                                    takePhotoForCamera();
                                }
                            } else {
                                takePhotoForCamera();
                            }
                            window.dismiss();
                        });
                        window.setVideoListener(view -> {
                            // Asks an external recorder for a high-quality clip of at most 20
                            // seconds under request code 5; if no activity can handle it, nothing
                            // starts but the popup still closes.
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
                                startActivityForResult(intent, 5);
                            }
                            window.dismiss();
                        });
                        window.setChooseAttachmentListener(view -> {
                            //条件成立，是android6.0以上的版本
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {      //如果没有授予权限，那么就申请权限
                                // Without storage permission the request goes out under code 4,
                                // and onRequestPermissionsResult opens the chooser once it is
                                // granted; as above, the popup stays open.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    DialogRequestPermission.showDialog(mContext, permissions, dialogView ->
                                            AssetAttachmentDetailFragment.this.requestPermissions(permissions, 4));
                                    return;
                                } else {
                                    camearAndAlbum.openFile(AssetAttachmentDetailFragment.this);
                                }
                            } else {
                                camearAndAlbum.openFile(AssetAttachmentDetailFragment.this);
                            }
                            window.dismiss();
                        });
                        window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    } else if (mediaResource.getType() == MediaResource.ORIGINAL_PIC_TYPE) {
                        // A local image is decoded in full from its path and shown in a dialog; an
                        // IOException is only printed and nothing is shown.
                        if (mediaResource.isLocalFile()) {
                            Bitmap bitmap = null;
                            try (FileInputStream fis = new FileInputStream(mediaResource
                                    .getSavePath())) {
                                bitmap = BitmapFactory.decodeStream(fis);
                                DialogPhotoShow.createBigPhoto(mContext, bitmap).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A path that already contains "http" is loaded as is; any other path
                            // is treated as relative and prefixed with the fixed media host.
                            ImageUtil.loadImage(mediaResource.getSavePath().contains("http") ? mediaResource
                                            .getSavePath() : "https://media-storage.example" + mediaResource.getSavePath(),
                                    progress, MyApplication.displayImageOptions, mContext);
                        }
                    } else if (mediaResource.getType() == MediaResource.ATTACHMENT_TYPE) {
                        // The cached copy is looked up by display name in the app's SD directory,
                        // so two attachments with the same name resolve to the same file.
                        File file = new File(FileHelper.instance(mContext).getSDPATH() + "/" + mediaResource
                                .getDisplayName());
                        if(file.exists()){
                            OpenFileUtil.openFileByPath(mContext, file.getAbsolutePath());
                        }else {
                            // Without a cached copy, the file is downloaded under its display name
                            // and opened once the download succeeds; the URL is built the same way
                            // as for remote images.
                            DownloadUtils.download(mContext, progress, mHandler,
                                    mediaResource.getSavePath().contains("http") ? mediaResource.getSavePath() : "https://media-storage" +
                                            ".example" + mediaResource.getSavePath(), mediaResource.getDisplayName(),
                                    new DownloadUtils.OnDownLoadCallBack() {
                                        @Override
                                        public void onSuccess(String filePath) {
                                            OpenFileUtil.openFileByPath(mContext, filePath);

                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                        }

                    }

                }

                @Override
                public void onDelete(View v, int position) {
                    // The delete itself runs from the dialog's negative button listener.
                    DialogPublic dp = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_this_project), false);
                    dp.setNegativeListener(dialogView -> {
                        dp.dismiss();
                        // The position is the one captured when the dialog opened and is read only
                        // after the user confirms.
                        MediaResource mediaResource = medias.get(position);
                        List<String> serialNos = new ArrayList<>();
                        serialNos.add(mediaResource.getSerialNo());
                        deleteAttachment(asset.getBarcode(), serialNos, position);
                    });
                    dp.show();
                }
            });

    }

    /**
     * Request code 1 matches the camera case in onActivityResult.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(this, 1);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Codes 4 and 99 are the ones the popup uses; only the first grant result is checked, so
        // for 99 only the CAMERA grant decides the outcome.
        switch (requestCode) {
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camearAndAlbum.openFile(this);
                } else {
                    //拒绝权限
                    T.showShort(mContext, mContext.getString(R.string.permissions_autoupdate_denied));
                }
                break; case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    //拒绝权限
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            default:
                // Any other code is passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Sends a single serial number to the detach endpoint for the asset (objectType 3).
     * Quick-experience mode uses the demo server over http, otherwise the configured server over
     * https.
     */
    private void deleteAttachment(String barcode, List<String> mediaResourceNo, int position) {
        String baseUrl = (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance()) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance())) +
                "/v1/private/mediaresource/detach";
        L.e(baseUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("objectType", 3);
        params.put("objectNo", barcode);
        params.put("mediaResourceNo", mediaResourceNo);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext,
                baseUrl, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The progress dialog is shown before the request and dismissed in both
                        // onError and onResponse.
                        progress.show();

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error only the dialog closes; the list is left unchanged.
                        progress.dismiss();

                    }

                    @Override
                    public void onResponse(boolean isSuccess, NewOrganBaseResponse result) {
                        L.e(result.toString());
                        progress.dismiss();
                        if (isSuccess) {
                            // The entry is removed only after the server confirms, using the
                            // position captured when the delete was confirmed.
                            medias.remove(position);
                            // hasEmpty becomes true if any remaining item has an empty save path,
                            // and the add tile is only appended when none has. For example,
                            // deleting one of five attachments leaves four, so a tile is added and
                            // the grid again has five entries.
                            boolean hasEmpty = false;
                            for (int i = 0; i < medias.size(); i++) {
                                MediaResource resource = medias.get(i);
                                if (TextUtils.isEmpty(resource.getSavePath())) {
                                    hasEmpty = true;
                                }
                            }
                            if (!hasEmpty && medias.size() < 5 &&
                                    SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)) {
                                medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                            }
                            mAdapter.setMedias(medias);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // On failure the server's status message is shown and the list stays
                            // as it was.
                            T.showShort(mContext, result.getResponseStatus().getMessage());
                        }
                    }
                });
    }

    /**
     * A null or empty path, as when compression or file resolution fails, makes this do nothing.
     */
    private void uploadAttachment(final String filePath, boolean isVideo) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // 15 MB upload limit
            if (file.length() <= 15728640L) {
                final MediaResource mediaResource = new MediaResource();
                mediaResource.setSavePath(filePath);
                mediaResource.setDisplayName(FileHelper.getFileName(filePath));
                mediaResource.setType(GridViewAttachmentAdapter.getFileType(filePath));
                mediaResource.setLocalFile(true);
                mediaResource.setShowProgress(true);
                mediaResource.setProgress(0);
                // The placeholder goes to index 0 because the layout listener below and mHandler's
                // ERROR branch both work on that index.
                medias.add(0, mediaResource);
                // A sixth entry can only arise when the list held five, and the last one is
                // dropped, which is where initView places the add tile. For example, four
                // attachments plus the tile become five attachments and no tile.
                if (medias.size() == 6) {
                    medias.remove(medias.size() - 1);
                }
                mAdapter.setMedias(medias);
                mAdapter.notifyDataSetChanged();
                // Waits for the next layout pass after notifyDataSetChanged so that the view for
                // position 0 exists; the listener removes itself at the end, so it runs only once.
                gvAttachment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final ProgressBar progressBar = gridLayoutManager.findViewByPosition(0).findViewById(R
                                .id.progress);
                        progressBar.setVisibility(View.VISIBLE);
                        // Encoding and upload run on a plain thread, off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // When AppUtils.isDiffentPackageName returns true, the file is
                                // sent inline as base64 with the PRIVATE upload type; otherwise
                                // only its path is passed with the OSS type. isVideo selects
                                // fileToBase64 or getBase64, and picked files also arrive with
                                // isVideo true.
                                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                                    List<Map<String, Object>> filelist = new ArrayList<>();
                                    Map<String, Object> objectMap = new HashMap<>();
                                    objectMap.put("base64", isVideo ? BitmapUtil.fileToBase64(new File(filePath)) : BitmapUtil.getBase64(filePath));
                                    objectMap.put("FileNames", new String[]{FileHelper.getFileName(filePath)});
                                    filelist.add(objectMap);
                                    AttachmentMediaUtils mUtils = new AttachmentMediaUtils(mContext);
                                    mUtils.setPrivateCallBack(new AttachmentMediaUtils
                                            .UploadPrivateCloudSuccessCallBack() {
                                        // Each returned serial number is stored on the grid item,
                                        // so a later delete sends that number, and its object key
                                        // becomes the item's path, as the local file is deleted
                                        // below. It is then bound to the asset barcode.
                                        @Override
                                        public void successTo(List<Map<String, Object>> dataSource) {
                                            // Each returned entry overwrites the same head item
                                            // and is bound to the barcode in its own
                                            // bandAttachment call.
                                            for (int i = 0; i < dataSource.size(); i++) {
                                                String serialNo = dataSource.get(i).get("serialNo").toString();
                                                mediaResource.setSerialNo(serialNo);
                                                mediaResource.setSavePath(dataSource.get(i).get("objectKey").toString());
                                                mediaResource.setLocalFile(false);
                                                progressBar.setVisibility(View.GONE);
                                                mediaResource.setShowProgress(false);
                                                List<String> serialNos = new ArrayList<>();
                                                serialNos.add(serialNo);
                                                bandAttachment(asset.getBarcode(), serialNos);
                                            }
                                            try {
                                                FileHelper.deletefile(filePath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void errorTo() {
                                            // Failure is handed to the main-thread handler, which
                                            // removes the head placeholder.
                                            mHandler.sendEmptyMessage(ERROR);

                                        }
                                    });
                                    // The progress bar of the placeholder's view is passed along
                                    // together with the file list.
                                    mUtils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.PRIVATE, filelist, progressBar);
                                } else {
                                    AttachmentMediaUtils mUtils = new AttachmentMediaUtils(mContext);
                                    List<Map<String, Object>> filelist = new ArrayList<>();
                                    Map<String, Object> objectMap = new HashMap<>();
                                    objectMap.put("picUrl", filePath);
                                    objectMap.put("FileNames", new String[]{FileHelper.getFileName(filePath)});
                                    filelist.add(objectMap);
                                    mUtils.setCallBack(new AttachmentMediaUtils
                                            .UploadSuccessCallBack() {
                                        @Override
                                        public void successTo(List<Map<String, Object>> dataSource) {
                                            // Same result handling as the private branch: the
                                            // serial number and object key go onto the head item,
                                            // which is then bound to the asset.
                                            for (int i = 0; i < dataSource.size(); i++) {
                                                String serialNo = dataSource.get(i).get("serialNo").toString();
                                                mediaResource.setSerialNo(serialNo);
                                                mediaResource.setSavePath(dataSource.get(i).get("objectKey").toString());
                                                mediaResource.setLocalFile(false);
                                                progressBar.setVisibility(View.GONE);
                                                mediaResource.setShowProgress(false);
                                                List<String> serialNos = new ArrayList<>();
                                                serialNos.add(serialNo);
                                                bandAttachment(asset.getBarcode(), serialNos);
                                            }
                                            try {
                                                FileHelper.deletefile(filePath);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void errorTo() {
                                            // Same rollback path as the private branch.
                                            mHandler.sendEmptyMessage(ERROR);

                                        }
                                    });
                                    mUtils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.OSS,
                                            filelist, progressBar);
                                }


                            }
                        }).start();

                        gvAttachment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

            } else {
                T.showShort(mContext, mContext.getString(R.string.prompt_file_size_bigger));
                AttachmentMediaUtils.deleteFile(filePath);
            }
        }
    }

    /**
     * Bound to the main looper, so list and adapter changes from upload callbacks and
     * DownloadUtils run on the UI thread; only ERROR is handled here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ERROR) {
                // Removes the upload placeholder that uploadAttachment put at index 0.
                medias.remove(0);
                boolean hasEmpty = false;
                for (int i = 0; i < medias.size(); i++) {
                    MediaResource resource = medias.get(i);
                    if (TextUtils.isEmpty(resource.getSavePath())) {
                        hasEmpty = true;
                    }
                }
                // Unlike deleteAttachment there is no size check here. For example, four
                // attachments plus a failed fifth leave four after removal, so the tile is
                // re-added and the grid has five entries.
                if (!hasEmpty && SharedPreferencesUtil
                        .getUserEnableUploadAttachment(mContext)) {
                    medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                }
                mAdapter.setMedias(medias);
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Code 1 is the camera capture; the path comes back through camearAndAlbum with
                // the 15728640-byte limit and is uploaded with isVideo false.
                String path = camearAndAlbum.onActivityForResult(mActivity, 1, data,
                        false, true, 15728640L, false, true);
                uploadAttachment(path, false);
                break;
            case 5:
                Uri uri = data.getData();
                // The "false" flag makes the task use the Uri form of compressVideo, and it writes
                // into the app's SD directory.
                new VideoCompressAsyncTask(mContext).execute("false",
                        uri.toString(),
                        FileHelper.instance(mContext).getSDPATH());
                break;
            case 4:
                // Code 4 is the file chooser; its path is resolved in the background behind the
                // progress dialog.
                chooseFile(data);
                break;
        }
    }

    private void chooseFile(Intent intent) {
        AttachmentAsyncTask task = new AttachmentAsyncTask();
        task.setData(intent);
        task.execute();
    }

    /**
     * setData must be called before execute, because doInBackground reads data.
     */
    class AttachmentAsyncTask extends AsyncTask<Object, Void, String> {
        Intent data;

        public void setData(Intent data) {
            this.data = data;
        }

        public AttachmentAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            // Resolved with request code 4, the same code that onActivityResult routes here.
            String path = camearAndAlbum.onActivityForResult(mContext, 4, data, false, true, 15728640L, false, true);
            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress.dismiss();
            // The path may be null or empty, in which case uploadAttachment does nothing;
            // otherwise it is uploaded with isVideo true.
            uploadAttachment(s, true);
        }
    }

    /**
     * Parameters are a boolean flag as a string, a source path or Uri string, and an output
     * directory; the returned path is null if compression throws.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        /**
         * This field shadows the fragment's mContext inside the task.
         */
        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setTextMessage(mContext.getString(R.string.compressing_video));
            progress.show();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                if (Boolean.parseBoolean(paths[0])) {
                    filePath = SiliCompressor.with(mContext).compressVideo(paths[1], paths[2]);
                } else {
                    // For a Uri source, the output is scaled to 1280 by 720 at a bitrate of
                    // 4,500,000 bits per second.
                    filePath = SiliCompressor.with(mContext).compressVideo(Uri.parse(paths[1]), paths[2], 1280, 720, 4500000);
                }

            } catch (Exception e) {
                // The error is only printed, so the null filePath makes the later uploadAttachment
                // call do nothing.
                e.printStackTrace();
            }

            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // The message is cleared because the same dialog is reused elsewhere without text.
            progress.setTextMessage("");
            progress.dismiss();
            uploadAttachment(compressedFilePath, true);
        }
    }


    /**
     * Links uploaded serial numbers to the asset (objectType 3) through the attach/put endpoint,
     * choosing the server in the same way as deleteAttachment.
     */
    private void bandAttachment(String barcode, List<String> mediaResourceNos) {
        String baseUrl = (SharedPreferencesUtil.getIsQuickExperience(mContext) ?
                "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext) :
                "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) +
                "/v1/private/mediaresource/attach/put";
        L.e(baseUrl);
        Map<String, Object> params = new HashMap<>();
        params.put("objectNo", barcode);
        params.put("mediaResourceNo", mediaResourceNos);
        params.put("objectType", 3);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, baseUrl, gson.toJson(params), new
                OkHttp3MyResultCallback<AttachmentResponse>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();

                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // Dismisses the shared dialog on error; on success nothing changes
                        // locally, since the item was already updated before this call.
                        progress.dismiss();

                    }

                    @Override
                    public void onResponse(boolean isSuccess, AttachmentResponse result) {
                        L.e(result.toString());
                        // Only a failure is reported, using the server's status message.
                        if (!isSuccess) {
                            T.showShort(mContext, result.getResponseStatus().getMessage());
                        }
                    }


                });
    }
}

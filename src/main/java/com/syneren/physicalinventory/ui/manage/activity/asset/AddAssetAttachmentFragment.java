/*
 * Manages the attachment grid for an asset being added: MediaResource items sit in a three-column
 * RecyclerView, with an add tile (a THUMB_PIC_TYPE entry) appended when the user preference allows
 * uploads. Tapping the add tile opens a popup for camera, video capture or file picking, and each
 * result returns through onActivityResult. The result becomes a local path directly, through
 * AttachmentAsyncTask, or through VideoCompressAsyncTask, and is handed to uploadAttachment.
 * uploadAttachment inserts the item at index 0, shows its progress bar after the next layout, and
 * uploads on a background thread. Success writes the serial number into the shared asset; failure
 * posts ERROR to mHandler, which removes the item on the main thread.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.handmark.pulltorefresh.library.extras.recycleview.DividerGridItemDecoration;
import com.iceteck.silicompressorr.SiliCompressor;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.model.NewManageAsset;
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

/**
 * 添加资产的附件信息
 */
public class AddAssetAttachmentFragment extends BaseAddAssetMessageFragment {

    /**
     * Backing list for the adapter. It is also handed to the asset once an upload starts. onDelete
     * and the ERROR handler treat any entry with an empty save path as the add tile.
     */
    private List<MediaResource> medias = new ArrayList<>();
    private RecyclerView gvAttachment;
    /**
     * One dialog shared by remote image loading, downloads, the file-picking task and video
     * compression.
     */
    private MyProgressDialog progress;
    /**
     * Launches the camera and the file picker, and later turns their result intents into local
     * file paths.
     */
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    private GridViewAttachmentAdapter mAdapter;
    /**
     * Kept as a field so uploadAttachment can find the laid-out view at position 0 and reach its
     * progress bar.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Receives each uploaded attachment's serial number and the current media list.
     */
    private NewManageAsset asset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_asset_attachment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the lookups below, which read mView inherited from the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment must be created with a NewManageAsset stored under "asset"; without
        // arguments getArguments() returns null and this line throws.
        asset = (NewManageAsset) getArguments().getSerializable("asset");
        progress = MyProgressDialog.createDialog(mContext);
        gvAttachment = (RecyclerView) mView.findViewById(R.id.gvAttachment);

        initView();

        return mView;
    }

    private void initView() {
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        gvAttachment.setLayoutManager(gridLayoutManager);
        gvAttachment.addItemDecoration(new DividerGridItemDecoration(mContext, android.R.color.transparent));
        camearAndAlbum=new PhotoUtils.CamearAndAlbum(mActivity);

        mAdapter = new GridViewAttachmentAdapter(mContext);
        // The list is reset on each view creation. If the preference disables uploads, no add tile
        // is added and the grid starts empty.
        medias.clear();
        if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)) {
            medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
        }
        mAdapter.setEnable(true);
        mAdapter.setMedias(medias);
        gvAttachment.setAdapter(mAdapter);

        mAdapter.setOnItemChooseAttachemntClickListener(new GridViewAttachmentAdapter.OnItemChooseAttachemntClickListener() {
            @Override
            public void onChoose(View v, int position) {
                // The position indexes medias directly, and the item's type picks the action: add
                // tile, image preview, or file open.
                MediaResource media = medias.get(position);
                if (media.getType() == MediaResource.THUMB_PIC_TYPE) {
                    final AttachmentHandlePopupWindow window = new AttachmentHandlePopupWindow(mActivity);
                    window.setCameraListener(popupView -> {
                        // Runtime permission checks only apply from Android M on; older versions
                        // grant permissions at install, so the camera opens at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // Requests two permissions under code 99.
                                // onRequestPermissionsResult checks only the first result, which
                                // is CAMERA.
                                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                DialogRequestPermission.showDialog(mContext, perms, dialogView -> requestPermissions(perms, 99));
                                // Returning here skips window.dismiss(), so the popup stays open
                                // behind the permission dialog.
                                return;
                            } else {
                                takePhotoForCamera();
                            }
                        } else {
                            takePhotoForCamera();
                        }
                        window.dismiss();
                    });
                    window.setVideoListener(popupView -> {
                        // create new Intent
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // start the Video Capture Intent
                        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                            // Per MediaStore, quality 1 asks for high quality and the duration
                            // limit is in seconds, so clips stop at 20 s. Request code 5 sends the
                            // result to the compression branch of onActivityResult.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
                            startActivityForResult(intent, 5);
                        }
                        window.dismiss();
                    });
                    window.setChooseAttachmentListener(popupView -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Code 4 is handled by the case 4 branch of
                                // onRequestPermissionsResult, which opens the file picker once
                                // permission is granted.
                                DialogRequestPermission.showDialog(mContext, perms, dialogView -> requestPermissions(perms, 4));
                                return;
                            } else {
                                camearAndAlbum.openFile(AddAssetAttachmentFragment.this);
                            }
                        } else {
                            camearAndAlbum.openFile(AddAssetAttachmentFragment.this);
                        }
                        window.dismiss();
                    });
                    window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else if (media.getType() == MediaResource.ORIGINAL_PIC_TYPE) {
                    // A local image is decoded in full from its save path and shown in the
                    // big-photo dialog. An IOException is only logged.
                    if (media.isLocalFile()) {
                        try (FileInputStream in = new FileInputStream(media.getSavePath())) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            DialogPhotoShow dlg = DialogPhotoShow.createBigPhoto(mContext, bitmap);
                            dlg.show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String url;
                        // A save path containing "http" is taken as a full URL. Otherwise it is a
                        // relative key, such as an objectKey stored after upload, and the file
                        // host prefix is prepended.
                        if (media.getSavePath().contains("http")) {
                            url = media.getSavePath();
                        } else {
                            url = "https://files.example" + media.getSavePath();
                        }
                        ImageUtil.loadImage(url, progress, MyApplication.displayImageOptions, mContext);
                    }
                } else if (media.getType() == MediaResource.ATTACHMENT_TYPE) {
                    if (media.isLocalFile()) {
                        File file = new File(media.getSavePath());
                        OpenFileUtil.openFileByPath(mContext, file.getAbsolutePath());
                    } else {
                        // A remote attachment is first looked up in the app's SD folder by display
                        // name. For example, "report.pdf" becomes SDPATH + "/report.pdf". If that
                        // file exists it opens without downloading again.
                        File file = new File(FileHelper.instance(mContext).getSDPATH() + "/" + media.getDisplayName());
                        if (file.exists()) {
                            OpenFileUtil.openFileByPath(mContext, file.getAbsolutePath());
                        } else {
                            String url;
                            if (media.getSavePath().contains("http")) {
                                url = media.getSavePath();
                            } else {
                                url = "https://files.example" + media.getSavePath();
                            }

                            // After download, the file opens from the path the callback returns.
                            // onError does nothing in this class.
                            DownloadUtils.download(mContext, progress, mHandler, url, media.getDisplayName(), new DownloadUtils.OnDownLoadCallBack() {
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
            }

            @Override
            public void onDelete(View v, int position) {
                // Nothing is removed until the user confirms in the dialog.
                DialogPublic dlg = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_this_project), false);
                // The deletion runs in the negative-button listener, using the position captured
                // when the item was tapped.
                dlg.setNegativeListener(dialogView -> {
                    dlg.dismiss();
                    medias.remove(position);
                    // The asset's serial-number list is treated as index-aligned with medias, so
                    // the same position is removed from both.
                    List<String> serialNos = asset.getMediaResourceNo();
                    if (serialNos != null) {
                        serialNos.remove(position);
                        asset.setMediaResourceNo(serialNos);
                    }

                    // Restores the add tile if no empty-path entry remains. Example: with five
                    // uploaded items and no tile, deleting one leaves four, no entry is empty, and
                    // the tile is appended again to make five.
                    boolean hasEmpty = false;
                    for (int i = 0; i < medias.size(); i++) {
                        if (TextUtils.isEmpty(medias.get(i).getSavePath())) {
                            hasEmpty = true;
                        }
                    }
                    if (!hasEmpty) {
                        if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)) {
                            medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                        }
                    }

                    mAdapter.setMedias(medias);
                    mAdapter.notifyDataSetChanged();
                });
                dlg.show();
            }
        });
    }

    private void takePhotoForCamera() {
        // Request code 1 sends the captured photo to case 1 of onActivityResult.
        camearAndAlbum.openCamera(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // The codes match the requestPermissions calls in the popup listeners: 99 for the camera
        // and 4 for file access.
        switch (requestCode) {
            case 99:
                // Only the first grant result is checked. A denial or an empty result array, which
                // the system returns when the request is interrupted, shows a toast instead.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            case 4:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camearAndAlbum.openFile(this);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_autoupdate_denied));
                }
                break;
            default:
                // Any other code is left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Empty or null paths are ignored, such as a cancelled pick or a failed compression. isFile
     * selects the base64 encoder in the private-cloud branch: true from the file picker and video
     * compression, false from the camera.
     */
    private void uploadAttachment(final String fileUrl, final boolean isFile) {
        if (!TextUtils.isEmpty(fileUrl)) {

            File file=new File(fileUrl);
            // 15728640 bytes is 15 × 1024 × 1024, i.e. 15 MiB. Larger files show a message and are
            // deleted. A missing file reports length 0 and passes this check.
            if(file.length()<=15728640L){
                L.e("ModuleActivity=====" + fileUrl);
                final MediaResource resource = new MediaResource();
                resource.setSavePath(fileUrl);
                resource.setDisplayName(FileHelper.getFileName(fileUrl));

                // The adapter derives the display type from the file path, which decides how a
                // later tap opens the item.
                resource.setType(GridViewAttachmentAdapter.getFileType(fileUrl));
                resource.setLocalFile(true);

                // The item starts as local with progress shown at 0. Both flags change in the
                // success callbacks.
                resource.setShowProgress(true);
                resource.setProgress(0);
                // New uploads go to the front, so the pending item is at index 0 for the progress
                // lookup. The ERROR handler removes the entry itself.
                medias.add(0, resource);
                // The asset is handed the same list object this fragment keeps editing.
                asset.setLocalResources(medias);
                // Caps the grid at five entries. Example: four uploads plus the add tile make
                // five; inserting a new item makes six, so the last entry, here the add tile, is
                // dropped. onDelete or the ERROR handler brings the tile back.
                if (medias.size() == 6) {
                    medias.remove(medias.size() - 1);
                }
                mAdapter.setMedias(medias);
                mAdapter.notifyDataSetChanged();
                // The new item's ProgressBar exists only after the RecyclerView lays it out, so
                // the upload starts on the next global layout. Removing the listener afterwards
                // makes it run once per upload.
                gvAttachment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View view = gridLayoutManager.findViewByPosition(0);
                        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
                        progressBar.setVisibility(View.VISIBLE);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The check against this app's package name picks the route. When
                                // it returns true, a base64 payload goes to the PRIVATE upload
                                // type; otherwise the file path goes to the OSS upload type.
                                if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                                    List<Map<String, Object>> listMap = new ArrayList<>();
                                    Map<String, Object> mapVal = new HashMap<>();
                                    // Each upload sends one map with the encoded content, plus
                                    // one-element arrays holding the file name and its byte
                                    // length.
                                    mapVal.put("base64", isFile ? BitmapUtil.fileToBase64(new File(fileUrl)) : BitmapUtil.getBase64(fileUrl));
                                    mapVal.put("FileNames", new String[]{FileHelper.getFileName(fileUrl)});
                                    mapVal.put("FileSizes", new long[]{new File(fileUrl).length()});
                                    listMap.add(mapVal);
                                    AttachmentMediaUtils utils = new AttachmentMediaUtils(mContext);
                                    utils.setPrivateCallBack(new AttachmentMediaUtils.UploadPrivateCloudSuccessCallBack() {

                                        @Override
                                        public void successTo(List<Map<String, Object>> listMap) {
                                            // Each returned record appends its serialNo to the
                                            // asset's list, which is created if null. The same
                                            // resource takes the record's objectKey as its save
                                            // path and is marked remote. With several records, the
                                            // resource ends with the last one's values.
                                            for (int i = 0; i < listMap.size(); i++) {
                                                String serialNo = listMap.get(i).get("serialNo").toString();
                                                List<String> serialNos = asset.getMediaResourceNo();
                                                if (serialNos == null) {
                                                    serialNos = new ArrayList<>();
                                                }
                                                serialNos.add(serialNo);
                                                asset.setMediaResourceNo(serialNos);
                                                resource.setSerialNo(serialNo);
                                                resource.setSavePath(listMap.get(i).get("objectKey").toString());
                                                resource.setLocalFile(false);
                                                progressBar.setVisibility(View.GONE);
                                                resource.setShowProgress(false);
                                            }
                                            try {
                                                // Once uploaded, the local copy is removed; a
                                                // deletion failure is only logged. Later taps reach
                                                // the file through the objectKey path.
                                                FileHelper.deletefile(fileUrl);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void errorTo() {
                                            // The failure goes to the main-thread handler with the
                                            // resource object itself. Removal then works by
                                            // identity, even if later inserts have shifted its
                                            // index.
                                            mHandler.obtainMessage(ERROR, resource).sendToTarget();
                                        }
                                    });
                                    utils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.PRIVATE, listMap, progressBar);
                                } else {
                                    // Unlike the other branch, this sends the local path under
                                    // "picUrl" rather than encoded content.
                                    AttachmentMediaUtils utils = new AttachmentMediaUtils(mContext);
                                    List<Map<String, Object>> listMap = new ArrayList<>();
                                    Map<String, Object> mapVal = new HashMap<>();
                                    mapVal.put("picUrl", fileUrl);
                                    mapVal.put("FileNames", new String[]{FileHelper.getFileName(fileUrl)});
                                    mapVal.put("FileSizes", new long[]{new File(fileUrl).length()});
                                    listMap.add(mapVal);
                                    utils.setCallBack(new AttachmentMediaUtils.UploadSuccessCallBack() {
                                        @Override
                                        public void successTo(List<Map<String, Object>> listMap) {
                                            for (int i = 0; i < listMap.size(); i++) {
                                                String serialNo = listMap.get(i).get("serialNo").toString();
                                                List<String> serialNos = asset.getMediaResourceNo();
                                                if (serialNos == null) {
                                                    serialNos = new ArrayList<>();
                                                }
                                                serialNos.add(serialNo);
                                                asset.setMediaResourceNo(serialNos);
                                                resource.setSerialNo(serialNo);
                                                resource.setSavePath(listMap.get(i).get("objectKey").toString());
                                                resource.setLocalFile(false);
                                                progressBar.setVisibility(View.GONE);
                                                resource.setShowProgress(false);
                                            }
                                            try {
                                                FileHelper.deletefile(fileUrl);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void errorTo() {
                                            mHandler.obtainMessage(ERROR, resource).sendToTarget();
                                        }
                                    });
                                    utils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.OSS, listMap, progressBar);
                                }
                            }
                        }).start();
                        gvAttachment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }else{
                T.showShort(mContext, mContext.getString(R.string.prompt_file_size_bigger));
                // An oversized file is deleted, so it is not left behind after the rejection.
                AttachmentMediaUtils.deleteFile(fileUrl);
            }
        }
    }

    /**
     * Message code for a failed upload. Upload callbacks post it and mHandler handles it.
     */
    public final int ERROR = -1;
    /**
     * Bound to the main looper, so list and adapter changes from failed uploads happen on the UI
     * thread, whatever thread the upload callback uses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ERROR:
                    // Removes the failed upload, which the message carries, then restores the add
                    // tile if it is missing.
                    medias.remove(msg.obj);

                    // Same add-tile restore rule as in onDelete: the tile is appended only if no
                    // empty-path entry remains and uploads are enabled.
                    boolean hasEmpty = false;
                    for (int i = 0; i < medias.size(); i++) {
                        if (TextUtils.isEmpty(medias.get(i).getSavePath())) {
                            hasEmpty = true;
                        }
                    }
                    if (!hasEmpty) {
                        if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)) {
                            medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                        }
                    }

                    mAdapter.setMedias(medias);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Turning a picked file into a path runs in an AsyncTask, with the shared progress dialog
     * shown while it works.
     */
    private void chooseFile(final Intent data) {
        AttachmentAsyncTask task = new AttachmentAsyncTask();
        task.setData(data);
        task.execute();
    }

    class AttachmentAsyncTask extends AsyncTask<Object, Void, String> {
        Intent data;

        public void setData(Intent data) {
            this.data = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.show();
        }

        @Override
        protected String doInBackground(Object... params) {
            // Uses request code 4 and the same 15728640-byte limit as uploadAttachment. A null or
            // empty result is ignored later by uploadAttachment.
            String path = camearAndAlbum.onActivityForResult(mContext, 4, data, false, true, 15728640L, false, true);
            return path;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            // Runs on the main thread after the dialog closes. true selects fileToBase64 for the
            // private-cloud payload.
            uploadAttachment(result, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; a cancelled camera, picker or video capture changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // The camera result is converted here on the main thread, unlike picked
                        // files, and is uploaded with isFile false.
                        String path = camearAndAlbum.onActivityForResult(mActivity, 1, data, false, true, 15728640L, false, true);

                        uploadAttachment(path, false);
                        break;
                    case 4:
                        chooseFile(data);
                        break;
                    case 5:
                        // The captured video comes back as a content Uri in the result intent.
                        Uri videoUri = data.getData();
                        // The arguments are the mode flag ("false" selects the Uri branch), the
                        // Uri string, and the SD folder that receives the compressed file.
                        new VideoCompressAsyncTask(mContext).execute("false", videoUri.toString(), FileHelper.instance(mContext).getSDPATH());
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Shadows the fragment's mContext and holds the context passed to the constructor.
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
                // "true" compresses from a plain file path. Anything else parses the string as a
                // content Uri and passes 1280, 720 and 4500000 as the library's width, height and
                // bit-rate arguments.
                if (Boolean.parseBoolean(paths[0])) {
                    filePath = SiliCompressor.with(mContext).compressVideo(paths[1], paths[2]);
                } else {
                    Uri videoContentUri = Uri.parse(paths[1]);
                    filePath = SiliCompressor.with(mContext).compressVideo(videoContentUri, paths[2], 1280, 720, 4500000);
                }
            } catch (Exception e) {
                // On any exception filePath stays null, and uploadAttachment then ignores the
                // result.
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // The shared dialog's text is cleared so later uses do not keep the compression
            // message.
            progress.setTextMessage("");
            progress.dismiss();
            uploadAttachment(compressedFilePath, true);
        }
    }
}

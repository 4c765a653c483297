/*
 * Shows and edits the attachments of one asset in a three-column grid. It lists the asset's
 * existing attachments, lets the user add photos, videos or files, uploads them and links them to
 * the asset, and unlinks deleted ones on the server. The list medias backs the grid adapter and is
 * changed in place by initView, uploadAttachment, the error handler and deleteAttachment; each
 * change is followed by setMedias and notifyDataSetChanged. A popup starts the camera, video
 * capture or file picker, asking for runtime permissions first where needed, and onActivityResult
 * routes each result by request code, through background tasks for file parsing and video
 * compression, into uploadAttachment. An upload runs on a worker thread, then bandAttachment
 * attaches the new serial number to the asset barcode, and a successful link or unlink posts
 * UpdateManageAssetDetail on EventBus.
 */
package com.syneren.physicalinventory.ui.manage.activity.asset;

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
import androidx.annotation.Nullable;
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
import com.syneren.physicalinventory.model.NewManageAsset;
import com.syneren.physicalinventory.model.NewOrganBaseResponse;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.eventbus.UpdateManageAssetDetail;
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
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class EditAssetAttachmentFragment extends BaseEditAssetMessageFragment {
    /**
     * One progress dialog shared by the delete request, the file-parsing and video-compression
     * tasks, image loading and downloads, so each of them shows or dismisses the same instance.
     */
    private MyProgressDialog progress;
    /**
     * Asset passed in the fragment arguments; it supplies the initial attachment list and the
     * barcode used as objectNo in the attach and detach requests.
     */
    private ApplyChooseAsset asset;
    private RecyclerView gvAttachment;
    private GridViewAttachmentAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    private PhotoUtils.CamearAndAlbum camearAndAlbum;
    /**
     * Backing list for the grid, handed to the adapter after every change; position indices from
     * adapter callbacks refer into this list.
     */
    private List<MediaResource> medias = new ArrayList<>();
    /**
     * Receives the serial numbers of finished uploads through setMediaResourceNo, and the current
     * media list through setLocalResources.
     */
    private NewManageAsset newAsset;
    private Gson gson = new Gson();
    /**
     * What-code for failed uploads; the upload callbacks post it as the literal -1 through
     * obtainMessage, so the two values must stay equal.
     */
    public final int ERROR = -1;

    /**
     * Bound to the main looper so list and adapter changes from upload error callbacks run on the
     * UI thread; it is also passed to DownloadUtils.download.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ERROR) {
                // A failed upload is undone by dropping its own entry. Messages that carry no
                // entry drop the first one.
                if (msg.obj instanceof MediaResource) {
                    medias.remove(msg.obj);
                } else {
                    medias.remove(0);
                }
                // An entry with an empty save path counts as the add tile already being present;
                // only when none is found is a fresh add tile appended, and only if the user
                // preference allows uploads.
                boolean showPlus = false;
                for (int i = 0; i < medias.size(); i++) {
                    if (TextUtils.isEmpty(medias.get(i).getSavePath())) {
                        showPlus = true;
                    }
                }
                if (!showPlus) {
                    if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)){
                        medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                    }
                }
                // The same list object is set again, then a full refresh redraws the grid after
                // the removal.
                mAdapter.setMedias(medias);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_asset_attachment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment must be created with arguments holding both "asset" and "newAsset" as
        // Serializable values; the casts assume those exact types.
        asset = (ApplyChooseAsset) getArguments().getSerializable("asset");
        newAsset = (NewManageAsset) getArguments().getSerializable("newAsset");
        progress = MyProgressDialog.createDialog(mContext);
        gvAttachment = mView.findViewById(R.id.gvAttachment);
        initView();
        return mView;
    }

    private void initView() {
        // Three tiles per row; the layout manager is kept in a field because the upload code looks
        // up the view at position 0 through it.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        gvAttachment.setLayoutManager(gridLayoutManager);
        gvAttachment.addItemDecoration(new DividerGridItemDecoration(mContext, android.R.color.transparent));
        camearAndAlbum = new PhotoUtils.CamearAndAlbum(mActivity);
        mAdapter = new GridViewAttachmentAdapter(mContext);
        // A null attachment list is treated as empty, so the loop below simply adds nothing.
        List<MediaResource> tmp = asset.getAttachments()==null?new ArrayList<>():asset.getAttachments();
            medias.clear();
            for (int i = 0; i < tmp.size(); i++) {
                MediaResource mr = tmp.get(i);
                // The display type is derived from the save path's file type, which decides below
                // whether a tap shows an image or opens a file.
                mr.setType(GridViewAttachmentAdapter.getFileType(mr.getSavePath()));
                // Only attachments whose attachmentType is 2 are kept in the grid; all others are
                // dropped from medias.
                if (mr.getAttachmentType() == 2) {
                    medias.add(mr);
                }
            }
            // The add tile is appended only while fewer than five attachments are listed. For
            // example, four stored attachments give four tiles plus the add tile, while five give
            // no add tile.
            if (medias.size() < 5) {
                if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)){
                    medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                }
            }

        mAdapter.setEnable(true);
        mAdapter.setMedias(medias);
        gvAttachment.setAdapter(mAdapter);
        mAdapter.setOnItemChooseAttachemntClickListener(new GridViewAttachmentAdapter.OnItemChooseAttachemntClickListener() {
            @Override
            public void onChoose(View v, final int position) {
                // The tapped entry is read from medias, so the adapter position must match the
                // list; the type then selects add, image preview or file open.
                MediaResource mr = medias.get(position);
                if (mr.getType() == MediaResource.THUMB_PIC_TYPE) {//添加附件
                    final AttachmentHandlePopupWindow handleTimelinePopupWindow = new AttachmentHandlePopupWindow(mActivity);
                    handleTimelinePopupWindow.setCameraListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // On Android 6.0 and later the camera permission is checked at
                            // runtime; older versions grant it at install, so the camera opens
                            // directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                                        Manifest.permission.CAMERA);
                                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                    // Both permissions are requested under code 99, but
                                    // onRequestPermissionsResult only checks the first result, the
                                    // camera.
                                    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
                                    DialogRequestPermission.showDialog(mContext, permissions, dialogView -> {
                                        requestPermissions(permissions, 99);
                                    });
                                    // Returning here skips the dismiss below, so the popup stays
                                    // open while the permission prompt runs.
                                    return;
                                } else {
                                    takePhotoForCamera();
                                }
                            } else {
                                takePhotoForCamera();
                            }
                            handleTimelinePopupWindow.dismiss();
                        }
                    });
                    handleTimelinePopupWindow.setVideoListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The capture is started only if some app can handle the intent;
                            // otherwise the popup just closes.
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                // Video quality 1 asks the capture app for high quality, and the
                                // duration limit stops recording after 20 seconds.
                                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
                                // Request code 5 sends the recorded video's URI to
                                // VideoCompressAsyncTask in onActivityResult.
                                startActivityForResult(intent, 5);
                            }
                            handleTimelinePopupWindow.dismiss();
                        }
                    });
                    handleTimelinePopupWindow.setChooseAttachmentListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Picking a file needs storage write permission on Android 6.0 and
                            // later; a refusal is handled under request code 4.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(mContext,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    DialogRequestPermission.showDialog(mContext, permissions, dialogView -> {
                                        requestPermissions(permissions, 4);
                                    });
                                    return;
                                } else {
                                    camearAndAlbum.openFile(EditAssetAttachmentFragment.this);
                                }
                            } else {
                                camearAndAlbum.openFile(EditAssetAttachmentFragment.this);
                            }
                            handleTimelinePopupWindow.dismiss();
                        }
                    });
                    // The popup is anchored to the tapped tile's window at the bottom edge with no
                    // offset.
                    handleTimelinePopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else if (mr.getType() == MediaResource.ORIGINAL_PIC_TYPE) {
                    //显示图片
                    if (mr.isLocalFile()) {
                        // The whole local file is decoded into one bitmap without downsampling and
                        // shown in a full-size dialog; read errors are only logged.
                        try (FileInputStream fis = new FileInputStream(mr.getSavePath())) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            DialogPhotoShow.createBigPhoto(mContext, bitmap).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A save path that already contains "http" is loaded as-is, while any
                        // other path is treated as a key and joined to a fixed base address.
                        ImageUtil.loadImage(mr.getSavePath().contains("http") ? mr.getSavePath() : "https://ydassetpicture.oss-cn-beijing.aliyuncs.com" + mr.getSavePath(),
                                progress, MyApplication.displayImageOptions, mContext);
                    }
                } else if (mr.getType() == MediaResource.ATTACHMENT_TYPE) {
                    // Local files are opened straight from their save path; remote ones are first
                    // looked up as a cached copy named by display name.
                    if (mr.isLocalFile()) {
                        File file = new File(
                                mr.getSavePath());
                        OpenFileUtil.openFileByPath(mContext, file.getAbsolutePath());
                    } else {
                        // The cached copy is looked for in FileHelper's SD path under the display
                        // name, so two remote files with the same name share one cache entry.
                        File file = new File(
                                FileHelper.instance(mContext).getSDPATH() + "/" + mr.getDisplayName());
                        if (file.exists())
                            OpenFileUtil.openFileByPath(mContext, file.getAbsolutePath());
                        else {
                            // With no cached copy, the file is downloaded under its display name
                            // and opened from the returned path on success.
                            DownloadUtils.download(mContext, progress, mHandler, (mr.getSavePath().contains("http") ? mr.getSavePath() :
                                    "https://ydassetpicture.oss-cn-beijing.aliyuncs.com" + mr.getSavePath()), mr.getDisplayName(), new DownloadUtils.OnDownLoadCallBack() {
                                @Override
                                public void onSuccess(String path) {
                                    OpenFileUtil.openFileByPath(mContext, path);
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
            public void onDelete(View v, final int position) {
                // Confirmation dialog for removing the tapped attachment.
                final DialogPublic dialogPublic = DialogPublic.showDialog(mContext, mContext.getString(R.string.prompt_delete_this_project), false);
                // The negative-button listener carries out the delete once the user confirms.
                dialogPublic.setNegativeListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        dialogPublic.dismiss();
                        // The entry's serial number is the only identifier sent to the server for
                        // the detach.
                        MediaResource mr = medias.get(position);
                        List<String> ss = new ArrayList<>();
                        ss.add(mr.getSerialNo());
                        // The position is taken at tap time to pick the entry that is removed
                        // when the server replies.
                        deleteAttachment(asset.getBarcode(), ss, position);
                    }
                });

                dialogPublic.show();

            }
        });


    }

    /**
     * Request code 1 brings the photo back to onActivityResult, which uploads it with isFile
     * false.
     */
    private void takePhotoForCamera() {
        camearAndAlbum.openCamera(this, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request codes match the ones used when asking: 4 for file picking, 99 for the camera;
        // any other code goes to the superclass.
        switch (requestCode) {
            case 4:
                // Only the first grant result is checked, and an empty result array, as when the
                // request is interrupted, counts as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camearAndAlbum.openFile(EditAssetAttachmentFragment.this);
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_autoupdate_denied));
                }
                break;
            case 99:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhotoForCamera();
                } else {
                    T.showShort(mContext, mContext.getString(R.string.permissions_camera_denied));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void deleteAttachment(String barcode, List<String> mediaResourceNos, final int position) {
        // The entry is captured before the asynchronous call, so the success handler removes this
        // object rather than whatever sits at the position when the reply arrives.
        final MediaResource target = medias.get(position);
        // The quick-experience flag selects the demo server over http; otherwise the configured
        // server is reached over https. Both use the same detach path.
        String path = (SharedPreferencesUtil.getIsQuickExperience(MyApplication.getInstance()) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(MyApplication.getInstance())
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(MyApplication.getInstance()))
                + "/v1/private/mediaresource/detach";
        L.e(path);
        Map<String, Object> params = new HashMap<>();
        // objectType 3 together with the barcode names the asset; mediaResourceNo carries the list
        // of serial numbers to detach.
        params.put("objectType", 3);
        params.put("objectNo", barcode);
        params.put("mediaResourceNo", mediaResourceNos);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, path, gson.toJson(params), new OkHttp3MyResultCallback<NewOrganBaseResponse>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // The dialog opens before the request is sent and is dismissed in onError or
                // onResponse, not in onAfter.
                progress.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Request request, Exception e) {
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, NewOrganBaseResponse attachemntPTPTResponse) {
                L.e(attachemntPTPTResponse.toString());
                progress.dismiss();
                if (isSuccess) {
                    // Removed by identity using the captured entry, which keeps the list right
                    // even if other entries moved meanwhile.
                    medias.remove(target);
                    // As in the error handler, an entry with an empty save path counts as the add
                    // tile, but here a new one is added only while fewer than five entries remain.
                    boolean showPlus = false;
                    for (int i = 0; i < medias.size(); i++) {
                        if (TextUtils.isEmpty(medias.get(i).getSavePath())) {
                            showPlus = true;
                        }
                    }
                    if (!showPlus) {
                        if (medias.size()<5) {
                            if (SharedPreferencesUtil.getUserEnableUploadAttachment(mContext)){
                                medias.add(new MediaResource(MediaResource.THUMB_PIC_TYPE));
                            }
                        }
                    }
                    mAdapter.setMedias(medias);
                    mAdapter.notifyDataSetChanged();

                    // Posts UpdateManageAssetDetail on EventBus after a successful detach so that
                    // other asset views can refresh.
                    EventBus.getDefault().post(new UpdateManageAssetDetail());

                } else {
                    // On a refused request the list is left unchanged and only the server's
                    // message is shown.
                    T.showShort(mContext, attachemntPTPTResponse.getResponseStatus().getMessage());
                }
            }
        });
    }

    private void uploadAttachment(final String path, final boolean isFile) {
        // A null or empty path, such as a failed video compression returning null, ends the upload
        // here.
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        // Despite the name, this is the length in bytes; File.length returns 0 for a file that
        // does not exist.
        long kb = file.length();

        // The limit is 15,728,640 bytes, which is 15 × 1024 × 1024, the same cap passed to the
        // picker result parsing.
        if (kb <= 15728640L) {
       L.e("ModuleActivity=====" + path);
            // Placeholder entry for the upload: marked local with its progress shown, then updated
            // in place to the server key when the upload succeeds.
            final MediaResource mr = new MediaResource();
            mr.setSavePath(path);
            mr.setDisplayName(FileHelper.getFileName(path));
            mr.setType(GridViewAttachmentAdapter.getFileType(path));
            mr.setLocalFile(true);
            mr.setShowProgress(true);
            mr.setProgress(0);
            // New uploads go to the front so the progress bar can be found at adapter position 0.
            // The error handler removes the entry itself.
            medias.add(0, mr);
            newAsset.setLocalResources(medias);
            // Adding at the front while the add tile sits at the end pushes that tile last. For
            // example, five entries plus the add tile give six, and dropping the last entry leaves
            // five attachments without a tile.
            if (medias.size() == 6) {
              medias.remove(medias.size() - 1);
            }
            mAdapter.setMedias(medias);
            mAdapter.notifyDataSetChanged();
            // The listener waits for the layout pass after notifyDataSetChanged, so the tile for
            // the new entry exists before its progress bar is looked up.
            gvAttachment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Position 0 holds the new entry because it was inserted at index 0 above.
                    View child = gridLayoutManager.findViewByPosition(0);
                    ProgressBar progressBar = (ProgressBar) child.findViewById(R.id.progress);
                    progressBar.setVisibility(View.VISIBLE);
                    // The upload runs on a plain worker thread; any result goes back through the
                    // callbacks, and failures reach mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // When AppUtils.isDiffentPackageName returns true for this package
                            // name, the file is sent as base64 with the PRIVATE upload type;
                            // otherwise its path is sent with the OSS type.
                            if (AppUtils.isDiffentPackageName(mContext, "com.syneren.physicalinventory")) {
                                List<Map<String, Object>> photoUrls = new ArrayList<>();
                                Map<String, Object> m = new HashMap<>();
                                // isFile selects fileToBase64 for picked files and compressed
                                // videos, and getBase64 for camera photos.
                                m.put("base64", isFile ? BitmapUtil.fileToBase64(new File(path)) : BitmapUtil.getBase64(path));
                                // Names and sizes are one-element arrays because each call uploads
                                // a single file.
                                m.put("FileNames", new String[]{FileHelper.getFileName(path)});
                                m.put("FileSizes", new long[]{new File(path).length()});
                                photoUrls.add(m);

                                AttachmentMediaUtils attachmentMediaUtils = new AttachmentMediaUtils(mContext);
                                attachmentMediaUtils.setPrivateCallBack(new AttachmentMediaUtils.UploadPrivateCloudSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> responseMaps) {
                                        // For each returned item the serial number is added to
                                        // newAsset's list, creating the list if absent, and the
                                        // entry switches from local path to the returned object
                                        // key.
                                        for (int i = 0; i < responseMaps.size(); i++) {
                                            String serialNo = responseMaps.get(i).get("serialNo").toString();
                                            List<String> serialNos = newAsset.getMediaResourceNo();
                                            if (serialNos == null) serialNos = new ArrayList<>();
                                            serialNos.add(serialNo);
                                            newAsset.setMediaResourceNo(serialNos);
                                            mr.setSerialNo(serialNo);
                                            mr.setSavePath(responseMaps.get(i).get("objectKey").toString());
                                            mr.setLocalFile(false);
                                            progressBar.setVisibility(View.GONE);
                                            mr.setShowProgress(false);

                                            List<String> mrn = new ArrayList<>();
                                            mrn.add(serialNo);
                                            // Each uploaded serial number is linked to the asset
                                            // right away, so the attachment is saved on the server
                                            // without a separate save step.
                                            bandAttachment(asset.getBarcode(), mrn);
                                        }
                                        // The local source is deleted after a successful upload; a
                                        // failure to delete is only logged.
                                        try {//删除压缩的或者拍摄的文件
                                            FileHelper.deletefile(path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void errorTo() {
                                        // Posts ERROR with this entry so the main-thread handler
                                        // removes exactly this placeholder.
                                        mHandler.obtainMessage(-1, mr).sendToTarget();
                                    }
                                });
                                attachmentMediaUtils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.PRIVATE, photoUrls, progressBar);

                            } else {
                                // Same flow as the branch above, but the file is passed by local
                                // path under "picUrl" instead of as base64.
                                AttachmentMediaUtils attachmentMediaUtils = new AttachmentMediaUtils(mContext);
                                List<Map<String, Object>> photoUrls = new ArrayList<>();
                                Map<String, Object> m = new HashMap<>();
                                m.put("picUrl", path);
                                m.put("FileNames", new String[]{FileHelper.getFileName(path)});
                                m.put("FileSizes", new long[]{new File(path).length()});
                                photoUrls.add(m);
                                attachmentMediaUtils.setCallBack(new AttachmentMediaUtils.UploadSuccessCallBack() {
                                    @Override
                                    public void successTo(List<Map<String, Object>> attachmentItems) {
                                        for (int i = 0; i < attachmentItems.size(); i++) {
                                            String serialNo = attachmentItems.get(i).get("serialNo").toString();
                                            List<String> serialNos = newAsset.getMediaResourceNo();
                                            if (serialNos == null) serialNos = new ArrayList<>();
                                            serialNos.add(serialNo);
                                            newAsset.setMediaResourceNo(serialNos);
                                            mr.setSerialNo(serialNo);
                                            mr.setSavePath(attachmentItems.get(i).get("objectKey").toString());
                                            mr.setLocalFile(false);
                                            progressBar.setVisibility(View.GONE);
                                            mr.setShowProgress(false);

                                            List<String> mrn = new ArrayList<>();
                                            mrn.add(serialNo);
                                            bandAttachment(asset.getBarcode(), mrn);
                                        }
                                        try {//删除压缩的或者拍摄的文件
                                            FileHelper.deletefile(path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void errorTo() {
                                        mHandler.obtainMessage(-1, mr).sendToTarget();
                                    }
                                });
                                // The progress bar is handed to the upload helper, which can
                                // update it while the transfer runs.
                                attachmentMediaUtils.getOSSMessage(MediaResourceType.ORDER_FILE_TYPE, AttachmentMediaUtils.MediaUploadType.OSS, photoUrls, progressBar);


                            }
                        }
                    }).start();
                    // Removed after the first call, so later layout passes do not start another
                    // upload thread for the same file.
                    gvAttachment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


        } else {
            // An oversized file is rejected with a message and its local copy is deleted; nothing
            // is added to the grid.
            T.showShort(mContext, mContext.getString(R.string.prompt_file_size_bigger));
            AttachmentMediaUtils.deleteFile(path);
        }

    }

    /**
     * Parses a file-picker result in the background, since copying or reading the picked file can
     * be slow, and then starts the upload on the main thread.
     */
    class AttachmentAsyncTask extends AsyncTask<Object, Void, String> {
        Intent data;

        /**
         * Must be called before execute, because doInBackground reads the intent from this field.
         */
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
            // Parses the picker result under request code 4 with the same byte limit as
            // uploadAttachment and returns a local path, which may be empty or null.
            return camearAndAlbum.onActivityForResult(mContext, 4
                    , data, false, true, 15728640L, false, true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            // Picked files are uploaded with isFile true, so they are encoded with fileToBase64.
            uploadAttachment(result, true);
        }
    }

    /**
     * Wraps the picker intent in a new task each time; an AsyncTask can be executed only once.
     */
    private void chooseFile(Intent data) {

        AttachmentAsyncTask attachmentAsyncTask = new AttachmentAsyncTask();
        attachmentAsyncTask.setData(data);
        attachmentAsyncTask.execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Cancelled or failed results are ignored for every request code, so no placeholder is
        // added.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 4://选择文件上传
                chooseFile(data);
                break;
            case 1://拍照上传
                // The camera result is parsed on the main thread, unlike picked files, and
                // uploaded with isFile false.
                uploadAttachment(
                        camearAndAlbum.onActivityForResult(mActivity,
                                1, data, false, true, 15728640L, false, true), false
                );
                break;
            case 5:
                Uri uri = data.getData();
                // The "false" flag makes the task compress from the content URI rather than a file
                // path, writing into FileHelper's SD directory.
                new VideoCompressAsyncTask(mContext).execute("false"
                        , uri.toString(), FileHelper.instance(mContext).getSDPATH());
                break;
            default:
                break;
        }
    }

    /**
     * Compresses a recorded video in the background, showing a message on the shared progress
     * dialog, and then uploads the compressed file.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Its own context field, set from the constructor, shadows the fragment's mContext inside
         * this task.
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

                // paths[0] selects the source: "true" treats paths[1] as a file path, anything
                // else as a content URI string; paths[2] is the output directory.
                if (Boolean.parseBoolean(paths[0])) {

                    filePath = SiliCompressor.with(mContext).compressVideo(paths[1], paths[2]);

                } else {

                    Uri videoContentUri = Uri.parse(paths[1]);

                    filePath = SiliCompressor.with(mContext).compressVideo(videoContentUri, paths[2], 1280, 720, 4500000);
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            // The compressing message is cleared so later uses of the shared dialog do not show
            // it.
            progress.setTextMessage("");
            progress.dismiss();
            uploadAttachment(compressedFilePath, true);
        }
    }


    /**
     * Links uploaded media serial numbers to the asset's barcode on the server; on success, other
     * views are told to refresh through EventBus.
     */
    private void bandAttachment(String barcode, List<String> mediaResourceNos) {

        // Host and scheme are chosen by the quick-experience flag exactly as in deleteAttachment,
        // with the attach path instead of detach.
        String path = (SharedPreferencesUtil.getIsQuickExperience(mContext) ? "http://" + SharedPreferencesUtil.getDemoOpenSererUrl(mContext)
                : "https://" + SharedPreferencesUtil.getOpenSererUrl(mContext)) + "/v1/private/mediaresource/attach/put";
        L.e(path);
        Map<String, Object> params = new HashMap<>();
        params.put("objectNo", barcode);
        params.put("mediaResourceNo", mediaResourceNos);
        params.put("objectType", 3);
        L.e(gson.toJson(params));
        OkHttp3ClientManager.postAsyn(mContext, path, gson.toJson(params), new OkHttp3MyResultCallback<AttachmentResponse>() {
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
                // On a transport error the shared progress dialog is dismissed; the grid keeps the
                // uploaded entry either way.
                progress.dismiss();
            }

            @Override
            public void onResponse(boolean isSuccess, AttachmentResponse attachmentResponse) {
                L.e(attachmentResponse.toString());
                // A successful link posts the same refresh event as a delete; a refused link only
                // shows the server message.
                if (isSuccess) {

                    EventBus.getDefault().post(new UpdateManageAssetDetail());

                } else {
                    T.showShort(mContext, attachmentResponse.getResponseStatus().getMessage());
                }
            }
        });
    }
}

/*
 * Feeds a RecyclerView grid of attachments from a list of MediaResource items, choosing one of
 * three cell kinds from each item's type: an upload button, an image preview or a generic file.
 * onCreateViewHolder inflates the matching layout and sizes every cell as a square.
 * onBindViewHolder fills the cell and attaches click handlers that forward the tapped position to
 * the one registered listener as a choose or delete event. The list, the listener and the enable
 * flag are set from outside, and the delete icon shows only when that flag and the user's stored
 * delete permission are both true.
 */
package com.syneren.physicalinventory.ui.adapter.attachment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.FileHelper;
import com.fenrofen.baseutils.LoadLocalImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.util.SharedPreferencesUtil;

import java.util.List;

public class GridViewAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0--上传按钮 1--图片文件，  2--其他文件
    public static final int TYPE_CHOOSE_PIC = 0x00, TYPE_PHOTO = 0x01, TYPE_FILE = 0x02;
    private Context mContext;
    private List<MediaResource> medias;
    /**
     * The single receiver of choose and delete taps; while it is null, taps do nothing.
     */
    private OnItemChooseAttachemntClickListener onItemChooseAttachemntClickListener;
    private MyProgressDialog progress;
    /**
     * Defaults to false, so delete icons stay hidden until setEnable(true) is called and the cells
     * are bound again.
     */
    private boolean isEnable;

    public GridViewAttachmentAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setOnItemChooseAttachemntClickListener(OnItemChooseAttachemntClickListener onItemChooseAttachemntClickListener) {
        this.onItemChooseAttachemntClickListener = onItemChooseAttachemntClickListener;
    }

    /**
     * Stores the caller's list reference without notifying the RecyclerView, so callers must call
     * a notify method afterwards; a null list shows an empty grid.
     */
    public void setMedias(List<MediaResource> medias) {
        this.medias = medias;
    }


    /**
     * 判断指定类型的标识符
     */
    @Override
    public int getItemViewType(int position) {
        // Each item's own type field picks its cell kind, so the values must be 0, 1 or 2 to match
        // the constants above.
        return medias.get(position).getType();

    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }


    /**
     * Holder for the upload button cell; ButterKnife.bind fills the annotated fields from the item
     * view.
     */
    static class UploadFileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAttachment)
        ImageView imgAttachment;
        @BindView(R.id.rootLayout)
        RelativeLayout rootLayout;

        UploadFileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * PhotoViewHolder and FileViewHolder declare the same five views and ids; onBindViewHolder
     * casts each holder to the class that onCreateViewHolder made for the same view type.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAttachment)
        ImageView imgAttachment;
        @BindView(R.id.imgDel)
        ImageView imgDel;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;
        @BindView(R.id.tvFileName)
        TextView tvFileName;

        PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgAttachment)
        ImageView imgAttachment;
        @BindView(R.id.imgDel)
        ImageView imgDel;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;
        @BindView(R.id.tvFileName)
        TextView tvFileName;

        FileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps a path to a cell type by its ending, ignoring case: "a/B.JPG" gives TYPE_PHOTO and
     * "a/doc.pdf" gives TYPE_FILE. Only .png and .jpg count as photos, so ".jpeg" falls to
     * TYPE_FILE.
     */
    public static int getFileType(String filePathName) {
        if (!TextUtils.isEmpty(filePathName)) {
            String fileType = filePathName.toLowerCase();
            if (fileType.endsWith(".png") || fileType.endsWith(".jpg")) {
                return TYPE_PHOTO;
            } else {
                return TYPE_FILE;
            }
        } else {
            // A null or empty path returns 0, the same value as TYPE_CHOOSE_PIC.
            return 0;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps the type and bind lookups from running before
        // setMedias.
        return medias == null ? 0 : medias.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell is a square, one third of the screen width after 40dp is taken off. For
        // example, on a 1080px screen where 40dp is 120px, each side is (1080 - 120) / 3 = 320px.
        // Integer division drops any remainder.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40))/3, (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40))/3);
        if (viewType == TYPE_CHOOSE_PIC) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_attachment_upload, parent, false);
            view.setLayoutParams(layoutParams);
            return new UploadFileViewHolder(view);
        } else if (viewType == TYPE_PHOTO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_attachment_photo, parent, false);
            view.setLayoutParams(layoutParams);
            return new PhotoViewHolder(view);
        } else if (viewType == TYPE_FILE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_attachment_file, parent, false);
            view.setLayoutParams(layoutParams);
            return new FileViewHolder(view);
        }
        // Any view type other than 0, 1 or 2 also gets the upload layout, but onBindViewHolder
        // matches none of its branches, so such a cell gets no click handler.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_attachment_upload, parent, false);
        view.setLayoutParams(layoutParams);
        return new UploadFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read once before branching; its type decides which holder cast is used
        // below.
        MediaResource media = medias.get(position);

        if (getItemViewType(position) == TYPE_CHOOSE_PIC) {
            ((UploadFileViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler reports the position passed to this bind call, not one looked
                    // up at click time.
                    if (onItemChooseAttachemntClickListener != null) {
                        onItemChooseAttachemntClickListener.onChoose(v, position);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_PHOTO) {
            ((PhotoViewHolder) holder).progress.setVisibility(media.isShowProgress() ? View.VISIBLE : View.GONE);
            ((PhotoViewHolder) holder).progress.setProgress(media.getProgress());
            ((PhotoViewHolder) holder).tvFileName.setText(media.getDisplayName());
            ((PhotoViewHolder) holder).imgDel.setVisibility(isEnable && SharedPreferencesUtil.getUserEnableDeleteAttachment(mContext) ? View.VISIBLE : View.GONE);
            ((PhotoViewHolder) holder).imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delete tap can only come while imgDel is visible, which needs isEnable and
                    // the stored user permission both true.
                    if (onItemChooseAttachemntClickListener != null) {
                        onItemChooseAttachemntClickListener.onDelete(v, position);
                    }
                }
            });

            ((PhotoViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseAttachemntClickListener != null) {
                        onItemChooseAttachemntClickListener.onChoose(v, position);
                    }
                }
            });
            // An empty save path shows the blank placeholder instead of loading anything.
            if (!TextUtils.isEmpty(media.getSavePath())) {
                // The extension must equal "png" or "jpg", ignoring case as in getFileType.
                // Any other extension shows the file icon.
                if (FileHelper.getFileExtName(media.getSavePath()).equalsIgnoreCase("png") || FileHelper.getFileExtName(media.getSavePath()).equalsIgnoreCase("jpg")) {
                    // Local files load from device storage. Others go through ImageLoader, where a
                    // path containing "http" is used as it is and any other path is appended to a
                    // fixed base address.
                    if (media.isLocalFile()) {
                        LoadLocalImageUtil.getInstance().displayFromSDCard(media.getSavePath(), ((PhotoViewHolder) holder).imgAttachment, MyApplication.roundedImageOptions);
                    } else {
                        ImageLoader.getInstance().displayImage(media.getSavePath().contains("http") ? media.getSavePath() : "https://attachments.example" + media.getSavePath(), ((PhotoViewHolder) holder).imgAttachment, MyApplication.roundedImageOptions);
                    }
                } else {
                    ((PhotoViewHolder) holder).imgAttachment.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_attachment_file));
                }
            } else {
                LoadLocalImageUtil.getInstance().displayFromDrawable(R.drawable.icon_attachment_blank, ((PhotoViewHolder) holder).imgAttachment);
            }
        } else if (getItemViewType(position) == TYPE_FILE) {
            ((FileViewHolder) holder).progress.setVisibility(media.isShowProgress() ? View.VISIBLE : View.GONE);
            ((FileViewHolder) holder).progress.setProgress(media.getProgress());
            ((FileViewHolder) holder).tvFileName.setText(media.getDisplayName());
            ((FileViewHolder) holder).imgDel.setVisibility(isEnable && SharedPreferencesUtil.getUserEnableDeleteAttachment(mContext) ? View.VISIBLE : View.GONE);
            ((FileViewHolder) holder).imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseAttachemntClickListener != null) {
                        onItemChooseAttachemntClickListener.onDelete(v, position);
                    }
                }
            });
            ((FileViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChooseAttachemntClickListener != null) {
                        onItemChooseAttachemntClickListener.onChoose(v, position);
                    }
                }
            });
            ((FileViewHolder) holder).imgAttachment.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_attachment_file));
        }
    }


    /**
     * Both callbacks receive the tapped view and the bind-time position. Choose fires for root
     * taps on every cell kind, and delete only from the delete icon of photo and file cells.
     */
    public interface OnItemChooseAttachemntClickListener {
        void onChoose(View v, int position);

        void onDelete(View v, int position);
    }
}

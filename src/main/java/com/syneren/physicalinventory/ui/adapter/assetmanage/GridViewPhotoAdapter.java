/*
 * Shows a grid of photos from MediaResource entries, each a square image with an optional delete
 * badge. When setEnable(true) is set, the last cell acts as an add slot: it hides its badge and
 * reports taps through onPhoto, while the other cells show badges that report onDelete. A tap on a
 * cell with a save path opens a large view. Remote paths go through ImageUtil.loadImage with the
 * shared progress dialog, and local files go through DialogPhotoShow. setMedias and setEnable
 * trigger no redraw, so the grid changes on the next notifyDataSetChanged.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.BitmapUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.L;
import com.fenrofen.baseutils.LoadLocalImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.MediaResource;
import com.syneren.physicalinventory.ui.dialog.DialogPhotoShow;

import java.util.List;

public class GridViewPhotoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null, in which case getCount returns 0. getItem and getView assume it has been set.
     */
    private List<MediaResource> medias;
    private OnItemPhotoClickListener onItemPhotoClickListener;
    private MyProgressDialog progress;
    /**
     * Defaults to false, which means no delete badges and no add slot.
     */
    private boolean isEnable;

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public GridViewPhotoAdapter(Context c) {
        this.mContext = c;
        progress = MyProgressDialog.createDialog(c);
    }

    public void setOnItemPhotoClickListener(OnItemPhotoClickListener onItemPhotoClickListener) {
        this.onItemPhotoClickListener = onItemPhotoClickListener;
    }

    public void setMedias(List<MediaResource> medias) {
        this.medias = medias;
    }

    @Override
    public int getCount() {
        return medias == null ? 0 : medias.size();
    }

    @Override
    public Object getItem(int position) {
        return medias.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final MediaResource media = medias.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gv_photo, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Makes each cell square with side (screen width − dp2px(60)) / 4. For example, a 1080 px
        // wide screen where dp2px gives 180 yields (1080 − 180) / 4 = 225 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 60)) / 4,
                (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 60)) / 4);
        viewHolder.imgPhoto.setLayoutParams(params);
        if (isEnable) {
            // Only the last position acts as the add slot. With 3 entries, positions 0 and 1 show
            // a badge and open their photo when tapped, while a tap on position 2 calls onPhoto
            // whatever its save path is.
            if (position < getCount() - 1) {
                viewHolder.imgDel.setVisibility(View.VISIBLE);
                viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty save path does nothing. A path containing "http" is loaded
                        // remotely; any other path is read as a local bitmap file and shown in a
                        // dialog.
                        if (!TextUtils.isEmpty(media.getSavePath())) {
                            if (media.getSavePath().contains("http")) {
                                ImageUtil.loadImage(media.getSavePath(), progress, MyApplication.displayImageOptions, mContext);
                            } else {
                                DialogPhotoShow photoShow = DialogPhotoShow.createBigPhoto(mContext, BitmapUtil.readBitmap(media.getSavePath()));
                                photoShow.show();
                            }
                        }
                    }
                });
            } else {
                viewHolder.imgDel.setVisibility(View.GONE);
                viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemPhotoClickListener != null)
                            onItemPhotoClickListener.onPhoto(v, position);
                    }
                });
            }
        } else {
            viewHolder.imgDel.setVisibility(View.GONE);
            viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(media.getSavePath())) {
                        if (media.getSavePath().contains("http")) {
                            ImageUtil.loadImage(media.getSavePath(), progress, MyApplication.displayImageOptions, mContext);
                        } else {
                            DialogPhotoShow photoShow = DialogPhotoShow.createBigPhoto(mContext, BitmapUtil.readBitmap(media.getSavePath()));
                            photoShow.show();
                        }
                    }
                }
            });
        }

        // Set on every cell, but the badge is visible only on non-last cells in enabled mode, so
        // onDelete fires only from those. The position is captured at bind time.
        viewHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPhotoClickListener != null)
                    onItemPhotoClickListener.onDelete(v, position);
            }
        });
        // The same "http" test chooses between the remote loader and the local file loader; an
        // empty path shows the add icon. An image is set on every bind, so a recycled cell never
        // keeps a stale picture.
        if (!TextUtils.isEmpty(media.getSavePath())) {
            if (media.getSavePath().contains("http")) {
                ImageLoader.getInstance().displayImage(media.getSavePath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            } else {
                // Logs the local path at error level before loading it.
                L.e(media.getSavePath());
                LoadLocalImageUtil.getInstance().displayFromSDCard(media.getSavePath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            }
        } else {
            LoadLocalImageUtil.getInstance().displayFromDrawable(R.drawable.icon_new_photo, viewHolder.imgPhoto);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.imgDel)
        ImageView imgDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onPhoto fires only from the last cell in enabled mode, and onDelete from a delete badge.
     * Both receive the adapter position.
     */
    public interface OnItemPhotoClickListener {
        void onPhoto(View v, int position);

        void onDelete(View v, int position);
    }
}

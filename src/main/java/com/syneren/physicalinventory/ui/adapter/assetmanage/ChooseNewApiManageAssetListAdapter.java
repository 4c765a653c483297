/*
 * Shows a list of assets the user can pick, one row per ApplyChooseAsset, each with a check box, a
 * thumbnail and text fields. The caller passes the data with setList and registers an
 * OnItemChooseListener. Ticking a box writes the choice into the asset object itself, reports the
 * new state to the listener and redraws the list. Rows are recycled through a ViewHolder kept in
 * each view's tag. Tapping a thumbnail opens the full picture with the shared progress dialog.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.ArrayList;
import java.util.List;

public class ChooseNewApiManageAssetListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty and is never set to null, so getCount returns 0 before setList is called.
     */
    private List<ApplyChooseAsset> list = new ArrayList<>();
    private OnItemChooseListener onItemChooseListener;
    private boolean switchStyle;

    /**
     * Created once in the constructor and passed to every full-picture load opened from a
     * thumbnail tap.
     */
    private MyProgressDialog progress;

    public ChooseNewApiManageAssetListAdapter(Context c) {
        this.mContext = c;
        this.inflater = LayoutInflater.from(c);
        progress = MyProgressDialog.createDialog(c);
    }

    public void setSwitchStyle(boolean switchStyle) {
        this.switchStyle = switchStyle;
        notifyDataSetChanged();
    }

    /**
     * A null argument is replaced by an empty list. The given list is kept by reference, and this
     * method triggers no redraw, so the rows change only on the next notifyDataSetChanged.
     */
    public void setList(List<ApplyChooseAsset> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so an id points to a different asset once the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        final ApplyChooseAsset asset = list.get(position);
        // Inflates a row only when no recycled view is offered; otherwise the holder stored in the
        // tag is reused. That is why every field below is set again for each row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_manage_asset_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.cbChoose.setChecked(asset.isChoose());
        // A new listener per bind captures this row's asset, so a recycled view never writes into
        // the asset it showed before. The choice is stored in the asset, not the view, so
        // setChecked above restores it when the view is recycled.
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                asset.setChoose(cb.isChecked());
                if (onItemChooseListener != null)
                    onItemChooseListener.onChoose(cb.isChecked());
                notifyDataSetChanged();
            }
        });
        // The placeholder is set first so a recycled view does not keep the previous row's photo.
        // Because the tag was just set to the same path, the check below passes whenever the path
        // is non-null. Paths containing "http" are used as they are; any other path is appended to
        // a fixed base address.
        viewHolder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        viewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgAssetPhoto.getTag() != null && asset.getThumbnailPath() != null && asset.getThumbnailPath().equals(viewHolder.imgAssetPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://photos.example" + asset.getThumbnailPath(), viewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
        }
        viewHolder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null picture path ignores the tap; otherwise the same prefix rule as for the
                // thumbnail applies.
                if (asset.getPicturePath() == null) {
                    return;
                }
                ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://photos.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });
        viewHolder.tvAssetBarcode.setText(asset.getBarcode());
        viewHolder.tvAssetName.setText(asset.getName());
        viewHolder.tvAssetType.setText(asset.getAssetTypeName());
        viewHolder.tvUseCompany.setText(asset.getUseCompanyName());
        viewHolder.tvUseDep.setText(asset.getUseDepartmentName());
        viewHolder.tvUserName.setText(asset.getUser());
        viewHolder.tvAddress.setText(asset.getAddress());
        return convertView;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * Called after the asset's flag has been updated, with the check box's new checked state.
     */
    public interface OnItemChooseListener {
        void onChoose(boolean choose);
    }

    static class ViewHolder {
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        /**
         * Fills the annotated fields through the matching binding class. It throws if the row
         * layout lacks one of the ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

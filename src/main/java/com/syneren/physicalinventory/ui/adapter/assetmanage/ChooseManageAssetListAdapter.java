/*
 * Shows ApplyChooseAsset records as selectable rows with barcode, name, type, company, department,
 * user, address, a thumbnail and a single-line strip of colored labels. Tapping a row's checkbox
 * updates that asset's choose flag, clearing all the others first when multi-choice is off, then
 * informs an optional listener and redraws. Thumbnail paths without "http" are resolved against
 * OSS_URL, and tapping the photo loads the full picture with a progress dialog. The caller sets
 * the list and the mode through setters; setList and setMoreChoose do not refresh the view
 * themselves.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.fenrofen.flowlayout.FlowLayout;
import com.fenrofen.flowlayout.TagAdapter;
import com.fenrofen.flowlayout.TagFlowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.Tag;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.ArrayList;
import java.util.List;

public class ChooseManageAssetListAdapter extends BaseAdapter {

    // Base address prepended to relative picture paths
    private static final String OSS_URL = "https://pictures.example";

    private Context mContext;
    /**
     * False means single choice: a checkbox tap first unselects every other asset.
     */
    private boolean isMoreChoose;
    private boolean switchStyle;
    private List<ApplyChooseAsset> list = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Created once and passed to ImageUtil whenever a full-size picture is opened.
     */
    private MyProgressDialog progress;
    private OnItemChooseListener onItemChooseListener;

    public ChooseManageAssetListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setMoreChoose(boolean moreChoose) {
        // There is no redraw here; the mode only takes effect on the next checkbox tap.
        isMoreChoose = moreChoose;
    }

    public void setSwitchStyle(boolean switchStyle) {
        this.switchStyle = switchStyle;
        notifyDataSetChanged();
    }

    public void setList(List<ApplyChooseAsset> list) {
        // A null argument becomes an empty list, so getCount never sees null. The list passed in
        // is stored as is, so later changes to it show after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<ApplyChooseAsset>() : list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ApplyChooseAsset asset = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_choose_manage_asset_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The checked state always comes from the model, because a recycled checkbox would
        // otherwise keep the previous asset's state.
        holder.cbChoose.setChecked(asset.isChoose());
        // This is a click listener rather than a change listener, so the setChecked call above
        // does not fire it. A fresh listener is set on each bind so it captures the current asset.
        holder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb_choose = (CheckBox) v;
                // In single-choice mode all flags are cleared before this asset takes the box's
                // new state. For example, tapping row 2 while row 0 is chosen leaves only row 2
                // chosen, and unchecking leaves none chosen.
                if (!isMoreChoose) {
                    onlyChoose();
                }
                asset.setChoose(cb_choose.isChecked());
                if (onItemChooseListener != null) {
                    onItemChooseListener.onChoose(cb_choose.isChecked());
                }
                // Redraws so the cleared rows lose their check marks.
                notifyDataSetChanged();
            }
        });
        //以下取缩略图路径
        holder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        // The default image is set first so a recycled row does not keep the previous asset's
        // photo; it stays when there is no thumbnail path.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // The tag was just set to the same path, so this passes exactly when the thumbnail path is
        // non-empty.
        if (holder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath()) && asset.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
            String imgUrl;
            // Any path containing "http" is treated as a full URL; otherwise it is appended to
            // OSS_URL, so "/a/1.jpg" becomes OSS_URL followed by "/a/1.jpg".
            if (asset.getThumbnailPath().contains("http")) {
                imgUrl =
                        asset.getThumbnailPath();
            } else {
                imgUrl =
                        OSS_URL +
                                asset.getThumbnailPath();
            }
            ImageLoader.getInstance().displayImage(imgUrl, holder.imgAssetPhoto, MyApplication.displayImageOptions);
        }
        holder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full picture uses picturePath, not the thumbnail, and is resolved the same
                // way; an empty path makes the tap do nothing.
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    String imgUrl;

                    if (asset.getPicturePath().contains("http")) {
                        imgUrl =
                                asset.getPicturePath();
                    } else {
                        imgUrl =
                                OSS_URL +
                                        asset.getPicturePath();
                    }

                    ImageUtil.loadImage(imgUrl, progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        holder.tvAssetBarcode.setText(asset.getBarcode());
        holder.tvAssetName.setText(asset.getName());
        holder.tvAssetType.setText(asset.getAssetTypeHierarchy());
        holder.tvUseCompany.setText(asset.getUseCompanyHierarchy());
        holder.tvUseDep.setText(asset.getUseDepartmentHierarchy());
        holder.tvUserName.setText(asset.getUser());
        holder.tvAddress.setText(asset.getAddress());
        // Labels are kept to a single line inside the row.
        holder.flAssetLabels.setOnlyOneLine(true);
        showTags(holder.flAssetLabels, asset.getTags());
        return convertView;
    }

    /**
     * Clears the choose flag on every asset; the click handler then sets the tapped one.
     */
    private void onlyChoose() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setChoose(false);
            }
        }
    }

    /**
     * A fresh TagAdapter is built on each bind so the strip shows this asset's tags.
     */
    private void showTags(final TagFlowLayout flAssetLabels, final ArrayList<com.syneren.physicalinventory.model.Tag> tags) {
        TagAdapter<com.syneren.physicalinventory.model.Tag> adapter = new TagAdapter<com.syneren.physicalinventory.model.Tag>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, com.syneren.physicalinventory.model.Tag object) {
                // Positions past the end of the tag list get an "add label" view instead of a tag.
                if (tags != null && position < tags.size()) {
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    LinearLayout parentLayout = convertView.findViewById(R.id.parentLayout);
                    TextView tvMessage = convertView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    GradientDrawable gradientDrawable = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(object.getBackgroundColor())) {
                        // A color without "#" gets one prefixed and written back into the Tag, so
                        // "FF0000" becomes "#FF0000" and later binds skip the prefix;
                        // Color.parseColor throws IllegalArgumentException on any other malformed
                        // value.
                        if (!object.getBackgroundColor().contains("#")) {
                            object.setBackgroundColor("#" + object.getBackgroundColor());
                        }
                        gradientDrawable.setTint(Color.parseColor(object.getBackgroundColor()));
                    }
                    tvMessage.setText(object.getName());
                    if (!TextUtils.isEmpty(object.getForeColor())) {
                        if (!object.getForeColor().contains("#")) {
                            object.setForeColor("#" + object.getForeColor());
                        }
                        tvMessage.setTextColor(Color.parseColor(object.getForeColor()));
                    }
                    return convertView;
                } else {
                    View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tvMessage = convertView.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tvMessage.setText(mContext.getString(R.string.add_label));
                    return convertView;
                }
            }
        };
        adapter.setShowAddTag(false);
        adapter.setUnShowDatasAll(false);
        adapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(adapter);
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning false leaves tag taps unhandled here.
                return false;
            }
        });
    }


    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * Receives the box's new checked state after each tap, once the model is updated and before
     * the redraw.
     */
    public interface OnItemChooseListener {
        void onChoose(boolean isChoose);
    }

    static class ViewHolder {
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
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
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

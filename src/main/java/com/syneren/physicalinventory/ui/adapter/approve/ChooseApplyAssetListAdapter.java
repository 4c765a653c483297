/*
 * Feeds a list of assets the user can pick for an application, drawing each row from a recycled or
 * newly inflated layout through a view holder. getView fills the text fields, loads the thumbnail
 * and draws the tag chips through showTags. It also wires a checkbox whose tap writes the choice
 * into the asset object, tells the registered listener and redraws the list. On that redraw,
 * chosen assets lose their checkbox and divider. Callers supply data with setList and must trigger
 * the refresh themselves, because setList does not notify.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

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

public class ChooseApplyAssetListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Never null: it starts empty and setList swaps a null argument for a new empty list, so
     * getCount works before any data arrives.
     */
    private List<ApplyChooseAsset> list = new ArrayList<>();
    private MyProgressDialog progress;
    private LayoutInflater inflater;
    private boolean switchStyle;
    private OnItemChooseListener onItemChooseListener;

    public interface OnItemChooseListener {
        void onChoose(int position, boolean isChoose);
    }

    public void setSwitchStyle(boolean switchStyle) {
        this.switchStyle = switchStyle;
        notifyDataSetChanged();
    }

    public ChooseApplyAssetListAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // Created once and reused by every full-size photo tap in getView, where it is passed to
        // the image helper.
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setList(List<ApplyChooseAsset> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final ApplyChooseAsset asset = list.get(position);
        ViewHolder viewHolder;
        // Inflate only when the list offers no recycled row. Otherwise reuse the holder stored in
        // the row's tag, which is why every field below is reset on each call.
        if (v == null) {
            v = inflater.inflate(R.layout.item_choose_manage_asset_list, viewGroup, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        // This uses a click listener rather than a change listener. setChecked here does not fire
        // onClick, so restoring the state while rebinding never writes back to the model or calls
        // the listener.
        viewHolder.cbChoose.setChecked(asset.isChoose());
        // Replaced on every bind so the listener captures this row's asset and position, not those
        // of the item the recycled view showed before.
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cbChoose = (CheckBox) view;
                asset.setChoose(cbChoose.isChecked());
                if (onItemChooseListener != null) {
                    onItemChooseListener.onChoose(position, cbChoose.isChecked());
                }
                // The redraw runs after the model update, so the check near the end of getView
                // hides this row's checkbox once it is chosen.
                notifyDataSetChanged();
            }
        });
        viewHolder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        // The placeholder is set first, so a recycled row never keeps the previous asset's photo
        // while the new one loads or when this asset has none.
        viewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath())) {
            if (asset.getThumbnailPath().equals(viewHolder.imgAssetPhoto.getTag())) {
                // A path containing http is used as it is. Any other path, such as a relative one
                // starting with a slash, is appended to the fixed photo host prefix.
                ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://photos.example" + asset.getThumbnailPath(), viewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
            }
        }
        viewHolder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-size picture, not the thumbnail, using the same host rule. An
                // empty path makes the tap do nothing.
                if (!TextUtils.isEmpty(asset.getPicturePath())) {
                    ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://photos.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        viewHolder.tvAssetBarcode.setText(asset.getBarcode());
        viewHolder.tvAssetName.setText(asset.getName());
        viewHolder.tvAssetType.setText(asset.getAssetTypeName());
        viewHolder.tvUseCompany.setText(asset.getUseCompanyName());
        viewHolder.tvUseDep.setText(asset.getUseDepartmentName());
        viewHolder.tvUserName.setText(asset.getUser());
        viewHolder.tvAddress.setText(asset.getAddress());
        // Chosen rows hide both the checkbox and the divider, so the choice cannot be undone from
        // this row. Unchosen rows show them again, which resets a recycled view.
        if(asset.isChoose()){
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.cbChoose.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
        }
        //只显示一行
        viewHolder.flAssetLabels.setOnlyOneLine(true);
        showTags(viewHolder.flAssetLabels, asset.getTags());
        return v;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * Builds a fresh tag adapter on each bind and installs it on the row's flow layout. Positions
     * inside the tag list give a chip colored from the tag, and any other position gives an
     * add-label chip.
     */
    private void showTags(final TagFlowLayout flAssetLabels, final ArrayList<Tag> tags) {
        TagAdapter<Tag> tagAdapter = new TagAdapter<Tag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, Tag tag) {
                if (tags != null && position < tags.size()) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_asset_label_manage_flow, flAssetLabels, false);
                    LinearLayout parentLayout = view.findViewById(R.id.parentLayout);
                    TextView tv = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    // The chip layout's background must be a GradientDrawable, or this cast fails.
                    GradientDrawable myGrad = (GradientDrawable) parentLayout.getBackground();
                    if (!TextUtils.isEmpty(tag.getBackgroundColor())) {
                        // A color stored without a leading # gets one, and the result is written
                        // back into the Tag, so FF0000 becomes #FF0000 and later binds skip this
                        // step. Color.parseColor throws on a string it cannot read.
                        if (!tag.getBackgroundColor().contains("#"))
                            tag.setBackgroundColor("#" + tag.getBackgroundColor());
                        myGrad.setTint(Color.parseColor(tag.getBackgroundColor()));
                    }
                    tv.setText(tag.getName());
                    if (!TextUtils.isEmpty(tag.getForeColor())) {
                        // The text color follows the same rule: the # is added and written back
                        // before parsing.
                        if (!tag.getForeColor().contains("#"))
                            tag.setForeColor("#" + tag.getForeColor());
                        tv.setTextColor(Color.parseColor(tag.getForeColor()));
                    }
                    return view;
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_asset_label_flow, flAssetLabels, false);
                    TextView tv = view.findViewById(R.id.tvFlowAssetCheckUsedMessage);
                    tv.setText(mContext.getString(R.string.add_label));
                    return view;
                }
            }
        };
        tagAdapter.setShowAddTag(false);
        tagAdapter.setUnShowDatasAll(false);
        tagAdapter.setIncreaseSpacing(true);
        flAssetLabels.setAdapter(tagAdapter);
        flAssetLabels.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning false leaves the tag click unconsumed.
                return false;
            }
        });
    }

    /**
     * One holder per inflated row, kept in the row's tag so recycled rows skip the id lookups.
     */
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
        @BindView(R.id.line)
        View line;
        @BindView(R.id.flAssetLabels)
        TagFlowLayout flAssetLabels;

        ViewHolder(View view) {
            // Fills every annotated field from the row through the generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a flat list of mixed rows in a RecyclerView, where each entry is either an asset type or a
 * standard spec, and lets the user tick rows with a checkbox. Each entry's own item type serves as
 * its view type, which picks the layout and holder in onCreateViewHolder and the fill logic in
 * onBindViewHolder. The list is set from outside and shared: checkbox clicks write the choice flag
 * straight into its entries and then redraw the whole list. In single choice mode, ticking a spec
 * first unchecks every entry and reports the change to the registered listener.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.LanguageConvent;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.AssetTypeAndStandardSpec;
import com.syneren.physicalinventory.model.NewAssetType;
import com.syneren.physicalinventory.model.StandardSpec;

import java.util.List;

public class ChooseStandardSpecPageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<AssetTypeAndStandardSpec> assetTypeAndStandardSpecs;
    /**
     * Controls whether spec rows show their choose checkbox; the photo stays visible either way.
     */
    private boolean isEdit = true;
    /**
     * When false (the default), ticking a spec clears every other choice and calls
     * onItemSpecChooseListener; when true, spec checkboxes toggle independently and no callback
     * fires.
     */
    private boolean isMoreChoose;
    /**
     * Created once per adapter and passed to the full-size picture loader when a spec photo is
     * tapped.
     */
    private MyProgressDialog progress;

    public ChooseStandardSpecPageAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    /**
     * The list is kept by reference, and its choose flags are changed in place; nothing is redrawn
     * here, so the caller must refresh after setting it.
     */
    public void setAssetTypeAndStandardSpecs(List<AssetTypeAndStandardSpec> assetTypeAndStandardSpecs) {
        this.assetTypeAndStandardSpecs = assetTypeAndStandardSpecs;
    }

    public void setOnItemSpecChooseListener(OnItemSpecChooseListener onItemSpecChooseListener) {
        this.onItemSpecChooseListener = onItemSpecChooseListener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before data
        // arrives.
        return assetTypeAndStandardSpecs == null ? 0 : assetTypeAndStandardSpecs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return assetTypeAndStandardSpecs.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // The two row kinds use different layouts and holders, and the casts in onBindViewHolder
        // rely on the holder created here matching the entry's type.
        if (viewType == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_assettype_manage_page, parent, false);
            holder = new AssetTypeViewHolder(view);
        } else if (viewType == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_assettype_standardspec_manage_page, parent, false);
            holder = new StandardSpecViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AssetTypeAndStandardSpec assetTypeAndStandardSpec = assetTypeAndStandardSpecs.get(position);

        if (getItemViewType(position) == 0) {

            AssetTypeViewHolder assetTypeHolder = (AssetTypeViewHolder) holder;
            final NewAssetType newAssetType = assetTypeAndStandardSpec.getAssetType();

            assetTypeHolder.tvAssetTypeName.setText(newAssetType.getName());
            assetTypeHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(newAssetType.getName()));

            // A tap on the whole row is forwarded with the bound position; nothing happens if no
            // listener is set.
            assetTypeHolder.rootLayout.setOnClickListener((view) -> {
                if (mOnAssetTypeItemClickListener != null) {
                    mOnAssetTypeItemClickListener.onClick(position);
                }

            });

            // The checked state is reset from the model on every bind, because a recycled holder
            // still carries the previous row's state.
            assetTypeHolder.cbChoose.setChecked(assetTypeAndStandardSpec.isChoose());
            assetTypeHolder.cbChoose.setOnClickListener((view) -> {
                CheckBox checkBox = (CheckBox) view;
                // Clearing every entry before setting this one makes asset type ticks single
                // choice whatever isMoreChoose is; e.g. ticking entry 3 while 1 and 5 are ticked
                // leaves only 3 ticked, and unticking leaves none.
                onlyChoose(assetTypeAndStandardSpecs);
                assetTypeAndStandardSpec.setChoose(checkBox.isChecked());
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == 1) {
            StandardSpecViewHolder newStandardSpecHolder = (StandardSpecViewHolder) holder;
            StandardSpec standardSpec = assetTypeAndStandardSpec.getStandardSpec();
            newStandardSpecHolder.tvAssetName.setText(standardSpec.getAssetName());
            newStandardSpecHolder.tvStandardSpec.setText(standardSpec.getSpecs());
            newStandardSpecHolder.tvMeasureUnit.setText(standardSpec.getMeasureUnit());
            newStandardSpecHolder.tvOriginalValue.setText(String.valueOf(standardSpec.getMoney()));

            // The placeholder is set right after the tag, so a recycled view never shows the
            // previous row's photo while the new thumbnail loads.
            newStandardSpecHolder.imgAssetPhoto.setTag(standardSpec.getThumbPath());
            newStandardSpecHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if (newStandardSpecHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(standardSpec.getThumbPath())) {
                if (standardSpec.getThumbPath().equals(newStandardSpecHolder.imgAssetPhoto.getTag())) {
                    // A path that already contains "http" is used as it is; any other path is
                    // treated as relative and appended to a fixed base URL.
                    ImageLoader.getInstance().displayImage(standardSpec.getThumbPath().contains("http") ? standardSpec.getThumbPath() : "https://pictures.example" + standardSpec.getThumbPath(), newStandardSpecHolder.imgAssetPhoto, MyApplication.displayImageOptions);
                }
            }

            // A tap loads the full picture path, not the thumbnail, through ImageUtil.loadImage
            // with the progress dialog; an empty path does nothing.
            newStandardSpecHolder.imgAssetPhoto.setOnClickListener((view) -> {
                if (!TextUtils.isEmpty(standardSpec.getPicPath()))
                    ImageUtil.loadImage(standardSpec.getPicPath().contains("http") ? standardSpec.getPicPath() : "https://pictures.example" + standardSpec.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
            });

            if (isEdit) {
                newStandardSpecHolder.cbChoose.setVisibility(View.VISIBLE);
                newStandardSpecHolder.imgAssetPhoto.setVisibility(View.VISIBLE);
            } else {
                newStandardSpecHolder.cbChoose.setVisibility(View.GONE);
                newStandardSpecHolder.imgAssetPhoto.setVisibility(View.VISIBLE);
            }

            newStandardSpecHolder.cbChoose.setChecked(assetTypeAndStandardSpec.isChoose());
            newStandardSpecHolder.cbChoose.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                // Single choice: every entry is cleared, the new state is reported, and then it is
                // written; e.g. ticking the spec at 4 fires onChoose(4, true) and leaves only
                // entry 4 chosen.
                if (!isMoreChoose) {
                    onlyChoose(assetTypeAndStandardSpecs);
                    if (onItemSpecChooseListener != null) {
                        onItemSpecChooseListener.onChoose(position, checkBox.isChecked());
                    }
                }
                assetTypeAndStandardSpec.setChoose(checkBox.isChecked());
                // The whole list is redrawn because other rows' flags may have changed as well.
                notifyDataSetChanged();
            });
        }
    }

    static class AssetTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetTypeName)
        TextView tvAssetTypeName;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;

        AssetTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class StandardSpecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStandardSpecState)
        TextView tvStandardSpecState;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvStandardSpec)
        TextView tvStandardSpec;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvOriginalValue)
        TextView tvOriginalValue;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.rootStandardSpecLayout)
        LinearLayout rootStandardSpecLayout;

        StandardSpecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets choose to false on every entry, asset types and specs alike; an empty list leaves
     * nothing to do.
     */
    private void onlyChoose(List<AssetTypeAndStandardSpec> objects) {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).setChoose(false);
        }
    }

    /**
     * Called only in single choice mode, after the other choices are cleared, with the position
     * captured at bind time and the box's new checked state.
     */
    public interface OnItemSpecChooseListener {
        public void onChoose(int position, boolean isChoose);
    }

    private OnItemSpecChooseListener onItemSpecChooseListener;

    private OnItemClickListener mOnAssetTypeItemClickListener;

    public void setmOnAssetTypeItemClickListener(OnItemClickListener mOnAssetTypeItemClickListener) {
        this.mOnAssetTypeItemClickListener = mOnAssetTypeItemClickListener;
    }

    /**
     * This adapter invokes only onClick, for taps on asset type rows.
     */
    public interface OnItemClickListener {
        public void onClick(int position);

        public void onLongClick(int position);
    }
}

/*
 * Shows one RecyclerView list that mixes asset-type rows and standard-spec rows, taking the row
 * kind from each AssetTypeAndStandardSpec entry's item type and inflating a different layout and
 * holder for each. The list and the edit flag are set from outside, and binding reads both: in
 * edit mode rows show a checkbox in place of the first letter or the photo. Ticking a checkbox
 * clears the choose flag on every entry, sets it on the tapped one, reports the change and redraws
 * the whole list, so a tap leaves at most one entry chosen. Spec rows also load a thumbnail and
 * open the full picture on tap.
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

import androidx.annotation.NonNull;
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

//资产类型带资产标准规格列表的适配器
public class AssetTypeManagePageAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and to read strings, colors and drawables, and passed on when the
     * full-size picture is loaded.
     */
    private Context mContext;
    /**
     * Held by reference; the checkbox handlers write choose flags straight into these entries.
     */
    private List<AssetTypeAndStandardSpec> assetTypeAndStandardSpecs;
    private boolean isEdit;//用于判断是否是编辑状态，若是编辑状态则显示复选框，若不是编辑状态则不显示复选框
    private OnItemClickListener mOnAssetTypeItemClickListener;
    private OnItemChooseListener mOnItemChooseListener;
    /**
     * Created once with the adapter and shared by every photo tap.
     */
    private MyProgressDialog progress;

    //资产类型
    static class AssetTypeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetTypeName)
        TextView tvAssetTypeName;//资产类型名称
        @BindView(R.id.imgArrow)
        ImageView imgArrow;//箭头
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;//资产类型名称的首字母
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;//选框
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;//根布局
        @BindView(R.id.tvIsDisable)
        TextView tvIsDisable;

        AssetTypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //资产标准规格
    static class StandardSpecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStandardSpecState)
        TextView tvStandardSpecState;//标准规格状态
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;//资产名称
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;//选框
        @BindView(R.id.tvStandardSpec)
        TextView tvStandardSpec;//标准规格
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;//计量单位
        @BindView(R.id.tvOriginalValue)
        TextView tvOriginalValue;//原值
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;//图片信息
        @BindView(R.id.rootStandardSpecLayout)
        LinearLayout rootStandardSpecLayout;//根布局

        StandardSpecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the context and progress dialog are set here; the list starts null, so getItemCount
     * reports 0 until a list is supplied.
     */
    public AssetTypeManagePageAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Only stores the flag; the visible rows change when they are next bound, for example after
     * the caller notifies the adapter.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Stores the caller's list without copying or notifying, so the caller must trigger a refresh
     * afterwards.
     */
    public void setAssetTypeAndStandardSpecs(List<AssetTypeAndStandardSpec> assetTypeAndStandardSpecs) {
        this.assetTypeAndStandardSpecs = assetTypeAndStandardSpecs;
    }

    @Override
    public int getItemCount() {
        return assetTypeAndStandardSpecs == null ? 0 : assetTypeAndStandardSpecs.size();
    }

    /**
     * The type comes from the entry itself; a null list is never read here because getItemCount is
     * 0 then.
     */
    @Override
    public int getItemViewType(int position) {
        return assetTypeAndStandardSpecs.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AssetTypeAndStandardSpec.ITEM_ASSET_TYPE) {//资产类型
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_assettype_manage_page,
                    parent, false);
            return new AssetTypeViewHolder(view);
        } else if (viewType == AssetTypeAndStandardSpec.ITEM_ASSET_SPEC) {//资产标准规格
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_assettype_standardspec_manage_page,
                    parent, false);
            return new StandardSpecViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AssetTypeAndStandardSpec assetTypeAndStandardSpec = assetTypeAndStandardSpecs.get(position);
        // Type 0 is bound as an asset-type row and type 1 as a spec row; an entry with any other
        // type gets no binding.
        if (getItemViewType(position) == 0) {//资产类型
            AssetTypeViewHolder assetTypeViewHolder = (AssetTypeViewHolder) holder;
            NewAssetType newAssetType = assetTypeAndStandardSpec.getAssetType();
            assetTypeViewHolder.tvAssetTypeName.setText(newAssetType.getName());
            // The letter is shown only outside edit mode, where it takes the checkbox's place.
            assetTypeViewHolder.tvFirstLetter.setText(LanguageConvent.getFirstChar(newAssetType.getName()));
            // The lambda captures the position as of this bind, which is the value the listener
            // receives.
            assetTypeViewHolder.rootLayout.setOnClickListener(v -> {
                if (mOnAssetTypeItemClickListener != null) {
                    mOnAssetTypeItemClickListener.onClick(position);
                }
            });
            if (isEdit) {
                assetTypeViewHolder.tvFirstLetter.setVisibility(View.GONE);
                assetTypeViewHolder.cbChoose.setVisibility(View.VISIBLE);
            } else {
                assetTypeViewHolder.tvFirstLetter.setVisibility(View.VISIBLE);
                assetTypeViewHolder.cbChoose.setVisibility(View.GONE);
            }
            if (newAssetType.getDisabled()) {//disabled为true代表已停用
                assetTypeViewHolder.tvIsDisable.setVisibility(View.VISIBLE);
                assetTypeViewHolder.tvIsDisable.setText(mContext.getString(R.string.disabled));
            } else {//disabled为false代表启用
                assetTypeViewHolder.tvIsDisable.setVisibility(View.GONE);
            }
            // The state is restored with setChecked before the click listener is set; since the
            // handler listens for clicks and not checked changes, this restore does not fire it.
            assetTypeViewHolder.cbChoose.setChecked(assetTypeAndStandardSpec.isChoose());
            assetTypeViewHolder.cbChoose.setOnClickListener(v -> {
                CheckBox checkBox = (CheckBox) v;
                // Clear all flags first, then set only this entry from the box's new state:
                // ticking B while A is chosen leaves only B chosen, and unticking B leaves none.
                onlyChoose(assetTypeAndStandardSpecs);
                assetTypeAndStandardSpec.setChoose(checkBox.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(checkBox.isChecked(), position);
                }
                // A full refresh rebinds every row, so the checkboxes of entries cleared above
                // show unticked.
                notifyDataSetChanged();
            });
        } else if (getItemViewType(position) == 1) {//资产标准规格
            StandardSpecViewHolder standardSpecViewHolder = (StandardSpecViewHolder) holder;
            StandardSpec standardSpec = assetTypeAndStandardSpec.getStandardSpec();
            standardSpecViewHolder.tvAssetName.setText(standardSpec.getAssetName());
            standardSpecViewHolder.tvStandardSpec.setText(standardSpec.getSpecs());
            standardSpecViewHolder.tvMeasureUnit.setText(standardSpec.getMeasureUnit());
            standardSpecViewHolder.tvOriginalValue.setText(String.valueOf(standardSpec.getMoney()));
            // The tag records which thumbnail path this recycled view is meant for, and the
            // placeholder below replaces any photo left from an earlier row.
            standardSpecViewHolder.imgAssetPhoto.setTag(standardSpec.getThumbPath());
            standardSpecViewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            // Loads only when the path is non-empty and matches the tag just set; a path
            // containing "http" is used as is, otherwise it is appended to a fixed image host, so
            // "/p/1.jpg" becomes that host followed by "/p/1.jpg".
            if (standardSpecViewHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(standardSpec.getThumbPath())
                    && standardSpec.getThumbPath().equals(standardSpecViewHolder.imgAssetPhoto.getTag())) {
                ImageLoader.getInstance().displayImage(standardSpec.getThumbPath().contains("http") ? standardSpec.getThumbPath() : "https://images.example" + standardSpec.getThumbPath(),
                        standardSpecViewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
            }
            // A tap fetches the full picture from its own path rather than the thumbnail, built
            // the same way, and does nothing when that path is empty.
            standardSpecViewHolder.imgAssetPhoto.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(standardSpec.getPicPath())) {
                    ImageUtil.loadImage(standardSpec.getPicPath().contains("http") ? standardSpec.getPicPath() : "https://images.example" + standardSpec.getPicPath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            });
            // The state label swaps text, background and text color together, so every bind sets
            // all three and no colors linger from a recycled row.
            if (standardSpec.getIsDisabled()) {
                standardSpecViewHolder.tvStandardSpecState.setText(mContext.getString(R.string.disable));
                standardSpecViewHolder.tvStandardSpecState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_warning_color_bg));
                standardSpecViewHolder.tvStandardSpecState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
            } else {
                standardSpecViewHolder.tvStandardSpecState.setText(mContext.getString(R.string.enable));
                standardSpecViewHolder.tvStandardSpecState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_small_light_green_bg));
                standardSpecViewHolder.tvStandardSpecState.setTextColor(ContextCompat.getColor(mContext, R.color.green_color));
            }
            // In edit mode the checkbox replaces the photo, so the photo cannot be tapped then.
            if (isEdit) {
                standardSpecViewHolder.cbChoose.setVisibility(View.VISIBLE);
                standardSpecViewHolder.imgAssetPhoto.setVisibility(View.GONE);
            } else {
                standardSpecViewHolder.cbChoose.setVisibility(View.GONE);
                standardSpecViewHolder.imgAssetPhoto.setVisibility(View.VISIBLE);
            }
            standardSpecViewHolder.cbChoose.setChecked(assetTypeAndStandardSpec.isChoose());
            // Same single-choice handling as the asset-type row, so types and specs share one
            // selection across the whole list.
            standardSpecViewHolder.cbChoose.setOnClickListener(v -> {
                CheckBox checkBox = (CheckBox) v;
                onlyChoose(assetTypeAndStandardSpecs);
                assetTypeAndStandardSpec.setChoose(checkBox.isChecked());
                if (mOnItemChooseListener != null) {
                    mOnItemChooseListener.onChoose(checkBox.isChecked(), position);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Resets the choose flag on every entry, of both kinds; an empty list does nothing.
     */
    private void onlyChoose(List<AssetTypeAndStandardSpec> assetTypeAndStandardSpecs) {
        for (int i = 0; i < assetTypeAndStandardSpecs.size(); i++) {
            assetTypeAndStandardSpecs.get(i).setChoose(false);
        }
    }

    /**
     * Taps on an asset-type row's root go here; spec rows set no row click.
     */
    public void setmOnAssetTypeItemClickListener(OnItemClickListener mOnAssetTypeItemClickListener) {
        this.mOnAssetTypeItemClickListener = mOnAssetTypeItemClickListener;
    }

    /**
     * Receives the new checked state and the bind-time position after the flags are already
     * updated.
     */
    public void setmOnItemChooseListener(OnItemChooseListener mOnItemChooseListener) {
        this.mOnItemChooseListener = mOnItemChooseListener;
    }

    public interface OnItemClickListener {
        /**
         * 点击监听事件
         *
         * @param position 点击位置
         */
        void onClick(int position);

        /**
         * 长按监听事件
         *
         * @param position 点击位置
         */
        void onLongClick(int position);
    }

    /**
     * isChoose is the checkbox's state after the tap; false means the entry was unticked and
     * nothing is chosen.
     */
    public interface OnItemChooseListener {
        void onChoose(boolean isChoose, int position);
    }
}

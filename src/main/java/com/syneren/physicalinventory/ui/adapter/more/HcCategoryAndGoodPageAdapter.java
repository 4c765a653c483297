/*
 * Shows a mixed list of consumable categories and goods in a RecyclerView, choosing a row layout
 * and holder from each entry's item type. The owner supplies the list and optional listeners
 * through setters and switches edit mode with setEdit, after which a rebind shows check boxes in
 * place of the first letter or the photo. Ticking a check box in any row clears the choice flag on
 * every entry, sets it on the tapped one and redraws all rows, so at most one entry stays chosen.
 * Good rows load their thumbnail through ImageLoader and open the full picture through ImageUtil
 * with the adapter's progress dialog.
 */
package com.syneren.physicalinventory.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.syneren.physicalinventory.model.consumable.HcCategory;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.model.more.HcCategoryAndGood;

import java.util.List;

public class HcCategoryAndGoodPageAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference from the setter, so the choose flags are written straight into the
     * caller's entries.
     */
    private List<HcCategoryAndGood> hcCategoryAndGoodList;
    private OnItemClickListener mOnHcCategoryItemClickListener;
    /**
     * Called with the row position after the check box in either kind of row changes the choice;
     * category and good rows both report through this one listener.
     */
    private OnItemClickListener mOnHcCategoryItemChoosedClickListener;
    private OnItemClickListener mOnHcGoodItemClickListener;
    private boolean isEdit;//是否处于编辑功能

    /**
     * Created once in the constructor and passed to ImageUtil whenever a good photo is tapped.
     */
    private MyProgressDialog progress;


    public HcCategoryAndGoodPageAdapter(Context context) {
        this.mContext = context;
        progress=MyProgressDialog.createDialog(mContext);
    }

    public void setHcCategoryAndGoodList(List<HcCategoryAndGood> hcCategoryAndGoodList) {
        this.hcCategoryAndGoodList = hcCategoryAndGoodList;
    }


    public void setmOnHcCategoryItemChoosedClickListener(OnItemClickListener mOnHcCategoryItemChoosedClickListener) {
        this.mOnHcCategoryItemChoosedClickListener = mOnHcCategoryItemChoosedClickListener;
    }

    /**
     * The flag is read only during binding, so the caller has to refresh the adapter before the
     * new mode appears on rows already on screen.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setHcCategoryAndGoodList is called, counts as empty.
        return hcCategoryAndGoodList == null ? 0 : hcCategoryAndGoodList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Needs a non-null list; RecyclerView only asks for positions below getItemCount, which
        // stays zero while the list is null.
        return hcCategoryAndGoodList.get(position).getItemType();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Category entries get the category manage layout and goods get the good layout; no holder
        // is created for any other type, so every entry's type must be one of these two constants.
        if (viewType == HcCategoryAndGood.CATEGORY_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_category_manage_page, viewGroup, false);
            return new HcCategoryViewHolder(view);

        } else if (viewType == HcCategoryAndGood.GOOD_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_hc_good_page, viewGroup, false);
            return new HcGoodViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HcCategoryAndGood hcCategoryAndGood = hcCategoryAndGoodList.get(position);
        // Type 0 is bound as a category row and type 1 as a good row.
        if (getItemViewType(position) == 0) {
            HcCategoryViewHolder holder = (HcCategoryViewHolder) viewHolder;
            HcCategory hcCategory = hcCategoryAndGood.getHcCategory();
            holder.tvHcCategoryName.setText(hcCategory.getName());
            holder.tvFirstLetter.setText(LanguageConvent.getFirstChar(hcCategory.getName()));
            // The lambda keeps the position from this bind, so the listener receives the index the
            // row had when it was last bound.
            holder.rootLayout.setOnClickListener(v -> {
                if (mOnHcCategoryItemClickListener != null) {
                    mOnHcCategoryItemClickListener.onClick(position);
                }
            });
            // In edit mode the check box takes the place of the first-letter badge.
            if (isEdit) {
                //编辑功能
                holder.tvFirstLetter.setVisibility(View.GONE);
                holder.cbChoose.setVisibility(View.VISIBLE);
            } else {
                holder.tvFirstLetter.setVisibility(View.VISIBLE);
                holder.cbChoose.setVisibility(View.GONE);
            }

            if (hcCategory.getDisabled()) {
                holder.tvIsDisable.setVisibility(View.VISIBLE);
                holder.tvIsDisable.setText(mContext.getString(R.string.disabled));
            } else {
                holder.tvIsDisable.setVisibility(View.GONE);
            }

            //勾选
            holder.cbChoose.setChecked(hcCategoryAndGood.isChoose());

            // The order of steps matters: onlyChoose first clears every entry, then this entry
            // takes the box's new state, then all rows rebind. For example, with entry 2 chosen,
            // ticking entry 5 leaves only entry 5 true and redraws entry 2 unticked, while
            // unticking entry 5 itself leaves no entry chosen.
            holder.cbChoose.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                onlyChoose(hcCategoryAndGoodList);
                hcCategoryAndGood.setChoose(checkBox.isChecked());
                if (mOnHcCategoryItemChoosedClickListener != null) {
                    mOnHcCategoryItemChoosedClickListener.onClick(position);
                }
                notifyDataSetChanged();
            });

        } else if (getItemViewType(position) == 1) {
            HcGoodViewHolder holder = (HcGoodViewHolder) viewHolder;

            StorageItem storageItem = hcCategoryAndGood.getStorageItem();

            // The path is set as the view's tag and the placeholder drawable is shown first, so a
            // recycled row does not keep the previous item's image while the new one loads.
            holder.imgPhoto.setTag(storageItem.getThumbnailPath());
            holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            if(holder.imgPhoto.getTag()!=null&&!TextUtils.isEmpty(storageItem.getThumbnailPath())&&storageItem.getThumbnailPath().equals(holder.imgPhoto.getTag())){
                String path="";
                // A path that contains "http" is used as it is; any other path is treated as
                // relative and prefixed with a fixed image host.
                if(storageItem.getThumbnailPath().contains("http")){
                    path=storageItem.getThumbnailPath();
                }else{
                    path="https://images.example"+storageItem.getThumbnailPath();
                }
                //显示资产图片
                ImageLoader.getInstance().displayImage(path, holder.imgPhoto, MyApplication.displayImageOptions);
            }

            //放大一张的图片
            holder.imgPhoto.setOnClickListener(view -> {
                // Tapping the photo loads the full picture path, built the same way as the
                // thumbnail URL, and does nothing when that path is empty.
                if(!TextUtils.isEmpty(storageItem.getPicturePath())){
                    String path="";
                    if(storageItem.getPicturePath().contains("http")){
                        path=storageItem.getPicturePath();
                    }else{
                        path="https://images.example"+storageItem.getPicturePath();
                    }
                    ImageUtil.loadImage(path,progress, MyApplication.displayImageOptions,mContext);
                }

            });

            // The label text follows the disabled flag, but the label is hidden for disabled
            // goods, so only the enable text ever becomes visible.
            holder.tvHcGoodState.setText(storageItem.isDisabled() ? mContext.getString(R.string.disable) : mContext.getString(R.string.enable));
            if (storageItem.isDisabled()) {
                holder.tvHcGoodState.setVisibility(View.GONE);
            } else {
                holder.tvHcGoodState.setVisibility(View.VISIBLE);
            }
            holder.tvItemCode.setText(storageItem.getCode());
            holder.tvHcItemSpace.setText(storageItem.getSpecification());
            holder.tvItemName.setText(storageItem.getName());
            holder.tvGoodCode.setText(storageItem.getBarcode());
            holder.tvUnit.setText(storageItem.getMeasureUnit());
            //单价
            holder.tvItemPrice.setText(storageItem.getUnitPrice() == null ? "" : String.valueOf(storageItem.getUnitPrice()));
            holder.tvStorageLower.setText(String.valueOf(storageItem.getSafeStockLowerLimit()));
            holder.tvStorageUpper.setText(String.valueOf(storageItem.getSafeStockUpperLimit()));

            // In edit mode the check box replaces the photo, which also removes the photo's
            // tap-to-enlarge target.
            if (isEdit) {
                //编辑功能
                holder.imgPhoto.setVisibility(View.GONE);
                holder.cbChoose.setVisibility(View.VISIBLE);
            } else {
                holder.imgPhoto.setVisibility(View.VISIBLE);
                holder.cbChoose.setVisibility(View.GONE);
            }
            //选择
            holder.cbChoose.setChecked(hcCategoryAndGood.isChoose());

            // Uses the same single-choice sequence as category rows and reports through the shared
            // choose listener.
            holder.cbChoose.setOnClickListener(view -> {
                CheckBox checkBox = (CheckBox) view;
                onlyChoose(hcCategoryAndGoodList);
                hcCategoryAndGood.setChoose(checkBox.isChecked());
                //勾选事件
                if (mOnHcCategoryItemChoosedClickListener != null) {
                    mOnHcCategoryItemChoosedClickListener.onClick(position);
                }
                notifyDataSetChanged();
            });

            // Row taps reach the good listener only outside edit mode; in edit mode, selection
            // goes through the check box.
            holder.rootLayout.setOnClickListener(view -> {
                if (isEdit) {
                    return;
                }
                if (mOnHcGoodItemClickListener != null) {
                    mOnHcGoodItemClickListener.onClick(position);
                }
            });

        }

    }

    /**
     * 只能选择一个
     */
    private void onlyChoose(List<HcCategoryAndGood> mList) {
        // Clears the flag on every entry without notifying; callers set the new choice and then
        // call notifyDataSetChanged.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChoose(false);
        }
    }

    public void setmOnHcCategoryItemClickListener(OnItemClickListener mOnHcCategoryItemClickListener) {
        this.mOnHcCategoryItemClickListener = mOnHcCategoryItemClickListener;
    }

    public void setmOnHcGoodItemClickListener(OnItemClickListener mOnHcGoodItemClickListener) {
        this.mOnHcGoodItemClickListener = mOnHcGoodItemClickListener;
    }

    static class HcCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvHcCategoryName)
        TextView tvHcCategoryName;
        @BindView(R.id.imgArrow)
        ImageView imgArrow;
        @BindView(R.id.tvFirstLetter)
        TextView tvFirstLetter;
        @BindView(R.id.layoutDetial)
        LinearLayout layoutDetial;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootLayout)
        FrameLayout rootLayout;
        @BindView(R.id.tvIsDisable)
        TextView tvIsDisable;

        HcCategoryViewHolder(View view){
            super(view);
            // ButterKnife.bind fills the annotated fields from the row view and throws if a
            // required ID is missing.
            ButterKnife.bind(this,view);
        }
    }

    static class HcGoodViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvHcGoodState)
        TextView tvHcGoodState;
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvGoodCode)
        TextView tvGoodCode;
        @BindView(R.id.tvHcItemSpace)
        TextView tvHcItemSpace;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.tvStorageUpper)
        TextView tvStorageUpper;
        @BindView(R.id.tvStorageLower)
        TextView tvStorageLower;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.tvItemPrice)
        TextView tvItemPrice;

        HcGoodViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Both kinds of row receive the adapter position; onLongClick is part of the contract, but
     * this adapter never calls it.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }
}

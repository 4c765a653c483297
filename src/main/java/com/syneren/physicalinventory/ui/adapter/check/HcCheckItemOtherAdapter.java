/*
 * Renders consumable check items in a RecyclerView, one detail card per item, with photo, codes,
 * stock and counted figures, checker and check time. setItems must be given a list before the
 * adapter is attached, since getItemCount and onBindViewHolder read it directly. setSwitch hides
 * or shows the checker block on rows bound after the change. onBindViewHolder chooses the visible
 * parts from the item's check state, compared against integer resources. It sends photo taps to a
 * full-size image load using the shared progress dialog, and card taps to the registered listener
 * with the bound position.
 */
package com.syneren.physicalinventory.ui.adapter.check;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.HcCheckItem;

import java.util.List;

public class HcCheckItemOtherAdapter extends RecyclerView.Adapter {
    private List<HcCheckItem> items;
    private Activity mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, every row bound afterwards hides layoutHcCheckMessage; rows already on screen
     * keep their state until rebound.
     */
    private boolean isSwitch;
    /**
     * One dialog shared by all rows, passed to the full-size image load.
     */
    private MyProgressDialog progress;

    public HcCheckItemOtherAdapter(Activity mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setItems(List<HcCheckItem> items) {
        this.items = items;
    }


    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_check_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HcCheckItem hcCheckItem = items.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Tagging the photo with the thumbnail path and resetting it to the placeholder first
        // keeps a recycled view from showing the previous item's picture.
        viewHolder.imgPhoto.setTag(hcCheckItem.getSmallPicPath());
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // A thumbnail loads only for a non-empty path that still equals the tag. A path containing
        // http is used as is; any other is appended to a fixed base address.
        if (viewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(hcCheckItem.getSmallPicPath()) && hcCheckItem.getSmallPicPath().equals(viewHolder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(hcCheckItem.getSmallPicPath().contains("http") ? hcCheckItem.getSmallPicPath() : "https://pictures.example" + (hcCheckItem.getSmallPicPath()), viewHolder.imgPhoto, MyApplication.displayImageOptions);
        }
        // Tapping loads the full-size picPath with the same http rule; an empty picPath does
        // nothing.
        viewHolder.imgPhoto.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(hcCheckItem.getPicPath())) {
                ImageUtil.loadImage(hcCheckItem.getPicPath().contains("http") ? hcCheckItem.getPicPath() : "https://pictures.example" + (hcCheckItem.getPicPath()), progress, MyApplication.displayImageOptions, mContext);
            }
        });
        // isSwitch is read at bind time, so changing it needs a rebind to show.
        if (isSwitch) {
            viewHolder.layoutHcCheckMessage.setVisibility(View.GONE);
        } else {
            viewHolder.layoutHcCheckMessage.setVisibility(View.VISIBLE);
        }
        viewHolder.tvBatch.setText(hcCheckItem.getBatchID());
        viewHolder.tvGoodCode.setText(hcCheckItem.getCommodityCode());
        viewHolder.tvItemCode.setText(hcCheckItem.getProductCode());
        viewHolder.tvItemName.setText(hcCheckItem.getProductName());
        viewHolder.tvItemType.setText(hcCheckItem.getCategoryName());
        viewHolder.tvMoney.setText(String.valueOf(hcCheckItem.getStockMoney()));
        viewHolder.tvPrice.setText(String.valueOf(hcCheckItem.getStockPrice()));
        viewHolder.tvSpecs.setText(hcCheckItem.getSpecs());
        viewHolder.tvStockNum.setText(String.valueOf(hcCheckItem.getStockNum()));
        viewHolder.tvUnit.setText(hcCheckItem.getMeasureUnit());
        viewHolder.tvRealNum.setText(String.valueOf(hcCheckItem.getRealNum()));
        viewHolder.tvRealMoney.setText(String.valueOf(hcCheckItem.getRealMoney()));
        // A check date of digits only is read as seconds and multiplied by 1000 for milliseconds
        // before formatting, e.g. 1600000000 becomes 1600000000000. Any other text, including
        // empty, is shown unchanged.
        viewHolder.tvHcCheckTime.setText(!TextUtils.isEmpty(hcCheckItem.getCheckDate()) && TextUtils.isDigitsOnly(hcCheckItem.getCheckDate()) ? DateFormatUtil.longToString(Long.parseLong(hcCheckItem.getCheckDate()) * 1000, "yyyy-MM-dd HH:mm:ss") : hcCheckItem.getCheckDate());
        viewHolder.tvHcCheckUser.setText(hcCheckItem.getUserName());
        // Unchecked items hide the counted block; checked, surplus and loss states show it. A
        // state matching no branch leaves both views as they were.
        if (hcCheckItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)) {
            viewHolder.layoutRealCheck.setVisibility(View.GONE);
            viewHolder.imgCheckRingRatio.setVisibility(View.GONE);
        } else if (hcCheckItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_CHECKED)) {
            viewHolder.layoutRealCheck.setVisibility(View.VISIBLE);
            viewHolder.imgCheckRingRatio.setVisibility(View.GONE);
        } else if (hcCheckItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK) || hcCheckItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)) {//盘赢显示实点实盘部分
            viewHolder.layoutRealCheck.setVisibility(View.VISIBLE);
            viewHolder.imgCheckRingRatio.setVisibility(View.GONE);
            viewHolder.imgCheckRingRatio.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_surplus));
        } else if (hcCheckItem.getCheckState() == mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)) {
            viewHolder.layoutRealCheck.setVisibility(View.VISIBLE);
            viewHolder.imgCheckRingRatio.setVisibility(View.GONE);
            viewHolder.imgCheckRingRatio.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_loss));
        }
        // The listener is read at tap time, so one set after binding still gets clicks; position
        // is the value captured when the row was bound.
        viewHolder.layoutRoot.setOnClickListener(view -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so setItems must have supplied a non-null list.
        return items.size();
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * Callback for taps on a card, given the adapter position bound at that time.
     */
    public interface OnItemClickListener {
        void onLongClick(int position);

        void onClick(int position);
    }


    /**
     * Holds the nineteen views of one card, filled by ButterKnife.bind through the matching view
     * binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
        @BindView(R.id.tvItemType)
        TextView tvItemType;
        @BindView(R.id.tvGoodCode)
        TextView tvGoodCode;
        @BindView(R.id.tvSpecs)
        TextView tvSpecs;
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvStockNum)
        TextView tvStockNum;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvRealNum)
        TextView tvRealNum;
        @BindView(R.id.tvRealMoney)
        TextView tvRealMoney;
        @BindView(R.id.tvHcCheckUser)
        TextView tvHcCheckUser;
        @BindView(R.id.tvHcCheckTime)
        TextView tvHcCheckTime;
        @BindView(R.id.layoutRealCheck)
        LinearLayout layoutRealCheck;
        @BindView(R.id.layoutRoot)
        LinearLayout layoutRoot;
        @BindView(R.id.layoutHcCheckMessage)
        LinearLayout layoutHcCheckMessage;
        @BindView(R.id.imgCheckRingRatio)
        ImageView imgCheckRingRatio;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

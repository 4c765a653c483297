/*
 * Lists the items of one consumable stock check in a ListView. Each row shows the item's product
 * data, its stock and counted figures, a thumbnail, and a section that depends on its check state.
 * The owning Activity passes a read-only flag, the check id and its own simple class name. When
 * the flag is false, tapping a row opens HcPhysicalOtherActivity with that single item and may
 * finish the owner. Thumbnails load through ImageLoader into the recycled ImageView, and tapping
 * one loads the full-size picture through ImageUtil, using one progress dialog made in the
 * constructor.
 */
package com.syneren.physicalinventory.ui.adapter.storage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.syneren.physicalinventory.model.consumable.HcCheckItem;
import com.syneren.physicalinventory.ui.consumable.check.HcPhysicalOtherActivity;
import com.syneren.physicalinventory.ui.consumable.check.ScanItemListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HcCheckItemAdapter extends BaseAdapter {
    private Activity mContext;
    private List<HcCheckItem> items;
    /**
     * When true, row taps do nothing. It is also sent as the isState extra, which is only reached
     * while it is false.
     */
    private boolean state;
    /**
     * The check id sent to HcPhysicalOtherActivity; this is the value that arrives there under
     * checkID.
     */
    private long checkID;
    /**
     * Simple class name of the host. It is compared on every row tap, so it must not be null while
     * rows are clickable.
     */
    private String activityName;
    /**
     * One dialog, shared by every full-size image load started from any row.
     */
    private MyProgressDialog progress;

    public HcCheckItemAdapter(Activity mContext, boolean state,long checkID,String activityName) {
        this.mContext = mContext;
        this.state = state;
        this.activityName = activityName;
        this.checkID = checkID;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Stores the caller's list without notifying. It must be set before the ListView asks for
     * rows, since getCount does not accept a null list.
     */
    public void setItems(List<HcCheckItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        final HcCheckItem item = items.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_check_detail, parent, false);
            holder = new HcCheckItemAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HcCheckItemAdapter.ViewHolder) view.getTag();
        }
        // The small picture path is stored as the tag and the placeholder is shown first, so a
        // recycled row does not keep the previous item's picture while the new one loads. A null
        // path leaves the tag null and the placeholder in place.
        holder.imgPhoto.setTag(item.getSmallPicPath());
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgPhoto.getTag() != null) {

            if (!TextUtils.isEmpty(item.getSmallPicPath()) && item.getSmallPicPath().equals(holder.imgPhoto.getTag())) {
                String imgUrl;
                // A path containing http anywhere is used as it is. Any other path, such as
                // /a/b.jpg, is appended to the fixed image host.
                if(item.getSmallPicPath().contains("http")){
                    imgUrl = item.getSmallPicPath();
                }else{
                    imgUrl = "https://pictures.example" + item.getSmallPicPath();
                }

                ImageLoader.getInstance().displayImage(imgUrl,
                        holder.imgPhoto, MyApplication.displayImageOptions);
                holder.imgPhoto.setTag(item.getSmallPicPath());
            }
        }


        // The listener is replaced on every bind so it captures this row's item. It uses the
        // full-size picPath, and an empty path makes the tap do nothing.
        holder.imgPhoto.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getPicPath())){
                String imgUrl;
                if(item.getPicPath().contains("http")){
                    imgUrl = item.getPicPath();
                }else{
                    imgUrl = "https://pictures.example" + item.getPicPath();
                }
                ImageUtil.loadImage(imgUrl, progress, MyApplication.displayImageOptions, mContext);
            }
        });
        // The check-message section is hidden for every item.
        holder.layoutHcCheckMessage.setVisibility(View.GONE);
        holder.tvBatch.setText(item.getBatchID());
        holder.tvGoodCode.setText(item.getCommodityCode());
        holder.tvItemCode.setText(item.getProductCode());
        holder.tvItemName.setText(item.getProductName());
        holder.tvItemType.setText(item.getCategoryName());
        holder.tvMoney.setText(String.valueOf(item.getStockMoney()));
        holder.tvPrice.setText(String.valueOf(item.getStockPrice()));
        holder.tvSpecs.setText(item.getSpecs());
        holder.tvStockNum.setText(String.valueOf(item.getStockNum()));
        holder.tvUnit.setText(item.getMeasureUnit());
        holder.tvRealNum.setText(String.valueOf(item.getRealNum()));
        holder.tvRealMoney.setText(String.valueOf(item.getRealMoney()));
        holder.tvHcCheckTime.setText(item.getCheckDate());
        holder.tvHcCheckUser.setText(item.getUserName());

        // States are compared with integer resources. The unchecked state hides the
        // counted-figures section, and each of the other four states shows it. The ratio icon is
        // hidden in all five states. A state matching none of them leaves both views as the
        // recycled row had them.
        if(item.getCheckState()==mContext.getResources().getInteger(R.integer.CheckState_UN_CHECK)){
            holder.layoutRealCheck.setVisibility(View.GONE);
            holder.imgCheckRingRatio.setVisibility(View.GONE);
        }else  if(item.getCheckState()==mContext.getResources().getInteger(R.integer.CheckState_CHECKED)){//已盘点
            holder.layoutRealCheck.setVisibility(View.VISIBLE);
            holder.imgCheckRingRatio.setVisibility(View.GONE);
        }else  if(item.getCheckState()==mContext.getResources().getInteger(R.integer.CheckState_NO_REAL_SURPLUS_CHECK)){//无实盘有盈盘
            holder.layoutRealCheck.setVisibility(View.VISIBLE);
            holder.imgCheckRingRatio.setVisibility(View.GONE);
            holder.imgCheckRingRatio.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_surplus));
        }else  if(item.getCheckState()==mContext.getResources().getInteger(R.integer.CheckState_REAL_SURPLUS_CHECK)){//实盘有盈盘
            holder.layoutRealCheck.setVisibility(View.VISIBLE);
            holder.imgCheckRingRatio.setVisibility(View.GONE);
            holder.imgCheckRingRatio.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_surplus));
        }else  if(item.getCheckState()==mContext.getResources().getInteger(R.integer.CheckState_LOSS_CHECK)){//亏盘
            holder.layoutRealCheck.setVisibility(View.VISIBLE);
            holder.imgCheckRingRatio.setVisibility(View.GONE);
            holder.imgCheckRingRatio.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_check_loss));
        }

        // Replaced on every bind, like the photo listener. The single item goes into an ArrayList,
        // which implements Serializable, so the cast holds for the list itself.
        holder.layoutRoot.setOnClickListener(v -> {
            if(!state) {
                List<HcCheckItem> viewItems = new ArrayList<>();
                viewItems.add(item);
                Intent intent = new Intent(mContext, HcPhysicalOtherActivity.class);
                intent.putExtra("items", (Serializable) viewItems);
                intent.putExtra("checkID", item.getCheckId());
                // Uses the same key as the line above, so this replaces the item's check id and
                // the receiver gets the adapter's checkID.
                intent.putExtra("checkID", checkID);
                intent.putExtra("isState", state);
                mContext.startActivity(intent);
                // Finishing removes a ScanItemListActivity host from the back stack once the
                // detail screen has been started; other hosts stay.
                if (activityName.equals(ScanItemListActivity.class.getSimpleName()))
                    mContext.finish();
            }

        });
        return view;
    }

    /**
     * Row holder kept in the view's tag; its fields are filled when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvItemType)
        TextView tvItemType;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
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
        @BindView(R.id.imgCheckRingRatio)
        ImageView imgCheckRingRatio;
        @BindView(R.id.tvRealMoney)
        TextView tvRealMoney;
        @BindView(R.id.tvHcCheckUser)
        TextView tvHcCheckUser;
        @BindView(R.id.tvHcCheckTime)
        TextView tvHcCheckTime;
        @BindView(R.id.layoutRealCheck)
        LinearLayout layoutRealCheck;
        @BindView(R.id.layoutHcCheckMessage)
        LinearLayout layoutHcCheckMessage;
        @BindView(R.id.layoutRoot)
        LinearLayout layoutRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies list rows for assets, each showing barcode, name, type, company, department, user, a
 * thumbnail, a coloured state badge and an expiry date derived from the purchase date and service
 * life. Callers set the asset list and three display switches (batch selection, overdue, menu
 * index) through setters. getView then recycles row views through the ViewHolder kept in each
 * row's tag and rebinds every listener on each call. Row, clear-scrap and no-remind taps report
 * the row position to optional listeners. Checkbox taps write the choice into the asset and report
 * the new state, and detail taps open ManageAssetDetailH5Activity with the asset's id and barcode.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
import android.content.Intent;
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

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.List;

public class HomePageCurentMonthDueAssetAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyChooseAsset> dueAssetList;
    /**
     * Any negative value hides the clear-scrap button. Zero or more shows it, and it also decides
     * the divider's final visibility in getView.
     */
    private int menuIndex = -1;
    /**
     * Created once per adapter and handed to ImageUtil.loadImage whenever a photo is tapped.
     */
    private MyProgressDialog progress;
    /**
     * When true, rows show a selection checkbox and hide the action buttons and the photo.
     */
    private boolean isBatchHand;
    /**
     * When true, the no-remind button is hidden.
     */
    private boolean isOverDue;

    public HomePageCurentMonthDueAssetAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    /**
     * No setter here refreshes the list, so the caller must ask for a redraw after changing the
     * list or a switch.
     */
    public void setDueAssetList(List<ApplyChooseAsset> dueAssetList) {
        this.dueAssetList = dueAssetList;
    }

    public void setBatchHand(boolean isBatchHand) {
        this.isBatchHand = isBatchHand;
    }

    public void setOverDue(boolean overDue) {
        isOverDue = overDue;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn before setDueAssetList is called.
        return dueAssetList == null ? 0 : dueAssetList.size();
    }

    @Override
    public Object getItem(int i) {
        return dueAssetList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ApplyChooseAsset bean = dueAssetList.get(i);
        // A new row is inflated only when the list offers none to reuse. The holder goes into the
        // tag, so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_current_month_due_asset, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every visibility is set in both branches, because a recycled row may carry the previous
        // row's state.
        if (isBatchHand) {
            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.layoutBtn.setVisibility(View.GONE);
            holder.imgAssetPhoto.setVisibility(View.GONE);
        } else {
            holder.cbChoose.setVisibility(View.GONE);
            holder.layoutBtn.setVisibility(View.VISIBLE);
            holder.imgAssetPhoto.setVisibility(View.VISIBLE);
        }
        if (isOverDue) {
            holder.line.setVisibility(View.GONE);
            holder.btnNoRemind.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.btnNoRemind.setVisibility(View.VISIBLE);
        }
        //asset image loader
        holder.imgAssetPhoto.setTag(bean.getThumbnailPath());
        // The placeholder is set before loading, so a recycled row never briefly shows another
        // asset's photo.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        // The tag was just set to the thumbnail path, so loading happens only when that path is
        // non-null. Otherwise the placeholder stays.
        if (holder.imgAssetPhoto.getTag() != null) {
            if (bean.getThumbnailPath() != null && bean.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
                // A path containing "http" is used as is. Any other path is treated as relative
                // and gets a fixed host prefix.
                ImageLoader.getInstance().displayImage(bean.getThumbnailPath().contains("http") ?
                                bean.getThumbnailPath() : "https://pictures.example" + bean.getThumbnailPath(),
                        holder.imgAssetPhoto, MyApplication.displayImageOptions);
            }
        }
        // A tap loads the full picture path, not the thumbnail, with the same prefix rule. A null
        // or empty path makes the tap do nothing.
        holder.imgAssetPhoto.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(bean.getPicturePath())) {
                String route = bean.getPicturePath().contains("http") ?
                        bean.getPicturePath() : "https://pictures.example" + bean.getPicturePath();
                ImageUtil.loadImage(route, progress, MyApplication.displayImageOptions, mContext);
            }
        });
        holder.tvAssetBarcode.setText(bean.getBarcode());
        holder.tvAssetName.setText(bean.getName());
        holder.tvAssetType.setText(bean.getAssetTypeName());
        holder.tvAssetUseCompany.setText(bean.getUseCompanyName());
        // The purchase date is in seconds and is multiplied to milliseconds; the L suffix forces
        // long arithmetic. For example, 60 becomes 60000 ms before formatting.
        String purcharsDate = DateFormatUtil.longToString(bean.getPurchasedDate() * 1000L, "yyyy-MM-dd");
        // The formatted purchase date and the service life go to getDateByCountMonth, whose result
        // is shown as the expiry date.
        holder.tvExpiredDate.setText(DateFormatUtil.getDateByCountMonth(purcharsDate, bean.getServiceLife(), "yyyy-MM-dd"));
        holder.tvAssetUseDep.setText(bean.getUseDepartmentName());
        holder.tvAssetUser.setText(bean.getUser());

        // If the state matches none of the branches, the badge text is blank, while its colour and
        // background keep whatever a recycled row last set.
        String stateStr = "";
        // States are compared against integer resources, not constants, and the first matching
        // branch wins. Both the used value and the use-used value show the same in-use badge.
        if (bean.getState() == (mContext.getResources().getInteger(R.integer.USED_VALUE)) || bean.getState() == (mContext.getResources().getInteger(R.integer.USE_USED_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            stateStr = mContext.getResources().getString(R.string.asset_useing);
        } else if (bean.getState() == (mContext.getResources().getInteger(R.integer.UNUSED_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            stateStr = mContext.getResources().getString(R.string.asset_idle);
        } else if (bean.getState() == (mContext.getResources().getInteger(R.integer.BORROW_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            stateStr = mContext.getResources().getString(R.string.asset_borrow);
        } else if (bean.getState() == (mContext.getResources().getInteger(R.integer.SCRAP_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            stateStr = mContext.getResources().getString(R.string.asset_scrap);
        } else if (bean.getState() == (mContext.getResources().getInteger(R.integer.TRANSFER_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            stateStr = mContext.getResources().getString(R.string.asset_transfering);
        } else if (bean.getState() == (mContext.getResources().getInteger(R.integer.REPAIR_VALUE))) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            stateStr = mContext.getResources().getString(R.string.asset_repairing);
        }
        holder.tvAssetChangeState.setText(stateStr);
        // The detail area and the detail icon both open the same detail screen with the asset's id
        // and barcode.
        holder.layoutAssetDetail.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
            intent.putExtra("assetId", bean.getId());
            intent.putExtra("assetBarcode", bean.getBarcode());
            mContext.startActivity(intent);
        });
        holder.imgDetail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
            intent.putExtra("assetId", bean.getId());
            intent.putExtra("assetBarcode", bean.getBarcode());
            mContext.startActivity(intent);
        });
        // The check mark is restored from the asset's own flag, so a recycled row shows this
        // asset's choice. An OnClickListener is used, so this programmatic setChecked raises no
        // callback.
        holder.cbChoose.setChecked(bean.isChoose());
        holder.cbChoose.setOnClickListener(v -> {
            CheckBox cbChoose = (CheckBox) v;
            // The new state lives in the asset object, which is what survives scrolling and row
            // reuse.
            bean.setChoose(cbChoose.isChecked());
            if (onItemChooseListener != null) {
                onItemChooseListener.onItemChoose(cbChoose.isChecked());
            }
            // Redraws all rows so that every visible checkbox reflects the flags held in the list.
            notifyDataSetChanged();
        });
        holder.btnClearScrap.setOnClickListener(v -> {
            if (onItemClearListener != null) {
                // i is captured when the row is bound. Since getView re-registers listeners each
                // time, a reused row reports its current position.
                onItemClearListener.onItemClick(i);
            }
        });
        holder.btnNoRemind.setOnClickListener(v -> {
            if (onItemNoRemindListener != null) {
                onItemNoRemindListener.onItemClick(i);
            }
        });
        // Runs after the overdue block, so the divider's visibility is finally decided here by
        // menuIndex, not by isOverDue.
        if (menuIndex >= 0) {
            holder.btnClearScrap.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.btnClearScrap.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
        // Taps on the row outside the child views handled above reach this listener with the row
        // position.
        holder.rootLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views. The constructor fills them by binding against the row view, and the
     * adapter keeps the holder in the row's tag for reuse.
     */
    static class ViewHolder {

        @BindView(R.id.tvAssetChangeState)
        TextView tvAssetChangeState;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.tvExpiredDate)
        TextView tvExpiredDate;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetUseDep)
        TextView tvAssetUseDep;
        @BindView(R.id.tvAssetUser)
        TextView tvAssetUser;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.btnClearScrap)
        LinearLayout btnClearScrap;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.btnNoRemind)
        LinearLayout btnNoRemind;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        /**
         * view must be the inflated row. Binding fails if any annotated id is missing from it.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * All four listeners are optional. While one is null, the matching tap is ignored, though a
     * checkbox tap still updates the asset and redraws.
     */
    private OnItemClickListener onItemClearListener;
    private OnItemClickListener onItemNoRemindListener;
    private OnItemChooseListener onItemChooseListener;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClearListener(OnItemClickListener onItemClearListener) {
        this.onItemClearListener = onItemClearListener;
    }

    public void setOnItemNoRemindListener(OnItemClickListener onItemNoRemindListener) {
        this.onItemNoRemindListener = onItemNoRemindListener;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * pos is the adapter position captured when the row was last bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * isChecked is the checkbox state just after the tap, already copied into the asset.
     */
    public interface OnItemChooseListener {
        void onItemChoose(boolean isChecked);
    }
}

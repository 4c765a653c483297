/*
 * Supplies list rows for due ApplyChooseAsset records, showing each asset's photo, barcode, name,
 * type, company, department, user, a state badge and a computed expiry date. The owner sets the
 * list, the mode flags (batch selection, overdue, menu index) and the listeners, then must call
 * notifyDataSetChanged itself, because the setters only store values. getView inflates or recycles
 * a row and rebinds every view from the asset at that position. It also attaches click handlers
 * that open the asset detail screen, toggle selection on the model, or report the position to the
 * owner's listeners.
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

public class HomePageDueAssetAdapter extends BaseAdapter {
    /**
     * Any value of zero or more shows the clear-scrap button and the divider. The default of -1
     * hides them.
     */
    private int menuIndex = -1;
    private Context mContext;
    private List<ApplyChooseAsset> dueAssetList;
    /**
     * Created once per adapter and passed to ImageUtil.loadImage whenever a full-size picture is
     * opened.
     */
    private MyProgressDialog progress;
    /**
     * One interface serves three roles: row tap, clear-scrap button and no-remind button. Each
     * receives the row position.
     */
    private OnItemClickListener onItemClickListener, onItemClearListener, onItemNoRemindListener;
    private OnItemChooseListener onItemChooseListener;
    private boolean isOverDue, isBatchHand;

    public HomePageDueAssetAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    /**
     * The list is kept by reference. The checkbox handler writes selection state back into its
     * elements.
     */
    public void setDueAssetList(List<ApplyChooseAsset> dueAssetList) {
        this.dueAssetList = dueAssetList;
    }

    public void setBatchHand(boolean batchHand) {
        isBatchHand = batchHand;
    }

    public void setOverDue(boolean overDue) {
        isOverDue = overDue;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows before a list is set.
        return dueAssetList == null ? 0 : dueAssetList.size();
    }

    @Override
    public Object getItem(int i) {
        return dueAssetList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than particular assets.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        ApplyChooseAsset asset = dueAssetList.get(i);
        // On reuse, the holder is kept in the row's tag, so a recycled row skips inflation and
        // view lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_due_asset, viewGroup,
                    false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Batch mode swaps the action buttons and the photo for the selection checkbox.
        if (isBatchHand) {
            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.layoutBtn.setVisibility(View.GONE);
            holder.imgAssetPhoto.setVisibility(View.GONE);
        } else {
            holder.cbChoose.setVisibility(View.GONE);
            holder.layoutBtn.setVisibility(View.VISIBLE);
            holder.imgAssetPhoto.setVisibility(View.VISIBLE);
        }

        // The divider setting made here is overridden by the menuIndex check further down, which
        // runs later. For example, isOverDue true with menuIndex 0 still ends with the divider
        // visible.
        if (isOverDue) {
            holder.line.setVisibility(View.GONE);
            holder.btnNoRemind.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.btnNoRemind.setVisibility(View.VISIBLE);
        }

        // The placeholder is set first so a recycled row never keeps the previous asset's photo
        // while this one loads. The tag records which path the image view belongs to.
        holder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgAssetPhoto.getTag() != null) {
            if (asset.getThumbnailPath() != null) {
                if (asset.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
                    // Paths containing "http" are used as given, and all others get a fixed host
                    // prefix. The same rule applies to the full picture on tap.
                    ImageLoader.getInstance().displayImage(((asset.getThumbnailPath().contains("http"))
                                    ? asset.getThumbnailPath() : "https://pictures.example" + asset.getThumbnailPath()),
                            holder.imgAssetPhoto, MyApplication.displayImageOptions);
                }
            }
        }

        holder.imgAssetPhoto.setOnClickListener(v -> {
            // A tap on a row whose picture path is empty or null does nothing.
            if (!TextUtils.isEmpty(asset.getPicturePath())) {
                ImageUtil.loadImage(((asset.getPicturePath().contains("http"))
                                ? asset.getPicturePath() : "https://pictures.example" + asset.getPicturePath()), progress,
                        MyApplication.displayImageOptions, mContext);
            }
        });

        holder.tvAssetBarcode.setText(asset.getBarcode());
        holder.tvAssetName.setText(asset.getName());
        holder.tvAssetType.setText(asset.getAssetTypeName());
        holder.tvAssetUseCompany.setText(asset.getUseCompanyName());

        // purchasedDate is in seconds, so it is multiplied by 1000 to get milliseconds before
        // formatting as yyyy-MM-dd. That string and the service life are passed to
        // getDateByCountMonth to produce the shown expiry date. For example, a value of 1600000000
        // becomes 1600000000000 ms.
        holder.tvExpiredDate.setText(DateFormatUtil.getDateByCountMonth(DateFormatUtil.longToString(asset.getPurchasedDate()
                * 1000L, "yyyy-MM-dd"), asset.getServiceLife(), "yyyy-MM-dd"));

        holder.tvAssetUseDep.setText(asset.getUseDepartmentName());
        holder.tvAssetUser.setText(asset.getUser());

        // State codes are compared against integer resources in order. USED and USE_USED share one
        // badge, and a code matching none of them leaves the text empty.
        String stateDes = "";
        if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE)
                || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            stateDes = mContext.getResources().getString(R.string.asset_useing);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            stateDes = mContext.getResources().getString(R.string.asset_idle);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            stateDes = mContext.getResources().getString(R.string.asset_borrow);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            stateDes = mContext.getResources().getString(R.string.asset_scrap);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            stateDes = mContext.getResources().getString(R.string.asset_transfering);
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            stateDes = mContext.getResources().getString(R.string.asset_repairing);
        }

        holder.tvAssetChangeState.setText(stateDes);

        // Both the detail area and the detail icon open the same screen, passing the asset id and
        // barcode.
        holder.layoutAssetDetail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
            intent.putExtra("assetId", asset.getId());
            intent.putExtra("assetBarcode", asset.getBarcode());
            mContext.startActivity(intent);
        });

        holder.imgDetail.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
            intent.putExtra("assetId", asset.getId());
            intent.putExtra("assetBarcode", asset.getBarcode());
            mContext.startActivity(intent);
        });

        // The checked state comes from the model, so a recycled row shows its own asset's
        // selection.
        holder.cbChoose.setChecked(asset.isChoose());
        holder.cbChoose.setOnClickListener(v -> {
            CheckBox cbChoose = (CheckBox) v;
            // The new state is written into the model before the listener runs, so the owner sees
            // updated isChoose values when it counts selections. notifyDataSetChanged then redraws
            // every row.
            asset.setChoose(cbChoose.isChecked());
            if (onItemChooseListener != null) {
                onItemChooseListener.onItemChoose(cbChoose.isChecked());
            }
            notifyDataSetChanged();
        });

        // These handlers capture the position from this getView call. Because they are reassigned
        // each time the row is rebound, the captured value always matches the row's current asset.
        holder.btnClearScrap.setOnClickListener(v -> {
            if (onItemClearListener != null) {
                onItemClearListener.onItemClick(i);
            }
        });

        holder.btnNoRemind.setOnClickListener(v -> {
            if (onItemNoRemindListener != null) {
                onItemNoRemindListener.onItemClick(i);
            }
        });

        // This runs after the overdue block, so it decides the final visibility of the divider.
        if (menuIndex >= 0) {
            holder.btnClearScrap.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.btnClearScrap.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        holder.rootLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(i);
            }
        });

        return view;
    }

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
     * Caches the row's views. ButterKnife.bind fills the annotated fields through the binding
     * class for this holder.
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
        @BindView(R.id.tvExpiredDate)
        TextView tvExpiredDate;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the row whose control was tapped.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Receives the checkbox's new checked state, not the row position.
     */
    public interface OnItemChooseListener {
        void onItemChoose(boolean isChoose);
    }
}

/*
 * Fills a list of asset rows for repair reports. Each row shows the asset's photo, barcode, name,
 * specs, company, department, vendor, maintenance expiry, reporter and report comment, plus a
 * coloured state badge. The caller supplies the list and flags through setters, which do not call
 * notifyDataSetChanged, so the caller refreshes the list itself. getView reuses row views through
 * a tag-held ViewHolder and, for each position, switches between batch mode (checkbox shown, photo
 * and buttons hidden) and normal mode. Row, edit and no-remind taps pass the position out, while
 * checkbox taps update the asset's choose flag, report the new state and redraw.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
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

import java.util.List;

public class AssetReportRepairCountAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyChooseAsset> reportRepairModels;
    private OnItemClickListener onItemClickListener;
    /**
     * Called with the position when a row's edit button is tapped; while null, those taps do
     * nothing.
     */
    private OnItemClickListener onItemEditListener;
    /**
     * Called with the position when a row's no-remind button is tapped.
     */
    private OnItemClickListener onItemUnRemindListener;
    /**
     * Told the new checked state after a checkbox tap, before the list redraws.
     */
    private OnItemChooseListener onItemChooseListener;
    /**
     * When true, rows show the selection checkbox and hide the photo and the button bar.
     */
    private boolean isBatchHand;
    /**
     * Any value of 0 or more shows the edit button and its divider line, and the default -1 hides
     * them; this class uses only the sign.
     */
    private int menuIndex = -1;
    /**
     * Created once from the context and handed to the full-picture loader on photo taps.
     */
    private MyProgressDialog progress;

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    public AssetReportRepairCountAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear on the next redraw; a
     * null list gives zero rows through getCount.
     */
    public void setReportRepairModels(List<ApplyChooseAsset> reportRepairModels) {
        this.reportRepairModels = reportRepairModels;
    }

    public void setBatchHand(boolean batchHand) {
        isBatchHand = batchHand;
    }

    @Override
    public int getCount() {
        return reportRepairModels == null ? 0 : reportRepairModels.size();
    }

    /**
     * Unlike getCount, this does not guard against a null list.
     */
    @Override
    public Object getItem(int i) {
        return reportRepairModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so an item's id changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // The lambdas below capture asset and i, so each listener acts on the position the row was
        // last bound to.
        final ApplyChooseAsset asset = reportRepairModels.get(i);
        ViewHolder holder;

        // Inflates only when there is no recycled view; a recycled view already carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_report_repair_asset, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all three views because a recycled row may come from the other mode.
        if (isBatchHand) {
            holder.cbChoose.setVisibility(View.VISIBLE);
            holder.imgAssetPhoto.setVisibility(View.GONE);
            holder.layoutBtn.setVisibility(View.GONE);
        } else {
            holder.cbChoose.setVisibility(View.GONE);
            holder.imgAssetPhoto.setVisibility(View.VISIBLE);
            holder.layoutBtn.setVisibility(View.VISIBLE);
        }

        // The placeholder is set before loading so a recycled view does not keep showing the
        // previous asset's photo.
        holder.imgAssetPhoto.setTag(asset.getThumbnailPath());
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));

        if (holder.imgAssetPhoto.getTag() != null && asset.getThumbnailPath() != null && asset.getThumbnailPath().equals(holder.imgAssetPhoto.getTag())) {
            // A path that contains "http" is used as is; any other path is appended to a fixed
            // base address, so "/a/b.jpg" becomes base + "/a/b.jpg". A null thumbnail path skips
            // loading and leaves the placeholder.
            ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://pictures.example" + asset.getThumbnailPath(), holder.imgAssetPhoto,
                    MyApplication.displayImageOptions);
        }
        // A tap loads the full picture path, built the same way, using the shared progress dialog;
        // a null or empty path does nothing.
        holder.imgAssetPhoto.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(asset.getPicturePath())) {
                ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://pictures.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });

        holder.tvAssetBarcode.setText(asset.getBarcode());
        holder.tvAssetName.setText(asset.getName());
        holder.tvAssetSpace.setText(asset.getSpecs());
        holder.tvAssetUseCompany.setText(asset.getUseCompanyName());
        holder.tvAssetUseDep.setText(asset.getUseDepartmentName());
        // The expiry is multiplied by 1000, treating it as seconds, to get milliseconds before
        // formatting (86400 becomes 86400000); null shows empty text.
        holder.tvMaintenanceExpiredDate.setText(asset.getMaintenanceExpiredDate() != null ? DateFormatUtil.longToString(asset.getMaintenanceExpiredDate() * 1000, "yyyy-MM-dd") : "");
        holder.tvAssetProvider.setText(asset.getVendor());
        // Reporter and comment both come from the nested report information and fall back to empty
        // text when it is absent.
        holder.tvAssetReprotRepairer.setText(asset.getReportRepairInformation() != null ? asset.getReportRepairInformation().getReportedBy() : "");
        holder.tvReportRepairContent.setText(asset.getReportRepairInformation() != null ? asset.getReportRepairInformation().getComment() : "");

        // Compares the state with integer resources in order, and the first match wins; USED_VALUE
        // and USE_USED_VALUE share the in-use badge. A state matching none leaves the badge as the
        // recycled view last had it.
        if (asset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_idle));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || asset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_useing));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_borrow));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_transfering));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_repairing));
        } else if (asset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            holder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            holder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            holder.tvAssetChangeState.setText(mContext.getResources().getString(R.string.asset_scrap));
        }

        // The checked state is restored from the model on every bind, so a recycled checkbox does
        // not keep another row's tick.
        holder.cbChoose.setChecked(asset.isChoose());
        // A click listener, not a change listener, so the setChecked above does not fire it. It
        // reads the state after the toggle, stores it on the asset, then redraws the whole list.
        holder.cbChoose.setOnClickListener(view -> {
            CheckBox cbChoose = (CheckBox) view;
            asset.setChoose(cbChoose.isChecked());
            if (onItemChooseListener != null) {
                onItemChooseListener.onItemChoose(cbChoose.isChecked());
            }
            notifyDataSetChanged();
        });

        // Passes out only the position; the caller maps it back to an item.
        holder.btnEdit.setOnClickListener(view -> {
            if (onItemEditListener != null) {
                onItemEditListener.onClick(i);
            }
        });

        holder.btnNoRemind.setOnClickListener(view -> {
            if (onItemUnRemindListener != null) {
                onItemUnRemindListener.onClick(i);
            }
        });

        // The divider line follows the edit button, so both are shown or hidden together.
        if (menuIndex >= 0) {
            holder.btnEdit.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.btnEdit.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }

        // Only taps on rootLayout report the position, not taps on the whole convertView.
        holder.rootLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(i);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views so their lookups happen once per inflated row; ButterKnife.bind
     * fills the fields from the annotated ids.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetChangeState)
        TextView tvAssetChangeState;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.tvAssetReprotRepairer)
        TextView tvAssetReprotRepairer;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetUseDep)
        TextView tvAssetUseDep;
        @BindView(R.id.tvAssetProvider)
        TextView tvAssetProvider;
        @BindView(R.id.tvMaintenanceExpiredDate)
        TextView tvMaintenanceExpiredDate;
        @BindView(R.id.tvReportRepairContent)
        TextView tvReportRepairContent;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.btnEdit)
        LinearLayout btnEdit;
        @BindView(R.id.btnNoRemind)
        LinearLayout btnNoRemind;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemEditListener(OnItemClickListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }

    public void setOnItemUnRemindListener(OnItemClickListener onItemUnRemindListener) {
        this.onItemUnRemindListener = onItemUnRemindListener;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    /**
     * Shared by the row, edit and no-remind callbacks, each of which receives the adapter
     * position.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemChooseListener {
        void onItemChoose(boolean isChoose);
    }
}

/*
 * Shows a list of repair orders, one row each, with order number, reporter name, asset count,
 * three dated steps drawn as dots joined by lines, an optional signature tag and a collapsible
 * report text. The caller builds it with a Context, hands over the list with setRepairAssets and
 * may register a click listener. onCreateViewHolder inflates a row and the ViewHolder binds its
 * views through ButterKnife; onBindViewHolder then fills that row from the RepairAssetOrder at the
 * given position. The expand state of the report text is kept on each order object, so it survives
 * row recycling and full list refreshes.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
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
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.RepairAssetOrder;

import java.util.List;

public class NewManageAssetRepairRvAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating rows and for reading strings, colours, drawables and the integer status
     * codes from resources.
     */
    private Context mContext;
    /**
     * Held by reference, not copied; it stays null until setRepairAssets is called, and
     * getItemCount reports 0 in that case.
     */
    private List<RepairAssetOrder> repairAssets;
    /**
     * Optional; row clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public NewManageAssetRepairRvAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged itself, so the caller must trigger a refresh after
     * replacing the list.
     */
    public void setRepairAssets(List<RepairAssetOrder> repairAssets) {
        this.repairAssets = repairAssets;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is passed only so layout params from the row's root are honoured.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_repair, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Assumes the list is non-null here, which holds whenever getItemCount returned more than
        // 0.
        RepairAssetOrder repairAsset = repairAssets.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvRepairOrderNo.setText(repairAsset.getSerialNo());
        // Dates are stored in seconds and multiplied by 1000 for the millisecond formatter, so a
        // stored 5 becomes 5000; a null date shows the default placeholder string instead.
        viewHolder.tvReportRepairDate.setText(repairAsset.getReportDate() == null ?
                mContext.getString(R.string.default_content) :
                DateFormatUtil.longToString(repairAsset.getReportDate() * 1000, "yyyy-MM-dd"));
        viewHolder.tvRepairProcessDate.setText(repairAsset.getRepairDate() == null ?
                mContext.getString(R.string.default_content) :
                DateFormatUtil.longToString(repairAsset.getRepairDate() * 1000, "yyyy-MM-dd"));
        viewHolder.tvRepairCompleteDate.setText(repairAsset.getCompleteDate() == null ?
                mContext.getString(R.string.default_content) :
                DateFormatUtil.longToString(repairAsset.getCompleteDate() * 1000, "yyyy-MM-dd"));
        viewHolder.tvReportRepairContent.setText(repairAsset.getContent());
        viewHolder.tvAssetRepairName.setText(repairAsset.getUserEmployeeName());
        // This text is replaced in every status branch below; it remains visible only when the
        // status is non-null but matches none of the three codes, and in that case the icons, dots
        // and colours are not touched and keep whatever this recycled holder showed before.
        viewHolder.tvOrderState.setText(repairAsset.getRepairStatus());
        // Counts the assets on the order; getAssets must not return null or this throws.
        viewHolder.tvAssetRepairCount.setText(String.valueOf(repairAsset.getAssets().size()));
        // Status codes are compared against integer resources, so changing their numeric values
        // only needs the resource file updated.
        if (repairAsset.getStatus() != null) {
            // Reported state: the first dot and the first line turn blue while the second and
            // third dots and the second line are grey.
            if (repairAsset.getStatus() == mContext.getResources().
                    getInteger(R.integer.RepairState_REPAIR_VALUE)) {
                viewHolder.tvOrderState.setText(mContext.getString(R.string.asset_report_repairing));
                viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,
                        R.color.warning_tab_text_color));
                viewHolder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.icon_borrow_and_report_repair_state));
                viewHolder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.blue_color));
                viewHolder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_uncomplete_bg));
                viewHolder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_uncomplete_bg));
                viewHolder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.round_uncomplete_color));
            } else if (repairAsset.getStatus() == mContext.getResources().
                    getInteger(R.integer.RepairState_REPAIRING_VALUE)) {
                viewHolder.tvOrderState.setText(mContext.getString(R.string.asset_repairing));
                viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,
                        R.color.warning_tab_text_color));
                viewHolder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.icon_repair_state));
                viewHolder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.blue_color));
                viewHolder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_uncomplete_bg));
                viewHolder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.blue_color));
            } else if (repairAsset.getStatus() == mContext.getResources().
                    getInteger(R.integer.RepairState_COMPLETED_VALUE)) {
                viewHolder.tvOrderState.setText(mContext.getString(R.string.completed));
                viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,
                        R.color.confirmed_unenable_handle_tag_text_color));
                viewHolder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.icon_repair_complete_state));
                viewHolder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.blue_color));
                viewHolder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.round_blue_bg));
                viewHolder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext,
                        R.color.blue_color));
            }
        } else {
            viewHolder.tvOrderState.setText(mContext.getString(R.string.completed));
            viewHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext,
                    R.color.confirmed_unenable_handle_tag_text_color));
            viewHolder.imgAssetRepairState.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.icon_repair_complete_state));
            viewHolder.imgReportRepairPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.round_blue_bg));
            viewHolder.lineReportAndProcess.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.blue_color));
            viewHolder.imgRepairProcessPoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.round_blue_bg));
            viewHolder.imgRepairCompletePoint.setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.round_blue_bg));
            viewHolder.lineProcessAndComplete.setBackgroundColor(ContextCompat.getColor(mContext,
                    R.color.blue_color));

        }
        // The tag is made visible first and then styled; a value other than 0, 1 or 2 leaves it
        // visible with the text and colours from this holder's previous item.
        if (repairAsset.getSignatureStatus() != null) {

            viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            // The status is turned into a String so the switch can match "0", "1" and "2".
            switch (String.valueOf(repairAsset.getSignatureStatus()))//签名状态  0为未签收   1为已签   2为拒绝签收
            {
                case "0":
                    viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.pending));
                    viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_bg_color));
                    viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.un_complete_un_handle_tag_text_color));
                    break;
                case "1":
                    viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.signatured));
                    viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_bg_color));
                    viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));
                    break;
                case "2":
                    viewHolder.tvAssetSignatureState.setText(mContext.getString(R.string.repulse));
                    viewHolder.tvAssetSignatureState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.warning_tab_bg_color));
                    viewHolder.tvAssetSignatureState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));
                    break;
            }

        } else {
            viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }

        // The expand state is read from the order, not the holder, so a recycled row shows the
        // correct collapsed or expanded form for its new item.
        if (repairAsset.isShowContent()) {
            viewHolder.btnHiddenReportContent.setVisibility(View.VISIBLE);
            viewHolder.btnCheckReportContent.setVisibility(View.GONE);
            viewHolder.layoutReportContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnHiddenReportContent.setVisibility(View.GONE);
            viewHolder.btnCheckReportContent.setVisibility(View.VISIBLE);
            viewHolder.layoutReportContent.setVisibility(View.GONE);
        }
        // Updates the views at once, stores the new state on the order so later binds keep it, and
        // then rebinds the whole list through notifyDataSetChanged.
        viewHolder.btnCheckReportContent.setOnClickListener(view -> {
            viewHolder.layoutReportContent.setVisibility(View.VISIBLE);
            viewHolder.btnCheckReportContent.setVisibility(View.GONE);
            viewHolder.btnHiddenReportContent.setVisibility(View.VISIBLE);
            repairAsset.setShowContent(true);
            notifyDataSetChanged();
        });
        // Mirror of the expand handler: it hides the text, swaps the buttons back and saves false
        // on the order.
        viewHolder.btnHiddenReportContent.setOnClickListener(view -> {
            viewHolder.layoutReportContent.setVisibility(View.GONE);
            viewHolder.btnCheckReportContent.setVisibility(View.VISIBLE);
            viewHolder.btnHiddenReportContent.setVisibility(View.GONE);
            repairAsset.setShowContent(false);
            notifyDataSetChanged();
        });
        // position is captured when the row is bound, so the listener receives the index from that
        // bind, which can differ from the row's current place if the list changed without a
        // rebind.
        viewHolder.rootLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound until data is set.
        return repairAssets == null ? 0 : repairAssets.size();
    }

    /**
     * Field names and types must stay in step with the ViewBinding class, which assigns these
     * fields directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvRepairOrderNo)
        TextView tvRepairOrderNo;
        @BindView(R.id.tvAssetRepairName)
        TextView tvAssetRepairName;
        @BindView(R.id.tvAssetRepairCount)
        TextView tvAssetRepairCount;
        @BindView(R.id.imgAssetRepairState)
        ImageView imgAssetRepairState;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;
        @BindView(R.id.tvReportRepair)
        TextView tvReportRepair;
        @BindView(R.id.imgReportRepairPoint)
        ImageView imgReportRepairPoint;
        @BindView(R.id.tvReportRepairDate)
        TextView tvReportRepairDate;
        @BindView(R.id.tvRepairProcess)
        TextView tvRepairProcess;
        @BindView(R.id.imgRepairProcessPoint)
        ImageView imgRepairProcessPoint;
        @BindView(R.id.tvRepairProcessDate)
        TextView tvRepairProcessDate;
        @BindView(R.id.tvRepairComplete)
        TextView tvRepairComplete;
        @BindView(R.id.imgRepairCompletePoint)
        ImageView imgRepairCompletePoint;
        @BindView(R.id.tvRepairCompleteDate)
        TextView tvRepairCompleteDate;
        @BindView(R.id.lineReportAndProcess)
        View lineReportAndProcess;
        @BindView(R.id.lineProcessAndComplete)
        View lineProcessAndComplete;
        @BindView(R.id.tvReportRepairContent)
        TextView tvReportRepairContent;
        @BindView(R.id.layoutReportContent)
        LinearLayout layoutReportContent;
        @BindView(R.id.lineRepairContentAndManageTop)
        View lineRepairContentAndManageTop;
        @BindView(R.id.btnCheckReportContent)
        LinearLayout btnCheckReportContent;
        @BindView(R.id.btnHiddenReportContent)
        LinearLayout btnHiddenReportContent;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row; a missing id in the layout throws
            // at this point.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the clicked row and is registered through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

}

/*
 * Shows a list of return orders in a RecyclerView, one inflated row per order. The caller supplies
 * the list and an optional click listener. The nested ViewHolder gets its views through
 * ButterKnife. onBindViewHolder then fills each row from a RevertAssetOrder and replaces empty
 * texts with a default string. The adapter keeps the caller's list by reference and reads it at
 * bind time.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.RevertAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class NewManageAssetReturnRevertRvAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May stay null; getItemCount then reports zero rows, so onBindViewHolder never indexes it.
     */
    private List<RevertAssetOrder> useAssets;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetReturnRevertRvAdapter(Context context) {
        mContext = context;
    }

    public void setUseAssets(List<RevertAssetOrder> useAssets) {
        this.useAssets = useAssets;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_return, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RevertAssetOrder useAsset = useAssets.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvReturnOrderNo.setText(useAsset.getSerialNo());
        // Shows the number of assets in the order, for example "3" for three, and "0" when the
        // asset list is null.
        viewHolder.tvAssetReturnCount.setText(useAsset.getAssets() == null ? "0" : String.valueOf(useAsset.getAssets().size()));
        // The stored date is in seconds and is scaled to milliseconds, so 86400 becomes 86400000;
        // the long literal keeps the product in long arithmetic.
        viewHolder.tvReturnDate.setText(DateFormatUtil.longToString(useAsset.getActualRevertDate() * 1000L, "yyyy-MM-dd"));
        // A null or empty company name shows the default_content string; area and address below
        // follow the same rule.
        viewHolder.tvReturnedUseCompany.setText(TextUtils.isEmpty(useAsset.getCompanyName()) ? mContext.getString(R.string.default_content) : useAsset.getCompanyName());
        viewHolder.tvReturnArea.setText(TextUtils.isEmpty(useAsset.getDistrictName()) ? mContext.getString(R.string.default_content) : useAsset.getDistrictName());
        viewHolder.tvReturnAddress.setText(TextUtils.isEmpty(useAsset.getAddress()) ? mContext.getString(R.string.default_content) : useAsset.getAddress());
        viewHolder.tvMaker.setText(useAsset.getRevertedBy());
        // Without a signature status the label is hidden; otherwise the status is turned into a
        // string and WorkStateShow sets the label text.
        if (useAsset.getSignatureStatus() != null) {
            viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            WorkStateShow.showWorkState(mContext, String.valueOf(useAsset.getSignatureStatus()), viewHolder.tvAssetSignatureState);
        } else {
            viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still fires;
        // the reported position is the one captured when the row was bound.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return useAssets == null ? 0 : useAssets.size();
    }


    /**
     * Fields are package-private so the generated binding class can assign them.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvReturnOrderNo)
        TextView tvReturnOrderNo;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetReturnCount)
        TextView tvAssetReturnCount;
        @BindView(R.id.tvReturnDate)
        TextView tvReturnDate;
        @BindView(R.id.tvReturnedUseCompany)
        TextView tvReturnedUseCompany;
        @BindView(R.id.tvReturnArea)
        TextView tvReturnArea;
        @BindView(R.id.tvReturnAddress)
        TextView tvReturnAddress;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

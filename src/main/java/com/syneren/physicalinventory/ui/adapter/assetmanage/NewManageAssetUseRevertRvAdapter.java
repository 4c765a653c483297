/*
 * Feeds a RecyclerView with asset use orders set through setUseAssets, one row each.
 * onBindViewHolder copies the serial number, operated date, receiver, company, asset count,
 * district, address and operator into the holder's text views. It shows a signature-status label
 * only when the order carries one and sends row taps with the bound position to the item click
 * listener if one is set. setUseAssets swaps the reference without notifying the RecyclerView, so
 * the caller must do that.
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
import com.syneren.physicalinventory.model.UseAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class NewManageAssetUseRevertRvAdapter extends RecyclerView.Adapter {
    /**
     * Null until setUseAssets runs; getItemCount reports zero rows in that state.
     */
    private List<UseAssetOrder> useAssets;
    private Context mContext;
    private OnItemClickListener onItemClickListener;


    public NewManageAssetUseRevertRvAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setUseAssets(List<UseAssetOrder> useAssets) {
        // Keeps the caller's list object and notifies nothing, so visible rows change only after
        // the caller notifies the adapter.
        this.useAssets = useAssets;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_use, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        UseAssetOrder useAssetOrder = useAssets.get(position);

        viewHolder.tvUseOrderNo.setText(useAssetOrder.getSerialNo());
        // The operated date is stored in seconds; the long 1000L turns it into milliseconds before
        // formatting, e.g. 86,400 becomes 86,400,000.
        viewHolder.tvUseAssetDate.setText(DateFormatUtil.longToString(useAssetOrder.getOperatedDate() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvAssetUserName.setText(useAssetOrder.getReceiver());
        viewHolder.tvUsedUseCompany.setText(useAssetOrder.getCompanyName());

        // A null asset list shows 0 instead of failing on size().
        viewHolder.tvAssetUseCount.setText(useAssetOrder.getAssets() == null ? "0" : String.valueOf(useAssetOrder.getAssets().size()));
        // TextUtils.isEmpty is true for null or empty text, so both fall back to the
        // default_content string. The address line below works the same way.
        viewHolder.tvUsedArea.setText(TextUtils.isEmpty(useAssetOrder.getDistrictName()) ? mContext.getString(R.string.default_content) : useAssetOrder.getDistrictName());
        viewHolder.tvUsedAddress.setText(TextUtils.isEmpty(useAssetOrder.getAddress()) ? mContext.getString(R.string.default_content) : useAssetOrder.getAddress());
        viewHolder.tvMaker.setText(useAssetOrder.getOperatedBy());

        // A null status hides the label. Otherwise the status is unboxed and passed in string form
        // to WorkStateShow along with the label view.
        if (useAssetOrder.getSignatureStatus()!=null){
            viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            int signStatus=useAssetOrder.getSignatureStatus();
            WorkStateShow.showWorkState(mContext, String.valueOf(signStatus), viewHolder.tvAssetSignatureState);
        }else {
            viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }


        // Captures the position at bind time and checks the listener only when tapped, so a
        // listener set after binding still receives taps.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, v);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list, whether never set or set to null, counts as zero rows.
        return useAssets == null ? 0 : useAssets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvUseOrderNo)
        TextView tvUseOrderNo;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetUserName)
        TextView tvAssetUserName;
        @BindView(R.id.tvAssetUseCount)
        TextView tvAssetUseCount;
        @BindView(R.id.tvUseAssetDate)
        TextView tvUseAssetDate;

        @BindView(R.id.tvUsedUseCompany)
        TextView tvUsedUseCompany;
        @BindView(R.id.tvUsedArea)
        TextView tvUsedArea;
        @BindView(R.id.tvUsedAddress)
        TextView tvUsedAddress;

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        /**
         * ButterKnife.bind fills every annotated field from the row view, so each id must exist in
         * the inflated layout.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }



    public interface OnItemClickListener {

        /**
         * Receives the bound position and the tapped row view.
         */
        void onItemClick(int position, View v);
    }
}

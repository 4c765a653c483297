/*
 * Supplies one list row per TransferAssetOrder, showing its serial number, out date, both
 * supervisors, receiving company and asset count. Callers set the list, the menu index and the
 * batch flag, then register the two listeners. getView reads all of this state on every bind, so a
 * change shows only after the list is redrawn. In batch mode each row shows a checkbox that writes
 * the order's check flag and reports the new state. Otherwise the row may show a confirm button
 * that reports the row position.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.TransferAssetOrder;

import java.util.List;

public class NewAssetTransferConfirmAdapter extends BaseAdapter {
    private Context mContext;
    private List<TransferAssetOrder> transferList;
    private OnItemClickListener onItemConfirmTransferInListener;
    /**
     * The default of -1 keeps the confirm button and top line hidden in non-batch mode until a
     * caller sets a value of 0 or more.
     */
    private int menuIndex = -1;
    private boolean isBatchHand;
    private OnItemChooseListener onItemChooseListener;

    public interface OnItemChooseListener{
        void onItemChoose(boolean choose);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }


    public NewAssetTransferConfirmAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
    }

    public void setTransferList(List<TransferAssetOrder> transferList) {
        // The adapter keeps the caller's list object itself, so later changes to that list appear
        // on the next redraw.
        this.transferList = transferList;
    }

    public void setBatchHand(boolean batchHand) {
        isBatchHand = batchHand;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        return transferList == null ? 0 : transferList.size();
    }

    @Override
    public Object getItem(int position) {
        return transferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the order itself.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        final TransferAssetOrder transferAsset = transferList.get(position);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.item_asset_transfer_confirm, parent, false);
            viewHolder = new ViewHolder(view);
            // The holder is stored on the view so that a recycled convertView can skip the
            // lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The checked state is restored from the model on every bind, because a recycled view
        // still shows the previous row's state.
        viewHolder.cbChoose.setChecked(transferAsset.isCheck());
        // The listener is replaced on each bind so it captures this row's order. A recycled view
        // would otherwise update the order it showed before.
        viewHolder.cbChoose.setOnClickListener(v -> {
            CheckBox checkBox = (CheckBox)v;
            transferAsset.setCheck(checkBox.isChecked());
            if(onItemChooseListener!=null){
                onItemChooseListener.onItemChoose(checkBox.isChecked());
            }
            // Redraws every row so all visible rows rebind from the updated model.
            notifyDataSetChanged();
        });
        viewHolder.tvTransferNo.setText(transferAsset.getSerialNo());
        // The value is treated as seconds and scaled to milliseconds. The cast comes before the
        // multiply, so 2,000,000,000 becomes 2,000,000,000,000 in long arithmetic rather than
        // wrapping. A null date shows empty text.
        viewHolder.tvTransferOutDate.setText(transferAsset.getOutDate() != null ? DateFormatUtil.longToString((long) transferAsset.getOutDate() * 1000, "yyyy-MM-dd") : "");
        viewHolder.tvTransferOutManager.setText(transferAsset.getOutSupervisor());
        viewHolder.tvTransferInManager.setText(transferAsset.getInSupervisor());
        viewHolder.tvTransferInUseCompany.setText(transferAsset.getInUseCompanyName());
        // The count shown is the size of the order's asset list.
        viewHolder.tvTransferInAssetCount.setText(String.valueOf(transferAsset.getAssets().size()));
        // position is captured per bind, so the callback reports the row the view currently shows.
        viewHolder.btnConfirmTransferIn.setOnClickListener(v -> {
            if (onItemConfirmTransferInListener != null) {
                onItemConfirmTransferInListener.onClick(position);
            }
        });
        // Batch mode shows only the checkbox and hides the per-row confirm button.
        if(isBatchHand){
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
            viewHolder.btnConfirmTransferIn.setVisibility(View.GONE);
        }else{
            viewHolder.cbChoose.setVisibility(View.GONE);
            viewHolder.btnConfirmTransferIn.setVisibility(View.VISIBLE);
            // The VISIBLE set just above is overridden here: the menu index alone decides whether
            // the confirm button and top line show.
            if(menuIndex >= 0){
                viewHolder.btnConfirmTransferIn.setVisibility(View.VISIBLE);
                viewHolder.lineTop.setVisibility(View.VISIBLE);
            }else{
                viewHolder.btnConfirmTransferIn.setVisibility(View.GONE);
                viewHolder.lineTop.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    public void setOnItemConfirmTransferInListener(OnItemClickListener onItemConfirmTransferInListener) {
        this.onItemConfirmTransferInListener = onItemConfirmTransferInListener;
    }

    /**
     * Caches the row's child views. The fields are filled and cleared by the matching _ViewBinding
     * class through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tvTransferNo)
        TextView tvTransferNo;
        @BindView(R.id.imgTransferDetail)
        ImageView imgTransferDetail;
        @BindView(R.id.tvTransferOutDate)
        TextView tvTransferOutDate;
        @BindView(R.id.tvTransferOutManager)
        TextView tvTransferOutManager;
        @BindView(R.id.tvTransferInManager)
        TextView tvTransferInManager;
        @BindView(R.id.tvTransferInUseCompany)
        TextView tvTransferInUseCompany;
        @BindView(R.id.tvTransferInAssetCount)
        TextView tvTransferInAssetCount;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.btnConfirmTransferIn)
        LinearLayout btnConfirmTransferIn;
        @BindView(R.id.lineTop)
        View lineTop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of clear-and-scrap orders, one row per ClearAssetOrder. Each row has the serial
 * number, clear date, asset count, maker, remark and signature state. The owner supplies the list
 * and two optional callbacks, one for the row and one for the cancel button. RecyclerView calls
 * getItemCount, onCreateViewHolder and onBindViewHolder, and binding decides from the signature
 * status whether the signature label and the cancel button appear. Both callbacks get the position
 * the row was bound with, and the cancel callback also gets the tapped view.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.ClearAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.ArrayList;
import java.util.List;

public class NewManageAssetClearScrapRvAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts as an empty list so the adapter shows zero rows before data arrives; the setter can
     * replace it with any list, including null.
     */
    private List<ClearAssetOrder> clearAssets = new ArrayList<>();
    private OnClearScrapCancleListener onClearScrapCancleListener;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetClearScrapRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the given list itself and calls no notify method, so the caller refreshes the adapter
     * afterwards.
     */
    public void setClearAssets(List<ClearAssetOrder> clearAssets) {
        this.clearAssets = clearAssets;
    }

    public void setOnClearScrapCancleListener(OnClearScrapCancleListener listener){

        this.onClearScrapCancleListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored since all rows share one layout. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_clear_scrap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ClearAssetOrder clearAssetOrder = clearAssets.get(position);

        ViewHolder myHolder = (ViewHolder) holder;

        myHolder.tvClearScrapOrderNo.setText(clearAssetOrder.getSerialNo());

        // The clear date is in seconds and is turned into milliseconds before formatting, e.g.
        // 172800 becomes 172800000 and is shown as a yyyy-MM-dd day.
        myHolder.tvClearScrapDate.setText(DateFormatUtil.longToString(clearAssetOrder.getClearDate() * 1000L, "yyyy-MM-dd"));

        // The count is the number of assets in the order.
        myHolder.tvAssetReturnCount.setText(String.valueOf(clearAssetOrder.getAssets().size()));

        //制单人
        myHolder.tvMaker.setText(clearAssetOrder.getClearUser());

        //清理备注
        myHolder.tvRemark.setText(TextUtils.isEmpty(clearAssetOrder.getComment()) ? mContext.getString(R.string.default_content) : clearAssetOrder.getComment());

        // The label appears only when a status exists. WorkStateShow fills its text from the
        // status as a decimal string.
        if (clearAssetOrder.getSignatureStatus() != null) {

            myHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);

            //多资产订单的签名状态显示
            WorkStateShow.showWorkState(mContext, String.valueOf(clearAssetOrder.getSignatureStatus()), myHolder.tvAssetSignatureState);

        } else {    //没有绑定流程

            myHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }

        //签名状态为0、2、4、6、10、21时不能取消清理报废
        if (clearAssetOrder.getSignatureStatus() != null
                && (clearAssetOrder.getSignatureStatus() == Integer.parseInt("2")
                || clearAssetOrder.getSignatureStatus() == Integer.parseInt("0")
                || clearAssetOrder.getSignatureStatus() == Integer.parseInt("4")
                || clearAssetOrder.getSignatureStatus() == Integer.parseInt("6")
                || clearAssetOrder.getSignatureStatus() == Integer.parseInt("10")
                || clearAssetOrder.getSignatureStatus() == Integer.parseInt("21"))) {

            // Reached only for a non-null status in the listed set. For example, status 21 hides
            // the button and its divider, while status 3 or no status at all shows them.
            myHolder.lineBtnCancleClearScrap.setVisibility(View.GONE);
            myHolder.layoutCancleClearScrap.setVisibility(View.GONE);

        } else {
            // Both branches set both views, so a recycled row never keeps the previous order's
            // button state.
            myHolder.lineBtnCancleClearScrap.setVisibility(View.VISIBLE);
            myHolder.layoutCancleClearScrap.setVisibility(View.VISIBLE);
        }


        // The cancel handler gets the bound position and the tapped view, and is skipped while no
        // listener is set.
        myHolder.layoutCancleClearScrap.setOnClickListener(v -> {

            if (onClearScrapCancleListener != null) {

                onClearScrapCancleListener.onCancle(position, v);

            }

        });

        // A row tap reports the bound position, but only once a listener has been set.
        myHolder.rootLayout.setOnClickListener(v -> {

            if (onItemClickListener != null) {

                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Covers a null list passed to setClearAssets.
        return clearAssets == null ? 0 : clearAssets.size();
    }

    /**
     * One row's views, filled in the constructor by ButterKnife.bind and read by onBindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvClearScrapOrderNo)
        TextView tvClearScrapOrderNo;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetReturnCount)
        TextView tvAssetReturnCount;
        //清理日期
        @BindView(R.id.tvClearScrapDate)
        TextView tvClearScrapDate;
        //清理备注
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.lineBtnCancleClearScrap)
        View lineBtnCancleClearScrap;
        @BindView(R.id.layoutCancleClearScrap)
        LinearLayout layoutCancleClearScrap;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner to handle a cancel tap on the row at the given position; the view
     * is the tapped cancel layout.
     */
    public interface OnClearScrapCancleListener {

        void onCancle(int position, View view);
    }


    public interface OnItemClickListener {

        void onClick(int position);

    }
}

/*
 * Shows a list of multi-asset borrow orders, one row per BorrowAssetOrder. Each row has the order
 * number, borrower, asset count, a borrow / expected return / actual return timeline and the
 * order's signature state. The owner passes the list and an optional row listener through the
 * setters. RecyclerView then calls getItemCount, onCreateViewHolder to inflate a row and fill its
 * ViewHolder, and onBindViewHolder to write one order into it. Binding picks colors and visibility
 * from whether the order is still borrowed and from its signature status, and the return link
 * opens RevertBorrowedManageAssetActivity for that order's serial number.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.content.Intent;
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
import com.syneren.physicalinventory.model.BorrowAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.manage.activity.borrow.RevertBorrowedManageAssetActivity;

import java.util.List;

public class NewManageAssetBorrowRevertRvAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate rows, to resolve strings, drawables and colors, and to start the return
     * screen.
     */
    private Context mContext;
    /**
     * Null until setRevertAssets is called; getItemCount treats null as an empty list.
     */
    private List<BorrowAssetOrder> revertAssets;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetBorrowRevertRvAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and calls no notify method, so new data
     * appears only after the caller refreshes the adapter.
     */
    public void setRevertAssets(List<BorrowAssetOrder> revertAssets) {
        this.revertAssets = revertAssets;
    }


    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * viewType is ignored because every row uses the same layout. attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_borrow_revert, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // RecyclerView passes a position in 0..getItemCount()-1, so the list is non-null whenever
        // this runs.
        final BorrowAssetOrder borrowAssetOrder = revertAssets.get(position);

        // Order dates are in seconds and are multiplied by 1000 to get milliseconds before
        // formatting as yyyy-MM-dd, e.g. 86400 becomes 86400000. A null expected or actual return
        // date shows default_content instead. The count is the size of the order's asset list.
        ViewHolder myHolder = (ViewHolder) holder;
        //多资产订单单号
        myHolder.tvBorrowOrderNo.setText(borrowAssetOrder.getSerialNo());

        //多资产归还订单借用时间
        myHolder.tvBorrowDate.setText(DateFormatUtil.longToString(borrowAssetOrder.getBorrowDate() * 1000L, "yyyy-MM-dd"));

        //资产借用人姓名
        myHolder.tvAssetBorrowerName.setText(borrowAssetOrder.getBorrowUser());

        //期望归还日期
        myHolder.tvExpectRevertDate.setText(borrowAssetOrder.getExpectRevertDate() == null ?  mContext.getString(R.string.default_content) : DateFormatUtil.longToString(borrowAssetOrder.getExpectRevertDate() * 1000, "yyyy-MM-dd"));

        //实际归还日期
        myHolder.tvRealRevertDate.setText(borrowAssetOrder.getActualRevertDate() == null ?  mContext.getString(R.string.default_content) : DateFormatUtil.longToString(borrowAssetOrder.getActualRevertDate() * 1000, "yyyy-MM-dd"));

        //归还状态
        myHolder.tvOrderState.setText(borrowAssetOrder.isBorrow() ? mContext.getString(R.string.borrow_status) : mContext.getString(R.string.has_return_status));

        //借用数量
        myHolder.tvAssetBorrowCount.setText(String.valueOf(borrowAssetOrder.getAssets().size()));

        /**
         *    针对各状态设置不同的样式
         */

        //蓝色的点
        myHolder.imgBorrowPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
        //蓝色的线
        myHolder.lineBorrowAndExpectRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
        // The borrow dot and the first connector are always blue. Both arms of this branch set
        // every other timeline view, the state icon, the state text color and the return link, so
        // a recycled row keeps nothing from the order it showed before.
        if (borrowAssetOrder.isBorrow()) {
            //未归还圆点
            myHolder.imgRealRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));

            //如果期望归还日期为空，则期望归还圆点和线为灰色，否则为蓝色
            if (borrowAssetOrder.getExpectRevertDate() == null) {
                myHolder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_uncomplete_bg));
                myHolder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.round_uncomplete_color));

            } else {
                myHolder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
                myHolder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));

            }

            // Borrowed orders use the borrow state icon and the warning text color.
            myHolder.imgBorrowState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_borrow_and_report_repair_state));
            myHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.warning_tab_text_color));

            //没有签名状态或签名状态为1、5、11时可以操作归还
            if (borrowAssetOrder.getSignatureStatus() == null  //没有绑定流程签名
                    || borrowAssetOrder.getSignatureStatus() == Integer.parseInt("1")
                    || borrowAssetOrder.getSignatureStatus() == Integer.parseInt("5")
                    || borrowAssetOrder.getSignatureStatus() == Integer.parseInt("11")
            ) {
                // This check runs only for borrowed orders. For example, status 5 shows the link
                // and its divider while status 2 hides both. A returned order hides them in the
                // other branch whatever its status.
                myHolder.tvGoToRevert.setVisibility(View.VISIBLE);
                myHolder.lineGoToRevertTop.setVisibility(View.VISIBLE);
            } else {

                myHolder.tvGoToRevert.setVisibility(View.GONE);
                myHolder.lineGoToRevertTop.setVisibility(View.GONE);
            }


        } else {
            //已归还
            //期望归还圆点
            myHolder.imgExpectRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
            //实际归还圆点
            myHolder.imgRealRevertPoint.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.round_blue_bg));
            //蓝色的线
            myHolder.lineExpectRevertAndRealRevert.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_color));
            // A returned order colors the whole timeline blue and uses the returned icon and a
            // muted state color.
            myHolder.imgBorrowState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_revert_state));
            myHolder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.confirmed_unenable_handle_tag_text_color));

            // The return link is hidden for every returned order.
            myHolder.tvGoToRevert.setVisibility(View.GONE);
            myHolder.lineGoToRevertTop.setVisibility(View.GONE);

        }

        //签名状态
        if (borrowAssetOrder.getSignatureStatus() == null) {
            // No signature status means the order has no bound workflow, so the label is removed
            // from the layout.
            myHolder.tvAssetSignatureState.setVisibility(View.GONE);
        } else {

            myHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            // The status is passed as its decimal string, e.g. 11 becomes "11", and the helper
            // fills the label from it.
            WorkStateShow.showWorkState(mContext, String.valueOf(borrowAssetOrder.getSignatureStatus()), myHolder.tvAssetSignatureState);
        }

        // The lambda captures the order from this bind, so each bind replaces a recycled row's
        // listener with one for the current order.
        myHolder.layoutGoToRevert.setOnClickListener(v -> {

            Intent intent = new Intent(mContext, RevertBorrowedManageAssetActivity.class);
            // The return screen receives the order's serial number under the key serialNo.
            intent.putExtra("serialNo", borrowAssetOrder.getSerialNo());
            mContext.startActivity(intent);
        });

        // Reports the position this row was bound with; a tap does nothing until a listener is
        // set.
        myHolder.rootLayout.setOnClickListener(v -> {

            if (onItemClickListener != null) {

                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return revertAssets == null ? 0 : revertAssets.size();
    }


    /**
     * Holds one row's views. The binding class fills the fields when ButterKnife.bind runs in the
     * constructor, and onBindViewHolder reads them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvBorrowOrderNo)
        TextView tvBorrowOrderNo;
        @BindView(R.id.tvAssetBorrowerName)
        TextView tvAssetBorrowerName;
        @BindView(R.id.tvAssetBorrowCount)
        TextView tvAssetBorrowCount;
        @BindView(R.id.imgBorrowState)
        ImageView imgBorrowState;
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;

        /**
         * tvBorrow, tvExpectRevert and tvRealRevert are bound but never changed by this adapter,
         * so they keep the layout's text.
         */
        @BindView(R.id.tvBorrow)
        TextView tvBorrow;
        @BindView(R.id.imgBorrowPoint)
        ImageView imgBorrowPoint;
        //借用日期
        @BindView(R.id.tvBorrowDate)
        TextView tvBorrowDate;
        @BindView(R.id.tvExpectRevert)
        TextView tvExpectRevert;
        @BindView(R.id.imgExpectRevertPoint)
        ImageView imgExpectRevertPoint;
        //期望归还日期
        @BindView(R.id.tvExpectRevertDate)
        TextView tvExpectRevertDate;
        @BindView(R.id.tvRealRevert)
        TextView tvRealRevert;
        @BindView(R.id.imgRealRevertPoint)
        ImageView imgRealRevertPoint;
        //实际归还日期
        @BindView(R.id.tvRealRevertDate)
        TextView tvRealRevertDate;
        @BindView(R.id.lineBorrowAndExpectRevert)
        View lineBorrowAndExpectRevert;
        @BindView(R.id.lineExpectRevertAndRealRevert)
        View lineExpectRevertAndRealRevert;
        @BindView(R.id.lineGoToRevertTop)
        View lineGoToRevertTop;
        @BindView(R.id.tvGoToRevert)
        TextView tvGoToRevert;
        @BindView(R.id.layoutGoToRevert)
        LinearLayout layoutGoToRevert;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }


    /**
     * Implemented by the screen that owns the list; it receives the adapter position of the tapped
     * row.
     */
    public interface OnItemClickListener {

        void onClick(int position);

    }
}

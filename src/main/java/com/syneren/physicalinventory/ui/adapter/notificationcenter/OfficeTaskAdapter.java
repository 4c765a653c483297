/*
 * Adapter for the office-task list in the notification center. It fills one recycled row per task
 * with the message type, bill type name, bill number, handler and creation time, plus an unread
 * marker. A fresh click listener is attached on every bind and captures that row's position and
 * task. The listener always reports the tap to the unread-count listener first. It then picks one
 * of three listeners by bill type; each listener is optional and is skipped while it is null.
 */
package com.syneren.physicalinventory.ui.adapter.notificationcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;

import java.util.Date;
import java.util.List;

/**
 * List adapter for office tasks (/v1/User/Current/SignTask?MessageType=2). A tap first reports the
 * row to the unread-count listener, then to the listener of its kind, by bill type (the push
 * message types): 6 stocktaking task, 7 borrowed asset due for return, 8-28, 30-32 and 37
 * approvals.
 */
public class OfficeTaskAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnSignature> signatureList;

    private OnItemClickListener onItemCheckNotifyClickListener;
    private OnItemClickListener onItemApplyNotifyClickListener;
    private OnItemClickListener onItemRevertAssetClickListener;
    /**
     * Runs for every tapped row, whatever its bill type, and always before the type-specific
     * listener.
     */
    private OnItemClickListener onItemClickRefreshUnReadCountListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public OfficeTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setSignatureList(List<UnSignature> signatureList) {
        this.signatureList = signatureList;
    }

    //盘点通知
    public void setOnItemCheckNotifyClickListener(OnItemClickListener listener) {
        this.onItemCheckNotifyClickListener = listener;
    }

    //审批提醒
    public void setOnItemApplyNotifyClickListener(OnItemClickListener listener) {
        this.onItemApplyNotifyClickListener = listener;
    }

    //归还提醒
    public void setOnItemRevertAssetClickListener(OnItemClickListener listener) {
        this.onItemRevertAssetClickListener = listener;
    }

    //点击后刷新未读数
    public void setOnItemClickRefreshUnReadCountListener(OnItemClickListener listener) {
        this.onItemClickRefreshUnReadCountListener = listener;
    }

    @Override
    public int getCount() {
        return signatureList == null ? 0 : signatureList.size();
    }

    @Override
    public Object getItem(int position) {
        return signatureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inclusive ranges: for example 8, 28, 31 and 37 count as approvals, while 29, 33 and 36 do
     * not.
     */
    private static boolean isApprove(int type) {
        return (type >= 8 && type <= 28) || (type >= 30 && type <= 32) || type == 37;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Read before the recycling branch so the click listener below captures the task at this
        // position, not the one the recycled view last showed.
        final UnSignature unSignature = signatureList.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_notify_signature, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvMessageType.setText(unSignature.getMessageTypeName());
        holder.tvMessageChildType.setText(unSignature.getBillTypeName());
        // Set to visible on every bind, so the bill type name shows whatever visibility the layout
        // starts with.
        holder.tvMessageChildType.setVisibility(View.VISIBLE);
        holder.tvOrderNo.setText(unSignature.getBillNo());
        holder.tvLabelName.setText(mContext.getString(R.string.handler));
        holder.tvOrderMaker.setText(unSignature.getBillHandleUser());
        // Today's messages show the time, older ones the date; createDate is in seconds.
        Date date = DateFormatUtil.StrToDate(DateFormatUtil.getCurrentDoubleDate() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String dateStr;
        // A task created exactly at midnight is not earlier, so it still shows as a time such as
        // "00:00"; anything before midnight shows as "MM-dd". The 1000L factor keeps the
        // seconds-to-milliseconds product in long arithmetic.
        if (unSignature.getCreateDate() < date.getTime() / 1000) {
            dateStr = DateFormatUtil.longToString(unSignature.getCreateDate() * 1000L, "MM-dd");
        } else {
            dateStr = DateFormatUtil.longToString(unSignature.getCreateDate() * 1000L, "HH:mm");
        }
        holder.tvHeaderCreateDate.setText(dateStr);
        holder.tvCreateDate.setText(dateStr);
        // Both visibilities are set explicitly, because a recycled row may still show the previous
        // task's unread marker.
        holder.imgUnRead.setVisibility(unSignature.isReaded() ? View.GONE : View.VISIBLE);

        // Replaced on each bind, so a recycled row never fires with an old position.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickRefreshUnReadCountListener != null) {
                    onItemClickRefreshUnReadCountListener.onClick(position);
                }
                int type = unSignature.getBillType();
                OnItemClickListener listener = null;
                // Type 6 goes to the check-notify listener, 7 to the revert listener, and any
                // approval type to the apply listener; every other type does nothing after the
                // unread callback.
                if (type == 6) {
                    listener = onItemCheckNotifyClickListener;
                } else if (type == 7) {
                    listener = onItemRevertAssetClickListener;
                } else if (isApprove(type)) {
                    listener = onItemApplyNotifyClickListener;
                }
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tvMessageType;
        TextView tvMessageChildType;
        TextView tvHeaderCreateDate;
        TextView tvCreateDate;
        TextView tvOrderNo;
        TextView tvLabelName;
        TextView tvOrderMaker;
        LinearLayout layoutContent;
        ImageView imgUnRead;

        ViewHolder(View view) {
            tvMessageType = view.findViewById(R.id.tvMessageType);
            tvMessageChildType = view.findViewById(R.id.tvMessageChildType);
            tvHeaderCreateDate = view.findViewById(R.id.tvHeaderCreateDate);
            tvCreateDate = view.findViewById(R.id.tvCreateDate);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvLabelName = view.findViewById(R.id.tvLabelName);
            tvOrderMaker = view.findViewById(R.id.tvOrderMaker);
            layoutContent = view.findViewById(R.id.layoutContent);
            imgUnRead = view.findViewById(R.id.imgUnRead);
        }
    }
}

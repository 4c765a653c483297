/*
 * Feeds a ListView with pending signature notifications, one row per UnSignature. Each row shows
 * the message and bill type, bill number, handler or applicant, a creation time and an unread
 * marker. The caller hands over the list through setSignatureList, which keeps the reference and
 * does not notify, so the owner must call notifyDataSetChanged itself. getView inflates a row only
 * when no recycled view is offered and otherwise reuses the holder stored in the view's tag, so
 * every visible field is set again on each call.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.state.SignatureState;
import com.syneren.physicalinventory.ui.signature.bean.UnSignature;

import java.util.Date;
import java.util.List;

public class SignatureTaskAdapter extends BaseAdapter {

    private Context mContext;
    private List<UnSignature> signatureList;

    public SignatureTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setSignatureList(List<UnSignature> signatureList){
        this.signatureList=signatureList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView asks for no row before setSignatureList
        // is called.
        return signatureList==null?0:signatureList.size();
    }

    @Override
    public Object getItem(int position) {
        return signatureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        final UnSignature unSignature = signatureList.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_notify_signature, parent,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvMessageType.setText(unSignature.getMessageTypeName());
        holder.tvMessageChildType.setText(unSignature.getBillTypeName());
        holder.tvOrderNo.setText(unSignature.getBillNo());
        holder.tvOrderMaker.setText(unSignature.getBillHandleUser());
        // Start of today; older messages show the date, today's show the time
        Date date = DateFormatUtil.StrToDate(DateFormatUtil.getCurrentDoubleDate() + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        String dateStr; 
        // createDate is in seconds. The start of the day is divided by 1000 before comparing, and
        // the timestamp is multiplied by 1000 for formatting. If the day starts at T seconds, a
        // message at T-1 shows MM-dd and one at T shows HH:mm. The parse pattern requires
        // getCurrentDoubleDate to return a yyyy-MM-dd string.
        if (unSignature.getCreateDate() < date.getTime() / 1000) {
            dateStr = DateFormatUtil.longToString(unSignature.getCreateDate() * 1000, "MM-dd");
        } else {
            dateStr = DateFormatUtil.longToString(unSignature.getCreateDate() * 1000, "HH:mm");
        }

        // Header and body show the same string, whichever of the two formats was chosen.
        holder.tvHeaderCreateDate.setText(dateStr);
        holder.tvCreateDate.setText(dateStr);

        // Reset on each bind because a recycled row arrives with whatever visibility it had
        // before.
        holder.tvMessageChildType.setVisibility(View.VISIBLE);
        // The three employee bill types compared here label the person as applicant; every other
        // bill type labels them as handler.
        if(unSignature.getBillType()==SignatureState.BILLTYPE_EMPLOYEE_USE_APPLY||unSignature.getBillType()==SignatureState.BILLTYPE_EMPLOYEE_BORROW_APPLY||unSignature.getBillType()==SignatureState.BILLTYPE_EMPLOYEE_RETURN) {
            holder.tvLabelName.setText(mContext.getString(R.string.text_applyer));
        }else{
            holder.tvLabelName.setText(mContext.getString(R.string.handler));
        }
        // A message already read hides the marker; an unread one shows it.
        holder.imgUnRead.setVisibility(unSignature.isReaded() ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Row holder kept in the view's tag; its fields are filled when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tvMessageType)
        TextView tvMessageType;
        @BindView(R.id.tvMessageChildType)
        TextView tvMessageChildType;
        @BindView(R.id.tvHeaderCreateDate)
        TextView tvHeaderCreateDate;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvOrderNo)
        TextView tvOrderNo;
        @BindView(R.id.tvLabelName)
        TextView tvLabelName;
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;
        @BindView(R.id.imgUnRead)
        ImageView imgUnRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

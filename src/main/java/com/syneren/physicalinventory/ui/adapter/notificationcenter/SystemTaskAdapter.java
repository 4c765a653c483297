/*
 * Feeds a ListView with system messages, one row per SystemMessage, showing its title, creation
 * date and HTML content rendered as styled text. As in the signature adapter, the owner supplies
 * the list with setSystemMessages and must refresh the list itself. Rows are recycled through the
 * holder kept in the view's tag.
 */
package com.syneren.physicalinventory.ui.adapter.notificationcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.ui.signature.bean.SystemMessage;

import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class SystemTaskAdapter extends BaseAdapter {

    private Context mContext;
    private List<SystemMessage> systemMessages;

    public SystemTaskAdapter(Context context) {
        this.mContext = context;
    }

    public void setSystemMessages(List<SystemMessage> systemTaskList){
        this.systemMessages=systemTaskList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row is requested before a list is set.
        return systemMessages==null?0:systemMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return systemMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        final SystemMessage systemTask = systemMessages.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_notify_system, parent,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvMessageType.setText(systemTask.getTitle());
        // createdTime holds seconds, and the 1000L factor makes the product a long, so 1,700
        // seconds becomes 1,700,000 ms before formatting. Unlike the signature list, the full date
        // is shown for every message, in header and body alike.
        holder.tvHeaderCreateDate.setText(DateFormatUtil.longToString(systemTask.getCreatedTime()*1000L,"yyyy-MM-dd"));
        holder.tvCreateDate.setText(DateFormatUtil.longToString(systemTask.getCreatedTime()*1000L,"yyyy-MM-dd"));
        // A new HtmlSpanner is built on every bind, tied to this row's TextView.
        HtmlSpanner spanner = new HtmlSpanner(holder.tvMessageContent);
        // Null content clears the text explicitly; otherwise a recycled row would keep the
        // previous message's content.
        if (systemTask.getContent() != null)holder.tvMessageContent.setText(spanner.fromHtml(systemTask.getContent()));
        else holder.tvMessageContent.setText("");

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvMessageType)
        TextView tvMessageType;
        @BindView(R.id.tvHeaderCreateDate)
        TextView tvHeaderCreateDate;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvMessageContent)
        TextView tvMessageContent;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

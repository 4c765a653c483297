/*
 * Lists an asset's handling records, one row per NewProcessRecord, showing date, handler, handling
 * type and content. setChangeListEntities passes in the records, which are kept by reference and
 * trigger no redraw. getView fills a recycled row through its ViewHolder. The handling type is an
 * integer code, turned into text by looking it up in two parallel resource arrays, one of codes
 * and one of names.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.NewProcessRecord;

import java.util.List;

public class ManageAssetProcessRecordAdapter extends BaseAdapter {

    private Context mContext;

    public ManageAssetProcessRecordAdapter(Context mcontext) {
        this.mContext = mcontext;
    }

    /**
     * May be null, in which case getCount returns 0. getItem and getView assume it is non-null.
     */
    private List<NewProcessRecord> changeListEntities;

    public void setChangeListEntities(List<NewProcessRecord> changeListEntities) {
        this.changeListEntities = changeListEntities;
    }

    @Override
    public int getCount() {
        return changeListEntities == null ? 0 : changeListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return changeListEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        NewProcessRecord changeListEntity = changeListEntities.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_process_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The handled date is multiplied by 1000 so a value in seconds becomes milliseconds, e.g.
        // 86400 becomes 86400000. The 1000L forces long arithmetic, so a present-day count such as
        // 1,700,000,000 seconds does not overflow int.
        viewHolder.tvProcessDate.setText(DateFormatUtil.longToString(changeListEntity.getHandledDate() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvProcesser.setText(changeListEntity.getHandler());
        // Stays empty when the code matches none of the checked entries, so the row shows a blank
        // type.
        String txt = "";
        // Compares the code against values at indexes 1 through 17 in order and takes the name at
        // the same index, so index 0 is never matched. For example, a code equal to values[3]
        // shows names[3]. The first match wins, so duplicate codes resolve to the lowest index.
        // The values array needs an entry at every index compared up to the match (all 18 when
        // nothing matches), and names an entry at the matched index. Otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[1]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[1];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[2]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[2];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[3]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[3];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[4]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[4];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[5]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[5];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[6]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[6];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[7]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[7];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[8]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[8];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[9]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[9];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[10]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[10];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[11]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[11];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[12]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[12];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[13]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[13];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[14]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[14];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[15]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[15];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[16]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[16];
        } else if (changeListEntity.getHandleType() == mContext.getResources().getIntArray(R.array.assetProcessTypeValues)[17]) {
            txt = mContext.getResources().getStringArray(R.array.assetProcessTypeNames)[17];
        }
        // Set even when empty, so a recycled row does not keep the previous row's type text.
        viewHolder.tvProcessWay.setText(txt);
        viewHolder.tvProcessContent.setText(changeListEntity.getHandleContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvProcessDate)
        TextView tvProcessDate;
        @BindView(R.id.tvProcesser)
        TextView tvProcesser;
        @BindView(R.id.tvProcessWay)
        TextView tvProcessWay;
        @BindView(R.id.tvProcessContent)
        TextView tvProcessContent;
        /**
         * Binds through the matching binding class. It throws if the layout lacks one of the four
         * ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

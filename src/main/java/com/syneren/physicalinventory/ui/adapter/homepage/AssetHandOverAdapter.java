/*
 * A ListView adapter for asset hand-over rows. The caller hands in the list through
 * setHandOverList and sets the batch mode through setBatchHand. The adapter does not refresh
 * itself, so the caller must trigger notifyDataSetChanged for the ListView to pick up either
 * change. getView inflates or reuses a row and only switches the checkbox on or off according to
 * the batch flag. None of the text views are filled from the list items here.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;

import java.util.List;

public class AssetHandOverAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A raw, untyped list, read only for its size and by index; null is allowed until set.
     */
    private List handOverList;
    private boolean isBatchHand;

    public AssetHandOverAdapter(Context context) {
        this.mContext = context;
    }

    public void setHandOverList(List handOverList){
        this.handOverList = handOverList;
    }

    public void setBatchHand(boolean isBatchHand){
        this.isBatchHand = isBatchHand;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never calls getItem or getView before a
        // list is set.
        return handOverList == null ? 0 : handOverList.size();
    }

    @Override
    public Object getItem(int position) {
        return handOverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when the ListView has none to recycle; the holder is stored
        // in the view's tag so a recycled row skips the lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_hand_over, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled row keeps whatever state the previous
        // row left on it.
        if (isBatchHand){
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cbChoose.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views, filled by ButterKnife through the generated
     * ViewHolder_ViewBinding class.
     */
    static class ViewHolder{
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvHandOverNo)
        TextView tvHandOverNo;
        @BindView(R.id.tvHandOverDetail)
        TextView tvHandOverDetail;
        @BindView(R.id.tvSponsorDate)
        TextView tvSponsorDate;
        @BindView(R.id.tvHandOverBeforeManager)
        TextView tvHandOverBeforeManager;
        @BindView(R.id.tvHandOverAssetCount)
        TextView tvHandOverAssetCount;

        ViewHolder(View view){
            // Binding must run before getView touches cbChoose; otherwise the fields are still
            // null.
            ButterKnife.bind(this, view);
        }
    }
}

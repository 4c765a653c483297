/*
 * Shows one row per ApplyOrderAssetType with the type name, the applied quantity and the issued
 * quantity. The caller supplies the list through setApplyOrderAssetTypes. getView inflates a row
 * only when there is none to recycle and caches its views in a ViewHolder kept in the row's tag.
 * It then refills the three texts from the item at that position on every bind.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.approve.ApplyOrderAssetType;

import java.util.List;

public class ApplyAssetTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyOrderAssetType> applyOrderAssetTypes;
    private MyProgressDialog progress;


    public ApplyAssetTypeAdapter(Context mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Kept as given, not copied, and a null list yields zero rows.
     */
    public void setApplyOrderAssetTypes(List<ApplyOrderAssetType> applyOrderAssetTypes) {
        this.applyOrderAssetTypes = applyOrderAssetTypes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before the list is set.
        return applyOrderAssetTypes == null ? 0 : applyOrderAssetTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return applyOrderAssetTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Read before the reuse check, so position must be below getCount.
        final ApplyOrderAssetType applyOrderAssetType = applyOrderAssetTypes.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apply_order_asset_type, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvAssetType.setText(applyOrderAssetType.getAssetTypeName());
        // String.valueOf turns a count of 3 into the text "3". Passing the int straight to setText
        // would make TextView read it as a string resource id instead.
        viewHolder.tvApplyNumber.setText(String.valueOf(applyOrderAssetType.getQuantity()));
        viewHolder.tvSendedNumber.setText(String.valueOf(applyOrderAssetType.getIssueQuantity()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.tvSendedNumber)
        TextView tvSendedNumber;
        @BindView(R.id.tvApplyNumber)
        TextView tvApplyNumber;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

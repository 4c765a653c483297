/*
 * Shows EntityChangeAssetOrder records as RecyclerView rows, one inflated
 * item_manage_asset_entity_change layout per record. The host supplies the list and an optional
 * click listener through the setters. getItemCount and onBindViewHolder read that list on demand.
 * Each bind fills the row's text views, shows or hides the signature label, and installs a click
 * handler that reports the row position to the listener.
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
import com.syneren.physicalinventory.model.EntityChangeAssetOrder;
import com.syneren.physicalinventory.model.state.WorkStateShow;

import java.util.List;

public class NewManageAssetEntityChangeRvAdapter extends RecyclerView.Adapter {

    /**
     * Null until setEntityChanges is called; getItemCount treats null as an empty list.
     */
    private List<EntityChangeAssetOrder> entityChanges;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public NewManageAssetEntityChangeRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference as given without notifying the RecyclerView, so the caller must request
     * a refresh before new contents appear.
     */
    public void setEntityChanges(List<EntityChangeAssetOrder> entityChanges) {
        this.entityChanges = entityChanges;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's own width and height params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_manage_asset_entity_change, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EntityChangeAssetOrder entityChange = entityChanges.get(position);
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvChangeOrderNo.setText(entityChange.getSerialNo());
        // The count shown is the size of the order's asset list.
        viewHolder.tvAssetChangeCount.setText(String.valueOf(entityChange.getAssets().size()));
        // The stored date is multiplied by 1000, so 86400 becomes 86400000 before formatting as
        // yyyy-MM-dd; the long literal keeps the product in long arithmetic.
        viewHolder.tvChangeDate.setText(DateFormatUtil.longToString(entityChange.getUseDate() * 1000L, "yyyy-MM-dd"));
        viewHolder.tvMaker.setText(entityChange.getOperator());
        // A null or empty comment shows the default_content string instead of a blank field.
        viewHolder.tvChangeExplain.setText(TextUtils.isEmpty(entityChange.getComment()) ? mContext.getString(R.string.default_content) : entityChange.getComment());
        //判断有无签名
        if (entityChange.getSignatureStatus() != null) {
            // Both branches set visibility because rows are recycled; without the GONE branch, a
            // row last bound to a signed order would keep its label.
            viewHolder.tvAssetSignatureState.setVisibility(View.VISIBLE);
            // The status goes in as its string form for WorkStateShow to render into the label.
            WorkStateShow.showWorkState(mContext, String.valueOf(entityChange.getSignatureStatus()), viewHolder.tvAssetSignatureState);
        } else {
            viewHolder.tvAssetSignatureState.setVisibility(View.GONE);
        }
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position sent is the one captured during this bind.
        viewHolder.rootLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entityChanges == null ? 0 : entityChanges.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetSignatureState)
        TextView tvAssetSignatureState;
        @BindView(R.id.tvChangeOrderNo)
        TextView tvChangeOrderNo;
        @BindView(R.id.tvMaker)
        TextView tvMaker;
        @BindView(R.id.tvAssetChangeCount)
        TextView tvAssetChangeCount;
        @BindView(R.id.tvChangeDate)
        TextView tvChangeDate;
        @BindView(R.id.tvChangeExplain)
        TextView tvChangeExplain;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields below from itemView through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the tapped row as captured when that row was bound.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

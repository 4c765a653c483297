/*
 * Fills a ListView of storage items that the user can tick, reusing row views through a holder
 * kept in each view's tag. The ticked state lives on each StorageItem rather than in the adapter,
 * so it survives scrolling and is visible to whoever owns the list passed to setEntities. Tapping
 * the name opens a goods detail dialog by item code. Tapping the extra-fields area opens a
 * read-only custom field screen with the item's JSON data. Tapping the box updates the item and
 * notifies the choose listener.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择物品的适配器
 */
public class HcManageChooseGoodAdapter extends BaseAdapter {
    private List<StorageItem> entities = new ArrayList<>();
    private List<Boolean> isShowList = new ArrayList<>();
    private Context mContext;
    private OnItemChooseListener onItemChooseListener;

    public HcManageChooseGoodAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the list by reference and does not refresh the view, so the owner must call
     * notifyDataSetChanged.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        this.isShowList.clear();
        for (int i = 0; i < entities.size(); i++) {
            isShowList.add(false);
        }
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the ListView shows nothing instead of failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id names a slot, not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final StorageItem entity = entities.get(position);
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered. Otherwise the tagged holder is reused and every field below is overwritten.
        // This is why each listener is set again for the current entity.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_choose_good, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvHcItemSpace.setText(entity.getSpecification());
        viewHolder.tvItemName.setText(entity.getName());
        viewHolder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode());
            }
        });
        viewHolder.tvGoodCode.setText(entity.getBarcode());
        viewHolder.tvMeasureUnit.setText(entity.getMeasureUnit());
        // The box is set from the item on every bind, so a recycled row never keeps the previous
        // item's tick.
        viewHolder.cbChoose.setChecked(entity.isChoosed());
        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                // The form id is the same for every row; only CustomFields varies with the item.
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbChoose = (CheckBox) v;
                // The box has already toggled when onClick runs, so isChecked is the new state. It
                // is written to the item and then passed to the listener.
                entity.setChoosed(cbChoose.isChecked());
                if (onItemChooseListener != null) {
                    onItemChooseListener.onChoose(cbChoose.isChecked());
                }

                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tvItemName)
        AppCompatTextView tvItemName;
        @BindView(R.id.tvMeasureUnit)
        TextView tvMeasureUnit;
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvHcItemSpace)
        TextView tvHcItemSpace;
        @BindView(R.id.tvGoodCode)
        TextView tvGoodCode;
        @BindView(R.id.lineChooseTop)
        View lineChooseTop;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemChooseListener {
        void onChoose(boolean isChoosed);
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

}

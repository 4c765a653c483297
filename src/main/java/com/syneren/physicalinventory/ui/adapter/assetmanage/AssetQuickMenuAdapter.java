/*
 * Shows quick-action menu entries, each an icon plus its label, built from a list of strings the
 * caller sets. getView inflates a row only when no recycled view is offered and caches its views
 * in a ViewHolder bound by ButterKnife. It picks the icon by comparing the label against localized
 * string resources. setMenuList does not notify the adapter, so the caller must refresh the view
 * after changing the list.
 */
package com.syneren.physicalinventory.ui.adapter.assetmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;

import java.util.List;

public class AssetQuickMenuAdapter extends BaseAdapter {

    /**
     * These labels are shown in order and also decide the icon, so they must match the string
     * resources compared in getView.
     */
    private List<String> menuList;
    private Context mContext;

    public AssetQuickMenuAdapter(Context context) {
        this.mContext = context;
    }

    public void setMenuList(List<String> menuList) {
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setMenuList is
        // called; getItem and getView still assume a list is set.
        return menuList == null ? 0 : menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String menuName = menuList.get(position);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; the holder is kept as the
        // view's tag so later calls skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_quick_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each label is compared with a string resource read from the current context, so the
        // mapping follows the app's language; for example, a label equal to
        // getString(R.string.used) gets icon_asset_quick_used.
        if (menuName.equals(mContext.getString(R.string.used))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_used));
        } else if (menuName.equals(mContext.getString(R.string.returned))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_return));
        } else if (menuName.equals(mContext.getString(R.string.asset_borrow))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_borrow));
        } else if (menuName.equals(mContext.getString(R.string.revert))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_revert));
        } else if (menuName.equals(mContext.getString(R.string.asset_transfer))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_transfer));
        } else if (menuName.equals(mContext.getString(R.string.entity_change))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_entity_change));
        } else if (menuName.equals(mContext.getString(R.string.finance_change))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_finance_change));
        } else if (menuName.equals(mContext.getString(R.string.maintenance_change))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_maintenance_change));
        } else if (menuName.equals(mContext.getString(R.string.repair_record_order))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_repair));
        } else if (menuName.equals(mContext.getString(R.string.clear_scrap))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_clear_scrap));
        } else if (menuName.equals(mContext.getString(R.string.restore))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_borrow));
        } else if (menuName.equals(mContext.getString(R.string.update_use_dep))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_update_use_dep));
        } else if (menuName.equals(mContext.getString(R.string.update_user))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_update_user));
        } else if (menuName.equals(mContext.getString(R.string.update_address_type))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_update_address_type));
        } else if (menuName.equals(mContext.getString(R.string.update_address))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_update_address));
        } else if (menuName.equals(mContext.getString(R.string.update_transfer_in_date))) {
            holder.imgMunu.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_quick_update_in_date));
        }
        holder.tvMenuName.setText(menuName);
        return convertView;
    }

    /**
     * Caches the icon and label views of one row; ButterKnife fills the annotated fields through
     * the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.imgMunu)
        ImageView imgMunu;
        @BindView(R.id.tvMenuName)
        TextView tvMenuName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

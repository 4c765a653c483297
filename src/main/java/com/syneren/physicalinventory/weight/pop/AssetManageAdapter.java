/*
 * Feeds a list of menu entries. setMenus supplies the Menus list, and getView builds or reuses a
 * row for each entry. Each row shows the entry's name, shows or hides a create label from
 * isShowCreate, and picks an icon by comparing the name with string resources. Taps on a row and
 * taps on its create label are forwarded, with the row position, to two optional callbacks set by
 * the host. The adapter keeps no selection state of its own.
 */
package com.syneren.physicalinventory.weight.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.model.Menus;

import java.util.ArrayList;
import java.util.List;

public class AssetManageAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount is 0 before setMenus is called; setMenus may also store
     * null, which getCount treats as zero.
     */
    private List<Menus>         menus                   = new ArrayList<>();
    private Context mContext;

    public AssetManageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list reference as is and does not notify; a list already on screen
     * refreshes only after notifyDataSetChanged.
     */
    public void setMenus(List<Menus> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus == null ? 0 : menus.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this has no null guard, so it must only be called for positions below
        // getCount.
        return menus.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        // This local shadows the field; from here on, menus means the single entry at pos.
        final Menus menus = this.menus.get(pos);
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag only when no convertView is
        // offered; otherwise the holder is read back from the tag. Every row view therefore
        // carries a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_asset_manage_listview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvAssetManagePageName.setText(menus.getName());

        // A fresh listener is set on each bind so a recycled row reports the position it shows
        // now, not the one it was first built for. The callback field is read at click time, so it
        // may be set after rows exist.
        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckClickListener!=null){
                    onCheckClickListener.onCheckClick(pos,v);
                }
            }
        });

        // Visibility is set in both branches because a recycled row may still carry the state of
        // its earlier entry.
        if (menus.isShowCreate()) {
            viewHolder.tvNewCreate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNewCreate.setVisibility(View.GONE);
        }

        //图标
        if(menus.getName().equals(mContext.getString(R.string.asset_list_order))){
            // Icons are chosen by exact text match against string resources, and getName must not
            // be null because equals is called on it. A name that equals none of the strings
            // leaves the image view unchanged.
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_list));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.use_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_used));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.return_warehouse_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_returned));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.borrow_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_borrowed));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.transfer_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_transfered));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.hand_over_order))){
            // The hand-over entry uses the same repaired icon as the repair record entry below.
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_repaired));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.repair_record_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_repaired));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.clear_scrap))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_clearscraped));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.entity_change))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_entitychanged));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.maintenance_change_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_maintenance_changed));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.finance_mess_change))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_asset_drop_menu_financechanged));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.hc_good_stock))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_hc_drop_menu_real_time_storage));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.hc_in_storage_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_hc_drop_menu_in_storage));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.text_check_surplus_storage_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_hc_drop_menu_surplus_in_storage));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.text_outbound_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_hc_drop_menu_out_storage));
        }
        else  if(menus.getName().equals(mContext.getString(R.string.text_check_loss_outbound_order))){
            viewHolder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_hc_drop_menu_loss_out_storage));
        }

        // Rewired on each bind, like the row listener, so a tap on the create label reaches the
        // create callback with the current position.
        viewHolder.tvNewCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNewCreateClickListener!=null){
                    onNewCreateClickListener.onNewCreateClick(pos,v);
                }
            }
        });
        return convertView;
    }

    /**
     * Optional callback; while it is null, taps on the create label are ignored.
     */
    private OnNewCreateClickListener onNewCreateClickListener;

    public interface OnNewCreateClickListener {
        void onNewCreateClick(int pos,View v);
    }
    public void setOnNewCreateClickListener(OnNewCreateClickListener onNewCreateClickListener) {
        this.onNewCreateClickListener = onNewCreateClickListener;
    }

    /**
     * Optional callback; while it is null, row taps do nothing.
     */
    private OnCheckClickListener onCheckClickListener;
    public interface OnCheckClickListener {
        void onCheckClick(int pos,View v);
    }
    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    /**
     * Holds the four row views bound by Butter Knife so getView can skip view lookups on reuse.
     * The fields are package-private because the binding class writes them directly.
     */
    static class ViewHolder {

        @BindView(R.id.imgIcon)
        ImageView	imgIcon;
        @BindView(R.id.tvAssetManagePageName)
        TextView	tvAssetManagePageName;
        @BindView(R.id.tvNewCreate)
        TextView	tvNewCreate;
        @BindView(R.id.layoutContent)
        LinearLayout layoutContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * A ListView adapter that shows assets whose maintenance is due: photo, barcode, name, type, using
 * company, expiry date, vendor details and a colored state badge. Batch mode swaps the photo and
 * the action buttons for a selection checkbox. Ticking the checkbox writes the choice back into
 * the ApplyChooseAsset item, reports it, and redraws the list. Taps on the row, the change button
 * and the no-remind button hand the row position to caller-supplied listeners. setMenuIndex
 * decides whether the change button and its divider appear. The caller must call
 * notifyDataSetChanged after the setters for the list to reflect them.
 */
package com.syneren.physicalinventory.ui.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;

import java.util.List;

public class AssetMaintenanceDueRemindAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyChooseAsset> dueRemindList;
    private boolean isBatchHand;

    /**
     * Created once per adapter and passed to ImageUtil.loadImage whenever a photo is tapped.
     */
    private MyProgressDialog progress;
    /**
     * Only the sign matters here: the default of -1 hides the maintenance change button and
     * divider, and any value of 0 or more shows them.
     */
    private int menuIndex = -1;
    /**
     * All four listeners are optional; each click handler checks for null before calling.
     */
    private OnItemClickListener onItemMaintenanceChangeListener;
    private OnItemClickListener onItemUnRemindListener;
    private OnItemClickListener onItemClickListener;
    private OnItemChooseListener onItemChooseListener;

    public AssetMaintenanceDueRemindAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setMenuIndex(int menuIndex){
        this.menuIndex = menuIndex;
    }

    /**
     * The list is kept by reference, so the choose state written by the checkbox lands in the
     * caller's own items.
     */
    public void setDueRemindList(List<ApplyChooseAsset> dueRemindList){
        this.dueRemindList = dueRemindList;
    }

    public void setBatchHand(boolean isBatchHand){
        this.isBatchHand = isBatchHand;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView and getItem from being reached before a
        // list is set.
        return dueRemindList == null ? 0 : dueRemindList.size();
    }

    @Override
    public Object getItem(int position) {
        return dueRemindList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The item is read first because the click listeners below capture it and position, each
        // bound to this row's current data.
        ApplyChooseAsset dueRemindAsset = dueRemindList.get(position);

        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maintenance_due_remind_asset, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set in both modes because recycled rows carry over the previous row's
        // state.
        if (isBatchHand){
            viewHolder.cbChoose.setVisibility(View.VISIBLE);
            viewHolder.imgAssetPhoto.setVisibility(View.GONE);
            viewHolder.layoutBtn.setVisibility(View.GONE);
        }else {
            viewHolder.cbChoose.setVisibility(View.GONE);
            viewHolder.imgAssetPhoto.setVisibility(View.VISIBLE);
            viewHolder.layoutBtn.setVisibility(View.VISIBLE);
        }

        // The tag is set to this row's thumbnail path, so the check below reduces to the path
        // being non-null; for "/a.jpg" the tag equals the path and the image loads, while for null
        // the placeholder stays.
        viewHolder.imgAssetPhoto.setTag(dueRemindAsset.getThumbnailPath());
        // The placeholder is set first so a recycled row never briefly shows the previous asset's
        // picture while the new one loads.
        viewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgAssetPhoto.getTag() != null && dueRemindAsset.getThumbnailPath() != null
                && dueRemindAsset.getThumbnailPath().equals(viewHolder.imgAssetPhoto.getTag())) {
            // A path containing "http" is used as a full URL; any other path is appended to the
            // fixed image host, so "/img/1.jpg" becomes that host followed by "/img/1.jpg".
            ImageLoader.getInstance().displayImage(dueRemindAsset.getThumbnailPath().contains("http") ? dueRemindAsset.getThumbnailPath() : "https://images.example" + dueRemindAsset.getThumbnailPath(),
                    viewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
        }

        // Tapping the thumbnail loads the full picture path, not the thumbnail, using the same
        // host rule; TextUtils.isEmpty also treats null as empty, so an asset with no picture does
        // nothing.
        viewHolder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(dueRemindAsset.getPicturePath())){
                    ImageUtil.loadImage(dueRemindAsset.getPicturePath().contains("http") ? dueRemindAsset.getPicturePath() : "https://images.example" + dueRemindAsset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        viewHolder.tvAssetBarcode.setText(dueRemindAsset.getBarcode());
        viewHolder.tvAssetName.setText(dueRemindAsset.getName());
        viewHolder.tvAssetType.setText(dueRemindAsset.getAssetTypeName());
        viewHolder.tvAssetUseCompany.setText(dueRemindAsset.getUseCompanyName());
        // The stored expiry is multiplied by 1000, which treats it as seconds and converts it to
        // the milliseconds longToString expects; a null date shows an empty field.
        viewHolder.tvMaintenanceExpiredDate.setText(dueRemindAsset.getMaintenanceExpiredDate() != null
                ? DateFormatUtil.longToString(dueRemindAsset.getMaintenanceExpiredDate() * 1000, "yyyy-MM-dd") : "");
        viewHolder.tvAssetProvider.setText(dueRemindAsset.getVendor());
        viewHolder.tvAssetProviderLinkman.setText(dueRemindAsset.getVendorContacts());
        viewHolder.tvContactWay.setText(dueRemindAsset.getVendorPhoneNumber());

        // The state is compared against integer resources in order; USED and USE_USED share one
        // badge, and a state matching none leaves the text empty.
        String stateValue = "";
        if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.USED_VALUE) || dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.USE_USED_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.used_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_used));
            stateValue = mContext.getResources().getString(R.string.asset_useing);
        } else if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.UNUSED_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_unused));
            stateValue = mContext.getResources().getString(R.string.asset_idle);
        } else if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.BORROW_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.borrow_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_borrowed));
            stateValue = mContext.getResources().getString(R.string.asset_borrow);
        } else if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.SCRAP_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.clear_scrap_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_clearscraped));
            stateValue = mContext.getResources().getString(R.string.asset_scrap);
        } else if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.TRANSFER_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.transfer_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_transfered));
            stateValue = mContext.getResources().getString(R.string.asset_transfering);
        } else if (dueRemindAsset.getState() == mContext.getResources().getInteger(R.integer.REPAIR_VALUE)) {
            viewHolder.tvAssetChangeState.setTextColor(ContextCompat.getColor(mContext, R.color.repair_asset_tab_text_color));
            viewHolder.tvAssetChangeState.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_state_repaired));
            stateValue = mContext.getResources().getString(R.string.asset_repairing);
        }
        viewHolder.tvAssetChangeState.setText(stateValue);

        // The checked state is restored from the item before the listener is attached. A click
        // listener is used rather than a checked-change listener, so this programmatic setChecked
        // on a recycled row fires no callback.
        viewHolder.cbChoose.setChecked(dueRemindAsset.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox)v;
                // The new state is stored in the item before notifying, so a listener that reads
                // the list already sees the change.
                dueRemindAsset.setChoose(checkBox.isChecked());

                if (onItemChooseListener != null){
                    onItemChooseListener.onItemChoose(checkBox.isChecked());
                }

                // Redrawing the whole list lets rows or counts that depend on the choose flags
                // refresh.
                notifyDataSetChanged();
            }
        });

        // The captured position is the index into dueRemindList, which the listener can use to
        // fetch the asset.
        viewHolder.btnMaintenanceChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMaintenanceChangeListener != null){
                    onItemMaintenanceChangeListener.onClick(position);
                }
            }
        });

        viewHolder.btnNoRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemUnRemindListener != null){
                    onItemUnRemindListener.onClick(position);
                }
            }
        });

        // When shown, the divider line is toggled together with the change button, so it never
        // appears without that button.
        if (menuIndex >= 0){
            viewHolder.btnMaintenanceChange.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btnMaintenanceChange.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
        }

        // rootLayout covers the whole row, so a tap outside the buttons, checkbox and photo
        // reaches the row listener.
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onClick(position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemMaintenanceChangeListener(OnItemClickListener onItemMaintenanceChangeListener){
        this.onItemMaintenanceChangeListener = onItemMaintenanceChangeListener;
    }

    public void setOnItemUnRemindListener(OnItemClickListener onItemUnRemindListener){
        this.onItemUnRemindListener = onItemUnRemindListener;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener){
        this.onItemChooseListener = onItemChooseListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives only the new checked state, not the position; callers read the items' choose flags
     * to know which assets are selected.
     */
    public interface OnItemChooseListener{
        void onItemChoose(boolean isChoose);
    }

    /**
     * Shared by the row, change and no-remind callbacks; each passes the adapter position of the
     * tapped row.
     */
    public interface OnItemClickListener{
        void onClick(int position);
    }

    /**
     * Caches the row's child views; ButterKnife fills the fields through the generated
     * ViewHolder_ViewBinding, so each field name must match that class.
     */
    static class ViewHolder {
        @BindView(R.id.tvAssetChangeState)
        TextView tvAssetChangeState;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.layoutAssetDetail)
        LinearLayout layoutAssetDetail;
        @BindView(R.id.imgDetail)
        ImageView imgDetail;
        @BindView(R.id.tvMaintenanceExpiredDate)
        TextView tvMaintenanceExpiredDate;
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetType)
        TextView tvAssetType;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvAssetProvider)
        TextView tvAssetProvider;
        @BindView(R.id.tvAssetProviderLinkman)
        TextView tvAssetProviderLinkman;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.btnMaintenanceChange)
        LinearLayout btnMaintenanceChange;
        @BindView(R.id.btnNoRemind)
        LinearLayout btnNoRemind;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.tvContactWay)
        TextView tvContactWay;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view){
            // Binding must complete before getView reads any field, or every view reference is
            // still null.
            ButterKnife.bind(this, view);
        }
    }
}

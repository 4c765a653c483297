/*
 * Shows one employee's data in a single RecyclerView list that mixes section headers, asset rows,
 * consumable outbound or return order rows, two kinds of load-more footers and an empty
 * placeholder. The caller hands over a flat list of EmployeeMessage items through setList. Each
 * item's getItemType picks the row kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder to that kind and fills it from the item. Taps on rows open
 * detail screens for the asset or the order, and a tap on the photo shows the full picture with a
 * progress dialog. Taps on either footer are passed, with their position, to the matching
 * OnLoadMoreListener. setList does not refresh the view by itself, so the caller must notify the
 * adapter after changing the list.
 */
package com.syneren.physicalinventory.ui.adapter.employee;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.model.employee.EmployeeInfo;
import com.syneren.physicalinventory.model.employee.EmployeeMessage;
import com.syneren.physicalinventory.model.state.HcState;
import com.syneren.physicalinventory.model.state.WorkStateShow;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcManageRefundStorageDetailActivity;
import com.syneren.physicalinventory.ui.consumable.hcdetail.HcOutSendOrderDetailActivity;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.ArrayList;
import java.util.List;

public class AssetListOfEmployeeAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, read strings, drawables and colors, and start the detail screens.
     */
    private Context mContext;

    /**
     * Backing items; the list starts empty and setList never leaves it null, so getItemCount and
     * getItemViewType need no null check.
     */
    private List<EmployeeMessage> list = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Created once per adapter and handed to the image loader whenever a full-size photo is
     * opened.
     */
    private MyProgressDialog progress;

    public AssetListOfEmployeeAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here. A null list becomes an empty list. No notify call is made.
     */
    public void setList(List<EmployeeMessage> mList) {
        list = mList != null ? mList : new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Row kinds come straight from the item: 1 asset, 2 outbound order, 3 asset load-more, 4
        // order load-more, 5 group header and 6 no-data placeholder, as matched in
        // onCreateViewHolder and onBindViewHolder.
        return list.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Maps the view type to a layout and a holder class. Types 3 and 4 share one layout and
        // one holder class and differ only in which listener onBindViewHolder attaches.
        RecyclerView.ViewHolder holder = null;
        if (i == 6) {
            View convertView = inflater.inflate(R.layout.item_employee_message_no_data, viewGroup, false);
            holder = new NoDataViewHolder(convertView);
        } else if (i == 5) {
            View convertView = inflater.inflate(R.layout.item_employee_message_group, viewGroup, false);
            holder = new GroupViewHolder(convertView);
        } else if (i == 1) {
            View convertView = inflater.inflate(R.layout.item_asset_of_employee, viewGroup, false);
            holder = new AssetOfEmployeeViewHoder(convertView);
        } else if (i == 2) {
            View convertView = inflater.inflate(R.layout.item_global_search_hc_out_storage, viewGroup, false);
            holder = new HcOutStorageOfEmployeeViewHolder(convertView);
        } else if (i == 3) {
            View convertView = inflater.inflate(R.layout.item_global_search_load_more, viewGroup, false);
            holder = new LoadMoreViewHolder(convertView);
        } else if (i == 4) {
            View convertView = inflater.inflate(R.layout.item_global_search_load_more, viewGroup, false);
            holder = new LoadMoreViewHolder(convertView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Each branch below reads the type for this position again, so the cast matches the holder
        // class that onCreateViewHolder made for that type.
        final EmployeeMessage employeeMessage = list.get(position);

        if (getItemViewType(position) == 6) {
            // The placeholder row has nothing to fill.
            NoDataViewHolder holder = (NoDataViewHolder) viewHolder;
        } else if (getItemViewType(position) == 5) {
            GroupViewHolder holder = (GroupViewHolder) viewHolder;
            holder.tvLableName.setText(employeeMessage.getLabelName());
            // The icon is picked by checking whether the label contains one of two localized
            // strings. A label that matches neither keeps whatever icon the recycled holder showed
            // last.
            if (employeeMessage.getLabelName().contains(mContext.getString(R.string.asset_of_he))) {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_asset_overview));
            } else if (employeeMessage.getLabelName().contains(mContext.getString(R.string.hc_use_of_he))) {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_employee_apply));
            }
            // For example, a count of 3 with unit "pcs" shows " （3pcs）" in full-width brackets,
            // while a count of 0 hides the view.
            if (employeeMessage.getCount() != 0) {
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(" （" + employeeMessage.getCount() + employeeMessage.getLabelUnit() + "）");
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }
            // The unit appears only inside the count text, so its own view is always hidden.
            holder.tvUnit.setVisibility(View.GONE);
        } else if (getItemViewType(position) == 1) {
            final ApplyChooseAsset asset = employeeMessage.getAsset();
            AssetOfEmployeeViewHoder assetOfMeViewHoder = (AssetOfEmployeeViewHoder) viewHolder;
            // The thumbnail path is stored as the view's tag and the default drawable is set
            // first, so a recycled view does not keep the previous row's photo while the new one
            // loads.
            assetOfMeViewHoder.imgAssetPhoto.setTag(asset.getThumbnailPath());
            assetOfMeViewHoder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            // The load runs only for a non-empty path. A path containing "http" is used as it is;
            // any other path is treated as relative and prefixed with a fixed image host.
            if (assetOfMeViewHoder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(asset.getThumbnailPath()) && asset.getThumbnailPath().equals(assetOfMeViewHoder.imgAssetPhoto.getTag())) {
                ImageLoader.getInstance().displayImage(asset.getThumbnailPath().contains("http") ? asset.getThumbnailPath() : "https://images.example" + asset.getThumbnailPath(), assetOfMeViewHoder.imgAssetPhoto, MyApplication.displayImageOptions);
            }
            assetOfMeViewHoder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full-size picture, whose address is built the same way as the
                    // thumbnail's; an empty picture path makes the tap do nothing.
                    if (TextUtils.isEmpty(asset.getPicturePath())) return;
                    ImageUtil.loadImage(asset.getPicturePath().contains("http") ? asset.getPicturePath() : "https://images.example" + asset.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });
            assetOfMeViewHoder.tvAssetBarcode.setText(asset.getBarcode());
            assetOfMeViewHoder.tvAssetName.setText(asset.getName());
            assetOfMeViewHoder.tvAssetTypeName.setText(asset.getAssetTypeName());
            assetOfMeViewHoder.tvUseCompany.setText(asset.getUseCompanyName());
            // An empty department or address falls back to the default placeholder string, and a
            // null amount shows as empty text rather than "null".
            assetOfMeViewHoder.tvUseDep.setText(TextUtils.isEmpty(asset.getUseDepartmentName()) ? mContext.getString(R.string.default_content) : asset.getUseDepartmentName());
            assetOfMeViewHoder.tvAddress.setText(TextUtils.isEmpty(asset.getAddress()) ? mContext.getString(R.string.default_content) : asset.getAddress());
            assetOfMeViewHoder.tvMoney.setText(asset.getAmount() == null ? "" : (String.valueOf(asset.getAmount())));

            // A row tap opens the asset detail screen, keyed by the asset's id and barcode.
            assetOfMeViewHoder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ManageAssetDetailH5Activity.class);
                    it.putExtra("assetId", asset.getId());
                    it.putExtra("assetBarcode", asset.getBarcode());
                    mContext.startActivity(it);
                }
            });
        } else if (getItemViewType(position) == 2) {
            HcOutStorageOfEmployeeViewHolder holder = (HcOutStorageOfEmployeeViewHolder) viewHolder;
            final EmployeeInfo.HcOutWarehouseOrder outStorage = employeeMessage.getOutStorage();
            // The state tag shows only for return orders. For them the ternary below yields the
            // return-order label in a fixed color, while any other type hides the tag.
            if (outStorage.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                holder.tvOrderState.setVisibility(View.VISIBLE);

                holder.tvOrderState.setText(outStorage.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE ? mContext.getString(R.string.text_outbound_order) : mContext.getString(R.string.return_warehouse_order));
                holder.tvOrderState.setTextColor(ContextCompat.getColor(mContext, R.color.un_use_asset_tab_text_color));
            } else {
                holder.tvOrderState.setVisibility(View.GONE);
            }
            holder.tvOutStorageOrderNumber.setText(outStorage.getOutStorageId());
            holder.tvOutStorageWarehouse.setText(outStorage.getWarehouseName());
            // Business and creation times are multiplied by 1000 before formatting, so the item
            // holds seconds and the formatter takes milliseconds; for example, 1600000000 becomes
            // 1600000000000 and is shown as a yyyy-MM-dd date. The L suffix makes the product a
            // long, so it cannot overflow int.
            holder.tvOutStorageDate.setText(DateFormatUtil.longToString(outStorage.getBusinessTime() * 1000L, "yyyy-MM-dd"));
            holder.tvUseCompany.setText(outStorage.getCompanyName());
            holder.tvUseDep.setText(outStorage.getDepartmentName());
            holder.tvUser.setText(outStorage.getUseMan());
            holder.tvOrderMaker.setText(outStorage.getCreateUser());
            holder.tvOrderMakeDate.setText(DateFormatUtil.longToString(outStorage.getCreateTime() * 1000L, "yyyy-MM-dd"));
            // An empty remark shows the default placeholder string instead of a blank field.
            holder.tvOutStorageComment.setText(TextUtils.isEmpty(outStorage.getRemark()) ? mContext.getString(R.string.default_content) : outStorage.getRemark());
            // A null signature status hides the label; otherwise the status, turned into text, is
            // rendered into that label by WorkStateShow.
            if (outStorage.getSignatureStatus() != null) {
                holder.tvHcSignatureState.setVisibility(View.VISIBLE);
                WorkStateShow.showWorkState(mContext, String.valueOf(outStorage.getSignatureStatus()), holder.tvHcSignatureState);
            } else {
                holder.tvHcSignatureState.setVisibility(View.GONE);
            }
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order's out type picks the detail screen. Outbound orders pass only the
                    // serial number, return orders also pass the signature picture path and
                    // signature status, and any other type makes the tap do nothing.
                    if (outStorage.getOutType() == HcState.HcOutStorageState.OUT_STORAGE_TYPE) {
                        Intent it = new Intent(mContext, HcOutSendOrderDetailActivity.class);
                        it.putExtra("serialNo", outStorage.getOutStorageId());
                        mContext.startActivity(it);
                    } else if (outStorage.getOutType() == HcState.HcOutStorageState.RETURN_STORAGE_TYPE) {
                        Intent it = new Intent(mContext, HcManageRefundStorageDetailActivity.class);
                        it.putExtra("serialNo", outStorage.getOutStorageId());
                        it.putExtra("signature_path", outStorage.getSignaturePicturePath());
                        it.putExtra("isSignature", outStorage.getSignatureStatus());
                        mContext.startActivity(it);
                    }
                }
            });
        } else if (getItemViewType(position) == 3) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            // The position is captured at bind time and passed to the asset load-more listener;
            // with no listener set, the tap is ignored.
            loadMoreViewHolder.tvLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAssetLoadMoreListener != null) {
                        onAssetLoadMoreListener.onLoadMore(position);
                    }
                }
            });
        } else if (getItemViewType(position) == 4) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            // Same footer layout as type 3, but taps report to the order load-more listener.
            loadMoreViewHolder.tvLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHcOutStorageLoadMoreListener != null) {
                        onHcOutStorageLoadMoreListener.onLoadMore(position);
                    }
                }
            });
        }
    }

    /**
     * Holder for the empty-state row; it has no bound views.
     */
    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        NoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row holder: label text, the bracketed count, a unit view that is always hidden, and
     * an icon chosen from the label.
     */
    static class GroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLableName)
        TextView tvLableName;
        @BindView(R.id.tvCount)
        TextView tvCount;
        @BindView(R.id.tvUnit)
        TextView tvUnit;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Asset row holder; rootLayout takes the click that opens the detail screen, and imgAssetPhoto
     * takes the click that opens the full picture.
     */
    static class AssetOfEmployeeViewHoder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetTypeName)
        TextView tvAssetTypeName;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        AssetOfEmployeeViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Outbound or return order row holder; tvHcSignatureState is shown only when the order has a
     * signature status.
     */
    static class HcOutStorageOfEmployeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOutStorageOrderNumber)
        TextView tvOutStorageOrderNumber;//单号
        @BindView(R.id.tvOrderState)
        TextView tvOrderState;//退库标签
        @BindView(R.id.tvOrderMaker)
        TextView tvOrderMaker;//制单人
        @BindView(R.id.tvUser)
        TextView tvUser;//使用人
        @BindView(R.id.tvOutStorageWarehouse)
        TextView tvOutStorageWarehouse;//出库仓
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.tvOutStorageDate)
        TextView tvOutStorageDate;//出库日期
        @BindView(R.id.tvOrderMakeDate)
        TextView tvOrderMakeDate;//制单日期
        @BindView(R.id.tvOutStorageComment)
        TextView tvOutStorageComment;//备注
        @BindView(R.id.tvUseCompany)
        TextView tvUseCompany;//使用公司
        @BindView(R.id.tvUseDep)
        TextView tvUseDep;//使用部门
        @BindView(R.id.tvHcSignatureState)
        TextView tvHcSignatureState;

        HcOutStorageOfEmployeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for both load-more types; only the listener attached in onBindViewHolder tells them
     * apart.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLoadMore)
        TextView tvLoadMore;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Listener for the asset footer (type 3); until one is set, taps on that footer do nothing.
     */
    private OnLoadMoreListener onAssetLoadMoreListener;

    public void setOnAssetLoadMoreListener(OnLoadMoreListener onAssetLoadMoreListener) {
        this.onAssetLoadMoreListener = onAssetLoadMoreListener;
    }

    /**
     * Listener for the order footer (type 4); until one is set, taps on that footer do nothing.
     */
    private OnLoadMoreListener onHcOutStorageLoadMoreListener;

    public void setOnHcOutStorageLoadMoreListener(OnLoadMoreListener onHcOutStorageLoadMoreListener) {
        this.onHcOutStorageLoadMoreListener = onHcOutStorageLoadMoreListener;
    }


    /**
     * Receives the adapter position that the tapped footer had when it was bound.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int position);
    }

}

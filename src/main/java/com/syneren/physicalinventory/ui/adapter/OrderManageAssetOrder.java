/*
 * Shows a RecyclerView list of assets chosen for an order, one item layout per ApplyChooseAsset,
 * and lets the user tick each asset, open its full picture or open its detail page. Callers supply
 * the list, the kind of screen and a choose listener through setters. The adapter keeps the
 * caller's list and writes each box's checked state back into its elements. onBindViewHolder fills
 * the text fields, decides which optional rows appear from the screen kind and a per-asset flag,
 * and rewires the click handlers. Ticking a box notifies the listener and then rebinds every item.
 */
package com.syneren.physicalinventory.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.enums.ActivityEnum;
import com.syneren.physicalinventory.model.approve.ApplyChooseAsset;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;
import com.syneren.physicalinventory.ui.manage.otherdetail.ManageAssetDetailH5Activity;

import java.util.ArrayList;

/**
 * 订单管理下，资产信息的展示及处理
 */
public class OrderManageAssetOrder extends RecyclerView.Adapter {
    /**
     * Used for inflating items, loading images and starting the detail activity, so it must be a
     * context that can start activities.
     */
    private Context mContext;
    /**
     * Created once in the constructor and reused for every full-picture load started from an item.
     */
    private MyProgressDialog progress;
    /**
     * The caller's own list, not a copy; a null list makes getItemCount report zero.
     */
    private ArrayList<ApplyChooseAsset> assetList;
    /**
     * When null or any value other than the return and clear-scrap screens checked in
     * onBindViewHolder, both optional rows are hidden.
     */
    private ActivityEnum activityIndex;
    private OnChooseListener onChooseListener;

    public OrderManageAssetOrder(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
    }

    /**
     * The setter does not notify the RecyclerView, so a new list shows only after the next
     * refresh.
     */
    public void setAssetList(ArrayList<ApplyChooseAsset> assetList) {
        this.assetList = assetList;
    }

    public void setActivityIndex(ActivityEnum activityIndex) {
        this.activityIndex = activityIndex;
    }

    /**
     * Optional: a null listener is simply skipped when a box is clicked.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_order_asset_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position must be valid for the current assetList, which is the same list
        // getItemCount measured.
        ApplyChooseAsset assets = assetList.get(position);
        final ViewHolder viewHolder = ((ViewHolder) holder);
        if (!TextUtils.isEmpty(assets.getThumbnailPath())) {
            // Reloads only when the view's tag differs from the thumbnail path. An empty thumbnail
            // path clears the current image and tag.
            if (!assets.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
                // A path that contains "http" anywhere is used unchanged; any other path, for
                // example "/img/a.jpg", is appended to a fixed base URL.
                ImageLoader.getInstance().displayImage(assets.getThumbnailPath().contains("http") ?
                                assets.getThumbnailPath() :
                                "https://images.example" +
                                        assets.getThumbnailPath(),
                        viewHolder.imgPhoto,
                        MyApplication.displayImageOptions);
                // The tag records the resolved URL that was requested, so the next bind of this
                // recycled view can compare against it.
                viewHolder.imgPhoto.setTag(assets.getThumbnailPath().contains("http") ?
                        assets.getThumbnailPath() :
                        "https://images.example" +
                                assets.getThumbnailPath());
            }
        } else {
            ImageLoader.getInstance().displayImage(null, viewHolder.imgPhoto, MyApplication.displayImageOptions);
            viewHolder.imgPhoto.setTag(null);
        }
        // Replaced on every bind and capturing this position's asset, so a click on a recycled
        // view acts on the item it currently shows.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full picture comes from getPicturePath, not the thumbnail; with an empty
                // picture path the click does nothing.
                if (!TextUtils.isEmpty(assets.getPicturePath())) {
                    ImageUtil.loadImage(assets.getPicturePath().contains("http") ? assets.getPicturePath() :
                                    "https://images.example" + assets.getPicturePath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // Always shown in this adapter, whatever visibility the layout declares.
        viewHolder.cbChoose.setVisibility(View.VISIBLE);
        // setChecked does not fire the OnClickListener, so restoring the saved state here never
        // writes back into the asset.
        viewHolder.cbChoose.setChecked(assets.isChoose());
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // By the time onClick runs the box has already toggled, so isChecked returns the
                // new state, which is stored in the model.
                assets.setChoose(checkBox.isChecked());
                if (onChooseListener != null) {
                    onChooseListener.onChoose();
                }
                // Rebinds all items rather than just the clicked position.
                notifyDataSetChanged();
            }
        });
        viewHolder.tvAssetBarcode.setText(assets.getBarcode());
        viewHolder.tvAssetName.setText(assets.getName());
        viewHolder.tvAssetSpace.setText(assets.getSpecs());
        viewHolder.tvAssetSN.setText(assets.getSn());
        // A non-empty company hierarchy is preferred; otherwise the plain company name is shown.
        viewHolder.tvAssetUseCompany.setText(!TextUtils.isEmpty(assets.getUseCompanyHierarchy()) ?
                assets.getUseCompanyHierarchy() : assets.getUseCompanyName());
        viewHolder.tvAssetAddress.setText(assets.getAddress());
        viewHolder.tvAssetOriginalUser.setText(assets.getUser());
        // The purchase date is treated as seconds: 86400 becomes 86400000 ms before it is
        // formatted as year-month-day, and the long literal keeps the multiplication in long
        // arithmetic.
        viewHolder.tvAssetBuyDate.setText(DateFormatUtil.longToString(assets.getPurchasedDate() * 1000L, "yyyy-MM-dd"));

        // The original-user row appears only on the add and edit return screens.
        if (activityIndex == ActivityEnum.AddReturnAssetActivity ||
                activityIndex == ActivityEnum.EditReturnAssetActivity) {
            viewHolder.layoutOriginalUser.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutOriginalUser.setVisibility(View.GONE);
        }
        // The buy-date row appears only on the add and edit clear-scrap screens, although its text
        // is set above for every screen.
        if (activityIndex == ActivityEnum.AddClearScrapActivity ||
                activityIndex == ActivityEnum.EditClearScrapActivity) {
            viewHolder.layoutBuyDate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layoutBuyDate.setVisibility(View.GONE);
        }

        // Controlled per asset by its over-use flag rather than by the screen kind.
        if (assets.isShowOverUse()) {
            viewHolder.tvOverUse.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvOverUse.setVisibility(View.GONE);
        }

        // Opens the detail page and passes the asset's barcode under the "assetBarcode" extra.
        viewHolder.imgCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ManageAssetDetailH5Activity.class);
                intent.putExtra("assetBarcode", assets.getBarcode());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setAssetList runs.
        return assetList == null ? 0 : assetList.size();
    }

    /**
     * Its fields are package-private so the generated binding class can assign them, and they are
     * set from the item view in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAssetName)
        TextView tvAssetName;
        @BindView(R.id.tvAssetBarcode)
        TextView tvAssetBarcode;
        @BindView(R.id.tvAssetSpace)
        TextView tvAssetSpace;
        @BindView(R.id.tvAssetSN)
        TextView tvAssetSN;
        @BindView(R.id.tvAssetUseCompany)
        TextView tvAssetUseCompany;
        @BindView(R.id.tvLableOriginalUser)
        TextView tvLableOriginalUser;
        @BindView(R.id.tvAssetOriginalUser)
        TextView tvAssetOriginalUser;
        @BindView(R.id.layoutOriginalUser)
        LinearLayout layoutOriginalUser;
        @BindView(R.id.tvAssetAddress)
        TextView tvAssetAddress;
        @BindView(R.id.tvAssetBuyDate)
        TextView tvAssetBuyDate;
        @BindView(R.id.layoutBuyDate)
        LinearLayout layoutBuyDate;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;
        @BindView(R.id.imgCheckDetail)
        ImageView imgCheckDetail;

        ViewHolder(View view) {
            super(view);
            // The returned Unbinder is discarded, so nothing here clears these fields during the
            // holder's life.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of ApplyHcProduct items in a RecyclerView, choosing one of two row layouts for each
 * item from isSimple. Simple rows are read-only: they show codes, specs and the applied, approved
 * and issued quantities, and load a thumbnail. A thumbnail tap opens the full picture, a name tap
 * passes the product code to DialogHcGoodDetail, and the choose button reports its position.
 * Detail rows are editable: typing a quantity recomputes the line amount from the unit price and
 * writes both into the product, and remark edits are written back too. setProducts must be called
 * before the list is laid out.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.edittext.CLEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyHcProduct;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;

import java.util.List;

public class ApplyHcSendProductRvAdapter extends RecyclerView.Adapter {


    /**
     * View type codes returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int SIMPLE = 0;
    public static final int DETAIL = 1;
    private Context mContext;
    /**
     * The list is kept as given, and detail-row edits change these same product objects. The owner
     * therefore sees new quantities, amounts and remarks in its own list. It must be set before
     * getItemCount runs.
     */
    private List<ApplyHcProduct> products;
    private OnItemChooseListener onItemChooseListener;
    /**
     * Called after each afterTextChanged on a quantity field, whether or not the quantity changed.
     */
    private AfterNotifyDataSetChangedListener listener;
    private OnItemDeleteListener onItemDeleteListener;
    /**
     * One-shot flag, consumed by the first bind of position 0 as a detail row and then reset to
     * false.
     */
    private boolean isRequestFocus;
    /**
     * Created once per adapter and handed to ImageUtil.loadImage when a simple row's thumbnail is
     * tapped.
     */
    private MyProgressDialog progress;

    public ApplyHcSendProductRvAdapter(Context context) {
        mContext = context;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setProducts(List<ApplyHcProduct> products) {
        this.products = products;
    }

    public void setOnItemChooseListener(OnItemChooseListener onItemChooseListener) {
        this.onItemChooseListener = onItemChooseListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    public void setRequestFocus(boolean requestFocus) {
        isRequestFocus = requestFocus;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each product decides its own layout, so one list can mix simple and detail rows.
        if (products.get(position).isSimple()) {
            return SIMPLE;
        } else {
            return DETAIL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取到布局
        if (viewType == SIMPLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_apply_hc_send_product_simple, parent, false);
            return new SimpleViewHolder(view);
        } else if (viewType == DETAIL) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_apply_hc_send_product_detail, parent, false);
            return new DetailViewHolder(view);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplyHcProduct product = products.get(position);
        if (getItemViewType(position) == SIMPLE) {
            SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
            // The tag records which small picture path this row now shows. The placeholder
            // drawable is set first, so a recycled row does not keep the previous item's picture
            // while this one loads.
            simpleViewHolder.imgAssetPhoto.setTag(product.getSmallPicPath());

            simpleViewHolder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
            // Loads only when the small path is non-empty. A path without "http" in it is treated
            // as relative and prefixed with the picture host.
            if (simpleViewHolder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(product.getSmallPicPath())
                    && product.getSmallPicPath().equals(simpleViewHolder.imgAssetPhoto.getTag())) {
                ImageLoader.getInstance().displayImage(product.getSmallPicPath().contains("http") ? product.getSmallPicPath() : "https://asset-pictures.example" + product.getSmallPicPath(), simpleViewHolder.imgAssetPhoto, MyApplication.displayImageOptions);
            }

            // A tap opens the full-size picPath, not the small one, using the same http-or-prefix
            // rule. An empty picPath makes the tap do nothing.
            simpleViewHolder.imgAssetPhoto.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(product.getPicPath())) {
                    ImageUtil.loadImage(product.getPicPath().contains("http") ? product.getPicPath() : "https://asset-pictures.example" + product.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            });
            simpleViewHolder.tvApplyProduceName.setText(product.getName());
            simpleViewHolder.tvApplyProduceName.setOnClickListener(v -> {
                DialogHcGoodDetail.checkHcGoodDetail(mContext, product.getCode());
            });
            simpleViewHolder.tvApplyProductCode.setText(product.getCode());
            simpleViewHolder.tvApplyProductGoodCode.setText(product.getCommodityCode());
            simpleViewHolder.tvApplyNumber.setText(String.valueOf(product.getApplyQuantity()));
            simpleViewHolder.tvApplyProductSpace.setText(product.getSpecs());
            simpleViewHolder.tvApplyProductUnit.setText(product.getMeasureUnit());
            simpleViewHolder.tvApproveSendedNumber.setText(String.valueOf(product.getIssueQuantity()));
            simpleViewHolder.tvApproveNumber.setText(String.valueOf(product.getApproveQuantity()));

            // Hands the position captured at bind time to the owner, and does nothing if no
            // listener is set.
            simpleViewHolder.btnChoose.setOnClickListener(v -> {
                if (onItemChooseListener != null)
                    onItemChooseListener.onChoose(position);
            });

            if (product.isShowOverUse()) {
                simpleViewHolder.tvOverUse.setVisibility(View.VISIBLE);
            } else {
                simpleViewHolder.tvOverUse.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == DETAIL) {
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            // A recycled row still carries the watchers added for its previous product. Clearing
            // them first keeps edits here from also being written into that product.
            detailViewHolder.tvOutStorageNum.clearTextChangedListeners();
            detailViewHolder.tvRemark.clearTextChangedListeners();
            // Added before the quantity text is set further down. Setting the bound quantity
            // therefore runs this watcher once on every bind.
            detailViewHolder.tvOutStorageNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Empty or blank input counts as 0. Example: unit price 2.5 and input "4" give
                    // quantity 4.0 and amount parseDecimalFloat(10.0). Both values are stored in
                    // the product, and the amount is shown in the row at once.
                    String item = StringUtils.pointStartFormat(editable.toString());
                    if (StringUtils.isEmpty(item.trim()))
                        item="0";
                    float quantity = Float.parseFloat(item);
                    // Skips the update when the text only repeats the stored number. This is what
                    // happens on bind, where the stored float is written out with String.valueOf
                    // and parsed back to the same value.
                    if (quantity != product.getReceiveNumber()) {

                        float amount = DateFormatUtil.parseDecimalFloat(product.getUnitPrice() * quantity);
                        product.setReceiveNumber(quantity);
                        product.setAmount(amount);

                        detailViewHolder.tvOutStorageMoney.setText(String.valueOf(amount));
                    }
                    // Runs on every text change, changed or not, including the one caused by
                    // binding a detail row.
                    if (listener != null)
                        listener.afterNotifyDataSetChanged();

                }
            });

            detailViewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Stores each edit straight into the product, so an emptied field stores an
                    // empty string.
                    product.setRemark(editable.toString());
                }
            });
            //加载item的数据
            //规格
            detailViewHolder.tvSpecs.setText(product.getSpecs());
            //数量
            detailViewHolder.tvOutStorageNum.setText(String.valueOf(product.getReceiveNumber()));
            // Unit price and amount are both passed through DateFormatUtil.parseDecimalFloat
            // before display, the same call the quantity watcher uses to compute the amount.
            detailViewHolder.tvOutStoragePrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(product.getUnitPrice())));
            detailViewHolder.tvOutStorageMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(product.getAmount())));
            //批次
            detailViewHolder.tvBatch.setText(product.getBatchID());
            //备注
            detailViewHolder.tvRemark.setText(product.getRemark());

            //第一个
            if (position == 0 && isRequestFocus) {
                detailViewHolder.tvOutStorageNum.requestFocus();
                detailViewHolder.tvOutStorageNum.setSelection(detailViewHolder.tvOutStorageNum.getText().length());
                isRequestFocus = false;
            }

            // Reports the position captured at bind time. Removing the item and refreshing the
            // list are left to the listener.
            detailViewHolder.imgDel.setOnClickListener(v -> {
                if (onItemDeleteListener != null)
                    onItemDeleteListener.onDelete(position);
            });
        }

    }


    /**
     * Receives the adapter position of the simple row whose choose button was tapped.
     */
    public interface OnItemChooseListener {
        void onChoose(int position);
    }

    /**
     * Receives the adapter position of the detail row whose delete image was tapped.
     */
    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

    /**
     * Row holder for read-only items. ButterKnife fills the annotated fields from the row view in
     * the constructor.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;

        @BindView(R.id.tvApplyProduceName)
        AppCompatTextView tvApplyProduceName;
        @BindView(R.id.tvApplyProductCode)
        TextView tvApplyProductCode;
        @BindView(R.id.tvApplyProductGoodCode)
        TextView tvApplyProductGoodCode;
        @BindView(R.id.tvApplyProductSpace)
        TextView tvApplyProductSpace;
        @BindView(R.id.tvApplyProductUnit)
        TextView tvApplyProductUnit;
        @BindView(R.id.tvApplyNumber)
        TextView tvApplyNumber;
        @BindView(R.id.tvApproveSendedNumber)
        TextView tvApproveSendedNumber;
        @BindView(R.id.tvApproveNumber)
        TextView tvApproveNumber;

        @BindView(R.id.btnChoose)
        LinearLayout btnChoose;

        @BindView(R.id.tvOverUse)
        TextView tvOverUse;

        SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for editable items. Its two CLEditText fields carry the quantity and remark
     * watchers added in onBindViewHolder.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSpecs)
        TextView tvSpecs;
        @BindView(R.id.tvOutStorageNum)
        CLEditText tvOutStorageNum;
        @BindView(R.id.tvOutStoragePrice)
        TextView tvOutStoragePrice;
        @BindView(R.id.tvOutStorageMoney)
        TextView tvOutStorageMoney;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
        @BindView(R.id.tvRemark)
        CLEditText tvRemark;
        @BindView(R.id.imgDel)
        ImageView imgDel;

        DetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

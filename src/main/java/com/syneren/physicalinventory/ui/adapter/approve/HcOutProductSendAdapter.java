/*
 * Lists the products of an outbound send as editable rows, where the user types a send quantity
 * and a remark for each product. setProducts hands over the list, and getView binds each entity to
 * a recycled row, writing edits straight back into that entity. The quantity watcher recomputes
 * the amount from the unit price and then calls the listener so the screen can refresh its totals.
 * setRequestFocus makes the next binding of row 0 take focus once. The list is kept by reference,
 * so edits show up in the caller's own entity objects.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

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

public class HcOutProductSendAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyHcProduct> products;
    /**
     * Set by setRequestFocus and reset to false the first time row 0 is bound, so each request
     * gives focus at most once.
     */
    private boolean isRequestFocus;
    /**
     * Created once in the constructor and passed to ImageUtil.loadImage whenever a photo is
     * tapped.
     */
    private MyProgressDialog progress;
    /**
     * Optional; when set, it is called after every quantity edit, whether or not the number
     * actually changed.
     */
    private AfterNotifyDataSetChangedListener listener;

    public HcOutProductSendAdapter(Context context){
        mContext=context;
        progress= MyProgressDialog.createDialog(context);
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    /**
     *item中EditText保持当前焦点
     */
    public void setRequestFocus(boolean requestFocus){
        isRequestFocus=requestFocus;
    }

    /**
     * Stores the list by reference without a copy and does not call notifyDataSetChanged, so the
     * caller must do that for rows to redraw.
     */
    public void setProducts(List<ApplyHcProduct> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks for a row to be drawn.
        return products==null?0:products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyHcProduct entity=products.get(position);
        ViewHolder holder;

        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_hc_out_product_send,parent,false);

            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
            // A recycled row still carries the watchers added for its previous product; removing
            // them first keeps the setText calls below from writing this row's values into that
            // old entity and stops watchers from piling up.
            holder.tvOutStorageNum.clearTextChangedListeners();
            holder.tvRemark.clearTextChangedListeners();
        }

        // The placeholder is set before any load so a recycled row never shows the previous
        // product's picture; the thumbnail load runs only for a non-empty small picture path, and
        // a path without "http" gets the picture host prefixed.
        holder.imgPhoto.setTag(entity.getSmallPicPath());
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable          (mContext,R.drawable.default_img_photo));
        if (holder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getSmallPicPath()) && entity.getSmallPicPath().equals(holder.imgPhoto.getTag())){
            ImageLoader.getInstance().displayImage(entity.getSmallPicPath().contains("http") ? entity.getSmallPicPath() : "https://pictures.example" + entity.getSmallPicPath(), holder.imgPhoto, MyApplication.displayImageOptions);
        }
        // Tapping opens the full-size picture from getPicPath, not the thumbnail; nothing happens
        // when that path is empty.
        holder.imgPhoto.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(entity.getPicPath())) {
                //加载网络图片
                ImageUtil.loadImage(entity.getPicPath().contains("http") ? entity.getPicPath() : "https://pictures.example" + entity.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });

        holder.tvOutStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: typed "2.5" with a unit price of 4 gives number 2.5 and an amount of
                // DateFormatUtil.parseDecimalFloat(10.0); an emptied field counts as 0, so the
                // amount becomes 0. The entity and the money cell change only when the parsed
                // number differs from the stored receive number, which skips the echo from setText
                // during binding.
                String value=editable.toString();
                value=StringUtils.pointStartFormat(value);
                String num=value.trim();
                if (StringUtils.isEmpty(num))
                    num="0";
                float number=Float.parseFloat(num);
                if(number!=entity.getReceiveNumber()){
                    float amount= DateFormatUtil.parseDecimalFloat(entity.getUnitPrice()*number);
                    entity.setReceiveNumber(number);
                    entity.setAmount(amount);
                    holder.tvOutStorageMoney.setText(String.valueOf(amount));
                }

                // Fires on every text change, including the one caused by setText when the row is
                // bound.
                if (listener!=null){
                    listener.afterNotifyDataSetChanged();
                }
            }
        });

        holder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The remark is stored exactly as typed, with no trimming.
                entity.setRemark(editable.toString());
            }
        });

        holder.tvApproveNumber.setText(String.valueOf(entity.getApproveQuantity()));
        holder.tvApproveSendedNumber.setText(String.valueOf(entity.getIssueQuantity()));
        holder.tvApplyProductCode.setText(entity.getCode());
        holder.tvApplyProduceName.setText(entity.getName());
        holder.tvSpecs.setText(entity.getSpecs());
        // Tapping the name opens the detail dialog for this product's code.
        holder.tvApplyProduceName.setOnClickListener(view -> {
            DialogHcGoodDetail.checkHcGoodDetail(mContext,entity.getCode());
        });

        holder.tvApplyProductGoodCode.setText(entity.getCommodityCode());
        // Both watchers are already attached here, so these setText calls run them once with the
        // entity's own values: the quantity matches and leaves the entity unchanged, and the
        // remark is stored back as it was.
        holder.tvOutStorageNum.setText(String.valueOf(entity.getReceiveNumber()));
        holder.tvOutStoragePrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getUnitPrice())));
        holder.tvOutStorageMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(entity.getAmount())));
        holder.tvBatch.setText(entity.getBatchID());
        holder.tvRemark.setText(entity.getRemark());

        // The over-use note shows only when the entity flags it; GONE also removes its space from
        // the row.
        if(entity.isShowOverUse()) {
            holder.tvOverUse.setVisibility(View.VISIBLE);
        } else{
            holder.tvOverUse.setVisibility(View.GONE);
        }

        // Only row 0 takes focus, with the cursor at the end of its quantity text; clearing the
        // flag keeps later rebinds of row 0, on scroll or refresh, from taking focus again.
        if (position==0&&isRequestFocus){
            holder.tvOutStorageNum.requestFocus();
            holder.tvOutStorageNum.setSelection(holder.tvOutStorageNum.getText().length());
            isRequestFocus=false;
        }

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills the fields from the matching ids in the
     * inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.tvApplyProduceName)
        AppCompatTextView tvApplyProduceName;
        @BindView(R.id.tvApproveSendedNumber)
        TextView tvApproveSendedNumber;
        @BindView(R.id.tvApplyProductCode)
        TextView tvApplyProductCode;
        @BindView(R.id.tvApplyProductGoodCode)
        TextView tvApplyProductGoodCode;
        @BindView(R.id.tvApproveNumber)
        TextView tvApproveNumber;
        @BindView(R.id.tvBatch)
        TextView tvBatch;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.tvOutStorageNum)
        CLEditText tvOutStorageNum;
        @BindView(R.id.tvOutStoragePrice)
        TextView tvOutStoragePrice;
        @BindView(R.id.tvOutStorageMoney)
        TextView tvOutStorageMoney;
        @BindView(R.id.tvRemark)
        CLEditText tvRemark;
        @BindView(R.id.tvSpecs)
        TextView tvSpecs;
        @BindView(R.id.tvOverUse)
        TextView tvOverUse;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Feeds a list with one row per ApplyHcProduct, showing its name, codes, quantities, price, amount
 * and a thumbnail. setProducts supplies the list and setUnApprove picks the mode; getView then
 * reuses rows through ViewHolder. In editable mode, a text watcher on the approve-quantity field
 * writes the typed quantity and a recomputed amount straight into the product object, so the
 * caller's list sees the edits. Taps open the full picture, a goods detail dialog, or a read-only
 * custom-field screen.
 */
package com.syneren.physicalinventory.ui.adapter.approve;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.DensityUtils;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.edittext.CLEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.approve.ApplyHcProduct;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库申请
 */
public class ApplyHcOutProductAdapter extends BaseAdapter {

    /**
     * Stays null until setProducts runs, and getCount, getItem and getView all dereference it, so
     * setProducts must come first. The quantity watcher also changes its items.
     */
    private List<ApplyHcProduct> products;
    private Context mContext;
    /**
     * Created once per adapter and passed to ImageUtil.loadImage when a thumbnail is tapped.
     */
    private MyProgressDialog progress;
    /**
     * When true, the approve-quantity field is editable and drives the amount; otherwise it is
     * read-only.
     */
    private boolean isUnApprove;

    public ApplyHcOutProductAdapter(Context context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setProducts(List<ApplyHcProduct> products) {
        // A null argument becomes an empty list, so getCount then returns 0.
        this.products = null == products ? new ArrayList<ApplyHcProduct>() : products;
    }

    /**
     * Read on each getView, so a change shows only in rows drawn after it.
     */
    public void setUnApprove(boolean unApprove) {
        isUnApprove = unApprove;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ApplyHcProduct product = products.get(position);
        /**
         ViewHolder是设计模式的一种，之所以使用ViewHolder是为了提高ListView的运行效率，通过convertView节约资源
         ViewHolder用来存储每个item中的控件实例，是一个静态类，因为ViewHolder的实例保存着item中所有控件的实例，
         只要把ViewHolder绑定在item的convertView中，通过getTag()的方式就可以很方便快捷的调用控件。
         */
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_apply_hc_out_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled row still carries the watcher bound to its previous product. Without
            // clearing it, the setText below and later typing would also rewrite that other
            // product's quantity and amount.
            holder.tvApproveNumber.clearTextChangedListeners();
        }

        //ListView中图片多次加载闪烁问题
        holder.imgAssetPhoto.setTag(product.getSmallPicPath());
        // The placeholder is set first, so a recycled row never keeps the previous product's
        // picture.
        holder.imgAssetPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgAssetPhoto.getTag() != null && !TextUtils.isEmpty(product.getSmallPicPath())
                && product.getSmallPicPath().equals(holder.imgAssetPhoto.getTag())) {
            // A path containing "http" is used as is; any other path is appended to a fixed base
            // address. With an empty small path nothing loads and the placeholder stays.
            ImageLoader.getInstance().displayImage(product.getSmallPicPath().contains("http") ? product.getSmallPicPath() :
                            "https://asset-pictures.example" + product.getSmallPicPath(),
                    holder.imgAssetPhoto, MyApplication.displayImageOptions);

        }
        holder.imgAssetPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-size picture path, not the thumbnail one, and only when it is
                // non-empty.
                if (!TextUtils.isEmpty(product.getPicPath())) {
                    ImageUtil.loadImage(product.getPicPath().contains("http") ? product.getPicPath() :
                            "https://asset-pictures.example" + product.getPicPath(), progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });

        holder.tvApplyProduceName.setText(product.getName());   //物品名称
        holder.tvApplyProduceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHcGoodDetail.checkHcGoodDetail(mContext, product.getCode());
            }
        });
        holder.tvApplyProductCode.setText(product.getCode());   //编号
        holder.tvApplyProductGoodCode.setText(product.getCommodityCode());  //商品编码
        holder.tvApplyNumber.setText(String.valueOf(product.getApplyQuantity())); //申请数量
        holder.tvApplyProductSpace.setText(product.getSpecs());  //规格类型
        holder.tvApplyProductUnit.setText(product.getMeasureUnit());//计量单位
        // In editable mode the watcher below replaces this amount when the text is set.
        holder.tvApplyProductPrice.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(product.getUnitPrice()))); //单价
        holder.tvApplyProductMoney.setText(String.valueOf(DateFormatUtil.parseDecimalFloat(product.getAmount()))); //金额
        holder.tvApproveSendedNumber.setText(String.valueOf(product.getIssueQuantity()));    //已经出库数量

        InputFilter[] filters = {new CashierInputFilter()};
        holder.tvApproveNumber.setFilters(filters);
        if (isUnApprove) {
            holder.tvApproveNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_border_light_blue_2dp_bg)); //批准数量
            holder.tvApproveNumber.setEnabled(true);
            // This effectively final copy lets the anonymous watcher capture the holder.
            ViewHolder finalHolder = holder;
            holder.tvApproveNumber.setPadding(DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5),
                    DensityUtils.dp2px(mContext, 5), DensityUtils.dp2px(mContext, 5));
            holder.tvApproveNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or blank text counts as 0, so clearing the field sets the quantity and
                    // amount to 0 instead of failing to parse.
                    String format = StringUtils.pointStartFormat(s.toString());

                    String number = TextUtils.isEmpty(format.trim()) ? "0" : format;
                    product.setApproveQuantity(Float.parseFloat(number));//批准数量
                    // Example: typing 3 with a unit price of 2.5 gives 7.5, which passes through
                    // parseDecimalFloat before it is stored and shown.
                    float amount = Float.parseFloat(number) * product.getUnitPrice();//金额
                    amount = DateFormatUtil.parseDecimalFloat(amount);
                    product.setAmount(amount);
                    finalHolder.tvApplyProductMoney.setText(String.valueOf(product.getAmount()));
                }
            });
        } else {
            // No watcher is attached in this mode, and recycled rows had theirs cleared, so the
            // setText below leaves the product unchanged.
            holder.tvApproveNumber.setBackground(null); //批准数量
            holder.tvApproveNumber.setEnabled(false);
            holder.tvApproveNumber.setPadding(0, 0, 0, 0);
            holder.tvApproveSendedNumber.setPadding(0, 0, 0, 0);
        }

        // This runs after the watcher is attached, so in editable mode it fires afterTextChanged
        // once and recomputes the amount from the stored quantity and unit price.
        holder.tvApproveNumber.setText(String.valueOf(product.getApproveQuantity()));


        //其它字段
        holder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form id is fixed, and ReadOnly true means the screen only displays the
                // product's stored data JSON.
                Intent goToFeild = new Intent(mContext, CustomFieldActivity.class); // open custom other feild activity
                goToFeild.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                goToFeild.putExtra("CustomFields", product.getDataJson());
                goToFeild.putExtra("ReadOnly", true);
                mContext.startActivity(goToFeild);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvApplyProduceName)
        AppCompatTextView tvApplyProduceName;
        @BindView(R.id.tvApplyNumber)
        TextView tvApplyNumber;
        @BindView(R.id.tvApplyProductCode)
        TextView tvApplyProductCode;
        @BindView(R.id.tvApplyProductGoodCode)
        TextView tvApplyProductGoodCode;
        @BindView(R.id.tvApplyProductSpace)
        TextView tvApplyProductSpace;
        @BindView(R.id.tvApplyProductUnit)
        TextView tvApplyProductUnit;
        @BindView(R.id.tvApproveNumber)
        CLEditText tvApproveNumber;
        @BindView(R.id.tvApproveSendedNumber)
        TextView tvApproveSendedNumber;
        @BindView(R.id.tvApplyProductPrice)
        TextView tvApplyProductPrice;
        @BindView(R.id.tvApplyProductMoney)
        TextView tvApplyProductMoney;
        @BindView(R.id.imgAssetPhoto)
        ImageView imgAssetPhoto;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;


        ViewHolder(View view) {
            // Runs once per newly inflated row; getView then keeps the holder as the row's tag.
            ButterKnife.bind(this, view);
        }
    }


}

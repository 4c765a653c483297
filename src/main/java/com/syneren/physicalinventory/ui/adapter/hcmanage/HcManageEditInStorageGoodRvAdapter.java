/*
 * Lists stock-in items in a RecyclerView, where each row lets the user edit quantity, amount,
 * batch and remark, and keeps quantity, unit price and amount consistent. setEntities supplies the
 * list. Each onBindViewHolder attaches fresh text watchers that write edits straight into that
 * row's StorageItem and notify the listener after quantity or amount edits. Ticking the checkbox
 * updates the item's chosen flag, calls onChooseListener and rebinds every row. Tapping the photo
 * loads the full picture, tapping the name opens a detail dialog, and the extra-fields row opens
 * CustomFieldActivity read-only.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.baseutils.CashierInputFilter;
import com.fenrofen.baseutils.DateFormatUtil;
import com.fenrofen.baseutils.ImageUtil;
import com.fenrofen.baseutils.MyProgressDialog;
import com.fenrofen.baseutils.StringUtils;
import com.fenrofen.baseutils.edittext.CLEditText;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syneren.physicalinventory.R;
import com.syneren.physicalinventory.application.MyApplication;
import com.syneren.physicalinventory.model.consumable.StorageItem;
import com.syneren.physicalinventory.ui.customfield.CustomFieldActivity;
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

//耗材管理-添加并入库界面
public class HcManageEditInStorageGoodRvAdapter extends RecyclerView.Adapter
{
    private Activity mContext;
    /**
     * Replaced by reference in setEntities and may become null, which getItemCount treats as an
     * empty list.
     */
    private List<StorageItem> entities=new ArrayList<>();
    private List<Boolean> isShowList=new ArrayList<>();
    private OnChooseListener onChooseListener;
    private AfterNotifyDataSetChangedListener listener;
    /**
     * One-shot flag: it is consumed by the next bind of position 0.
     */
    private boolean isRequestFocus;
    /**
     * Created once and handed to ImageUtil.loadImage whenever a full-size picture is opened.
     */
    private MyProgressDialog progress;

    public HcManageEditInStorageGoodRvAdapter(Activity context){
        this.mContext=context;
        progress= MyProgressDialog.createDialog(mContext);
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    public void setRequestFocus(boolean requestFocus) {
        this.isRequestFocus = requestFocus;
    }

    /**
     * Rebuilds isShowList with one false per item. It does not refresh the list itself, so the
     * caller has to notify the adapter.
     */
    public void setEntities(List<StorageItem> entities)
    {
        this.entities=entities;
        isShowList.clear();
        if(entities!=null){
            for(int i=0;i<entities.size();i++){
                isShowList.add(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_in_storage_good,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final StorageItem entity=entities.get(position);
        final ViewHolder viewHolder= (ViewHolder) holder;

        // A recycled holder still carries the watchers of the row it showed before. Without this,
        // typing would write into that earlier item's StorageItem.
        viewHolder.tvInStorageNum.clearTextChangedListeners();
        viewHolder.tvInStorageMoney.clearTextChangedListeners();
        viewHolder.tvBatch.clearTextChangedListeners();
        viewHolder.tvRemark.clearTextChangedListeners();

        // 设置EditText的显示方式为数字
        InputFilter[] filters = {new CashierInputFilter()};
        // Only the amount field gets CashierInputFilter; quantity, batch and remark accept
        // whatever the CLEditText allows.
        viewHolder.tvInStorageMoney.setFilters(filters);
        /**盘点数量*/
        viewHolder.tvInStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /**
                 * 输入0时只记下数量；
                 * 单价有值时，金额根据改变后的数量和单价做出相应改变；
                 * 单价没值而金额有值时，单价根据金额和改变后的数量做出相应改变
                 */
                String num= StringUtils.pointStartFormat(s.toString());
                //避免发生数字转换异常，赋初值
                float newNum= Float.parseFloat(TextUtils.isEmpty(num.trim())?"0":num);
                // Nothing is recalculated when the typed value equals the stored quantity; for
                // example, stored 5.0 with text "5" is skipped.
                if(entity.getQuantity()==null || newNum != entity.getQuantity()){
                    if (TextUtils.isEmpty(num.trim())) {
                        // Clearing the field nulls only the quantity and leaves price and amount
                        // as they were.
                        entity.setQuantity(null);
                    } else if (newNum != 0) {
                        // Example: price 2.5 and quantity typed as 4 give amount 10.0. The amount
                        // is stored before it is written to the amount field, so the amount
                        // watcher then sees an equal value and changes nothing.
                        if (entity.getUnitPrice() != null) {//当单价有值时，金额已存在有值或无值情况，情况1
                            float money = newNum * entity.getUnitPrice();
                            float newMoney= DateFormatUtil.parseDecimalFloat(money);
                            entity.setQuantity(newNum);
                            entity.setAmount(newMoney);
                            viewHolder.tvInStorageMoney.setText(newMoney != 0 ? String.valueOf(newMoney) : "");
                        } else {//当单价没有值时，情况2

                            if (entity.getAmount() != null) {
                                //此时更改的是盘点数量，故根据金额更新单价
                                float newPrice = DateFormatUtil.parseDecimalFloat(entity.getAmount() / newNum);

                                entity.setUnitPrice(newPrice);
                                entity.setQuantity(newNum);
                                viewHolder.tvInStoragePrice.setText(newPrice != 0 ? String.valueOf(newPrice) : "");

                            }  else {//当单价、金额都没有时
                                entity.setQuantity(newNum);
                            }
                        }
                    } else {
                        // A zero quantity is stored without deriving price or amount, which would
                        // need a division by zero or produce a zero amount.
                        entity.setQuantity(newNum);
                    }
                }
                // Fires on every quantity edit, including ones skipped above as unchanged.
                if(listener!=null){
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        /**批号*/
        viewHolder.tvBatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                entity.setBatchNo(s.toString());
            }
        });
        /**金额*/
        viewHolder.tvInStorageMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money=StringUtils.pointStartFormat(s.toString());
                //避免发生数字转换异常，赋初值
                float newMoney= Float.parseFloat(StringUtils.isEmpty(money)?"0":money);
                // With no stored amount, only non-empty text counts as a change; otherwise the
                // parsed number has to differ from the stored amount.
                if(entity.getAmount()==null ? !TextUtils.isEmpty(money.trim()) : newMoney != entity.getAmount()){
                    // Example: quantity 4 and amount typed as 10 give price 2.5. With a null or
                    // zero quantity, the price is not derived and the field just shows the stored
                    // price again.
                    if(entity.getQuantity()!=null &&entity.getQuantity()!=0 ){//当盘点数量有值时，根据金额更新单价
                        float newPrice =DateFormatUtil.parseDecimalFloat(newMoney / entity.getQuantity());
                        entity.setUnitPrice(newPrice);
                        viewHolder.tvInStoragePrice.setText(String.valueOf(newPrice));
                    }else{
                        viewHolder.tvInStoragePrice.setText(entity.getUnitPrice()==null?"":String.valueOf(entity.getUnitPrice()));
                    }

                    // Only price follows from a new amount; the quantity is never recalculated
                    // here.
                    if (!TextUtils.isEmpty(money.trim())) {
                        entity.setAmount(newMoney);
                    } else {
                        entity.setAmount(null);
                    }
                }
                if(listener!=null){
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        /**备注*/
        viewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                entity.setRemark(s.toString());
            }
        });

        viewHolder.imgPhoto.setTag(entity.getThumbnailPath());
        // The placeholder is set first so a recycled row never keeps the previous item's picture
        // while the new one loads.
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath())) {
            if (entity.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
                // Relative paths, those without "http", are prefixed with the fixed image host
                // before loading.
                ImageLoader.getInstance().displayImage(
                        entity.getThumbnailPath().contains("http")?entity.getThumbnailPath():"https://img-store.example"+entity.getThumbnailPath(), viewHolder.imgPhoto, MyApplication.displayImageOptions);
            }
        }
        //点击查看大图
        viewHolder.imgPhoto.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getPicturePath())) {
                // Uses the full picture path rather than the thumbnail, and shows the progress
                // dialog while it loads.
                ImageUtil.loadImage(entity.getPicturePath().contains("http")?entity.getPicturePath():"https://img-store.example"+entity.getPicturePath(), progress, MyApplication.displayImageOptions,mContext);//原图
            }
        });
        viewHolder.cbChoose.setOnClickListener(v -> {
            if (((CheckBox) v).isChecked()) {
                entity.setChoosed(true);
            } else {
                entity.setChoosed(false);
            }
            if (onChooseListener != null) {
                onChooseListener.onChoose();
            }
            // onChoose runs after the flag is updated, so the listener sees the new state.
            // Rebinding every row then redraws all checkboxes from their items.
            notifyDataSetChanged();
        });

        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, CustomFieldActivity.class);
                // The extra fields come from the item's DataJson under a fixed form id and open
                // read-only.
                intent.putExtra("AssetFormId","10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields",entity.getDataJson());
                intent.putExtra("ReadOnly",true);
                mContext.startActivity(intent);
            }
        });

        // setChecked does not fire the click listener above, so restoring the state here leaves
        // the item unchanged.
        viewHolder.cbChoose.setChecked(entity.isChoosed());
        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        viewHolder.tvItemName.setOnClickListener(v -> {
            DialogHcGoodDetail.checkHcGoodDetail(mContext,entity.getCode());
        });

        // These setText calls fire the watchers just attached. The stored values already match the
        // text, so the item stays as it is, but the listener is still called once each for
        // quantity and amount.
        viewHolder.tvInStorageNum.setText(entity.getQuantity() ==null?"":String.valueOf(entity.getQuantity()));
        viewHolder.tvInStoragePrice.setText(entity.getUnitPrice()==null?"":String.valueOf(entity.getUnitPrice()));
        // An amount of 0 is shown as empty. The amount watcher then parses 0, which equals the
        // stored amount, so nothing changes.
        viewHolder.tvInStorageMoney.setText(entity.getAmount() ==null||entity.getAmount()==0?"":String.valueOf(entity.getAmount()));

        viewHolder.tvBatch.setText(entity.getBatchNo());
        viewHolder.tvRemark.setText(entity.getRemark());

        // Focus goes to the first row's quantity field only, and only once per
        // setRequestFocus(true), with the cursor placed after its text.
        if(position==0){
            if(isRequestFocus){
                viewHolder.tvInStorageNum.requestFocus();
                viewHolder.tvInStorageNum.setSelection(viewHolder.tvInStorageNum.getText().length());
                isRequestFocus=false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row rather than the item.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvInStorageNum)
        CLEditText tvInStorageNum;
        @BindView(R.id.tvInStoragePrice)
        TextView tvInStoragePrice;
        @BindView(R.id.tvInStorageMoney)
        CLEditText tvInStorageMoney;
        @BindView(R.id.tvBatch)
        CLEditText tvBatch;
        @BindView(R.id.tvRemark)
        CLEditText tvRemark;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.layoutBatch)
        LinearLayout layoutBatch;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching view-binding class, failing when a
            // required view is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }
}

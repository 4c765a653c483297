/*
 * Shows editable reversal storage line items in a RecyclerView and writes user edits straight back
 * into each StorageItem. Each bind clears old text watchers, attaches new ones that capture that
 * row's entity, and then fills the fields. Editing quantity or amount recomputes the unit price as
 * amount divided by quantity and notifies the AfterNotifyDataSetChangedListener. Checkbox taps
 * update the item's chosen flag, call the OnChooseListener and rebind every row.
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

import androidx.annotation.NonNull;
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

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder has to cast its holder to the nested
 * ViewHolder.
 */
public class HcManageEditReversalStorageRvAdapter extends RecyclerView.Adapter {

    /**
     * An Activity is needed because it inflates rows, builds the progress dialog, opens the goods
     * detail dialog and starts CustomFieldActivity.
     */
    private Activity mContext;
    /**
     * Starts empty, but setEntities may replace it with null; getItemCount allows for that.
     */
    private List<StorageItem> entities = new ArrayList<>();
    private OnChooseListener onChooseListener;
    /**
     * Notified after every quantity or amount edit, even when no stored value changed.
     */
    private AfterNotifyDataSetChangedListener listener;
    /**
     * One-shot flag: when true, the next bind of row 0 focuses the quantity field and then resets
     * the flag.
     */
    private boolean isRequestFocus;

    /**
     * Created once and handed to ImageUtil every time a row photo is tapped.
     */
    private MyProgressDialog progress;

    public HcManageEditReversalStorageRvAdapter(Activity mContext) {
        this.mContext = mContext;
        this.progress = MyProgressDialog.createDialog(mContext);
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    public void setRequestFocus(boolean requestFocus) {
        isRequestFocus = requestFocus;
    }

    /**
     * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
     * must refresh the view.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_reversal_in_storage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        StorageItem entity = entities.get(i);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Recycled holders still carry watchers that point at the previous row's entity; without
        // clearing them, edits would also be written into that item.
        viewHolder.tvInStorageNum.clearTextChangedListeners();
        viewHolder.tvInStorageMoney.clearTextChangedListeners();
        viewHolder.tvRemark.clearTextChangedListeners();

        //设置EditText的小数位数
        InputFilter[] filters = {new CashierInputFilter()};
        // The decimal filter is set only on the amount field; quantity input is left unfiltered.
        viewHolder.tvInStorageMoney.setFilters(filters);

        // The placeholder is shown first so that a recycled row never keeps another item's photo
        // while the new one loads.
        viewHolder.imgPhoto.setTag(entity.getThumbnailPath());
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath()) && entity.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            // Paths that already contain "http" are used as they are; any other path is treated as
            // relative and gets the fixed image host prefix.
            String imageUrl = entity.getThumbnailPath().contains("http") ? entity.getThumbnailPath() : "https://images.example" + entity.getThumbnailPath();
            ImageLoader.getInstance().displayImage(imageUrl, viewHolder.imgPhoto, MyApplication.displayImageOptions);
        }
        // The tap opens the full picture path, not the thumbnail that is shown in the row.
        viewHolder.imgPhoto.setOnClickListener(v -> {
            //查看大图
            ImageUtil.loadImage(entity.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
        });

        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        viewHolder.tvItemName.setOnClickListener(v -> DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode()));
        viewHolder.cbChoose.setChecked(entity.isChoosed());
        // The checkbox's new state is stored on the entity before notifying, so the listener sees
        // the updated choice; notifyDataSetChanged then rebinds all rows.
        viewHolder.cbChoose.setOnClickListener(v -> {
            entity.setChoosed(((CheckBox)v).isChecked());
            if (onChooseListener != null) {
                onChooseListener.onChoose();
            }
            notifyDataSetChanged();
        });
        viewHolder.tvInStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty result is parsed as 0, so clearing the field does not throw during
                // parsing.
                String tempNumStr = StringUtils.pointStartFormat(s.toString());
                float tempNumFloat = Float.parseFloat(StringUtils.isEmpty(tempNumStr) ? "0" : tempNumStr);

                // Runs only when there is no stored quantity or the typed value differs from it.
                // Because the fill at the end of binding sets the entity's own value, that echo
                // normally changes nothing.
                if (entity.getQuantity() == null || tempNumFloat != entity.getQuantity()) {
                    // Cases: empty text stores a null quantity and keeps the price. A non-zero
                    // value stores the quantity and sets price = amount / quantity, e.g. amount 30
                    // and quantity 4 give 7.5. Zero stores 0 and keeps the price, which avoids
                    // dividing by zero.
                    if (TextUtils.isEmpty(tempNumStr.trim())) {
                        entity.setUnitPrice(entity.getUnitPrice());
                        entity.setQuantity(null);
                    } else if (tempNumFloat != 0) {
                        // A null amount counts as 0, so entering a quantity before any amount
                        // gives a price of 0.
                        float priceData = DateFormatUtil.parseDecimalFloat(1f * (entity.getAmount() == null ? 0 : entity.getAmount()) / tempNumFloat);
                        entity.setUnitPrice(priceData);
                        entity.setQuantity(tempNumFloat);
                        viewHolder.tvInStoragePrice.setText(String.valueOf(priceData));
                    } else {
                        entity.setQuantity(tempNumFloat);
                    }
                }
                // Lets the owner recompute whatever depends on the lines after every keystroke.
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        viewHolder.tvInStorageMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempNumStr = StringUtils.pointStartFormat(s.toString());
                float tempMoneyFloat = Float.parseFloat(StringUtils.isEmpty(tempNumStr) ? "0" : tempNumStr);
                // Same change guard as the quantity watcher, applied to the stored amount.
                if (entity.getAmount() == null || tempMoneyFloat != entity.getAmount()) {
                    // Price is recomputed only with an entered amount and a non-zero quantity, e.g.
                    // amount 30 / quantity 4 = 7.5. Otherwise the stored price is kept and shown.
                    if (!TextUtils.isEmpty(tempNumStr.trim()) && entity.getQuantity() != null && entity.getQuantity() != 0) {
                        // Divides the newly typed amount, not the stored one, because setAmount
                        // runs only after the price has been worked out.
                        float priceData = DateFormatUtil.parseDecimalFloat(tempMoneyFloat / entity.getQuantity());
                        entity.setUnitPrice(priceData);
                        viewHolder.tvInStoragePrice.setText(String.valueOf(priceData));
                    } else {
                        entity.setUnitPrice(entity.getUnitPrice());
                        viewHolder.tvInStoragePrice.setText(String.valueOf(entity.getUnitPrice()));
                    }
                    // An empty field stores a null amount; it is not stored as 0, so the quantity
                    // watcher later treats it as 0.
                    if (!TextUtils.isEmpty(tempNumStr.trim())) {
                        entity.setAmount(tempMoneyFloat);
                    } else {
                        entity.setAmount(null);
                    }
                }
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        viewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remark is stored as typed, with no trimming, and it does not notify the
                // listener.
                entity.setRemark(s.toString());
            }
        });
        // The fields are filled after the watchers are attached, so these setText calls run the
        // watchers with the entity's own values and also fire the listener. A null quantity or
        // amount is shown as an empty field.
        viewHolder.tvInStorageNum.setText(entity.getQuantity() == null ? "" : String.valueOf(entity.getQuantity()));
        viewHolder.tvInStoragePrice.setText(String.valueOf(entity.getUnitPrice()));
        viewHolder.tvInStorageMoney.setText(entity.getAmount() == null ? "" : String.valueOf(entity.getAmount()));
        viewHolder.tvBatch.setText(entity.getBatchNo());
        viewHolder.tvRemark.setText(entity.getRemark());
        
        // Opens the item's custom fields read-only, passing a fixed form id and the item's data
        // JSON.
        viewHolder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });

        // Focus goes only to the first row, and only once, because the flag is cleared so later
        // binds of row 0 leave focus where it is.
        if (i == 0 && isRequestFocus) {
            viewHolder.tvInStorageNum.requestFocus();
            // Places the cursor after the existing text so typing appends to the value.
            viewHolder.tvInStorageNum.setSelection(viewHolder.tvInStorageNum.getText().length());
            isRequestFocus = false;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes whenever items move.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return entities == null ? 0 : entities.size();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Row views are injected by ButterKnife through the generated binding class, so the field
     * names and types must match that binding.
     */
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
        TextView tvBatch;
        @BindView(R.id.tvRemark)
        CLEditText tvRemark;
        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.cbChoose)
        CheckBox cbChoose;
        @BindView(R.id.rootOtherFeild)
        LinearLayout rootOtherFeild;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of stock items as editable return rows and writes each edit straight back into that
 * row's StorageItem. The caller supplies the list through setEntities and can set a one-time focus
 * request, a choose listener and a change listener. onBindViewHolder fills a recycled row from its
 * item and attaches fresh text watchers. A quantity edit recomputes the amount from the unit
 * price, an amount edit recomputes the unit price from the quantity, and both then call the change
 * listener. Ticking a row's checkbox updates the item, calls the choose listener and redraws every
 * row.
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

public class HcManageEditReturnGoodRvAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    private List<StorageItem> entities = new ArrayList<>();
    private OnChooseListener onChooseListener;
    /**
     * Set by setRequestFocus, consumed by the next bind of position 0, then reset.
     */
    private boolean isRequestFocus;
    private AfterNotifyDataSetChangedListener listener;
    /**
     * Passed to ImageUtil.loadImage when a row's full picture is opened.
     */
    private MyProgressDialog progress;
    private List<Boolean> isShowList = new ArrayList<>();

    public HcManageEditReturnGoodRvAdapter(Activity context) {
        this.mContext = context;
        progress = MyProgressDialog.createDialog(context);
    }

    public void setRequestFocus(boolean isRequestFocus) {
        this.isRequestFocus = isRequestFocus;
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, so row edits land in the caller's own items. This
     * method does not notify the RecyclerView.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;

        isShowList.clear();
        for (int i = 0; i < entities.size(); i++) {
            isShowList.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_return_good, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final StorageItem entity = entities.get(i);

        final ViewHolder holder = (ViewHolder) viewHolder;

        // A recycled holder still carries watchers tied to the item it showed before. Removing
        // them first keeps edits from reaching the wrong item and stops watchers from piling up.
        holder.tvRefundNum.clearTextChangedListeners();
        holder.tvRefundMoney.clearTextChangedListeners();
        holder.tvRemark.clearTextChangedListeners();

        InputFilter[] filters = new InputFilter[1];
        // Replaces any earlier filters on the amount field on each bind.
        filters[0] = new CashierInputFilter();
        holder.tvRefundMoney.setFilters(filters);

        holder.tvRefundNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = StringUtils.pointStartFormat(s.toString());
                // Blank text counts as 0 for the comparison. The guard skips all writes when the
                // number equals the stored quantity, so the setText calls made during binding
                // leave the item as it is.
                float thisRefundNum = Float.parseFloat(TextUtils.isEmpty(number.trim()) ? "0" : number);
                if (entity.getQuantity() == null || thisRefundNum != entity.getQuantity()) {
                    if (TextUtils.isEmpty(number.trim())) {
                        entity.setUnitPrice(entity.getUnitPrice());
                        entity.setQuantity(null);
                    } else {
                        // A zero quantity is stored, and the amount is left as it was.
                        if (thisRefundNum != 0) {
                            // Example: a unit price of 2.5 and a typed 4 give 10.0, which passes
                            // through DateFormatUtil.parseDecimalFloat before it is stored and
                            // shown. A missing unit price gives 0, which is shown as an empty
                            // field.
                            float thisRefundMoney = entity.getUnitPrice() == null ? 0 : (entity.getUnitPrice() * thisRefundNum);
                            thisRefundMoney = DateFormatUtil.parseDecimalFloat(thisRefundMoney);
                            entity.setQuantity(thisRefundNum);
                            entity.setAmount(thisRefundMoney);
                            // Setting this text fires the amount watcher. That watcher compares
                            // the parsed text with the amount just stored, finds no change and
                            // does not recompute the unit price.
                            holder.tvRefundMoney.setText(thisRefundMoney == 0 ? "" : String.valueOf(thisRefundMoney));
                        } else {
                            entity.setQuantity(thisRefundNum);
                        }
                    }
                }

                // Runs on every edit, including edits the guard skipped and those made while
                // binding.
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });

        holder.tvRefundMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = StringUtils.pointStartFormat(s.toString());
                float thisRefundMoney = Float.parseFloat(TextUtils.isEmpty(money.trim()) ? "0" : money);
                // With no stored amount, only non-empty text counts as a change. Otherwise the
                // parsed value, with blank read as 0, is compared with the stored amount.
                if (entity.getAmount() == null ? !TextUtils.isEmpty(money.trim()) : thisRefundMoney != entity.getAmount()) {
                    if (entity.getQuantity() != null && entity.getQuantity() != 0) {
                        // Example: an amount of 9 over a quantity of 4 gives 2.25, which goes
                        // through parseDecimalFloat into the item and the price label. A zero or
                        // missing quantity skips the division and only redisplays the stored unit
                        // price.
                        float thisRefundPrice = thisRefundMoney / entity.getQuantity();
                        float thisRefundPriceRound = DateFormatUtil.parseDecimalFloat(thisRefundPrice);
                        entity.setUnitPrice(thisRefundPriceRound);
                        holder.tvRefundPrice.setText(String.valueOf(thisRefundPriceRound));
                    } else {
                        entity.setUnitPrice(entity.getUnitPrice());
                        holder.tvRefundPrice.setText(entity.getUnitPrice() == null ? "" : String.valueOf(entity.getUnitPrice()));
                    }

                    // Clearing the field stores null rather than 0, the same way an empty quantity
                    // is stored.
                    if (!TextUtils.isEmpty(money.trim())) {
                        entity.setAmount(thisRefundMoney);
                    } else {
                        entity.setAmount(null);
                    }
                }

                if (listener != null) {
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
            public void afterTextChanged(Editable s) {
                // Stored as typed with no comparison, so each bind rewrites the remark with its
                // own value.
                entity.setRemark(s.toString());
            }
        });

        // The placeholder goes in first so that a recycled view does not keep the previous row's
        // image. A thumbnail is loaded only when its path is non-empty, and a path without "http"
        // gets a fixed host prefix.
        holder.imgPhoto.setTag(entity.getThumbnailPath());
        holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (holder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath()) && entity.getThumbnailPath().equals(holder.imgPhoto.getTag())) {

            ImageLoader.getInstance().displayImage(entity.getThumbnailPath().contains("http") ? entity.getThumbnailPath() :
                    "https://pictures.example" + entity.getThumbnailPath(), holder.imgPhoto, MyApplication.displayImageOptions);
        }

        // Opens the full picture path rather than the thumbnail, with the same prefix rule.
        // Nothing happens when that path is empty.
        holder.imgPhoto.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(entity.getPicturePath())) {
                ImageUtil.loadImage(entity.getPicturePath().contains("http") ? entity.getPicturePath() :
                        "https://pictures.example" + entity.getPicturePath(), progress, MyApplication.displayImageOptions, mContext);
            }
        });

        holder.tvItemCode.setText(entity.getCode());
        holder.tvItemName.setText(entity.getName());
        holder.tvItemName.setOnClickListener(view -> {
            // 耗材详情
            DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode());
        });
        holder.cbChoose.setChecked(entity.isChoosed());
        // notifyDataSetChanged rebinds every visible row after the listener runs, which re-runs
        // the watcher guards described above.
        holder.cbChoose.setOnClickListener(view -> {
            boolean isChoose = ((CheckBox) view).isChecked();
            entity.setChoosed(isChoose);

            if (onChooseListener != null) {
                onChooseListener.onChoose();
            }

            notifyDataSetChanged();
        });
        // These calls run after the watchers are attached, so each one fires its watcher. The
        // guards make that a no-op for unchanged values, but the change listener is still called.
        // An amount of 0 shows as empty, while a unit price of 0 is shown.
        holder.tvRefundNum.setText(entity.getQuantity() == null ? "" : String.valueOf(entity.getQuantity()));
        holder.tvRefundPrice.setText(entity.getUnitPrice() == null ? "" : String.valueOf(entity.getUnitPrice()));
        holder.tvRefundMoney.setText(entity.getAmount() == null || entity.getAmount() == 0 ? "" : String.valueOf(entity.getAmount()));
        holder.tvBatch.setText(entity.getBatchNo());
        holder.tvRemark.setText(entity.getRemark());

        // Only position 0 takes focus, and only once. Clearing the flag stops later rebinds, such
        // as the one after a checkbox click, from moving focus again. The cursor is placed at the
        // end of the quantity text.
        if (i == 0 && isRequestFocus) {
            holder.tvRefundNum.requestFocus();
            holder.tvRefundNum.setSelection(holder.tvRefundNum.getText().length());
            isRequestFocus = false;
        }

        holder.rootOtherFeild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the custom-field screen read-only on this item's stored JSON, under a
                // fixed form id.
                Intent intent = new Intent(mContext, CustomFieldActivity.class);
                intent.putExtra("AssetFormId", "10022094-3cc9-48e4-88b9-cb981e08257b");
                intent.putExtra("CustomFields", entity.getDataJson());
                intent.putExtra("ReadOnly", true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return entities == null ? 0 : entities.size();
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Its fields are filled by the generated binding class through ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvItemCode)
        TextView tvItemCode;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvRefundNum)
        CLEditText tvRefundNum;
        @BindView(R.id.tvRefundPrice)
        TextView tvRefundPrice;
        @BindView(R.id.tvRefundMoney)
        CLEditText tvRefundMoney;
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

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows are inserted or removed above it.
        return position;
    }

}

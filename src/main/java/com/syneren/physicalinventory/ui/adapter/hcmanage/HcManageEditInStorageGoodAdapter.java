/*
 * Shows stock-in items as editable list rows and writes each edit straight back into the
 * StorageItem behind the row. getView inflates or reuses a row, attaches new text watchers bound
 * to that row's item, then fills the fields from the item, so the watchers also run during
 * binding. Quantity, amount and unit price are kept in step. Typing a quantity derives the amount
 * from a known unit price, or the price from a known amount; typing an amount derives the unit
 * price from the quantity. The optional listener runs after every text change in the quantity or
 * amount field, and the choose listener runs after each checkbox tap.
 */
package com.syneren.physicalinventory.ui.adapter.hcmanage;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.syneren.physicalinventory.ui.dialog.DialogHcGoodDetail;
import com.syneren.physicalinventory.ui.interfaces.AfterNotifyDataSetChangedListener;
import com.syneren.physicalinventory.ui.interfaces.OnChooseListener;

import java.util.ArrayList;
import java.util.List;

public class HcManageEditInStorageGoodAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * The list is held by reference, not copied, so the watchers edit the caller's items directly.
     * It may be null after setEntities(null), which getCount treats as an empty list.
     */
    private List<StorageItem> entities = new ArrayList<>();
    /**
     * Refilled by setEntities with one false per entity.
     */
    private List<Boolean> isShowList = new ArrayList<>();
    /**
     * One-shot flag: the next bind of row 0 focuses its quantity field and then clears the flag.
     */
    private boolean isRequestFocus;
    private OnChooseListener onChooseListener;
    private AfterNotifyDataSetChangedListener listener;
    /**
     * Created once here and handed to ImageUtil.loadImage whenever a full picture is opened.
     */
    private MyProgressDialog progress;

    public HcManageEditInStorageGoodAdapter(Activity mContext) {
        this.mContext = mContext;
        progress = MyProgressDialog.createDialog(mContext);
    }

    public void setListener(AfterNotifyDataSetChangedListener listener) {
        this.listener = listener;
    }

    public void setRequestFocus(boolean requestFocus) {
        isRequestFocus = requestFocus;
    }

    /**
     * This only swaps the data; the list redraws after the caller also calls notifyDataSetChanged.
     */
    public void setEntities(List<StorageItem> entities) {
        this.entities = entities;
        isShowList.clear();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                isShowList.add(false);
            }
        }
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities == null ? null : entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids change whenever the list contents shift.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A null list is never reached here, because getCount then returns 0 and no row is
        // requested.
        final StorageItem entity = entities.get(i);
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_hc_manage_edit_in_storage_good, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            // recycled row: drop watchers still bound to the previous item
            viewHolder.tvInStorageNum.clearTextChangedListeners();
            viewHolder.tvInStorageMoney.clearTextChangedListeners();
            viewHolder.tvBatch.clearTextChangedListeners();
            viewHolder.tvRemark.clearTextChangedListeners();
        }
        // Only the amount field gets a CashierInputFilter; the quantity field has none.
        InputFilter[] filter = {new CashierInputFilter()};

        viewHolder.tvInStorageMoney.setFilters(filter);


        // Watchers are attached before the fields are filled further down. The setText calls there
        // therefore run them with the item's own values, and the equality checks keep those runs
        // from changing the stored numbers.
        viewHolder.tvInStorageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String storageNum = StringUtils.pointStartFormat(editable.toString());
                // Blank text counts as 0 only for this comparison; it is stored as null below.
                float num = Float.parseFloat(TextUtils.isEmpty(storageNum.trim()) ? "0" : storageNum);
                // Nothing is recomputed when the typed value equals the stored quantity, which is
                // the case during binding.
                if (entity.getQuantity() == null || num != entity.getQuantity()) {
                    // Blank input clears the quantity. A typed zero leaves the item unchanged. Any
                    // other value first tries the unit price, then the amount.
                    if (TextUtils.isEmpty(storageNum.trim())) {
                        entity.setQuantity(null);
                    } else if (num == 0) {
                    } else {
                        if (entity.getUnitPrice() != null) {
                            // With unit price 2.5 and input 4, the amount is 2.5 × 4 = 10 after
                            // parseDecimalFloat. It is stored and shown, and a zero result shows
                            // as empty.
                            float money = DateFormatUtil.parseDecimalFloat(entity.getUnitPrice() * num);
                            // Quantity and amount are stored before setText. The amount watcher,
                            // which that setText fires, then finds its value equal to getAmount
                            // and does not recompute the unit price.
                            entity.setQuantity(num);
                            entity.setAmount(money);
                            viewHolder.tvInStorageMoney.setText(money != 0 ? String.valueOf(money) : "");
                        } else if (entity.getAmount() != null) {
                            // With no unit price, an existing amount is split instead: amount 10
                            // and input 4 give a price of 2.5. num is non-zero in this branch, so
                            // the division is defined.
                            float price = DateFormatUtil.parseDecimalFloat(entity.getAmount() / num);
                            entity.setUnitPrice(price);
                            entity.setQuantity(num);
                            viewHolder.tvInStoragePrice.setText(price != 0 ? String.valueOf(price) : "");
                        } else {
                            entity.setQuantity(num);
                        }

                    }

                }
                // Runs after every change to this field, including binding, whether or not the
                // item changed.
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        viewHolder.tvInStorageMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String storageMoney = StringUtils.pointStartFormat(editable.toString());
                // Despite its name, price holds the typed amount here.
                float price = Float.parseFloat(StringUtils.isEmpty(storageMoney) ? "0" : storageMoney);
                if (entity.getAmount() == null || price != entity.getAmount()) {
                    // A unit price is derived only from a non-zero quantity: amount 10 with
                    // quantity 4 gives 2.5. Otherwise the price field just shows the stored unit
                    // price, which is left as it is.
                    if (entity.getQuantity() != null && entity.getQuantity() != 0) {
                        float priceResult = DateFormatUtil.parseDecimalFloat(price / entity.getQuantity());
                        entity.setUnitPrice(priceResult);
                        // tvInStoragePrice is a plain TextView with no watcher, so setting it
                        // triggers nothing further.
                        viewHolder.tvInStoragePrice.setText(String.valueOf(priceResult));
                    } else {
                        viewHolder.tvInStoragePrice.setText(entity.getUnitPrice() == null ? "" : String.valueOf(entity.getUnitPrice()));
                    }
                    // Blank input stores null rather than 0, in the same way as the quantity
                    // field.
                    if (!TextUtils.isEmpty(storageMoney.trim())) {
                        entity.setAmount(price);
                    } else {
                        entity.setAmount(null);
                    }
                }
                if (listener != null) {
                    listener.afterNotifyDataSetChanged();
                }
            }
        });
        viewHolder.tvBatch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Batch and remark are copied verbatim, empty text included, and neither calls the
                // listener.
                entity.setBatchNo(editable.toString());
            }
        });

        viewHolder.tvRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                entity.setRemark(editable.toString());
            }
        });
        viewHolder.imgPhoto.setTag(entity.getThumbnailPath());
        // The placeholder is set first so that a reused row does not keep showing the previous
        // item's picture. A path without "http" gets a fixed base address in front of it.
        viewHolder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.default_img_photo));
        if (viewHolder.imgPhoto.getTag() != null && !TextUtils.isEmpty(entity.getThumbnailPath())
                && entity.getThumbnailPath().equals(viewHolder.imgPhoto.getTag())) {
            ImageLoader.getInstance().displayImage(entity.getThumbnailPath().contains("http") ? entity.getThumbnailPath() : "https://asset-pictures.example" + entity.getThumbnailPath(),
                    viewHolder.imgPhoto, MyApplication.displayImageOptions);
        }
        // A tap opens the full picture path rather than the thumbnail, and does nothing if that
        // path is empty.
        viewHolder.imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(entity.getPicturePath())) {
                    ImageUtil.loadImage(entity.getPicturePath().contains("http") ? entity.getPicturePath() : "https://asset-pictures.example" + entity.getPicturePath(),
                            progress, MyApplication.displayImageOptions, mContext);
                }
            }
        });
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // during binding below neither changes the item nor notifies anyone.
        viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;

                if (checkBox.isChecked()) {
                    entity.setChoosed(true);
                } else {
                    entity.setChoosed(false);
                }
                if (onChooseListener != null) {
                    onChooseListener.onChoose();
                }
                // Rebinds all visible rows once the selection has changed.
                notifyDataSetChanged();
            }
        });
        viewHolder.cbChoose.setChecked(entity.isChoosed());


        viewHolder.tvItemCode.setText(entity.getCode());
        viewHolder.tvItemName.setText(entity.getName());
        viewHolder.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the detail dialog by the item's code.
                DialogHcGoodDetail.checkHcGoodDetail(mContext, entity.getCode());
            }
        });
        viewHolder.tvInStorageNum.setText(entity.getQuantity() == null ? "" : String.valueOf(entity.getQuantity()));
        viewHolder.tvInStoragePrice.setText(entity.getUnitPrice() == null ? "" : String.valueOf(entity.getUnitPrice()));
        // An amount of 0 shows as empty, the same way the quantity watcher displays a zero amount.
        viewHolder.tvInStorageMoney.setText(entity.getAmount() == null || entity.getAmount() == 0 ? "" : String.valueOf(entity.getAmount()));
        viewHolder.tvBatch.setText(entity.getBatchNo());
        viewHolder.tvRemark.setText(entity.getRemark());
        // Applies only to row 0 and only once per setRequestFocus(true); the cursor goes to the
        // end of the quantity text.
        if (i == 0 && isRequestFocus) {
            viewHolder.tvInStorageNum.requestFocus();
            viewHolder.tvInStorageNum.setSelection(viewHolder.tvInStorageNum.getText().length());
            isRequestFocus = false;
        }

        return view;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields in the constructor, and they stay
     * set while the row is reused.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The listener is called on each checkbox tap, before the list is redrawn.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
